/*
 * Does the same cart action for DemoTabActivity: a tap opens NewMainActivity through
 * startActivitys(), with the "url" extra set to the address resolved for "CART".
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.AddressManager;

/**
 * 购物车点击
 */
class DemoCartClickListener implements View.OnClickListener {

    final DemoTabActivity activity;

    DemoCartClickListener(DemoTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, NewMainActivity.class);
        intent.putExtra("url", AddressManager.resolveUrl("CART"));
        activity.startActivitys(intent);
    }

}
