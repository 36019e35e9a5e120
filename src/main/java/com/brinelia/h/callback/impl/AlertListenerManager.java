/*
 * Keeps message-alert listeners in registration order and forwards each show or hide flag to every
 * non-null one, in that order.
 */
package com.brinelia.h.callback.impl;

import com.brinelia.h.callback.MessageAlertListener;

import java.util.ArrayList;
import java.util.List;

public class AlertListenerManager {
	/**
	 * Adding an already present listener is skipped, so each one is notified at most once per
	 * call.
	 */
	private List<MessageAlertListener> listeners = new ArrayList<MessageAlertListener>();
	
	public void addListener(MessageAlertListener listener) {
		if(!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	
	public void notifyAlert(boolean isShow) {
		for(MessageAlertListener listener:listeners) {
			if(listener!=null) {
				listener.messageShowAlert(isShow);
			}
		}
	}

	public void removeListener(MessageAlertListener listener) {
		if(listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}
}
