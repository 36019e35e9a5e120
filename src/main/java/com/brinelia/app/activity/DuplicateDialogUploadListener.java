/*
 * Handles the upload button of the status 201 dialog: it closes both dialogs, opens
 * GoodsAddNoBarcodeActivity with the scanned code, and ends the capture screen.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * 我要上传：跳转到无条码商品添加页面
 */
class DuplicateDialogUploadListener implements View.OnClickListener {
	final BarcodeQueryResponseHandler handler;

	DuplicateDialogUploadListener(
			BarcodeQueryResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		((CaptureActivity) handler.activity).dialog.dismiss();
		handler.activity.dismissLoadingDialog();
		Intent intent = new Intent(handler.activity,
				GoodsAddNoBarcodeActivity.class);
		// codeResult is a static field on CaptureActivity read at click time, so it holds whatever
		// code was scanned last.
		intent.putExtra("barcode", CaptureActivity.codeResult);
		intent.putExtra("isHasCode", true);
		intent.putExtra("isCapture", true);
		handler.activity.startActivity(intent);

		// The capture screen is finished only after the new activity has been started.
		handler.activity.finishCapture();
	}
}
