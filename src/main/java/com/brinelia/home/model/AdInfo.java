/*
 * Holds one advertisement as a serializable pair of an image string and a redirect string; the
 * no-argument constructor sets neither, so both stay null until their setters run.
 */
package com.brinelia.home.model;

import cn.jiajixin.nuwa.Hack;

import java.io.Serializable;

public class AdInfo implements Serializable {

	private static final long serialVersionUID = 2083560215642593270L;

	private String imgUrl;

	private String redirectUrl;

	public AdInfo() {
		// Reference to the Nuwa Hack class
		Class<Hack> hackClass = Hack.class;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

}
