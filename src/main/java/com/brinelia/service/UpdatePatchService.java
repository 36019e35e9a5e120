/*
 * Service that starts a patch check on each start command. PatchCheckCallback fills remoteVersion
 * and patchUrl and may download through saveCallback. Both callbacks build the patch file name
 * from patchPrefix, remoteVersion, the app versionName and patchSuffix, and both stop the service
 * in onFinish.
 */
package com.brinelia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brinelia.h.net.ResponseHandler;
import com.brinelia.app.api.address.SystemApi;

/**
 * 更新补丁
 */
public class UpdatePatchService extends Service {

    String patchPrefix = "patch";
    String patchSuffix = ".jar";
    String remoteVersion = "";
    String patchUrl = "";
    String logTag = "UpdatePatchService";
    private final ResponseHandler checkCallback = new PatchCheckCallback(this);
    final ResponseHandler saveCallback = new PatchSaveCallback(this);

    public UpdatePatchService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //请求补丁信息
        SystemApi.getPatchInfo(checkCallback);

        return super.onStartCommand(intent, flags, startId);
    }
}
