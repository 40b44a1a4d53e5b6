/*
 * Shows the guide fragment in the base layout and ignores the back key, so back cannot leave it.
 */
package com.pellevel.qizhijijin.module.other.activity;

import android.support.v4.app.Fragment;

import com.pellevel.qizhijijin.module.other.fragment.GuideFragment;

public class GuideActivity extends BaseActivity {

	@Override
	public void onBackPressed() {
		// 屏蔽返回键
	}
	
	@Override
	protected Fragment createFragment() {
		return new GuideFragment();
	}

}
