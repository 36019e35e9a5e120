/*
 * Retry button listener set by onPageStarted when no network is available. It loads the blocked
 * URL again, with the default headers, into the shared web view.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.utils.WebViewUtils;

class ReloadUrlRetryClickListener implements View.OnClickListener {
    final WebViewClientHandler owner;
    final String url;

    ReloadUrlRetryClickListener(WebViewClientHandler owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        MobilePayActivity.myWebView.loadUrl(url, WebViewUtils.getDefaultHeaders());
    }
}
