/*
 * Pull-to-refresh handler for the cart page that reloads the current page with the default headers
 * and marks the fragment as refreshing.
 */
package com.brinelia.app.fragment;

import android.view.View;

import com.brinelia.app.AddressManager;
import com.brinelia.h.weight.ptr.PtrFrame;
import com.brinelia.h.weight.ptr.PtrHandler;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;

class CartRefreshListener implements PtrHandler {

	final CartFragment fragment;

	CartRefreshListener(CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrame frame, View content, View header) {
		// Returning false tells the frame that a pull gesture may not start a refresh here.
		return false;
	}

	@Override
	public void onRefresh(PtrFrame frame) {
		String curr_url = fragment.myWebView.getUrl();
		// This flag makes CartWebViewClient close the refresh header, not the progress bar, when
		// the page finishes.
		fragment.isPullToReflush = true;
		String url = "";
		// With no current URL, e.g. before any page has loaded, the configured host URL is loaded
		// instead.
		if( StringUtils.isEmpty( curr_url ) ){
			url = AddressManager.getAddressConfig().getHost_url();
		}else{
			url =  curr_url;
		}
		fragment.myWebView.loadUrl(url, WebViewUtils.getDefaultHeaders());

	}
}
