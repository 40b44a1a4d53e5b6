/*
 * Replaces the ad page's JavaScript dialogs. An alert is shown through the app's own dialog over
 * the owning fragment's activity. A confirm shows nothing. Both are cancelled, so the page carries
 * on, and window.confirm gets false.
 */
package com.pellevel.qizhijijin.module.other.fragment;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pellevel.qizhijijin.view.MyAlertDialog;

class AdsWebChromeClient extends WebChromeClient {
	final AdsWebViewFragment owner;
	
    AdsWebChromeClient(AdsWebViewFragment owner){
    	this.owner=owner;
    }
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// 覆盖默认的window.alert展示界面，避免title里显示为“：来自file://”
		new MyAlertDialog(owner.activity, "温馨提示", message, "确定");
		// 将结果交给网页（整个网页将继续执行）
		result.cancel();
		// Returning true tells WebView the dialog is handled here, so its default alert is not
		// shown as well.
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		// 拦截确认框，不显示，网页继续执行
		result.cancel();
		return true;
	}

}
