/*
 * Lets the user close an activity by dragging its content to the right. attachToActivity must run
 * first: it moves the decor's first child into this layout and puts the layout into the decor in
 * its place. A mostly horizontal rightward drag is intercepted unless it starts on a ViewPager
 * past its first page. The content then follows the finger, and on release a Scroller driven from
 * computeScroll animates it out or back. The activity is finished when a scroll-out animation
 * ends.
 */
package com.pellevel.qizhijijin.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.pellevel.qizhijijin.R;

import java.util.LinkedList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {

	private static final String TAG = SwipeBackLayout.class.getSimpleName();
	
	private boolean finishing;
	private Activity activity;
	private List<ViewPager> viewPagers = new LinkedList<ViewPager>();
	
	private int viewWidth;
	private int touchSlop;
	private Scroller scroller;
	private int lastX, downX, downY;
	private boolean isDragging;

	private Context mContext;

	private Drawable shadow;
	private View contentView;

	public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scroller = new Scroller(context);
		shadow = getResources().getDrawable(R.drawable.shadow_left);
	}

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void attachToActivity(Activity activity) {
		this.activity = activity;
		// Reads the theme's window background resource id, which is 0 if the theme defines none,
		// and gives it to the moved content so that it slides along with it.
		TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		int background = typedArray.getResourceId(0, 0);
		typedArray.recycle();

		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
		decorChild.setBackgroundResource(background);
		decor.removeView(decorChild);
		addView(decorChild);
		// After addView, decorChild's parent is this layout, so contentView becomes this layout
		// itself, and scrolling it moves every child.
		setContentView(decorChild);
		decor.addView(this);
	}

	private void setContentView(View view) {
		contentView = (View)view.getParent();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		
		ViewPager touchedPager = findTouchedViewPager(viewPagers, event);
		Log.i(TAG,"mViewPager = "+touchedPager);
		// The unbraced if covers the whole switch, so a touch on a pager that is not at item 0
		// goes straight to super.
		if(touchedPager==null || touchedPager.getCurrentItem() == 0)
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = downX = (int) event.getRawX();
			downY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int moveX = (int) event.getRawX() - downX;
			int moveY = (int) event.getRawY() - downY;
			// Intercepts only rightward movement beyond the touch slop with vertical drift inside
			// it; with a slop of 16, moveX 20 and moveY 5 intercept, while moveY 20 does not.
			if (moveX > touchSlop && Math.abs(moveY) < touchSlop) {
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int curX = (int) event.getRawX();
			// The previous x minus the current x: a finger moving right by 10 gives -10, and
			// scrollBy(-10) shifts the content 10 px right, making scrollX negative.
			int deltaX = lastX - curX;
			lastX = curX;
			int moveX = (int) event.getRawX() - downX;
			int moveY = (int) event.getRawY() - downY;
			if (moveX > touchSlop && Math.abs(moveY) < touchSlop) {
				isDragging = true;
			}
			if (moveX >= 0 && isDragging) {
				contentView.scrollBy(deltaX, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
			isDragging = false;
			// With a width of 1080, releasing at scrollX -600 (at or below -540) slides out and
			// finishes, while -500 springs back.
			if (contentView.getScrollX() <= -viewWidth / 2) {
				finishing = true;
				scrollOut();
			} else {
				scrollBack();
				finishing = false;
 			}
			break;
		}
		// Consuming every event keeps the following move and up events coming here.
		return true;
	}

	/**
	 * Depth-first search that does not look inside a ViewPager's own children.
	 */
	private void collectViewPagers(List<ViewPager> viewPagers, ViewGroup group){
		int count = group.getChildCount();
		for(int i=0;i<count;i++){
			View child = group.getChildAt(i);
			if(child instanceof ViewPager){
				viewPagers.add((ViewPager)child);
			}else if(child instanceof ViewGroup){
				collectViewPagers(viewPagers, (ViewGroup) child);
			}
		}
	}
	
	/**
	 * Returns the first collected pager whose hit rect holds the event's x and y, or null.
	 */
	private ViewPager findTouchedViewPager(List<ViewPager> viewPagers, MotionEvent event){
		if(viewPagers==null || viewPagers.size()==0){
			return null;
		}
		Rect rect = new Rect();
		for(ViewPager vp:viewPagers){
			vp.getHitRect(rect);
			if(rect.contains((int)event.getX(), (int)event.getY())){
				return vp;
			}
		}
		return null;
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The width and the pager list are recomputed only when the bounds change.
		if (changed) {
			viewWidth = this.getWidth();
			viewPagers.clear();
			collectViewPagers(viewPagers,this);
			Log.i(TAG,"ViewPager size = "+viewPagers.size());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shadow != null && contentView != null) {
			// The shadow spans its own intrinsic width just left of the content's left edge, so it
			// shows once the content slides right.
			int left = contentView.getLeft() - shadow.getIntrinsicWidth();
			int right = left + shadow.getIntrinsicWidth();
			int top = contentView.getTop();
			int bottom = contentView.getBottom();
			shadow.setBounds(left, top, right, bottom);
			shadow.draw(canvas);
		}
	}

	private void scrollOut() {
		// For a width of 1080 and scrollX -600, dx is 480, and the scroll runs by -479 over 480
		// ms, ending one pixel short of -1080.
		int dx = viewWidth + contentView.getScrollX();
		scroller.startScroll(contentView.getScrollX(), 0, -dx + 1, 0, Math.abs(dx));
		postInvalidate();
	}

	private void scrollBack() {
		int dx = contentView.getScrollX();
		// Returns scrollX to 0, taking one millisecond for each pixel.
		scroller.startScroll(contentView.getScrollX(), 0, -dx, 0, Math.abs(dx));
		postInvalidate();
	}

	@Override
	public void computeScroll() {
		// The call that reaches the end still returns true and marks the scroller finished, so the
		// activity is finished on that last frame, and only when finishing is set.
		if (scroller.computeScrollOffset()) {
			contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
			if (scroller.isFinished() && finishing) {
				activity.finish();
			}
		}
	}
	
	/**
	 * Starts the scroll-out and plays a slide animation, but does not set finishing, so the
	 * activity is finished here only if finishing is already true.
	 */
	public void slideOut() {
		scrollOut();
		startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.base_slide_right_out));
	}
	
}
