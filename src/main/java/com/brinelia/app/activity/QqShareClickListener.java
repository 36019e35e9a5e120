/*
 * Shared click listener for the QQ friend and Qzone share buttons. It gathers the title,
 * descriptions, target URL and image from the activity, then branches on the clicked view's id.
 * Friends get description variant 0 and the shop name, while Qzone gets variant 2.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.app.R;

class QqShareClickListener implements View.OnClickListener {
    final MobilePayActivity activity;

    QqShareClickListener(MobilePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All share values are fetched before the switch, even for an unknown id that then shares
        // nothing.
        String title = activity.getSharePageTitle();
        String desc = activity.getSharePageDesc(0);
        String qqZoneDesc = activity.getSharePageDesc(2);
        String url = activity.getShareTargetUrl();
        String image = activity.getShareImageUrl();
        switch (v.getId()) {
            case R.id.qq_friend_view:
                activity.shareToQQFriend(title, desc, url, image, "示例商城");
                break;
            case R.id.qq_qzone_view:
                activity.shareToQzone(title, qqZoneDesc, url, image);
                break;
            default:
                break;
        }
    }
}
