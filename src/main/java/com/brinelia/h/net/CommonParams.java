/*
 * Supplies the request pieces that every API wrapper shares. defaultParams adds the app version
 * name and code to a fresh parameter set. userAgent builds the slash-separated agent string that
 * HttpClient.init installs on the shared client.
 */
package com.brinelia.h.net;

import android.os.Build;

import com.loopj.android.http.RequestParams;
import com.brinelia.app.Hgj;

/**
 * 网络请求公共参数
 *
 */
public class CommonParams {

    /**
     * 默认公共参数
     *
     * @return
     */
    public static RequestParams defaultParams() {
        RequestParams params = new RequestParams();
        // Each call creates a new RequestParams object, so callers can add fields without
        // affecting other requests.
        params.put("appVersionName",Hgj.getInstance().getPackageInfo2().versionName);
        params.put("appVersionCode",Hgj.getInstance().getPackageInfo2().versionCode);
        return params;
    }

    /**
     * useragent
     *
     * @return
     */
    public static String userAgent(Hgj ma) {
        StringBuilder builder = new StringBuilder();
        // The result has the form android/<app tag>/<versionName>/<network type>/<OS
        // release>/<device model>/<unique id>.
        builder.append("android/").append( "huigujia/");
        builder.append( ma.getPackageInfo2().versionName);
        builder.append("/").append(ma.getNetworkType()).append("/");
        builder.append(Build.VERSION.RELEASE).append("/");
        builder.append(Build.MODEL).append("/");
        builder.append(ma.getUniqueId());
        return builder.toString();
    }

}
