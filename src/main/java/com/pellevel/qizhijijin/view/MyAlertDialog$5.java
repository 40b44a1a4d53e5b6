package com.pellevel.qizhijijin.view;

import android.content.DialogInterface;
import android.view.View;

class MyAlertDialog$5 implements View.OnClickListener {
	final MyAlertDialog dialog;
	private final DialogInterface.OnClickListener listener;

	MyAlertDialog$5(MyAlertDialog dialog, DialogInterface.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	/**
	 * Dismisses first, then reports BUTTON_NEGATIVE with the inner AlertDialog as the
	 * DialogInterface.
	 */
	@Override
	public void onClick(View v) {
		dialog.dialog.dismiss();
		listener.onClick(dialog.dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
