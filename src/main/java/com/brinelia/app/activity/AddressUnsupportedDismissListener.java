/*
 * Action of the out-of-delivery-range message dialog; it only dismisses the dialog so the user can
 * pick another address from the list.
 */
package com.brinelia.app.activity;

import android.view.View;

class AddressUnsupportedDismissListener implements View.OnClickListener {
	final CartAddressItemClickListener owner;

    AddressUnsupportedDismissListener(CartAddressItemClickListener ownerActivity) {
        owner = ownerActivity;
    }

	public void onClick(View paramView) {
        owner.activity.dialog.dismiss();
	}
}
