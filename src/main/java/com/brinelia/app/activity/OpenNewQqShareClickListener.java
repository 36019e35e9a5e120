/*
 * Shares the open web page to QQ. Each click gathers the title, target and image addresses and two
 * descriptions from the activity, then the clicked view's id picks a QQ friend share or a QZone
 * share; other ids do nothing.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.app.R;

class OpenNewQqShareClickListener implements View.OnClickListener {
    final WebDetailOpenNewActivity activity;


    OpenNewQqShareClickListener(WebDetailOpenNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String qqTitle = activity.getSharePageTitle();
        // Description index 0 goes to the friend share and index 2 to the QZone share.
        String qqDesc = activity.getSharePageDesc(0);
        String qZoneDesc = activity.getSharePageDesc(2);
        String targetUrl = activity.getShareTargetUrl();
        String imageUrl = activity.getShareImageUrl();
        switch (v.getId()) {
            case R.id.qq_friend_view:
                activity.shareToQQFriend(qqTitle, qqDesc, targetUrl, imageUrl,
                        "示例应用");
                break;
            case R.id.qq_qzone_view:
                activity.shareToQzone(qqTitle, qZoneDesc, targetUrl, imageUrl);
                break;
            default:
                break;
        }
    }
}
