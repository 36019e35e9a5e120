package com.brinelia.app.fragment;

import android.os.Handler;
import android.os.Message;

class DemoTabMessageHandler extends Handler {
	final DemoTabFragment fragment;

	DemoTabMessageHandler(DemoTabFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 222 calls shaked(). 227 and 228 open the full menu, 228 for the URL in msg.obj; both
		// fill shareTargeUrl and shareTitle when there is no page config. Other codes need msg.obj
		// as a URL, and what == 1 rebuilds the web view first.
		if (msg.what == 222) {
			fragment.myWebView.loadUrl("javascript:shaked('" + fragment.TAG + "')");
		} else if (msg.what == 227) {
			if (fragment.pageConfig == null && fragment.myWebView != null) {
				fragment.shareTargeUrl = fragment.myWebView.getUrl();
				fragment.shareTitle = fragment.myWebView.getTitle();
			}
			fragment.showAllShareMenu(false);
		} else if (msg.what == 228) {
			if (msg.obj == null)
				return;
			if (fragment.pageConfig == null && fragment.myWebView != null) {
				fragment.shareTargeUrl = String.valueOf(msg.obj);
				fragment.shareTitle = fragment.myWebView.getTitle();
			}
			fragment.showAllShareMenu(false);
		} else {
			if (msg == null || msg.obj == null)
				return;
			switch (msg.what) {
			case 1:
				fragment.initWebView(fragment.view);
				break;
			}
			fragment.changeContent(String.valueOf(msg.obj));
		}
	}
}
