/*
 * Builds the news tab: a looping banner carousel above a pull-to-refresh news list. Both are
 * filled by two independent POST requests, and their callbacks, BannerCallback and
 * NewsListCallback, write back into this fragment's package-visible fields. hasNewsData and
 * hasBannerData together decide whether hasInfoLayout or noInfoLayout is shown. A java.util.Timer
 * drives the carousel: its task posts to bannerHandler, and BannerPageChangeListener pauses it
 * during drags and wraps at the padded ends.
 */
package com.pellevel.qizhijijin.module.news.fragment;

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
import com.pellevel.qizhijijin.adapter.NewsListNewNewAdapter;
import com.pellevel.qizhijijin.bean.BannerBean;
import com.pellevel.qizhijijin.bean.NewsListBean;
import com.pellevel.qizhijijin.module.other.activity.AdsWebViewActivity;
import com.pellevel.qizhijijin.module.other.fragment.BaseFragment;
import com.pellevel.qizhijijin.utils.FastClickChecker;
import com.pellevel.qizhijijin.utils.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.stay.pull.lib.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能：资讯列表
 */
public class NewsListNewFragment extends BaseFragment{
    protected ListView listView;
    @ViewInject(R.id.ll_spread_has_info)
	LinearLayout hasInfoLayout;
    @ViewInject(R.id.rl_spread_no_info)
	RelativeLayout noInfoLayout;
    @ViewInject(R.id.rl_refresh_info)
    private RelativeLayout refreshLayout;
    // 下拉刷新列表
    @ViewInject(R.id.lv_news)
    PullToRefreshListView pullListView;
    /**
     * NewsRefreshListener copies this from PullToRefreshBase.currentMode. Only the value 1
     * triggers a reload.
     */
    int refreshMode;
    private NewsListNewNewAdapter newsAdapter;
    // 轮播图部分
	@ViewInject(R.id.rl_banner_layout)
    RelativeLayout bannerLayout;
	@ViewInject(R.id.vp_banner)
	ViewPager bannerPager;
	@ViewInject(R.id.dot_linearlayout)
	private LinearLayout dotLayout;
	/**
	 * One dot per banner, rebuilt in initBannerPager. selectDot needs this array to be non-null
	 * and non-empty.
	 */
	private ImageView[] dots ;
	// 自动轮播
	private BannerTimerTask bannerTask; 
	private Timer bannerTimer;
	/**
	 * True from the start of a finger drag until the pager settles, so only the idle state after a
	 * user drag restarts the timer.
	 */
	boolean isUserDragging;
	// 类标识
	private final String logTag = "NewsListFragment";
	// 是否有资讯数据
	boolean hasNewsData = false;
	/**
	 * Starts true, so a news failure that arrives before the banner reply does not yet switch to
	 * the empty layout.
	 */
	boolean hasBannerData = true;
	// 资讯列表对象
	ArrayList<NewsListBean.InformationList> newsList = new ArrayList<NewsListBean.InformationList>();
	// 当前轮播图位置
	int bannerIndex = 0;
	// 轮播图片地址
	String[] picUrls;
	// 轮播图延迟
	private final int bannerDelay = 3000;
	// 轮播图轮询播放的时间间隔
	private final int bannerInterval = 800;
	// 轮播图是否已显示
	boolean bannersShown = false;
	// 轮播图片
	ArrayList<View> bannerViews = new ArrayList<View>();
	// 轮播列表对象
	ArrayList<BannerBean.AdvertList> bannerList = new ArrayList<BannerBean.AdvertList>();
	/**
	 * The handler is created together with the fragment, so handleMessage runs on that thread's
	 * looper. That lets the timer thread move the pager through it.
	 */
	@SuppressLint("HandlerLeak")
    private Handler bannerHandler = new BannerHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflateRootView(inflater, container, R.layout.fragment_news_list_new);
		ViewUtils.inject(this, rootView);
		// 刷新情况
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Banners are requested again only if the carousel was never built. Once shown,
                // they are kept.
                loadNewsList();
                if (!bannersShown) {
                    loadBanners();
                }
                // Both layouts are hidden while the requests run. The callbacks decide which one
                // comes back.
                noInfoLayout.setVisibility(View.GONE);
                hasInfoLayout.setVisibility(View.GONE);
            }
        });
		// Both requests start every time the view is created, so a recreated view reloads the
		// banners and restarts the carousel.
		loadNewsList();
		loadBanners();
		return rootView;
	}
	
	/**
     * 功能：填充轮播图片容器 
     */
	final void fillBannerViews() {
		// With no banners nothing is rebuilt, and the previous pages remain.
		if (bannerList.size() > 0) {
			bannerViews.clear();
			picUrls = new String[bannerList.size()];
			for (int i = 0; i < bannerList.size(); i++) {
				picUrls[i] = bannerList.get(i).getPic_url();
			}
			// Builds n + 2 pages: page 0 shows the last picture, page n + 1 shows the first, and
			// pages 1..n show pictures 0..n-1. With 3 banners, pages 0..4 show pictures 2, 0, 1,
			// 2, 0.
			for (int i = 0; i < bannerList.size() + 2; i++) {
				ImageView imgView = new ImageView(activity);
				imgView.setScaleType(ImageView.ScaleType.FIT_XY);
				if (i == 0) {
					// 第一个添加的图片为最后一个图片标识
					if (!TextUtils.isEmpty(picUrls[picUrls.length - 1])) {
						ImageLoader.getInstance().displayImage((picUrls[picUrls.length - 1]), imgView);
					} else {
						// An empty picture URL gets the load-failure drawable instead of an image
						// request.
						imgView.setBackgroundResource(R.drawable.loading_fail);
					}
				} else if (i == (picUrls.length + 1)) {
					// 如果为最后一个添加图片，则为第一个图的图片标识
					if (!TextUtils.isEmpty(picUrls[0])) {
						ImageLoader.getInstance().displayImage((picUrls[0]), imgView);
					} else {
						imgView.setBackgroundResource(R.drawable.loading_fail);
					}
				} else {
					// 其他情况直接添加图片
					if (!TextUtils.isEmpty(picUrls[i - 1])) {
						ImageLoader.getInstance().displayImage((picUrls[i - 1]), imgView);
					} else {
						imgView.setBackgroundResource(R.drawable.loading_fail);
					}
				}
				bannerViews.add(imgView);
				// The captured page index is mapped back to a banner on click, the same way its
				// picture was chosen: 0 maps to the last banner, n + 1 to the first, and any other
				// page to index minus one.
				final int position = i;
				imgView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Rapid repeat taps are ignored. A banner whose linked URL is null or
						// empty does nothing when tapped.
						if (!FastClickChecker.isFastClick()) {
						    // 最后一张图片
						    if (position == 0 && (bannerList.get(bannerList.size() - 1).getLinked_url() == null 
						            || bannerList.get(bannerList.size() - 1).getLinked_url().equals(""))) {
						      return;
						        // 第一张图片
						    } else if (position == picUrls.length + 1 && (bannerList.get(0).getLinked_url() == null 
                                    || bannerList.get(0).getLinked_url().equals(""))) {
						      return;
						    } else if (position != 0 && position != picUrls.length + 1
						            && (bannerList.get(position - 1).getLinked_url() == null 
						            || bannerList.get(position - 1).getLinked_url().equals(""))) {
                              return;
                            }
							// The linked URL goes to AdsWebViewActivity under "news_url".
							Intent detailsIntent = new Intent(activity, AdsWebViewActivity.class);
							// 最后一张图片
							if (position == 0) {
								detailsIntent.putExtra("news_url", bannerList.get(bannerList.size() - 1).getLinked_url());
								// 第一张图片
							} else if (position == picUrls.length + 1) {
								detailsIntent.putExtra("news_url", bannerList.get(0).getLinked_url());
							} else {
								detailsIntent.putExtra("news_url", bannerList.get(position - 1).getLinked_url());
							}
							startActivity(detailsIntent);
						}
					}
				});
			}
			initBannerPager();
			// The pager starts on page 1, the first real banner, so the wrap page at 0 can be
			// reached by swiping back.
			bannerPager.setCurrentItem(1);
			// startBannerTimer cancels any earlier timer first, so repeated fills leave only one
			// timer running.
			startBannerTimer();
		}
	}
	
	/**
     * 功能：初始化轮播图片页面 
     */
	private void initBannerPager() {
		bannerPager.setAdapter(new BannerLoopPagerAdapter(this));
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		dots = new ImageView[bannerList.size()];
		dotLayout.removeAllViews();
		for(int i=0; i < bannerList.size();i++){
			dots[i] = new ImageView(activity);
			
			dots[i].setBackgroundResource(R.drawable.point_07);
			dotLayout.addView(dots[i]);
			dots[i].setTag(i);
		}
		// fillBannerViews only calls this with a non-empty bannerList, so dots[0] exists.
		dots[0].setBackgroundResource(R.drawable.point_select); 
		// This adapter replaces the BannerLoopPagerAdapter set above and serves the same
		// bannerViews list.
		bannerPager.setAdapter(new com.pellevel.qizhijijin.adapter.BannerPagerAdapter(bannerViews));
		// Prevents the refresh click from requesting banners again.
		bannersShown = true;
	}
	
	/**
     * 功能：左右点切换
     * @param position 当前位置 
     */
	final void selectDot(int position) {
		// Wraps position into the dot range, then resets every other dot to the normal drawable.
		// For example, position 4 with 3 dots lights dot 1.
		int index = position  % dots.length;
		for(int i=0;i<dots.length;i++){
			dots[index].setBackgroundResource(R.drawable.point_select);
			if(index != i){
				dots[i].setBackgroundResource(R.drawable.point_07);
			}
		}
	}
	
	/**
	 * Always tears down the previous timer and task before scheduling a new one, so repeated calls
	 * leave exactly one task running.
	 */
	public void startBannerTimer() {
		stopBannerTimer();
		bannerTimer = new Timer();
		if(bannerTask != null) {
			bannerTask.cancel();
		}
		bannerTask =  new BannerTimerTask();
		// The first advance comes after 3000 ms and later ones every 3800 ms, which is bannerDelay
		// plus bannerInterval.
		bannerTimer.schedule(bannerTask, bannerDelay, bannerDelay + bannerInterval);
	}
	
	public void stopBannerTimer() {
		if(bannerTimer != null){
			// A cancelled Timer cannot be reused, so the reference is dropped and startBannerTimer
			// creates a new one.
			bannerTimer.cancel();
			bannerTimer = null;
		}
	}

	/**
     * 功能：视图销毁时停止轮播（重建视图时重新请求轮播图并启动）
     */
	@Override
	public void onDestroyView() {
		// Stops the timer so no task posts page changes after the view is gone.
		stopBannerTimer();
		super.onDestroyView();
	}
	
	/**
	 * Runs after each successful news reply. It re-attaches the refresh listener and the item
	 * click listener, and sets a fresh adapter over newsList.
	 */
	final void setupListView() {
	    pullListView.setOnRefreshListener(new NewsRefreshListener(this));
	    listView = pullListView.getmListView(); 
	    newsAdapter = new NewsListNewNewAdapter(activity, newsList);
		listView.setAdapter(newsAdapter);
		listView.setOnItemClickListener(new NewsItemClickListener(this));
	}
	
	/**
     * 功能：获取资讯列表
     */
	final void loadNewsList() {
	    // Shows the activity-wide loading indicator. NewsListCallback hides it on every path.
	    activity.showLoading();
	    String url = "http://fund.example/app/information/queryInformaList.do";
        Logger.i(logTag, "获取资讯接口 = " + url);
        HttpUtils httpUtils = new HttpUtils();
		// A new HttpUtils is created for each call, and the request is sent without parameters.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, 
				new NewsListCallback(this));
	}
	
	/**
     * 功能：获取轮播图片列表
     */
	final void loadBanners() {
	    // Also shows the loading indicator. BannerCallback hides it on every path.
	    activity.showLoading();
	    String url = "http://fund.example/app/advert/queryAdImgList.do";
        Logger.i(logTag, "广告图片信息查询接口 = " + url);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, 
                new BannerCallback(this));
	}
	
	/**
     * 功能：轮播计时器
     */
	class BannerTimerTask extends TimerTask {
		/**
		 * Runs on the timer thread. It reads the current page, targets the next one, and hands it
		 * to bannerHandler through bannerIndex and message 2. The next page can be the wrap page n
		 * + 1, which BannerPageChangeListener then turns into page 1.
		 */
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 2;
			bannerIndex = bannerPager.getCurrentItem();
			bannerIndex = bannerIndex + 1;
			bannerHandler.sendMessage(msg);
		}
	}
}
