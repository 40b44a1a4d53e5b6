/*
 * Keeps the share template's temp_content in step with the content box, and after each edit shows
 * how many of the 140 characters remain.
 */
package com.pellevel.qizhijijin.module.spread.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class ShareTextWatcher implements TextWatcher {
	final ShareContentFragment fragment;

	ShareTextWatcher(ShareContentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		fragment.shareTemplate.temp_content = fragment.contentEditText.getText().toString();
		// The count is 140 minus the current length, so 30 typed characters give 剩余：110字.
		fragment.remainCountText.setText("剩余：" + (140 - s.length()) + "字");
	}
}
