/*
 * Shows the splash layout with no title bar and lets update checks run off Wi-Fi. It then starts
 * SplashLoadTask, which after its delay calls navigateNext. That opens the guide on the first
 * launch and the home screen afterwards.
 */
package com.pellevel.qizhijijin.module.other.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.module.other.activity.GuideActivity;
import com.pellevel.qizhijijin.module.other.activity.HomeActivity;
import com.umeng.update.UmengUpdateAgent;

public class SplashFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_splash, container, false);
		activity.hideTitleBar();
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		new SplashLoadTask(this).execute();
		return view;
	}

	final void navigateNext() {
		// 判断是否首次启动
		Class<?> cls = null;
		// A missing key counts as a first start. The flag is written false at once, so only one
		// launch goes to the guide.
		if (preferences.getBoolean("isFirstStart", true)) {
			cls = GuideActivity.class;
			editor.putBoolean("isFirstStart", false).commit();
		} else {
			cls = HomeActivity.class;
		}
		// 导航到下一个Activity
		startActivity(new Intent(activity, cls));
		activity.finish();
	}
}
