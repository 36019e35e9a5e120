/*
 * Holds a store's profile as a serializable bean: logo, name, notice, business hours and status,
 * promotion text, delivery count and cost, address, phone, a nearby link and a favourite flag.
 * Every value is stored exactly as set, with no parsing or validation, so strings stay null and
 * the count and flag stay 0 and false until their setters run.
 */
package com.brinelia.home.model;

import cn.jiajixin.nuwa.Hack;

import java.io.Serializable;

public class StoreInfo implements Serializable {

	private static final long serialVersionUID = -7079717821926678830L;

	private String logoUrl;

	private String shopName;

	private String storeNotice;

	/**
	 * Kept as a free-form string; nothing here checks its format or ties it to businessStatus.
	 */
	private String businessTime;

	private String storePromotion;

	private int dispatchCount;

	/**
	 * A string, unlike the numeric dispatchCount, so no arithmetic is done on it here.
	 */
	private String dispatchCost;

	private String address;

	private String contractPhone;

	private String nearbyUrl;

	private String businessStatus;

	/**
	 * The getter isFavBld() and the setter setIsFavBld name different bean properties, favBld and
	 * isFavBld, so tools that match getter and setter pairs by name do not join them.
	 */
	private boolean isFavBld;

	public StoreInfo() {
		// Reference to the Nuwa Hack class
		Class<Hack> hackClass = Hack.class;
	}

	public String getAddress() {
		return address;
	}

	public String getBusinessStatus() {
		return businessStatus;
	}

	public String getBusinessTime() {
		return businessTime;
	}

	public String getContractPhone() {
		return contractPhone;
	}

	public String getDispatchCost() {
		return dispatchCost;
	}

	public int getDispatchCount() {
		return dispatchCount;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getNearbyUrl() {
		return nearbyUrl;
	}

	public String getShopName() {
		return shopName;
	}

	public String getStoreNotice() {
		return storeNotice;
	}

	public String getStorePromotion() {
		return storePromotion;
	}

	public boolean isFavBld() {
		return isFavBld;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBusinessStatus(String businessStatus) {
		this.businessStatus = businessStatus;
	}

	public void setBusinessTime(String businessTime) {
		this.businessTime = businessTime;
	}

	public void setContractPhone(String contractPhone) {
		this.contractPhone = contractPhone;
	}

	public void setDispatchCost(String dispatchCost) {
		this.dispatchCost = dispatchCost;
	}

	public void setDispatchCount(int dispatchCount) {
		this.dispatchCount = dispatchCount;
	}

	public void setIsFavBld(boolean isFavBld) {
		this.isFavBld = isFavBld;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setNearbyUrl(String nearbyUrl) {
		this.nearbyUrl = nearbyUrl;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setStoreNotice(String storeNotice) {
		this.storeNotice = storeNotice;
	}

	public void setStorePromotion(String storePromotion) {
		this.storePromotion = storePromotion;
	}

}
