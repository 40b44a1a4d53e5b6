/*
 * Feeds the spread screen's banner ViewPager straight from the fragment's bannerViews list, which
 * is read on every call, so changing that list changes the pages once the pager is notified.
 */
package com.pellevel.qizhijijin.module.spread.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * The page objects are the views in bannerViews themselves. isViewFromObject therefore compares by
 * identity, and destroyItem removes the view stored at the same position.
 */
class SpreadBannerPagerAdapter extends PagerAdapter {
    final SpreadListNewFragment spreadFragment;

    SpreadBannerPagerAdapter(SpreadListNewFragment fragment) {
        spreadFragment = fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // The count includes the wrap pages at both ends that BannerPageChangeListener jumps away
        // from.
        return spreadFragment.bannerViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(spreadFragment.bannerViews.get(position));
        // The same view object is added and returned, which is what lets isViewFromObject match by
        // identity.
        return spreadFragment.bannerViews.get(position);
    }

    /**
     * Removes the view by position rather than by the object passed in; the two are the same view
     * while bannerViews is unchanged.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(spreadFragment.bannerViews.get(position));
    }
}
