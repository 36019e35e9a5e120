/*
 * JsonResponseHandler passes in a parsed response, with the caller's position when one is set, or
 * a failure message.
 */
package com.brinelia.h.net;

import com.brinelia.app.bean.ApiResponse;

/**
 * 服务器返回回调
 */
public interface ResponseCallback {
    void success(ApiResponse response);
    void success(ApiResponse response, int position);
    void failed(String msg);
}
