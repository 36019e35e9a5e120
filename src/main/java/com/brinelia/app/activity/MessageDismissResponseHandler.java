/*
 * Response callback for a MessageSecondaryActivity request; its failure and its indexed success
 * only close the loading dialog.
 */
package com.brinelia.app.activity;

import com.brinelia.app.bean.ApiResponse;
import com.brinelia.h.net.ResponseCallback;

class MessageDismissResponseHandler implements ResponseCallback{

	final MessageSecondaryActivity activity;
	
	MessageDismissResponseHandler(MessageSecondaryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void failed(String msg) {
		// The failure message is dropped, so the user sees no toast here.
		this.activity.dismissLoadingDialog();
	}

	@Override
	public void success(ApiResponse responses) {
		int status = responses.getStatus();
		if (status == 200) {
			
		}else {
			
		}
	}

	@Override
	public void success(ApiResponse response, int index) {
		this.activity.dismissLoadingDialog();
	}
	
}
