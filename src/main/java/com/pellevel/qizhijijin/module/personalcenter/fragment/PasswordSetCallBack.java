/*
 * Handles the response to the password-set request sent by PersonalCenterPwdsetFragment. A
 * response whose parsed respCode is "1000" hides the loading view, raises the fragment's static
 * success flag, returns result code 1000 and finishes the host activity. Any other response builds
 * an alert dialog. A network failure hides the loading view and shows a toast.
 */
package com.pellevel.qizhijijin.module.personalcenter.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pellevel.qizhijijin.bean.ModRelayNumBean;
import com.pellevel.qizhijijin.utils.BitmapUtilsHelper;
import com.pellevel.qizhijijin.utils.Logger;
import com.pellevel.qizhijijin.view.MyAlertDialog;

class PasswordSetCallBack extends RequestCallBack<String> {
	final PersonalCenterPwdsetFragment fragment;

	PasswordSetCallBack(PersonalCenterPwdsetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Logger.i("PersonalCenterPwdsetFragment", "result="
				+ responseInfo.result);
		// The bean is null when the result cannot be parsed, and the check below treats that case
		// as a failure.
		ModRelayNumBean relayNumBean = BitmapUtilsHelper.fromJson(
				responseInfo.result, ModRelayNumBean.class);
		// A null bean, a null code and any code other than "1000" all take the failure branch.
		if (relayNumBean == null
				|| relayNumBean.getRespCode() == null
				|| !"1000".equals(relayNumBean.getRespCode())) {
			Logger.v("PersonalCenterPwdsetFragment", "服务器忙，请稍后再试！");
			
			// The server's reMark is the dialog text when the body parsed; a missing bean falls
			// back to the fixed busy message.
			MyAlertDialog dialog = new MyAlertDialog(fragment.activity, "温馨提示",
					relayNumBean == null ? "服务器忙，请稍后再试！" : relayNumBean.getReMark(), "确定");
			fragment.activity.hideLoading();
		} else {
			fragment.activity.hideLoading();
			// The static flag is set before finish(), so it already holds when the caller resumes.
			PersonalCenterPwdsetFragment.IS_PASSWORD_SET_SUCCESS = true;
			// The caller receives result code 1000, the same value as the success respCode.
			fragment.getActivity().setResult(1000);
			fragment.getActivity().finish();
		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		fragment.activity.hideLoading();
		fragment.showToast("网络请求失败");
		Logger.v("shareContentFragment", "xUtils请求失败");
	}
}
