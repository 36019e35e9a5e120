/*
 * Close button listener that ends StoreInfoActivity through its finishThis method.
 */
package com.brinelia.app.activity;

import android.view.View;

class StoreCloseListener implements View.OnClickListener {
	final StoreInfoActivity activity;

	StoreCloseListener(StoreInfoActivity storeInfoActivity) {
		activity = storeInfoActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finishThis();
	}
}
