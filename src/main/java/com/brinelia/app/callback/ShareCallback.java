package com.brinelia.app.callback;

/**
 * Receives the result of a share started from a page, as JsonUtils JSON text.
 */
public interface ShareCallback {
	/**
	 * Result of a share opened from the share menu.
	 */
	void callback(String result);

	/**
	 * Result of a share the page asked for itself; success tells whether it went through.
	 */
	void callbackPageShare(String result, boolean success);
}
