/*
 * Popup menu handler that dismisses the popup and opens MessageCenterActivity through
 * startActivitys when Hgj reports the user as logged in.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.brinelia.app.Hgj;

class MessageCenterClickListener implements View.OnClickListener {
    final ShopActivity activity;
    final PopupWindow popupWindow;

    MessageCenterClickListener(ShopActivity activity, PopupWindow popupWindow)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    public void onClick(View v)
    {
        this.popupWindow.dismiss();
        if (Hgj.getInstance().isLoggedIn())
        {
            Intent intent = new Intent(this.activity, MessageCenterActivity.class);
            this.activity.startActivitys(intent);
            return;
        }
        // Without a login, LoginActivity is started for a result with request code 120 instead of
        // the message center.
        Intent intent = new Intent(this.activity, LoginActivity.class);
        this.activity.startActivityForResult(intent, 120);
    }
}
