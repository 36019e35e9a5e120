/*
 * Holds a pixel count and a scale. The protected constructor limits creation to this package and
 * to subclasses.
 */
package com.brinelia.app.weight;

public class SizeSpec {

	public int pixels;
	public float scale;

	protected SizeSpec() {
	}
}
