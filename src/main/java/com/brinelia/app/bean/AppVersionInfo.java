/*
 * Holds the parsed address.json. A NavLink's host field chooses which of host_url and host_domain
 * its url is rooted at.
 */
package com.brinelia.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The address.json document: the two URL roots and the named links.
 */
public class AppVersionInfo implements Serializable {
	private static final long serialVersionUID = -1735330213567391850L;
	private String host_url;
	private String host_domain;
	/**
	 * The getter returns this list object itself, not a copy.
	 */
	private List<NavLink> link_list;

	public String getHost_url() {
		return host_url;
	}
	public void setHost_url(String host_url) {
		this.host_url = host_url;
	}
	public String getHost_domain() {
		return host_domain;
	}
	public void setHost_domain(String host_domain) {
		this.host_domain = host_domain;
	}
	public List<NavLink> getLink_list() {
		return link_list;
	}
	public void setLink_list(List<NavLink> link_list) {
		this.link_list = link_list;
	}
}
