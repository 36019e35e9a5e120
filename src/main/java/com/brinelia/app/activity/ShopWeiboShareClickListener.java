/*
 * Sends each click on to the shop activity's Weibo share.
 */
package com.brinelia.app.activity;

import android.view.View;

class ShopWeiboShareClickListener implements View.OnClickListener {
    final ShopActivity activity;

    ShopWeiboShareClickListener(ShopActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
    	this.activity.shareToWeibo();
    }
}
