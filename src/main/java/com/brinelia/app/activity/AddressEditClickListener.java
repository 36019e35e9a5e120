/*
 * Handles the second button of the incomplete-address dialog built in
 * CartAddressItemClickListener. It closes the dialog and opens the address editor in update mode
 * for the tapped entry, passing the cart shop id and the address object, with request code 308.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class AddressEditClickListener implements View.OnClickListener {

	final CartAddressItemClickListener owner;
	final int position;

	AddressEditClickListener(CartAddressItemClickListener ownerActivity, int position) {
        owner = ownerActivity;
        this.position = position;
    }

	public void onClick(View paramView) {
		owner.activity.dialog.dismiss();
		Intent localIntent = new Intent(owner.activity, AddressDetailActivity.class);
		localIntent.putExtra("isUpdate", true);
		localIntent.putExtra("cartShopId", owner.activity.cartShopId);
		localIntent.putExtra("consigneeAddress",
				(Serializable) owner.activity.consigneeAddressList.get(position));
		owner.activity.startActivityForResults(localIntent, 308);
	}
}
