package com.brinelia.app.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Switches the main screen's bottom bar to the tab whose position is the message's what (0 home
 * to 4 mine); other values are ignored.
 */
class TabSelectHandler extends Handler {
    final NewMainActivity activity;

    TabSelectHandler(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what >= NewMainActivity.HOME_POSITION && msg.what <= NewMainActivity.MINE_POSITION) {
            activity.mainBottom.setCurrentItem(msg.what);
        }
    }
}
