/*
 * Reads an ad description JSON holding imageUrl and link, and decides whether a new image must be
 * downloaded. Missing fields turn the ad off and stop the service. An unchanged image URL only
 * refreshes the stored click link. A new URL stores both values, turns the ad on and hands the
 * download to the service's bitmapCallback, which stops the service itself. The comparison is made
 * against the adLink and adImageUrl held on AdUpdateService.
 */
package com.brinelia.service;

import com.brinelia.app.Hgj;
import com.brinelia.h.net.HttpClient;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.StringUtils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 获取广告信息回调
 */
class AdImageCallback extends ResponseHandler {
    final AdUpdateService service;

    AdImageCallback(AdUpdateService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(int arg0, Header[] headers, byte[] data) {
        super.onSuccess(arg0, headers, data);
        String adImageUrl = "";
        String adImageLink = "";

        // If the first getString throws, both values stay empty; if the second throws, the link
        // stays empty. Either way the emptiness check below treats a parse error as having no ad.
        try {
            adImageUrl = new JSONObject(new String(data)).getString("imageUrl");
            adImageLink = new JSONObject(new String(data)).getString("link");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(adImageUrl) || StringUtils.isEmpty(adImageLink)) {
            Hgj.getInstance().setNeedOpenAd("false");
            service.stopSelf();
        } else {
            //判断之前是否存过图片
            if (!StringUtils.isEmpty(service.adLink) && !StringUtils.isEmpty(service.adImageUrl) && adImageUrl.equals(service.adImageUrl)) {
                //图片相同时保存点击链接
                if (adImageLink != service.adLink) {
                    Hgj.getInstance().putPreference("adImageLink", adImageLink);
                    Hgj.getInstance().setNeedOpenAd("true");
                    service.stopSelf();

                }
            }
            //没有，或者图片不同就把新的图片下载下来
            else {
                Hgj.getInstance().putPreference("adImageLink", adImageLink);
                Hgj.getInstance().putPreference("adImageUrl", adImageUrl);
                Hgj.getInstance().setNeedOpenAd("true");

                // The service is not stopped here; AdBitmapCallback stops it after the download.
                HttpClient.get(adImageUrl,
                        service.bitmapCallback);
            }
        }
    }

    @Override
    public void onFailure(int arg0, Header[] headers, byte[] data, Throwable e) {
        super.onFailure(arg0, headers, data, e);
        // A failed request disables the ad before the service stops.
        Hgj.getInstance().setNeedOpenAd("false");
        service.stopSelf();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

}
