/*
 * Describes one navigation entry as a serializable bean with a display name, a redirect target, a
 * normal and a pressed image URL, an icon type string and an integer cart count. No field is
 * derived from another; each value is exactly what its setter last received, and strings stay null
 * until set.
 */
package com.brinelia.home.model;

import cn.jiajixin.nuwa.Hack;

import java.io.Serializable;

public class NavItem implements Serializable {

	private static final long serialVersionUID = -73985336264737691L;

	/**
	 * Primitive, so it reads 0 rather than null before setCartNum runs.
	 */
	private int cartNum;

	private String name;

	private String redirectUrl;

	private String imgUrl;

	private String pressImgUrl;

	private String bottomIconType;

	public NavItem() {
		// Reference to the Nuwa Hack class
		Class<Hack> hackClass = Hack.class;
	}

	public String getBottomIconType() {
		return bottomIconType;
	}

	public int getCartNum() {
		return cartNum;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getName() {
		return name;
	}

	public String getPressImgUrl() {
		return pressImgUrl;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setBottomIconType(String bottomIconType) {
		this.bottomIconType = bottomIconType;
	}

	public void setCartNum(int cartNum) {
		this.cartNum = cartNum;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPressImgUrl(String pressImgUrl) {
		this.pressImgUrl = pressImgUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

}
