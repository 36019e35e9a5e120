package com.brinelia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brinelia.app.api.address.SystemApi;
import com.brinelia.h.net.ResponseHandler;

/**
 * 检查更新服务: asks the server for the newest app version; UpdateCheckCallback offers the update
 * and stops the service.
 */
public class UpdateService extends Service {

    private final ResponseHandler checkCallback = new UpdateCheckCallback(this);

    public UpdateService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SystemApi.getAppVersion(checkCallback);
        return super.onStartCommand(intent, flags, startId);
    }
}
