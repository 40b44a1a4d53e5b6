package com.pellevel.qizhijijin.module.donate.fragment;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class PaymentResultHandler extends Handler {
	final DonateConfirmFragment	fragment;

	PaymentResultHandler(
			DonateConfirmFragment donateConfirmFragment) {
		fragment = donateConfirmFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// The result string of the pay that PaymentLinkCallback started with this handler.
		case DonateConfirmFragment.MSG_PAY_RESULT:
			String result = (String) msg.obj;
			JSONObject obj;
			String statusCode = null;
			String info = null;
			// If parsing fails, statusCode and info stay null and the dialog shows no text. A
			// missing "result" key throws only after the other two fields are read.
			try {
				obj = new JSONObject(result);
				if (obj != null) {
					statusCode = obj.getString("statusCode");
					info = obj.getString("info");
					obj.getString("result");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if ("Success".equals(info)) {
				info = "捐助成功";
			}
			new AlertDialog.Builder(fragment.activity).setTitle("支付结果")
					.setMessage(info).setPositiveButton("确定", new PaymentResultClickListener(this, statusCode))
					.setCancelable(false).create().show();
			break;
		}
	}
}
