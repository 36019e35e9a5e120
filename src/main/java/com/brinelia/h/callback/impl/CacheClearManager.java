/*
 * Implements the cache-clear registry with a list that ignores duplicate registrations and passes
 * the clear-all flag to every non-null listener in order; nothing here removes listeners.
 */
package com.brinelia.h.callback.impl;

import com.brinelia.h.callback.CacheClearListener;
import com.brinelia.h.callback.CacheClearRegistry;

import java.util.ArrayList;
import java.util.List;

public class CacheClearManager implements CacheClearRegistry{
	private List<CacheClearListener> listeners = new ArrayList<CacheClearListener>();
	
	@Override
	public void registerListener(CacheClearListener listener) {
		if(!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void notifyClearCache(Boolean isClearAll) {
		for(CacheClearListener listener:listeners) {
			if(listener!=null) {
				// The Boolean is unboxed here, so a null flag raises NullPointerException as soon
				// as a listener is registered.
				listener.clearCache(isClearAll);
			}
		}
	}
}
