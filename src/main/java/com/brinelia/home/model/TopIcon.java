/*
 * Describes one top icon as five serializable strings: a type, a name, a redirect target, an image
 * URL and a flag URL. All are stored as given and read back unchanged, and each is null until set.
 */
package com.brinelia.home.model;

import cn.jiajixin.nuwa.Hack;

import java.io.Serializable;

public class TopIcon implements Serializable {

	private static final long serialVersionUID = -6712826663850492919L;

	/**
	 * Free-form string; no set of allowed values is enforced here.
	 */
	private String type;

	private String name;

	private String redirectUrl;

	private String imgUrl;

	private String flagUrl;

	public TopIcon() {
		// Reference to the Nuwa Hack class
		Class<Hack> hackClass = Hack.class;
	}

	public String getFlagUrl() {
		return flagUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getName() {
		return name;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public String getType() {
		return type;
	}

	public void setFlagUrl(String flagUrl) {
		this.flagUrl = flagUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public void setType(String type) {
		this.type = type;
	}

}
