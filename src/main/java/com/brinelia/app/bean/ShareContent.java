/*
 * Holds the text, image and link for one share action, plus a list of strings and two result
 * strings, success and failure. All string fields are null until set.
 */
package com.brinelia.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShareContent implements Serializable {
	private static final long serialVersionUID = -307073961844002696L;
	private String title;
	private String desc;
	private String img;
	private String href;
	/**
	 * Starts as an empty list, so a new object has a list to add to. setShareList replaces it with
	 * the caller's list, which may be null, and getShareList returns the live list, not a copy.
	 */
	private List<String> shareList = new ArrayList<String>();
	private String success;
	private String failure;

	public String getDesc() {
		return desc;
	}
	public String getFailure() {
		return failure;
	}
	public String getHref() {
		return href;
	}
	public String getImg() {
		return img;
	}
	public List<String> getShareList() {
		return shareList;
	}
	public String getSuccess() {
		return success;
	}
	public String getTitle() {
		return title;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setFailure(String failure) {
		this.failure = failure;
	}
	public void setHref(String href) {
		this.href = href;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setShareList(List<String> shareList) {
		this.shareList = shareList;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
