/*
 * Opens the add-goods screen for a result with request code 222. First it raises the manager's
 * static flag that marks navigation to a new activity.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

class GoodsAddClickListener implements View.OnClickListener {
	final GoodsManagerActivity activity;

	GoodsAddClickListener(GoodsManagerActivity args) {
		this.activity = args;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, GoodsAddActivity.class);
		GoodsManagerActivity.isGoToNewActivity = true;
		activity.startActivityForResults(intent, 222);
	}
}
