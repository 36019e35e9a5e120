/*
 * Click handler that calls actionTwo on the given dialog's priceListener and then dismisses that
 * dialog's sheet.
 */
package com.brinelia.app.weight;

import android.view.View;

class OptionN2ClickListener implements View.OnClickListener {
	
	final ActionSheetDialog dialog;

	OptionN2ClickListener(ActionSheetDialog actionSheetDialog) {
		super();
		dialog = actionSheetDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.priceListener.actionTwo();
		dialog.sheet.dismiss();
	}
}
