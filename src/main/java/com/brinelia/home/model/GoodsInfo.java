/*
 * Describes one product for sale as a serializable bean with a numeric SKU id, a title, two URLs,
 * a promotion type string, an integer sales restriction, a current price and an optional earlier
 * price. PromotionGoodsInfo extends it and sends the sales restriction accessors to its own field.
 */
package com.brinelia.home.model;

import cn.jiajixin.nuwa.Hack;

import java.io.Serializable;

public class GoodsInfo implements Serializable {

	private static final long serialVersionUID = 5338128184352204358L;

	private long skuId;

	private String title;

	private String itemUrl;

	private double price;

	/**
	 * Boxed so it can be null when no earlier price was set, unlike price, which defaults to 0.0.
	 */
	private Double oldPrice;

	private String mUrl;

	private String promotionType;

	/**
	 * For PromotionGoodsInfo instances the overridden accessors bypass this field, which then
	 * stays 0.
	 */
	private int salesRestriction;

	public GoodsInfo() {
		// Reference to the Nuwa Hack class
		Class<Hack> hackClass = Hack.class;
	}

	public String getItemUrl() {
		return itemUrl;
	}

	public Double getOldPrice() {
		return oldPrice;
	}

	public double getPrice() {
		return price;
	}

	public String getPromotionType() {
		return promotionType;
	}

	public int getSalesRestriction() {
		return salesRestriction;
	}

	public long getSkuId() {
		return skuId;
	}

	public String getTitle() {
		return title;
	}

	public String getmUrl() {
		return mUrl;
	}

	public void setItemUrl(String itemUrl) {
		this.itemUrl = itemUrl;
	}

	public void setOldPrice(Double oldPrice) {
		this.oldPrice = oldPrice;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setPromotionType(String promotionType) {
		this.promotionType = promotionType;
	}

	public void setSalesRestriction(int salesRestriction) {
		this.salesRestriction = salesRestriction;
	}

	public void setSkuId(long skuId) {
		this.skuId = skuId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setmUrl(String mUrl) {
		this.mUrl = mUrl;
	}

}
