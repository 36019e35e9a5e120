package com.brinelia.app.weight.Swipe;

import android.view.MotionEvent;

import com.brinelia.app.activity.BaseActivity;

/**
 * A screen the user leaves by swiping back: once setEdgeFromLeft has been called, a drag that
 * starts at the left edge and is let go a third of the screen width further right finishes it.
 */
public class SwipeBackActivity extends BaseActivity {

    /**
     * Set while the page's web images are held back; the chrome client clears it when loading
     * ends.
     */
    public boolean blockLoadingNetworkImage = false;

    private boolean edgeFromLeft = false;

    /**
     * Where the current drag started at the left edge, or -1.
     */
    private float swipeStartX = -1;

    public void setEdgeFromLeft() {
        edgeFromLeft = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (edgeFromLeft) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                float edge = 20 * getResources().getDisplayMetrics().density;
                swipeStartX = ev.getX() <= edge ? ev.getX() : -1;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && swipeStartX >= 0) {
                boolean swiped = ev.getX() - swipeStartX > getResources().getDisplayMetrics().widthPixels / 3;
                swipeStartX = -1;
                if (swiped) {
                    finishs();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
