/*
 * On click, opens NewMainActivity with the CART address as its url extra.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;

import com.brinelia.app.AddressManager;

class WebDetailCartClickListener implements View.OnClickListener {
    final WebDetailActivity activity;

    WebDetailCartClickListener(WebDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NewMainActivity.class);
        intent.putExtra("url", AddressManager.resolveUrl("CART"));
        activity.startActivitys(intent);
    }
}
