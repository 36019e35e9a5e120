/*
 * Shows the go-top button once the web view has scrolled more than one view height, for example
 * scrollY 1500 on a view 1200 high; otherwise it hides the button.
 */
package com.brinelia.app.fragment;

import android.view.MotionEvent;
import android.view.View;

class ScrollGoTopListener implements View.OnTouchListener {
	final DemoTabFragment fragment;

	ScrollGoTopListener(DemoTabFragment fragment) {
		this.fragment = fragment;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (this.fragment.myWebView.getScrollY() > this.fragment.myWebView.getHeight()) {
			this.fragment.initGoTop();
		} else {
			this.fragment.goTop.setVisibility(View.GONE);
		}
		// Returning false lets the web view still handle the touch.
		return false;
	}
}
