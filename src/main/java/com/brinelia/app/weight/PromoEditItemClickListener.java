package com.brinelia.app.weight;

import android.view.View;

class PromoEditItemClickListener implements View.OnClickListener {

	final ActionSheetDialog owner;

	PromoEditItemClickListener(ActionSheetDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// This runs on the third row in promotion mode. The callback runs before the sheet closes.
		owner.promotionListener.actionThree();
		owner.sheet.dismiss();
	}
}
