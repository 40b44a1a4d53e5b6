/*
 * Handles the community-list response for SpreadListNewFragment. On code "1000" with items it
 * replaces communList, shows the content layout and calls initListView. Otherwise it clears
 * hasListData and shows the empty layout only if hasBannerData is also false, so a banner from
 * BannerDataCallback keeps the page visible. Every path ends the pull-to-refresh animation and
 * hides loading.
 */
package com.pellevel.qizhijijin.module.spread.fragment;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pellevel.qizhijijin.bean.SpreadListBean;
import com.pellevel.qizhijijin.utils.BitmapUtilsHelper;
import com.pellevel.qizhijijin.utils.Logger;
import com.pellevel.qizhijijin.view.MyAlertDialog;

/**
 * 获取朋圈列表
 */

class SpreadListCallback extends RequestCallBack<String> {
    final SpreadListNewFragment spreadFragment;

    SpreadListCallback(SpreadListNewFragment fragment) {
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
        SpreadListBean spreadListBean = BitmapUtilsHelper.fromJson(responseInfo.result,
                SpreadListBean.class);
        // The same "1000" rule applies as for adverts. A null bean or null code counts as failure.
        if (spreadListBean != null && spreadListBean.getRespCode() != null && "1000".equals(spreadListBean.getRespCode())) {
            if (spreadListBean.getCommunList() != null && !spreadListBean.getCommunList().isEmpty()) {
                spreadFragment.activity.hideLoading();
                // The null check lets this callback run when the fragment has no pull-to-refresh
                // view.
                if (spreadFragment.pullToRefreshListView != null) {
                    spreadFragment.pullToRefreshListView.onRefreshComplete();
                }
                // Clearing before addAll makes a refresh replace the rows instead of duplicating
                // them.
                spreadFragment.communList.clear();
                spreadFragment.hasInfoLayout.setVisibility(View.VISIBLE);
                spreadFragment.noInfoLayout.setVisibility(View.GONE);
                spreadFragment.communList.addAll(spreadListBean.getCommunList());
                // hasListData true tells BannerDataCallback that list content is shown, so a missing
                // banner must not switch to the empty layout.
                spreadFragment.hasListData = true;
                // initListView runs only after communList holds the new items.
                spreadFragment.initListView();
            } else {
                Logger.v("SpreadListNewFragment", "No Data!");
                // With hasListData forced false, the check below depends only on hasBannerData: the
                // empty layout appears only if no banner is showing either.
                spreadFragment.hasListData = false;
                if (!spreadFragment.hasListData && !spreadFragment.hasBannerData) {
                    spreadFragment.hasInfoLayout.setVisibility(View.GONE);
                    spreadFragment.noInfoLayout.setVisibility(View.VISIBLE);
                }
                if (spreadFragment.pullToRefreshListView != null) {
                    spreadFragment.pullToRefreshListView.onRefreshComplete();
                }
                spreadFragment.activity.hideLoading();
            }
        } else {
            // Fail
            Logger.v("SpreadListNewFragment", "服务器忙，请稍后再试！");
            // A failed response that carries a remark gets a MyAlertDialog with the server's text.
            // A null bean or a null remark is only logged.
            if (spreadListBean != null && spreadListBean.getRemark() != null) {
                new MyAlertDialog(spreadFragment.getActivity(), "提示", spreadListBean.getRemark(), "知道了");
            }
            spreadFragment.hasListData = false;
            // hasListData was just forced false, so this depends only on hasBannerData.
            if (!spreadFragment.hasListData && !spreadFragment.hasBannerData) {
                spreadFragment.hasInfoLayout.setVisibility(View.GONE);
                spreadFragment.noInfoLayout.setVisibility(View.VISIBLE);
            }
            if (spreadFragment.pullToRefreshListView != null) {
                spreadFragment.pullToRefreshListView.onRefreshComplete();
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
        // A network failure follows the same empty-layout rule as an empty or rejected response.
        spreadFragment.hasListData = false;
        if (!spreadFragment.hasListData && !spreadFragment.hasBannerData) {
            spreadFragment.hasInfoLayout.setVisibility(View.GONE);
            spreadFragment.noInfoLayout.setVisibility(View.VISIBLE);
        }
        if (spreadFragment.pullToRefreshListView != null) {
            spreadFragment.pullToRefreshListView.onRefreshComplete();
        }
    }
}
