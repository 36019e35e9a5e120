/*
 * Serializable record of one library item: ids and category, two long timestamps, descriptive
 * text, image fields, three URL fields (lUrl, mUrl, sUrl), two flags and a review status with its
 * reason. Each accessor reads or writes one field with no checks or conversion, so values come
 * back exactly as they were stored. PromotionItem holds one of these records, and ItemLibPage
 * carries a list of them.
 */
package com.brinelia.h.f.item;

import java.io.Serializable;

public class ItemLib implements Serializable{

	private static final long serialVersionUID = 5586266101391603034L;
	
	private long itemLibId;
	private long catId;
	/**
	 * Both times are plain longs; nothing here sets, converts or compares them, so their unit is
	 * whatever the caller stored.
	 */
	private long lastModifyTime;
	private long createdTime;
	private String imageId;
	private String brand;
	private String origin;
	private String title;
	private String barcode;
	private String image;
	private String spec;
	private String lUrl;
	private String mUrl;
	private String sUrl;
	private String categoryName;
	/**
	 * The getter for this flag is isDeleted() and the setter is setIsDeleted(); renaming either
	 * one changes the property names that bean-based mappers derive from them.
	 */
	private boolean isDeleted;
	private boolean addForUser;
	
	/**
	 * No range is enforced on status, and examineReason is a free string; nothing here keeps the
	 * two consistent with each other.
	 */
	private int status;
	private String examineReason;
	
	public long getCatId() {
		return catId;
	}
	public void setCatId(long catId) {
		this.catId = catId;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public long getLastModifyTime() {
		return lastModifyTime;
	}
	public void setLastModifyTime(long lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}
	public long getCreatedTime() {
		return createdTime;
	}
	public void setCreatedTime(long createdTime) {
		this.createdTime = createdTime;
	}
	public String getImageId() {
		return imageId;
	}
	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getOrigin() {
		return origin;
	}
	public void setOrigin(String origin) {
		this.origin = origin;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getSpec() {
		return spec;
	}
	public void setSpec(String spec) {
		this.spec = spec;
	}
	public boolean isDeleted() {
		return isDeleted;
	}
	public void setIsDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}
	public long getItemLibId() {
		return itemLibId;
	}
	public void setItemLibId(long itemLibId) {
		this.itemLibId = itemLibId;
	}
	/**
	 * The accessor names keep the field's lowercase second letter (getlUrl, setmUrl, getsUrl);
	 * renaming them changes the property names that bean-based mappers derive.
	 */
	public String getlUrl() {
		return lUrl;
	}
	public void setlUrl(String lUrl) {
		this.lUrl = lUrl;
	}
	public String getmUrl() {
		return mUrl;
	}
	public void setmUrl(String mUrl) {
		this.mUrl = mUrl;
	}
	public String getsUrl() {
		return sUrl;
	}
	public void setsUrl(String sUrl) {
		this.sUrl = sUrl;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getExamineReason() {
		return examineReason;
	}
	public void setExamineReason(String examineReason) {
		this.examineReason = examineReason;
	}
	public boolean isAddForUser() {
		return addForUser;
	}
	public void setAddForUser(boolean addForUser) {
		this.addForUser = addForUser;
	}


	
	
}
