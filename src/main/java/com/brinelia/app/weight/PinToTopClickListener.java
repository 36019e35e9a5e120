package com.brinelia.app.weight;

import android.view.View;

class PinToTopClickListener implements View.OnClickListener {

	final ActionSheetDialog owner;

	PinToTopClickListener(ActionSheetDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// This runs on the fourth row in promotion mode. The callback runs before the sheet closes.
		owner.promotionListener.actionFour();
		owner.sheet.dismiss();
	}
}
