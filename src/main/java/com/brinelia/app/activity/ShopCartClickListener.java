/*
 * Opens the cart by starting NewMainActivity with the CART address as its "url" extra.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.AddressManager;

class ShopCartClickListener implements View.OnClickListener {
	final ShopActivity activity;

	ShopCartClickListener(ShopActivity shopActivity) {
		activity = shopActivity;
	}

	@Override
	public void onClick(View view) {
		// onClick never reads its view, which lets ShopPaymentHandler call it with null.
		Intent intent = new Intent(activity,
				NewMainActivity.class);
		intent.putExtra("url",
				AddressManager.resolveUrl("CART"));
		activity.startActivitys(intent);
	}
}
