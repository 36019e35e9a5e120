/*
 * Closes the popup menu, then tells the web detail activity to collapse its full menu by calling
 * showAllMenu with false.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 隐藏菜单点击监听器
 */
class AllMenuHideClickListener implements View.OnClickListener {

    final WebDetailOpenNewActivity activity;
    final PopupWindow popupWindow;

    AllMenuHideClickListener(WebDetailOpenNewActivity activity,PopupWindow popupWindow)
    {
    	this.activity=activity;
    	this.popupWindow=popupWindow;
    }
    
	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		activity.showAllMenu(false);
	}
};
