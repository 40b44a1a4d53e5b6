/*
 * Runs on the Timer thread at each tick and only posts a DotsTickRunnable to the activity's
 * handler.
 */
package com.pellevel.qizhijijin.module.other.activity;

import java.util.TimerTask;

class LoadingTimerTask extends TimerTask {
	final BaseActivity activity;

	LoadingTimerTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.post(new DotsTickRunnable(this));
	}
}
