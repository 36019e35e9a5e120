package com.brinelia.app.model;

/**
 * Event asking the main screen to switch to the bottom tab at index, with the url a page asked
 * for when there is one.
 */
public class IndexedText {
	public final int index;
	public final String text;

	public IndexedText(int index) {
		this(index, null);
	}

	public IndexedText(int index, String text) {
		this.index = index;
		this.text = text;
	}
}
