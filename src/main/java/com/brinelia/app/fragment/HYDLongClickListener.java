/*
 * Consumes every long click by returning true, so the view it is set on does no long-press
 * handling of its own.
 */
package com.brinelia.app.fragment;

import android.view.View;

/**
 * webview长按屏蔽
 */
class HYDLongClickListener implements View.OnLongClickListener{

    final HYDFragment fragment;

    HYDLongClickListener(HYDFragment hydFragment) {
        fragment=hydFragment;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
