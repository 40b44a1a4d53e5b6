/*
 * Turns a pull-to-refresh gesture into a new loadAchievements request on the fragment that owns
 * the list.
 */
package com.pellevel.qizhijijin.module.achievement.fragment;

import com.stay.pull.lib.PullToRefreshBase;

class AchievementRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final AchievementListNewNewFragment fragment;

	AchievementRefreshListener(AchievementListNewNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadAchievements();
	}
}
