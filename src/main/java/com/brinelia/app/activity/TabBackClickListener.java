/*
 * Back button for DemoTabActivity: while the static web view exists and has history, the activity
 * handles the back step; otherwise the screen is closed.
 */
package com.brinelia.app.activity;

import android.view.View;

/**
 * 返回按钮点击
 */
class TabBackClickListener implements View.OnClickListener {

    final DemoTabActivity activity;

    TabBackClickListener(DemoTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (DemoTabActivity.myWebView != null && DemoTabActivity.myWebView.canGoBack()) {
            activity.handleWebViewBack();
        } else {
            activity.finishs();
        }
    }

}
