/*
 * Opens MessageSecondaryActivity for a tapped category in the message center and waits for its
 * result under request code 301.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class MessageListItemClickListener implements AdapterView.OnItemClickListener{

	final MessageListResponseHandler listener;
	
	MessageListItemClickListener(MessageListResponseHandler listener){
		this.listener = listener;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent = new Intent(this.listener.activity,MessageSecondaryActivity.class);
		// The tapped baseMessages entry is sent under message_key and must be Serializable, or the
		// cast fails.
		intent.putExtra("message_key",(Serializable)this.listener.activity.baseMessages.get(position));
		this.listener.activity.startActivityForResults(intent,301);
	}
	
}
