/*
 * On click, scrolls the shared static web view to the top and hides the activity's go-top button.
 */
package com.brinelia.app.activity;

import android.view.View;

/**
 * 回到顶部按钮点击监听器
 */
class OpenNewScrollTopClickListener implements View.OnClickListener {

    final WebDetailOpenNewActivity activity;

    OpenNewScrollTopClickListener(WebDetailOpenNewActivity activity)
    {
    	this.activity=activity;
    }
    
	@Override
	public void onClick(View v) {

		WebDetailOpenNewActivity.myWebView.scrollTo(0, 0);
		activity.goTop.setVisibility(View.GONE);
	}
};
