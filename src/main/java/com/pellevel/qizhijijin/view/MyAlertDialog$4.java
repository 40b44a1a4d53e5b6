package com.pellevel.qizhijijin.view;

import android.view.View;

/**
 * Default cancel-button listener when none is given; it only dismisses.
 */
class MyAlertDialog$4 implements View.OnClickListener {
	final MyAlertDialog dialog;

	MyAlertDialog$4(MyAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
