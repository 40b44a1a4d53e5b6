/*
 * Finishes the share activity when the countdown ends, or earlier on any tick that finds
 * isShareSuccess_Detail true in the activity's preferences. It reaches the fragment, its countdown
 * and the activity through the ShareRelayCallback that created it.
 */
package com.pellevel.qizhijijin.module.spread.fragment;

import com.pellevel.qizhijijin.utils.CountDownHelper;

/**
 * 转发后判断是否转发成功
 */
class ShareTimerListener implements CountDownHelper.OnCountDownListener {
    final ShareRelayCallback relayCallback;

    ShareTimerListener(ShareRelayCallback callback) {
        relayCallback = callback;
    }

    @Override
    public void onTick(String secondsLeft) {

        System.out.println("isShareSuccess_Detail---"+relayCallback.shareFragment.activity.mSharedPreferences.getBoolean("isShareSuccess_Detail", false));

        if (relayCallback.shareFragment.activity.mSharedPreferences.getBoolean("isShareSuccess_Detail", false)) {
            // Cancelling before finish stops further ticks from running against a finishing
            // activity.
            relayCallback.shareFragment.countDownHelper.cancel();
            relayCallback.shareFragment.activity.finish();
        }
    }

    @Override
    public void onFinish() {
        relayCallback.shareFragment.countDownHelper.cancel();
        relayCallback.shareFragment.activity.finish();
    }
}
