/*
 * Links page loading to the owning fragment's progress bar and error flag. A page start shows the
 * bar. A finish hides it and reveals the web view unless an error was flagged. Link clicks load in
 * the same view.
 */
package com.pellevel.qizhijijin.module.other.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdsWebViewClient extends WebViewClient {
	final AdsWebViewFragment owner;

	AdsWebViewClient(AdsWebViewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		owner.hideProgress();
		if (!owner.loadError) {
			view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		owner.showProgress();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true stops WebView from loading the URL on its own. When there is no network
		// the link is dropped and the web view is hidden.
		if (owner.activity.isHasNet) {
			view.loadUrl(url);
		} else {
			owner.hideProgress();
			owner.showLoadError();
		}
		return true;
	}
}
