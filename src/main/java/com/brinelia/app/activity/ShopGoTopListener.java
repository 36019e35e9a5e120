/*
 * Go-top button listener that scrolls ShopActivity's static WebView back to its top-left origin
 * and hides the button.
 */
package com.brinelia.app.activity;

import android.view.View;

class ShopGoTopListener implements View.OnClickListener {
	final ShopActivity activity;

	ShopGoTopListener(ShopActivity shopActivity) {
		activity = shopActivity;
	}

	@Override
	public void onClick(View view) {
		ShopActivity.myWebView.scrollTo(0, 0);
		// The button hides once scrolled to top.
		activity.goTop.setVisibility(View.GONE);
	}
}
