/*
 * Ends the pull-to-refresh animation on the DemoTabFragment reached through its PtrRefreshHandler.
 */
package com.brinelia.app.fragment;

class PtrRefreshDoneRunnable implements Runnable {
	final PtrRefreshHandler handler;

	PtrRefreshDoneRunnable(PtrRefreshHandler refreshHandler) {
		this.handler = refreshHandler;
	}

	public void run() {
		this.handler.fragment.mPtrFrame.refreshComplete();
	}
}
