/*
 * Runs a manual search with the text typed into searchEdt. Text that StringUtils.isEmpty rejects
 * produces a prompt toast; anything else is passed untrimmed to goFinish.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.utils.StringUtils;

/**
 * 执行搜索
 */
class ReplenishSearchClickListener
        implements View.OnClickListener {
    final ReplenishCaptureActivity activity;

    ReplenishSearchClickListener(ReplenishCaptureActivity paramReplenishCaptureActivity) {
        this.activity = paramReplenishCaptureActivity;
    }

    @Override
    public void onClick(View paramView) {
        if (!StringUtils.isEmpty(this.activity.searchEdt.getText().toString())) {
            this.activity.goFinish(this.activity.searchEdt.getText().toString());
        } else {
            this.activity.showToast("请输入要搜索的二维码");
        }

    }
}
