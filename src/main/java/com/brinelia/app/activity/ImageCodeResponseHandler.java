/*
 * Receives the bytes of an image code from a network request and shows them as a bitmap in the
 * register screen's image view. A failed request shows a toast with the HTTP status code instead.
 */
package com.brinelia.app.activity;

import android.graphics.Bitmap;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.BitmapUtils;

import org.apache.http.Header;

class ImageCodeResponseHandler extends ResponseHandler {

    final RegisterActivity activity;

    ImageCodeResponseHandler(RegisterActivity paramRegisterActivity) {
        super();
        activity = paramRegisterActivity;
        // reference Nuwa's Hack class
        Hack.class.getClass();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        // When decodeBitmap returns null, the image view is left as it was, so an unreadable body
        // never clears the previous image.
        Bitmap localBitmap = BitmapUtils.decodeBitmap(responseBody);
        if (localBitmap != null)
            activity.image_code_show.setImageBitmap(localBitmap);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        // The status code is appended to the toast text so that failures can be told apart.
        activity.showToast("请求出现错误，错误码:" + statusCode);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
