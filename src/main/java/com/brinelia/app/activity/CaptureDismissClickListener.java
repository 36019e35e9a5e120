/*
 * Click handler that closes the scan screen by calling CaptureActivity.finishCapture, keeping no
 * state besides the activity reference.
 */
package com.brinelia.app.activity;

import android.view.View;

/**
 * 关闭扫码界面
 */
class CaptureDismissClickListener implements View.OnClickListener {

    final CaptureActivity activity;

    CaptureDismissClickListener(CaptureActivity activity)
    {
    	this.activity=activity;
    }
    
	@Override
	public void onClick(View v) {
		activity.finishCapture();
	}
};
