/*
 * Moves the banner pager on the thread that owns this handler. BannerTimerTask stores the target
 * page in bannerIndex and sends message 2; here the pager is set to that index with the default
 * scroll animation.
 */
package com.pellevel.qizhijijin.module.news.fragment;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    final NewsListNewFragment fragment;
    
    BannerHandler(NewsListNewFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Only what == 2 is acted on. Any other message is ignored.
            case 2:
                fragment.bannerPager.setCurrentItem(fragment.bannerIndex);
                break;
        }
    }
}
