/*
 * Updates tab views from the messages posted to it, acting only on the TabButton carried in a
 * message or on ConvenienceStoreActivity's static tab arrays.
 */
package com.brinelia.app.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brinelia.app.bean.TabButton;

/**
 * Tab页面切换Handler
 */
final class TabHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 切换tab
            case 240:
                // For what 240 the message carries a TabButton, whose drawable becomes the
                // button's top compound drawable; a null obj is ignored.
                if (msg.obj != null) {
                    TabButton tabButton = (TabButton) msg.obj;
                    // drawableLeft drawableTop drawableRight drawableBottom
                    tabButton.getBtn().setCompoundDrawables(null, tabButton.getDrawable(), null, null);
                }
                break;
            // 更新购物车数量
            case 241:
                if (msg.obj != null) {
                    // With fewer than two tabs the cart update is skipped. Otherwise the Integer
                    // in obj is shown on the badge at index 1; for example, 3 shows "3".
                    if (ConvenienceStoreActivity.mTabs.length < 2) {
                        break;
                    }
                    int count = (Integer) msg.obj;
                    ConvenienceStoreActivity.mSubscripts[1].setVisibility(View.VISIBLE);
                    ConvenienceStoreActivity.mSubscripts[1].setText(count + "");
                }
                break;
        }
    }
}
