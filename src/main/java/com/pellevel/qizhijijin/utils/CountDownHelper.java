/*
 * Wraps Android's CountDownTimer so a single listener gets each tick as whole seconds left, as a
 * string, and then the finish; set the listener before start(), because ticks with no listener are
 * dropped.
 */
package com.pellevel.qizhijijin.utils;

import android.os.CountDownTimer;

public class CountDownHelper extends CountDownTimer {

	private OnCountDownListener listener;

	public CountDownHelper(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onFinish() {
		try {
			if (listener != null) {
				listener.onFinish();
			}
		} catch (Exception e) {
		}
	}

	public void setListener(OnCountDownListener listener) {
		this.listener = listener;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		try {
			// Integer division truncates, so 4,999 ms left is reported as "4".
			String leftTimeStr = millisUntilFinished / 1000 + "";
			if (listener != null) {
				listener.onTick(leftTimeStr);
			}
		} catch (Exception e) {
		}
	}

	public static interface OnCountDownListener {

		public void onTick(String leftTimeStr);
		public void onFinish();
	}
}
