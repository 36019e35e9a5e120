/*
 * Click listener that reloads its WebView; the demo tab client installs it on the retry view when
 * a page starts while offline.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.webkit.WebView;

class DemoTabRetryListener implements View.OnClickListener {
	final DemoTabWebViewClient parent;
	final WebView webView;
	DemoTabRetryListener(DemoTabWebViewClient parent, WebView webView) {
		this.parent = parent;
		this.webView = webView;
	}
	@Override
	public void onClick(View v) {

		webView.reload();
	}
}
