/*
 * Loads the next page of red packet data when scrolling stops at the end of the list. The last
 * visible row is recorded on every scroll, and a new page is asked for only while the server
 * reports more pages than the current one.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.AbsListView;

import cn.jiajixin.nuwa.Hack;

class RedPackageDataScrollListener implements AbsListView.OnScrollListener {

    final RedPackageDataActivity activity;

    RedPackageDataScrollListener(RedPackageDataActivity paramRedPackageDataActivity) {
        this.activity = paramRedPackageDataActivity;
        // reference Nuwa's Hack class
        Hack.class.getClass();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 is the idle state. lastVisibleIndex equals the adapter count only when a row
        // past the adapter's last item is on screen: with 10 items, first row 5 and 6 rows
        // visible, 5+6-1 gives 10.
        if ((scrollState == 0) && (activity.lastVisibleIndex == activity.redPackageDataListAdapter.getCount()) &&
                (activity.redPackageData.getTotalPage() > this.activity.curPage)) {
            // curPage is advanced before the query; RedPackageDataCallback.failed steps it back if
            // the load fails.
            activity.curPage = (1 + activity.curPage);
            activity.view_goods_footer.setVisibility(View.VISIBLE);
            activity.foot_content.setVisibility(View.GONE);
            activity.foot_loading.setVisibility(View.VISIBLE);
            activity.queryInfo();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.lastVisibleIndex = (firstVisibleItem + visibleItemCount - 1);
    }
}
