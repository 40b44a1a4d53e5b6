package com.pellevel.qizhijijin.module.donate.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

class InstallCancelListener implements DialogInterface.OnCancelListener {
	final PaymentLinkCallback	paymentLinkCallback;

	InstallCancelListener(
			PaymentLinkCallback l) {
		paymentLinkCallback = l;
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		// A duration of 1 is Toast.LENGTH_LONG. This runs when the user cancels that dialog.
		Toast.makeText(paymentLinkCallback.fragment.activity, "您取消了安装", 1).show();
	}
}
