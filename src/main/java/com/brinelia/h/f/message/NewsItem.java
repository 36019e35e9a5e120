/*
 * Serializable news entry holding id, title, date, image, order number, link, link text and
 * content, plus three domain strings. Each accessor sets or returns one field without checks.
 */
package com.brinelia.h.f.message;

import java.io.Serializable;

public class NewsItem implements Serializable {

	private static final long serialVersionUID = -8485695171639383664L;
	private int id;
	private String title;
	/**
	 * Both date and orderNum are Strings, so nothing here parses them or checks their format.
	 */
	private String date;
	private String image;
	/**
	 * The domain strings sit beside image and link, but no method here joins them into a full
	 * address.
	 */
	private String cdnDomain;
	private String phpCdnDomain;
	private String webDomain;
	private String orderNum;
	private String link;
	private String linkText;
	/**
	 * Content is a free string with no length or format check.
	 */
	private String content;

	public String getCdnDomain() {
		return cdnDomain;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public int getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getLink() {
		return link;
	}

	public String getLinkText() {
		return linkText;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public String getPhpCdnDomain() {
		return phpCdnDomain;
	}

	public String getTitle() {
		return title;
	}

	public String getWebDomain() {
		return webDomain;
	}

	public void setCdnDomain(String cdnDomain) {
		this.cdnDomain = cdnDomain;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setLinkText(String linkText) {
		this.linkText = linkText;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public void setPhpCdnDomain(String phpCdnDomain) {
		this.phpCdnDomain = phpCdnDomain;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setWebDomain(String webDomain) {
		this.webDomain = webDomain;
	}

}
