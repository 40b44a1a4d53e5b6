/*
 * Handles the response of the relay-count update request. On code "1000" it writes two success
 * flags to the activity's preferences, hides loading and starts a CountDownHelper whose
 * ShareTimerListener finishes the activity. Any other response, and a network failure, only hide
 * loading and log.
 */
package com.pellevel.qizhijijin.module.spread.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pellevel.qizhijijin.bean.ModRelayNumBean;
import com.pellevel.qizhijijin.utils.BitmapUtilsHelper;
import com.pellevel.qizhijijin.utils.CountDownHelper;
import com.pellevel.qizhijijin.utils.Logger;

/**
 * 修改转发数接口回调
 *
 */
class ShareRelayCallback extends RequestCallBack<String> {
    final ShareContentFragment shareFragment;

    ShareRelayCallback(ShareContentFragment fragment) {
        shareFragment = fragment;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.i("ShareContentFragment", "result=" + responseInfo.result);
        ModRelayNumBean bean = BitmapUtilsHelper.fromJson(responseInfo.result,
                ModRelayNumBean.class);
        if (bean != null && bean.getRespCode() != null && "1000".equals(bean.getRespCode())) {
            // Success
            shareFragment.activity.mEditor.putBoolean("isShareSuccess", true);
            shareFragment.activity.mEditor.putBoolean("isShareSuccess_Detail", true);
            // commit() runs before the countdown starts, so any tick that reads the same
            // preferences sees the new values.
            shareFragment.activity.mEditor.commit();
            shareFragment.activity.hideLoading();

            // The countdown is stored on the fragment so ShareTimerListener can cancel it through
            // relayCallback.shareFragment.
            shareFragment.countDownHelper = new CountDownHelper(3 * 1000, 100);
            shareFragment.countDownHelper.setListener(new ShareTimerListener(this));
            shareFragment.countDownHelper.start();
        } else {
            // Fail
            Logger.v("ShareContentFragment", "服务器忙，请稍后再试！");
            shareFragment.activity.hideLoading();
        }
    }

    @Override
    public void onStart() {
        // The loading indicator is hidden as soon as the request starts, not when it ends.
        shareFragment.activity.hideLoading();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        shareFragment.activity.hideLoading();
        Logger.v("shareContentFragment", "xUtils请求失败");
    }
}
