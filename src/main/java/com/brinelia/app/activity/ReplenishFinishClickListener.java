/*
 * Back-button click listener for the scan screen. It leaves through the activity's finishs method
 * rather than through finishCapture.
 */
package com.brinelia.app.activity;

import android.view.View;

/**
 * 返回按钮单击事件
 */
class ReplenishFinishClickListener
        implements View.OnClickListener {
    final ReplenishCaptureActivity activity;

    ReplenishFinishClickListener(ReplenishCaptureActivity paramReplenishCaptureActivity) {
        this.activity = paramReplenishCaptureActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.finishs();
    }
}
