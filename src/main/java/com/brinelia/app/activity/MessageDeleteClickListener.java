/*
 * Handles the delete button in the popup opened by a long press on a message row: it closes the
 * popup and asks the server to delete that row's item, with the reply going to the activity's
 * messageDeleteHandler.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.h.f.message.NewsItem;
import com.brinelia.app.api.address.MessageApi;

class MessageDeleteClickListener implements View.OnClickListener{

	final MessageItemLongClickListener listener;
	final int position;
	
	MessageDeleteClickListener(MessageItemLongClickListener listener,int position){
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Nothing happens when no popup is open.
		if (this.listener.activity.popupWindow != null) {
            this.listener.activity.popupWindow.dismiss();
            // 删除
            String id = "" + ((NewsItem)this.listener.activity.messageListItemModels.get(position)).getId();
            MessageApi.deleteMessage(id,this.listener.activity.messageDeleteHandler);
        }
	}
	
}
