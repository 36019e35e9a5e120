package com.brinelia.app.model;

/**
 * Event asking the cart tab to load its page again; text is the url that asked for it, if any.
 */
public class TextBox {
	public final String text;

	public TextBox() {
		this(null);
	}

	public TextBox(String text) {
		this.text = text;
	}
}
