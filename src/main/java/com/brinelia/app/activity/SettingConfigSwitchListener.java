/*
 * Confirm-button listener of the server config dialog. It reads the row chosen in
 * ConfigChoiceListener and looks up that entry in the header_debugmode_config string array. It
 * saves the entry through Hgj and schedules AppRestartTask one second later, so the app relaunches
 * with the new address.
 */
package com.brinelia.app.activity;

import android.content.DialogInterface;
import android.os.Handler;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.utils.StringUtils;

/**
 * server config 弹出框确定按键
 */
class SettingConfigSwitchListener implements DialogInterface.OnClickListener
{
    final SettingActivity activity;
    final ConfigChoiceListener selector;

    SettingConfigSwitchListener(SettingActivity paramSettingActivity, ConfigChoiceListener paramConfigChoiceListener)
    {
        this.activity = paramSettingActivity;
        this.selector = paramConfigChoiceListener;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        int index = this.selector.getSelectedIndex();
        // The selected index is used directly as the array position, so the dialog's rows must
        // match this array in order and count.
        String url = activity.getResources().getStringArray(R.array.header_debugmode_config)[index];
        if (!StringUtils.isEmpty(url)){
            Hgj.getInstance().setDebugModeConfigUrl(url);  //保存选择的接口地址
            activity.showToast("切换配置文件成功，即将重新启动");
            Handler localHandler = new Handler();
            // The Handler binds to the looper of the thread running this click, and the one-second
            // delay leaves the toast time to appear before the restart.
            localHandler.postDelayed(new  AppRestartTask(this), 1000L);
        } else {//如果url为空，提示输入配置文件地址
            activity.showToast("请输入配置文件地址");
        }
    }
}
