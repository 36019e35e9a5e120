/*
 * Holds a start and an end as plain strings in a serializable bean; no parsing, ordering check or
 * null default is applied, so callers must interpret and validate both.
 */
package com.brinelia.home.model;

import cn.jiajixin.nuwa.Hack;

import java.io.Serializable;

public class TimeRange implements Serializable {

	private static final long serialVersionUID = -2054462263889698521L;

	private String end;

	private String start;

	public TimeRange() {
		// Reference to the Nuwa Hack class
		Class<Hack> hackClass = Hack.class;
	}

	public String getEnd() {
		return end;
	}

	public String getStart() {
		return start;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public void setStart(String start) {
		this.start = start;
	}

}
