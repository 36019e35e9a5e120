/*
 * Retry listener: each click reloads the web view it was constructed with.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.webkit.WebView;

class RetryClickListener implements View.OnClickListener {
	final HydWebViewClient client;
	final WebView webView;

	RetryClickListener(HydWebViewClient client, WebView webView) {
		this.client = client;
		this.webView = webView;
	}

	public void onClick(View v) {
		this.webView.reload();
	}
}
