package com.brinelia.app.callback;

/**
 * Called once an action is confirmed.
 */
public interface VoidCallback {
	void run();
}
