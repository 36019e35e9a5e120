/*
 * Click listener that empties ReplenishCaptureActivity's searchEdt by setting it to an empty
 * string. The clicked view itself is not used.
 */
package com.brinelia.app.activity;

import android.view.View;

/**
 * 清除搜索
 */
class ReplenishClearSearchListener
        implements View.OnClickListener {
    final ReplenishCaptureActivity activity;

    ReplenishClearSearchListener(ReplenishCaptureActivity paramReplenishCaptureActivity) {
        this.activity = paramReplenishCaptureActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.searchEdt.setText("");
    }
}
