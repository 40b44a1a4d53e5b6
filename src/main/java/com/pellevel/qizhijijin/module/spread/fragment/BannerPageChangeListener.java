/*
 * Keeps the banner ViewPager looping and its dot indicator in step, and pauses auto-scroll while
 * the user drags. Pages 0 and size-1 act as wrap-around pages: landing on either jumps without
 * animation to the matching inner page.
 */
package com.pellevel.qizhijijin.module.spread.fragment;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final SpreadListNewFragment spreadFragment;

    BannerPageChangeListener(SpreadListNewFragment fragment) {
        spreadFragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // With one view or none there is nothing to wrap, so page selection is ignored.
        if (spreadFragment.bannerViews.size() > 1) {
            if (position == 0) {
                // If bannerViews holds the adverts plus one page at each end, 3 adverts give 5
                // views, so reaching page 0 jumps to page 3 and selects dot 2, the last advert.
                spreadFragment.bannerPager.setCurrentItem(spreadFragment.bannerViews.size() - 2, false);
                spreadFragment.selectDot(spreadFragment.advertList.size() - 1);
            } else if (position == spreadFragment.bannerViews.size() - 1) {
                spreadFragment.bannerPager.setCurrentItem(1, false);
                spreadFragment.selectDot(0);
            } else {
                // Inner page p maps to dot p-1, e.g. page 1 is dot 0.
                spreadFragment.selectDot(position - 1);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // 开始滚动
                if (spreadFragment.isPaused) {
                    spreadFragment.isPaused = false;
                    spreadFragment.startAutoScroll();
                }
                break;

            case ViewPager.SCROLL_STATE_DRAGGING:
                // 滚动已开始
                spreadFragment.isPaused = true;
                spreadFragment.stopAutoScroll();
                break;

            case ViewPager.SCROLL_STATE_SETTLING:
                break;
        }
    }
}
