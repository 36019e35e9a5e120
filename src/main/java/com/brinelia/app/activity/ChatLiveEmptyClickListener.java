/*
 * Click listener for the live chat screen whose onClick does nothing, so clicks on its view have
 * no effect.
 */
package com.brinelia.app.activity;

import android.view.View;

class ChatLiveEmptyClickListener implements View.OnClickListener {
	final ChatLiveActivity activity;

	ChatLiveEmptyClickListener(ChatLiveActivity paramChatLiveActivity) {
		this.activity = paramChatLiveActivity;
	}

	public void onClick(View paramView) {
	}
}
