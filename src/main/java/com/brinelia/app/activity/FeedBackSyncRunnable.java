/*
 * When run, calls updateUserInfo() on the feedback activity's feedbackAgent, on whichever thread
 * runs this Runnable.
 */
package com.brinelia.app.activity;

/**
 * 在线程中调用反馈代理
 */
class FeedBackSyncRunnable implements Runnable {
	
	final FeedBackActivity activity;
	
	FeedBackSyncRunnable(FeedBackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.feedbackAgent.updateUserInfo();
	}
}
