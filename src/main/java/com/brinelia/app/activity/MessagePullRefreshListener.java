/*
 * Drives pull-to-refresh on the secondary message list: a pull reloads from the first page, and
 * pulling is allowed only when PtrUtils says message_list can be pulled down.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.h.weight.ptr.PtrFrame;
import com.brinelia.h.weight.ptr.PtrHandler;
import com.brinelia.h.weight.ptr.PtrUtils;

class MessagePullRefreshListener  implements PtrHandler{

	final MessageSecondaryActivity activity;
	
	MessagePullRefreshListener(MessageSecondaryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PtrFrame frame) {
		this.activity.curPage = this.activity.firstIndex;
		this.activity.queryInfo();
	}

	@Override
	public boolean canRefresh(PtrFrame frame, View content, View header) {
		// The activity's list field is checked, not the content view passed in.
		return PtrUtils.canPullDown(frame, this.activity.message_list, header);
	}
	
}
