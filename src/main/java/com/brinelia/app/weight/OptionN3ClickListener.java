/*
 * Click handler that calls actionThree on the given dialog's priceListener and then dismisses that
 * dialog's sheet.
 */
package com.brinelia.app.weight;

import android.view.View;

class OptionN3ClickListener implements View.OnClickListener {
	
	final ActionSheetDialog dialog;

	OptionN3ClickListener(ActionSheetDialog actionSheetDialog) {
		super();
		dialog = actionSheetDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.priceListener.actionThree();
		dialog.sheet.dismiss();
	}
}
