/*
 * Logs each touch on its view under the dev_user tag and returns false, so the touch isn't
 * consumed and the view handles it as usual.
 */
package com.brinelia.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.brinelia.utils.LogUtils;

class MessageTouchListener implements View.OnTouchListener{

	final MessageSecondaryActivity activity;
	
	MessageTouchListener(MessageSecondaryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		LogUtils.log("dev_user", "onTouch : ");
		return false;
	}
	
}
