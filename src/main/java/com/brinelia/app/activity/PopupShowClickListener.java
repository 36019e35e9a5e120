/*
 * Reads the clicked view's position in its window into a two-element x, y array, then passes the
 * view and that position to showPopupWindow.
 */
package com.brinelia.app.activity;

import android.view.View;

/**
 * 菜单弹窗按钮点击监听器
 */
class PopupShowClickListener implements View.OnClickListener {

    final WebDetailOpenNewActivity activity;

    PopupShowClickListener(WebDetailOpenNewActivity activity)
    {
    	this.activity=activity;
    }
    
	@Override
	public void onClick(View v) {
		int[] location = new int[] { 0, 0 };
		((View) v).getLocationInWindow(location);
		activity.showPopupWindow(v, location);
	}
};
