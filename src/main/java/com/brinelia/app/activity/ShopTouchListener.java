/*
 * Touch listener on ShopActivity that logs each touch and returns false. The event is not
 * consumed, so the view's normal touch handling continues.
 */
package com.brinelia.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.brinelia.utils.LogUtils;

class ShopTouchListener implements View.OnTouchListener
{
    final ShopActivity activity;

    ShopTouchListener(ShopActivity shopActivity)
    {
        this.activity = shopActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        LogUtils.info("ShopTouch", "onTouch : ");
        return false;
    }
}
