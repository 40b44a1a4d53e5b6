/*
 * Runs the delayed second step of SpreadDetailsActivity.finish(), so that the activity closes only
 * after the swipe-back slide-out.
 */
package com.pellevel.qizhijijin.module.spread.activity;

import android.os.Handler;
import android.os.Message;

class FinishHandler extends Handler {
	final SpreadDetailsActivity activity;

	FinishHandler(SpreadDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The flag must be set before the call, or finish() would slide out again and schedule
		// another message.
		activity.canFinish = true;
		activity.finish();
	}
}
