/*
 * Back button handler for the cart address screen; it closes the activity through finishs() and
 * sets no result itself.
 */
package com.brinelia.app.activity;

import android.view.View;

class CartAddressBackListener implements View.OnClickListener {
	final CartAddressActivity activity;

	CartAddressBackListener(CartAddressActivity paramCartAddressActivity) {
		this.activity = paramCartAddressActivity;
	}

	public void onClick(View paramView) {
		activity.finishs();
	}
}
