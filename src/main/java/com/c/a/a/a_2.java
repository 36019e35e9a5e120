package com.c.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;

import org.apache.http.HttpEntity;
import org.apache.http.client.CookieStore;
import org.apache.http.protocol.HttpContext;

/**
 * Names android-async-http's AsyncHttpClient (1.4.8) for the code's obfuscated references
 * (com.c.a.a.a_2 and its single-letter methods).
 */
public class a_2 extends AsyncHttpClient {
    /**
     * 1.4.8 lets a client-wide Cookie header (Hgj sets one from its saved cookies) replace the one
     * built from the cookie store; this adds the stored cookies back beside it.
     */
    public a_2() {
        ((org.apache.http.impl.client.DefaultHttpClient) getHttpClient()).addRequestInterceptor(new org.apache.http.client.protocol.RequestAddCookies());
    }

    public void a(int timeout) { setTimeout(timeout); }
    public void a(CookieStore cookieStore) { setCookieStore(cookieStore); }
    public void a(String header, String value) { addHeader(header, value); }
    public void a(String userAgent) { setUserAgent(userAgent); }
    public HttpContext a() { return getHttpContext(); }
    public RequestHandle a(Context context, String url, HttpEntity entity, String contentType, g handler) { return post(context, url, entity, contentType, handler); }
    public RequestHandle a(String url, g handler) { return get(url, handler); }
    public RequestHandle a(String url, v params, g handler) { return get(url, params, handler); }
    public RequestHandle b(String url, v params, g handler) { return post(url, params, handler); }
}
