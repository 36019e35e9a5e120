/*
 * Forwards a tap on the save button to the activity's saveButClick, the same entry point the
 * keyboard Done action uses.
 */
package com.brinelia.app.activity;

import android.view.View;

class GoodsInfoSaveClickListener implements View.OnClickListener {
	final GoodsInfoActivity activity;

	GoodsInfoSaveClickListener(GoodsInfoActivity args) {
		this.activity = args;
	}

	@Override
	public void onClick(View v) {
		activity.saveButClick();
	}
}
