/*
 * Receives the reply to the shop-category request for GoodsAddActivity. A 200 status parses the
 * data into classLists and rebuilds the list view, then saves that list with the current time to a
 * local cache file. Any other status, or a transport failure, shows the message as a toast.
 */
package com.brinelia.app.activity;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.app.bean.TimestampedObject;
import com.brinelia.h.f.item.ItemCatsResult;
import com.brinelia.h.net.ResponseCallback;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.LogUtils;

import java.util.Date;

/**
 * 查询该商家商品分类接口回调
 */
class GoodsCatCallback implements ResponseCallback {

	final GoodsAddActivity activity;

	GoodsCatCallback(GoodsAddActivity activity) {
		this.activity = activity;
	}

	/**
	 * The overload that takes a request id does nothing in this callback.
	 */
	@Override
	public void success(ApiResponse response, int id) {
	}

	@Override
	public void success(ApiResponse response) {
		if (response.getStatus() == 200) {
			ItemCatsResult shopCatsResult = JSONObject.parseObject(response.getData(), ItemCatsResult.class);
			activity.classLists = shopCatsResult.getCats();
			activity.initList();
			TimestampedObject localCacheModel = new TimestampedObject();
			localCacheModel.setObject(activity.classLists);
			localCacheModel.setTimestamp(new Date());
			FileUtils.saveObject(localCacheModel, "shop_cat_file_name");
			LogUtils.debug(activity.TAG, "保存本地缓存 localCacheModel " + localCacheModel);
		} else {
			activity.showToast(response.getMsg());
		}
	}

	@Override
	public void failed(String msg) {
		activity.showToast(msg);
	}
}
