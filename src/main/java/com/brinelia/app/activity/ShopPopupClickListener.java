/*
 * Click listener that reads the clicked view's position in its window into a two-int array, x then
 * y. It passes the array and the view to showPopupWindow.
 */
package com.brinelia.app.activity;

import android.view.View;

/**
 * 商铺Pop Menu
 */
class ShopPopupClickListener
        implements View.OnClickListener {
    final ShopActivity activity;

    ShopPopupClickListener(ShopActivity paramShopActivity) {
        this.activity = paramShopActivity;
    }

    @Override
    public void onClick(View view) {
        int[] arrayOfInt = {0, 0};
        view.getLocationInWindow(arrayOfInt);
        this.activity.showPopupWindow(view, arrayOfInt);
    }
}
