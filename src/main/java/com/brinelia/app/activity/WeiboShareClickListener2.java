package com.brinelia.app.activity;

import android.view.View;

class WeiboShareClickListener2 implements View.OnClickListener {
    final ShopActivity activity;

    WeiboShareClickListener2(ShopActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
    	// Any click shares to Weibo; the view id is not checked.
    	this.activity.shareToWeibo();
    }
}
