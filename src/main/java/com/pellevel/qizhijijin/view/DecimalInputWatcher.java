/*
 * Normalizes the amount as it is typed: a leading zero followed by anything but a dot collapses
 * the text to "0", and a leading dot clears the field. Digits after the second decimal place are
 * cut, so "1.234" becomes "1.23", and the cursor then moves to the end.
 */
package com.pellevel.qizhijijin.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class DecimalInputWatcher implements TextWatcher {

	final SumInputEditText editText;
	
	DecimalInputWatcher(SumInputEditText editText){
		this.editText = editText;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String stringValue = s.toString();
		if(stringValue.length() >= 2 && '0' == stringValue.charAt(0) && '.' != stringValue.charAt(1)){
			editText.setText("0");
		}
		if(stringValue.length() > 0 && '.' == stringValue.charAt(0)){
			editText.setText("");
		}
		// This step still works on the text as it was before either setText call above, and each
		// setText runs this watcher again on the new text.
		String trimmedText = SumInputEditText.trimDecimals(stringValue);
		if (!trimmedText.equals(s.toString())) {
			editText.setText(trimmedText);
		}
		Selection.setSelection(editText.getText(), editText.getText().length());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
