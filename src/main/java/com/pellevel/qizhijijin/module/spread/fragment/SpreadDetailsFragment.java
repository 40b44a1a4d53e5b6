/*
 * Shows one spread item passed in as the "CommunList" argument: its description, its sponsor
 * introduction and its detail image, plus a forward button. Forward opens a full-screen share
 * popup that is built once and then reused. WeChat, Sina and Moments map to share types 0, 1 and
 * 2, and each starts ShareContentActivity with a ShareTemplate built from the item and the next
 * share count. onResume reads and clears the "isShareSuccess_Detail" preference and raises the
 * local relay count after a share.
 */
package com.pellevel.qizhijijin.module.spread.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.bean.GetDisseminationsBean;
import com.pellevel.qizhijijin.bean.SpreadListBean;
import com.pellevel.qizhijijin.module.other.fragment.BaseFragment;
import com.pellevel.qizhijijin.module.spread.activity.ShareContentActivity;
import com.pellevel.qizhijijin.utils.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SpreadDetailsFragment extends BaseFragment {
	@ViewInject(R.id.tv_sponsor_detail)
	private TextView sponsorDetailText;
	@ViewInject(R.id.tv_sponsor_info)
	private TextView sponsorInfoText;
	@ViewInject(R.id.btn_forward)
	private Button forwardButton;
	@ViewInject(R.id.iv_logo)
	private ImageView logoImage;
	/**
	 * Read from the arguments in onCreateView; loadDetails and onClick dereference it.
	 */
	private SpreadListBean.CommunList communItem;
	/**
	 * The share count is kept as a digit string: it starts at "0" when the item has none, and it
	 * is parsed and incremented in onResume and onClick.
	 */
	private String relayCount;
	private PopupWindow sharePopup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity.setTitleBarTitleText(R.string.spread_detail);
		inflateRootView(inflater, container, R.layout.fragment_spread_details);
		ViewUtils.inject(this, rootView);
		// The arguments must carry a "CommunList" item, since loadDetails uses it right away.
		communItem = (SpreadListBean.CommunList) getArguments().getSerializable("CommunList");
		loadDetails();
		return rootView;
	}

	private void loadDetails() {
		sponsorDetailText.setText(communItem.getActivitydesc());
		sponsorInfoText.setText(communItem.getSponsorIntroduction());
		// A null or empty relay becomes "0", so the later Integer.parseInt calls get a number.
		relayCount = TextUtils.isEmpty(communItem.getRelay()) ? "0" : communItem.getRelay();
		// The fragment itself is the listener for this button and the popup buttons, and onClick
		// tells them apart by view id.
		forwardButton.setOnClickListener(this);
		Logger.i(getTag(), communItem.getDetailPath());
		ImageLoader.getInstance().displayImage(communItem.getDetailPath(), logoImage);
	}

	/**
	 * 弹出分享菜单
	 */
	private void showSharePopup() {
		// The popup is inflated only on the first tap; later taps reuse the same window and its
		// listeners.
		if (sharePopup == null) {
			sharePopup = new PopupWindow(getActivity().getLayoutInflater().inflate(R.layout.dialog_share, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			Button wechatButton = (Button) sharePopup.getContentView().findViewById(R.id.btn_wechat);
			Button momentsButton = (Button) sharePopup.getContentView().findViewById(R.id.btn_moments);
			Button sinaButton = (Button) sharePopup.getContentView().findViewById(R.id.btn_sina);
			Button cancelButton = (Button) sharePopup.getContentView().findViewById(R.id.btn_canel);
			wechatButton.setOnClickListener(this);
			momentsButton.setOnClickListener(this);
			sinaButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
			// Being focusable with a background drawable lets the popup close on back and on
			// outside taps.
			sharePopup.setFocusable(true);
			sharePopup.setBackgroundDrawable(new BitmapDrawable());
		}
		// 在底部显示
		sharePopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		// -1 means no channel was picked, so the forward and cancel taps start no activity.
		int shareType = -1;
		switch (v.getId()) {
		case R.id.btn_wechat:
			shareType = 0;
			sharePopup.dismiss();
			break;
		case R.id.btn_sina:
			shareType = 1;
			sharePopup.dismiss();
			break;
		case R.id.btn_moments:
			shareType = 2;
			sharePopup.dismiss();
			break;
		case R.id.btn_canel:
			sharePopup.dismiss();
			break;
		case R.id.btn_forward:
			showSharePopup();
			break;
		}
		// 选择了分享渠道
		if (shareType != -1) {
			Intent intent = new Intent(activity, ShareContentActivity.class);
			// 放入需要分享的信息
			GetDisseminationsBean.ShareTemplate shareTemplate = new GetDisseminationsBean.ShareTemplate();
			// The text is the fixed hashtag, the activity description and a trailing space, which
			// the user can edit on the next screen.
			shareTemplate.temp_content = "#启智公益# " + communItem.getActivitydesc() + " ";
			shareTemplate.id = communItem.getId();
			// The next count is sent as a string: relay "5" gives share_times "6".
			shareTemplate.share_times = Integer.parseInt(relayCount) + 1 + "";
			shareTemplate.share_imgUrl = communItem.getListPath();
			shareTemplate.share_title = communItem.getTitle();
			shareTemplate.share_bigImgUrl = communItem.getDetailPath();
			intent.putExtra("share_template", shareTemplate);
			intent.putExtra("share_type", shareType);
			activity.startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		System.out.println("onResume~~~~~~~~~~~");
		System.out.println("isShareSuccess1---" + activity.mSharedPreferences.getBoolean("isShareSuccess_Detail", false));
		// 刷新传播次数
		if (activity.mSharedPreferences.getBoolean("isShareSuccess_Detail", false)) {
			relayCount = Integer.parseInt(relayCount) + 1 + "";
			activity.mEditor.putBoolean("isShareSuccess_Detail", false);
			// commit() writes the reset at once, before the next resume reads it.
			activity.mEditor.commit();
		}
		System.out.println("isShareSuccess2---" + activity.mSharedPreferences.getBoolean("isShareSuccess_Detail", false));
		super.onResume();
	}
}
