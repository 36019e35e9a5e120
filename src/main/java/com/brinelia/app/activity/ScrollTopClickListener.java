/*
 * Back-to-top handler that scrolls the shared web view to its origin and hides the activity's
 * goTop button.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class ScrollTopClickListener implements View.OnClickListener {
    final WebDetailActivity activity;

    ScrollTopClickListener(WebDetailActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    public void onClick(View v) {
        WebDetailActivity.myWebView.scrollTo(0, 0);
        activity.goTop.setVisibility(View.GONE);
    }
}
