package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo share SDK's WeiboMessage: a post of one media object.
 */
public class WeiboMessage {
    public BaseMediaObject mediaObject;
}
