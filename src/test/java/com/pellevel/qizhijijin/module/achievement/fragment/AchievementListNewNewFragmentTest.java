package com.pellevel.qizhijijin.module.achievement.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.TestBackend;
import com.pellevel.qizhijijin.module.news.activity.NewsDetailsActivity;
import com.pellevel.qizhijijin.module.other.activity.HomeActivity;
import com.pellevel.qizhijijin.module.spread.fragment.SpreadTest;
import com.stay.pull.lib.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AchievementListNewNewFragmentTest {

	/** A failed first load shows the empty state, retry loads the rows; photo and button open the detail HTML; pull refreshes. */
	@Test
	public void achievementsTab() throws Exception {
		// Starting and at once stopping leaves the proxy on a port with no listener, so the tab's
		// first request fails.
		TestBackend.start().stop();
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestBackend.waitFor(() -> home.findViewById(R.id.rl_achievement_no_info).isShown());
		// A fresh start repoints the proxy. The expected HTML is the achievelongText of the
		// server's achieveList item 1.
		String html = TestBackend.start().list("achieveList").get(1).getAsJsonObject().get("achievelongText").getAsString();
		home.findViewById(R.id.tv_achievement_retry).performClick();
		PullToRefreshListView pull = (PullToRefreshListView) home.findViewById(R.id.lv_achievement);
		ListView list = pull.getmListView();
		TestBackend.waitFor(() -> list.getChildCount() == 2);
		View row = list.getChildAt(1);
		assertEquals("建成爱心图书室二十间", SpreadTest.text(row, R.id.tv_desc));
		// Waits until the photo view measures 160 px wide, the state taken here as the image
		// having loaded.
		TestBackend.waitFor(() -> SpreadTest.width(row, R.id.iv_photo) == 160);
		row.findViewById(R.id.iv_photo).performClick();
		row.findViewById(R.id.btn_ok).performClick();
		// Each click queued one started intent; getNextStartedActivity pops them in order, so both
		// are checked.
		for (int i = 0; i < 2; i++) {
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(NewsDetailsActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(html, next.getStringExtra("news_url"));
		}
		// The refresh is detected by identity: a new adapter object replaces this one.
		Adapter shown = list.getAdapter();
		SpreadTest.pull(pull);
		TestBackend.waitFor(() -> list.getAdapter() != shown);
	}
}
