/*
 * Runs the return-to-list button of the no-barcode success dialog. It dismisses the dialog and
 * raises the manager's static needRefresh flag only when not editing. It then opens the goods
 * manager and finishes this screen.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

class ReturnToListClickListener implements View.OnClickListener {
	final GoodsAddNoBarcodeHandler handler;

	ReturnToListClickListener(GoodsAddNoBarcodeHandler args) {
		this.handler = args;
	}

	@Override
	public void onClick(View v) {
		handler.activity.dialog.dismiss();
		Intent intent = new Intent(handler.activity, GoodsManagerActivity.class);
		if (!handler.activity.isUpdate) {
			GoodsManagerActivity.needRefresh = true;
		}
		handler.activity.startActivitys(intent);
		handler.activity.finish();
	}
}
