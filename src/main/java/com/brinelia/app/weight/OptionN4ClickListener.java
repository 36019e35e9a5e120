/*
 * Click handler that calls actionFour on the given dialog's priceListener and then dismisses that
 * dialog's sheet.
 */
package com.brinelia.app.weight;

import android.view.View;

class OptionN4ClickListener implements View.OnClickListener {
	
	final ActionSheetDialog dialog;

	OptionN4ClickListener(ActionSheetDialog actionSheetDialog) {
		super();
		dialog = actionSheetDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.priceListener.actionFour();
		dialog.sheet.dismiss();
	}
}
