/*
 * Appends the next page of goods when the scroll listener's page request returns. On status 200
 * the data is parsed into ItemListResult and stored on the activity. Its items are then added to
 * the shared list and the adapter is notified. A non-200 status or a failed request hides the
 * footer and decrements pageNo by one.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.h.f.item.ItemListResult;
import com.brinelia.h.net.ResponseCallback;

class GoodsListPageCallback implements ResponseCallback {
	final GoodsManagerScrollListener handler;

	GoodsListPageCallback(GoodsManagerScrollListener args) {
		this.handler = args;
	}

	@Override
	public void success(ApiResponse response, int index) {
	}

	@Override
	public void success(ApiResponse response) {
		if (response.getStatus() == 200) {
			handler.activity.goodsManagerModels = JSONObject.parseObject(response.getData(), ItemListResult.class);
			if (handler.activity.goodsManagerModels != null) {
				// pageNo counts from zero, so the last page is reached when totalPage equals
				// pageNo + 1.
				if (handler.activity.goodsManagerModels.getParam().getTotalPage() == handler.activity.pageNo + 1) {
					// Total = pageSize × pageNo + items on this page. With pageSize "20", pageNo 2
					// and 7 items, that is 20 × 2 + 7 = 47.
					handler.activity.view_footer_text.setText("共"
							+(Integer.valueOf(handler.activity.pageSize).intValue() * handler.activity.pageNo + handler.activity.goodsManagerModels.getItemList().size())
							+ "款商品，没有更多了");
					handler.activity.view_goods_footer.setVisibility(View.VISIBLE);
					handler.activity.foot_content.setVisibility(View.VISIBLE);
					handler.activity.foot_loading.setVisibility(View.GONE);
				}

				// Items are appended on every successful page, including the last one.
				handler.activity.goodsModels.addAll(handler.activity.goodsManagerModels.getItemList());
				handler.activity.goodsListAdapter.notifyDataSetChanged();
			}
		} else {
			handler.activity.showToast(response.getMsg());
			handler.activity.view_goods_footer.setVisibility(View.GONE);
			handler.activity.pageNo--;
		}
	}

	@Override
	public void failed(String msg) {
		handler.activity.showToast(msg);
		handler.activity.view_goods_footer.setVisibility(View.GONE);
		handler.activity.pageNo--;
	}
}
