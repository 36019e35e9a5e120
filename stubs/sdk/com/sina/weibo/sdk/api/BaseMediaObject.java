package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo share SDK's BaseMediaObject: what a WeiboMessage carries.
 */
public abstract class BaseMediaObject {
}
