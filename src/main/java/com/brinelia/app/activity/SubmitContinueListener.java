/*
 * Continue button of the success dialog: dismisses the dialog. If the activity's isCapture flag is
 * set, it reopens CaptureActivity with isGoodsAddMode true and a slide transition; otherwise it
 * opens GoodsAddActivity. In both cases the no-barcode screen is then finished.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.R;

class SubmitContinueListener implements View.OnClickListener {
	
	final NoBarcodeSubmitHandler host;
	
	SubmitContinueListener(NoBarcodeSubmitHandler host) {
		this.host = host;
	}
	
	@Override
	public void onClick(View v) {
		host.activity.dialog.dismiss();
		Intent intent = new Intent(host.activity,GoodsAddActivity.class);
		if (host.activity.isCapture) {
			CaptureActivity.isGoodsAddMode = true;
			Intent it = new Intent(host.activity, CaptureActivity.class);
			host.activity.startActivity(it);
			host.activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
		} else {
			host.activity.startActivitys(intent);
		}
		host.activity.finish();
    }

}
