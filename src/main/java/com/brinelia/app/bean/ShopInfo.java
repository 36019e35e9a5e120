/*
 * Describes one shop: names, logo, address, phone, business state, dispatch terms, coordinates,
 * distances, favourite and recharge flags, and lists of TimeRange and PromotionItem entries. The
 * class only stores values; no method computes, parses or checks one. Numeric and boolean fields
 * start at 0, 0.0 or false, and object fields start at null, so an unset field cannot be told
 * apart from a real zero or false.
 */
package com.brinelia.app.bean;

import com.brinelia.home.model.PromotionItem;
import com.brinelia.home.model.TimeRange;

import java.io.Serializable;
import java.util.List;

public class ShopInfo implements Serializable {
	private static final long serialVersionUID = -1988555612746137924L;
	/**
	 * Kept as a string alongside bldItemsList; nothing in this class derives one from the other.
	 */
	private String promotionInfo;
	private String phpCdnDomain;
	private String shopLogo;
	private String address;
	private String businessStatus;
	private String contractPhone;
	/**
	 * The dispatch times, cost and count are kept as strings, so callers must parse them before
	 * comparing or adding them. A blank or malformed value is not caught here.
	 */
	private String dispatchBeginTime;
	private String dispatchCost;
	private String dispatchCount;
	private String dispatchEndTime;
	private String fullShopName;
	/**
	 * inOpening is a boolean held apart from the businessStatus and status strings. The setters do
	 * not keep these consistent, so each must be set on its own.
	 */
	private boolean inOpening;
	private String infoId;
	private double serviceDistance;
	/**
	 * shopId is a long, unlike infoId, which is a string; the two are set independently.
	 */
	private long shopId;
	private String shopName;
	private int shopTicket;
	private String shopType;
	private String status;
	/**
	 * Latitude and longitude default to 0.0, which is itself a valid coordinate, so a shop whose
	 * position was never set looks like one at that point. Check where the values came from before
	 * using them for distance.
	 */
	private double storeLatitude;
	private double storeLongitude;
	private boolean fav;
	
	/**
	 * distanceFromSource, serviceDistance and dispatchArea are stored as given; no unit is applied
	 * or converted here, and nothing relates them to the coordinates.
	 */
	private double distanceFromSource;
	private double dispatchArea;
	private boolean prepayRechargeShop;
	private String rechargeContent;
	/**
	 * The list is stored and returned by reference, so changes made through getDispatchList alter
	 * this shop. It is null, not empty, until setDispatchList runs.
	 */
	private List<TimeRange> dispatchList;
	
	/**
	 * Follows the same rule as dispatchList: it is null until set and is shared rather than
	 * copied.
	 */
	private List<PromotionItem> bldItemsList;
	private String noticeInfo;
	public String getAddress() {
		return address;
	}
	public List<PromotionItem> getBldItemsList() {
		return bldItemsList;
	}
	public String getBusinessStatus() {
		return businessStatus;
	}
	public String getContractPhone() {
		return contractPhone;
	}
	public double getDispatchArea() {
		return dispatchArea;
	}
	public String getDispatchBeginTime() {
		return dispatchBeginTime;
	}
	public String getDispatchCost() {
		return dispatchCost;
	}
	public String getDispatchCount() {
		return dispatchCount;
	}
	public String getDispatchEndTime() {
		return dispatchEndTime;
	}
	public List<TimeRange> getDispatchList() {
		return dispatchList;
	}
	public double getDistanceFromSource() {
		return distanceFromSource;
	}
	public String getFullShopName() {
		return fullShopName;
	}
	public String getInfoId() {
		return infoId;
	}
	public String getNoticeInfo() {
		return noticeInfo;
	}
	public String getPhpCdnDomain() {
		return phpCdnDomain;
	}
	public String getPromotionInfo() {
		return promotionInfo;
	}
	public String getRechargeContent() {
		return rechargeContent;
	}
	public double getServiceDistance() {
		return serviceDistance;
	}
	public long getShopId() {
		return shopId;
	}
	public String getShopLogo() {
		return shopLogo;
	}
	public String getShopName() {
		return shopName;
	}
	public int getShopTicket() {
		return shopTicket;
	}
	public String getShopType() {
		return shopType;
	}
	public String getStatus() {
		return status;
	}
	public double getStoreLatitude() {
		return storeLatitude;
	}
	public double getStoreLongitude() {
		return storeLongitude;
	}
	public boolean isFav() {
		return fav;
	}
	public boolean isInOpening() {
		return inOpening;
	}
	public boolean isPrepayRechargeShop() {
		return prepayRechargeShop;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBldItemsList(List<PromotionItem> bldItemsList) {
		this.bldItemsList = bldItemsList;
	}
	public void setBusinessStatus(String businessStatus) {
		this.businessStatus = businessStatus;
	}
	public void setContractPhone(String contractPhone) {
		this.contractPhone = contractPhone;
	}
	public void setDispatchArea(double dispatchArea) {
		this.dispatchArea = dispatchArea;
	}
	public void setDispatchBeginTime(String dispatchBeginTime) {
		this.dispatchBeginTime = dispatchBeginTime;
	}
	public void setDispatchCost(String dispatchCost) {
		this.dispatchCost = dispatchCost;
	}
	public void setDispatchCount(String dispatchCount) {
		this.dispatchCount = dispatchCount;
	}
	public void setDispatchEndTime(String dispatchEndTime) {
		this.dispatchEndTime = dispatchEndTime;
	}
	public void setDispatchList(List<TimeRange> dispatchList) {
		this.dispatchList = dispatchList;
	}
	public void setDistanceFromSource(double distanceFromSource) {
		this.distanceFromSource = distanceFromSource;
	}
	public void setFav(boolean fav) {
		this.fav = fav;
	}
	public void setFullShopName(String fullShopName) {
		this.fullShopName = fullShopName;
	}
	public void setInOpening(boolean inOpening) {
		this.inOpening = inOpening;
	}
	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}
	public void setNoticeInfo(String noticeInfo) {
		this.noticeInfo = noticeInfo;
	}
	public void setPhpCdnDomain(String phpCdnDomain) {
		this.phpCdnDomain = phpCdnDomain;
	}
	public void setPrepayRechargeShop(boolean prepayRechargeShop) {
		this.prepayRechargeShop = prepayRechargeShop;
	}
	public void setPromotionInfo(String promotionInfo) {
		this.promotionInfo = promotionInfo;
	}
	public void setRechargeContent(String rechargeContent) {
		this.rechargeContent = rechargeContent;
	}
	public void setServiceDistance(double serviceDistance) {
		this.serviceDistance = serviceDistance;
	}
	public void setShopId(long shopId) {
		this.shopId = shopId;
	}
	public void setShopLogo(String shopLogo) {
		this.shopLogo = shopLogo;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public void setShopTicket(int shopTicket) {
		this.shopTicket = shopTicket;
	}
	public void setShopType(String shopType) {
		this.shopType = shopType;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStoreLatitude(double storeLatitude) {
		this.storeLatitude = storeLatitude;
	}
	public void setStoreLongitude(double storeLongitude) {
		this.storeLongitude = storeLongitude;
	}
}
