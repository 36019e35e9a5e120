/*
 * Callback contract declaring two separate no-argument actions for implementers.
 */
package com.brinelia.app.weight;

public interface DualActionCallback {
	public void actionOne();

	public void actionTwo();
}
