package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo share SDK's BaseResponse: the answer to a share request.
 */
public class BaseResponse {
    public int errCode;
    public String errMsg;
}
