/*
 * Closes the goods manager screen through the activity's finishs when the back view is tapped.
 */
package com.brinelia.app.activity;

import android.view.View;

class GoodsManagerBackClickListener implements View.OnClickListener {
	final GoodsManagerActivity activity;

	GoodsManagerBackClickListener(GoodsManagerActivity args) {
		this.activity = args;
	}

	@Override
	public void onClick(View v) {
		activity.finishs();
	}
}
