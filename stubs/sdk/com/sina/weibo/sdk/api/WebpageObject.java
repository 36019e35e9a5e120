package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the Weibo share SDK's WebpageObject: a shared link with a thumbnail, kept as JPEG
 * bytes.
 */
public class WebpageObject extends BaseMediaObject {
    public String identify;
    public String title;
    public String actionUrl;
    public String defaultText;
    byte[] thumbData;

    public final void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }
}
