/*
 * First registration step: checks the typed phone number locally, then asks the server whether it
 * is already registered, with the answer going to RegisterCallBack. openPasswordSet starts the
 * password step for the typed number, and a result code of 1000 from that step finishes this
 * screen as well.
 */
package com.pellevel.qizhijijin.module.personalcenter.fragment;

import android.content.Intent;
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
import com.pellevel.qizhijijin.module.personalcenter.activity.PersonalCenterPwdsetActivity;
import com.pellevel.qizhijijin.view.MyAlertDialog;

import java.util.regex.Pattern;

/**
 * 注册界面：输入手机号码
 */
public class PersonalCenterRegisterFragment extends BaseFragment {

	@ViewInject(R.id.et_personal_center_register_phone)
	EditText phoneEditText;

	MyAlertDialog phoneConfirmDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity.setTitleBarTitleText("注册");
		inflateRootView(inflater, container, R.layout.fragment_personal_center_register);
		ViewUtils.inject(this, rootView);
		findClickableView(R.id.btn_personal_center_register_next);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Read at tap time, so only the number currently in the field is checked.
		String phone = phoneEditText.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			// An empty field gets a dialog; a malformed one gets only a toast.
			new MyAlertDialog(activity, "温馨提示", "请输入您的手机号码", "确定");
		} else if (!Pattern.matches("(^1\\d{10})|((\\+\\d+)?(\\d{3,4}\\-)?\\d{7,8}$)", phone)) {
			// Reached when the whole input fails the pattern, which takes either 1 followed by ten
			// digits or a landline with an optional +code and a 3 to 4 digit area code, such as
			// 0755-1234567 with seven digits after the dash.
			showToast("请输入正确的联系电话");
		} else {
			// 检查手机号码是否已注册
			activity.showLoading();
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("phoneNumber", phone);
			new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://fund.example/app/login/checkPhone.do", params,
					new RegisterCallBack(this));
		}
	}

	/** 确认号码后设置密码 */
	final void openPasswordSet() {
		Intent intent = new Intent(activity, PersonalCenterPwdsetActivity.class);
		// Reads the field again rather than reusing the value checked in onClick.
		intent.putExtra("phoneNum", phoneEditText.getText().toString());
		// Request code 1 is not checked in onActivityResult; only the result code decides.
		startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 密码设置成功（1000）后关闭注册界面
		if (resultCode == 1000) {
			activity.finish();
		}
	}
}
