/*
 * Service that requests skin information on each start command. SkinCheckCallback stores the
 * returned url in skinUrl and either deletes the skin file or downloads through downloadCallback.
 * SkinSaveCallback then writes skinDirName plus skinSuffix, and each callback stops the service in
 * onFinish.
 */
package com.brinelia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brinelia.h.net.ResponseHandler;
import com.brinelia.app.api.address.SystemApi;

/**
 * 更新皮肤
 */
public class UpdateSkinService extends Service {

    String skinDirName = "app_theme";
    String skinSuffix = ".skin";
    private String skinVersion = "";
    /**
     * Shared with the callbacks; SkinCheckCallback sets it before it makes the download request.
     */
    String skinUrl = "";
    private Boolean enabled = false;
    String logTag = "UploadSkinService";
    private final ResponseHandler checkCallback = new SkinCheckCallback(this);
    final ResponseHandler downloadCallback = new SkinSaveCallback(this);

    public UpdateSkinService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //请求皮肤信息
        SystemApi.getSkinInfo(checkCallback);

        return super.onStartCommand(intent, flags, startId);
    }
}
