package com.pellevel.qizhijijin.adapter;

import android.view.View;

import com.pellevel.qizhijijin.bean.SpreadListBean;

/**
 * Handles the row's button. The listener field is read at tap time, so one set after binding still
 * fires.
 */
class SpreadListNewAdapter$1 implements View.OnClickListener {
	final SpreadListAdapter2 adapter;

	private final SpreadListBean.CommunList item;

	SpreadListNewAdapter$1(SpreadListAdapter2 spreadlistadapter2, SpreadListBean.CommunList communlist) {
		adapter = spreadlistadapter2;
		item = communlist;
	}

	@Override
	public void onClick(View v) {
		if (adapter.buttonListener != null) {
			adapter.buttonListener.onClick(item);
		}
	}
}
