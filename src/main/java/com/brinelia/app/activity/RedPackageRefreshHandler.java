/*
 * Pull-to-refresh handler for RedPackageActivity: a refresh resets curPage to 1 and reruns
 * queryInfo, so the query callback replaces the list instead of appending.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.h.weight.ptr.PtrFrame;
import com.brinelia.h.weight.ptr.PtrHandler;
import com.brinelia.h.weight.ptr.PtrUtils;

class RedPackageRefreshHandler implements PtrHandler {
	final RedPackageActivity activity;
	
	RedPackageRefreshHandler(RedPackageActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	@Override
    public void onRefresh(PtrFrame frame) {
		activity.curPage = 1;
		activity.queryInfo();
    }

    @Override
    public boolean checkCanRefresh(PtrFrame frame, View content, View header) {
        // Whether a pull may start is judged from the activity's list, not from the content view
        // passed in.
        return PtrUtils.canPullDown(frame, activity.list, header);
    }
}
