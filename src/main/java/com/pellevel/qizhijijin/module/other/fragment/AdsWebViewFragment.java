/*
 * Shows the page given by the "news_url" argument in a WebView with a progress bar. onCreateView
 * reads the URL and adds a scheme if it lacks one. setupWebView then configures settings, starts
 * the load and attaches both client classes. Those clients call back into showProgress,
 * hideProgress and showLoadError. The shared loadError flag decides whether the view is revealed
 * when a page finishes.
 */
package com.pellevel.qizhijijin.module.other.fragment;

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
import com.pellevel.qizhijijin.utils.Logger;

/**
 * @des:广告页面
 */
public class AdsWebViewFragment extends BaseFragment {


    private String newsUrl;// 新闻url

    @ViewInject(R.id.wv_news)
    private WebView webView;
    @ViewInject(R.id.pb_news)
    private ProgressBar progressBar;

    /**
     * Set by showLoadError and reset on each setupWebView. The view client reads it, so after an
     * offline link click the web view stays hidden even when a page later finishes.
     */
    boolean loadError = false;

    public WebView getWebView() {
        return webView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity.setTitleBarTitleText("资讯详情");
        //贴布局
        inflateRootView(inflater, container, R.layout.fragment_news_details);
        //注入控件
        ViewUtils.inject(this, rootView);
        // The arguments carry "news_url"; without one, or with an empty one, nothing is loaded.
        newsUrl = getArguments().getString("news_url");

        if (!TextUtils.isEmpty(newsUrl) && !newsUrl.startsWith("http://") && !newsUrl.startsWith("https://")) {
            newsUrl = "http://" + newsUrl;
        }
        Logger.i(getTag(), newsUrl);
        // With no URL the WebView keeps its layout defaults and no client is attached, so the
        // progress and error hooks are never called.
        if (!TextUtils.isEmpty(newsUrl)) {
            setupWebView();
        }

        return rootView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        loadError = false;
        webView.getSettings().setSupportZoom(true);

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 加载模式不使用缓存
        webView.getSettings().setBuiltInZoomControls(true);// 显示缩放控件
        webView.getSettings().setJavaScriptEnabled(true);// 支持js
        webView.getSettings().setDomStorageEnabled(true);// 支持DomStorage
        webView.getSettings().setDatabaseEnabled(true);// 支持DataBase

        // 窄屏适配
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 滚动条覆盖在内容外侧
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // 加载数据
        webView.loadUrl(newsUrl);

        webView.setWebChromeClient(new AdsWebChromeClient(this));

        webView.setWebViewClient(new AdsWebViewClient(this));
    }

    final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Hides the web view and sets the flag so a later onPageFinished does not show it again. The
     * caller hides the progress bar separately.
     */
    final void showLoadError() {
        loadError = true;
        webView.setVisibility(View.GONE);
    }
}
