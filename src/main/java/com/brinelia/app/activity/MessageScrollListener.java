/*
 * Loads the next page when the user stops scrolling at the end of the secondary message list.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class MessageScrollListener implements OnScrollListener{

	final MessageSecondaryActivity activity;
	
	MessageScrollListener(MessageSecondaryActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		this.activity.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    	// lastVisibleIndex equals the adapter count only when a row past the adapter's last item,
    	// such as a footer, is on screen: with 10 items, first 5 and 6 visible it is 5+6-1=10.
    	if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && this.activity.lastVisibleIndex == this.activity.myBaseAdapter.getCount()) {
    		// With totalPage 3, curPage 2 loads page 3; at curPage 3 nothing more loads.
    		if(this.activity.totalPage >= this.activity.curPage+1){
    			this.activity.curPage++;
    			this.activity.view_goods_footer.setVisibility(View.VISIBLE);
    			this.activity.foot_content.setVisibility(View.GONE);
    			this.activity.foot_loading.setVisibility(View.VISIBLE);
    			this.activity.queryInfo();
    		}
    	}
    }
	
}
