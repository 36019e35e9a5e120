package com.brinelia.app.weight;

import android.view.View;

class EditPromoPriceClickListener implements View.OnClickListener {

	final ActionSheetDialog owner;

	EditPromoPriceClickListener(ActionSheetDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// This runs on the first row in promotion mode. The callback runs before the sheet closes.
		owner.promotionListener.actionOne();
		owner.sheet.dismiss();
	}
}
