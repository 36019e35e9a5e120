/*
 * Holds one share's title, description, image, link and shareType as plain strings, all null until
 * set. Unlike ShareContent, it has no list and no defaults, and no method checks or combines the
 * values.
 */
package com.brinelia.app.bean;

import java.io.Serializable;

public class ShareInfo implements Serializable {

	private static final long serialVersionUID = 2709331840703635832L;
	private String title;
	private String description;
	private String image;
	private String link;
	private String shareType;

	public String getDescription() {
		return description;
	}

	public String getImage() {
		return image;
	}

	public String getLink() {
		return link;
	}

	public String getShareType() {
		return shareType;
	}

	public String getTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
