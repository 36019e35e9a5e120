/*
 * Click handler that calls actionOne on the given dialog's promotionListener and then dismisses
 * that dialog's sheet.
 */
package com.brinelia.app.weight;

import android.view.View;

class OptionP1ClickListener implements View.OnClickListener {
	
	final ActionSheetDialog dialog;

	OptionP1ClickListener(ActionSheetDialog actionSheetDialog) {
		super();
		dialog = actionSheetDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.promotionListener.actionOne();
		dialog.sheet.dismiss();
	}
}
