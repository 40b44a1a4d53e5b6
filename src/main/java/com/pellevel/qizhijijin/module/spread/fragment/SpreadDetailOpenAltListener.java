/*
 * Opens SpreadDetailsActivity for the item whose button was clicked in SpreadListAdapter2. The
 * item is passed under the "CommunList" extra, so CommunList must be Serializable or Parcelable
 * for putExtra to accept it.
 */
package com.pellevel.qizhijijin.module.spread.fragment;

import android.content.Intent;

import com.pellevel.qizhijijin.adapter.SpreadListAdapter2;
import com.pellevel.qizhijijin.bean.SpreadListBean;
import com.pellevel.qizhijijin.module.spread.activity.SpreadDetailsActivity;

class SpreadDetailOpenAltListener implements SpreadListAdapter2.SpreadButtonClickListener {
    final SpreadListNewFragment spreadFragment;

    SpreadDetailOpenAltListener(SpreadListNewFragment fragment) {
        spreadFragment = fragment;
    }

    @Override
    public void onClick(SpreadListBean.CommunList item) {
        Intent intent = new Intent(spreadFragment.activity, SpreadDetailsActivity.class);
        intent.putExtra("CommunList", item);
        spreadFragment.startActivity(intent);
    }
}
