/*
 * Turns the padded banner pager into an endless loop and keeps the dot row and the auto-play timer
 * in step with it. Pages 0 and size-1 are copies of the last and first banner. Landing on either
 * one jumps, without animation, to the real page it copies. Dragging pauses the timer, and the
 * idle state after a drag restarts it.
 */
package com.pellevel.qizhijijin.module.news.fragment;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsListNewFragment fragment;

    BannerPageChangeListener(NewsListNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // With one view or fewer there is nothing to wrap.
        if (fragment.bannerViews.size() > 1) {
            if (position == 0) {
                // Example with 3 banners, which gives 5 views: landing on page 0 jumps to page 3,
                // the real last banner, and lights dot 2.
                fragment.bannerPager.setCurrentItem(
                        fragment.bannerViews.size() - 2, false); 
                fragment.selectDot(fragment.bannerList.size() - 1);
            } else if (position == fragment.bannerViews.size() - 1) {
                // With 5 views, landing on page 4 jumps to page 1, the real first banner, and
                // lights dot 0.
                fragment.bannerPager.setCurrentItem(1, false); 
                fragment.selectDot(0);
            } else {
                fragment.selectDot(position - 1);
            }
        }  
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // 滑动停止
            case ViewPager.SCROLL_STATE_IDLE:
                // isUserDragging limits the restart to scrolls that a finger started. Reaching
                // idle after a timer-driven move leaves the timer alone.
                if (fragment.isUserDragging) {
                    fragment.isUserDragging = false;
                    fragment.startBannerTimer();
                }  
                break; 
            // 手指拖动页面  
            case ViewPager.SCROLL_STATE_DRAGGING:
                fragment.isUserDragging = true;
                fragment.stopBannerTimer();
                break;
        }
    }
}
