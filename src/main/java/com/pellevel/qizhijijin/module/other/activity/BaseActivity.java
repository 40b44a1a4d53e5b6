/*
 * Base for screens that show one fragment inside a shared layout with a title bar. onCreate hides
 * the support action bar and opens the default shared preferences. Unless skipInit is set, it then
 * inflates the layout, looks up the title-bar views and adds the fragment returned by
 * createFragment. Each instance also listens for a "root_closed_activity" broadcast that can
 * finish it. A loading dialog with a three-dot animation runs through messageHandler: showLoading
 * and hideLoading send messages 2 and 3, and a timer ticks message 4 every 500 ms.
 */
package com.pellevel.qizhijijin.module.other.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.module.donate.activity.DonateHomeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public abstract class BaseActivity extends ActionBarActivity {

	/**
	 * onCreate reads this only once, so it must be set before super.onCreate runs. A subclass that
	 * sets it has to inflate and initialise its own views.
	 */
	protected boolean skipInit;
	protected Activity activity = this;
	/** 判断网络连接是否正常 */
	public boolean isHasNet = true;

	public BaseActivity mBaseActivity;
	public RelativeLayout rl_title_bar_layout;
	public ImageView iv_title_left_icon;
	public RelativeLayout rl_title_left_layout;
	public TextView tv_title_right_text;
	public TextView tv_title_text;
	public RelativeLayout rl_title_right_layout;
	public SharedPreferences mSharedPreferences;
	public SharedPreferences.Editor mEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}

		mBaseActivity = this;

		// Cleared here and set in onDestroy. LoadingHandler checks it to skip dot updates for an
		// activity that is already destroyed.
		destroyed = false;

		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		mEditor = mSharedPreferences.edit();

		if (!skipInit) {
			setContentView(R.layout.activity_fragment);
			initViews();
			initFragment();
		}
	}

	protected void initViews() {
		rl_title_bar_layout = (RelativeLayout) findViewById(R.id.rl_title_bar_layout);
		iv_title_left_icon = (ImageView) findViewById(R.id.iv_title_left_icon);
		tv_title_right_text = (TextView) findViewById(R.id.tv_title_right_text);
		tv_title_text = (TextView) findViewById(R.id.tv_title_text);
		rl_title_left_layout = (RelativeLayout) findViewById(R.id.rl_title_left_layout);
		rl_title_right_layout = (RelativeLayout) findViewById(R.id.rl_title_right_layout);
	}

	/**
	 * 初始化Fragment
	 */
	protected void initFragment() {
		rl_title_left_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		FragmentManager fm = getSupportFragmentManager();
		// Looking in the container first keeps the fragment the manager restored after a
		// recreation, instead of adding a second copy. createFragment is called only when the
		// container is empty.
		Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);

		if (fragment == null) {
			fragment = createFragment();
			fm.beginTransaction().add(R.id.fragmentContainer, fragment).commit();
		}
	}

	/** 是否跳过默认布局和初始化 */
	protected void setSkipInit(boolean skipInit) {
		this.skipInit = skipInit;
	}

	/** 隐藏标题栏 */
	public void hideTitleBar() {
		rl_title_bar_layout.setVisibility(View.GONE);
	}

	/** 隐藏标题栏右边文字 */
	public void hideTitleBarRightText() {
		tv_title_right_text.setVisibility(View.GONE);
	}

	/** 显示标题栏右边文字 */
	public void showTitleBarRightText() {
		tv_title_right_text.setVisibility(View.VISIBLE);
	}

	/** 隐藏标题栏-左部分 */
	public void hideTitleBarLeftLayout() {
		rl_title_left_layout.setVisibility(View.GONE);
	}
	
	/** 设置标题栏右边文字 */
	public void setTitleBarRightText(String string,View.OnClickListener listener) {
		System.out.println("string-----"+string);
		if (!tv_title_right_text.isShown()) {
			tv_title_right_text.setVisibility(View.VISIBLE);
		}
		tv_title_right_text.setText(string);
		// A null listener leaves any click listener that was set earlier in place.
		if (listener!=null) {
			tv_title_right_text.setOnClickListener(listener);
		}
	}
	
	/** 设置标题栏文字 */
	public void setTitleBarTitleText(String string) {
		tv_title_text.setText(string);
	}
	
	/** 设置标题栏文字 */
	public void setTitleBarTitleText(int titleRes) {
		tv_title_text.setText(titleRes);
	}

	/** 全屏 */
	public void setFullScreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	protected abstract Fragment createFragment();

    protected boolean destroyed;

	private ClosedActivityReceiver closedReceiver;

	/**
	 * HomeActivity instances ignore the broadcast, as do activities already finishing. Others
	 * finish for ids 1 and 3, and for id 2 unless they are a DonateHomeActivity. Any other id,
	 * including -1 when the extra is missing, is ignored.
	 */
	class ClosedActivityReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(BaseActivity.this instanceof HomeActivity)
			{
				
			}
			else
			{
				String action = intent.getAction();
				int closedActivityId = intent.getIntExtra("root_closed_activity_id", -1);
				if (action.equals("root_closed_activity")) {
					if (!isFinishing()) {
						switch (closedActivityId) {
							case 1:
								finish();
								break;
							case 2:
								if(!(BaseActivity.this instanceof DonateHomeActivity)){
									finish();
								}
								break;
							case 3:
								finish();
								break;

							default:
								break;
						}
					}
				}
			}

		}
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		// The receiver is registered in onResume, so it is unregistered here and the reference is
		// cleared.
		if (closedReceiver != null) {
			unregisterReceiver(closedReceiver);
			closedReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		IntentFilter f = new IntentFilter("root_closed_activity");
		// One receiver instance is created on the first resume and reused for every later
		// registration.
		if (closedReceiver == null) {
			closedReceiver = new ClosedActivityReceiver();
		}
		registerReceiver(closedReceiver, f);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/* 进度对话框 */
	Dialog loadingDialog;
	Timer loadingTimer;

	/** 显示进度对话框 */
	public void showLoading() {
		// Showing and hiding go through messageHandler, so the dialog is only touched where that
		// handler runs messages. LoadingHandler builds the dialog for message 2 and tears it down
		// for message 3.
		messageHandler.sendEmptyMessage(2);
	}

	/** 隐藏进度对话框 */
	public void hideLoading() {
		messageHandler.sendEmptyMessage(3);
	}

	// 点/动画
	Handler handler = new Handler();
	/**
	 * Counts animation ticks to choose how many dots show. LoadingHandler resets it to 0 when the
	 * loading dialog is hidden.
	 */
	int loadingDotStep = 0;

	/** 开始对话框显示点到点的动画 */
	protected void startLoadingAnimation() {
		loadingTimer = new Timer();
		// The first tick runs at once and then every 500 ms on the Timer's own thread.
		// LoadingTimerTask posts each tick back through handler.
		loadingTimer.schedule(new LoadingTimerTask(this), 0, 500);

	}

	/** 进度条显示或隐藏、网络状态的Handler */
	protected Handler messageHandler = new LoadingHandler(this);
}
