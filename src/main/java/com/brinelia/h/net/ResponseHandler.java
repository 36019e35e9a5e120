package com.brinelia.h.net;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 服务器请求handler
 */
public class ResponseHandler extends AsyncHttpResponseHandler {
    /**
     * 请求完成
     */
    @Override
    public void onFinish() {
        // This is a pass-through. Subclasses can override it and still reach the base class by
        // calling super.
        super.onFinish();
    }


    /**
     * 成功执行
     *
     * @param statusCode
     * @param headers
     * @param responseBody
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers,
                                 byte[] responseBody) {

    }

    /**
     * 失败执行
     *
     * @param statusCode
     * @param headers
     * @param responseBody
     */
    @Override
    public void onFailure(int statusCode, Header[] headers,
                                 byte[] responseBody, Throwable error) {

    }

    /**
     * 请求开始
     */
    @Override
    public void onStart() {
        // This is also a pass-through. The only behaviour this class adds is the two empty
        // overloads above, which take status code and headers.
        super.onStart();
    }

    /**
     * loading
     *
     * @param bytesWritten
     * @param totalSize
     */
    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
    }
}
