/*
 * Click listener bound to WebDetailActivity whose onClick takes no action.
 */
package com.brinelia.app.activity;

import android.view.View;

class NoNetworkClickListener implements View.OnClickListener {
	final WebDetailActivity activity;

	NoNetworkClickListener(WebDetailActivity webDetailActivity) {
		activity = webDetailActivity;
	}

	@Override
	public void onClick(View view) {
	}
}
