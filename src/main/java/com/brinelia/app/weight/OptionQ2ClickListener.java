/*
 * Click handler that calls actionTwo on the given dialog's memberListener and then dismisses that
 * dialog's sheet.
 */
package com.brinelia.app.weight;

import android.view.View;

class OptionQ2ClickListener implements View.OnClickListener {
	
	final ActionSheetDialog dialog;

	OptionQ2ClickListener(ActionSheetDialog actionSheetDialog) {
		super();
		dialog = actionSheetDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.memberListener.actionTwo();
		dialog.sheet.dismiss();
	}
}
