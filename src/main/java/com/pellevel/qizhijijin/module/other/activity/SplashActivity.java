/*
 * Full-screen host for the splash fragment that ignores the back key. setFullScreen runs before
 * super.onCreate, so the window flag is set before the base layout is inflated.
 */
package com.pellevel.qizhijijin.module.other.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pellevel.qizhijijin.module.other.fragment.SplashFragment;

public class SplashActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setFullScreen();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected Fragment createFragment() {
		return new SplashFragment();
	}
	
	@Override
	public void onBackPressed() {
		// 屏蔽返回键
	}
}
