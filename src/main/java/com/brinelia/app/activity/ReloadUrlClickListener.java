/*
 * Retry button listener set by onReceivedError. It reloads the failing URL, with the default
 * headers, into the shared static web view.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.utils.WebViewUtils;

class ReloadUrlClickListener implements View.OnClickListener {
    final WebViewClientHandler owner;
    final String url;

    ReloadUrlClickListener(WebViewClientHandler owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        MobilePayActivity.myWebView.loadUrl(url, WebViewUtils.getDefaultHeaders());
    }
}
