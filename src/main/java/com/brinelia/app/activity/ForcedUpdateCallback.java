/*
 * Callback passed with the forced flag to UpdateManager.showUpdateDialog when the installed
 * version is below minVersion.
 */
package com.brinelia.app.activity;

import com.brinelia.utils.UpdateCallback;

/**
 * 强制更新
 */
class ForcedUpdateCallback
        implements UpdateCallback
{
    final SettingUpdateCheckHandler owner;

    ForcedUpdateCallback(SettingUpdateCheckHandler paramSettingUpdateCheckHandler)
    {
        this.owner = paramSettingUpdateCheckHandler;
    }

    @Override
    public void onError()
    {
    }
}
