/*
 * Finishes MessageCenterActivity through its finishs method when the back view is tapped.
 */
package com.brinelia.app.activity;

import android.view.View;

class MessageCenterBackListener implements View.OnClickListener{

	final MessageCenterActivity activity;
	
	MessageCenterBackListener(MessageCenterActivity activity){
		this.activity = activity;
	}
    
    @Override
    public void onClick(View v) {
    	this.activity.finishs();
    }
    
}
