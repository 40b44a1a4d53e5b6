/*
 * Pull-to-refresh listener for the news list. It records the current pull mode on the fragment,
 * then reloads both news and banners.
 */
package com.pellevel.qizhijijin.module.news.fragment;

import com.stay.pull.lib.PullToRefreshBase;

class NewsRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final NewsListNewFragment fragment;
    
    NewsRefreshListener(NewsListNewFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh() {
        fragment.refreshMode = PullToRefreshBase.currentMode;
        // Only mode 1 starts requests. Any other mode does nothing here.
        if (fragment.refreshMode == 1) {
            fragment.loadNewsList();
            fragment.loadBanners();
        }
    }
}
