/*
 * Click listener that reloads its stored web view. TemaiWebViewClient attaches it to the retry
 * view when a page starts loading without network.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.webkit.WebView;

class ReloadRetryClickListener implements View.OnClickListener {

    final TemaiWebViewClient outerClient;
    final WebView webView;

    ReloadRetryClickListener(TemaiWebViewClient paramTemaiWebViewClient, WebView paramWebView) {
        this.outerClient = paramTemaiWebViewClient;
        this.webView = paramWebView;
    }

    @Override
    public void onClick(View paramView) {
        this.webView.reload();
    }
}
