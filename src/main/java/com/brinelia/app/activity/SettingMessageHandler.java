/*
 * Handler that reports cache-deletion results on SettingActivity. what 0 reports a missing file or
 * folder. what 1 reports success and calls getLocalCache to refresh. Any other code is ignored.
 */
package com.brinelia.app.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Activity内部消息处理器
 */
class SettingMessageHandler extends Handler {
    final SettingActivity activity;

    SettingMessageHandler(SettingActivity paramSettingActivity) {
        this.activity = paramSettingActivity;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            default:
                return;
            case 0:
                this.activity.showToast("文件或文件夹不存在");
                return;
            case 1:
                this.activity.showToast("删除成功！");
                this.activity.getLocalCache();
                return;
        }
    }
}
