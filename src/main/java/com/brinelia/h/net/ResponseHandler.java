package com.brinelia.h.net;

import com.c.a.a.g;

import org.apache.http.Header;

/**
 * 服务器请求handler
 */
public class ResponseHandler extends g {
    /**
     * 请求完成
     */
    @Override
    public void c() {
        // This is a pass-through. Subclasses can override it and still reach the base class by
        // calling super.
        super.c();
    }


    /**
     * 成功执行
     *
     * @param statusCode
     * @param headers
     * @param responseBody
     */
    @Override
    public void a(int statusCode, Header[] headers,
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
    public void a(int statusCode, Header[] headers,
                                 byte[] responseBody, Throwable error) {

    }

    /**
     * 请求开始
     */
    @Override
    public void b() {
        // This is also a pass-through. The only behaviour this class adds is the two empty
        // overloads above, which take status code and headers.
        super.b();
    }

    /**
     * loading
     *
     * @param bytesWritten
     * @param totalSize
     */
    @Override
    public void a(int bytesWritten, int totalSize) {
        super.a(bytesWritten, totalSize);
    }
}
