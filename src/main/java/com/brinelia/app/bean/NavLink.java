package com.brinelia.app.bean;

import java.io.Serializable;

/**
 * One entry of address.json's link_list: a named page, where its url is rooted (host), and how the
 * screen that shows it dresses its bars. Strings are null and flags false until set.
 */
public class NavLink implements Serializable {
	private static final long serialVersionUID = 3620984410632978713L;
	private String name;
	private String url;
	/**
	 * "host_domain" roots url at host_domain, "" means url is absolute, anything else roots it at
	 * host_url.
	 */
	private String host;
	private String title;
	private String event;
	/**
	 * Which title-bar buttons the page gets, 0 for none.
	 */
	private int bar_type;
	private String bar_name;
	private String bar_link;
	private boolean hideTop;
	private boolean hideTopHolder;
	private boolean showBottom;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getEvent() {
		return event;
	}
	public void setEvent(String event) {
		this.event = event;
	}
	public int getBar_type() {
		return bar_type;
	}
	public void setBar_type(int bar_type) {
		this.bar_type = bar_type;
	}
	public String getBar_name() {
		return bar_name;
	}
	public void setBar_name(String bar_name) {
		this.bar_name = bar_name;
	}
	public String getBar_link() {
		return bar_link;
	}
	public void setBar_link(String bar_link) {
		this.bar_link = bar_link;
	}
	public boolean isHideTop() {
		return hideTop;
	}
	public void setHideTop(boolean hideTop) {
		this.hideTop = hideTop;
	}
	public boolean isHideTopHolder() {
		return hideTopHolder;
	}
	public void setHideTopHolder(boolean hideTopHolder) {
		this.hideTopHolder = hideTopHolder;
	}
	public boolean isShowBottom() {
		return showBottom;
	}
	public void setShowBottom(boolean showBottom) {
		this.showBottom = showBottom;
	}
}
