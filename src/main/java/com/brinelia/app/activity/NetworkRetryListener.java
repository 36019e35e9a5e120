/*
 * Retry handler used after a load error. It reloads the failing address, captured at construction,
 * into the shared static web view with the default headers.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.utils.WebViewUtils;

class NetworkRetryListener implements View.OnClickListener {
    final WebDetailViewClient webViewClient;
    final String retryUrl;

    NetworkRetryListener(WebDetailViewClient webViewClient, String retryUrl) {
        this.webViewClient = webViewClient;
        this.retryUrl = retryUrl;
        Class<Hack> hackClass = Hack.class;
    }

    public void onClick(View v) {
        WebDetailActivity.myWebView.loadUrl(retryUrl, WebViewUtils.getDefaultHeaders());
    }
}
