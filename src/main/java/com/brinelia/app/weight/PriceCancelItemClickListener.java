package com.brinelia.app.weight;

import android.view.View;

class PriceCancelItemClickListener implements View.OnClickListener {

	final ActionSheetDialog owner;

	PriceCancelItemClickListener(ActionSheetDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// This runs on the fourth row in price mode. The callback runs before the sheet closes.
		owner.priceListener.actionFour();
		owner.sheet.dismiss();
	}
}
