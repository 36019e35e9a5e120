/*
 * Loads the login captcha image. A successful response body is decoded into a bitmap and shown in
 * image_code_show, and a failed request shows a toast with the HTTP status code. onFinish adds
 * nothing to the superclass behavior.
 */
package com.brinelia.app.activity;

import android.graphics.Bitmap;

import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.BitmapUtils;

import org.apache.http.Header;

class LoginCaptchaResponseHandler extends ResponseHandler {
		
    final LoginActivity activity;

    LoginCaptchaResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] val) {
        super.onSuccess(statusCode, headers, val);
    	Bitmap captchaBitmap = BitmapUtils.toBitmap(val);
		// When BitmapUtils returns null for the bytes, image_code_show keeps whatever image it
		// already showed.
		if (captchaBitmap != null) {
			activity.image_code_show.setImageBitmap(captchaBitmap);
		}
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] val, Throwable t) {
        super.onFailure(statusCode, headers, val, t);
        activity.showToast("请求出现错误，错误码:"+statusCode);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

}
