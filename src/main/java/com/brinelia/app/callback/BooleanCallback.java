package com.brinelia.app.callback;

/**
 * Called with a yes/no answer, e.g. whether a price was entered.
 */
public interface BooleanCallback {
	void onResult(boolean result);
}
