package com.pellevel.qizhijijin.view;

import android.view.View;

/**
 * Dismisses on click; the field must be assigned before any click.
 */
class MyAlertDialog$8 implements View.OnClickListener {
	MyAlertDialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
