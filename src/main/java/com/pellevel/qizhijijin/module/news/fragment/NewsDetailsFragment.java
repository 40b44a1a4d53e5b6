/*
 * Shows one news item inside a WebView. The text passed under the "news_url" argument is used as
 * page body markup. It is wrapped in a full HTML document with a mobile viewport and images scaled
 * to 96% width, then loaded through loadContent. NewsDetailsWebViewClient calls hideLoading and
 * showError and reads hasLoadError and wv, which is why those members are package-visible.
 */
package com.pellevel.qizhijijin.module.news.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.module.other.fragment.BaseFragment;
import com.pellevel.qizhijijin.utils.Logger;

public class NewsDetailsFragment extends BaseFragment {
    private String html;
    // 进度条
    @ViewInject(R.id.pb_news)
    private ProgressBar progress;
    // 详情页面
    @ViewInject(R.id.wv_news)
    WebView wv;
    /**
     * showError sets this and each loadContent call resets it. While it is true,
     * NewsDetailsWebViewClient.onPageFinished does not show the WebView again.
     */
    boolean hasLoadError = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		activity.setTitleBarTitleText(R.string.news_details);
		inflateRootView(inflater, container, R.layout.fragment_news_details);
		ViewUtils.inject(this, rootView);
		
		// getArguments() must not be null here. An empty or missing string leaves the WebView
		// unloaded and the progress bar in its layout state.
		html = getArguments().getString("news_url");
		if (!TextUtils.isEmpty(html)) {
            html = "<!doctype html><html><head><meta charset=\"utf-8\"><meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\" />" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"/>" +
                    "<meta name=\"format-detection\"content=\"telephone=no\"><meta name=\"apple-mobile-web-app-capable\" content=\"yes\" />" +
                    "<meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\" /><title>详情</title><style>img{width:96%;border:0;}</style></head><body>" + html + "</body></html>";
            Logger.i(getTag(), html);
            loadContent();
		}
		return rootView;
	}

    /**
     * Resets the error flag, shows the progress bar, and loads html as an in-memory document with
     * a null base URL.
     */
    @SuppressLint("SetJavaScriptEnabled")
	private  void loadContent() {
        hasLoadError = false;
		showLoading();
		wv.getSettings().setDefaultTextEncodingName("UTF-8");
		wv.getSettings().setSupportZoom(true);// 支持缩放
	    wv.getSettings().setBuiltInZoomControls(true);// 显示缩放工具
	    wv.getSettings().setJavaScriptEnabled(true); //设置webview支持javascript脚本
	    wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//允许JS自动打开窗口
	    wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置不缓存网页
	    wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置网页自适应
	    //webview加载网页自适应手机屏幕
	    wv.getSettings().setLoadWithOverviewMode(true);
	    wv.setHapticFeedbackEnabled(false);
	    // Network images stay blocked during this load until onPageFinished lifts the block.
	    wv.getSettings().setBlockNetworkImage(true);
		wv.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		// The client is attached right after the load starts. From then on it hides the progress
		// bar and reacts to errors.
		wv.setWebViewClient(new NewsDetailsWebViewClient(this));
	}

    private void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    final void hideLoading() {
        progress.setVisibility(View.GONE);
    }
    
    /**
     * Hides the WebView entirely. Only onPageFinished shows it again, and only while hasLoadError
     * is false, which only loadContent resets.
     */
    final void showError() {
        hasLoadError = true;
        wv.setVisibility(View.GONE);
    }

}
