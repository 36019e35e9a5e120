/*
 * A click listener for DemoTabActivity whose onClick ignores every tap.
 */
package com.brinelia.app.activity;

import android.view.View;

/**
 * 空事件
 */
class TabNoopClickListener implements View.OnClickListener {

    final DemoTabActivity activity;

    TabNoopClickListener(DemoTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {

    }

}
