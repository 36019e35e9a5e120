package com.brinelia.app.weight;

import android.view.View;

class EditMemberPriceClickListener implements View.OnClickListener {

	final ActionSheetDialog owner;

	EditMemberPriceClickListener(ActionSheetDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// This runs on the first row in member mode. The callback runs before the sheet closes.
		owner.memberListener.actionOne();
		owner.sheet.dismiss();
	}
}
