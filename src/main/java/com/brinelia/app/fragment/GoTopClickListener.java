/*
 * Scrolls the fragment's web view back to its top on click and hides the go-top button.
 */
package com.brinelia.app.fragment;

import android.view.View;

class GoTopClickListener implements View.OnClickListener {
	final DemoTabFragment fragment;

	GoTopClickListener(DemoTabFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		this.fragment.myWebView.scrollTo(0, 0);
		this.fragment.goTop.setVisibility(View.GONE);
	}
}
