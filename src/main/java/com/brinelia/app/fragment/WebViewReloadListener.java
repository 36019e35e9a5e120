/*
 * Gives HydWebViewClient a reload action; a click reloads the stored web view's current page
 * rather than a saved URL.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.webkit.WebView;

/**
 * 加载失败重试
 */
class WebViewReloadListener implements View.OnClickListener{

    final HydWebViewClient owner;
    final WebView webView;

    WebViewReloadListener(HydWebViewClient hydWebViewClient, WebView webView) {
        owner=hydWebViewClient;
        this.webView=webView;
    }

    @Override
    public void onClick(View v) {
        webView.reload();
    }
}
