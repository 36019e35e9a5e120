/*
 * Wraps the platform WebView so each loadUrl call gets an app marker query parameter, a referer
 * header and, when a reset flag is set, a cookie sync. It also passes scroll positions plus deltas
 * to one optional callback. Both constructors register the view as a cache-clear listener with
 * WebViewUtils and the Hgj data cache, and clearCache forwards to the target held in webView.
 */
package com.brinelia.app.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.LoginTimerHelper;
import com.brinelia.h.callback.CacheClearListener;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;

import java.util.Map;

/**
 * 自定义 WebView
 * 
 * 在webview上设置观察者模式 可以监听 ScrollView 滚动
 * 
 */
public class CustomWebView extends WebView implements CacheClearListener {
    private Context context;
    private CustomWebView webView;
    private String logTag = "MyWebView";
	/** 重写 scrollview onScrollChanged这个方法 */
	private ScrollChangedCallback scrollCallback;
	private boolean initialized = false;

	/**
	 * The view passed in receives the cache clears and cookie syncs, not this one.
	 */
	public CustomWebView(Context context, CustomWebView webView) {
		super(context);
		this.context = context;
		this.webView = webView;
		WebViewUtils.addListener(this);

		Hgj
				.getInstance()
				.getDataCache()
				.registerListener(this);
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.webView = this;
		WebViewUtils.addListener(this);

		Hgj
				.getInstance()
				.getDataCache()
				.registerListener(this);
	}

	@Override
	public void clearCache(boolean includeDiskFiles) {
		if (webView != null){
			// the own instance must go to WebView's implementation, or this override calls itself
			if (webView == this) {
				super.clearCache(includeDiskFiles);
			} else {
				webView.clearCache(includeDiskFiles);
			}
			LogUtils.debug(logTag, webView + " update clearCache");
		}
	}

	/**
	 * 修复参数url
	 * @param url
	 * @return
	 */
	private String decorateUrl(String url){
		if(!url.contains("fromApp") && !url.contains("javascript")){
			if(url.contains("?")){
				url += "&fromApp=1";
			}else {
				url += "?fromApp=1";
			}
		}

		// The flag is a string, and only "true" in any letter case triggers a sync. Clearing it
		// after a successful sync limits syncing to once per reset; if the sync throws, the flag
		// stays set and the next load retries.
		if(Boolean.parseBoolean(Hgj.getInstance().isCookiesReset())){
			try{
				WebViewUtils.syncCookies(context, webView);
				Hgj.getInstance().setCookiesReset("false");
			}catch(Exception e){}
		}

		if(AddressManager.isDebugBuild()){
			url = LoginTimerHelper.addLoginTimer(url);
		}
		return url;
	}

	/**
	 * 获取监听
	 *
	 * @return
	 */
	public ScrollChangedCallback getOnScrollChangedCallback() {
		return scrollCallback;
	}

	/**
	 * Webview Url
	 */
	@Override
	public void loadUrl(String url) {
		url = decorateUrl(url);
		String referer = StringUtils.isEmpty(getOriginalUrl()) ? "" : getOriginalUrl();
		Map<String, String> header = WebViewUtils.getHeadersWithReferer(referer);
		loadUrl(url, header);
	}
	@Override
	public void loadUrl(String url, Map<String, String> extraHeaders) {
		url = decorateUrl(url);
		// Only a missing or null value under the exact lowercase key counts as absent, and the
		// fallback order is original URL, then current URL, then the configured host. The caller's
		// map is written to, so it must be non-null and mutable.
		if(extraHeaders.get("referer") == null){
			String referer;
			if (StringUtils.isEmpty(getOriginalUrl())) {
				if (StringUtils.isEmpty(getUrl())) {
					referer = AddressManager.getAddressConfig().getHost_url() ;
				} else {
					referer = getUrl();
				}
			} else {
				referer = getOriginalUrl();
			}
			extraHeaders.put("referer", referer);
		}
		super.loadUrl(url, extraHeaders);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	/**
	 * 加入滚动监听
	 * 
	 * @param l
	 * @param t
	 * @param oldl
	 * @param oldt
	 * @see {@link View#onScrollChanged(int, int, int, int)}
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollCallback != null) {
			// Deltas are new minus old, e.g. t=300 and oldt=250 give deltaY 50, while scrolling
			// back gives negative values.
			scrollCallback.onScrolled(l, t, oldl, oldt, l - oldl, t - oldt);
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}


	/**
	 * 加入滚动的监听
	 * 
	 * @param sc
	 * @see {@link CustomWebView#onScrollChanged(int, int, int, int)}
	 * @see {@link ScrollChangedCallback#onScrolled(int, int, int, int, int, int)}
	 */
	public void setOnScrollChangedCallback(ScrollChangedCallback sc) {
		scrollCallback = sc;
	}

	@Override
	public void reload() {
		super.reload();
	}
}
