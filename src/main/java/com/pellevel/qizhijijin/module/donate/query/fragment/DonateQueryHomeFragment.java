/*
 * Lets the user enter a phone number and look up the donations made under it. Tapping btn_ok
 * validates the input with isValidPhone, which shows its own toast on failure. Only a valid number
 * leads to queryDonations, which shows the loading indicator, posts the number as donor_phone and
 * hands the response to DonateQueryCallback. ViewUtils.inject fills phoneEditText, so it must run
 * in onCreateView before any click.
 */
package com.pellevel.qizhijijin.module.donate.query.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.module.other.fragment.BaseFragment;
import com.pellevel.qizhijijin.utils.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DonateQueryHomeFragment extends BaseFragment {

	private final String TAG = "DonateQueryHomeFragment";
	@ViewInject(R.id.et_phone)
	EditText phoneEditText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// 设置标题栏
		activity.setTitleBarTitleText(R.string.donate_query);
		// 初始化rootView
		inflateRootView(inflater, container, R.layout.fragment_donate_query_home);
		// 注入View
		ViewUtils.inject(this, rootView);
		// 查找并注册btn_ok按钮的点击监听器
		findClickableView(R.id.btn_ok);

		return rootView;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// 提交
		case R.id.btn_ok:
			// Appending an empty string turns the Editable into a String.
			String phone = phoneEditText.getText() + "";

			// 判断联系电话是否合法
			if (isValidPhone(phone)) {
				queryDonations();
			}

			break;
		}
	}

	/**
	 * 查询捐助记录
	 */
	private void queryDonations() {
		// 显示等待对话框
		activity.showLoading();

		// 配置请求参数
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("donor_phone", phoneEditText.getText() + "");
		String paramsStr = "";
		// Joins the query parameters as name=value pairs separated by & for the log line only.
		// With the single parameter this gives donor_phone=<entered text>.
		for (int i = 0; i < params.getQueryStringParams().size(); ++i) {
			if (i != 0) {
				paramsStr += "&";
			}

			paramsStr += params.getQueryStringParams().get(i).getName();
			paramsStr += "=";
			paramsStr += params.getQueryStringParams().get(i).getValue();
		}
		Logger.i(TAG, "捐助查询接口 = http://donation.example/fund/donation/queryByPhoneDonationInfo.do?" + paramsStr);

		// 配置请求方式
		HttpUtils httpUtils = new HttpUtils();

		// 向服务器发送查询请求
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://donation.example/fund/donation/queryByPhoneDonationInfo.do", params, new DonateQueryCallback(this));
	}

	/**
	 * 判断联系电话是否合法
	 * @param phone 要判断的字符串
	 * @return 合法返回 true
	 */
	private boolean isValidPhone(String phone) {

		boolean result = false;

		if (TextUtils.isEmpty(phone)) {

			// 联系电话为空
			showToast("请输入您的联系电话");

		} else {

			// 判断手机号码或固定电话是否合法
			Pattern p = Pattern.compile("(^1\\d{10})|((\\+\\d+)?(\\d{3,4}\\-)?\\d{7,8}$)");
			// The whole input must match one of two forms. The first is 1 followed by ten digits,
			// e.g. 12345678901. The second is an optional +digits prefix, an optional 3–4 digit
			// area code with a hyphen, then 7–8 digits, e.g. 123-4567890.
			Matcher m = p.matcher(phone);
			result = m.matches();

			if (!result) {
				showToast("请输入正确的联系电话");
			}
		}

		return result;
	}

}
