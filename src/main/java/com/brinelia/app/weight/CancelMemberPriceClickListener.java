package com.brinelia.app.weight;

import android.view.View;

class CancelMemberPriceClickListener implements View.OnClickListener {

	final ActionSheetDialog owner;

	CancelMemberPriceClickListener(ActionSheetDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// This runs on the second row in member mode. The callback runs before the sheet closes.
		owner.memberListener.actionTwo();
		owner.sheet.dismiss();
	}
}
