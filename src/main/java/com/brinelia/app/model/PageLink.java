package com.brinelia.app.model;

import com.brinelia.app.bean.NavLink;

/**
 * Event telling the home tab's fragment which link the main screen shows, to set its top bars.
 */
public class PageLink {
	public final int position;
	public final NavLink link;

	public PageLink(int position, NavLink link) {
		this.position = position;
		this.link = link;
	}
}
