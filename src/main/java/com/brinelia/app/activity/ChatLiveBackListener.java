/*
 * Back button handler for the live chat screen; it closes the activity via finishs().
 */
package com.brinelia.app.activity;

import android.view.View;

class ChatLiveBackListener implements View.OnClickListener {

	final ChatLiveActivity activity;

	ChatLiveBackListener(ChatLiveActivity paramChatLiveActivity) {
		this.activity = paramChatLiveActivity;
	}

	public void onClick(View paramView) {
		activity.finishs();
	}
}
