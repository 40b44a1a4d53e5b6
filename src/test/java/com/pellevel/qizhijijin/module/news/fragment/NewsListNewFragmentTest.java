package com.pellevel.qizhijijin.module.news.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.TestBackend;
import com.pellevel.qizhijijin.module.news.activity.NewsDetailsActivity;
import com.pellevel.qizhijijin.module.other.activity.AdsWebViewActivity;
import com.pellevel.qizhijijin.module.other.activity.HomeActivity;
import com.stay.pull.lib.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NewsListNewFragmentTest {
	backend.BackendStandIn backend;
	Activity home;

	@Before
	public void setUp() throws Exception {
		backend = TestBackend.start();
	}

	/**
	 * Each call builds a new home activity and stores it in home, which tapBanner reads. Returns
	 * null if no news fragment exists.
	 */
	View news() {
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		for (Fragment f : ((HomeActivity) home).getSupportFragmentManager().getFragments()) {
			if (f instanceof NewsListNewFragment) {
				return f.getView();
			}
		}
		return null;
	}

	static ListView list(View v) {
		return ((PullToRefreshListView) v.findViewById(R.id.lv_news)).getmListView();
	}

	JsonObject item(int i) {
		return backend.list("informationList").get(i).getAsJsonObject();
	}

	/**
	 * Exactly three dots are required. A second selected dot fails the inner assert, and -1 means
	 * none is selected.
	 */
	static int dot(View v) {
		ViewGroup dots = (ViewGroup) v.findViewById(R.id.dot_linearlayout);
		assertEquals(3, dots.getChildCount());
		int sel = -1;
		for (int i = 0; i < 3; i++) {
			if (shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.point_select) {
				assertEquals(-1, sel);
				sel = i;
			}
		}
		return sel;
	}

	/**
	 * Clicks the child whose left edge equals the pager's scroll offset, which is the page on
	 * screen. Returns the next started intent, or null if the click started nothing.
	 */
	Intent tapBanner(ViewPager p) {
		for (int i = 0; i < p.getChildCount(); i++) {
			if (p.getChildAt(i).getLeft() == p.getScrollX()) {
				p.getChildAt(i).performClick();
			}
		}
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void listAndBannerFromServer() throws Exception {
		View v = news();
		ListView lv = list(v);
		TestBackend.waitFor(() -> lv.getChildCount() > 0
				&& ((ViewGroup) v.findViewById(R.id.dot_linearlayout)).getChildCount() == 3 && dot(v) == 0);
		assertEquals(3, lv.getAdapter().getCount());
		View row = lv.getChildAt(0);
		assertEquals(item(0).get("title").getAsString(), ((TextView) row.findViewById(R.id.tv_desc)).getText());
		TestBackend.waitFor(() -> shadowOf(((ImageView) row.findViewById(R.id.iv_photo)).getDrawable())
				.getCreatedFromResId() != R.drawable.loading_fail);
		ViewPager p = (ViewPager) v.findViewById(R.id.vp_banner);
		// The banner advances on its own. Here current item 2 shows dot 1 and item 3 shows dot 2.
		TestBackend.waitFor(() -> p.getCurrentItem() == 2);
		assertEquals(1, dot(v));
		p.setCurrentItem(3, false);
		// A condition that is always true still makes waitFor run one idle pass, so the
		// page-change callbacks run.
		TestBackend.waitFor(() -> true);
		assertEquals(2, dot(v));
		Intent ad = tapBanner(p);
		assertEquals(AdsWebViewActivity.class.getName(), ad.getComponent().getClassName());
		assertEquals("fund.example/ad/2.html", ad.getStringExtra("news_url"));
		// A tap right after the last one starts nothing; after a 500 ms pause a tap starts a
		// screen again.
		assertNull(tapBanner(p));
		Thread.sleep(500);
		assertNotNull(tapBanner(p));
		ListAdapter old = lv.getAdapter();
		// A synthetic drag on the list's parent: DOWN at y 0, MOVE at 100, 200 and 300, UP at 400.
		// This is the pull that triggers a refresh.
		for (int y = 0; y <= 400; y += 100) {
			((View) lv.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, y == 0 ? MotionEvent.ACTION_DOWN : y == 400 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		TestBackend.waitFor(() -> lv.getAdapter() != old);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		Intent details = shadowOf(home).getNextStartedActivity();
		assertEquals(NewsDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(item(0).get("inforlongText").getAsString(), details.getStringExtra("news_url"));
	}

	@Test
	public void detailsShowHtmlWithLoadingBarThenSlideOut() {
		// A marker paragraph is appended, so the test can check the HTML passes through to the
		// WebView unchanged.
		String html = item(1).get("inforlongText").getAsString() + "<p style=\"color:#c00\">100%</p>";
		Activity a = Robolectric.buildActivity(NewsDetailsActivity.class, new Intent().putExtra("news_url", html)).setup().get();
		WebView wv = (WebView) a.findViewById(R.id.wv_news);
		View bar = a.findViewById(R.id.pb_news);
		ShadowWebView.LoadDataWithBaseURL page = shadowOf(wv).getLastLoadDataWithBaseURL();
		assertTrue(page.data.contains(html) && "UTF-8".equals(page.encoding));
		assertEquals(View.VISIBLE, bar.getVisibility());
		// The page-finished callback is invoked by hand; it is what hides the loading bar.
		shadowOf(wv).getWebViewClient().onPageFinished(wv, null);
		assertEquals(View.GONE, bar.getVisibility());
		a.findViewById(R.id.rl_title_left_layout).performClick();
		assertFalse(a.isFinishing());
		// Back first starts an animation on the decor's first child. The activity finishes only
		// after 300 ms of looper time.
		assertNotNull(((ViewGroup) a.getWindow().getDecorView()).getChildAt(0).getAnimation());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(a.isFinishing());
	}

	/** The banner timers of the news and dynamics tabs end when home is destroyed. */
	@Test
	public void bannerTimersEndWithHome() throws Exception {
		// Threads alive before the test are recorded, so only timers started by this home are
		// checked afterward.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
		java.lang.reflect.Field loading = com.pellevel.qizhijijin.module.other.activity.BaseActivity.class.getDeclaredField("loadingTimer");
		loading.setAccessible(true);
		// The wait continues until both tabs have set bannerTimer and BaseActivity's loadingTimer
		// is null again. The fields are read by reflection because they are private.
		TestBackend.waitFor(() -> {
			try {
				int started = 0;
				for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
					for (java.lang.reflect.Field timer : f.getClass().getDeclaredFields()) {
						if (timer.getName().equals("bannerTimer")) {
							timer.setAccessible(true);
							started += timer.get(f) != null ? 1 : 0;
						}
					}
				}
				return started == 2 && loading.get(c.get()) == null;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});
		c.pause().stop().destroy();
		// java.util.Timer threads have default names starting with "Timer-". None started during
		// the test may still be alive after destroy.
		TestBackend.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getName().startsWith("Timer-") && !before.contains(t) && t.isAlive()));
	}

	@Test
	public void otherAnswerOrNoNetworkShowsEmptyLayoutAndRetryReloads() throws Exception {
		// This server returns respCode 1001 on every path, a well-formed answer the tab does not
		// accept.
		HttpServer busy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		busy.createContext("/", x -> {
			byte[] b = "{\"respCode\":\"1001\",\"remark\":\"服务器忙\"}".getBytes("UTF-8");
			x.sendResponseHeaders(200, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		busy.start();
		// Binding and then closing a socket gives a port that is very likely to have nothing
		// listening, so requests to it fail.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		for (int port : new int[] { busy.getAddress().getPort(), closed.getLocalPort() }) {
			System.setProperty("http.proxyPort", "" + port);
			View v = news();
			TestBackend.waitFor(() -> v.findViewById(R.id.rl_spread_no_info).isShown());
			assertFalse(v.findViewById(R.id.ll_spread_has_info).isShown());
			System.setProperty("http.proxyPort", "" + backend.port());
			v.findViewById(R.id.rl_refresh_info).performClick();
			TestBackend.waitFor(() -> v.findViewById(R.id.ll_spread_has_info).isShown() && list(v).getCount() == 3);
			assertFalse(v.findViewById(R.id.rl_spread_no_info).isShown());
		}
		busy.stop(0);
	}
}
