/*
 * Response handler for SecurityCheckActivity. On failure it toasts the HTTP status code. On
 * success the base handler runs first, and the body is then passed to BitmapUtils.decode.
 */
package com.brinelia.app.activity;

import org.apache.http.Header;

import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.BitmapUtils;

class SecurityResponseHandler extends ResponseHandler
{
    final SecurityCheckActivity activity;

    SecurityResponseHandler(SecurityCheckActivity paramSecurityCheckActivity)
    {
        super();
        this.activity = paramSecurityCheckActivity;
    }

    /**
     * Unlike SecuritySendCodeHandler, a failure here leaves the send button as it is.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
    {
        super.onFailure(statusCode, headers, responseBody, error);
        this.activity.showToast("请求出现错误，错误码:" + statusCode);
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
        if (BitmapUtils.decode(responseBody) != null)
        {

        }
    }
}
