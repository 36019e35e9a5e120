/*
 * Closes the action sheet without calling any callback. It is attached to the sheet's cancel
 * button.
 */
package com.brinelia.app.weight;

import android.view.View;

class SheetDismissClickListener implements View.OnClickListener {

	final ActionSheetDialog owner;

	SheetDismissClickListener(ActionSheetDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.sheet.dismiss();
	}
}
