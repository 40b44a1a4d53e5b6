/*
 * Handles the payment-link answer for DonateConfirmFragment and starts a Tenpay payment from it.
 * An answer with respCode "1000" and a link holding "token_id=" yields a token, which is kept in
 * the fragment's orderNo. A token of at least 32 characters leads either to an install prompt for
 * the payment service or to a pay call. The result of that call goes to the fragment's handler as
 * MSG_PAY_RESULT. Answers without a success code or link, and network failures, only log and hide
 * the loading indicator.
 */
package com.pellevel.qizhijijin.module.donate.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pellevel.qizhijijin.bean.PaymentBean;
import com.pellevel.qizhijijin.utils.BitmapUtilsHelper;
import com.pellevel.qizhijijin.utils.Logger;
import com.tenpay.android.service.TenpayServiceHelper;

import java.util.HashMap;

class PaymentLinkCallback extends RequestCallBack<String> {
	final DonateConfirmFragment	fragment;

	PaymentLinkCallback(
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
		Logger.v("DonateConfirmFragment", "xUtils请求失败");
		fragment.activity.hideLoading();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Logger.i("DonateConfirmFragment", "请求结果 = " + responseInfo.result);
		PaymentBean bean = BitmapUtilsHelper.fromJson(responseInfo.result,
				PaymentBean.class);
		if (bean != null && bean.getRespCode() != null && "1000".equals(bean.getRespCode())) {

			if (!TextUtils.isEmpty(bean.getPaymentlink())) {
				fragment.activity.hideLoading();
				// A link without "token_id=" is dropped silently after the indicator is hidden.
				if (bean.getPaymentlink().contains("token_id=")) {
					// Takes the text after the first "=". For "pay?token_id=ABC" the parts are
					// "pay?token_id" and "ABC", so orderNo is "ABC".
					fragment.orderNo = bean.getPaymentlink().split("=")[1];

					System.out.println("mTokenId===" + fragment.orderNo);
					if (fragment.orderNo == null || fragment.orderNo.length() < 32) {
						Toast.makeText(fragment.activity, "订单号为空或位数不对，请检查输入的订单号！", Toast.LENGTH_SHORT).show();
					} else {
						fragment.tenpayHelper = new TenpayServiceHelper(fragment.activity);
						fragment.tenpayHelper.setLogEnabled(true);
						// When the service is missing, only the install is offered; this answer
						// does not go on to pay.
						if (!fragment.tenpayHelper.isTenpayServiceInstalled(9)) {
							fragment.tenpayHelper.installTenpayService(new InstallCancelListener(this),
									"/sdcard/qizhijijin"); // 财付通下载放到的SD卡路径
						} else {
							// The token taken from the link is sent together with the fixed id
							// below. The result comes back to fragment.handler.
							HashMap<String, String> signinfo = new HashMap<String, String>();
							signinfo.put("token_id", fragment.orderNo);
							signinfo.put("bargainor_id", "1234567890"); // 商户号
							fragment.tenpayHelper.pay(signinfo, fragment.handler, DonateConfirmFragment.MSG_PAY_RESULT);
						}
					}
				}

			} else {
				Logger.v("DonateConfirmFragment", "支付链接为空~");
				fragment.activity.hideLoading();
			}
		} else {
			Logger.v("DonateConfirmFragment", "服务器忙，请稍后再试！");
			fragment.activity.hideLoading();
		}
	}
}
