/*
 * Lets the user edit and send a share text from the template in the arguments, to Sina Weibo
 * through ShareSDK or to WeChat friends or moments through ShareToWeixin. Weibo results go to
 * ShareActionListener. WeChat results arrive only through StaticField.shareStatus, which onResume
 * reads when the user comes back and then clears, posting the outcome to ShareResultHandler.
 * onShareSuccess reports the share count to the server.
 */
package com.pellevel.qizhijijin.module.spread.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.bean.GetDisseminationsBean;
import com.pellevel.qizhijijin.field.StaticField;
import com.pellevel.qizhijijin.module.other.fragment.BaseFragment;
import com.pellevel.qizhijijin.utils.CountDownHelper;
import com.pellevel.qizhijijin.utils.ShareToWeixin;

/**
 * 分享内容编辑与发送。share_type：0 微信好友，1 新浪微博，2 朋友圈
 */
public class ShareContentFragment extends BaseFragment {
	@ViewInject(R.id.et_share_content)
	EditText contentEditText;
	@ViewInject(R.id.tv_share_remain_count)
	TextView remainCountText;
	GetDisseminationsBean.ShareTemplate shareTemplate;
	private int shareType;
	ShareResultHandler messageHandler = new ShareResultHandler(this);
	CountDownHelper countDownHelper;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity.setTitleBarTitleText("分享");
		inflateRootView(inflater, container, R.layout.fragment_share_content);
		ViewUtils.inject(this, rootView);
		// The caller must supply share_template; getInt yields 0, WeChat friends, when share_type
		// is absent.
		shareTemplate = (GetDisseminationsBean.ShareTemplate) getArguments().getSerializable("share_template");
		shareType = getArguments().getInt("share_type");
		// The watcher is attached before setText, so it also sees the template text being filled
		// in.
		contentEditText.addTextChangedListener(new ShareTextWatcher(this));
		contentEditText.setText(shareTemplate.temp_content);
		findClickableView(R.id.btn_share);
		return rootView;
	}

	/** 分享 */
	@Override
	public void onClick(View v) {
		// Type 1 goes to Weibo; 0, 2 and any other value go to WeChat, with 2 meaning moments.
		if (shareType == 1) {
			ShareSDK.initSDK(activity);
			Platform platform = ShareSDK.getPlatform(activity, "SinaWeibo");
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setText(shareTemplate.temp_content);
			platform.setPlatformActionListener(new ShareActionListener(this));
			platform.share(sp);
		} else {
			ShareToWeixin.create(activity).share(shareType == 2 ? ShareToWeixin.AppName.PYQ : ShareToWeixin.AppName.weiXin,
					shareTemplate);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 微信分享结果由WXEntryActivity写入
		if (StaticField.shareStatus == StaticField.ShareStatus.SHARE_SUCCESS) {
			// Message 0 means success and 1 failure; NO_INSTALL and NO_SHARE post nothing.
			messageHandler.sendEmptyMessage(0);
		} else if (StaticField.shareStatus == StaticField.ShareStatus.SHARE_FAIL) {
			messageHandler.sendEmptyMessage(1);
		}
		// Reset on every resume, so each result is reported once and a later resume without a
		// share posts nothing.
		StaticField.shareStatus = StaticField.ShareStatus.NO_SHARE;
	}

	/**
	 * 分享成功后修改转发数
	 */
	final void onShareSuccess() {
		activity.showLoading();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("id", shareTemplate.id);
		// Sends the template's share_times as the relay value.
		params.addQueryStringParameter("relay", shareTemplate.share_times);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://charity.example/app/commun/modRelayNum.do", params,
				new ShareRelayCallback(this));
	}
}
