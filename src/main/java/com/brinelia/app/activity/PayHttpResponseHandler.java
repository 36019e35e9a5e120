/*
 * Handles the server's reply to an order request. When the JSON body has status 200, it stores the
 * success and fail URLs in MobilePayActivity's static fields and starts the payment. The weixinPay
 * flag, set before the request, chooses the route. For WeChat it builds and sends a request from
 * the obj object. For Alipay it runs AlipayPayRunnable on a new thread, passing obj as a string.
 * The loading dialog is dismissed on both success and failure.
 */
package com.brinelia.app.activity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brinelia.h.net.ResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

class PayHttpResponseHandler extends ResponseHandler {
    final MobilePayActivity activity;

    PayHttpResponseHandler(MobilePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        if (responseBody != null) {
            try {
                // Parse errors are caught below and only logged. A status other than 200 also
                // skips the payment without any message.
                JSONObject jsonObject = JSONObject.parseObject(new String(responseBody, "UTF-8"));
                if (jsonObject != null && jsonObject.getIntValue("status") == HttpStatus.SC_OK) {
                    MobilePayActivity.successUrl = jsonObject.getString("successUrl");
                    MobilePayActivity.failUrl = jsonObject.getString("failUrl");
                    if (MobilePayActivity.weixinPay) {
                        activity.genWeixinPayReq(jsonObject.getJSONObject("obj"));
                        activity.sendPayReq();
                    } else {
                        final String payInfo = jsonObject.getString("obj");
                        // The Alipay pay call runs on its own thread, and its result returns to
                        // the activity handler as message 1.
                        Runnable payRunnable = new AlipayPayRunnable(this, payInfo);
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
        // This is also reached after a caught parse error or a null body, so the dialog is closed
        // for those responses too.
        activity.dismissLoadingDialog();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        activity.dismissLoadingDialog();
        // The toast shows an error text followed by the HTTP status code.
        activity.showToast("请求出现错误，错误码:" + statusCode);
    }

    @Override
    public void onFinish() {
        super.onFinish();

    }
}
