/*
 * Serializable page of news entries: the NewsItem list plus the current page, a total and a
 * per-page count, all stored as given with no paging arithmetic.
 */
package com.brinelia.h.f.message;

import java.io.Serializable;
import java.util.List;

public class NewsPage implements Serializable{

	private static final long serialVersionUID = 1355300792811850645L;
	
	private int currentPage;//当前页
	/**
	 * Nothing here relates total to perPageCount or to the list's size, and items stays null until
	 * setItems is called.
	 */
	private int total;
	private int perPageCount;
	private List<NewsItem> items;

	public int getCurrentPage() {
		return currentPage;
	}
	public List<NewsItem> getItems() {
		return items;
	}
	public int getPerPageCount() {
		return perPageCount;
	}
	public int getTotal() {
		return total;
	}
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	public void setItems(List<NewsItem> items) {
		this.items = items;
	}
	public void setPerPageCount(int perPageCount) {
		this.perPageCount = perPageCount;
	}
	public void setTotal(int total) {
		this.total = total;
	}

}
