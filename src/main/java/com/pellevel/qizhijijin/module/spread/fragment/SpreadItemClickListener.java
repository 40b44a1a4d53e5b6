/*
 * Opens SpreadDetailsActivity for a tapped list row, passing the matching CommunList item under
 * the "CommunList" extra. It uses the same intent as the photo and button listeners.
 */
package com.pellevel.qizhijijin.module.spread.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pellevel.qizhijijin.bean.SpreadListBean;
import com.pellevel.qizhijijin.module.spread.activity.SpreadDetailsActivity;

class SpreadItemClickListener implements AdapterView.OnItemClickListener {
    final SpreadListNewFragment spreadFragment;

    SpreadItemClickListener(SpreadListNewFragment fragment) {
        spreadFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position is used unchanged as the index into communList, the list that
        // SpreadListCallback fills before initListView.
        SpreadListBean.CommunList item = spreadFragment.communList.get(position);
        Intent intent = new Intent(spreadFragment.activity, SpreadDetailsActivity.class);
        intent.putExtra("CommunList", item);
        spreadFragment.startActivity(intent);
    }
}
