/*
 * Opens an IM chat for the tapped conversation row, getting the chat intent from the IM kit with
 * that row's uid.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brinelia.app.Hgj;
import com.brinelia.h.f.message.PushMessage;

class MessageCenterItemClickListener implements AdapterView.OnItemClickListener{

	final MessageCenterActivity activity;
	
	MessageCenterItemClickListener(MessageCenterActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        Intent intent = null;
        //会话
        intent = Hgj.getInstance().getImKit().getChattingActivityIntent(((PushMessage)this.activity.messages.get(position)).getUid(),"YOUR_APP_KEY");
        this.activity.startActivity(intent);
    }
	
}
