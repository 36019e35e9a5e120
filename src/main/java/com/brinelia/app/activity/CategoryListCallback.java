/*
 * Receives the secondary-category response. On status 200 it parses the data field, reads its
 * categoryLevel2 array into ProductCategory beans and hands them to the activity to build the
 * secondary row.
 */
package com.brinelia.app.activity;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.app.bean.ProductCategory;
import com.brinelia.h.net.ResponseCallback;
import com.brinelia.utils.LogUtils;

import java.util.List;

class CategoryListCallback implements ResponseCallback {
	final GoodsManagerActivity activity;

	CategoryListCallback(GoodsManagerActivity args) {
		this.activity = args;
	}

	@Override
	public void success(ApiResponse response, int index) {
	}

	@Override
	public void success(ApiResponse response) {
		// Other statuses and transport failures are ignored without feedback.
		if (response.getStatus() == 200) {
			try {
				JSONObject result = JSONObject.parseObject(response.getData());
				List<ProductCategory> list = JSONObject.parseArray(result.get("categoryLevel2").toString(), ProductCategory.class);
				activity.initSecondaryClass(list);
			} catch (Exception e) {
				// Any parse error, including a missing categoryLevel2 key, is only logged, and the
				// secondary row is not built.
				LogUtils.error(activity.TAG, "获取二级类目出错", e);
			}
		}
	}

	@Override
	public void failed(String msg) {
	}
}
