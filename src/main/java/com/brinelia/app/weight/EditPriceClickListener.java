package com.brinelia.app.weight;

import android.view.View;

class EditPriceClickListener implements View.OnClickListener {

	final ActionSheetDialog owner;

	EditPriceClickListener(ActionSheetDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// This runs on the first row in price mode. The callback runs before the sheet closes.
		owner.priceListener.actionOne();
		owner.sheet.dismiss();
	}
}
