package com.brinelia.app.model;

/**
 * Event asking the temai tab to load label as a url, or its own page again when label is empty.
 */
public class LabelBox {
	public final String label;

	public LabelBox() {
		this(null);
	}

	public LabelBox(String label) {
		this.label = label;
	}
}
