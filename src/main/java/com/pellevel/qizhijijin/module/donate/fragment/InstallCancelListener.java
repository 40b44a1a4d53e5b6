/*
 * Tells the user with a long toast that the install was cancelled; it reaches the activity through
 * the PaymentLinkCallback it was created with.
 */
package com.pellevel.qizhijijin.module.donate.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

class InstallCancelListener implements DialogInterface.OnCancelListener {
	final PaymentLinkCallback	paymentLinkCallback;

	InstallCancelListener(
			PaymentLinkCallback callback) {
		paymentLinkCallback = callback;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// This runs when the user cancels the install dialog.
		Toast.makeText(paymentLinkCallback.fragment.activity, "您取消了安装", Toast.LENGTH_LONG).show();
	}
}
