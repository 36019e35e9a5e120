/*
 * Context-menu callback for web page images. When the chosen item's title matches the save_image
 * string, it downloads the image whose URL the activity stored in webLongPassImgUrl.
 */
package com.brinelia.app.activity;

import android.text.TextUtils;
import android.view.MenuItem;

import com.brinelia.app.R;
import com.brinelia.utils.ImageDownloadTask;

/**
 * 保存图片菜单监听器
 */
class SaveImageMenuListener implements MenuItem.OnMenuItemClickListener {

    final BaseActivity activity;

    SaveImageMenuListener(BaseActivity activity)
    {
    	this.activity=activity;
    }
    
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean flag = false;
        if (TextUtils.equals(item.getTitle(), activity.getString(R.string.save_image))) {
            flag = true;
            new ImageDownloadTask(activity.webLongPassImgUrl).execute();
        }
        // True marks the click as handled, while other titles return false so normal menu handling
        // continues.
        return flag;
    }
};
