/*
 * Handles the advert request's response for SpreadListNewFragment. On success it fills the
 * fragment's advertList, shows the banner area and starts the banner. Otherwise it hides the
 * banner area. It shares the hasBannerData and hasListData flags with SpreadListCallback: each
 * callback sets its own flag and switches to the empty layout only when both are false, so the
 * page empties only if neither request produced content. Every outcome hides the activity's
 * loading indicator.
 */
package com.pellevel.qizhijijin.module.spread.fragment;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pellevel.qizhijijin.bean.BannerBean;
import com.pellevel.qizhijijin.utils.BitmapUtilsHelper;
import com.pellevel.qizhijijin.utils.Logger;

/**
 * 获取广告列表
 *
 */

class BannerDataCallback extends RequestCallBack<String> {
    /**
     * Loads advertList and sets hasBannerData, which SpreadListCallback reads before showing the
     * empty layout.
     */
    final SpreadListNewFragment spreadFragment;

    BannerDataCallback(SpreadListNewFragment fragment) {
        spreadFragment = fragment;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.i("SpreadListNewFragment",
                "result=" + responseInfo.result);
        BannerBean bannerBean = BitmapUtilsHelper.fromJson(responseInfo.result,
                BannerBean.class);
        // Success needs a parsed bean whose response code is exactly "1000". A null bean, a null
        // code or any other code goes to the failure branch.
        if (bannerBean != null && bannerBean.getRespCode() != null && "1000".equals(bannerBean.getRespCode())) {
            if (bannerBean.getAdvertList() != null && !bannerBean.getAdvertList().isEmpty()) {
                spreadFragment.activity.hideLoading();
                // Clearing before addAll makes a repeated request replace the adverts instead of
                // appending to them, and loadBanner runs only after advertList holds the new
                // items.
                spreadFragment.advertList.clear();
                spreadFragment.hasInfoLayout.setVisibility(View.VISIBLE);
                spreadFragment.bannerLayout.setVisibility(View.VISIBLE);
                spreadFragment.noInfoLayout.setVisibility(View.GONE);
                spreadFragment.advertList.addAll(bannerBean.getAdvertList());
                // hasBannerData true keeps hasInfoLayout visible even if the list request returns
                // nothing.
                spreadFragment.hasBannerData = true;
                spreadFragment.loadBanner();

            } else {
                Logger.v("SpreadListNewFragment", "No Data!");
                // The banner area is hidden. The whole page switches to the empty layout only if
                // hasListData is also false.
                spreadFragment.hasBannerData = false;
                spreadFragment.bannerLayout.setVisibility(View.GONE);
                // hasBannerData was set false just above, so this test reduces to !hasListData.
                if (!spreadFragment.hasListData && !spreadFragment.hasBannerData) {
                    spreadFragment.hasInfoLayout.setVisibility(View.GONE);
                    spreadFragment.noInfoLayout.setVisibility(View.VISIBLE);
                }
                spreadFragment.activity.hideLoading();
            }
        } else {
            // Fail
            Logger.v("SpreadListNewFragment", "服务器忙，请稍后再试！");
            spreadFragment.hasBannerData = false;
            spreadFragment.bannerLayout.setVisibility(View.GONE);
            if (!spreadFragment.hasListData && !spreadFragment.hasBannerData) {
                spreadFragment.hasInfoLayout.setVisibility(View.GONE);
                spreadFragment.noInfoLayout.setVisibility(View.VISIBLE);
            }
            spreadFragment.activity.hideLoading();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.v("SpreadListNewFragment", "xUtils请求失败");
        spreadFragment.activity.hideLoading();
        spreadFragment.hasBannerData = false;
        if (!spreadFragment.hasListData && !spreadFragment.hasBannerData) {
            spreadFragment.hasInfoLayout.setVisibility(View.GONE);
            spreadFragment.noInfoLayout.setVisibility(View.VISIBLE);
        }
        // onFailure also ends the pull-to-refresh animation. The null check lets this run when the
        // fragment has no pull-to-refresh view.
        if (spreadFragment.pullToRefreshListView != null) {
            spreadFragment.pullToRefreshListView.onRefreshComplete();
        }
    }
}
