/*
 * Retry listener that reloads the web view it was built with. MineWebViewClient installs it on the
 * retry button when a page starts loading without network.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.webkit.WebView;

class MineErrorRetryListener implements View.OnClickListener {
    final MineWebViewClient client;
    final WebView           webView;
    
    MineErrorRetryListener(final MineWebViewClient client, final WebView webView) {
        super();
        this.client = client;
        this.webView = webView;
    }
    
    @Override
    public void onClick(final View view) {
        this.webView.reload();
    }
}
