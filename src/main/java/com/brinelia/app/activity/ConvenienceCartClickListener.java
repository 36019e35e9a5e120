/*
 * Handles a tap on the convenience store cart by opening NewMainActivity through the activity's
 * startActivitys() helper, with the "url" extra set to the address AddressManager resolves for the
 * "CART" key.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.AddressManager;

/**
 * 便利店购物车点击
 */
class ConvenienceCartClickListener implements View.OnClickListener {

    final ConvenienceStoreActivity activity;

    ConvenienceCartClickListener(ConvenienceStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, NewMainActivity.class);
        intent.putExtra("url", AddressManager.resolveUrl("CART"));
        activity.startActivitys(intent);

    }

}
