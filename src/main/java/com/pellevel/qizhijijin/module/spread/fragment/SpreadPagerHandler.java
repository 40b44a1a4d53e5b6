/*
 * Moves bannerPager to the fragment's currentPage when message 2 arrives; other codes are ignored.
 * Whatever sends message 2 must update currentPage first, because only the stored value is read
 * here.
 */
package com.pellevel.qizhijijin.module.spread.fragment;

import android.os.Handler;
import android.os.Message;

class SpreadPagerHandler extends Handler {
    final SpreadListNewFragment spreadFragment;

    SpreadPagerHandler(SpreadListNewFragment fragment) {
        spreadFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                spreadFragment.bannerPager.setCurrentItem(spreadFragment.currentPage);
                break;
        }
    }
}
