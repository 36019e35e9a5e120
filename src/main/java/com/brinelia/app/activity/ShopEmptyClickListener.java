/*
 * Click listener for the shop screen whose onClick performs no action.
 */
package com.brinelia.app.activity;

import android.view.View;

class ShopEmptyClickListener implements View.OnClickListener {
    final ShopActivity activity;

    ShopEmptyClickListener(ShopActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
    }
}
