package com.brinelia.app.model;

/**
 * Event asking the tab page to load title as a url, or to reload when title is empty.
 */
public class TitleBox {
	public final String title;

	public TitleBox() {
		this(null);
	}

	public TitleBox(String title) {
		this.title = title;
	}
}
