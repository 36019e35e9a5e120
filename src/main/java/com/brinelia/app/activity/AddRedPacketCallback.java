/*
 * Handles the server reply to the request that adds a red packet. A status of 200 shows a success
 * toast, sets the result to OK and closes the screen; any other status, or a failed request, only
 * shows the message.
 */
package com.brinelia.app.activity;

import android.app.Activity;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.bean.ApiResponse;
import com.brinelia.h.net.ResponseCallback;

class AddRedPacketCallback implements ResponseCallback {

    final RedPackageAddActivity activity;

    AddRedPacketCallback(RedPackageAddActivity paramRedPackageAddActivity) {
        this.activity = paramRedPackageAddActivity;
        // reference Nuwa's Hack class
        Hack.class.getClass();
    }

    @Override
    public void success(ApiResponse response) {
        if (response.getStatus() != 200) {
            activity.showToast(response.getMsg());
        } else {
            activity.showToast("添加成功");
            // RESULT_OK is what the screen that started this one for a result receives when the
            // add worked.
            activity.setResult(Activity.RESULT_OK);
            activity.finishs();
        }
    }

    /**
     * The overload with a position does nothing for this request.
     */
    @Override
    public void success(ApiResponse response, int position) {
    }

    @Override
    public void failed(String msg) {
        activity.showToast(msg);
    }
}
