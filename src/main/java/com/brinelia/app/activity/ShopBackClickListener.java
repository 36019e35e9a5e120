/*
 * Back button listener for ShopActivity that closes the screen through the activity's finishs
 * method.
 */
package com.brinelia.app.activity;

import android.view.View;

class ShopBackClickListener implements View.OnClickListener {
	final ShopActivity activity;

	ShopBackClickListener(ShopActivity shopActivity) {
		activity = shopActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finishs();
	}
}
