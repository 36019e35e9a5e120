/*
 * Makes the close button act in two steps: while search results are shown it hides them, leaves
 * search mode and hides the keyboard; otherwise it finishes the activity.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.utils.ScreenUtils;

class SearchPanelCloseListener implements View.OnClickListener{
	final MapSearchActivity activity;
	
	SearchPanelCloseListener(MapSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (this.activity.listSearch.getVisibility() == View.VISIBLE) {
			this.activity.listSearch.setVisibility(View.GONE);
			this.activity.isSearch = false;
			ScreenUtils.hideSoftKeyboard(this.activity);
		} else {
			this.activity.finishs();
		}
	}
	
}
