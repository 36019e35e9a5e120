/*
 * Serializable page of library items: the ItemLib list for one page, paging numbers, a list of
 * second-level categories, three domain strings and an ItemQuery parameter. No method derives one
 * paging number from another, so totalNum, pageSize, currentPage and totalPage must be set
 * consistently by the caller.
 */
package com.brinelia.h.f.item;

import com.brinelia.app.bean.ProductCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemLibPage implements Serializable{

	private static final long serialVersionUID = 7654448176928126576L;
	
	private int totalNum;
	private int pageSize;
	private int currentPage;
	private int totalPage;
	/**
	 * Unlike categoryLevel2, this list starts null and stays null until setItemLibs is called.
	 */
	private List<ItemLib> itemLibs;
	/**
	 * Starts as an empty ArrayList, so getCategoryLevel2() returns an empty list rather than null
	 * until it is replaced; setCategoryLevel2(null) removes that.
	 */
	private List<ProductCategory> categoryLevel2 = new ArrayList<ProductCategory>();
	private String cdnDomain;
	private String phpCdnDomain;
	private String webDomain;
	
	public List<ProductCategory> getCategoryLevel2() {
		return categoryLevel2;
	}
	public String getCdnDomain() {
		return cdnDomain;
	}
	public int getCurrentPage() {
		return currentPage;
	}
	public List<ItemLib> getItemLibs() {
		return itemLibs;
	}
	
	public int getPageSize() {
		return pageSize;
	}
	
	public ItemQuery getParam() {
		return param;
	}
	public String getPhpCdnDomain() {
		return phpCdnDomain;
	}
	public int getTotalNum() {
		return totalNum;
	}
	public int getTotalPage() {
		return totalPage;
	}
	public String getWebDomain() {
		return webDomain;
	}
	public void setCategoryLevel2(List<ProductCategory> categoryLevel2) {
		this.categoryLevel2 = categoryLevel2;
	}
	public void setCdnDomain(String cdnDomain) {
		this.cdnDomain = cdnDomain;
	}
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	public void setItemLibs(List<ItemLib> itemLibs) {
		this.itemLibs = itemLibs;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setParam(ItemQuery param) {
		this.param = param;
	}
	public void setPhpCdnDomain(String phpCdnDomain) {
		this.phpCdnDomain = phpCdnDomain;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	public void setWebDomain(String webDomain) {
		this.webDomain = webDomain;
	}
	/**
	 * This field is declared after the accessors that use it; Java field order has no effect on
	 * access, so getParam and setParam above still work on it.
	 */
	private ItemQuery param;
	
}
