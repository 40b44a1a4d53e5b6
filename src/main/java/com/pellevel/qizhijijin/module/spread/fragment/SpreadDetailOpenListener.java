/*
 * Opens SpreadDetailsActivity for the item whose photo was clicked in SpreadListAdapter2. The item
 * is passed under the same "CommunList" extra that the other listeners use.
 */
package com.pellevel.qizhijijin.module.spread.fragment;

import android.content.Intent;

import com.pellevel.qizhijijin.adapter.SpreadListAdapter2;
import com.pellevel.qizhijijin.bean.SpreadListBean;
import com.pellevel.qizhijijin.module.spread.activity.SpreadDetailsActivity;

class SpreadDetailOpenListener implements SpreadListAdapter2.SpreadPhotoClickListener {
    final SpreadListNewFragment spreadFragment;

    SpreadDetailOpenListener(SpreadListNewFragment fragment) {
        spreadFragment = fragment;
    }

    @Override
    public void onClick(SpreadListBean.CommunList item) {
        Intent intent = new Intent(spreadFragment.activity, SpreadDetailsActivity.class);
        intent.putExtra("CommunList", item);
        spreadFragment.startActivity(intent);
    }
}
