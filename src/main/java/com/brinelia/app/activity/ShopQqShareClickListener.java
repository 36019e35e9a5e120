/*
 * Shares the shop page to QQ. Each click reads the title, target and image addresses and
 * descriptions 0 and 2 from the shop activity. The view id then sends a QQ friend share with
 * description 0 or a QZone share with description 2; other ids do nothing.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.app.R;

class ShopQqShareClickListener implements View.OnClickListener {
    final ShopActivity activity;

    ShopQqShareClickListener(ShopActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
    	 String title = activity.getSharePageTitle();
     	 String description = activity.getSharePageDesc(0);
     	 String sitedescription = activity.getSharePageDesc(2);
     	 String url=activity.getShareTargetUrl();
         String imageeUrl = activity.getShareImageUrl();
        switch (v.getId()) {
        case R.id.qq_friend_view: // QQ好友
            this.activity.shareToQQFriend(title, description, url, imageeUrl,"示例商城");
            break;
        case R.id.qq_qzone_view: // QQ空间
            this.activity.shareToQzone(title, sitedescription, url, imageeUrl);
            break;
        }
    }
}
