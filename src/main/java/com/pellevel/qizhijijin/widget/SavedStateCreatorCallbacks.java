/*
 * Supplies the Parcelable creator callbacks that rebuild the pager's saved state from a Parcel and
 * allocate typed arrays of it. The two overridden callbacks only delegate to the public helper
 * methods below.
 */
package com.pellevel.qizhijijin.widget;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

class SavedStateCreatorCallbacks implements ParcelableCompatCreatorCallbacks<VerticalViewPager.SavedState>
{

    @Override
    public VerticalViewPager.SavedState createFromParcel( Parcel source, ClassLoader loader )
    {

        return createSavedState( source, loader );
    }

    @Override
    public VerticalViewPager.SavedState[] newArray( int size )
    {

        return newSavedStateArray( size );
    }

    public VerticalViewPager.SavedState createSavedState( Parcel in, ClassLoader loader )
    {

        // The class loader goes to the SavedState constructor unchanged.
        return new VerticalViewPager.SavedState( in, loader );
    }

    public VerticalViewPager.SavedState[] newSavedStateArray( int size )
    {

        // Elements start as null.
        return new VerticalViewPager.SavedState[size];
    }
}
