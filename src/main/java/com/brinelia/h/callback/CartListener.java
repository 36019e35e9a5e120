/*
 * Callback for cart count changes: a single increment or a refreshed total.
 */
package com.brinelia.h.callback;

public interface CartListener {
	public void cartNumAdd();

	public void cartNumRefresh(int cartNum);

}
