/*
 * Back button of the success dialog: dismisses the dialog and opens GoodsManagerActivity, flagging
 * it to refresh unless the entry was an edit. It then finishes the no-barcode screen.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

class SubmitBackListener implements View.OnClickListener {
	
	final NoBarcodeSubmitHandler host;
	
	SubmitBackListener(NoBarcodeSubmitHandler host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.activity.dialog.dismiss();
		Intent intent = new Intent(host.activity, GoodsManagerActivity.class);
		if (!host.activity.isUpdate) {
			GoodsManagerActivity.needRefresh = true;
		}
		host.activity.startActivitys(intent);
		host.activity.finish();
    }

}
