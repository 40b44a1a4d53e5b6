/*
 * Amount input field. Only the two-argument constructor, the one used when inflating from XML,
 * attaches DecimalInputWatcher. The static helpers count and cut the digits after the first dot.
 */
package com.pellevel.qizhijijin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class SumInputEditText extends EditText {

	public SumInputEditText(Context context) {
		super(context);
	}

	public SumInputEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		attachWatcher();
	}

	public SumInputEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
 
	private void attachWatcher() {
		addTextChangedListener(new DecimalInputWatcher(this));
	}
	
	public static String trimDecimals(String sumAsString) {
		int decimalsCount = countDecimals(sumAsString);
		if (decimalsCount > 2) {
			// For "3.14159", countDecimals gives 5, so 3 characters are dropped from the end,
			// leaving "3.14".
			sumAsString = sumAsString.substring(0, sumAsString.length() - (decimalsCount - 2));
		}
		return sumAsString;
	}

	public static int countDecimals(String sumAsString) {
		if (sumAsString.contains(".")) {
			// Counts every character after the first dot, so "1.2.3" gives 3 and "5." gives 0.
			return sumAsString.length() - (sumAsString.indexOf(".") + 1);
		}
		return 0;
	}

}
