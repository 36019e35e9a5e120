/*
 * Pairs a promotion banner with its list of promotion goods, both reused model types, as one
 * serializable section that HomeData holds.
 */
package com.brinelia.home.model;

import cn.jiajixin.nuwa.Hack;

import java.io.Serializable;
import java.util.List;

public class PromotionInfo implements Serializable {

	private static final long serialVersionUID = 3201252867994271794L;

	private BannerInfo promotionBannerInfo;

	private List<PromotionGoodsInfo> promotionItems;

	public PromotionInfo() {
		// Reference to the Nuwa Hack class
		Class<Hack> hackClass = Hack.class;
	}

	public BannerInfo getPromotionBannerInfo() {
		return promotionBannerInfo;
	}

	/**
	 * Returns the stored reference; it is null until setPromotionItems runs, and an empty list is
	 * kept as given.
	 */
	public List<PromotionGoodsInfo> getPromotionItems() {
		return promotionItems;
	}

	public void setPromotionBannerInfo(BannerInfo promotionBannerInfo) {
		this.promotionBannerInfo = promotionBannerInfo;
	}

	public void setPromotionItems(List<PromotionGoodsInfo> promotionItems) {
		this.promotionItems = promotionItems;
	}

}
