/*
 * Closes the goods-info screen through the activity's finishs when the back view is tapped.
 */
package com.brinelia.app.activity;

import android.view.View;

class GoodsInfoBackClickListener implements View.OnClickListener {
	final GoodsInfoActivity activity;

	GoodsInfoBackClickListener(GoodsInfoActivity args) {
		this.activity = args;
	}

	@Override
	public void onClick(View v) {
		activity.finishs();
	}
}
