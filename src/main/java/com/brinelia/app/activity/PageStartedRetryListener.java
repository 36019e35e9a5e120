/*
 * Retry action set when a page start finds no network. Clicking reloads the saved URL, with the
 * default headers, on the shared static chat web view.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.utils.WebViewUtils;

class PageStartedRetryListener implements View.OnClickListener {
	final ChatLiveWebViewClient owner;
	final String url;

	PageStartedRetryListener(ChatLiveWebViewClient ownerActivity, String url) {
        owner = ownerActivity;
        this.url = url;
    }

	public void onClick(View paramView) {
		ChatLiveActivity.myWebView.loadUrl(url, WebViewUtils.getDefaultHeaders());
	}
}
