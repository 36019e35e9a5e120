/*
 * Handles the server reply to a pin-to-top request. A failure or a status other than 200 shows its
 * message as a toast on the top activity. A 200 status shows 置顶成功 (pinned) and sends message code
 * 302 to the owning adapter's handler.
 */
package com.brinelia.app.adapter;

import android.os.Message;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.h.net.ResponseCallback;

class PinTopCallback implements ResponseCallback {
    final PinTopClickListener parent;

    PinTopCallback(PinTopClickListener pintopclicklistener) {
        parent = pintopclicklistener;
    }

    @Override
    public void failed(String message) {
        ((BaseActivity) ActivityStack.getInstance().currentActivity()).showToast(message);
    }

    /**
     * Nothing happens when a response arrives through this two-argument overload.
     */
    @Override
    public void success(ApiResponse response, int result) {
    }

    @Override
    public void success(ApiResponse response) {
        if (response.getStatus() != 200) {
            ((BaseActivity) ActivityStack.getInstance().currentActivity()).showToast(response.getMsg());
        } else {
            ((BaseActivity) ActivityStack.getInstance().currentActivity()).showToast("置顶成功");
            // The handler is reached through the click listener that issued the request.
            Message message = new Message();
            message.what = 302;
            parent.adapter.handler.sendMessage(message);
        }
    }
}
