/*
 * Runs the return-to-list button of the goods-info success dialog. It dismisses the dialog, sets
 * the manager's static needRefresh flag, and opens the goods manager screen.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

class GoodsInfoReturnListClickListener implements View.OnClickListener {
	final GoodsInfoSaveHandler handler;

	GoodsInfoReturnListClickListener(GoodsInfoSaveHandler args) {
		this.handler = args;
	}

	@Override
	public void onClick(View v) {
		handler.activity.dialog.dismiss();
		Intent intent = new Intent(handler.activity, GoodsManagerActivity.class);
		GoodsManagerActivity.needRefresh = true;
		handler.activity.startActivitys(intent);
	}
}
