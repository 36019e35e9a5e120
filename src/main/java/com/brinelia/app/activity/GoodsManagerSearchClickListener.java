/*
 * Opens the goods search screen with isAddSearch set to true, first raising the manager's static
 * isGoToNewActivity flag. The screen is started without a result request.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

class GoodsManagerSearchClickListener implements View.OnClickListener {
	final GoodsManagerActivity activity;

	GoodsManagerSearchClickListener(GoodsManagerActivity args) {
		this.activity = args;
	}

	@Override
	public void onClick(View v) {
		Intent intent =new Intent(activity,GoodsSearchActivity.class);
		intent.putExtra("isAddSearch", true);
		GoodsManagerActivity.isGoToNewActivity = true;
		activity.startActivitys(intent);
	}
}
