/*
 * Checks the donate form's amount field. Each pair in typedAndShown is the text that is set and
 * the text the field must then hold: "05" becomes "0", a leading point clears the field, "12.345"
 * is cut to "12.34", and "0.5" and "12." stay.
 */
package com.pellevel.qizhijijin.view;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.module.donate.activity.DonateHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SumInputEditTextTest {

	/** The form's amount field: a leading 0 before a digit, a leading point, decimals beyond two. */
	@Test
	public void amountInputRules() {
		EditText sum = (EditText) Robolectric.buildActivity(DonateHomeActivity.class).setup().get().findViewById(R.id.et_sum);
		String[] typedAndShown = { "05", "0", ".5", "", ".123", "", "12.345", "12.34", "0.5", "0.5", "12.", "12." };
		// Steps by two, with the typed text as the assertion message.
		for (int i = 0; i < typedAndShown.length; i += 2) {
			sum.setText(typedAndShown[i]);
			assertEquals(typedAndShown[i], typedAndShown[i + 1], sum.getText().toString());
		}
	}
}
