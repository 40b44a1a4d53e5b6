/*
 * Drives the app through splash, guide and home under Robolectric, with each screen reached by the
 * intent the previous one started. After each step it waits on TestBackend and calls show, which
 * renders the window to a PNG and prints the visible texts. Each new activity is built from the
 * intent that TestBackend.next collects. So screens are never started directly; each step depends
 * on the one before it actually starting the next.
 */
package com.pellevel.qizhijijin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellevel.qizhijijin.module.other.activity.GuideActivity;
import com.pellevel.qizhijijin.module.other.activity.HomeActivity;
import com.pellevel.qizhijijin.module.other.activity.SplashActivity;
import com.pellevel.qizhijijin.widget.VerticalViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: `mvn test -Dtest=AppStart` (not part of the plain test run). Starts the backend
 * stand-in, launches SplashActivity as Android does (MyApplication first), goes through the guide
 * into home, and writes target/start-*.png of each screen with its texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		TestBackend.start();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		show("splash", splash);
		// next waits until splash has started its next screen, whether at once, on a timer or on a
		// server answer.
		Activity guide = Robolectric.buildActivity(GuideActivity.class, TestBackend.next(splash)).setup().get();
		VerticalViewPager pager = (VerticalViewPager) find(guide.getWindow().getDecorView(), VerticalViewPager.class);
		for (int page = 0; page < 3; page++) {
			pager.setCurrentItem(page);
			// Advances the paused main looper's clock by 600 ms, so the pager's move to the page
			// settles before the capture.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
			show("guide" + (page + 1), guide);
		}
		guide.findViewById(R.id.btn_enter_homepage).performClick();
		Activity home = Robolectric.buildActivity(HomeActivity.class, TestBackend.next(guide)).setup().get();
		String[] tabs = { "news", "spread", "donate", "achievement", "person_center" };
		int[] tabIds = { R.id.ll_news, R.id.ll_spread, R.id.ll_donate, R.id.ll_achievement, R.id.ll_person_center };
		for (int i = 0; i < tabs.length; i++) {
			home.findViewById(tabIds[i]).performClick();
			// Waits 1.5 s of wall time while waitFor keeps idling the looper, so the tab's server
			// answers can arrive and be shown before the capture.
			long until = System.currentTimeMillis() + 1500;
			TestBackend.waitFor(() -> System.currentTimeMillis() > until);
			show("home_" + tabs[i], home);
		}
	}


	/**
	 * Depth-first pre-order search: returns the first view of the type, this view included, or
	 * null when none is found.
	 */
	private static View find(View v, Class<?> type) {
		if (type.isInstance(v)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The bitmap takes the decor view's laid-out size, so the activity must have been through
	 * setup() first. NATIVE graphics mode makes draw produce real pixels. FileOutputStream fails
	 * if the target directory does not exist.
	 */
	private static void show(String name, Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/start-" + name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		StringBuilder texts = new StringBuilder();
		collectTexts(root, texts);
		System.out.println("[" + name + "] " + file + ":" + texts);
	}

	/**
	 * Prunes whole subtrees that are not VISIBLE or have no on-screen rectangle. Off-screen pager
	 * pages therefore add no text. Texts are appended in pre-order, each prefixed with " | ".
	 */
	private static void collectTexts(View v, StringBuilder texts) {
		if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			texts.append(" | ").append(((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collectTexts(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}
}
