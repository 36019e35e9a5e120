/*
 * Handles the reply to a payment request made from WebDetailOpenNewActivity. A reply whose JSON
 * status is 200 stores the success and fail addresses on the activity's static fields. It then
 * starts either a WeChat payment from the obj object or an Alipay run on a new thread with the obj
 * string, chosen by the static weixinPay flag. Any other status, an empty body or a parse error
 * starts no payment, and the loading dialog is dismissed after success and failure alike.
 */
package com.brinelia.app.activity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brinelia.h.net.ResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class OpenNewPayResponseHandler extends ResponseHandler {
    final WebDetailOpenNewActivity activity;

    OpenNewPayResponseHandler(WebDetailOpenNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        String content = null;
        if (responseBody != null) {
            try {
                content = new String(responseBody, "UTF-8");
                JSONObject result = JSONObject.parseObject(content);
                // A body that parses to null counts as status 0, so it skips payment and goes
                // straight to dismissing the dialog.
                int status = result == null ? 0 : result.getIntValue("status");
                if (status == 200) {
                    WebDetailOpenNewActivity.successUrl = result.getString("successUrl");
                    WebDetailOpenNewActivity.failUrl = result.getString("failUrl");
                    // WeChat pay is started directly, Alipay runs on a worker thread
                    if (WebDetailOpenNewActivity.weixinPay) {
                        JSONObject jsonData = result.getJSONObject("obj");
                        // The pay request is built from obj first, then sent.
                        activity.genWeixinPayReq(jsonData);
                        activity.sendPayReq();
                    } else {
                        final String orderInfo = result.getString("obj");
                        Runnable payRunnable = new OpenNewAlipayRunnable(this, orderInfo);
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.dismissLoadingDialog();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        activity.dismissLoadingDialog();
        // The toast ends with the HTTP status code, so a 500 reply shows 500.
        activity.showToast("请求出现错误，错误码:" + statusCode);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
