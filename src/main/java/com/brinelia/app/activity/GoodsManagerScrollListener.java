/*
 * Pages more goods into the manager list: onScroll records the last visible position, and when
 * scrolling stops on that position, the next page of the current category is requested.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.AbsListView;

import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.ItemApi;

class GoodsManagerScrollListener implements AbsListView.OnScrollListener {
	final GoodsManagerActivity activity;

	GoodsManagerScrollListener(GoodsManagerActivity args) {
		this.activity = args;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// E.g. first visible 5 with 6 items in view gives 10.
		activity.lastVisibleIndex = (firstVisibleItem + visibleItemCount - 1);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// load the next page once the list is idle at its end
		if ((scrollState == 0) && (activity.lastVisibleIndex == activity.goodsListAdapter.getCount())
				&& (activity.catsNow != null)) {
			// Requests only while another page remains: with 3 pages, pageNo 1 becomes 2, and at 2
			// nothing more is asked. The footer switches to its loading view for the request.
			if (activity.goodsManagerModels.getParam().getTotalPage() > activity.pageNo + 1) {
				activity.pageNo += 1;
				activity.view_goods_footer.setVisibility(View.VISIBLE);
				activity.foot_content.setVisibility(View.GONE);
				activity.foot_loading.setVisibility(View.VISIBLE);
				ItemApi.listItemsByCategory(activity.shopId, activity.catsNow.getParam(), activity.pageCatLevelId2, String.valueOf(activity.pageNo), activity.pageSize, activity.order, "",
						new JsonResponseHandler(new GoodsListPageCallback(this), true, false));
			}
		}
	}
}
