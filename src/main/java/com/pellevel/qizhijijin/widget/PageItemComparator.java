package com.pellevel.qizhijijin.widget;

import java.util.Comparator;

class PageItemComparator implements Comparator
{

    public int compareItems( VerticalViewPager.ItemInfo lhs, VerticalViewPager.ItemInfo rhs )
    {

        // Sorts by ascending position. The subtraction cannot overflow while both positions are
        // non-negative ints.
        return lhs.position - rhs.position;
    }

    @Override
    public int compare( Object lhs, Object rhs )
    {

        return compareItems( (VerticalViewPager.ItemInfo) lhs, (VerticalViewPager.ItemInfo) rhs );
    }
}
