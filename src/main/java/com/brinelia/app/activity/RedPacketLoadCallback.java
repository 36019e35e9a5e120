/*
 * Loads an existing red packet activity into the update screen before its views are set up. A
 * non-200 status or a failed request shows a message and closes the screen, since nothing was
 * loaded to edit.
 */
package com.brinelia.app.activity;

import cn.jiajixin.nuwa.Hack;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.h.bean.redpacket.RedPacketActivity;
import com.brinelia.h.net.ResponseCallback;

class RedPacketLoadCallback implements ResponseCallback {

    final RedPackageUpdateActivity activity;

    RedPacketLoadCallback(RedPackageUpdateActivity paramRedPackageUpdateActivity) {
        this.activity = paramRedPackageUpdateActivity;
        // reference Nuwa's Hack class
        Hack.class.getClass();
    }

    @Override
    public void success(ApiResponse response) {
        if (response.getStatus() != 200) {
            activity.showToast(response.getMsg());
            activity.finishs();
        } else {
            activity.redPacketAdded = JSONObject.parseObject(response.getData(), RedPacketActivity.class);
            // When the remaining count no longer equals the count, e.g. 8 against 10, canUpdate is
            // set to false; this callback never sets it back to true.
            if (activity.redPacketAdded.getRemainCount() != activity.redPacketAdded.getCount()) {
                activity.canUpdate = false;
            }
            // initView runs only after redPacketAdded and canUpdate have been set, so it can read
            // both.
            activity.initView();
        }
    }

    @Override
    public void success(ApiResponse response, int position) {
    }

    @Override
    public void failed(String msg) {
        activity.showToast(msg);
        activity.finishs();
    }
}
