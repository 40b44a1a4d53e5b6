/*
 * Shows one news item inside a swipe-back container with a slide-out exit. createFragment passes
 * the News bean and the news_url string to NewsDetailsFragment, and onCreate attaches a
 * SwipeBackLayout. finish works in two passes. The first pass starts the slide-out and schedules
 * NewsDetailsHandler, which sets finishing and calls finish again, so the second pass really
 * closes the activity.
 */
package com.pellevel.qizhijijin.module.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.bean.GetInformationsBean;
import com.pellevel.qizhijijin.module.news.fragment.NewsDetailsFragment;
import com.pellevel.qizhijijin.module.other.activity.BaseActivity;
import com.pellevel.qizhijijin.view.SwipeBackLayout;

/**
 * 新闻详情
 */
public class NewsDetailsActivity extends BaseActivity {

	private SwipeBackLayout swipeBackLayout;
	/**
	 * The handler is created in the field initializer, so it binds to the looper of the thread
	 * that constructs the activity.
	 */
	private Handler finishHandler = new NewsDetailsHandler(this);
	// 是否完成动画，进入finish，真正的销毁界面
	boolean finishing = false;

	@Override
	protected Fragment createFragment() {

		NewsDetailsFragment fragment = new NewsDetailsFragment();

        GetInformationsBean.News bean = (GetInformationsBean.News) getIntent().getSerializableExtra("news");
        String html = getIntent().getStringExtra("news_url");

		Bundle bundle = new Bundle();
		bundle.putSerializable("news", bean);
        bundle.putSerializable("news_url", html);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.swipe_back, null);
		swipeBackLayout.attachToActivity(this);
	}

	@Override
	public void finish() {

		if (finishing) {
			// 不用动画直接finish
			super.finish();
		} else {
			// 先动画再finish
			swipeBackLayout.slideOut();
			// 用handler推迟300毫秒再finish
			finishHandler.sendEmptyMessageDelayed(0, 300);
		}
	}
}
