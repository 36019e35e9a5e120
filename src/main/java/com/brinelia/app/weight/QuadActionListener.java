/*
 * Listener contract declaring four no-argument actions, numbered one through four.
 */
package com.brinelia.app.weight;

public interface QuadActionListener{
	public void actionOne();
	public void actionTwo();
	public void actionThree();
	public void actionFour();
}
