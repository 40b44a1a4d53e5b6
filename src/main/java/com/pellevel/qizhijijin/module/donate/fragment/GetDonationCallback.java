/*
 * Handles the answer to a donation-order request for DonateHomeFragment. When the server returns
 * respCode "1000" and an order number, it builds a DonateRecord from the fragment's pay type and
 * input fields. It stores the record in StaticField.donateRecord and opens DonateConfirmActivity
 * with the record and the order number. Every path, including a network failure, hides the loading
 * indicator.
 */
package com.pellevel.qizhijijin.module.donate.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pellevel.qizhijijin.bean.DonateRecord;
import com.pellevel.qizhijijin.bean.GetDonationBean;
import com.pellevel.qizhijijin.field.StaticField;
import com.pellevel.qizhijijin.module.donate.activity.DonateConfirmActivity;
import com.pellevel.qizhijijin.utils.BitmapUtilsHelper;
import com.pellevel.qizhijijin.utils.Logger;
import com.pellevel.qizhijijin.view.MyAlertDialog;

class GetDonationCallback extends RequestCallBack<String> {
	final DonateHomeFragment	fragment;

	GetDonationCallback(
			DonateHomeFragment donateHomeFragment) {
		fragment = donateHomeFragment;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// A network failure shows no dialog; only the indicator is hidden.
		Logger.v("DonateHomeFragment", "xUtils请求失败");
		fragment.activity.hideLoading();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Logger.i("DonateHomeFragment", "请求结果 = " + responseInfo.result);
		GetDonationBean bean = BitmapUtilsHelper.fromJson(responseInfo.result,
				GetDonationBean.class);
		// Only respCode "1000" moves on. Any other code shows the server's remark in a dialog, an
		// empty answer or one that is not JSON the busy text.
		if (bean != null && bean.getRespCode() != null && "1000".equals(bean.getRespCode())) {

			// A success code with an empty order number still fails, with its own dialog.
			if (!TextUtils.isEmpty(bean.getFloworder())) {
				fragment.activity.hideLoading();

				String flowOrder = bean.getFloworder();
				Intent intent = new Intent(fragment.activity, DonateConfirmActivity.class);
				// The fields are read when the answer arrives, so edits made while the request was
				// running end up in the record.
				String amount = fragment.sumInput.getText().toString();
				String donorName = fragment.donorNameInput.getText().toString();
				String donorPhone = fragment.phoneInput.getText().toString();
				String message = fragment.messageInput.getText().toString();
				// The record is kept in the shared static field as well as put in the intent as
				// "pay_model".
				StaticField.donateRecord = new DonateRecord(fragment.payType,amount,donorName,donorPhone,message,flowOrder);
				intent.putExtra("pay_model", StaticField.donateRecord);
				// The order number is also sent on its own under "Floworder".
				intent.putExtra("Floworder", flowOrder);
				fragment.startActivity(intent);
			} else {
				Logger.v("DonateHomeFragment", "捐助单号生成失败");
				fragment.activity.hideLoading();
				new MyAlertDialog(fragment.activity, "温馨提示", "捐助单号生成失败", "确定");
			}
		} else {
			Logger.v("DonateHomeFragment", "服务器忙，请稍后再试！");
			fragment.activity.hideLoading();
			new MyAlertDialog(fragment.activity, "温馨提示", bean == null ? "服务器忙，请稍后再试！" : bean.getRemark(), "确定");
			if (bean != null) {
				System.out.println("bean.getRespCode()==="+bean.getRespCode()+",bean.getReMark()==="+bean.getRemark());
			}
		}
	}
}
