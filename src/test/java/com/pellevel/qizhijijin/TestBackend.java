/*
 * Holds one BackendStandIn per JVM and routes plain-HTTP traffic to it through the http.proxyHost
 * and http.proxyPort system properties. waitFor is the loop every test uses: it idles
 * Robolectric's paused main looper and lets background HTTP threads post their results. next waits
 * until an activity has started another screen.
 */
package com.pellevel.qizhijijin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * Starts a fresh backend stand-in (stubs/server) for each test and points the JVM's HTTP proxy at
 * it, so the app's own URLs reach it; waits for the app's requests on the paused main looper.
 */
public final class TestBackend {
	private static BackendStandIn current;

	private TestBackend() {
	}

	public static BackendStandIn start() throws IOException {
		if (current != null) {
			current.stop();
		}
		current = BackendStandIn.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(current.port()));
		return current;
	}

	/** Waits for the screen that from starts, at once or on the server's answer, and returns its intent. */
	public static Intent next(Activity from) {
		// peek does not consume the intent, so the condition can be polled repeatedly. The get
		// below then consumes it, so a later call sees the following start.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	/** Runs the main looper until done holds, for at most 30 s. */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			// Runs every task already due on the main looper, then checks the condition. The 20 ms
			// sleep gives HTTP threads time to post their callbacks.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
