/*
 * Standalone serializable product summary with a title, an image string, a promotion type, a
 * regular price and a promotion price; unlike PromotionGoodsInfo it does not extend GoodsInfo and
 * has no SKU id or URLs.
 */
package com.brinelia.home.model;

import cn.jiajixin.nuwa.Hack;

import java.io.Serializable;

public class PromotionItem implements Serializable {

	private static final long serialVersionUID = -8763946522456885450L;

	/**
	 * Both prices are primitive doubles, so unset prices read 0.0, and no relation between price
	 * and promotionPrice is enforced.
	 */
	private double price;

	private String title;

	private double promotionPrice;

	private String image;

	private String promotionType;

	public PromotionItem() {
		// Reference to the Nuwa Hack class
		Class<Hack> hackClass = Hack.class;
	}

	public String getImage() {
		return image;
	}

	public double getPrice() {
		return price;
	}

	public double getPromotionPrice() {
		return promotionPrice;
	}

	public String getPromotionType() {
		return promotionType;
	}

	public String getTitle() {
		return title;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setPromotionPrice(double promotionPrice) {
		this.promotionPrice = promotionPrice;
	}

	public void setPromotionType(String promotionType) {
		this.promotionType = promotionType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
