/*
 * Click handler that calls actionOne on the given dialog's memberListener and then dismisses that
 * dialog's sheet.
 */
package com.brinelia.app.weight;

import android.view.View;

class OptionQ1ClickListener implements View.OnClickListener {
	
	final ActionSheetDialog dialog;

	OptionQ1ClickListener(ActionSheetDialog actionSheetDialog) {
		super();
		dialog = actionSheetDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.memberListener.actionOne();
		dialog.sheet.dismiss();
	}
}
