/*
 * Click listener that reveals the search bar by making the activity's SearchHeader visible.
 * Nothing here hides it again.
 */
package com.brinelia.app.activity;

import android.view.View;

/**
 * 搜索按钮单击
 */
class ReplenishSearchShowListener
        implements View.OnClickListener {
    final ReplenishCaptureActivity activity;

    ReplenishSearchShowListener(ReplenishCaptureActivity paramReplenishCaptureActivity) {
        this.activity = paramReplenishCaptureActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.SearchHeader.setVisibility(View.VISIBLE);
    }
}
