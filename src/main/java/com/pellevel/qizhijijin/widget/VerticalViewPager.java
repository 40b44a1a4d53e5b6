/*
 * Lays pages out as a vertical strip and scrolls the whole view to show one page. populate keeps
 * items holding exactly the adapter objects for curItem and its neighbours, and onLayout places
 * each child that matches an item at its position times the height. While dragging, touch handling
 * scrolls directly. On release it picks the next page and calls setCurrentItem, which repopulates
 * and starts a Scroller animation that computeScroll advances frame by frame. curItem, items and
 * the scroll offset must agree, so page changes go through setCurrentItem.
 */
package com.pellevel.qizhijijin.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * A ViewPager turned upright: every page is as high as the pager and stacked below the one before.
 * A drag or fling moves one page up or down and settles with QuinticEaseOutInterpolator. Only the
 * current page and its neighbours are kept from the adapter; the rest are destroyed.
 */
public class VerticalViewPager extends ViewGroup
{

    /**
     * Pairs an adapter page object with its adapter position.
     */
    static class ItemInfo
    {

        Object object;
        int position;
    }

    /**
     * Length of every settle animation, whatever the distance.
     */
    private static final int SETTLE_DURATION = 500; // ms

    /**
     * Only the kept pages, sorted by position after each populate.
     */
    private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
    /**
     * Used to sort items at the end of populate.
     */
    private final PageItemComparator comparator = new PageItemComparator();
    private final Scroller scroller;
    /**
     * Distance in pixels that a finger must move before the gesture counts as a drag.
     */
    private final int touchSlop;
    /**
     * Slowest release speed, in pixels per second, that still counts as a fling.
     */
    private final int minFlingVelocity;
    private VerticalPagerAdapter adapter;
    /**
     * Index of the page shown or being settled to; setCurrentItem keeps it within 0 to count minus
     * 1.
     */
    private int curItem;
    /**
     * True from the move that passes touchSlop until the finger lifts; onLayout does not snap
     * while it is set.
     */
    private boolean dragging;
    /**
     * Y of the last handled event, so each move scrolls only by the change since then.
     */
    private float lastMotionY;
    /**
     * Obtained on the first event onTouchEvent handles and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;

    public VerticalViewPager( Context context )
    {

        super( context );
        scroller = new Scroller( context, new QuinticEaseOutInterpolator() );
        ViewConfiguration configuration = ViewConfiguration.get( context );
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setAdapter( VerticalPagerAdapter adapter )
    {

        this.adapter = adapter;
        // A new adapter starts at page 0, and pages 0 and 1 are fetched right away.
        curItem = 0;
        populate();
    }

    public int getCurrentItem()
    {

        return curItem;
    }

    /**
     * Moves to the page (kept within the adapter's range) and settles there smoothly once laid out.
     */
    public void setCurrentItem( int item )
    {

        if ( adapter == null || adapter.getCount() == 0 )
        {
            return;
        }
        // With 5 pages, item 7 becomes 4 and -2 becomes 0.
        curItem = Math.max( 0, Math.min( item, adapter.getCount() - 1 ) );
        populate();
        // Distance to the page's top; for example page 2 at height 800 with scrollY 1000 gives dy
        // 600. Before layout the height is 0, so dy is just -scrollY, and onLayout later snaps to
        // the page.
        int dy = curItem * getHeight() - getScrollY();
        if ( dy != 0 )
        {
            scroller.startScroll( 0, getScrollY(), 0, dy, SETTLE_DURATION );
            // invalidate makes the next draw call computeScroll, which drives the animation.
            invalidate();
        }
    }

