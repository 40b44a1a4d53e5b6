/*
 * Forwards each share outcome to ShareContentFragment's messageHandler as a message code: 0 for
 * completed, 1 for error, -1 for cancelled. The fragment reacts through its handler instead of
 * inside these callbacks.
 */
package com.pellevel.qizhijijin.module.spread.fragment;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * 分享操作回调监听
 *
 */
class ShareActionListener implements PlatformActionListener {
    final ShareContentFragment shareFragment;

    ShareActionListener(ShareContentFragment fragment) {
        shareFragment = fragment;
    }

    @Override
    public void onError(Platform platform, int i, Throwable t) {
        System.out.println("error="+t.toString());
        // Each callback builds a new Message because a Message object cannot be queued twice.
        Message msg = new Message();
        msg.what = 1;
        shareFragment.messageHandler.sendMessage(msg);
    }

    @Override
    public void onComplete(Platform plat, int action,
                           HashMap<String, Object> res) {
        Message msg = new Message();
        msg.what = 0;
        shareFragment.messageHandler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = -1;
        shareFragment.messageHandler.sendMessage(msg);
    }

}
