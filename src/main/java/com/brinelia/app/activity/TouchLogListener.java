/*
 * Touch listener that only logs each touch and returns false, so the event is not consumed and
 * normal view handling still takes place.
 */
package com.brinelia.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.brinelia.utils.LogUtils;

/**
 * 触摸事件监听器
 */
class TouchLogListener implements View.OnTouchListener {

    final WebDetailOpenNewActivity activity;

    TouchLogListener(WebDetailOpenNewActivity activity)
    {
    	this.activity=activity;
    }
    
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		LogUtils.info("TouchDebug", "onTouch : ");
		return false;
	}

};
