package com.brinelia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.h.net.HttpClient;
import com.brinelia.h.net.ResponseHandler;

/**
 * 更新开屏广告服务: asks the server for the splash ad ({"imageUrl","link"}, address key AD)
 * and downloads a new ad image; AdActivity shows it on the next start.
 */
public class AdUpdateService extends Service {

    String logTag = "AdUpdateService";
    /**
     * The ad saved by the last update, compared with the new one.
     */
    String adImageUrl = "";
    String adLink = "";
    private final ResponseHandler adCallback = new AdImageCallback(this);
    final ResponseHandler bitmapCallback = new AdBitmapCallback(this);

    public AdUpdateService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        adImageUrl = Hgj.getInstance().getPreference("adImageUrl");
        adLink = Hgj.getInstance().getPreference("adImageLink");
        HttpClient.get(AddressManager.resolveUrl("AD"), adCallback);
        return super.onStartCommand(intent, flags, startId);
    }
}
