/*
 * Gesture listener for the cart WebView that shows or hides the fragment's go-top control as the
 * page scrolls.
 */
package com.brinelia.app.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class CartGestureListener extends GestureDetector.SimpleOnGestureListener {

    final CartFragment fragment;

    CartGestureListener(CartFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // The control appears only after scrolling past one full view height; e.g. height 800 with
        // scrollY 900 shows it, scrollY 500 hides it.
        if ( fragment.myWebView.getScrollY() > fragment.myWebView.getHeight()) {
            fragment.initGoTop();
        }else{
            fragment.gotop.setVisibility(View.GONE);
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }



    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning false leaves single taps unconsumed.
        return false;
    }
}
