/*
 * WebViewClient for NewsDetailsFragment that ends the loading state and reacts to navigation and
 * errors through the fragment's package-visible members.
 */
package com.pellevel.qizhijijin.module.news.fragment;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsDetailsWebViewClient extends WebViewClient {
	final NewsDetailsFragment fragment;
	
	NewsDetailsWebViewClient(NewsDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// 隐藏加载中
		fragment.hideLoading();
		// After an error the WebView stays hidden. Otherwise it is shown, and the image block set
		// in loadContent is lifted.
		if (!fragment.hasLoadError) {
			view.setVisibility(View.VISIBLE);
			fragment.wv.getSettings().setBlockNetworkImage(false);
			if (!fragment.wv.getSettings().getLoadsImagesAutomatically()) {
			   fragment.wv.getSettings().setLoadsImagesAutomatically(true);
			}
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,SslError error) {
		// Any SSL certificate error cancels that load instead of continuing it.
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// When the activity reports a network, tapped links load in this same WebView. Without a
		// network the page switches to the error state.
		if (!fragment.activity.isHasNet) {
			fragment.hideLoading();
			// 加载资讯连接失败时
	        fragment.showError();
		} else {
		    view.loadUrl(url);
		}
		// Always returns true, so the WebView never navigates by itself. Every load goes through
		// the loadUrl call above.
		return true;
	}
	
	@Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
      fragment.showError();
    }
}
