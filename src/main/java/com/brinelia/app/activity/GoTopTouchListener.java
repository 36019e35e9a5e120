/*
 * Shows or hides WebDetailOpenNewActivity's go-top button on each touch of the web view by
 * comparing its vertical scroll with its own height; the touch itself is passed on.
 */
package com.brinelia.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.brinelia.utils.LogUtils;

class GoTopTouchListener implements View.OnTouchListener {
    final WebDetailOpenNewActivity activity;

    GoTopTouchListener(WebDetailOpenNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (WebDetailOpenNewActivity.myWebView != null) {
            LogUtils.debug(activity.TAG, "scrolly:" + WebDetailOpenNewActivity.myWebView.getScrollY());
            // show the "go top" button once the page is scrolled past one screen height
            if (WebDetailOpenNewActivity.myWebView.getScrollY() > WebDetailOpenNewActivity.myWebView.getHeight()) {
                // For example, with a web view height of 1000, a scrollY of 1200 calls initGoTop,
                // while 800 hides the button.
                activity.initGoTop();
            } else {
                activity.goTop.setVisibility(View.GONE);
            }
        }
        // Returning false leaves the event unconsumed, so the web view still receives it and
        // scrolls.
        return false;
    }
}
