/*
 * Gesture callbacks for the Mine fragment's web view.
 */
package com.brinelia.app.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MineGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MineFragment     fragment;

    MineGestureListener(MineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLongPress(final MotionEvent motionEvent) {
        // Each long press calls registerForContextMenu on the fragment for its web view.
        this.fragment.registerForContextMenu(this.fragment.myWebView);
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent motionEvent) {
        // Single taps return false, leaving them unconsumed.
        return false;
    }
}
