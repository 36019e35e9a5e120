/*
 * Popup menu handler that dismisses the popup and starts NewMainActivity with the address resolved
 * for "HOME" as its "url" extra. It uses a plain startActivity, so no result comes back.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.brinelia.app.AddressManager;

class HomeClickListener implements View.OnClickListener {
    final ShopActivity activity;
    final PopupWindow popupWindow;

    HomeClickListener(ShopActivity activity, PopupWindow popupWindow)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    public void onClick(View v)
    {
        this.popupWindow.dismiss();
        Intent intent = new Intent(this.activity, NewMainActivity.class);
        intent.putExtra("url", AddressManager.resolveUrl("HOME"));
        this.activity.startActivity(intent);
    }
}
