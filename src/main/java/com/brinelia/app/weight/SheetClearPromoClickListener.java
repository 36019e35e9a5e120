/*
 * Second row of the action sheet's action mode: calls actionTwo on the action callback, then
 * closes the sheet.
 */
package com.brinelia.app.weight;

import android.view.View;

class SheetClearPromoClickListener implements View.OnClickListener {

	final ActionSheetDialog owner;

	SheetClearPromoClickListener(ActionSheetDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.actionListener.actionTwo();
		owner.sheet.dismiss();
	}
}
