/*
 * Long-click listener that returns true for every long press, marking it handled so no further
 * long-click action such as a context menu follows.
 */
package com.brinelia.app.fragment;

import android.view.View;

class TemaiLongClickListener implements View.OnLongClickListener {

    final TemaiFragment fragment;

    TemaiLongClickListener(TemaiFragment paramTemaiFragment) {
        this.fragment = paramTemaiFragment;
    }

    @Override
    public boolean onLongClick(View paramView) {
        return true;
    }
}
