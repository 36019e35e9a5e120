/*
 * Handles the reply that loads ConsigneeAddressActivity's address list. The bytes become UTF-8
 * text and the status field decides what follows: 200 passes the text and headers to the
 * activity's handleSuccess, 500 or above toasts msg, and other statuses change nothing. A failed
 * request toasts its status code and error message, and onFinish then closes the loading dialog.
 */
package com.brinelia.app.activity;

import cn.jiajixin.nuwa.Hack;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brinelia.h.net.ResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class ConsigneeAddressListResponseHandler extends ResponseHandler {
    final ConsigneeAddressActivity activity;

    ConsigneeAddressListResponseHandler(ConsigneeAddressActivity consigneeAddressActivity) {
        this.activity = consigneeAddressActivity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        String str = "";
        if (responseBody != null) {
            try {
                str = new String(responseBody, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                str = new String(responseBody);
            }
        }
        // Exceptions from the parse and from handleSuccess itself are caught below: a
        // JSONException shows the data error toast, and anything else shows the generic retry
        // toast.
        try {
            int status = JSONObject.parseObject(str).getIntValue("status");
            if (status >= 500) {
                this.activity.showToast(JSONObject.parseObject(str).get("msg").toString());
            } else if (status == 200) {
                this.activity.handleSuccess(str, headers);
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
