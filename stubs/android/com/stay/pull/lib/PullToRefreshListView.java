// Stand-in for the PullToRefresh library's PullToRefreshListView: a layout holding a ListView;
// dragging down past the touch slop while the list is at its top and letting go sets
// PullToRefreshBase.currentMode to 1 and calls the OnRefreshListener, until onRefreshComplete.
package com.stay.pull.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends FrameLayout {
	private final ListView listView;
	private final int touchSlop;
	private PullToRefreshBase.OnRefreshListener listener;
	private boolean refreshing;
	private float downY;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		listView = new ListView(context);
		addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public ListView getmListView() {
		return listView;
	}

	public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener listener) {
		this.listener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		}
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && ev.getY() - downY > touchSlop
				&& (listView.getChildCount() == 0
						|| listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0);
	}

	// Gets the drag once it is intercepted (or when the list takes no touch); letting go far
	// enough down is the pull.
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && ev.getY() - downY > touchSlop) {
			refreshing = true;
			PullToRefreshBase.currentMode = 1;
			if (listener != null) {
				listener.onRefresh();
			}
		}
		return true;
	}
}
