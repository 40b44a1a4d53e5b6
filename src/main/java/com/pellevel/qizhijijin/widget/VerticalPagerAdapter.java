package com.pellevel.qizhijijin.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages are keyed by the Object returned from instantiateItem, and isViewFromObject must match
 * that key to its page View.
 */
public abstract class VerticalPagerAdapter
{

    private final DataSetObservable dataSetObservable = new DataSetObservable();
    /**
     * Each ViewGroup overload forwards to its View overload, so a subclass may override either
     * form.
     */
    public void startUpdate( ViewGroup container )
    {

        startUpdate( (View) container );
    }

    public Object instantiateItem( ViewGroup container, int position )
    {

        return instantiateItem( (View) container, position );
    }

    public void destroyItem( ViewGroup container, int position, Object object )
    {

        destroyItem( (View) container, position, object );
    }

    public void setPrimaryItem( ViewGroup container, int position, Object object )
    {

        setPrimaryItem( (View) container, position, object );
    }

    public void finishUpdate( ViewGroup container )
    {

        finishUpdate( (View) container );
    }

    public void startUpdate( View container )
    {

    }

    /**
     * A subclass must override instantiateItem and destroyItem in one of the two forms, or these
     * throw.
     */
    public Object instantiateItem( View container, int position )
    {

        throw new UnsupportedOperationException( "Required method instantiateItem was not overridden" );
    }

    public void destroyItem( View container, int position, Object object )
    {

        throw new UnsupportedOperationException( "Required method destroyItem was not overridden" );
    }

    public void setPrimaryItem( View container, int position, Object object )
    {

    }

    public void finishUpdate( View container )
    {

    }

    /**
     * Return the number of views available.
     */
    public abstract int getCount();

    /**
     * Determines whether a page View is associated with a specific key object as returned by
     * {@link #instantiateItem(View, int)}. This method is required for a PagerAdapter to function properly.
     *
     * @param view   Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>object</code>
     */
    public abstract boolean isViewFromObject( View view, Object object );

    /**
     * Save any instance state associated with this adapter and its pages that should be restored if the current
     * UI state needs to be reconstructed.
     *
     * @return Saved state for this adapter
     */
    public Parcelable saveState()
    {

        return null;
    }

    /**
     * Restore any instance state associated with this adapter and its pages that was previously saved.
     *
     * @param state  State previously saved by a call to {@link #saveState()}
     * @param loader A ClassLoader that should be used to instantiate any restored objects
     */
    public void restoreState( Parcelable state, ClassLoader loader )
    {

    }

    /**
     * The default keeps every page at its position. A subclass returns POSITION_NONE for an object
     * whose page is gone.
     */
    public int getItemPosition( Object object )
    {

        return POSITION_UNCHANGED;
    }

    /**
     * Calls onChanged on every observer registered at this moment.
     */
    public void notifyDataSetChanged()
    {

        dataSetObservable.notifyChanged();
    }

    /**
     * Package-private, so only classes in this package can observe the adapter.
     */
    void registerDataSetObserver( DataSetObserver observer )
    {

        dataSetObservable.registerObserver( observer );
    }

    void unregisterDataSetObserver( DataSetObserver observer )
    {

        dataSetObservable.unregisterObserver( observer );
    }

    public CharSequence getPageTitle( int position )
    {

        return null;
    }

    /**
     * Indicates that the position of an item has not been changed by the adapter.
     */
    public static final int POSITION_UNCHANGED = -1;

    /**
     * Negative, like POSITION_UNCHANGED, so neither can be mistaken for a page index.
     */
    public static final int POSITION_NONE = -2;
}
