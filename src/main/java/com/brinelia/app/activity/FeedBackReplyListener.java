/*
 * A sync listener for the feedback screen whose two callbacks, for received developer replies and
 * for sent user replies, both ignore their lists.
 */
package com.brinelia.app.activity;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

class FeedBackReplyListener implements SyncListener {
	
	final FeedBackActivity activity;
	
	FeedBackReplyListener(FeedBackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceiveDevReply(List<Reply> arg0) {
	}
	
	@Override
	public void onSendUserReply(List<Reply> arg0) {
	}
}
