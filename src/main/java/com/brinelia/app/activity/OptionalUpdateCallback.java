/*
 * Callback passed with the non-forced flag to UpdateManager.showUpdateDialog when a newer,
 * non-ignored version is found.
 */
package com.brinelia.app.activity;

import com.brinelia.utils.UpdateCallback;

/**
 * 非强制更新
 */
class OptionalUpdateCallback implements UpdateCallback
{
    final SettingUpdateCheckHandler owner;

    OptionalUpdateCallback(SettingUpdateCheckHandler paramSettingUpdateCheckHandler)
    {
        this.owner = paramSettingUpdateCheckHandler;
    }

    @Override
    public void onError()
    {
    }
}
