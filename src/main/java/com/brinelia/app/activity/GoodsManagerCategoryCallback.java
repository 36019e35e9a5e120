/*
 * Handles the shop's item category response for the goods manager screen. A 200 reply is parsed
 * into ItemCatsResult and switches the screen between its empty view and its category list; any
 * other status toasts the reply data; a failed request toasts its message only when asked to.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.h.f.item.ItemCatsResult;
import com.brinelia.h.net.ResponseCallback;

class GoodsManagerCategoryCallback implements ResponseCallback {
	final GoodsManagerActivity activity;
	/**
	 * Also passed on to initList; when false, failed stays silent.
	 */
	final boolean showErrorToast;

	GoodsManagerCategoryCallback(GoodsManagerActivity args, boolean showErrorToast) {
		this.activity = args;
		this.showErrorToast = showErrorToast;
	}

	@Override
	public void success(ApiResponse response, int index) {
	}

	@Override
	public void success(ApiResponse response) {
		if (response.getStatus() == 200) {
			ItemCatsResult goodsManagerModel = JSONObject.parseObject(response.getData(), ItemCatsResult.class);
			// Null is tested first, so the other checks never run on a missing result; no
			// categories and zero items both count as empty.
			if ((goodsManagerModel == null) || (goodsManagerModel.getCats().size() <= 0) || (goodsManagerModel.getTotalItems() <= 0)) {
				activity.viewNoGoods.setVisibility(View.VISIBLE);
				activity.viewGoodsList.setVisibility(View.GONE);
				activity.right_edit.setVisibility(View.GONE);
			} else {
				activity.promotionCount = goodsManagerModel.getPromotionCount();
				activity.viewNoGoods.setVisibility(View.GONE);
				activity.viewGoodsList.setVisibility(View.VISIBLE);
				activity.right_edit.setVisibility(View.VISIBLE);
				activity.classLists = goodsManagerModel.getCats();
				activity.initList(this.showErrorToast);
				// Below ten items a reminder shows how many are still needed, e.g. 7 published
				// gives 还差3款商品.
				if (goodsManagerModel.getTotalItems() < 10) {
					activity.goodsNoAlert.setText("已发布" + goodsManagerModel.getTotalItems() + "款商品，还差" + (10 - goodsManagerModel.getTotalItems()) + "款商品即可营业哦～");
					activity.lin_no_alert.setVisibility(View.VISIBLE);
					activity.lin_no_alert_line.setVisibility(View.VISIBLE);
				} else {
					activity.lin_no_alert.setVisibility(View.GONE);
					activity.lin_no_alert_line.setVisibility(View.GONE);
				}
			}

		} else {
			activity.showToast(response.getData());
		}
	}

	@Override
	public void failed(String msg) {
		if (this.showErrorToast)
			activity.showToast(msg);
	}
}
