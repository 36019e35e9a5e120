/*
 * Retry button handler installed by the web view client when a page starts offline. Each click
 * loads the stored URL into the shared web view with the default headers.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.utils.WebViewUtils;

class RetryLoadListener implements View.OnClickListener {
    final PageWebViewClient outerListener;
    final String url;

    RetryLoadListener(PageWebViewClient outerListener, String url)
    {
        this.outerListener = outerListener;
        this.url = url;
    }

    public void onClick(View v)
    {
        ShopActivity.myWebView.loadUrl(this.url, WebViewUtils.getDefaultHeaders());
    }
}
