/*
 * Handles the server's answer to a donation confirmation for DonateConfirmFragment. A readable
 * answer sets the fragment's paySuccess flag, stamps the donation record's creation time on
 * success, and opens DonateResultActivity with the flag and the record. A network failure shows a
 * toast.
 */
package com.pellevel.qizhijijin.module.donate.fragment;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pellevel.qizhijijin.bean.ConfirmDonationBean;
import com.pellevel.qizhijijin.module.donate.activity.DonateResultActivity;
import com.pellevel.qizhijijin.utils.BitmapUtilsHelper;
import com.pellevel.qizhijijin.utils.Logger;

class ConfirmDonationCallback extends RequestCallBack<String> {
	final DonateConfirmFragment	fragment;

	ConfirmDonationCallback(
			DonateConfirmFragment donateConfirmFragment) {
		fragment = donateConfirmFragment;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Nothing is opened; the user is told that the request failed.
		Logger.v("DonateConfirmFragment", "xUtils请求失败");
		fragment.showToast("网络请求失败");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Logger.i("DonateConfirmFragment", "请求结果 = " + responseInfo.result);
		ConfirmDonationBean bean = BitmapUtilsHelper.fromJson(responseInfo.result,
				ConfirmDonationBean.class);
		// All four parts must be present; otherwise the answer is only logged and no result screen
		// opens.
		if (bean != null && bean.result != null && bean.status != null && bean.status.resp_code != null) {

			Intent it = new Intent(fragment.activity,DonateResultActivity.class);
			// resp_code "0" is success; any other value, such as "1", still opens the result
			// screen, but with paySuccess false.
			if (!"0".equals(bean.status.resp_code)) {
				fragment.paySuccess = false;
			} else {
				fragment.paySuccess = true;
				// When payment failed, the record keeps its earlier created_at.
				fragment.donateRecord.created_at = DonateConfirmFragment.getCurrentTime();
			}
			it.putExtra(DonateResultFragment.EXTRA_IS_SUCCESS, fragment.paySuccess);
			it.putExtra("pay_model", fragment.donateRecord);
			fragment.startActivity(it);

		} else {
			Logger.v("DonateConfirmFragment", "服务器忙，请稍后再试！");
		}
	}
}
