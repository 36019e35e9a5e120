/*
 * Third row of action mode: calls actionThree on the action callback, then closes the sheet.
 */
package com.brinelia.app.weight;

import android.view.View;

class SheetTopClickListener implements View.OnClickListener {

	final ActionSheetDialog owner;

	SheetTopClickListener(ActionSheetDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.actionListener.actionThree();
		owner.sheet.dismiss();
	}
}
