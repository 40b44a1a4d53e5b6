/*
 * Handles the response to the register request sent by PersonalCenterRegisterFragment. A parsed
 * respCode of "1000" hides the loading view and opens a yes/no dialog that shows the entered phone
 * number, kept in the fragment's phoneConfirmDialog. Only the yes action toasts the success and
 * calls openPasswordSet. Any other response builds an alert with the server's reMark or a busy
 * message, and a network failure only hides the loading view and logs.
 */
package com.pellevel.qizhijijin.module.personalcenter.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pellevel.qizhijijin.bean.ModRelayNumBean;
import com.pellevel.qizhijijin.utils.BitmapUtilsHelper;
import com.pellevel.qizhijijin.utils.Logger;
import com.pellevel.qizhijijin.view.MyAlertDialog;
import com.pellevel.qizhijijin.view.MyAlertDialogSureRunnable;

class RegisterCallBack extends RequestCallBack<String> {
	final PersonalCenterRegisterFragment fragment;

	RegisterCallBack(PersonalCenterRegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Logger.i("PersonalCenterRegisterFragment", "result=" + responseInfo.result);
		ModRelayNumBean relayNumBean = BitmapUtilsHelper.fromJson(responseInfo.result, ModRelayNumBean.class);
		// A null bean, a null code and any code other than "1000" are all handled as failures.
		if (relayNumBean == null || relayNumBean.getRespCode() == null || !"1000".equals(relayNumBean.getRespCode())) {
			Logger.v("PersonalCenterRegisterFragment", "服务器忙，请稍后再试！");
			fragment.activity.hideLoading();
			MyAlertDialog dialog = new MyAlertDialog(fragment.activity, "温馨提示", relayNumBean == null ? "服务器忙，请稍后再试！" : relayNumBean.getReMark(), "确定");
		} else {
			fragment.activity.hideLoading();
			// The number is read from phoneEditText when the response arrives, not when the
			// request was sent, so later edits show up here.
			fragment.phoneConfirmDialog = new MyAlertDialog(fragment.activity, "是否您本人手机号码", fragment.phoneEditText.getText().toString(), "是", "否", new MyAlertDialogSureRunnable() {
				@Override
				public void sure() {
					fragment.showToast("您已注册成功");
					fragment.openPasswordSet();
				}
			}, null);
		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		fragment.activity.hideLoading();
		Logger.v("shareContentFragment", "xUtils请求失败");
	}
}
