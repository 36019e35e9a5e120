/*
 * Opens the add-goods screen for a result with request code 222 from the floating button. First it
 * raises the manager's static navigation flag.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

class GoodsAddFabClickListener implements View.OnClickListener {
	final GoodsManagerActivity activity;

	GoodsAddFabClickListener(GoodsManagerActivity args) {
		this.activity = args;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, GoodsAddActivity.class);
		GoodsManagerActivity.isGoToNewActivity = true;
		activity.startActivityForResults(intent, 222);
	}
}
