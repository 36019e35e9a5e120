/*
 * Runs the return-to-list button of the goods-edit success dialog. It dismisses the dialog and
 * opens the goods manager with a needRefresh extra set to true, passed in the intent rather than
 * through the static flag.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

class GoodsUpdateReturnListClickListener implements View.OnClickListener {
	final GoodsInfoUpdateHandler handler;

	GoodsUpdateReturnListClickListener(GoodsInfoUpdateHandler args) {
		this.handler = args;
	}

	@Override
	public void onClick(View v) {
		handler.activity.dialog.dismiss();
		Intent intent = new Intent(handler.activity, GoodsManagerActivity.class);
		intent.putExtra("needRefresh", true);
		handler.activity.startActivitys(intent);
	}
}
