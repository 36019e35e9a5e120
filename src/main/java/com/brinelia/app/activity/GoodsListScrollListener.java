/*
 * Loads more goods when the list comes to rest at its end. onScroll records the last visible
 * position, and onScrollStateChanged requests the next page, with the reply going to
 * GoodsPageCallback.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.AbsListView;

import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.ItemApi;

/**
 * 商品列表滚动条监听
 */
class GoodsListScrollListener implements AbsListView.OnScrollListener {
	
	final GoodsAddActivity activity;
	
	GoodsListScrollListener(GoodsAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// 最后一个可见条目的索引
		activity.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The test holds when the last visible index equals the adapter count, one past the last
		// item. For example, 20 items, first visible 14 and 7 visible give 14 + 7 - 1 = 20.
		if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
				&& (activity.lastVisibleIndex == activity.goodsListAdapter.getCount())) {
			// pageNo counts from 0. With totalPage 3 and pageNo 1, page 2 is fetched; at pageNo 2
			// nothing is requested.
			if (activity.goodsAllModel.getParam().getTotalPage() > (activity.pageNo + 1)) {
				activity.pageNo++;
				activity.view_goods_footer.setVisibility(View.VISIBLE);
				activity.foot_content.setVisibility(View.GONE);
				activity.foot_loading.setVisibility(View.VISIBLE);
				ItemApi.getAllItemLibV2(String.valueOf(activity.catsNow.getCatId()),
						activity.pageCatLevelId2, String.valueOf(activity.pageNo), activity.pageSize,
						activity.order, "", new JsonResponseHandler(new GoodsPageCallback(this)));
			}
		}
	}
	
}
