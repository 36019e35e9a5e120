/*
 * Touch listener on the web view that shows or hides the go-top button depending on how far the
 * page has scrolled, without consuming the touch.
 */
package com.brinelia.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.brinelia.utils.LogUtils;

class GoTopScrollTouchListener implements View.OnTouchListener {
    final MobilePayActivity activity;

    GoTopScrollTouchListener(MobilePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtils.debug(activity.TAG, "scrolly:" + MobilePayActivity.myWebView.getScrollY());
        // The button appears only after scrolling past one full view height. For example, with
        // height 1200, scrollY 1300 shows it, and 1200 or less hides it.
        if (MobilePayActivity.myWebView.getScrollY() > MobilePayActivity.myWebView.getHeight()) {
            activity.initGoTop();
        } else {
            activity.goTop.setVisibility(View.GONE);
        }
        // Returning false lets the web view still receive the touch and scroll.
        return false;
    }
}
