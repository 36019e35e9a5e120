/*
 * Click listener for the close button. It calls finishCapture on ReplenishCaptureActivity, the
 * same path the cancel listener takes.
 */
package com.brinelia.app.activity;

import android.view.View;

/**
 * 关闭按钮单击事件
 */
class ReplenishCaptureCloseListener
        implements View.OnClickListener {
    final ReplenishCaptureActivity activity;

    ReplenishCaptureCloseListener(ReplenishCaptureActivity paramReplenishCaptureActivity) {
        this.activity = paramReplenishCaptureActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.finishCapture();
    }
}
