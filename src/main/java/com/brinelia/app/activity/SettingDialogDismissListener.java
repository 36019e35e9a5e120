/*
 * Debounced click listener that dismisses SettingActivity's dialog and then sets the field to
 * null. The dialog must be assigned again before another click reaches this.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.app.weight.DebouncedClickListener;

/**
 * 按钮单击事件
 */
class SettingDialogDismissListener extends DebouncedClickListener
{
    final SettingActivity activity;

    SettingDialogDismissListener(SettingActivity paramSettingActivity)
    {
        this.activity = paramSettingActivity;
    }

    @Override
    protected void onThrottledClick(View view)
    {
        this.activity.dialog.dismiss();
        this.activity.dialog = null;
    }
}
