package com.brinelia.h.net;

import android.os.Build;

import com.c.a.a.v;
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
    public static v defaultParams() {
        // Every API call builds its params from here, so both version fields are sent with each
        // request.
        v params = new v();
        params.a("appVersionName",Hgj.getInstance().getPackageInfo2().versionName);
        params.a("appVersionCode",Hgj.getInstance().getPackageInfo2().versionCode);
        return params;
    }

    /**
     * useragent
     *
     * @return
     */
    public static String userAgent(Hgj ma) {
        // Fields are slash-separated in this fixed order:
        // android/huigujia/versionName/networkType/release/model/uniqueId.
        StringBuilder builder = new StringBuilder();
        builder.append("android/").append( "huigujia/");
        builder.append( ma.getPackageInfo2().versionName);
        builder.append("/").append(ma.getNetworkType()).append("/");
        builder.append(Build.VERSION.RELEASE).append("/");
        builder.append(Build.MODEL).append("/");
        builder.append(ma.getUniqueId());
        return builder.toString();
    }

}
