/*
 * Turns share outcome codes into toasts on the share fragment's activity: what 0 is success and
 * also calls onShareSuccess, 1 is failure, and -1 is a cancel. Other codes are ignored.
 */
package com.pellevel.qizhijijin.module.spread.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ShareResultHandler extends Handler {
	final ShareContentFragment fragment;

	ShareResultHandler(ShareContentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			/** 分享成功 **/
			Toast.makeText(fragment.activity, "分享成功!", Toast.LENGTH_SHORT).show();
			fragment.onShareSuccess();
			break;
		case 1:
			/** 分享失败 **/
			Toast.makeText(fragment.activity, "分享失败!", Toast.LENGTH_SHORT).show();
			break;
		case -1:
			/** 分享取消 **/
			Toast.makeText(fragment.activity, "分享取消!", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
