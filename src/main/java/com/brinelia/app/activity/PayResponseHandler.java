/*
 * Handles the server reply to a payment request. On status 200 it stores the success and failure
 * return pages, then starts WeChat or Alipay payment according to WebDetailActivity.weixinPay.
 * WebDetailHandler sets that flag from the paymentType before it posts the request. The loading
 * dialog is dismissed on an empty body, after parsing and on failure.
 */
package com.brinelia.app.activity;

import cn.jiajixin.nuwa.Hack;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brinelia.h.net.ResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class PayResponseHandler extends ResponseHandler {
    final WebDetailActivity activity;

    PayResponseHandler(WebDetailActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        // An empty reply must still close the dialog before leaving.
        if (responseBody == null) {
            activity.dismissLoadingDialog();
            return;
        }
        try {
            JSONObject jsonObject = JSONObject.parseObject(new String(responseBody, "UTF-8"));
            // Any other status, or a reply that parses to null, starts no payment and falls
            // through to dismiss the dialog. For example, {"status":500} does nothing else.
            if (jsonObject != null && jsonObject.getIntValue("status") == 200) {
                WebDetailActivity.successUrl = jsonObject.getString("successUrl");
                WebDetailActivity.failUrl = jsonObject.getString("failUrl");
                if (WebDetailActivity.weixinPay) {
                    // For WeChat, obj is a JSON object used to build the pay request. For Alipay,
                    // obj is read as the signed order string.
                    JSONObject oj = jsonObject.getJSONObject("obj");
                    activity.genWeixinPayReq(oj);
                    activity.sendPayReq();
                } else {
                    String paySign = jsonObject.getString("obj");
                    Runnable alipayRunnable = new AlipayTask(this, paySign);
                    // The Alipay pay call runs on a new thread, and its result comes back through
                    // mHandler as message 1.
                    Thread alipayThread = new Thread(alipayRunnable);
                    alipayThread.start();
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.dismissLoadingDialog();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        activity.dismissLoadingDialog();
        // The toast reports the failing HTTP status code, for example 500.
        activity.showToast("请求出现错误，错误码:" + statusCode);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }


}
