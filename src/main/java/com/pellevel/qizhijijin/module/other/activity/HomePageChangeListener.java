/*
 * Keeps the home bottom bar in step with swipes through selectTab. It shows the title bar's right
 * area only on the last page, index 4, and ignores scroll callbacks.
 */
package com.pellevel.qizhijijin.module.other.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
	final HomeActivity activity;

	HomePageChangeListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
		if(position==4)
		{
			activity.rl_title_right_layout.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.rl_title_right_layout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
