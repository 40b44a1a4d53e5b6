// Stand-in for Umeng's UpdateConfig: setDebug, which HomeActivity calls; does nothing.
package com.umeng.update;

public class UpdateConfig {
	public static void setDebug(boolean debug) {
	}
}
