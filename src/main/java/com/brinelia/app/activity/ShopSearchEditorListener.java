/*
 * Handles the search key in ShopActivity's title search box: hides the keyboard, builds a
 * SEARCHGOODS address from the typed term or, when it is empty, the activity's placeholder, and
 * loads it in the static WebView.
 */
package com.brinelia.app.activity;

import android.content.Context;
import android.view.View;
import android.net.Uri;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brinelia.app.AddressManager;
import com.brinelia.utils.StringUtils;

class ShopSearchEditorListener implements TextView.OnEditorActionListener {
	final ShopActivity activity;

	ShopSearchEditorListener(ShopActivity shopActivity) {
		activity = shopActivity;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId,
			KeyEvent event) {
		// 3 is the IME "search" action
		if (actionId == 3) {
			InputMethodManager inputMethodManager = (InputMethodManager) view
					.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					view.getWindowToken(), 0);
			String query = activity.viewTitleSearch.getText().toString();
			StringBuilder urlBuilder = new StringBuilder()
					.append(AddressManager.resolveUrl("SEARCHGOODS")).append(
							"?q=");
			if (StringUtils.isEmpty(query)) {
				query = activity.placeHolder;
			}
			// Example: typing "tea cup" loads the SEARCHGOODS address followed by "?q=tea%20cup".
			String url = urlBuilder.append(Uri.encode(query)).toString();
			ShopActivity.myWebView.loadUrl(url,
					com.brinelia.utils.WebViewUtils.getDefaultHeaders());
			IBinder focusToken = activity.getCurrentFocus()
					.getWindowToken();
			inputMethodManager.hideSoftInputFromInputMethod(focusToken, 2);
		}
		// Returning false leaves the action unconsumed, so the default editor handling still runs.
		return false;
	}
}
