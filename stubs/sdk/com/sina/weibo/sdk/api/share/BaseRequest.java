package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo share SDK's BaseRequest: a request handed to IWeiboShareAPI.sendRequest.
 */
public abstract class BaseRequest {
    public String transaction;
}
