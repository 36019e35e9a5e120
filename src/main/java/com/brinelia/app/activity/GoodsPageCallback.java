/*
 * Handles each later page of goods requested by GoodsListScrollListener, and reaches the activity
 * through that listener. A good page is appended to goodsModels and the adapter is refreshed. A
 * bad status or a failure hides the footer and steps pageNo back by one, so the next scroll to the
 * end asks for the same page again.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.h.f.item.ItemLibPage;
import com.brinelia.h.net.ResponseCallback;

class GoodsPageCallback implements ResponseCallback {
	
	final GoodsListScrollListener listener;
	
	GoodsPageCallback(GoodsListScrollListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void success(ApiResponse response, int id) {
	}
	
	@Override
	public void success(ApiResponse response) {
		if (response.getStatus() != 200) {
			listener.activity.showToast(response.getMsg());
			listener.activity.view_goods_footer.setVisibility(View.GONE);
			listener.activity.pageNo--;
		} else { 
			listener.activity.goodsAllModel = JSONObject.parseObject(response.getData(),
					ItemLibPage.class);
			// A null parse result skips both the footer update and the append.
			if (listener.activity.goodsAllModel != null) {
				// On the last page the footer shows the total count. For example, pageSize "20",
				// pageNo 2 and 7 items give 20 × 2 + 7 = 47 goods.
				if (listener.activity.goodsAllModel.getParam().getTotalPage() == listener.activity.pageNo + 1) {
					listener.activity.view_footer_text.setText("共" + (Integer.valueOf(listener.activity.pageSize) * listener.activity.pageNo
							+ listener.activity.goodsAllModel.getItemLibs().size())
							+ "款商品，没有更多了");
					listener.activity.view_goods_footer.setVisibility(View.VISIBLE);
					listener.activity.foot_content.setVisibility(View.VISIBLE);
					listener.activity.foot_loading.setVisibility(View.GONE);
				}
				listener.activity.goodsModels.addAll(listener.activity.goodsAllModel.getItemLibs());
				listener.activity.goodsListAdapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void failed(String msg) {
		listener.activity.showToast(msg);
		// Hides the loading footer and steps back the pageNo advanced by the scroll listener.
		listener.activity.view_goods_footer.setVisibility(View.GONE);
		listener.activity.pageNo--;
	}
}
