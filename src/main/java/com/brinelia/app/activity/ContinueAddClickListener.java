/*
 * Runs the continue-adding button of the no-barcode success dialog. After dismissing the dialog it
 * opens the scanner in goods-add mode when the activity came from a capture, otherwise the
 * add-goods screen. In both cases it then finishes the current screen.
 */
package com.brinelia.app.activity;

import com.brinelia.app.R;
import android.content.Intent;
import android.view.View;

class ContinueAddClickListener implements View.OnClickListener {
	final GoodsAddNoBarcodeHandler handler;

	ContinueAddClickListener(GoodsAddNoBarcodeHandler args) {
		this.handler = args;
	}

	@Override
	public void onClick(View v) {
		handler.activity.dialog.dismiss();
		// Built up front, but only used on the non-capture branch.
		Intent intent = new Intent(handler.activity, GoodsAddActivity.class);
		if (handler.activity.isCapture) {
			CaptureActivity.isGoodsAddMode = true;
			Intent intent1 = new Intent(handler.activity, CaptureActivity.class);
			handler.activity.startActivity(intent1);
			handler.activity.overridePendingTransition(R.anim.scan_slide_up_in, R.anim.stay_still);
		} else {
			handler.activity.startActivitys(intent);
		}
		handler.activity.finish();
	}
}
