/*
 * Gesture callbacks for the Huichi fragment's web view: scrolling shows or hides the go-top
 * button, and single taps are left unconsumed.
 */
package com.brinelia.app.fragment;

import android.view.View;
import android.view.GestureDetector;
import android.view.MotionEvent;

class HuichiGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HuichiFragment     fragment;

    HuichiGestureListener(HuichiFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onScroll(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float n, final float n2) {
        // initGoTop runs only once the page has scrolled past one view height. For example,
        // scrollY 1300 on a 1200-pixel view qualifies, while 900 hides the button.
        if (this.fragment.myWebView.getScrollY() > this.fragment.myWebView.getHeight()) {
            this.fragment.initGoTop();
        }
        else {
            this.fragment.gotop.setVisibility(View.GONE);
        }
        return super.onScroll(motionEvent, motionEvent2, n, n2);
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent motionEvent) {
        // Returning false leaves the tap unconsumed.
        return false;
    }
}
