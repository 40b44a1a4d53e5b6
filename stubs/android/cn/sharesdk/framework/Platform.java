// Stand-in for ShareSDK's Platform (e.g. Sina Weibo): share completes at once, calling the
// listener's onComplete with action 9 (share).
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
	private PlatformActionListener listener;

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		listener.onComplete(this, 9, new HashMap<String, Object>());
	}

	public static class ShareParams {
		/**
		 * This stub drops the text, unlike ShareSDK, which keeps it in the parameters.
		 */
		public void setText(String text) {
		}
	}
}
