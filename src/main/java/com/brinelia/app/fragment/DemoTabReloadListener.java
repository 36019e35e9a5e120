/*
 * Click listener that reloads the WebView it was built with; the demo tab client installs it on
 * the retry view after a load error.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.webkit.WebView;

class DemoTabReloadListener implements View.OnClickListener {
	final DemoTabWebViewClient parent;
	final WebView webView;
	DemoTabReloadListener( DemoTabWebViewClient parent, WebView webView) {
		this.parent = parent;
		this.webView = webView;
	}
	@Override
	public void onClick(View v) {
		webView.reload();
	}
}
