/*
 * Handles the continue button of the not-in-catalogue dialog that BarcodeQueryResponseHandler
 * builds for status 201. It closes that dialog and the loading dialog, then restarts scanning.
 */
package com.brinelia.app.activity;

import android.view.View;

/**
 * 继续添加：关闭对话框并重新扫码
 */
class DuplicateDialogContinueListener implements View.OnClickListener{

    final BarcodeQueryResponseHandler handler;

    DuplicateDialogContinueListener(
    		BarcodeQueryResponseHandler handler)
    {
    	this.handler=handler;
    }
    
	@Override
	public void onClick(View v) {
		((CaptureActivity)handler.activity).dialog.dismiss();
		handler.activity.dismissLoadingDialog();
		handler.activity.reScan();
	}
}
