/*
 * Shows or hides the fragment's back-to-top control as the web view scrolls, and leaves single
 * taps unhandled.
 */
package com.brinelia.app.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HYDGestureListener extends GestureDetector.SimpleOnGestureListener{

    final HYDFragment fragment;

    HYDGestureListener(HYDFragment hydFragment) {
        fragment=hydFragment;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Compares the scroll offset with the view height: 900 px scrolled in an 800 px view calls
        // initGoTop, while 800 or less hides gotop.
        if(fragment.myWebView.getScrollY() > fragment.myWebView.getHeight()) {
            //如果webView滚动距离大于显示高度  显示回到顶部按钮
            fragment.initGoTop();
        } else
            fragment.gotop.setVisibility(View.GONE);
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
