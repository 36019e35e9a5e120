package com.brinelia.app.fragment;

import android.os.Handler;
import android.os.Message;

class CartMessageHandler extends Handler {

	final CartFragment fragment;

	CartMessageHandler(CartFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		// 3 is the cart tab.
		if (msg.what == 222 && fragment.activity!=null && fragment.activity.getTabSelected(3)) {
			// Calls the page's shaked() JavaScript with the fragment's TAG, only while the cart
			// tab is selected.
			fragment.myWebView.loadUrl("javascript:shaked('"  + fragment.TAG+ "')");
		}else if (msg.what == 227 && fragment.activity!=null && fragment.activity.getTabSelected(3)) {
			// Without a page config, sharing falls back to the WebView's current URL and title.
			if(fragment.pageConfig == null && fragment.myWebView != null){
				fragment.shareTargeUrl = fragment.myWebView.getUrl();
				fragment.shareTitle = fragment.myWebView.getTitle();
			}
			fragment.showAllShareMenu(false);
		}else if (msg.what == 228 && msg.obj != null && fragment.activity!=null && fragment.activity.getTabSelected(3)) {

			if(fragment.pageConfig == null && fragment.myWebView != null){
				// The share URL is the one being loaded, not the page being left.
				fragment.shareTargeUrl = String.valueOf(msg.obj);
				fragment.shareTitle = fragment.myWebView.getTitle();
			}

			fragment.showAllShareMenu(false);
		}else if( msg != null && msg.obj != null && msg.what != 227 && msg.what != 228){
			// Any other message with an obj goes to changeContent. This includes 222, but not the
			// share messages 227 and 228, when the cart tab is not selected.
			fragment.changeContent(String.valueOf(msg.obj));
		}

	}

}
