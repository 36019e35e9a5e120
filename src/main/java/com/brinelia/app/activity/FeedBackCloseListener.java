/*
 * Closes the feedback screen on any tap by calling the activity's finishs() method.
 */
package com.brinelia.app.activity;

import android.view.View;

/**
 * 关闭页面点击
 */
class FeedBackCloseListener implements View.OnClickListener {
	
	final FeedBackActivity activity;
	
	FeedBackCloseListener(FeedBackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finishs();
	}
}
