package com.brinelia.app.activity;

import com.brinelia.app.bean.ApiResponse;
import com.brinelia.h.net.ResponseCallback;

class MessageDeleteResponseHandler implements ResponseCallback{

	final MessageSecondaryActivity activity;
	
	MessageDeleteResponseHandler(MessageSecondaryActivity activity){
		this.activity = activity;
	}

	@Override
	public void failed(String msg) {
		this.activity.dismissLoadingDialog();
		this.activity.showToast(msg);
	}

	@Override
	public void success(ApiResponse response, int index) {
		this.activity.dismissLoadingDialog();
	}

	/**
	 * After a successful delete the list is fetched again from its first page, with the loading
	 * dialog shown until the query handler closes it.
	 */
	@Override
	public void success(ApiResponse responses) {
		int status = responses.getStatus();
		if (status == 200) {
			this.activity.showToast("删除成功");
			this.activity.showLoadingDialog();
			this.activity.curPage = this.activity.firstIndex;
			this.activity.queryInfo();
		}else {
			this.activity.showToast(responses.getMsg());
		}
	}
	
}
