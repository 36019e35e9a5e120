/*
 * Click listener that starts a Weibo share through the activity for any clicked view, reading
 * nothing from the view.
 */
package com.brinelia.app.activity;

import android.view.View;

class WeiboShareClickListener implements View.OnClickListener {
    final MobilePayActivity activity;

    WeiboShareClickListener(MobilePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareToWeibo();
    }
}
