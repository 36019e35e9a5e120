/*
 * Links pull-to-refresh on the red packet data list to the screen's query. A pull resets paging to
 * the first page and reloads, and a pull is only allowed when PtrUtils.checkContent allows it for
 * the list view.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.h.weight.ptr.PtrFrame;
import com.brinelia.h.weight.ptr.PtrHandler;
import com.brinelia.h.weight.ptr.PtrUtils;

class PullRefreshHandler implements PtrHandler {

    final RedPackageDataActivity activity;

    PullRefreshHandler(RedPackageDataActivity paramRedPackageDataActivity) {
        this.activity = paramRedPackageDataActivity;
        // reference Nuwa's Hack class
        Hack.class.getClass();
    }

    @Override
    public void onRefreshBegin(PtrFrame frame) {
        // On page 1, RedPackageDataCallback replaces the list rather than appending to it, so a
        // refresh never duplicates items.
        activity.curPage = 1;
        activity.queryInfo();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrame frame, View content, View header) {
        return PtrUtils.checkContent(frame, activity.list, header);
    }
}
