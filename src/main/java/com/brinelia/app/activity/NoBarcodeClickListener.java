/*
 * Starts GoodsAddNoBarcodeActivity for a product without a barcode, flagged as coming from the
 * scanner, then closes the capture screen.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * 无条码添加商品按钮
 */
class NoBarcodeClickListener implements View.OnClickListener {

    final CaptureActivity activity;

    NoBarcodeClickListener(CaptureActivity activity)
    {
    	this.activity=activity;
    }
    
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, GoodsAddNoBarcodeActivity.class);
		// Unlike the upload listener, this path puts no barcode extra, and isHasCode is false.
		intent.putExtra("isHasCode", false);
		intent.putExtra("isCapture", true);
		activity.startActivitys(intent);
		activity.finishCapture();
	}
};
