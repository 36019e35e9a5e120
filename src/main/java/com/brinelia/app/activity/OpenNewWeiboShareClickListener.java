/*
 * Passes every click straight to the activity's Weibo share.
 */
package com.brinelia.app.activity;

import android.view.View;

class OpenNewWeiboShareClickListener implements View.OnClickListener {
    final WebDetailOpenNewActivity activity;

    OpenNewWeiboShareClickListener(WebDetailOpenNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareToWeibo();
    }
}
