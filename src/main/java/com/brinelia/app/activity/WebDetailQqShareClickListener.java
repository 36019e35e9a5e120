/*
 * Shares the detail page to QQ. Each click reads the title, target and image addresses and
 * descriptions 0 and 2 from the activity. The friend view shares with description 0 and a fixed
 * site name, the QZone view with description 2, and any other view id does nothing.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.R;

class WebDetailQqShareClickListener implements View.OnClickListener {
    final WebDetailActivity activity;

    WebDetailQqShareClickListener(WebDetailActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    public void onClick(View v) {
        String sharePageTitle = activity.getSharePageTitle();
        String sharePageDesc = activity.getSharePageDesc(0);
        String sharePageQzoneDesc = activity.getSharePageDesc(2);
        String shareTargetUrl = activity.getShareTargetUrl();
        String shareImageUrl = activity.getShareImageUrl();
        switch(v.getId()) {
            case R.id.qq_friend_view:
                activity.shareToQQFriend(sharePageTitle, sharePageDesc, shareTargetUrl, shareImageUrl, "示例商城");
                break;

            case R.id.qq_qzone_view:
                activity.shareToQzone(sharePageTitle, sharePageQzoneDesc, shareTargetUrl, shareImageUrl);
                break;
        }
    }
}
