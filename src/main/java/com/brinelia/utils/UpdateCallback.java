/*
 * Lets callers of showUpdateDialog learn when the update is postponed or the download fails.
 */
package com.brinelia.utils;

public interface UpdateCallback {

	public abstract void onError();

}
