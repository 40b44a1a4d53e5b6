/*
 * Pager adapter that serves the fragment's prebuilt bannerViews list, one view per page, so the
 * page count is the banner count plus two wrap pages. Views are reused rather than inflated.
 * instantiateItem attaches the stored view and returns it as the page key, isViewFromObject
 * compares that key by identity, and destroyItem detaches the view again.
 */
package com.pellevel.qizhijijin.module.news.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class BannerLoopPagerAdapter extends PagerAdapter {
    final NewsListNewFragment fragment;
    
    BannerLoopPagerAdapter(NewsListNewFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    } 
    
    @Override
    public int getCount() {
        return fragment.bannerViews.size();
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(fragment.bannerViews.get(position));
        return fragment.bannerViews.get(position);
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(fragment.bannerViews.get(position));  
    }
}
