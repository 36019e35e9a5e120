/*
 * Turns the server's message-category summary into the rows of the message center. Each
 * MessageConversation becomes a PushMessage with type -1, a title from getKlassTitle, its logo,
 * its unread count and a short time. The sum of unread counts switches the app's alert marker on
 * or off, the adapter is redrawn, and the item click listener is installed so tapped rows open
 * MessageSecondaryActivity.
 */
package com.brinelia.app.activity;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.Hgj;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.h.f.message.MessageConversation;
import com.brinelia.h.f.message.PushMessage;
import com.brinelia.h.net.ResponseCallback;
import com.brinelia.utils.DateUtils;
import com.brinelia.utils.StringUtils;

import java.util.List;

class MessageListResponseHandler implements ResponseCallback{

	final MessageCenterActivity activity;
	
	MessageListResponseHandler(MessageCenterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void failed(String msg) {
		this.activity.showToast(msg);
	}

	@Override
	public void success(ApiResponse response, int index) {}

	@Override
	public void success(ApiResponse response) {
		if (response.getStatus() == 200) {
			List<MessageConversation> messageConversations = JSONObject.parseArray(response.getData(), MessageConversation.class);
			// A null or empty list leaves the current rows and the alert marker untouched.
			if(messageConversations != null && messageConversations.size() > 0){
				this.activity.baseMessages.removeAll(this.activity.baseMessages);
				int unreadNum = 0;
				for(MessageConversation messageConversation : messageConversations){
					// The time stays empty when the category has no last message title.
					String time = "";
					if (!StringUtils.isEmpty(messageConversation.getLastMsgTitle())) {
						String nowDateText = DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
						// A message from today shows the first five characters left after removing
						// today's yyyy-MM-dd text, which are the hour and minute when the rest
						// reads HH:mm:ss; older messages show the first ten characters, the date.
						if(messageConversation.getLastMsgDate().startsWith(nowDateText)){
							time = messageConversation.getLastMsgDate().replaceAll(nowDateText, "").trim().substring(0, 5);
						}else{
							time = messageConversation.getLastMsgDate().substring(0, 10);
						}
					}
					PushMessage pushMessage = new PushMessage();
					pushMessage.setType(-1);
					pushMessage.setMessage_desc(messageConversation.getLastMsgTitle());
					pushMessage.setMessage_time(time);
					pushMessage.setMessage_title(this.activity.getKlassTitle(messageConversation.getKlass()));
					pushMessage.setMessage_icon_url(messageConversation.getLogo());
					pushMessage.setMessage_no(messageConversation.getUnreaded());
					pushMessage.setKlass(messageConversation.getKlass());
					this.activity.baseMessages.add(pushMessage);
					unreadNum += messageConversation.getUnreaded();
				}
				Hgj.getInstance().getUiHelper().notifyAlert(unreadNum > 0 ? true : false);
				this.activity.baseMessageListAdapter.notifyDataSetChanged();
				this.activity.base_list.setOnItemClickListener(new MessageListItemClickListener(this));
			}
		}else {
			this.activity.showToast(response.getMsg());
		}
	}
	
}
