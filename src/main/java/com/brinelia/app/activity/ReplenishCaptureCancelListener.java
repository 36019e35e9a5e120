/*
 * Click listener that ends the scan screen through ReplenishCaptureActivity.finishCapture, the
 * same call the close button makes.
 */
package com.brinelia.app.activity;

import android.view.View;

/**
 * 取消二维码
 */
class ReplenishCaptureCancelListener
        implements View.OnClickListener {
    final ReplenishCaptureActivity activity;

    ReplenishCaptureCancelListener(ReplenishCaptureActivity paramReplenishCaptureActivity) {
        this.activity = paramReplenishCaptureActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishCapture();
    }
}
