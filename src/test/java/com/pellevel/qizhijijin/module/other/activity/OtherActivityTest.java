/*
 * Robolectric tests of the splash, the guide, the home tab bar, the advert web page, the loading
 * dialog and the close broadcast. setUp starts TestBackend before each test. start() runs an
 * activity through its whole launch, so its views and dialogs already exist when it returns. The
 * intent that one activity starts is read with TestBackend.next and can then start the next
 * screen, which chains splash, guide and home. shows() checks which of the five home tabs is
 * displayed, and dots() turns the loading dialog's dots into a string.
 */
package com.pellevel.qizhijijin.module.other.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.TestBackend;
import com.pellevel.qizhijijin.module.donate.activity.DonateHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OtherActivityTest {
	/**
	 * TITLES and the four id arrays are parallel and indexed by tab position 0 to 4, so shows()
	 * depends on their order matching the tab bar.
	 */
	static final String[] TITLES = { "公益项目", "相关动态", "我要捐款", "完成项目", "个人中心" };
	static final int[] TAB_LAYOUTS = { R.id.ll_news, R.id.ll_spread, R.id.ll_donate, R.id.ll_achievement, R.id.ll_person_center };
	static final int[] TAB_ICONS = { R.id.iv_news, R.id.iv_spread, R.id.iv_donate, R.id.iv_achievement, R.id.iv_person_center };
	static final int[] TAB_LABELS = { R.id.tv_news, R.id.tv_spread, R.id.tv_donate, R.id.tv_achievement, R.id.tv_person_center };
	static final int[] SELECTED_ICONS = { R.drawable.icon_project01, R.drawable.icon_dynamic01, R.drawable.icon_donations01,
			R.drawable.icon_achievement01, R.drawable.icon_mine01 };

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
	}

	/**
	 * setup() takes the activity through create, start, postCreate, resume and visible. A null
	 * intent lets Robolectric build a default one.
	 */
	static <T extends Activity> T start(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}


	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void splashThenGuideOnceThenHome() {
		long t = System.nanoTime();
		Intent i = TestBackend.next(start(SplashActivity.class, null));
		assertTrue(System.nanoTime() - t >= 1.5e9);
		assertEquals(GuideActivity.class.getName(), i.getComponent().getClassName());
		Activity g = start(GuideActivity.class, i);
		// The guide's first child holds the vertical pager. Pages 0 and 1 are plain images, and
		// the enter button is found only after page 2 becomes current.
		ViewGroup p = (ViewGroup) ((ViewGroup) g.findViewById(R.id.fragmentContainer)).getChildAt(0);
		assertEquals(R.drawable.guide_1, shadowOf(p.getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.guide_2, shadowOf(p.getChildAt(1).getBackground()).getCreatedFromResId());
		assertNull(g.findViewById(R.id.btn_enter_homepage));
		((com.pellevel.qizhijijin.widget.VerticalViewPager) p).setCurrentItem(2);
		g.findViewById(R.id.btn_enter_homepage).performClick();
		assertEquals(HomeActivity.class.getName(), TestBackend.next(g).getComponent().getClassName());
		i = TestBackend.next(start(SplashActivity.class, null));
		assertEquals(HomeActivity.class.getName(), i.getComponent().getClassName());
	}

	/**
	 * For tab sel, the title must match and the title's right layout must be visible only on tab
	 * 4. Of the five tabs, only sel may show its selected icon and the green label, and every
	 * other tab must show neither.
	 */
	static void shows(Activity a, int sel) {
		View h = a.getWindow().getDecorView();
		assertEquals(TITLES[sel], text(h, R.id.tv_title_text));
		assertEquals(sel == 4, h.findViewById(R.id.rl_title_right_layout).getVisibility() == View.VISIBLE);
		int green = a.getResources().getColor(R.color.green_home_title_bar_bg);
		for (int i = 0; i < 5; i++) {
			View icon = h.findViewById(TAB_ICONS[i]);
			assertEquals(i == sel, shadowOf(icon.getBackground()).getCreatedFromResId() == SELECTED_ICONS[i]);
			assertEquals(i == sel, ((TextView) h.findViewById(TAB_LABELS[i])).getCurrentTextColor() == green);
		}
	}

	@Test
	public void homeTabsByBarAndSwipeBackToFirst() {
		HomeActivity h = start(HomeActivity.class, null);
		ViewPager pager = (ViewPager) h.findViewById(R.id.mViewPager);
		shows(h, 0);
		for (int i = 4; i > 0; i--) {
			h.findViewById(TAB_LAYOUTS[i]).performClick();
			shows(h, i);
			h.onBackPressed();
			shows(h, 0);
			pager.setCurrentItem(i);
			shows(h, i);
			h.onBackPressed();
		}
		shows(h, 0);
		h.onBackPressed();
		assertTrue(h.isFinishing());
	}

	/**
	 * Sends both the down and the up event, so the activity sees a complete back press.
	 */
	static void back(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void adPageAddsHttpWalksHistoryAndShowsAlerts() {
		Activity a = start(AdsWebViewActivity.class, new Intent().putExtra("news_url", "fund.example/ad/2.html"));
		WebView wv = (WebView) a.findViewById(R.id.wv_news);
		assertEquals("http://fund.example/ad/2.html", wv.getUrl());
		// Robolectric's WebView records no history by itself, so entries are pushed by hand to
		// give back a page to return to.
		shadowOf(wv).pushEntryToHistory(wv.getUrl());
		shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "http://fund.example/ad/1.html");
		shadowOf(wv).pushEntryToHistory(wv.getUrl());
		back(a);
		assertEquals("http://fund.example/ad/2.html", wv.getUrl());
		assertFalse(a.isFinishing());
		shadowOf(wv).getWebChromeClient().onJsAlert(wv, wv.getUrl(), "感谢您的关注", new JsResult(r -> {
		}));
		assertEquals("感谢您的关注", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_tips));
		ShadowDialog.getLatestDialog().dismiss();
		back(a);
		assertTrue(a.isFinishing());
		a = Robolectric.buildActivity(AdsWebViewActivity.class, new Intent().putExtra("news_url", "fund.example/ad/2.html"))
				.setup().recreate().get();
		back(a);
		assertTrue(a.isFinishing());
	}

	static String dots(Dialog d) {
		String s = "";
		for (int id : new int[] { R.id.tv_alert_progress_dot1, R.id.tv_alert_progress_dot2, R.id.tv_alert_progress_dot3 }) {
			s += d.findViewById(id).getVisibility() == View.VISIBLE ? "V" : "I";
		}
		return s;
	}

	@Test
	public void loadingDotsStepWhileRequestRunsAndHideAfter() throws Exception {
		// This socket listens but never accepts. Set as the HTTP proxy port, it keeps home's
		// request pending so the loading dialog stays up; closing it lets the request end and the
		// dialog hide.
		ServerSocket silent = new ServerSocket(0);
		System.setProperty("http.proxyPort", "" + silent.getLocalPort());
		start(HomeActivity.class, null);
		Dialog d = ShadowDialog.getLatestDialog();
		List<String> seen = new ArrayList<String>();
		// Records each change in the dot pattern and drops repeats, until VVI, VVV, VII, VVI has
		// been seen in that order, which is one full loop of the animation.
		TestBackend.waitFor(() -> {
			if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(dots(d))) {
				seen.add(dots(d));
			}
			return seen.toString().contains("VVI, VVV, VII, VVI");
		});
		assertTrue(d.isShowing());
		silent.close();
		TestBackend.waitFor(() -> !d.isShowing());
	}

	@Test
	public void closeBroadcastIdsAndHomeIgnoresIt() {
		Activity h = start(HomeActivity.class, null);
		for (int id = 0; id < 4; id++) {
			Activity g = start(GuideActivity.class, null);
			Activity d = start(DonateHomeActivity.class, null);
			h.sendBroadcast(new Intent("root_closed_activity").putExtra("root_closed_activity_id", id));
			TestBackend.waitFor(() -> true);
			assertEquals(id > 0, g.isFinishing());
			assertEquals(id % 2 == 1, d.isFinishing());
			assertFalse(h.isFinishing());
		}
	}
}
