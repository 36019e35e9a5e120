/*
 * Opens WebDetailActivity's popup menu anchored at the clicked view, passing the view's window
 * coordinates that getLocationInWindow fills in.
 */
package com.brinelia.app.activity;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
	final WebDetailActivity activity;

	MoreClickListener(WebDetailActivity webDetailActivity) {
		activity = webDetailActivity;
	}

	@Override
	public void onClick(View view) {
		int[] location = { 0, 0 };
		view.getLocationInWindow(location);
		activity.showPopupWindow(view, location);
	}
}
