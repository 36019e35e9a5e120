/*
 * Groups one category, its banner and its list of promotion goods into a single serializable unit.
 * The getters and setters use underscore names that differ from the camel-case fields, so code
 * that relies on bean property names sees bld_cat_id, bld_cat_banner and index_bld_itmeList.
 */
package com.brinelia.home.model;

import cn.jiajixin.nuwa.Hack;

import java.io.Serializable;
import java.util.List;

public class CategoryGroup implements Serializable {

	private static final long serialVersionUID = -3357617005382755108L;

	private CategoryInfo bldCatId;

	private BannerInfo bldCatBanner;

	private List<PromotionGoodsInfo> indexBldItmeList;

	public CategoryGroup() {
		// Reference to the Nuwa Hack class
		Class<Hack> hackClass = Hack.class;
	}

	public BannerInfo getBld_cat_banner() {
		return bldCatBanner;
	}

	public CategoryInfo getBld_cat_id() {
		return bldCatId;
	}

	/**
	 * Hands back the stored list reference, not a copy.
	 */
	public List<PromotionGoodsInfo> getIndex_bld_itmeList() {
		return indexBldItmeList;
	}

	public void setBld_cat_banner(BannerInfo bldCatBanner) {
		this.bldCatBanner = bldCatBanner;
	}

	public void setBld_cat_id(CategoryInfo bldCatId) {
		this.bldCatId = bldCatId;
	}

	public void setIndex_bld_itmeList(List<PromotionGoodsInfo> indexBldItmeList) {
		this.indexBldItmeList = indexBldItmeList;
	}

}
