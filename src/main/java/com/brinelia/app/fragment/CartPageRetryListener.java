/*
 * Click listener that reloads its WebView; the cart client installs it on the retry view when a
 * page starts while offline.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.webkit.WebView;

class CartPageRetryListener implements View.OnClickListener {
	final CartWebViewClient parent;
	final WebView webView;
	CartPageRetryListener(CartWebViewClient parent, WebView webView) {
		this.parent = parent;
		this.webView = webView;
	}
	@Override
	public void onClick(View v) {
		webView.reload();
	}
}
