/*
 * Back-button click listener for SettingActivity. Each tap calls the activity's finishs.
 */
package com.brinelia.app.activity;

import android.view.View;

/**
 * Setting Activity 返回按钮单击事件
 */
class SettingFinishClickListener
        implements View.OnClickListener {
    final SettingActivity activity;

    SettingFinishClickListener(SettingActivity paramSettingActivity) {
        this.activity = paramSettingActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishs();
    }
}
