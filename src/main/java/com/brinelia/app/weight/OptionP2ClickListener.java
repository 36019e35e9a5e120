/*
 * Click handler that calls actionTwo on the given dialog's promotionListener and then dismisses
 * that dialog's sheet.
 */
package com.brinelia.app.weight;

import android.view.View;

class OptionP2ClickListener implements View.OnClickListener {
	
	final ActionSheetDialog dialog;

	OptionP2ClickListener(ActionSheetDialog actionSheetDialog) {
		super();
		dialog = actionSheetDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.promotionListener.actionTwo();
		dialog.sheet.dismiss();
	}
}
