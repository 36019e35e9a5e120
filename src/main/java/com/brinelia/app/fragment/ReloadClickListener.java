/*
 * Click listener that reloads the web view it was built with. TemaiWebViewClient attaches it to
 * the retry view after a page load error.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.webkit.WebView;

class ReloadClickListener implements View.OnClickListener {

    final TemaiWebViewClient outerClient;
    final WebView webView;

    ReloadClickListener(TemaiWebViewClient paramTemaiWebViewClient, WebView paramWebView) {
        this.outerClient = paramTemaiWebViewClient;
        this.webView = paramWebView;
    }

    @Override
    public void onClick(View paramView) {
        this.webView.reload();
    }
}
