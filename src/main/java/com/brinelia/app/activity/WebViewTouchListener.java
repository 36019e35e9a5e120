/*
 * Touch listener on WebDetailActivity's WebView that logs the scroll offset and toggles the go-top
 * button on every touch; returning false leaves the event to the WebView.
 */
package com.brinelia.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.brinelia.utils.LogUtils;

class WebViewTouchListener implements View.OnTouchListener {
	final WebDetailActivity activity;

	WebViewTouchListener(WebDetailActivity webDetailActivity) {
		activity = webDetailActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		if (WebDetailActivity.myWebView != null) {

			LogUtils.debug(((WebDetailActivity) activity).TAG,
					"scrolly:" + WebDetailActivity.myWebView.getScrollY());
			// show the "go top" button once scrolled past one page height
			if (WebDetailActivity.myWebView.getScrollY() > WebDetailActivity.myWebView
					.getHeight()) {
				activity.initGoTop();
			} else {
				activity.goTop.setVisibility(View.GONE);
			}
		}
		return false;
	}
}
