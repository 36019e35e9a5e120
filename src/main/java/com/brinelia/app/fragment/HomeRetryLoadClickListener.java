/*
 * Gives the home page a retry action that is bound to the URL that failed to load.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.webkit.WebView;

import com.brinelia.utils.WebViewUtils;

/**
 * 重新加载
 */
class HomeRetryLoadClickListener implements View.OnClickListener {

    final HomeWebViewClient parent;
    final WebView webView;
    final String url;

    HomeRetryLoadClickListener(HomeWebViewClient homeWebViewClient, WebView view, String failingUrl) {
        parent=homeWebViewClient;
        webView=view;
        url=failingUrl;
    }

    @Override
    public void onClick(View v) {
        // Loads the failing URL with the default headers, rather than reloading whatever page the
        // web view now holds.
        webView.loadUrl(url, WebViewUtils.getDefaultHeaders());
    }
}
