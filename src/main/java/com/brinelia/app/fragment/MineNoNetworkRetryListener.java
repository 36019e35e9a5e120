/*
 * Retry listener that reloads its web view. MineWebViewClient installs it on the no-network retry
 * button each time a load reports an error.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.webkit.WebView;

class MineNoNetworkRetryListener implements View.OnClickListener {
    final MineWebViewClient client;
    final WebView           webView;
    
    MineNoNetworkRetryListener(final MineWebViewClient client, final WebView webView) {
        super();
        this.client = client;
        this.webView = webView;
    }
    
    @Override
    public void onClick(final View view) {
        this.webView.reload();
    }
}
