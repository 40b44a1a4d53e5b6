/*
 * Shows the finished projects in a pull-to-refresh list. Creating the view, each pull and each
 * retry tap all call loadAchievements, which shows the loading indicator and posts the request,
 * with the answer going to AchievementListCallback. setupList builds a fresh adapter over
 * achieveList and gives one AchievementOpenListener to both the photo and the button of every row.
 */
package com.pellevel.qizhijijin.module.achievement.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.adapter.AchievementListNewAdapter;
import com.pellevel.qizhijijin.bean.AchievementsListBean;
import com.pellevel.qizhijijin.module.other.fragment.BaseFragment;
import com.stay.pull.lib.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 功能：完成项目列表
 */
public class AchievementListNewNewFragment extends BaseFragment {
	@ViewInject(R.id.ll_achievement_has_info)
	LinearLayout hasInfoLayout;
	@ViewInject(R.id.rl_achievement_no_info)
	RelativeLayout noInfoLayout;
	@ViewInject(R.id.lv_achievement)
	PullToRefreshListView pullToRefreshList;
	// 是否已加载过数据
	boolean dataLoaded;
	/**
	 * Starts empty and is handed to every adapter that setupList builds.
	 */
	ArrayList<AchievementsListBean.AchieveList> achieveList = new ArrayList<AchievementsListBean.AchieveList>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflateRootView(inflater, container, R.layout.fragment_achievement_list_new);
		// Must run after inflation and before the listener is set, since it fills the @ViewInject
		// fields from rootView.
		ViewUtils.inject(this, rootView);
		pullToRefreshList.setOnRefreshListener(new AchievementRefreshListener(this));
		findClickableView(R.id.tv_achievement_retry);
		loadAchievements();
		return rootView;
	}

	/** 点击重试 */
	@Override
	public void onClick(View v) {
		// Hides the empty-state panel before retrying, so it does not stay up while loading.
		noInfoLayout.setVisibility(View.GONE);
		loadAchievements();
	}

	final void setupList() {
		AchievementListNewAdapter adapter = new AchievementListNewAdapter(activity, achieveList);
		AchievementOpenListener openListener = new AchievementOpenListener(this);
		adapter.setImageClickListener(openListener);
		adapter.setButtonClickListener(openListener);
		// Replaces any earlier adapter, so each call rebuilds all rows.
		pullToRefreshList.getmListView().setAdapter(adapter);
	}

	/**
	 * 功能：获取完成项目列表
	 */
	final void loadAchievements() {
		activity.showLoading();
		new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://fund.example/app/achievement/queryAchievementList.do",
				new AchievementListCallback(this));
	}
}
