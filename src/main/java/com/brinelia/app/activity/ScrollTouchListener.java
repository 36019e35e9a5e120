/*
 * On each touch, this listener compares the shared web view's vertical scroll with its height to
 * choose between calling initGoTop and hiding the go-top button. It returns false every time, so
 * the touch still reaches the view's own handling.
 */
package com.brinelia.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.brinelia.utils.LogUtils;

class ScrollTouchListener implements View.OnTouchListener {
    final ShopActivity activity;

    ScrollTouchListener(ShopActivity activity)
    {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        // Touches before the web view exists change nothing.
        if (ShopActivity.myWebView != null)
        {
            LogUtils.debug(this.activity.TAG, "scrolly:" + ShopActivity.myWebView.getScrollY());
            // show the "go to top" button once the page is scrolled past one screen
            if (ShopActivity.myWebView.getScrollY() > ShopActivity.myWebView.getHeight())
            {
                this.activity.initGoTop();
                return false;
            }
            this.activity.goTop.setVisibility(View.GONE);
        }
        return false;
    }
}
