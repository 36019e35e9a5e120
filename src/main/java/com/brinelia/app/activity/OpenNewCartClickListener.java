/*
 * Opens the cart: starts NewMainActivity with the CART address from AddressManager as its url
 * extra, leaving the detail screen open beneath it.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.AddressManager;

/**
 * 购物车页面跳转监听器
 */
class OpenNewCartClickListener implements View.OnClickListener {

    final WebDetailOpenNewActivity activity;

    OpenNewCartClickListener(WebDetailOpenNewActivity activity)
    {
    	this.activity=activity;
    }
    
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, NewMainActivity.class);
		intent.putExtra("url", AddressManager.resolveUrl("CART"));
		activity.startActivitys(intent);
	}
};
