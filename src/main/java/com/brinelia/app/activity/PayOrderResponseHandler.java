/*
 * Handles the server reply to a payment order request. A reply with JSON status 200 stores the
 * success and fail URLs in ShopActivity's static fields, then starts the payment: by WeChat when
 * ShopActivity.weixinPay is set, otherwise by Alipay on a new thread. The loading dialog is
 * dismissed after both success and failure.
 */
package com.brinelia.app.activity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brinelia.h.net.ResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class PayOrderResponseHandler extends ResponseHandler {
    final ShopActivity activity;

    PayOrderResponseHandler(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        super.onSuccess(statusCode, headers, responseBytes);
        if (responseBytes != null) {
            try {
                JSONObject jsonData = JSONObject.parseObject(new String(responseBytes, "UTF-8"));
                // Any other status, a null body or invalid JSON starts no payment and only
                // dismisses the dialog. Parse errors are printed, not shown to the user.
                if (jsonData != null && jsonData.getIntValue("status") == 200) {
                    ShopActivity.successUrl = jsonData.getString("successUrl");
                    ShopActivity.failUrl = jsonData.getString("failUrl");
                    if (ShopActivity.weixinPay) {
                        this.activity.genWeixinPayReq(jsonData.getJSONObject("obj"));
                        this.activity.sendPayReq();
                    } else {
                        // Alipay's blocking pay call runs on a new thread, and AlipayRunnable
                        // posts its result to mHandler as message 1.
                        String orderInfo = jsonData.getString("obj");
                        Runnable payRunnable = new AlipayRunnable(this, orderInfo);
                        new Thread(payRunnable).start();
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
        super.onFailure(statusCode, headers, responseBytes, error);
        this.activity.dismissLoadingDialog();
        this.activity.showToast("请求出现错误，错误码:" + statusCode);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
