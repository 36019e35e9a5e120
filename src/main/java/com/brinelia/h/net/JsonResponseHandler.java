/*
 * Decodes a JSON reply into an ApiResponse and passes it to a ResponseCallback. If no callback is
 * set, the reply does not parse to an object, or something throws, it falls back to showing a
 * toast on the top BaseActivity. Network failures are turned into a message and passed to failed.
 * onFinish closes the loading dialog when showLoading is set. The optional position is sent back
 * with the response, so list items can tell which row made the request.
 */
package com.brinelia.h.net;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.ActivityStack;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.bean.ApiResponse;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * json 数据处理Handler
 */
public class JsonResponseHandler extends ResponseHandler {

    /**
     * May be null. The success and failure paths then skip it and only show toasts.
     */
    private ResponseCallback callback;

    /**
     * When true, onFinish closes the loading dialog on the top activity after each request.
     */
    private Boolean showLoading = true;

    private Boolean showToast = true;

    /**
     * -1 means no position, which selects the single-argument success. Any other value goes to
     * success(response, position).
     */
    private int position = -1;

    public JsonResponseHandler(ResponseCallback callback) {
        this.callback = callback;
    }

    public JsonResponseHandler(ResponseCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    public JsonResponseHandler(ResponseCallback callback, boolean showLoading) {
        super();
        this.callback = callback;
        this.showLoading = showLoading;
    }

    public JsonResponseHandler(ResponseCallback callback, boolean showLoading, boolean showToast) {
        super();
        this.callback = callback;
        this.showLoading = showLoading;
        this.showToast = showToast;
    }

    public JsonResponseHandler(ResponseCallback callback, boolean showLoading, boolean showToast, int position) {
        super();
        this.callback = callback;
        this.showLoading = showLoading;
        this.showToast = showToast;
        this.position = position;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                                 byte[] responseByte) {
        super.onSuccess(statusCode, headers, responseByte);
        // A null body leaves this empty, and the parse below then handles the empty text.
        String res = "";
        if (responseByte != null) {

            try {
                res = new String(responseByte, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // Used only if UTF-8 were unsupported. It decodes with the platform's default
                // charset.
                res = new String(responseByte);
            }

        }

        ApiResponse response = null;
        try {
            // Everything from here on, including the callback's own success code, is inside the
            // try. An exception thrown by the callback is therefore caught by the handlers below.
            response = JSONObject.parseObject(res, ApiResponse.class);

            if (callback != null && response != null) {
                // For example, a handler built with position 3 calls success(response, 3). One
                // built without a position calls success(response).
                if (position == -1) {
                    callback.success(response);
                } else {
                    callback.success(response, position);
                }
            } else {
                // This branch covers both a missing callback and a parse that gives null. The
                // callback is not told in this case.
                if (showToast) {
                    ((BaseActivity) ActivityStack.getInstance().getTopActivity()).showToast("遇到问题了，请稍后重试！");
                    ((BaseActivity) ActivityStack.getInstance().getTopActivity()).dismissLoadingDialog();
                }
            }
        }catch (JSONException jsonException) {
            // Malformed JSON shows a data error toast. With showToast false, nothing is reported
            // at all.
            if (showToast) {
                ((BaseActivity) ActivityStack.getInstance().getTopActivity()).showToast("请求出现错误 : 数据异常");
                ((BaseActivity) ActivityStack.getInstance().getTopActivity()).dismissLoadingDialog();
            }
        }catch (Exception e) {
            // Any other exception, including one from the callback, shows a toast when showToast
            // is set. Otherwise it is passed to the callback's failed method.
            if (showToast) {
                ((BaseActivity) ActivityStack.getInstance().getTopActivity()).showToast("遇到问题了，请稍后重试！");
                ((BaseActivity) ActivityStack.getInstance().getTopActivity()).dismissLoadingDialog();
            } else if (callback != null) {
                callback.failed("遇到问题了，请稍后重试！");
            }
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                                 byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        String errorMSG = "请求出现问题，请稍候重试";
        // Status 0 and 408 are both reported as a timeout. Every other code keeps the generic
        // message; for example, a 500 gives "请求出现问题，请稍候重试".
        switch (statusCode) {
            case 0:
                errorMSG = "请求超时，请稍侯重试";
                break;
            case 408:
                errorMSG = "请求超时，请稍侯重试";
                break;
            default:
                break;

        }

        // Unlike onSuccess, this path never shows a toast, even when showToast is true. The
        // message goes only to the callback.
        if(callback!= null){
            callback.failed(errorMSG);
        }

    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Runs after both success and failure, so the dialog closes whichever way the request
        // ends.
        if (showLoading) {
            ((BaseActivity) ActivityStack.getInstance().getTopActivity()).dismissLoadingDialog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
