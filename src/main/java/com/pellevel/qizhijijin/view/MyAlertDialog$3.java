package com.pellevel.qizhijijin.view;

import android.view.View;

/**
 * Default sure-button listener when none is given; it only dismisses.
 */
class MyAlertDialog$3 implements View.OnClickListener {
	final MyAlertDialog dialog;

	MyAlertDialog$3(MyAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
