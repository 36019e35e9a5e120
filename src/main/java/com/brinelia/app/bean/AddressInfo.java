/*
 * Plain bean for one delivery address, read and written through its getters and setters, for
 * example by fastjson when UserAddressApi saves it. Each region level is held both as a name and
 * as an int id, and StoreAddressInfo extends it with a per-shop delivery flag. It is Serializable,
 * so it can be passed whole wherever Java serialization is used.
 */
package com.brinelia.app.bean;

import java.io.Serializable;

/**
 * A delivery address of the user. area holds the slash-joined region codes, displayArea their
 * names. Coordinates read 0 until set.
 */
public class AddressInfo implements Serializable {
	/**
	 * Fixed, so serialized copies stay loadable after compatible field changes; changing it makes
	 * older serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -4392186329404212290L;
	/**
	 * Kept as text, the same form deleteUserAddress sends as its id.
	 */
	private String id;
	private String logisticsId;
	private String name;
	private String mobile;
	private String province;
	private String state;
	/**
	 * Region ids are ints and read 0 when unset, unlike the name fields beside them, which read
	 * null.
	 */
	private int stateId;
	private String city;
	private int cityId;
	private String district;
	private int districtId;
	private String area;
	private String displayArea;
	private String address;
	private double latitude;
	private double longitude;
	/**
	 * The getter is named isDefaultAddr, so bean-based JSON tools such as fastjson name this
	 * property defaultAddr.
	 */
	private boolean defaultAddr;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLogisticsId() {
		return logisticsId;
	}
	public void setLogisticsId(String logisticsId) {
		this.logisticsId = logisticsId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public int getStateId() {
		return stateId;
	}
	public void setStateId(int stateId) {
		this.stateId = stateId;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public int getCityId() {
		return cityId;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public int getDistrictId() {
		return districtId;
	}
	public void setDistrictId(int districtId) {
		this.districtId = districtId;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getDisplayArea() {
		return displayArea;
	}
	public void setDisplayArea(String displayArea) {
		this.displayArea = displayArea;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public boolean isDefaultAddr() {
		return defaultAddr;
	}
	public void setDefaultAddr(boolean defaultAddr) {
		this.defaultAddr = defaultAddr;
	}
}
