package com.brinelia.app.callback;

import com.brinelia.app.activity.QQShareActivity;
import com.brinelia.app.activity.WBShareActivity;
import com.brinelia.wxapi.WXEntryActivity;

/**
 * Receives the result of a share started from a page, as JsonUtils JSON text.
 */
public interface ShareCallback {
	/**
	 * Result of a share opened from the share menu.
	 */
	void callback(String result);

	/**
	 * Result of a share the page asked for itself; success tells whether it went through.
	 */
	void callbackPageShare(String result, boolean success);

	/**
	 * Lets go of a destroyed screen: each share answer screen that still calls it back forgets it.
	 */
	static void release(ShareCallback owner) {
		if (WBShareActivity.webViewCallback == owner) {
			WBShareActivity.webViewCallback = null;
		}
		if (WXEntryActivity.webViewCallback == owner) {
			WXEntryActivity.webViewCallback = null;
		}
		if (QQShareActivity.webViewCallback == owner) {
			QQShareActivity.webViewCallback = null;
		}
	}
}
