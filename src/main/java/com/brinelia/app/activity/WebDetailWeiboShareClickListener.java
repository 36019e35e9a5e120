/*
 * Forwards a click to the activity it was built with by calling shareToWeibo, whichever view was
 * clicked.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

/**
 * Delegates entirely to the activity's Weibo share.
 */
class WebDetailWeiboShareClickListener implements View.OnClickListener {
    final WebDetailActivity activity;

    WebDetailWeiboShareClickListener(WebDetailActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    public void onClick(View v) {
        activity.shareToWeibo();
    }
}
