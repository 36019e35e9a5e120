/*
 * Holds cart listeners in registration order and relays either a one-item add or a new total count
 * to every non-null listener.
 */
package com.brinelia.h.callback.impl;

import com.brinelia.h.callback.CartListener;

import java.util.ArrayList;
import java.util.List;

public class CartListenerManager {
	/**
	 * Duplicates are refused on add, and remove drops the matching entry only when one is present.
	 */
	private List<CartListener> listeners = new ArrayList<CartListener>();

	public void notifyCartAdd() {
		for (CartListener listener : listeners) {
			if (listener != null) {
				listener.cartNumAdd();
			}
		}
	}

	public void notifyCartRefresh(int num) {
		for (CartListener listener : listeners) {
			if (listener != null) {
				listener.cartNumRefresh(num);
			}
		}
	}

	public void addListener(CartListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(CartListener listener) {
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}
}
