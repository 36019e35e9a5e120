/*
 * Handles the reply to SecurityCheckActivity's request. The body is decoded as UTF-8 and parsed as
 * JSON. Status 200 passes the raw text and response headers to handleSuccess, and any other status
 * shows the server's msg. Transport failures and parse errors show fixed toasts, and onFinish
 * closes the loading dialog.
 */
package com.brinelia.app.activity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

import com.brinelia.h.net.ResponseHandler;

class SecurityCheckHandler extends ResponseHandler
{
    final SecurityCheckActivity activity;

    SecurityCheckHandler(SecurityCheckActivity paramSecurityCheckActivity)
    {
        super();
        this.activity = paramSecurityCheckActivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
    {
        super.onFailure(statusCode, headers, responseBody, error);
        this.activity.showToast("请求出现错误");
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(int status, Header[] headers, byte[] responseBody)
    {
        super.onSuccess(status, headers, responseBody);
        String result = "";
        if (responseBody != null)
        {
            try
            {
                result = new String(responseBody, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
                // Falls back to the platform default charset if UTF-8 is rejected.
                result = new String(responseBody);
            }
        }
        try
        {
            if(JSONObject.parseObject(result).getIntValue("status")==200)
            {
                this.activity.handleSuccess(result,headers);
            }else
            {
                // The body is parsed a second time here. A reply without msg makes get return
                // null, so toString throws into the generic Exception catch.
                this.activity.showToast(JSONObject.parseObject(result).get("msg").toString());
            }
        }
        catch (JSONException localJSONException)
        {
            this.activity.showToast("请求出现错误 : 数据异常");
        }catch (Exception e)
        {
            this.activity.showToast("遇到问题了，请稍后重试！");
        }
    }
}
