/*
 * Runnable that SettingConfigSwitchListener posts one second after a config switch. It builds the
 * app's own launch intent from the package manager, adds a flag and passes it to the activity's
 * startActivitys.
 */
package com.brinelia.app.activity;

import android.content.Intent;

/**
 * 重新启动APP
 */
class AppRestartTask implements Runnable
{
    final SettingConfigSwitchListener owner;

    AppRestartTask(SettingConfigSwitchListener paramSettingActivity) {
        this.owner = paramSettingActivity;
    }

    @Override
    public void run()
    {
        Intent localIntent = this.owner.activity.getPackageManager().getLaunchIntentForPackage(this.owner.activity.getPackageName());
        localIntent.addFlags(67108864);
        this.owner.activity.startActivitys(localIntent);
    }
}
