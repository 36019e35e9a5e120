/*
 * Touch listener for WebDetailActivity that logs each touch under the "devuser" tag and returns
 * false, so the event is not consumed and normal touch handling continues.
 */
package com.brinelia.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.brinelia.utils.LogUtils;

class PopupTouchInterceptor implements View.OnTouchListener {
	final WebDetailActivity activity;

	PopupTouchInterceptor(WebDetailActivity webDetailActivity) {
		activity = webDetailActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		LogUtils.info("devuser", "onTouch : ");
		return false;
	}
}
