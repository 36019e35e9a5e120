/*
 * Callback that a registry invokes to clear cached data, optionally everything.
 */
package com.brinelia.h.callback;

public interface CacheClearListener {
	public void clearCache(boolean isClearAll);
}
