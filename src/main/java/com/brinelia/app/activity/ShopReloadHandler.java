/*
 * Handler that reloads ShopActivity's static WebView on message code 111 and ignores every other
 * code.
 */
package com.brinelia.app.activity;

import android.os.Handler;
import android.os.Message;

final class ShopReloadHandler extends Handler {
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 111:
			ShopActivity.myWebView.reload();
			break;
		}
	}
}
