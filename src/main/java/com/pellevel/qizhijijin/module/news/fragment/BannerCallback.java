/*
 * Handles the reply to the banner request that NewsListNewFragment.loadBanners sends, and writes
 * the result straight into that fragment's fields. A reply is used only when it parses to a
 * BannerBean whose code is "1000" and whose advert list is non-empty. In that case bannerList is
 * replaced and fillBannerViews builds the carousel. Every other outcome sets hasBannerData to
 * false. The "no info" layout is shown only when hasNewsData is also false, so this callback and
 * the news callback together decide which layout is visible.
 */
package com.pellevel.qizhijijin.module.news.fragment;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pellevel.qizhijijin.bean.BannerBean;
import com.pellevel.qizhijijin.utils.BitmapUtilsHelper;
import com.pellevel.qizhijijin.utils.Logger;

class BannerCallback extends RequestCallBack<String> {
    final NewsListNewFragment fragment;

    BannerCallback(NewsListNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {}

    @Override
    public void onLoading(long total, long current, boolean isUploading) {}

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.i("NewsListFragment", "广告图片信息查询result=" + responseInfo.result);
        // fromJson may return null. The null check below sends that case to the server-error
        // branch.
        BannerBean bannerBean = BitmapUtilsHelper.fromJson(responseInfo.result, BannerBean.class);
        // 判断是否有数据
        if (bannerBean != null && bannerBean.getRespCode() != null
                    && "1000".equals(bannerBean.getRespCode())) {
            if (bannerBean.getAdvertList() != null && !bannerBean.getAdvertList().isEmpty()) {
                // 隐藏菊花
                fragment.activity.hideLoading();
                // The list is cleared before adding, so a refresh replaces the previous banners
                // instead of appending to them. fillBannerViews sizes its pages and dots from this
                // list.
                fragment.bannerList.clear();
                fragment.hasInfoLayout.setVisibility(View.VISIBLE);
                fragment.bannerLayout.setVisibility(View.VISIBLE);
                fragment.noInfoLayout.setVisibility(View.GONE);
                // 加载新的数据
                fragment.bannerList.addAll(bannerBean.getAdvertList());
                // This is set before fillBannerViews, so a later news failure keeps the info
                // layout visible.
                fragment.hasBannerData = true;
                fragment.fillBannerViews();
            } else {
                Logger.v("NewsListFragment", "No Data!");
                fragment.hasBannerData = false;
                fragment.bannerLayout.setVisibility(View.GONE);
                // hasBannerData was just set to false, so this test depends only on hasNewsData.
                // For example, if news has already loaded, hasInfoLayout stays visible and only
                // the banner area is hidden.
                if (!fragment.hasNewsData && !fragment.hasBannerData) {
                    fragment.hasInfoLayout.setVisibility(View.GONE);
                    fragment.noInfoLayout.setVisibility(View.VISIBLE);
                }
                // 隐藏菊花
                fragment.activity.hideLoading();
            }
        } else {
            Logger.v("NewsListFragment", "服务器忙，请稍后再试！");
            fragment.hasBannerData = false;
            fragment.bannerLayout.setVisibility(View.GONE);
            if (!fragment.hasNewsData && !fragment.hasBannerData) {
                fragment.hasInfoLayout.setVisibility(View.GONE);
                fragment.noInfoLayout.setVisibility(View.VISIBLE);
            }
            fragment.activity.hideLoading();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.v("NewsListFragment", "xUtils请求失败");
        // 隐藏菊花
        fragment.activity.hideLoading();
        fragment.hasBannerData = false;
        if (!fragment.hasNewsData && !fragment.hasBannerData) {
            fragment.hasInfoLayout.setVisibility(View.GONE);
            fragment.noInfoLayout.setVisibility(View.VISIBLE);
        }
        // 隐藏刷新效果
        if (fragment.pullListView != null) {
            // The null check comes before ending the pull-to-refresh animation.
            // NewsRefreshListener reloads banners as well as news, so this callback can end that
            // animation too.
            fragment.pullListView.onRefreshComplete();
        }
    }
}
