/*
 * Handler that makes DemoTabFragment's web view visible on message 1 and ignores every other
 * message code.
 */
package com.brinelia.app.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

class WebViewVisibilityHandler extends Handler {
	final DemoTabFragment fragment;

	WebViewVisibilityHandler(DemoTabFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Looper.getMainLooper();
			fragment.myWebView.setVisibility(View.VISIBLE);
			return;
		default:
		}
	}
}
