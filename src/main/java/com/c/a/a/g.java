package com.c.a.a;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Names android-async-http's AsyncHttpResponseHandler (1.4.8) for the code's obfuscated references
 * (com.c.a.a.g). The real callbacks route to the obfuscated ones, so a subclass may override either
 * name: a(status, headers, body) = onSuccess, a(status, headers, body, error) = onFailure,
 * b() = onStart, c() = onFinish, a(written, total) = onProgress.
 */
public class g extends AsyncHttpResponseHandler {
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) { a(statusCode, headers, responseBody); }
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) { a(statusCode, headers, responseBody, error); }
    @Override
    public void onStart() { b(); }
    @Override
    public void onFinish() { c(); }
    @Override
    public void onProgress(long bytesWritten, long totalSize) { a((int) bytesWritten, (int) totalSize); }

    public void a(int statusCode, Header[] headers, byte[] responseBody) { }
    public void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error) { }
    public void b() { }
    public void c() { }
    public void a(int bytesWritten, int totalSize) { }
}
