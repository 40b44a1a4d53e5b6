package com.pellevel.qizhijijin.adapter;

import android.view.View;

import com.pellevel.qizhijijin.bean.SpreadListBean;

/**
 * Handles the row's photo. It reads photoListener at tap time and ignores taps while it is null.
 */
class SpreadListNewAdapter$2 implements View.OnClickListener {
	final SpreadListAdapter2 adapter;

	private final SpreadListBean.CommunList item;

	SpreadListNewAdapter$2(SpreadListAdapter2 spreadlistadapter2, SpreadListBean.CommunList communlist) {
		adapter = spreadlistadapter2;
		item = communlist;
	}

	@Override
	public void onClick(View v) {
		if (adapter.photoListener != null) {
			adapter.photoListener.onClick(item);
		}
	}
}
