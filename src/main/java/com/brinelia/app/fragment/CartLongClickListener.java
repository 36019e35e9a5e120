/*
 * Long-click listener that returns true on every long press, so the view's own long-press handling
 * does not run.
 */
package com.brinelia.app.fragment;

import android.view.View;

class CartLongClickListener implements View.OnLongClickListener {
	final CartFragment fragment;
	CartLongClickListener(CartFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean onLongClick(View arg0) {
		return true;
	}
}
