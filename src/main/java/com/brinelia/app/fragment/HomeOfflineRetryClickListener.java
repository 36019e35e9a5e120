/*
 * Click handler for an offline placeholder that loads this url again in the given WebView, sending
 * WebViewUtils' default headers with the request.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.webkit.WebView;

import com.brinelia.utils.WebViewUtils;

class HomeOfflineRetryClickListener implements View.OnClickListener{

    final HomeWebViewClient parent;
    final WebView webView;
    /**
     * Fixed when the listener is built, so each click retries this same address.
     */
    final String url;

    HomeOfflineRetryClickListener(HomeWebViewClient homeWebViewClient, WebView view, String url) {
        parent=homeWebViewClient;
        webView=view;
        this.url=url;
    }

    @Override
    public void onClick(View v) {
        webView.loadUrl(url, WebViewUtils.getDefaultHeaders());
    }
}
