/*
 * When the no-network retry view is clicked, reloads the URL stored at construction into
 * WebDetailOpenNewActivity's shared web view, using the default headers.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.utils.WebViewUtils;

class NetworkRetryClickListener implements View.OnClickListener {
    final OpenNewWebViewClient owner;
    final String url;

    NetworkRetryClickListener(OpenNewWebViewClient owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        WebDetailOpenNewActivity.myWebView.loadUrl(url,
                WebViewUtils.getDefaultHeaders());
    }
}
