/*
 * Click listener that forwards each press to ReplenishCaptureActivity.controlFlashLight. It keeps
 * no state of its own.
 */
package com.brinelia.app.activity;

import android.view.View;

class ReplenishFlashClickListener
        implements View.OnClickListener {
    final ReplenishCaptureActivity activity;

    ReplenishFlashClickListener(ReplenishCaptureActivity paramReplenishCaptureActivity) {
        this.activity = paramReplenishCaptureActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.controlFlashLight();
    }
}