    /**
     * Keeps the pages from curItem - 1 to curItem + 1, sorted by position.
     */
    void populate()
    {

        if ( adapter == null )
        {
            return;
        }
        // With curItem 0 of 3 pages, pages 0 to 1 are kept; with curItem 4 of 5, pages 3 to 4.
        // With no pages last is -1, so every kept page is destroyed and none is created.
        int first = Math.max( 0, curItem - 1 );
        int last = Math.min( adapter.getCount() - 1, curItem + 1 );
        // startUpdate and finishUpdate bracket every destroy and instantiate call of this pass.
        adapter.startUpdate( this );
        for ( Iterator<ItemInfo> it = items.iterator(); it.hasNext(); )
        {
            ItemInfo ii = it.next();
            if ( ii.position < first || ii.position > last )
            {
                // Removed through the iterator, so the loop can continue safely.
                it.remove();
                adapter.destroyItem( this, ii.position, ii.object );
            }
        }
        for ( int position = first; position <= last; position++ )
        {
            boolean present = false;
            for ( ItemInfo ii : items )
            {
                // Items now hold at most the three positions in range, so this nested scan stays
                // short.
                present |= ii.position == position;
            }
            if ( !present )
            {
                ItemInfo ii = new ItemInfo();
                ii.position = position;
                ii.object = adapter.instantiateItem( this, position );
                items.add( ii );
            }
        }
        // New pages were appended at the end, so sorting restores position order.
        Collections.sort( items, comparator );
        adapter.finishUpdate( this );
    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {

        // getDefaultSize with 0 takes the size the parent offers; every child is then forced to
        // exactly the pager's size, so each page fills the pager.
        int width = getDefaultSize( 0, widthMeasureSpec );
        int height = getDefaultSize( 0, heightMeasureSpec );
        setMeasuredDimension( width, height );
        int childWidthSpec = MeasureSpec.makeMeasureSpec( width, MeasureSpec.EXACTLY );
        int childHeightSpec = MeasureSpec.makeMeasureSpec( height, MeasureSpec.EXACTLY );
        for ( int i = 0; i < getChildCount(); i++ )
        {
            getChildAt( i ).measure( childWidthSpec, childHeightSpec );
        }
    }

    @Override
    protected void onLayout( boolean changed, int l, int t, int r, int b )
    {

        // Each child is placed by matching it to its item, not by child index, so the child order
        // does not matter; at height 800, position 2 spans 1600 to 2400. A child that matches no
        // kept item is not laid out.
        int height = b - t;
        for ( int i = 0; i < getChildCount(); i++ )
        {
            View child = getChildAt( i );
            for ( ItemInfo ii : items )
            {
                if ( adapter.isViewFromObject( child, ii.object ) )
                {
                    child.layout( 0, ii.position * height, r - l, ( ii.position + 1 ) * height );
                }
            }
        }
        // Snaps to the current page only when no drag or settle is running, so a layout pass, for
        // example after a size change, does not cut an animation short.
        if ( !dragging && scroller.isFinished() )
        {
            scrollTo( 0, curItem * height );
        }
    }

    @Override
    public void computeScroll()
    {

        // computeScrollOffset returns false once the settle is over, which ends the invalidate
        // loop.
        if ( scroller.computeScrollOffset() )
        {
            scrollTo( scroller.getCurrX(), scroller.getCurrY() );
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent( MotionEvent ev )
    {

        if ( ev.getActionMasked() == MotionEvent.ACTION_DOWN )
        {
            // A touch ends a running settle at its page.
            if ( !scroller.isFinished() )
            {
                scroller.abortAnimation();
                scrollTo( 0, scroller.getCurrY() );
            }
            dragging = false;
            lastMotionY = ev.getY();
        }
        else if ( ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs( ev.getY() - lastMotionY ) > touchSlop )
        {
            dragging = true;
            // Reset so the drag starts from this point rather than the down position, which avoids
            // a jump by the slop distance; returning true from here on sends the rest of the
            // gesture to onTouchEvent instead of the child.
            lastMotionY = ev.getY();
        }
        // False until the slop is passed, so taps still reach the pages.
        return dragging;
    }

    @Override
    public boolean onTouchEvent( MotionEvent ev )
    {

        // Without pages nothing is consumed, so the event goes back to the parent.
        if ( adapter == null || adapter.getCount() == 0 )
        {
            return false;
        }
        if ( velocityTracker == null )
        {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event that reaches here is fed, so the release velocity covers the whole gesture.
        velocityTracker.addMovement( ev );
        float y = ev.getY();
        switch ( ev.getActionMasked() )
        {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                lastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if ( !dragging && Math.abs( y - lastMotionY ) > touchSlop )
                {
                    dragging = true;
                    lastMotionY = y;
                }
                if ( dragging )
                {
                    // With 4 pages of height 800, scrolling is clamped to 0 to 2400, so a drag
                    // cannot pass the first or last page; a finger moving up lowers y and raises
                    // scrollY, towards later pages.
                    int maxY = ( adapter.getCount() - 1 ) * getHeight();
                    scrollTo( 0, Math.max( 0, Math.min( maxY, getScrollY() + (int) ( lastMotionY - y ) ) ) );
                    lastMotionY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Half a page, or a fling the same way as the drag, turns the page.
                velocityTracker.computeCurrentVelocity( 1000 );
                float velocity = velocityTracker.getYVelocity();
                // How far the view sits past the current page's top; positive means towards the
                // next page.
                int offset = getScrollY() - curItem * getHeight();
                int next = curItem;
                // At height 800, an offset of 450 turns to the next page; an offset of 100 does
                // too if the upward fling speed exceeds minFlingVelocity, which shows as a
                // negative y velocity.
                if ( dragging && ( offset > getHeight() / 2 || offset > 0 && velocity < -minFlingVelocity ) )
                {
                    next++;
                }
                else if ( dragging && ( offset < -getHeight() / 2 || offset < 0 && velocity > minFlingVelocity ) )
                {
                    next--;
                }
                // Recycled here, so the next gesture obtains a new tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                // Also used when next equals curItem, to settle back; setCurrentItem clamps a step
                // past either end.
                setCurrentItem( next );
                break;
        }
        return true;
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {

        SavedState state = new SavedState( super.onSaveInstanceState() );
        // Only the page index is saved; the adapter and its pages are not.
        state.position = curItem;
        return state;
    }

    @Override
    protected void onRestoreInstanceState( Parcelable state )
    {

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState( savedState.getSuperState() );
        // Has an effect only if an adapter is already set, since without one setCurrentItem
        // returns at once and the saved page is dropped.
        setCurrentItem( savedState.position );
    }

    /**
     * The current page, kept across a re-creation.
     */
    public static class SavedState extends BaseSavedState
    {

        /**
         * Parcelable needs this static field to rebuild states from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator( new SavedStateCreatorCallbacks() );

        int position;

        SavedState( Parcelable superState )
        {

            super( superState );
        }

        SavedState( Parcel in, ClassLoader loader )
        {

            // Fields must be read in the order writeToParcel wrote them: the superclass state
            // first, then position.
            super( in );
            position = in.readInt();
        }

        @Override
        public void writeToParcel( Parcel out, int flags )
        {

            super.writeToParcel( out, flags );
            // Written after the superclass state, matching the read order in the Parcel
            // constructor.
            out.writeInt( position );
        }
    }
}
