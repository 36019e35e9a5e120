/*
 * Click listener for the go-top button: scrolls the shared static web view back to its top-left
 * corner, then hides the button.
 */
package com.brinelia.app.activity;

import android.view.View;

class GoTopClickListener implements View.OnClickListener {
    final MobilePayActivity activity;

    GoTopClickListener(MobilePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobilePayActivity.myWebView.scrollTo(0, 0);
        activity.goTop.setVisibility(View.GONE);
    }
}
