package com.brinelia.app.bean;

/**
 * One cart line sent to the cart endpoint: the sku and how many to add.
 */
public class SkuQuantity {
	private long skuId;
	private int newAddQuantity;

	public long getSkuId() {
		return skuId;
	}
	public void setSkuId(long skuId) {
		this.skuId = skuId;
	}
	public int getNewAddQuantity() {
		return newAddQuantity;
	}
	public void setNewAddQuantity(int newAddQuantity) {
		this.newAddQuantity = newAddQuantity;
	}
}
