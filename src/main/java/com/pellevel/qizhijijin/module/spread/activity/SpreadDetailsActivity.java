/*
 * Hosts SpreadDetailsFragment, which gets the intent's "CommunList" item as its argument, and
 * attaches a swipe-back layout. The first finish() call slides the layout out and posts a message
 * to FinishHandler after 300 ms. The handler sets canFinish and calls finish() again, and only
 * then does the activity really close.
 */
package com.pellevel.qizhijijin.module.spread.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.bean.SpreadListBean;
import com.pellevel.qizhijijin.module.other.activity.BaseActivity;
import com.pellevel.qizhijijin.module.spread.fragment.SpreadDetailsFragment;
import com.pellevel.qizhijijin.view.SwipeBackLayout;

public class SpreadDetailsActivity extends BaseActivity {
	private Handler finishHandler = new FinishHandler(this);
	/**
	 * Stays false until FinishHandler runs; while it is false, each finish() call animates and
	 * schedules one more delayed finish.
	 */
	boolean canFinish = false;
	private SwipeBackLayout swipeBackLayout;

	@Override
	protected Fragment createFragment() {
		SpreadDetailsFragment fragment = new SpreadDetailsFragment();
		SpreadListBean.CommunList communList = (SpreadListBean.CommunList) getIntent().getSerializableExtra("CommunList");
		Bundle bundle = new Bundle();
		bundle.putSerializable("CommunList", communList);
		fragment.setArguments(bundle);
		return fragment;
	}
	
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        // Swipeback操作开始
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.swipe_back, null);  
        // finish() uses this layout, so it is attached right after super.onCreate.
        swipeBackLayout.attachToActivity(this);
        // Swipeback操作结束
    } 
    
	@Override
	public void finish() {
		if (canFinish) {
			super.finish();
		} else {
			swipeBackLayout.slideOut();
			// The 300 ms delay gives the slide-out time to run before the real finish.
			finishHandler.sendEmptyMessageDelayed(0, 300);
		}
	}
}
