package com.brinelia.app.weight;

import android.view.View;

class SetPromoClickListener implements View.OnClickListener {

	final ActionSheetDialog owner;

	SetPromoClickListener(ActionSheetDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// This runs on the second row in price mode. The callback runs before the sheet closes.
		owner.priceListener.actionTwo();
		owner.sheet.dismiss();
	}
}
