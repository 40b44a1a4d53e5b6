/*
 * Runs on the activity's handler and turns each timer tick into message 4 for messageHandler.
 */
package com.pellevel.qizhijijin.module.other.activity;

class DotsTickRunnable implements Runnable {
	final LoadingTimerTask task;

	DotsTickRunnable(LoadingTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// 点到点动画更新
		task.activity.messageHandler.sendEmptyMessage(4);
	}
}
