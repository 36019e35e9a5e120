/*
 * Gesture listener for the Temai fragment's web view that shows or hides the go-to-top button on
 * each scroll event by comparing the web view's vertical scroll offset with its height.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.view.GestureDetector;
import android.view.MotionEvent;

class GoTopGestureListener extends GestureDetector.SimpleOnGestureListener {

    final TemaiFragment fragment;

    GoTopGestureListener(TemaiFragment paramTemaiFragment) {
        this.fragment = paramTemaiFragment;
    }

    @Override
    public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2,
                            float paramFloat1, float paramFloat2) {
        // The go-to-top button shows once the page is scrolled past one view height
        if (this.fragment.myWebView.getScrollY() > this.fragment.myWebView.getHeight()) {
            // Past one view height, e.g. scrollY 1300 with height 1200, the fragment's initGoTop
            // handles the button; at 1200 or less it is hidden.
            this.fragment.initGoTop();
        } else {
            this.fragment.gotop.setVisibility(View.GONE);
        }
        return super.onScroll(paramMotionEvent1, paramMotionEvent2, paramFloat1, paramFloat2);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent paramMotionEvent) {
        // Returning false leaves single taps unhandled by this listener.
        return false;
    }
}
