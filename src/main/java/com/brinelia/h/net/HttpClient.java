package com.brinelia.h.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.LoginTimerHelper;
import com.brinelia.utils.LogUtils;

import org.apache.http.HttpEntity;

public class HttpClient {

	/**
	 * Cached copy of the "cookie" preference. It is read in getCookie and reloaded while null or
	 * empty.
	 */
	private static String cookie;
	/**
	 * This stays null until init runs. Every request method dereferences it, so init must be
	 * called before any request.
	 */
	public static AsyncHttpClient client;

	/**
	 * 获取httpclient
	 *
	 * @return
	 */
	public static AsyncHttpClient getClient() {
		return client;
	}

	/**
	 * 获取cookie
	 *
	 * @return
	 */
	public static String getCookie(Hgj ma) {
		// Read again on every call: saveCookies stores a new value just before it reads it back.
		cookie = ma.getCookies();
		return cookie;
	}

	/**
	 * 构建URL
	 *
	 * @param url
	 * @param isStick
	 * @return
	 */
	public static String buildUrl(String url, boolean isStick) {
		// With isStick, the configured host URL is prefixed. Otherwise the url is used exactly as
		// given.
		if (isStick) {
			url = AddressManager.getAddressConfig().getHost_url() + url;
		}
		// 测试版本才需要补充loginTimer参数，正式版不需要
		if (AddressManager.isDebugBuild()) {
			url = LoginTimerHelper.addLoginTimer(url);
		}
		return url;
	}

	/**
	 * Post请求(json数据)
	 *
	 * @param context
	 * @param urlString
	 * @param entity
	 * @param responseHandler
	 */
	public static void postJson(Context context, String urlString, HttpEntity entity, AsyncHttpResponseHandler responseHandler) {
		client.post(context, buildUrl(urlString, false), entity, "application/json", responseHandler);
		// This logs the caller's url, not the one returned by buildUrl.
		log("POST_json " + urlString + "?" + entity);
	}

	/**
	 * 初始化
	 *
	 * @param client
	 */
	public static void init(AsyncHttpClient client) {
		// The static field must be assigned first, because setUserAgent reads it through the
		// field.
		HttpClient.client = client;
		HttpClient.client.addHeader("NtvAppSign", "1");
		HttpClient.setUserAgent(CommonParams.userAgent(Hgj.getInstance()));
	}

	/**
	 * 打印日志
	 *
	 * @param message
	 */
	public static void log(String message) {
		LogUtils.debug("result", message);
	}

	/**
	 * Get请求
	 *
	 * @param urlString
	 *            路径
	 */
	public static void get(String urlString, AsyncHttpResponseHandler responseHandler) {
		client.get(buildUrl(urlString, false), responseHandler);
		log("GET " + urlString);
	}

	/**
	 * 带域名的get请求
	 * @param url
	 * @param params
	 * @param responseHandler
	 */
	public static void getWithHost(String url, RequestParams params, AsyncHttpResponseHandler responseHandler){
		client.get(buildUrl(url, true),params, responseHandler);
		log("GET " + url + "&" + params);
	}


	/**
	 * 设置useragent
	 *
	 * @param param
	 */
	public static void setUserAgent(String param) {
		client.setUserAgent(param);
	}

	/**
	 * Get请求
	 *
	 * @param urlString
	 */
	public static void getWithParams(String urlString, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.get(buildUrl(urlString, false), params, responseHandler);
		log("GET " + urlString + "&" + params);
	}

	/**
	 * 设置Cookie
	 *
	 * @param param
	 */
	public static void setCookie(String param) {
		client.addHeader("Cookie", param);
	}

	/**
	 * 带域名的post请求
	 * @param urlString
	 * @param params
	 * @param responseHandler
	 */
	public static void postWithHost(String urlString, RequestParams params,
							AsyncHttpResponseHandler responseHandler) {
		client.post(buildUrl(urlString, true), params, responseHandler);
		// Unlike the other request methods, this logs the built URL rather than the raw path.
		log("POST " + buildUrl(urlString, true) + "&" + params);
	}
	/**
	 * Post请求
	 *
	 * @param urlString
	 * @param params
	 * @param responseHandler
	 */
	public static void postWithParams(String urlString, RequestParams params,
							AsyncHttpResponseHandler responseHandler) {
		client.post(buildUrl(urlString, false), params, responseHandler);
		log("POST " + urlString + "?" + params);
	}

}
