/*
 * Extends GoodsInfo with a promotion price and an edge graph string, and moves the sales
 * restriction into a field of its own.
 */
package com.brinelia.home.model;

import cn.jiajixin.nuwa.Hack;

public class PromotionGoodsInfo extends GoodsInfo {

	private static final long serialVersionUID = 7360226583339851565L;

	private int salesRestriction2;

	private double promotionPrice;

	private String edgeGraph;

	public PromotionGoodsInfo() {
		// Reference to the Nuwa Hack class
		Class<Hack> hackClass = Hack.class;
	}

	public String getEdgeGraph() {
		return edgeGraph;
	}

	public double getPromotionPrice() {
		return promotionPrice;
	}

	/**
	 * Reads salesRestriction2, so a value set through this class never reaches the parent's
	 * salesRestriction field, which stays 0.
	 */
	@Override
	public int getSalesRestriction() {
		return salesRestriction2;
	}

	public void setEdgeGraph(String edgeGraph) {
		this.edgeGraph = edgeGraph;
	}

	public void setPromotionPrice(double promotionPrice) {
		this.promotionPrice = promotionPrice;
	}

	@Override
	public void setSalesRestriction(int salesRestriction2) {
		this.salesRestriction2 = salesRestriction2;
	}

}
