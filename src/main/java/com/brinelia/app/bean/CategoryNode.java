package com.brinelia.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A node of the region tree in area.json: code, name and the regions under it.
 */
public class CategoryNode implements Serializable {
	private static final long serialVersionUID = 5383337462733380426L;
	private String id;
	private String value;
	private List<CategoryNode> children;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public List<CategoryNode> getChildren() {
		return children;
	}
	public void setChildren(List<CategoryNode> children) {
		this.children = children;
	}
}
