package com.brinelia.app.activity;

import com.umeng.fb.c_2;
import com.umeng.fb.e.m;

import java.util.List;

/**
 * Both callbacks are empty, so reply results are received and ignored.
 */
class FeedBackReplyListener implements c_2 {
	
	final FeedBackActivity activity;
	
	FeedBackReplyListener(FeedBackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(List<m> arg0) {
	}
	
	@Override
	public void b(List<m> arg0) {
	}
}
