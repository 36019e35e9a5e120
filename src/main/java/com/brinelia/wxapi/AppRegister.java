/*
 * Broadcast receiver that, for each broadcast it receives, creates a WeChat API handle and
 * registers the app id with the WeChat SDK.
 */
package com.brinelia.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        String WX_APP_ID = "YOUR_WX_APP_ID";
        api.registerApp(WX_APP_ID);
    }
}
