/*
 * When the error view's retry button is clicked, reloads the URL that failed into
 * WebDetailOpenNewActivity's shared web view, using the default headers.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.utils.WebViewUtils;

class RetryLoadClickListener implements View.OnClickListener {
    final OpenNewWebViewClient owner;
    final String url;

    RetryLoadClickListener(OpenNewWebViewClient owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        WebDetailOpenNewActivity.myWebView.loadUrl(url,
                WebViewUtils.getDefaultHeaders());
    }
}
