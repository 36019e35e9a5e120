/*
 * Handles the reply to the nearby-market request for ChooseMarketActivity. The body is decoded as
 * UTF-8 and its JSON status picks the outcome: 200 passes the raw text and headers to
 * handleSuccess with the activity's searchLatitude and searchLongitude, 500 or above toasts the
 * reply's msg, and any other value shows nothing. A failed request toasts its status code and
 * error message, and onFinish dismisses the loading dialog.
 */
package com.brinelia.app.activity;

import cn.jiajixin.nuwa.Hack;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brinelia.h.net.ResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class ChooseMarketNearbyResponseHandler extends ResponseHandler {
    final ChooseMarketActivity activity;

    ChooseMarketNearbyResponseHandler(ChooseMarketActivity chooseMarketActivity) {
        this.activity = chooseMarketActivity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        // Starts empty so a null body still goes to the parse below, where any exception it causes
        // is caught and shown as a toast.
        String str = "";
        if (responseBody != null) {
            try {
                str = new String(responseBody, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                str = new String(responseBody);
            }
        }
        try {
            int status = JSONObject.parseObject(str).getIntValue("status");
            // Example: {"status":503,"msg":"busy"} toasts busy, while status 404 matches neither
            // branch and nothing happens.
            if (status >= 500) {
                this.activity.showToast(JSONObject.parseObject(str).get("msg").toString());
            } else if (status == 200) {
                this.activity.handleSuccess(this.activity.searchLatitude, this.activity.searchLongitude, str, headers);
            }
        } catch (JSONException e) {
            this.activity.showToast("请求出现错误 : 数据异常");
        } catch (Exception e) {
            this.activity.showToast("遇到问题了，请稍后重试！");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        this.activity.showToast("请求出现错误 : " + statusCode + "  " + error.getMessage());
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.activity.dismissLoadingDialog();
    }
}
