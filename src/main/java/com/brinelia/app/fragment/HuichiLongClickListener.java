/*
 * Returns true for every long click, which consumes it so the view does no long-press handling of
 * its own.
 */
package com.brinelia.app.fragment;

import android.view.View;

/**
 * 屏蔽长按事件
 */
class HuichiLongClickListener implements View.OnLongClickListener{

    final HuichiFragment fragment;

    HuichiLongClickListener(HuichiFragment huichiFragment) {
        fragment=huichiFragment;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
