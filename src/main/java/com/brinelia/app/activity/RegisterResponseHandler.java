/*
 * Reads the reply to the register request as JSON and acts on its status field: 200 passes the raw
 * text to the register screen, 500 and above show the server's msg, and other values do nothing.
 * When the request finishes, the loading dialog is dismissed.
 */
package com.brinelia.app.activity;

import cn.jiajixin.nuwa.Hack;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brinelia.h.net.ResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class RegisterResponseHandler extends ResponseHandler {

    final RegisterActivity activity;

    RegisterResponseHandler(RegisterActivity paramRegisterActivity) {
        super();
        activity = paramRegisterActivity;
        // reference Nuwa's Hack class
        Hack.class.getClass();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        String str = "";
        if (responseBody != null) {
            try {
                str = new String(responseBody, "utf-8");
            } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
                localUnsupportedEncodingException.printStackTrace();
                // If UTF-8 is not supported, the bytes are decoded with the platform default
                // charset instead.
                str = new String(responseBody);
            }
        }
        // Malformed JSON gives the data-error toast; any other exception, such as a null msg field
        // when toString is called on it, gives the general retry toast.
        try {
            // The body is parsed a second time below to read msg, rather than this parsed object
            // being reused.
            int i = JSONObject.parseObject(str).getIntValue("status");
            // A status from 201 to 499 is ignored and shows no toast.
            if (i >= 500) {
                activity.showToast(JSONObject.parseObject(str).get("msg").toString());
            } else if (i == 200) {
                activity.handleRegisterSuccess(str);
            }
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
            activity.showToast("请求出现错误 : 数据异常");
        } catch (Exception localException) {
            localException.printStackTrace();
            activity.showToast("遇到问题了，请稍后重试！");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        activity.showToast("请求出现错误，错误码:" + statusCode);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissLoadingDialog();
    }
}
