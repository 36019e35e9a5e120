/*
 * Retry action set after a load error. Clicking reloads the failing URL, with the default headers,
 * into the shared static chat web view.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.utils.WebViewUtils;

class ReceivedErrorRetryListener implements View.OnClickListener {
	final ChatLiveWebViewClient owner;
	final String url;

	ReceivedErrorRetryListener(ChatLiveWebViewClient ownerActivity, String url) {
        owner = ownerActivity;
        this.url = url;
    }

	public void onClick(View paramView) {
		ChatLiveActivity.myWebView.loadUrl(url, WebViewUtils.getDefaultHeaders());
	}
}
