/*
 * Bridges row taps from the achievement adapter to the shared detail screen; one instance serves
 * both tap targets of every row.
 */
package com.pellevel.qizhijijin.module.achievement.fragment;

import android.content.Intent;

import com.pellevel.qizhijijin.adapter.AchievementListNewAdapter;
import com.pellevel.qizhijijin.bean.AchievementsListBean;
import com.pellevel.qizhijijin.module.news.activity.NewsDetailsActivity;

/**
 * Photo and button of a row both open the item's detail HTML, as news rows do.
 */
class AchievementOpenListener implements AchievementListNewAdapter.ImageClickListener,
		AchievementListNewAdapter.ButtonClickListener {
	/**
	 * Supplies the Activity used as Context and the startActivity call.
	 */
	final AchievementListNewNewFragment fragment;

	AchievementOpenListener(AchievementListNewNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AchievementsListBean.AchieveList item) {
		Intent detailsIntent = new Intent(fragment.activity, NewsDetailsActivity.class);
		// The item's HTML text goes under the news_url key even though it is markup, not an
		// address.
		detailsIntent.putExtra("news_url", item.getAchievelongText());
		fragment.startActivity(detailsIntent);
	}
}
