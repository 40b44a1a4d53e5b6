/*
 * Shows the spread list in a pull-to-refresh view, with an auto-scrolling ad banner above it.
 * onCreateView sends the list request and the ad request, and each passes this fragment to its
 * callback. loadBanner pads the ads with a copy of the last ad in front and of the first ad at the
 * end, and a Timer posts message 2 to bannerHandler after 3 s and every 3.8 s after that. The
 * retry layout asks for the list again, and for the ads until setupBanner has run. onResume
 * reloads the list once after the "isShareSuccess" preference is set.
 */
package com.pellevel.qizhijijin.module.spread.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.adapter.BannerPagerAdapter;
import com.pellevel.qizhijijin.adapter.SpreadListAdapter2;
import com.pellevel.qizhijijin.bean.BannerBean;
import com.pellevel.qizhijijin.bean.SpreadListBean;
import com.pellevel.qizhijijin.module.other.activity.AdsWebViewActivity;
import com.pellevel.qizhijijin.module.other.fragment.BaseFragment;
import com.pellevel.qizhijijin.utils.BitmapUtilsHelper;
import com.pellevel.qizhijijin.utils.FastClickChecker;
import com.pellevel.qizhijijin.utils.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.stay.pull.lib.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SpreadListNewFragment extends BaseFragment {

	private final String tag = "SpreadListNewFragment";
	@ViewInject(R.id.ll_spread_has_info)
	LinearLayout hasInfoLayout;
	@ViewInject(R.id.rl_spread_no_info)
	RelativeLayout noInfoLayout;
	@ViewInject(R.id.lv_spread)
	PullToRefreshListView pullToRefreshListView;
	protected ListView listView;
	private SpreadListAdapter2 listAdapter;
	@ViewInject(R.id.rl_refresh_info)
	private RelativeLayout refreshLayout;

	// 以下是广告区域
	int refreshMode;
	@ViewInject(R.id.rl_banner_layout)
	RelativeLayout bannerLayout;
	@ViewInject(R.id.vp_banner)
	ViewPager bannerPager;
	@ViewInject(R.id.dot_linearlayout)
	private LinearLayout dotLayout;
	/**
	 * One indicator per real ad; the two wrap copies get no dot.
	 */
	private ImageView[] dots;
	private BannerTask bannerTask;
	private Timer bannerTimer;
	boolean isPaused;
	boolean hasListData = true;
	boolean hasBannerData = true;
	/**
	 * Written on the Timer thread as the pager's current item plus one, just before message 2 is
	 * posted.
	 */
	int currentPage = 0;
	/**
	 * With the scroll time added, the task period is 3000 + 800 = 3800 ms.
	 */
	private final int bannerDelayMs = 3000; // 广告轮播延迟
	private final int scrollDurationMs = 800; // 广告轮播时间
	/**
	 * Index i holds the URL of ad i, without the wrap copies.
	 */
	String[] pictureUrls;
	/**
	 * Set at the end of setupBanner. The retry tap asks for the ads again only while this is false.
	 */
	boolean bannerReady = false;

	/**
	 * Holds n + 2 views: a copy of the last ad, ads 0 to n-1, then a copy of the first ad.
	 */
	ArrayList<View> bannerViews = new ArrayList<View>(); // 广告内容
	ArrayList<SpreadListBean.CommunList> communList = new ArrayList<SpreadListBean.CommunList>();
	ArrayList<BannerBean.AdvertList> advertList = new ArrayList<BannerBean.AdvertList>();

	@SuppressLint("HandlerLeak")
	private Handler bannerHandler = new SpreadPagerHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflateRootView(inflater, container, R.layout.fragment_spread_list_new);
		ViewUtils.inject(this, rootView);

		refreshLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retry: rebuilds the list, asks for it (and for ads not yet shown) again and hides
				// both content layouts until results arrive.
				initListView();
				requestCommunList();
				if (!bannerReady) {
					requestAdverts();
				}
				noInfoLayout.setVisibility(View.GONE);
				hasInfoLayout.setVisibility(View.GONE);
			}
		});

		// 请求服务器获取传播列表
		requestCommunList();
		// 请求服务器获取轮播广告
		requestAdverts();
		return rootView;
	}

	/**
	 * An empty ad list does nothing, so the banner is not set up and bannerReady stays false.
	 */
	final void loadBanner() {
		if (advertList.size() > 0) {
			bannerViews.clear();
			pictureUrls = new String[advertList.size()];
			for (int i = 0; i < advertList.size(); i++) {
				pictureUrls[i] = advertList.get(i).getPic_url();
			}
			// 把第一个广告和最后一个广告换成最后一个和第一个
			for (int i = 0; i < advertList.size() + 2; i++) {
				ImageView imageview = new ImageView(activity);
				imageview.setScaleType(ImageView.ScaleType.FIT_XY);

				if (i == 0) {
					if (!TextUtils.isEmpty(pictureUrls[pictureUrls.length - 1]))
						ImageLoader.getInstance().displayImage(pictureUrls[pictureUrls.length - 1], imageview);
					else {
						// An empty URL gets the loading_fail background instead of an image.
						imageview.setBackgroundResource(R.drawable.loading_fail);
					}

				} else if (i == pictureUrls.length + 1) {
					if (!TextUtils.isEmpty(pictureUrls[0]))
						ImageLoader.getInstance().displayImage(pictureUrls[0], imageview);
					else {
						imageview.setBackgroundResource(R.drawable.loading_fail);
					}

				} else {
					if (!TextUtils.isEmpty(pictureUrls[i - 1])) {
						BitmapUtilsHelper.getBitmapUtils().display(imageview, pictureUrls[i - 1]);
						ImageLoader.getInstance().displayImage(pictureUrls[i - 1], imageview);
					} else {
						imageview.setBackgroundResource(R.drawable.loading_fail);
					}

				}

				bannerViews.add(imageview);
				// Each click listener captures its own index, since i keeps changing.
				final int position = i;
				imageview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Fast repeat taps are ignored.
						if (!FastClickChecker.isFastClick()) {
							// A tap opens AdsWebViewActivity only when the ad this view shows (the
							// last one for view 0, the first one for view n+1, otherwise
							// position-1) has a linked_url that is neither null nor empty.
							if (!((position == 0) && (advertList.get(advertList.size() - 1).getLinked_url() == null || advertList.get(advertList.size() - 1).getLinked_url().equals("")))
									&& !((position == pictureUrls.length + 1) && (advertList.get(0).getLinked_url() == null || advertList.get(0).getLinked_url().equals("")))
									&& !((position != 0 && position != pictureUrls.length + 1) && (advertList.get(position - 1).getLinked_url() == null || advertList.get(position - 1).getLinked_url().equals("")))) {
								Intent intent = new Intent(activity, AdsWebViewActivity.class);
								if (position == 0) {
									intent.putExtra("news_url", advertList.get(advertList.size() - 1).getLinked_url());
								} else if (position == pictureUrls.length + 1) {
									intent.putExtra("news_url", advertList.get(0).getLinked_url());
								} else {
									intent.putExtra("news_url", advertList.get(position - 1).getLinked_url());
								}

								startActivity(intent);

							}
						}
					}
				});
			}
			setupBanner();
			// Item 1 is the first real ad, so the pager starts after the front wrap copy.
			bannerPager.setCurrentItem(1);
			startAutoScroll();
		}
	}

	private void setupBanner() {
		bannerPager.setAdapter(new SpreadBannerPagerAdapter(this));
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		// This runs only from loadBanner with at least one ad, so dots[0] below exists.
		dots = new ImageView[advertList.size()];
		dotLayout.removeAllViews();
		for (int i = 0; i < advertList.size(); i++) {
			dots[i] = new ImageView(activity);
			dots[i].setBackgroundResource(R.drawable.point_07);
			dotLayout.addView(dots[i]);

			dots[i].setTag(i);
		}

		dots[0].setBackgroundResource(R.drawable.point_select);
		// This adapter, over bannerViews, is the one the pager keeps.
		bannerPager.setAdapter(new BannerPagerAdapter(bannerViews));
		// After this the retry tap no longer asks for ads.
		bannerReady = true;
	}

	final void selectDot(int id) {
		// The pager index is reduced modulo the ad count: with 3 dots, id 4 selects dot 1.
		int dotId = id % (dots.length);
		for (int i = 0; i < dots.length; i++) {
			dots[dotId].setBackgroundResource(R.drawable.point_select);
			if (dotId != i) {
				dots[i].setBackgroundResource(R.drawable.point_07);
			}
		}
	}

	/**
	 * Runs on the Timer's thread; it only reads the pager and hands the page change to
	 * bannerHandler as message 2.
	 */
	class BannerTask extends TimerTask {
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 2;
			currentPage = bannerPager.getCurrentItem();
			currentPage++;
			bannerHandler.sendMessage(msg);
		}
	}

	public void startAutoScroll() {
		// The old timer is stopped first, so repeated starts never leave two timers running.
		stopAutoScroll();
		bannerTimer = new Timer();
		if (bannerTask != null) {
			bannerTask.cancel();
		}
		// A TimerTask cannot be scheduled twice, so each start makes a new one.
		bannerTask = new BannerTask();
		// The first tick comes after 3000 ms and each later one 3800 ms after it.
		bannerTimer.schedule(bannerTask, bannerDelayMs, bannerDelayMs + scrollDurationMs);
	}

	public void stopAutoScroll() {
		if (bannerTimer != null) {
			bannerTimer.cancel();
			// A cancelled Timer cannot be reused, so the field is cleared and startAutoScroll
			// makes a new one.
			bannerTimer = null;
		}
	}

	/**
	 * The banner timer ends with the views; a new view asks for the ads again and restarts it.
	 */
	@Override
	public void onDestroyView() {
		stopAutoScroll();
		super.onDestroyView();
	}

	/**
	 * Each call builds a new adapter over the shared communList and ends any running
	 * pull-to-refresh.
	 */
	final void initListView() {
		pullToRefreshListView.setOnRefreshListener(new SpreadRefreshListener(this));
		listView = pullToRefreshListView.getmListView();
		listAdapter = new SpreadListAdapter2(activity, communList);
		listView.setAdapter(listAdapter);
		// The row, photo and button taps each get a listener bound to this fragment.
		listView.setOnItemClickListener(new SpreadItemClickListener(this));

		listAdapter.setPhotoClickListener(new SpreadDetailOpenListener(this));
		listAdapter.setButtonClickListener(new SpreadDetailOpenAltListener(this));
		listAdapter.notifyDataSetChanged();
		pullToRefreshListView.onRefreshComplete();
	}

	final void requestCommunList() {
		// 显示刷新界面
		activity.showLoading();
		String url = "http://charity.example/app/commun/queryCommunInfo.do";
		Logger.i(tag, "获取传播列表接口 = " + url);
		HttpUtils httpUtils = new HttpUtils();
		// 发送post请求
		httpUtils.send(HttpRequest.HttpMethod.POST, url, new SpreadListCallback(this));
	}

	final void requestAdverts() {
		activity.showLoading();
		String url = "http://charity.example/app/advert/selectAdImgList.do";
		Logger.i(tag, "广告图片信息查询接口 = " + url);
		HttpUtils httpUtils = new HttpUtils();
		// 发送post请求
		httpUtils.send(HttpRequest.HttpMethod.POST, url, new BannerDataCallback(this));
	}

	@Override
	public void onResume() {
		// 判断是否已经有用户分享过
		if (preferences.getBoolean("isShareSuccess", false)) {
			requestCommunList();
			editor.putBoolean("isShareSuccess", false);
			editor.commit();
		}
		super.onResume();
	}
}
