/*
 * Pairs a map of named Double values with a list of ShopInfo entries. Both are stored and returned
 * by reference, and both stay null until their setters run, so callers must check for null before
 * iterating.
 */
package com.brinelia.app.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class NearbyShopResult implements Serializable {
	private static final long serialVersionUID = 4401881306636961757L;
	private Map<String, Double> mapLocation;
	private List<ShopInfo> nearShop;

	public Map<String, Double> getMapLocation() {
		return mapLocation;
	}

	public List<ShopInfo> getNearShop() {
		return nearShop;
	}

	public void setMapLocation(Map<String, Double> mapLocation) {
		this.mapLocation = mapLocation;
	}

	public void setNearShop(List<ShopInfo> nearShop) {
		this.nearShop = nearShop;
	}
}
