/*
 * Personal center menu whose actions depend on the login state, read fresh from UserInfoHolder on
 * every tap and every resume. The title bar's right text switches between logout and login. My
 * donations queries the server for the logged-in phone and otherwise opens login. Change password
 * also goes to login first when nobody is logged in, while the public donation query opens without
 * login.
 */
package com.pellevel.qizhijijin.module.personalcenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.module.donate.query.activity.DonateQueryHomeActivity;
import com.pellevel.qizhijijin.module.other.fragment.BaseFragment;
import com.pellevel.qizhijijin.module.personalcenter.activity.PersonalCenterChangeActivity;
import com.pellevel.qizhijijin.module.personalcenter.activity.PersonalCenterLoginActivity;
import com.pellevel.qizhijijin.utils.UserInfoHolder;

/**
 * 个人中心
 */
public class PersonalCenterFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflateRootView(inflater, container, R.layout.fragment_personal_center);
		findClickableView(R.id.tv_my_donation);
		findClickableView(R.id.tv_donation_query);
		findClickableView(R.id.tv_change_password);
		return rootView;
	}

	@Override
	public void onResume() {
		// Runs again on each return from the login screen, so the title text follows a login made
		// there.
		super.onResume();
		// 标题栏右边文字：登录或退出
		activity.setTitleBarRightText(UserInfoHolder.isLoggedIn() ? "退出" : "登录", this);
	}

	@Override
	public void onClick(View v) {
		// This fragment is also the listener for the title bar's right text, so
		// tv_title_right_text arrives here too; any other id is ignored.
		switch (v.getId()) {
		case R.id.tv_my_donation:
			if (UserInfoHolder.isLoggedIn()) {
				queryMyDonations();
			} else {
				startActivity(new Intent(activity, PersonalCenterLoginActivity.class));
			}
			break;
		case R.id.tv_donation_query:
			startActivity(new Intent(activity, DonateQueryHomeActivity.class));
			break;
		case R.id.tv_change_password:
			startActivity(new Intent(activity, UserInfoHolder.isLoggedIn() ? PersonalCenterChangeActivity.class
					: PersonalCenterLoginActivity.class));
			break;
		case R.id.tv_title_right_text:
			if (UserInfoHolder.isLoggedIn()) {
				UserInfoHolder.logout(activity);
				// Updated at once, because a logout on this screen is not followed by an onResume.
				activity.setTitleBarRightText("登录", this);
			} else {
				startActivity(new Intent(activity, PersonalCenterLoginActivity.class));
			}
			break;
		}
	}

	/**
	 * 查询本人的捐助记录
	 */
	private void queryMyDonations() {
		activity.showLoading();
		RequestParams params = new RequestParams();
		// Only a logged-in user reaches this, so the phone comes from the stored login.
		params.addQueryStringParameter("donor_phone", UserInfoHolder.getPhoneNumber());
		new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://donation.example/fund/donation/queryByPhoneDonationInfo.do",
				params, new DonationQueryCallback(this));
	}
}
