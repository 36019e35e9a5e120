package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's BaseReq: a request the app hands to IWXAPI.sendReq.
 */
public abstract class BaseReq {
    public String transaction;

    /** The command type; WeChat answers with a response of the same type. */
    public abstract int getType();
}
