/*
 * Starts a request for system configuration on every start command and leaves the result to
 * ConfigCallback, which saves it and stops the service. onStartCommand returns the default start
 * mode from the superclass.
 */
package com.brinelia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brinelia.h.net.ResponseHandler;
import com.brinelia.app.api.address.SystemApi;

/**
 * 更新系统配置服务
 *
 */
public class ConfigService extends Service {

    private final ResponseHandler configCallback = new ConfigCallback(this);

    public ConfigService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SystemApi.getConfigInfo(configCallback);
        return super.onStartCommand(intent, flags, startId);
    }
}
