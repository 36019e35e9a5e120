/*
 * A message handler tied to a DemoTabActivity; handleMessage passes each message to the base
 * Handler and does nothing more.
 */
package com.brinelia.app.activity;

import android.os.Handler;
import android.os.Message;

class DemoTabHandler extends Handler {

    final DemoTabActivity activity;

    DemoTabHandler(DemoTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

}
