/*
 * Callback told whether a message alert should be shown or hidden.
 */
package com.brinelia.h.callback;

public interface MessageAlertListener {
	void messageShowAlert(boolean isShow);
}
