/*
 * Callback contract declaring three no-argument actions, numbered one through three.
 */
package com.brinelia.app.weight;

public interface TripleActionCallback {
	public void actionOne();

	public void actionTwo();

	public void actionThree();
}
