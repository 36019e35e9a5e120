/*
 * Loads the next red packet page when the list stops scrolling at its end; onScroll records the
 * last visible row index, which onScrollStateChanged checks with curPage and pageQueryVO.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import cn.jiajixin.nuwa.Hack;

class RedPackageScrollListener implements OnScrollListener {
	 final RedPackageActivity activity;
	 
	 RedPackageScrollListener(RedPackageActivity activity){
		 this.activity=activity;
		 Class<Hack> hackClass = Hack.class; // hotfix class reference
	 }
	 
	  @Override
	    public void onScroll(AbsListView view, int firstVisibleItem,
	            int visibleItemCount, int totalItemCount) {
		  activity.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	    }

	    @Override
	    public void onScrollStateChanged(AbsListView view, int scrollState) {
	        // Requires idle scrolling, a last visible index equal to the adapter count (one past
	        // the last adapter item) and pages left; e.g. rows 5 to 10 visible, 10 items,
	        // totalPage 3, curPage 1 loads page 2.
	        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
	                && activity.lastVisibleIndex == activity.redPackageListAdapter.getCount()
	                && activity.pageQueryVO.getTotalPage() > activity.curPage) {
	        	activity.curPage += 1;
	        	activity.view_goods_footer.setVisibility(View.VISIBLE);
	        	activity.foot_content.setVisibility(View.GONE);
	        	activity.foot_loading.setVisibility(View.VISIBLE);
	        	activity.queryInfo();
	        }
	    }
}
