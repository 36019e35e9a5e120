/*
 * Retry handler that reloads, with default headers, the address captured when the listener was
 * built into the shared web view. WebDetailViewClient attaches it when a page starts without
 * network.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.utils.WebViewUtils;

class ErrorRetryListener implements View.OnClickListener {
    final WebDetailViewClient webViewClient;
    final String retryUrl;

    ErrorRetryListener(WebDetailViewClient webViewClient, String retryUrl) {
        this.webViewClient = webViewClient;
        this.retryUrl = retryUrl;
        Class<Hack> hackClass = Hack.class;
    }

    public void onClick(View v) {
        WebDetailActivity.myWebView.loadUrl(retryUrl, WebViewUtils.getDefaultHeaders());
    }
}
