/*
 * Receives the achievement list response for the fragment passed to the constructor and writes
 * straight into that fragment's fields and views. A reply with respCode "1000" and a non-empty
 * list replaces the fragment's list, shows the data layout, sets dataLoaded and calls setupList.
 * An empty list, any other code, or a transport failure shows the empty layout only while
 * dataLoaded is still false, so a list loaded earlier stays on screen after a failed refresh.
 * Every path ends the pull-to-refresh and hides the loading indicator.
 */
package com.pellevel.qizhijijin.module.achievement.fragment;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pellevel.qizhijijin.bean.AchievementsListBean;
import com.pellevel.qizhijijin.utils.BitmapUtilsHelper;
import com.pellevel.qizhijijin.utils.Logger;
import com.pellevel.qizhijijin.view.MyAlertDialog;

class AchievementListCallback extends RequestCallBack<String> {

  AchievementListCallback(AchievementListNewNewFragment fragment) {
    this.fragment = fragment;
  }

  final AchievementListNewNewFragment fragment;

  @Override
  public void onLoading(long total, long current, boolean isUploading) {

  }

  @Override
  public void onSuccess(ResponseInfo<String> info) {
    // result is null when parsing fails, and the null checks below send that case to the error
    // branch.
    AchievementsListBean result = BitmapUtilsHelper.fromJson(info.result, AchievementsListBean.class);
    if (result != null && result.getRespCode() != null && "1000".equals(result.getRespCode())) {
      if (result.getAchieveList() != null && !result.getAchieveList().isEmpty()) {

        fragment.activity.hideLoading();

        if (fragment.pullToRefreshList != null) {
          fragment.pullToRefreshList.onRefreshComplete();
        }

        // Clearing before addAll makes a refresh replace the list instead of appending a second
        // copy of the same entries.
        fragment.achieveList.clear();
        fragment.hasInfoLayout.setVisibility(View.VISIBLE);
        fragment.noInfoLayout.setVisibility(View.GONE);
        fragment.achieveList.addAll(result.getAchieveList());
        fragment.dataLoaded = true;
        fragment.setupList();

      } else {
        Logger.v("AchievementListNewFragment", "No Data!");
        if (!fragment.dataLoaded) {
          fragment.hasInfoLayout.setVisibility(View.GONE);
          fragment.noInfoLayout.setVisibility(View.VISIBLE);
        }
        if (fragment.pullToRefreshList != null) {
          fragment.pullToRefreshList.onRefreshComplete();
        }
        fragment.activity.hideLoading();
      }

    } else {
      Logger.v("AchievementListNewFragment", "服务器忙，请稍后再试！");
      // The dialog appears only when the server sent a remark, so a null result gets no dialog.
      if (result != null && result.getRemark() != null) {
        new MyAlertDialog(fragment.getActivity(), "提示", result.getRemark(), "知道了");
      }
      if (!fragment.dataLoaded) {
        fragment.hasInfoLayout.setVisibility(View.GONE);
        fragment.noInfoLayout.setVisibility(View.VISIBLE);
      }
      if (fragment.pullToRefreshList != null) {
        fragment.pullToRefreshList.onRefreshComplete();
      }
      fragment.activity.hideLoading();
    }
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onFailure(HttpException error, String msg) {
    Logger.v("AchievementListNewFragment", "xUtils请求失败");
    if (!fragment.dataLoaded) {
      fragment.hasInfoLayout.setVisibility(View.GONE);
      fragment.noInfoLayout.setVisibility(View.VISIBLE);
    }
    if (fragment.pullToRefreshList != null) {
      fragment.pullToRefreshList.onRefreshComplete();
    }
    fragment.activity.hideLoading();
  }
}
