/*
 * Drives paging of the search results list in GoodsSearchActivity. onScroll records the index of
 * the last visible row. When scrolling stops at the list end with pages left, onScrollStateChanged
 * advances pageNo, shows the loading footer and requests the next page. isAddSearch chooses which
 * list is paged: shop items through listItemsV3 and ManagerPageHandler, otherwise all goods
 * through getAllItemLibV2 and AllGoodsPageHandler. Those handlers undo the increment on error.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.AbsListView;

import com.brinelia.app.api.address.ItemApi;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final GoodsSearchActivity activity;

    SearchScrollListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The checks below compare this index to the adapter's getCount, which matches once the
        // footer row just past the items is visible; e.g. with 20 items the footer sits at index
        // 20.
        activity.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // scrollState 0 is the idle state, so a page is requested only once scrolling stops at the
        // end.
        if (scrollState == 0 && !activity.isAddSearch && activity.lastVisibleIndex == activity.goodsModelListAdapter.getCount()) {
            // Requests only while pages remain: with totalPage 3 and pageNo 1, page 2 is fetched,
            // but at pageNo 2 nothing is sent.
            if (activity.goodsAllModel.getParam().getTotalPage() > activity.pageNo + 1) {
                activity.pageNo = 1 + activity.pageNo;
                activity.view_goods_footer.setVisibility(View.VISIBLE);
                activity.foot_content.setVisibility(View.GONE);
                activity.foot_loading.setVisibility(View.VISIBLE);
                // pageNo was already incremented, so the page handler decrements it again on
                // failure.
                ItemApi.getAllItemLibV2("0", "0", String.valueOf(activity.pageNo), activity.pageSize, activity.order, activity.searchText, new AllGoodsPageHandler(this));
            }
        } else if (scrollState == 0 && activity.isAddSearch && activity.lastVisibleIndex == activity.goodsListAdapter.getCount()) {
            if (activity.goodsManagerModels.getParam().getTotalPage() > activity.pageNo + 1) {
                activity.pageNo = 1 + activity.pageNo;
                activity.view_goods_footer.setVisibility(View.VISIBLE);
                activity.foot_content.setVisibility(View.GONE);
                activity.foot_loading.setVisibility(View.VISIBLE);
                ItemApi.listItemsV3(activity.shopId, "0", "0", String.valueOf(activity.pageNo), activity.pageSize, activity.order, activity.searchText, new ManagerPageHandler(this));
            }
        }
    }
}
