/*
 * Popup menu handler that dismisses the popup and then calls showAllMenu(false) on the shop
 * activity.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.PopupWindow;

class HideMenuClickListener implements View.OnClickListener {
    final ShopActivity activity;
    final PopupWindow popupWindow;

    HideMenuClickListener(ShopActivity activity, PopupWindow popupWindow)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    public void onClick(View v)
    {
        this.popupWindow.dismiss();
        this.activity.showAllMenu(false);
    }
}
