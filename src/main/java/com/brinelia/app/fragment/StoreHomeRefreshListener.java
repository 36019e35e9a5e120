/*
 * Pull-to-refresh handler for the store home. A pull is allowed only at the top of the scroll
 * view, and each refresh calls the fragment's queryInfo.
 */
package com.brinelia.app.fragment;

import android.view.View;

import com.brinelia.h.weight.ptr.PtrFrame;
import com.brinelia.h.weight.ptr.PtrHandler;

class StoreHomeRefreshListener implements PtrHandler {
    final StoreHomeFragment     fragment;

    StoreHomeRefreshListener (StoreHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean checkCanDoRefresh(final PtrFrame ptrFrame, final View view, final View view2) {
        // A null scroll view also allows the pull. Any scroll offset other than zero, for example
        // 40, blocks it.
        return this.fragment.scroll_view == null || this.fragment.scroll_view.getScrollY() == 0;
    }

    @Override
    public void onRefreshBegin(final PtrFrame ptrFrame) {
        this.fragment.queryInfo();
    }
}
