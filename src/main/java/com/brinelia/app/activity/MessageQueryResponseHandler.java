/*
 * Applies one page of news items to MessageSecondaryActivity. The first page replaces
 * messageListItemModels and rebuilds the view. Later pages are appended and the footer returns to
 * its idle look. An empty first page shows the no-result layout, and every reply ends the
 * pull-to-refresh animation.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.h.f.message.NewsPage;
import com.brinelia.h.net.ResponseCallback;

class MessageQueryResponseHandler implements ResponseCallback{
	
	final MessageSecondaryActivity activity;
	
	MessageQueryResponseHandler(MessageSecondaryActivity activity){
		this.activity = activity;
	}

	@Override
	public void failed(String msg) {
		this.activity.dismissLoadingDialog();
		this.activity.frame_layout.refreshComplete();
		// A failed later page rolls curPage back by one, undoing the increment from
		// MessageScrollListener, so the next scroll to the end asks for the same page again.
		if(this.activity.curPage != this.activity.firstIndex){
			this.activity.curPage--;
			this.activity.view_goods_footer.setVisibility(View.GONE);
			this.activity.foot_content.setVisibility(View.VISIBLE);
			this.activity.foot_loading.setVisibility(View.GONE);
		}
		this.activity.showToast(msg);
	}

	@Override
	public void success(ApiResponse response, int index) {
		this.activity.dismissLoadingDialog();
		this.activity.frame_layout.refreshComplete();
	}

	@Override
	public void success(ApiResponse responses) {
		int status = responses.getStatus();
		this.activity.frame_layout.refreshComplete();
		if (status == 200) {
			this.activity.messageListModel = JSONObject.parseObject(responses.getData(),NewsPage.class);
			if(this.activity.messageListModel != null && this.activity.messageListModel.getItems() != null && this.activity.messageListModel.getItems().size() > 0){
				this.activity.initPageConfig();
				this.activity.message_list.setVisibility(View.VISIBLE);
				this.activity.no_result_layout.setVisibility(View.GONE);
				// curPage equals firstIndex after a pull, a delete or the first load, so in those
				// cases the list is replaced instead of extended.
				if(this.activity.curPage == this.activity.firstIndex){
					this.activity.messageListItemModels = this.activity.messageListModel.getItems();
					//初始化视图
					this.activity.initView();
					//关闭加载框
					this.activity.dismissLoadingDialog();
				}else{
					//调整脚步显示
					this.activity.view_goods_footer.setVisibility(View.GONE);
					this.activity.foot_content.setVisibility(View.VISIBLE);
					this.activity.foot_loading.setVisibility(View.GONE);
					this.activity.messageListItemModels.addAll(this.activity.messageListModel.getItems());
					this.activity.myBaseAdapter.notifyDataSetChanged();
				}
			}else{
				if(this.activity.curPage == this.activity.firstIndex){
					this.activity.message_list.setVisibility(View.GONE);
					this.activity.no_result_layout.setVisibility(View.VISIBLE);
				}
			}
		}else {
			this.activity.showToast(responses.getMsg());
		}
	}
	
}
