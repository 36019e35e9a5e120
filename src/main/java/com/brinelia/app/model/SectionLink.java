package com.brinelia.app.model;

import com.brinelia.app.bean.NavLink;

/**
 * Event telling the yushou tab's fragment which link the main screen shows, to set its top bars.
 */
public class SectionLink {
	public final int position;
	public final NavLink link;

	public SectionLink(int position, NavLink link) {
		this.position = position;
		this.link = link;
	}
}
