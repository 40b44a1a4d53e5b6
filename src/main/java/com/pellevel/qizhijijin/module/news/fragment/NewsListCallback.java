/*
 * Handles the reply to the news list request from NewsListNewFragment.loadNewsList and writes into
 * that fragment's fields. Only a reply that parses to a NewsListBean with code "1000" and a
 * non-empty information list replaces newsList and rebuilds the list through setupListView. Every
 * outcome ends the pull-to-refresh animation and hides the activity's loading indicator. On any
 * other outcome hasNewsData becomes false, and the "no info" layout is shown only if hasBannerData
 * is false too. Because hasBannerData starts true, a news failure that arrives before the banner
 * reply leaves the layouts as they were.
 */
package com.pellevel.qizhijijin.module.news.fragment;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pellevel.qizhijijin.bean.NewsListBean;
import com.pellevel.qizhijijin.utils.BitmapUtilsHelper;
import com.pellevel.qizhijijin.utils.Logger;
import com.pellevel.qizhijijin.view.MyAlertDialog;

class NewsListCallback extends RequestCallBack<String> {
    final NewsListNewFragment fragment;

    NewsListCallback(NewsListNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {}

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.i("NewsListFragment", "result=" + responseInfo.result);
        // A null parse result falls through to the server-error branch below.
        NewsListBean newsListBean = BitmapUtilsHelper.fromJson(responseInfo.result, NewsListBean.class);

        if (newsListBean != null && newsListBean.getRespCode() != null
                && "1000".equals(newsListBean.getRespCode())) {
            // 判断是否有数据
            if (newsListBean.getInformationList() != null && !newsListBean.getInformationList().isEmpty()) {
                // 隐藏菊花
                fragment.activity.hideLoading();
                // 隐藏刷新效果
                if (fragment.pullListView != null) {
                    fragment.pullListView.onRefreshComplete();
                }
                // 清空当前列表数据，刷新列表
                fragment.newsList.clear();
                fragment.hasInfoLayout.setVisibility(View.VISIBLE);
                fragment.noInfoLayout.setVisibility(View.GONE);
                // 加载新的数据
                fragment.newsList.addAll(newsListBean.getInformationList());
                // Marks news as present, so a later banner failure does not switch to the empty
                // layout.
                fragment.hasNewsData = true;
                // setupListView builds a new adapter over newsList each time, so the list shows
                // the items just added.
                fragment.setupListView();
            } else {
                Logger.v("NewsListFragment", "No Data!");
                fragment.hasNewsData = false;
                // hasNewsData is false at this point, so this test depends only on hasBannerData.
                // For example, if banners are shown, the info layout stays up with an empty list.
                if (!fragment.hasNewsData && !fragment.hasBannerData) {
                    fragment.hasInfoLayout.setVisibility(View.GONE);
                    fragment.noInfoLayout.setVisibility(View.VISIBLE);
                }
                // 隐藏刷新效果
                if (fragment.pullListView != null) {
                    fragment.pullListView.onRefreshComplete();
                }
                // 隐藏菊花
                fragment.activity.hideLoading();
            }
        } else {
            Logger.v("NewsListFragment", "服务器忙，请稍后再试！");
            if (newsListBean != null && newsListBean.getRemark() != null) {
                // The server's remark goes into a MyAlertDialog only when a bean was parsed and it
                // has a remark. A null parse or a missing remark produces no dialog.
                new MyAlertDialog(fragment.getActivity(), "提示", newsListBean.getRemark(), "知道了");
            }
            fragment.hasNewsData = false;
            if (!fragment.hasNewsData && !fragment.hasBannerData) {
                fragment.hasInfoLayout.setVisibility(View.GONE);
                fragment.noInfoLayout.setVisibility(View.VISIBLE);
            }
            // 隐藏刷新效果
            if (fragment.pullListView != null) {
                fragment.pullListView.onRefreshComplete();
            }
            // 隐藏菊花
            fragment.activity.hideLoading();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Only msg is logged. error is not inspected, so every kind of failure is handled the same
        // way.
        Logger.v("NewsListFragment", msg);
        fragment.hasNewsData = false;
        if (!fragment.hasNewsData && !fragment.hasBannerData) {
            fragment.hasInfoLayout.setVisibility(View.GONE);
            fragment.noInfoLayout.setVisibility(View.VISIBLE);
        }
        // 隐藏刷新效果
        if (fragment.pullListView != null) {
            fragment.pullListView.onRefreshComplete();
        }

        // 隐藏菊花
        fragment.activity.hideLoading();
    }
}
