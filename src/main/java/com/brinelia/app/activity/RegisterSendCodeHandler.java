/*
 * Handles the reply to RegisterActivity's send-code request. A transport failure shows the HTTP
 * status and re-enables the send button. A successful body is decoded as UTF-8 and parsed as JSON,
 * and its "status" field decides the outcome: 200 goes to handleSendMessageSuccess, while 500 or
 * above shows the server's msg and resets the image captcha. Statuses outside these two ranges
 * leave the screen unchanged.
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
class RegisterSendCodeHandler extends ResponseHandler
{
    final RegisterActivity activity;

    RegisterSendCodeHandler(RegisterActivity paramRegisterActivity)
    {
        super();
        this.activity = paramRegisterActivity;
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
        // result stays empty when the body is null. An exception thrown while parsing it lands in
        // the catch blocks below, which re-enable the button.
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
            // On a server-side error the captcha image is refreshed and the stored code and its
            // input are cleared. The user must enter a new captcha before retrying.
            if (status_code >= 500)
            {
                this.activity.showToast(JSONObject.parseObject(result).get("msg").toString());
                this.activity.enableSendButton();
                this.activity.handleRefreshVerificationCode();
                this.activity.verificationCode = "";
                this.activity.Verification_img_code_edit.setText("");
            }else if (status_code == 200)
            {
                this.activity.handleSendMessageSuccess();
            }
        }
        catch (JSONException localJSONException)
        {
            // Malformed JSON still re-enables the send button, so the user can try again.
            localJSONException.printStackTrace();
            this.activity.enableSendButton();
            this.activity.showToast("请求出现错误 : 数据异常");
        }catch (Exception e)
        {
            e.printStackTrace();
            // A reply with no msg field makes get("msg") return null, and the toString call then
            // throws into this block.
            this.activity.enableSendButton();
            this.activity.showToast("遇到问题了，请稍后重试！");
        }

    }
}
