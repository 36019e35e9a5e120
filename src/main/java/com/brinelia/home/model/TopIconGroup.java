/*
 * Holds a list of TopIcon entries together with integer column and row counts in one serializable
 * bean.
 */
package com.brinelia.home.model;

import cn.jiajixin.nuwa.Hack;

import java.io.Serializable;
import java.util.List;

public class TopIconGroup implements Serializable {

	private static final long serialVersionUID = -1240026446302394333L;

	private List<TopIcon> topIconList;

	/**
	 * Neither count is checked against the list size, so rows times columns may differ from the
	 * number of icons; both default to 0.
	 */
	private int columnNums;

	private int rowNums;

	public TopIconGroup() {
		// Reference to the Nuwa Hack class
		Class<Hack> hackClass = Hack.class;
	}

	public int getColumnNums() {
		return columnNums;
	}

	public int getRowNums() {
		return rowNums;
	}

	public List<TopIcon> getTopIconList() {
		return topIconList;
	}

	public void setColumnNums(int columnNums) {
		this.columnNums = columnNums;
	}

	public void setRowNums(int rowNums) {
		this.rowNums = rowNums;
	}

	public void setTopIconList(List<TopIcon> topIconList) {
		this.topIconList = topIconList;
	}

}
