/*
 * Tests of the dynamics tab, SpreadListNewFragment inside HomeActivity, together with its details
 * screen, the share popup and the share screen with its WeChat reply, against BackendStandIn.
 * item() decodes the backend's first communList entry, so the expected texts come from the backend
 * data. details() opens that entry and keeps its controller in details. share(int) then uses that
 * controller to press forward and a popup button, so details() must run before share(int).
 * fragment() and tab() find the fragment among home's fragments, and pull() fakes a drag that
 * triggers a refresh.
 */
package com.pellevel.qizhijijin.module.spread.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.google.gson.Gson;
import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.TestBackend;
import com.pellevel.qizhijijin.bean.GetDisseminationsBean.ShareTemplate;
import com.pellevel.qizhijijin.bean.SpreadListBean.CommunList;
import com.pellevel.qizhijijin.module.other.activity.HomeActivity;
import com.pellevel.qizhijijin.module.spread.activity.*;
import com.pellevel.qizhijijin.wxapi.WXEntryActivity;
import com.stay.pull.lib.PullToRefreshListView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class SpreadTest {
	BackendStandIn backend;
	ActivityController<SpreadDetailsActivity> details;

	@Before
	public void setUp() throws Exception {
		backend = TestBackend.start();
	}

	/** Rows, the current advert's dot, a wrap page's advert, row/photo/button open details, refresh failing to the empty layout, retry. */
	@Test
	public void dynamicsTab() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		View tab = tab(home);
		ListView list = ((PullToRefreshListView) tab.findViewById(R.id.lv_spread)).getmListView();
		ViewGroup dots = tab.findViewById(R.id.dot_linearlayout);
		// Waits for the first load: two list children and two banner dots.
		TestBackend.waitFor(() -> list.getChildCount() == 2 && dots.getChildCount() == 2);
		View row = list.getChildAt(1);
		assertEquals("绿源农场营养午餐计划", text(row, R.id.tv_line_1) + text(row, R.id.tv_line_2));
		// An intrinsic width of 160 marks the photo's image as loaded.
		TestBackend.waitFor(() -> width(row, R.id.iv_photo) == 160);
		((ViewPager) tab.findViewById(R.id.vp_banner)).setCurrentItem(2, false);
		assertEquals(R.drawable.point_select, dot(dots, 1));
		assertEquals(R.drawable.point_07, dot(dots, 0));
		Thread.sleep(500); // so that the tap is no fast one
		fragment(home).bannerViews.get(3).performClick();
		assertEquals("http://fund.example/ad/2.html", shadowOf(home).getNextStartedActivity().getStringExtra("news_url"));
		// The row, its photo and its button each start the details screen. Every
		// getNextStartedActivity call takes one intent off the queue, so the loop checks all
		// three, each for item id "2".
		list.performItemClick(row, 1, 1);
		row.findViewById(R.id.iv_photo).performClick();
		row.findViewById(R.id.btn_ok).performClick();
		for (int i = 0; i < 3; i++) {
			Intent next = shadowOf((Activity) tab.getContext()).getNextStartedActivity();
			assertEquals(SpreadDetailsActivity.class.getName(), next.getComponent().getClassName());
			assertEquals("2", ((CommunList) next.getSerializableExtra("CommunList")).getId());
		}
		// With the backend stopped, a pull refresh fails and shows the no-info layout. After a
		// restart, the refresh button brings back the two rows.
		backend.stop();
		pull(tab.findViewById(R.id.lv_spread));
		View has = tab.findViewById(R.id.ll_spread_has_info);
		TestBackend.waitFor(() -> tab.findViewById(R.id.rl_spread_no_info).isShown() && !has.isShown());
		TestBackend.start();
		tab.findViewById(R.id.rl_refresh_info).performClick();
		TestBackend.waitFor(() -> has.isShown() && list.getChildCount() == 2);
	}

	/** Texts, logo, the popup (cancel starts nothing), a channel opens the share screen with relay + 1. */
	@Test
	public void spreadDetails() {
		Activity a = details();
		assertEquals(item().getActivitydesc(), text(a.getWindow().getDecorView(), R.id.tv_sponsor_detail));
		assertEquals(item().getSponsorIntroduction(), text(a.getWindow().getDecorView(), R.id.tv_sponsor_info));
		TestBackend.waitFor(() -> width(a.getWindow().getDecorView(), R.id.iv_logo) == 160);
		// Cancel starts nothing, so share() returns null and the popup closes.
		assertNull(share(R.id.btn_canel));
		assertFalse(popup().isShowing());
		Intent next = share(R.id.btn_moments);
		assertEquals(ShareContentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("share_type", -1));
		ShareTemplate t = (ShareTemplate) next.getSerializableExtra("share_template");
		// The expected template has id 1, 13 shares and the text "#启智公益# " plus the item's
		// description and a trailing space.
		assertEquals("1 13 #启智公益# " + item().getActivitydesc() + " ", t.id + " " + t.share_times + " " + t.temp_content);
	}

	/** The share screen's counter, also below zero, and the share; after the share the details count and the dynamics list follow. */
	@Test
	public void share() {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		ListView list = ((PullToRefreshListView) tab(home.get()).findViewById(R.id.lv_spread)).getmListView();
		TestBackend.waitFor(() -> list.getChildCount() == 2);
		// A different adapter object at the end shows that the tab reloaded its list.
		Adapter shown = list.getAdapter();
		home.pause();
		details();
		ActivityController<ShareContentActivity> c = Robolectric.buildActivity(ShareContentActivity.class, share(R.id.btn_wechat)).setup();
		EditText edit = (EditText) c.get().findViewById(R.id.et_share_content);
		TextView count = (TextView) c.get().findViewById(R.id.tv_share_remain_count);
		// The counter shows 140 minus the length. 141 characters gives -1, so the counter is not
		// clamped at zero.
		assertEquals("剩余：" + (140 - edit.length()) + "字", count.getText().toString());
		edit.setText("字".repeat(141));
		assertEquals("剩余：-1字", count.getText().toString());
		c.get().findViewById(R.id.btn_share).performClick();
		// The share starts WXEntryActivity. Building it from that intent plays WeChat's reply, and
		// resuming the share screen reports the share, which raises relay 1 to 13.
		Robolectric.buildActivity(WXEntryActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup();
		c.pause().resume();
		TestBackend.waitFor(() -> "13".equals(backend.relay("1")));
		assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
		ShareContentFragment f = (ShareContentFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
		// Once the share succeeds, the fragment sets countDownHelper. Idling the main looper for 3
		// s lets the countdown run out and finish the screen.
		TestBackend.waitFor(() -> f.countDownHelper != null);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(c.get().isFinishing());
		// Resuming details refreshes it. The Sina share then completes through Platform and raises
		// the relay to 14.
		details.pause().resume();
		Robolectric.buildActivity(ShareContentActivity.class, share(R.id.btn_sina)).setup().get()
				.findViewById(R.id.btn_share).performClick();
		TestBackend.waitFor(() -> "14".equals(backend.relay("1")));
		// Home resumes only now, after being paused, and its list must be refetched.
		home.resume();
		TestBackend.waitFor(() -> list.getAdapter() != shown);
	}

	CommunList item() {
		// Decodes the first JSON string in the backend's communList.
		return new Gson().fromJson(backend.list("communList").get(0), CommunList.class);
	}

	Activity details() {
		details = Robolectric.buildActivity(SpreadDetailsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SpreadDetailsActivity.class).putExtra("CommunList", item())).setup();
		return details.get();
	}

	/** Forward, then a button of the share popup; the activity this starts, if any. */
	Intent share(int button) {
		details.get().findViewById(R.id.btn_forward).performClick();
		popup().getContentView().findViewById(button).performClick();
		return shadowOf(details.get()).getNextStartedActivity();
	}

	static PopupWindow popup() {
		// The application's latest popup is the newest one, so each share() call reaches the popup
		// it just opened.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static View tab(HomeActivity home) {
		return fragment(home).getView();
	}

	static SpreadListNewFragment fragment(HomeActivity home) {
		// get() throws NoSuchElementException if home holds no SpreadListNewFragment.
		return (SpreadListNewFragment) home.getSupportFragmentManager().getFragments().stream()
				.filter(SpreadListNewFragment.class::isInstance).findFirst().get();
	}

	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	public static int width(View v, int id) {
		// Throws NullPointerException while the ImageView has no drawable.
		return ((ImageView) v.findViewById(id)).getDrawable().getIntrinsicWidth();
	}

	static int dot(ViewGroup dots, int i) {
		return shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
	}

	/** A finger drags the list 300 px down from its top and lets go. */
	public static void pull(View v) {
		// Sends DOWN at y 10, MOVE at 110 and 210, and UP at 310, all at x 10 with down time and
		// event time t.
		long t = SystemClock.uptimeMillis();
		for (int y = 0; y <= 300; y += 100) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 0 ? MotionEvent.ACTION_DOWN : y < 300 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, 10, 10 + y, 0));
		}
	}
}
