/*
 * Describes a banner as four serializable strings: a name, a more-link, an image and a redirect
 * target. The no-argument constructor assigns none of them, so each getter returns null until the
 * matching setter is called.
 */
package com.brinelia.home.model;

import cn.jiajixin.nuwa.Hack;

import java.io.Serializable;

public class BannerInfo implements Serializable {

	/**
	 * Kept fixed so that serialized banners still deserialize.
	 */
	private static final long serialVersionUID = 1190725363760417679L;

	private String name;

	private String moreUrl;

	private String imgUrl;

	private String redirectUrl;

	public BannerInfo() {
		// Reference to the Nuwa Hack class
		Class<Hack> hackClass = Hack.class;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getMoreUrl() {
		return moreUrl;
	}

	public String getName() {
		return name;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setMoreUrl(String moreUrl) {
		this.moreUrl = moreUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

}
