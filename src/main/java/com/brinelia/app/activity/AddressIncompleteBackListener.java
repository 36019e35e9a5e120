/*
 * First button of the incomplete-address dialog; it only dismisses the dialog and leaves the user
 * on the address list.
 */
package com.brinelia.app.activity;

import android.view.View;

class AddressIncompleteBackListener implements View.OnClickListener {
	final CartAddressItemClickListener owner;

	AddressIncompleteBackListener(CartAddressItemClickListener ownerActivity) {
		owner = ownerActivity;
	}

	public void onClick(View paramView) {
		owner.activity.dialog.dismiss();
	}
}
