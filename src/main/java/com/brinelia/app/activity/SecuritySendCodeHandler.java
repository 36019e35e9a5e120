/*
 * Handles the reply to SecurityCheckActivity's send-code request. A transport failure toasts the
 * HTTP status and re-enables the send button. The body is decoded as UTF-8 and its JSON "status"
 * is checked: 200 goes to handleSendMessageSuccess, and 500 or above shows the server's msg.
 */
package com.brinelia.app.activity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

import com.brinelia.h.net.ResponseHandler;

/**
 * 发送verficationcode返回后的处理类
 */
class SecuritySendCodeHandler extends ResponseHandler
{
    final SecurityCheckActivity activity;

    SecuritySendCodeHandler(SecurityCheckActivity paramSecurityCheckActivity)
    {
        super();
        this.activity = paramSecurityCheckActivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
    {
        super.onFailure(statusCode, headers, responseBody, error);
        this.activity.showToast("请求出现错误，错误码:" + statusCode);
        this.activity.enableSendButton();
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
    }

    @Override
    public void onSuccess(int status, Header[] headers, byte[] responseBody)
    {
        super.onSuccess(status, headers, responseBody);
        String result = "";
        if (responseBody != null)
            try
            {
                result = new String(responseBody, "utf-8");
            }
            catch (UnsupportedEncodingException localUnsupportedEncodingException)
            {
                localUnsupportedEncodingException.printStackTrace();
                // Falls back to the platform default charset if UTF-8 is rejected.
                result = new String(responseBody);
            }
        try
        {
            int status_code = JSONObject.parseObject(result).getIntValue("status");
            // Unlike the register flow, a server error here only toasts and re-enables the button;
            // there is no captcha to reset.
            if (status_code >= 500)
            {
                this.activity.showToast(JSONObject.parseObject(result).get("msg").toString());
                this.activity.enableSendButton();
            }else if (status_code == 200)
            {
                this.activity.handleSendMessageSuccess();
            }
        }
        catch (JSONException localJSONException)
        {
            localJSONException.printStackTrace();
            // Every parse problem re-enables the button, so the user is never stuck in the
            // disabled state after a bad reply.
            this.activity.enableSendButton();
            this.activity.showToast("请求出现错误 : 数据异常");
        }catch (Exception e)
        {
            e.printStackTrace();
            this.activity.enableSendButton();
            this.activity.showToast("遇到问题了，请稍后重试！");
        }

    }
}
