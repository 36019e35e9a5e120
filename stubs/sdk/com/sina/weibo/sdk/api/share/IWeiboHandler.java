package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo share SDK's IWeiboHandler: what handleWeiboResponse reports to.
 */
public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
