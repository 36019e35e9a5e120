/*
 * Popup menu entry that dismisses the popup and loads a goods search in WebDetailActivity's static
 * WebView with the default headers.
 */
package com.brinelia.app.activity;

import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.brinelia.app.AddressManager;
import com.brinelia.utils.StringUtils;

class PopupSearchClickListener implements View.OnClickListener {
	final PopupWindow popupWindow;
	final WebDetailActivity activity;

	PopupSearchClickListener(WebDetailActivity webDetailActivity, PopupWindow window) {
		activity = webDetailActivity;
		popupWindow = window;
	}

	@Override
	public void onClick(View view) {
		popupWindow.dismiss();
		// Searches with NewMainActivity's shared placeholder; when that is empty the URL ends in
		// "?q=" with no term.
		StringBuilder urlBuilder = new StringBuilder()
				.append(AddressManager.resolveUrl("SEARCHGOODS")).append("?q=");
		String query;
		if (!StringUtils.isEmpty(NewMainActivity.placeHolder)) {
			query = NewMainActivity.placeHolder;
		} else {
			query = "";
		}
		// Uri.encode percent-escapes the term, so "red tea" becomes "red%20tea" after "?q=".
		String url = urlBuilder.append(Uri.encode(query)).toString();
		// myWebView is static on WebDetailActivity, so the search loads in whichever WebView that
		// field holds at click time.
		WebDetailActivity.myWebView.loadUrl(url,
				com.brinelia.utils.WebViewUtils.getDefaultHeaders());
	}
}
