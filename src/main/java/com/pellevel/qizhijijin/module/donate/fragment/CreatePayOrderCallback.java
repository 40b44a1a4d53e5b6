/*
 * Handles the answer to a pay-order request for DonateConfirmFragment. respCode "1000" shows the
 * server's remark and passes the parsed order to launchWechatPay; any other or unreadable answer
 * opens a busy-server dialog.
 */
package com.pellevel.qizhijijin.module.donate.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pellevel.qizhijijin.bean.CreatePayOrderBean;
import com.pellevel.qizhijijin.utils.BitmapUtilsHelper;
import com.pellevel.qizhijijin.utils.Logger;
import com.pellevel.qizhijijin.view.MyAlertDialog;

class CreatePayOrderCallback extends RequestCallBack<String> {
	final DonateConfirmFragment	fragment;

	CreatePayOrderCallback(
			DonateConfirmFragment donateConfirmFragment) {
		fragment = donateConfirmFragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The indicator is hidden first, so it goes away whatever the answer holds.
		fragment.activity.hideLoading();
		Logger.d("返回的结果", responseInfo.result);
		CreatePayOrderBean bean = BitmapUtilsHelper.fromJson(responseInfo.result,
				CreatePayOrderBean.class);
		if (bean != null && "1000".equals(bean.getRespCode())) {
			fragment.showToast(bean.getReMark());
			fragment.launchWechatPay(bean);
		} else {
			new MyAlertDialog(fragment.activity, "温馨提示", "服务器正忙，请稍后重试", "确定");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// A network failure only hides the indicator; the user sees no message.
		fragment.activity.hideLoading();
	}
}
