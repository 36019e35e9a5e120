/*
 * Keeps the message center's conversation list in step with the IM service: on each conversation
 * update it refetches the list from the service, clears the activity's messages, hands the fresh
 * list to getConversationList and then redraws the adapter.
 */
package com.brinelia.app.activity;

import com.alibaba.mobileim.conversation.IYWConversationListener;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;

import java.util.List;

class ConversationUpdateListener implements IYWConversationListener{

	final MessageCenterActivity activity;
	final IYWConversationService conversationService;
	
	ConversationUpdateListener(MessageCenterActivity activity,IYWConversationService conversationService){
		this.activity = activity;
		this.conversationService = conversationService;
	}
	
	@Override
	public void onItemUpdated() {
        List<YWConversation> ywConversations = conversationService.getConversationList();
        // Calling removeAll on the list with itself empties it, so rows from the last update don't
        // stay beside the new ones.
        this.activity.messages.removeAll(this.activity.messages);
        this.activity.getConversationList(ywConversations);
        this.activity.messageListAdapter.notifyDataSetChanged();
	}
	
}
