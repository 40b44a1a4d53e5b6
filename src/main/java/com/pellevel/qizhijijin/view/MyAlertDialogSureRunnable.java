/*
 * Base for sure-button actions; the button's tag must hold the MyAlertDialog, or the cast fails
 * before sure() runs.
 */
package com.pellevel.qizhijijin.view;

import android.view.View;

/**
 * Sure-button listener for MyAlertDialog: a tap dismisses the dialog the button carries as its
 * tag, then runs sure().
 */
public abstract class MyAlertDialogSureRunnable implements View.OnClickListener {

	public abstract void sure();

	@Override
	public void onClick(View v) {
		((MyAlertDialog) v.getTag()).dismiss();
		sure();
	}
}
