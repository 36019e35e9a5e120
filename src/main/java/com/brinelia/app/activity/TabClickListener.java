/*
 * Each tab button gets its own listener holding its index. A tap deselects every tab in mTabs,
 * selects this one and shows this tab's fragment with a fixed address.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.Button;

/**
 * Tab点击
 */
class TabClickListener implements View.OnClickListener {

    final DemoTabActivity activity;
    final int index;

    TabClickListener(DemoTabActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View arg0) {
        for (Button btn : activity.mTabs) {
            btn.setSelected(false);
        }
        activity.mTabs[index].setSelected(true);
        // Indexes 1 and 2 each have their own address; every other index, 0 included, falls
        // through to the last address.
        if (index == 1) {
            activity.showFragment(index, "http://m.jd.com");
        } else if (index == 2) {
            activity.showFragment(index, "http://m.taobao.com");
        } else {
            activity.showFragment(index, "http://m.baidu.com");
        }
    }

}
