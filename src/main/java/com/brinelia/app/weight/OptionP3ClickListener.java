/*
 * Click handler that calls actionThree on the given dialog's promotionListener and then dismisses
 * that dialog's sheet.
 */
package com.brinelia.app.weight;

import android.view.View;

class OptionP3ClickListener implements View.OnClickListener {
	
	final ActionSheetDialog dialog;

	OptionP3ClickListener(ActionSheetDialog actionSheetDialog) {
		super();
		dialog = actionSheetDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.promotionListener.actionThree();
		dialog.sheet.dismiss();
	}
}
