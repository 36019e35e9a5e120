/*
 * Serializable entry that pairs a shop item and SKU with a regular price, a promotion price, a
 * purchase limit, a sold count, a deletion flag, a title, the underlying ItemLib and a promotion
 * type string. Two public constants give type strings a caller can store in promotionType, but the
 * setter accepts any string.
 */
package com.brinelia.h.f.item;

import java.io.Serializable;

public class PromotionItem implements Serializable{

	private static final long serialVersionUID = -4501032111356379302L;
	
	/**
	 * Each constant's value equals its own name, so checking promotionType against one of them is
	 * a plain string comparison.
	 */
	public static final String PROMOTION_TYPE="PROMOTION_TYPE";
	public static final String MEMBER_TYPE="MEMBER_TYPE";
	
	private int shopId; 
	private int itemId; 
	private int skuId; 
	/**
	 * Both prices are boxed Double and may be null when not set; unboxing a null into a double
	 * throws a NullPointerException.
	 */
	private Double price;//原价
	private Double promotionPrice;//活动价
	/**
	 * The limit and the sold count are ints with no range check; both default to 0 when not set.
	 */
	private int salesRestriction;//限购
	private int soldQuantity;
	private boolean del;
	private String itemTitle; 
	/**
	 * Stored by reference; ItemLibBundle and ItemListResult reach the item's library details
	 * through this field.
	 */
	private ItemLib itemLib;
	private String promotionType;
	public int getItemId() {
		return itemId;
	}
	public ItemLib getItemLib() {
		return itemLib;
	}
	public String getItemTitle() {
		return itemTitle;
	}
	public Double getPrice() {
		return price;
	}
	public Double getPromotionPrice() {
		return promotionPrice;
	}
	public String getPromotionType() {
		return promotionType;
	}
	public int getSalesRestriction() {
		return salesRestriction;
	}
	public int getShopId() {
		return shopId;
	}
	public int getSkuId() {
		return skuId;
	}
	public boolean isDel() {
		return del;
	}
	public void setDel(boolean del) {
		this.del = del;
	}

	
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	public void setItemLib(ItemLib itemLib) {
		this.itemLib = itemLib;
	}
	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	public void setPromotionPrice(Double promotionPrice) {
		this.promotionPrice = promotionPrice;
	}
	public void setPromotionType(String promotionType) {
		this.promotionType = promotionType;
	}
	public void setSalesRestriction(int salesRestriction) {
		this.salesRestriction = salesRestriction;
	}
	public void setShopId(int shopId) {
		this.shopId = shopId;
	}
	public void setSkuId(int skuId) {
		this.skuId = skuId;
	}
	public int getSoldQuantity() {
		return soldQuantity;
	}
	public void setSoldQuantity(int soldQuantity) {
		this.soldQuantity = soldQuantity;
	}
	
}
