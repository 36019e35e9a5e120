/*
 * Single callback through which a host handles a back action for a WebView.
 */
package com.brinelia.app.weight;

public interface WebViewBackListener {
	void handleWebViewBack();
}
