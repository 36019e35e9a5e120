/*
 * Click listener that closes the detail screen by delegating to the activity's finishs method,
 * whatever view was clicked.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class CloseClickListener implements View.OnClickListener {
    final WebDetailActivity activity;

    CloseClickListener(WebDetailActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    public void onClick(View v) {
        activity.finishs();
    }
}
