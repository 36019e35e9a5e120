/*
 * Menu button listener for ShopActivity that shows its full menu by calling showAllMenu with
 * false.
 */
package com.brinelia.app.activity;

import android.view.View;

class ShopMenuClickListener implements View.OnClickListener {
	final ShopActivity activity;

	ShopMenuClickListener(ShopActivity shopActivity) {
		activity = shopActivity;
	}

	@Override
	public void onClick(View view) {
		activity.showAllMenu(false);
	}
}
