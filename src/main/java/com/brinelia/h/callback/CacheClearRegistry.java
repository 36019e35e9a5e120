/*
 * Contract for collecting cache-clear listeners and broadcasting one clear request, with its flag,
 * to them.
 */
package com.brinelia.h.callback;

public interface CacheClearRegistry {
	public void registerListener(CacheClearListener listener);
	public void notifyClearCache(Boolean visible);
}
