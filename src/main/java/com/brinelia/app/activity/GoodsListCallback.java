/*
 * Handles the first-page goods library reply. A 200 status stores the parsed ItemLibPage in
 * goodsAllModel and has the activity build its local item list; anything else shows the message.
 */
package com.brinelia.app.activity;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.h.f.item.ItemLibPage;
import com.brinelia.h.net.ResponseCallback;

/**
 * 分页查询商品库接口回调
 */
class GoodsListCallback implements ResponseCallback {
	
	final GoodsAddActivity activity;
	final String catId;
	final String sortOrder;
	
	/**
	 * catId and sortOrder are only held so they can be handed back to getLocalGoodItemList, with
	 * false as its third argument.
	 */
	GoodsListCallback(GoodsAddActivity activity, String catId, String sortOrder) {
		this.activity = activity;
		this.catId = catId;
		this.sortOrder = sortOrder;
	}
	
	@Override
	public void success(ApiResponse response, int id) {
	}
	
	@Override
	public void success(ApiResponse response) {
		if (response.getStatus() != 200) {
			activity.showToast(response.getMsg());
		} else {
			activity.goodsAllModel = JSONObject.parseObject(response.getData(), ItemLibPage.class);
			activity.getLocalGoodItemList(catId, sortOrder, false);
		}
	}
	
	@Override
	public void failed(String msg) {
		activity.showToast(msg);
	}
}
