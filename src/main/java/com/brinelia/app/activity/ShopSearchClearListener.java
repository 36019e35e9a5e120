/*
 * Clear button listener that empties ShopActivity's search box; ShopSearchTextWatcher hides the
 * button whenever the text is empty.
 */
package com.brinelia.app.activity;

import android.view.View;

class ShopSearchClearListener implements View.OnClickListener {
	final ShopActivity activity;

	ShopSearchClearListener(ShopActivity shopActivity) {
		activity = shopActivity;
	}

	@Override
	public void onClick(View view) {
		activity.viewTitleSearch.setText("");
	}
}
