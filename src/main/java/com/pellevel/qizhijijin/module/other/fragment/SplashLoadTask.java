/*
 * Holds the splash for 1.5 seconds on a background thread, then has the splash fragment navigate
 * on the main thread.
 */
package com.pellevel.qizhijijin.module.other.fragment;

import android.os.AsyncTask;

class SplashLoadTask extends AsyncTask<Void, Void, Void> {
	final SplashFragment owner;

	SplashLoadTask(SplashFragment owner) {
		this.owner = owner;

	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;

	}

	@Override
	protected void onPostExecute(Void result) {
		owner.navigateNext();
	}
}
