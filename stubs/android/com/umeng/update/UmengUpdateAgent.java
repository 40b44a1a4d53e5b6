// Stand-in for Umeng's UmengUpdateAgent: the update settings and check the app calls; does nothing,
// so no update is ever offered.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	public static void setUpdateCheckConfig(boolean check) {
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setDefault() {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void update(Context context) {
	}
}
