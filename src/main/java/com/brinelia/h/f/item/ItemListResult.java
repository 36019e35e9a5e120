/*
 * Serializable result of an item list query: PromotionItem entries, second-level categories, three
 * domain strings and the ItemQuery parameter, all exposed through plain getters and setters.
 */
package com.brinelia.h.f.item;

import com.brinelia.app.bean.ProductCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemListResult implements Serializable {

	private static final long serialVersionUID = -3519096709200574900L;

	/**
	 * Both lists start as empty ArrayLists, so a result that was never filled returns empty lists
	 * rather than null; the setters store whatever list they get, null included.
	 */
	private List<ProductCategory> categoryLevel2 = new ArrayList<>();
	private String cdnDomain;
	private String webDomain;
	private String phpCdnDomain;
	private List<PromotionItem> itemList = new ArrayList<>();
	private ItemQuery param;

	public List<ProductCategory> getCategoryLevel2() {
		return categoryLevel2;
	}

	public String getCdnDomain() {
		return cdnDomain;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this result's contents.
	 */
	public List<PromotionItem> getItemList() {
		return itemList;
	}

	public ItemQuery getParam() {
		return param;
	}

	public String getPhpCdnDomain() {
		return phpCdnDomain;
	}

	public String getWebDomain() {
		return webDomain;
	}

	public void setCategoryLevel2(List<ProductCategory> categoryLevel2) {
		this.categoryLevel2 = categoryLevel2;
	}

	public void setCdnDomain(String cdnDomain) {
		this.cdnDomain = cdnDomain;
	}

	public void setItemList(List<PromotionItem> itemList) {
		this.itemList = itemList;
	}

	public void setParam(ItemQuery param) {
		this.param = param;
	}

	public void setPhpCdnDomain(String phpCdnDomain) {
		this.phpCdnDomain = phpCdnDomain;
	}

	public void setWebDomain(String webDomain) {
		this.webDomain = webDomain;
	}

}
