// Stand-in for ShareSDK's entry class: initSDK does nothing; getPlatform answers a Platform
// whose share completes at once, whatever the name (e.g. "SinaWeibo").
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		return new Platform();
	}
}
