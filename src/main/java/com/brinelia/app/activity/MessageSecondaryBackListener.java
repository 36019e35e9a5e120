/*
 * Finishes MessageSecondaryActivity through its finishs method when the back view is tapped.
 */
package com.brinelia.app.activity;

import android.view.View;

class MessageSecondaryBackListener implements View.OnClickListener{

	final MessageSecondaryActivity activity;
	
	MessageSecondaryBackListener(MessageSecondaryActivity activity){
		this.activity = activity;
	}
    
    @Override
    public void onClick(View v) {
    	this.activity.finishs();
    }
    
}
