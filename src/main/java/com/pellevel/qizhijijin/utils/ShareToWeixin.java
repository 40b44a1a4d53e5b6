/*
 * Shares a web-page link to a WeChat chat or to the timeline through the WeChat SDK, for an
 * Activity passed to create(). The constructor builds the API and registers it with the app id
 * from StaticField. share() picks the scene from AppName, builds a message from the bean with the
 * app icon as a PNG thumbnail, and sends it. Each failed check writes a status to the shared
 * StaticField.shareStatus and finishes the Activity, so the outcome is read from that field.
 */
package com.pellevel.qizhijijin.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.bean.GetDisseminationsBean;
import com.pellevel.qizhijijin.field.StaticField;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class ShareToWeixin implements IWXAPIEventHandler {

	private IWXAPI api;
	private Activity activity;

	private ShareToWeixin(Activity activity) {
		this.activity = activity;
		String appId = StaticField.WeiXin.APP_ID;
		api = WXAPIFactory.createWXAPI(activity, appId, true);
		api.registerApp(appId);
	}

	public static ShareToWeixin create(Activity activity) {
		return new ShareToWeixin(activity);
	}

	public void share(AppName appName, GetDisseminationsBean.ShareTemplate bean) {
		if (!api.isWXAppInstalled()) {
			StaticField.shareStatus = StaticField.ShareStatus.NO_INSTALL;
			activity.finish();
			return;
		}
		if (api == null) {
			StaticField.shareStatus = StaticField.ShareStatus.NO_SHARE;
			activity.finish();
			return;
		}

		// The value stays -1 only when appName matches neither constant, and that ends in NO_SHARE
		// below.
		int scene = -1;
		if (appName.equals(AppName.weiXin)) {
			scene = SendMessageToWX.Req.WXSceneSession;
		} else if (appName.equals(AppName.PYQ)) {
			scene = SendMessageToWX.Req.WXSceneTimeline;
		}
		if (scene != -1) {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = "http://share.example/app/share.html?activityid=" + bean.id;

			WXMediaMessage msg = new WXMediaMessage(webpage);
			// For PYQ the content is added after a newline, so title "A" and content "B" become
			// "A\nB"; chat shares keep only the title.
			if (appName.equals(AppName.PYQ)) {
				msg.title = bean.share_title + "\n" + bean.temp_content;
			} else {
				msg.title = bean.share_title;
			}
			msg.description = bean.temp_content;
			Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_icon);
			// Passing true recycles the decoded icon after encoding, so that Bitmap must not be
			// used again.
			msg.thumbData = bitmapToPngBytes(thumb, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");// should be unique
			req.message = msg;
			req.scene = scene;
			if (!api.sendReq(req)) {
				StaticField.shareStatus = StaticField.ShareStatus.NO_SHARE;
				activity.finish();
			}
		} else {
			StaticField.shareStatus = StaticField.ShareStatus.NO_SHARE;
			activity.finish();
		}
	}

	/**
	 * Adds the millisecond clock to the type, or uses the clock alone when the type is null, so
	 * two calls in the same millisecond get the same string.
	 */
	private String buildTransaction(String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis();
	}

	@Override
	public void onReq(BaseReq req) {
		Log.e("gbb", "onReq");
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e("gbb", "onResp");
	}

	public enum AppName {
		weiXin, PYQ
	};

	/**
	 * Encodes the bitmap losslessly as PNG before any recycle. Closing a ByteArrayOutputStream has
	 * no effect, so the result is already complete before close.
	 */
	public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bitmap.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
