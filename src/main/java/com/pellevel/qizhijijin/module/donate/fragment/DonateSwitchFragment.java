/*
 * Donation entry screen: it inflates its layout, sets up the donate button and the helper text,
 * and routes each click to the donation home, the login screen or the phone dialer.
 */
package com.pellevel.qizhijijin.module.donate.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.module.donate.activity.DonateHomeActivity;
import com.pellevel.qizhijijin.module.other.fragment.BaseFragment;
import com.pellevel.qizhijijin.module.personalcenter.activity.PersonalCenterLoginActivity;
import com.pellevel.qizhijijin.utils.UserInfoHolder;

/**
 * 捐助
 */
public class DonateSwitchFragment extends BaseFragment {
	private ImageView donateTopShow;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		inflateRootView(inflater, container, R.layout.fragment_donate_new);
		// These two ids are the ones onClick switches on below.
		findClickableView(R.id.btn_i_want_to_donate);
		findClickableView(R.id.tv_cal_donateHelper);

		donateTopShow = (ImageView) rootView.findViewById(R.id.donate_top_show);

		return rootView;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_i_want_to_donate:
			// A donor who is not logged in is sent to the login screen instead of the donation
			// home.
			if (UserInfoHolder.isLoggedIn()) {
				startActivity(new Intent(activity, DonateHomeActivity.class));
			} else {
				Intent intent = new Intent(activity, PersonalCenterLoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.tv_cal_donateHelper:
			Intent intent = new Intent();
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call.
			intent.setAction(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + "01012345678"));
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
