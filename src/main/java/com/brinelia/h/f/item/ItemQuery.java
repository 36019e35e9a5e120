/*
 * Serializable set of filters and paging values: title, barcode, three category levels plus a list
 * of category ids, a status, and paging numbers for page size, offset, count and the total,
 * previous, next, current and last pages. Every field is stored as given; nothing here derives
 * offset from page and size or keeps the page numbers consistent, so whoever fills the query must
 * do that. Unset numbers read as 0, and title, barcode and catIds read as null.
 */
package com.brinelia.h.f.item;

import java.io.Serializable;
import java.util.List;

/**
 * 条件，商品库 ，商品l列表 查询条件
 */
public class ItemQuery implements Serializable {
	private static final long serialVersionUID = 2081806685218810321L;
	private String title;
	/**
	 * Level 1 is a long while levels 2 and 3 are ints, so ids for the deeper levels must fit in
	 * int range.
	 */
	private long catIdLevel1;
	private int catIdLevel2;
	private int catIdLevel3;
	private String barcode;

	private int pageSize;
	private int status;
	/**
	 * No setter derives offset; for example, page 3 with pageSize 20 needs offset 40 to be set
	 * separately.
	 */
	private int offset;
	private int count;
	private int totalPage;
	private int prevPage;
	private int nextPage;
	private int currentPage;
	private int lastPage;
	/**
	 * Holds Long values, although catIdLevel2 and catIdLevel3 are int; the list is stored by
	 * reference, not copied.
	 */
	private List<Long> catIds;

	public String getBarcode() {
		return barcode;
	}

	public long getCatIdLevel1() {
		return catIdLevel1;
	}

	public int getCatIdLevel2() {
		return catIdLevel2;
	}

	public int getCatIdLevel3() {
		return catIdLevel3;
	}

	public List<Long> getCatIds() {
		return catIds;
	}

	public int getCount() {
		return count;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getLastPage() {
		return lastPage;
	}

	public int getNextPage() {
		return nextPage;
	}

	public int getOffset() {
		return offset;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getPrevPage() {
		return prevPage;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public void setCatIdLevel1(long catIdLevel1) {
		this.catIdLevel1 = catIdLevel1;
	}

	public void setCatIdLevel2(int catIdLevel2) {
		this.catIdLevel2 = catIdLevel2;
	}

	public void setCatIdLevel3(int catIdLevel3) {
		this.catIdLevel3 = catIdLevel3;
	}
	public void setCatIds(List<Long> catIds) {
		this.catIds = catIds;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setLastPage(int lastPage) {
		this.lastPage = lastPage;
	}

	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setPrevPage(int prevPage) {
		this.prevPage = prevPage;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}


}
