/*
 * Decodes a downloaded advertisement image and writes it as a PNG under the external storage
 * directory. It is the second step after AdImageCallback, which starts this request once it finds
 * a new image URL. Stopping the owning AdUpdateService lives in onFinish rather than in onSuccess,
 * so this method only has to write the file.
 */
package com.brinelia.service;

import android.graphics.Bitmap;
import android.os.Environment;

import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.BitmapUtils;
import com.brinelia.utils.LogUtils;

import java.io.IOException;

import org.apache.http.Header;

/**
 * 更新广告图片回调
 */
class AdBitmapCallback extends ResponseHandler {
    final AdUpdateService service;

    AdBitmapCallback(AdUpdateService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(int arg0, Header[] headers, byte[] data) {
        super.onSuccess(arg0, headers, data);
        if (data != null) {
            // Only a non-null body is decoded. A failed save is logged with the service's log tag
            // and is not passed on, so the stop in onFinish is not skipped.
            Bitmap bitmap = BitmapUtils.decodeBytes(data);
            try {
                BitmapUtils.saveBitmapToFile(bitmap, Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/huigujia/advertisement/ad_image.png");
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.error(service.logTag, "BitmapUtils.saveBitmapToFile error",
                        e);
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
