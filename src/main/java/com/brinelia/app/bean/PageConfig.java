/*
 * Holds settings for one page, with non-zero defaults that a fresh instance reports until they are
 * changed: naviBarType is 1, canRefresh is true and naviBarButton is -1. shopInfo is kept as a
 * string and share as a ShareContent object, and both are null until set. No method checks any
 * value against a range.
 */
package com.brinelia.app.bean;

import java.io.Serializable;

public class PageConfig implements Serializable {
	private static final long serialVersionUID = -4281812702894450405L;
	private int naviBarType = 1;
	private boolean canRefresh = true;
	private String shopInfo;
	// 标题
	private String pageTitle;
	private int naviBarButton = -1;
	private ShareContent share;

	public int getNaviBarButton() {
		return naviBarButton;
	}

	public int getNaviBarType() {
		return naviBarType;
	}

	public String getPageTitle() {
		return pageTitle;
	}

	public ShareContent getShare() {
		return share;
	}

	public String getShopInfo() {
		return shopInfo;
	}

	public boolean isCanRefresh() {
		return canRefresh;
	}

	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public void setNaviBarButton(int naviBarButton) {
		this.naviBarButton = naviBarButton;
	}

	public void setNaviBarType(int naviBarType) {
		this.naviBarType = naviBarType;
	}

	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}

	public void setShare(ShareContent share) {
		this.share = share;
	}

	public void setShopInfo(String shopInfo) {
		this.shopInfo = shopInfo;
	}
}
