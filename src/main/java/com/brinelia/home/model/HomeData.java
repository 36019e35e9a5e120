/*
 * Aggregates a cart count, the store details, a list of ads, the promotion section and the
 * per-category groups. Each part is its own serializable model, so a whole HomeData serializes as
 * one object graph, provided the List implementations set into it are themselves serializable.
 */
package com.brinelia.home.model;

import cn.jiajixin.nuwa.Hack;

import java.io.Serializable;
import java.util.List;

public class HomeData implements Serializable {

	private static final long serialVersionUID = -5787304984234457350L;

	private int cartNum;

	private StoreInfo storeInfo;

	/**
	 * Lists are stored and returned as given, with no copying or null defaulting.
	 */
	private List<AdInfo> advertiseInfo;

	private PromotionInfo promotionItemsInfo;

	private List<CategoryGroup> cateAllItemsInfo;

	public HomeData() {
		// Reference to the Nuwa Hack class
		Class<Hack> hackClass = Hack.class;
	}

	public List<AdInfo> getAdvertiseInfo() {
		return advertiseInfo;
	}

	public int getCartNum() {
		return cartNum;
	}

	public List<CategoryGroup> getCateAllItemsInfo() {
		return cateAllItemsInfo;
	}

	public PromotionInfo getPromotionItemsInfo() {
		return promotionItemsInfo;
	}

	public StoreInfo getStoreInfo() {
		return storeInfo;
	}

	public void setAdvertiseInfo(List<AdInfo> advertiseInfo) {
		this.advertiseInfo = advertiseInfo;
	}

	public void setCartNum(int cartNum) {
		this.cartNum = cartNum;
	}

	public void setCateAllItemsInfo(List<CategoryGroup> cateAllItemsInfo) {
		this.cateAllItemsInfo = cateAllItemsInfo;
	}

	public void setPromotionItemsInfo(PromotionInfo promotionItemsInfo) {
		this.promotionItemsInfo = promotionItemsInfo;
	}

	public void setStoreInfo(StoreInfo storeInfo) {
		this.storeInfo = storeInfo;
	}

}
