/*
 * Orders pager page records by ascending position, so sorting a list of them puts the pages in
 * page order.
 */
package com.pellevel.qizhijijin.widget;

import java.util.Comparator;

class PageItemComparator implements Comparator<VerticalViewPager.ItemInfo>
{

    public int compareItems( VerticalViewPager.ItemInfo lhs, VerticalViewPager.ItemInfo rhs )
    {

        // The difference is negative, zero or positive; positions 3 and 5 give -2.
        return lhs.position - rhs.position;
    }

    @Override
    public int compare( VerticalViewPager.ItemInfo lhs, VerticalViewPager.ItemInfo rhs )
    {

        return compareItems( lhs, rhs );
    }
}
