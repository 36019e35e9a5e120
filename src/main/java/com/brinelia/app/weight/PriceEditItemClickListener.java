package com.brinelia.app.weight;

import android.view.View;

class PriceEditItemClickListener implements View.OnClickListener {

	final ActionSheetDialog owner;

	PriceEditItemClickListener(ActionSheetDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// This runs on the third row in price mode. The callback runs before the sheet closes.
		owner.priceListener.actionThree();
		owner.sheet.dismiss();
	}
}
