package com.pellevel.qizhijijin.module.spread.fragment;

import com.stay.pull.lib.PullToRefreshBase;

class SpreadRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final SpreadListNewFragment spreadFragment;

    SpreadRefreshListener(SpreadListNewFragment fragment) {
        spreadFragment = fragment;
    }

    @Override
    public void onRefresh() {
        // refreshMode is copied from the static PullToRefreshBase.currentMode. Only 1 reloads both
        // the list and the banners; other modes do nothing.
        spreadFragment.refreshMode = PullToRefreshBase.currentMode;
        if (spreadFragment.refreshMode == 1) {
            spreadFragment.requestCommunList();
            spreadFragment.requestAdverts();
        }
    }
}
