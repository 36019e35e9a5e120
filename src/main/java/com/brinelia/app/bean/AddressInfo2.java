/*
 * Holds one address as separate text parts plus a numeric location, with no logic beyond getters
 * and setters. Every field is null until its setter runs, and the fixed serialVersionUID keeps the
 * Java serialization stream ID stable when members change.
 */
package com.brinelia.app.bean;

import java.io.Serializable;

public class AddressInfo2 implements Serializable {

	private static final long serialVersionUID = 4804502906161816026L;
	private String address;
	private String city;
	private String district;
	private double[] location;
	private String locationDesc;
	private String province;
	private String street;
	public String getAddress() {
		return address;
	}
	public String getCity() {
		return city;
	}
	public String getDistrict() {
		return district;
	}
	public double[] getLocation() {
		return location;
	}
	public String getLocationDesc() {
		return locationDesc;
	}
	public String getProvince() {
		return province;
	}
	public String getStreet() {
		return street;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	/**
	 * Stores the caller's array itself, not a copy, and getLocation returns that same array, so
	 * writes through either reference change this object; the array length is not checked.
	 */
	public void setLocation(double[] location) {
		this.location = location;
	}
	public void setLocationDesc(String locationDesc) {
		this.locationDesc = locationDesc;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setStreet(String street) {
		this.street = street;
	}
}
