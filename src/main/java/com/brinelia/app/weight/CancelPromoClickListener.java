package com.brinelia.app.weight;

import android.view.View;

class CancelPromoClickListener implements View.OnClickListener {

	final ActionSheetDialog owner;

	CancelPromoClickListener(ActionSheetDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// This runs on the second row in promotion mode. The callback runs before the sheet closes.
		owner.promotionListener.actionTwo();
		owner.sheet.dismiss();
	}
}
