package com.pellevel.qizhijijin.view;

import android.view.View;

/**
 * Default single-button listener when none is given; it only dismisses.
 */
class MyAlertDialog$7 implements View.OnClickListener {
	final MyAlertDialog dialog;
	MyAlertDialog$7(MyAlertDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
