/*
 * Lazily created, process-wide holder for device details such as identifiers, model, screen size
 * and system version. Every field starts null except type, which defaults to "Android". Callers
 * fill it through the setters and read it back through the getters; nothing here collects the
 * values itself.
 */
package com.brinelia.h.device;

import java.io.Serializable;

public class DeviceInfo implements Serializable{
	/**
	 * Fixed serial version so a serialized copy reads back as long as the field layout stays the
	 * same.
	 */
	private static final long serialVersionUID = 1L;
	private String serialNumber;
	private String imei;
	private String manufacturer;
	private String model;
	private String type = "Android";

	private String wifiName;
	private String sdk;
	private String alias;//设备别名

	// 屏幕长度和宽度
	private String solutionX;
	private String solutionY;

	// 系统版本信息
	private String systemVersion;

	/**
	 * The single shared instance, created on the first getInstance call and guarded by lock during
	 * creation.
	 */
	private static DeviceInfo instance;
	private static final Object lock = new Object();
	
	/**
	 * Private so that getInstance is the only way to obtain an object.
	 */
	private DeviceInfo(){

	}
	
	/**
	 * The outer null check skips locking once the instance exists. The inner check stops two
	 * threads that both saw null from each creating an instance; the second thread to take the
	 * lock finds the first one's object and returns it.
	 */
	public static DeviceInfo getInstance(){
		if(DeviceInfo.instance == null){
			synchronized (lock) {
				if(DeviceInfo.instance == null){
					DeviceInfo.instance = new DeviceInfo();
				}
				return DeviceInfo.instance;
			}
		}else{
			return DeviceInfo.instance;
		}
	}

	public String getAlias() {
		return alias;
	}

	public String getImei() {
		return imei;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	/**
	 * 获取设备型号，如MI2SC
	 */
	public String getModel() {
		return model;
	}

	public String getSdk() {
		return sdk;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getSolutionX() {
		return solutionX;
	}

	public String getSolutionY() {
		return solutionY;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	public String getType() {
		return type;
	}

	public String getWifiName() {
		return wifiName;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setSdk(String sdk) {
		this.sdk = sdk;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setSolutionX(String solutionX) {
		this.solutionX = solutionX;
	}

	public void setSolutionY(String solutionY) {
		this.solutionY = solutionY;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setWifiName(String wifiName) {
		this.wifiName = wifiName;
	}
}
