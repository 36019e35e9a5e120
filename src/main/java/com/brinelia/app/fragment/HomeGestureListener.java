/*
 * Watches gestures on the home web view: a long press registers the view for a context menu, and
 * scrolling toggles the back-to-top control.
 */
package com.brinelia.app.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动监听
 */
class HomeGestureListener extends GestureDetector.SimpleOnGestureListener{

    final HomeFragment fragment;

    HomeGestureListener(HomeFragment homeFragment) {
        fragment=homeFragment;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Each long press makes the web view the source of the fragment's context menu.
        fragment.registerForContextMenu(fragment.myWebView);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        //如果位移大于内容高度 则显示回到顶部按钮  否则隐藏回顶部按钮
        if(fragment.myWebView.getScrollY() > fragment.myWebView.getHeight()) {
            // For example, a scrollY of 1200 in a 1000 px tall view calls initGoTop, while 1000 or
            // less hides goTop.
            fragment.initGoTop();
        } else
            fragment.goTop.setVisibility(View.GONE);
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
