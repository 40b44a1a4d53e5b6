// Stand-in for the PullToRefresh library's PullToRefreshBase: the static mode of the last pull
// (1 = pulled down from the top) and the listener a pull calls.
package com.stay.pull.lib;

public class PullToRefreshBase {
	public static int currentMode;

	public interface OnRefreshListener {
		void onRefresh();
	}
}
