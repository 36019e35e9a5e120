/*
 * Back-button click listener for SecurityCheckActivity. It leaves the screen through the
 * activity's finishs method.
 */
package com.brinelia.app.activity;

import android.view.View;

/**
 * 返回按钮单击事件
 */
class SecurityFinishClickListener
        implements View.OnClickListener {
    final SecurityCheckActivity activity;

    SecurityFinishClickListener(SecurityCheckActivity paramSecurityCheckActivity) {
        this.activity = paramSecurityCheckActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.finishs();
    }
}
