/*
 * Writes the raw configuration response body to the private file address.json, then tells
 * AddressManager to reload it. The stream is closed in a finally block before the reload, so the
 * reload reads a fully written file. An IOException skips the reload and is only printed. onFinish
 * stops the ConfigService that issued the request.
 */
package com.brinelia.service;

import android.content.Context;

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.h.net.ResponseHandler;

import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;

/**
 * 更新系统配置回调
 */
class ConfigCallback extends ResponseHandler {

    final ConfigService service;

    ConfigCallback(ConfigService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(int arg0, Header[] headers, byte[] data) {
        super.onSuccess(arg0, headers, data);
        if (data != null) {
            try {
                FileOutputStream outStream = Hgj
                        .getInstance()
                        .openFileOutput("address.json",
                                Context.MODE_PRIVATE);
                try {
                    outStream.write(data);
                } finally {
                    outStream.close();
                }
                // 加载政区配置
                AddressManager.reloadAddressConfig();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int arg0, Header[] headers, byte[] data, Throwable e) {
        super.onFailure(arg0, headers, data, e);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        service.stopSelf();
    }
}
