/*
 * Static helpers that prepare Android WebViews and link them with the app's HTTP layer.
 * configureWebView or configureWebViewFull set up JavaScript, storage, zoom and a download
 * listener, pointing database and app cache at webCachePath, which clearWebCache later empties
 * along with WebView databases and web storage. Cookies move in two steps: saveCookies collects
 * host-domain cookies from the HTTP client store into one string on Hgj, and syncCookies writes
 * that string, a stored token, location and a registerRed flag into the WebView CookieManager.
 * Other helpers run JavaScript callbacks, read the page URL, map tab URLs to navigation events and
 * keep a shared headers map and listener list.
 */
package com.brinelia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.bean.ShareContent;
import com.brinelia.app.model.IndexedText;
import com.brinelia.h.net.CommonParams;
import com.brinelia.h.net.HttpClient;
import com.brinelia.app.weight.CustomWebView;
import com.brinelia.app.weight.DownloadConfirmListener;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.greenrobot.eventbus.EventBus;

/**
 * webView工具类
 */
public class WebViewUtils{
    /**
     * Both header getters return this one shared map, so callers see each other's changes; a
     * referer put by getHeadersWithReferer is dropped again by getDefaultHeaders.
     */
    public static HashMap<String, String> headers = new HashMap();
    /**
     * Fills the two fixed headers only while the map is empty; after that any referer is removed
     * and the map is returned.
     */
    public static HashMap<String,String> getDefaultHeaders() {
        if(headers.isEmpty()){
            headers.put("NtvAppSign", "1");
            headers.put("platformInfo", CommonParams.userAgent(Hgj.getInstance()));
            return headers;
        }
        headers.remove("referer");
        return headers;
    }
    /**
     * Sets the referer in both branches; the value stays in the shared map until getDefaultHeaders
     * removes it or another call overwrites it.
     */
    public static HashMap<String,String> getHeadersWithReferer(String referer) {
        if(headers.isEmpty()){
            headers.put("NtvAppSign", "1");
            headers.put("platformInfo", CommonParams.userAgent(Hgj.getInstance()));
            headers.put("referer", referer);
            return headers;
        } else {
            headers.put("referer", referer);
        }
        return headers;
    }

    /**
     * Computed when the class initializes, so Hgj.getInstance() must already return the
     * application object before any member here is first touched; the same directory serves as
     * database and app cache path and is deleted by clearWebCache.
     */
    public static String webCachePath = Hgj.getInstance().getFilesDir().getAbsolutePath()+"/webcache";
    public static String LOG_TAG = WebViewUtils.class.getSimpleName();

    /**
     * 配置WebView
     * @param wvContent
     */
    public static void configureWebView(WebView wvContent) {
        // Expects a non-null WebView, unlike configureWebViewFull, which also sets the user agent
        // and turns off universal access from file URLs.
        WebSettings settings = wvContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setAppCacheEnabled(true);
        settings.setDatabasePath(webCachePath);
        settings.setAppCachePath(webCachePath);
        settings.setLoadWithOverviewMode(true);
        // API 17 and below get a 10 MB (10485760-byte) app cache cap and high render priority; at
        // exactly API 17 both this block and the next one run.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setAppCacheMaxSize(10 * 1024 * 1024);
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        settings.setDatabaseEnabled(true);
        // Hardware layer only above KitKat, that is API 20 and later.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            wvContent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }


        settings.setSupportZoom(true);          //支持缩放
        settings.setBuiltInZoomControls(true);  //显示缩放控件
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        }
        settings.setUseWideViewPort(true);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            settings.setLoadsImagesAutomatically(true);
        }

        // Downloads requested by pages are handed to DownloadConfirmListener.
        wvContent.setDownloadListener(new DownloadConfirmListener());
    }

    //设置WebView所有配置
    public static void configureWebViewFull(WebView wvContent) {
        // A null WebView is silently skipped.
        if(wvContent != null) {
            WebSettings settings = wvContent.getSettings();
            // web
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            // cache
            settings.setAppCacheEnabled(true);
            settings.setDatabasePath(webCachePath);
            settings.setAppCachePath(webCachePath);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                settings.setAppCacheMaxSize(10 * 1024 * 1024);
                settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            }

            // The user agent is the same string sent as the platformInfo header, so pages and HTTP
            // requests identify the app alike.
            settings.setUserAgentString(CommonParams.userAgent(Hgj.getInstance()));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                settings.setMediaPlaybackRequiresUserGesture(false); //播放时不需用户手势触发
            }
            settings.setDatabaseEnabled(true);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                wvContent.setLayerType(View.LAYER_TYPE_HARDWARE, null); // 硬件加速
            }

            settings.setSupportZoom(true); //支持缩放
            settings.setBuiltInZoomControls(true); //显示缩放控件
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                settings.setDisplayZoomControls(false); //隐藏原生的缩放控件
            }

            if (Build.VERSION.SDK_INT >= 16) {
                // Keeps scripts in file URLs from reading content of other origins, while
                // setAllowFileAccess above still permits loading files.
                settings.setAllowUniversalAccessFromFileURLs(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                settings.setLoadsImagesAutomatically(true);
            }

            wvContent.setDownloadListener(new DownloadConfirmListener());
        }
    }

    /**
     * 暂停WebView
     * @param webView
     */
    public static synchronized void pauseWebView(WebView webView) {
        // Synchronized on the class, so a pause and a resume from different threads do not
        // interleave; each pause needs a matching resumeWebView, since timers stay stopped until
        // resumeTimers runs.
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();// 小心这个可以致使全部网页的定时器都停止的定时器...
        }
    }
    /**
     * 恢复WebView
     * @param webView
     */
    public static synchronized void resumeWebView(WebView webView) {
        if(webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    /**
     * 删除WebView的缓存
     * @param activity
     */
    public static void clearWebCache(Context activity) {
        // Failures in the database and storage steps are only logged; the directory deletion below
        // still runs.
        try {
            activity.deleteDatabase("webview.db");
            activity.deleteDatabase("webviewCache.db");
            //删除HTML5 LocalStorage
            WebStorage.getInstance().deleteAllData();

            WebStorage.getInstance().deleteOrigin(AddressManager.getAddressConfig().getHost_domain());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(LOG_TAG, "delete file error Exception " + e.getStackTrace().toString());
        }

        // Space figures are logged before deletion for diagnosis; both cache directories are then
        // removed recursively if present, the one under the cache dir first.
        File appCacheDir = new File(webCachePath);
        LogUtils.error(LOG_TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath() + " TotalSpace=" + appCacheDir.getTotalSpace() +
                " FreeSpace=" + appCacheDir.getFreeSpace() + " UsableSpace=" + appCacheDir.getUsableSpace());

        File webViewCacheDir = new File(activity.getCacheDir().getAbsolutePath()+"/webviewCache");
        LogUtils.error(LOG_TAG, "webviewCacheDir path=" + webViewCacheDir.getAbsolutePath() + " TotalSpace=" + webViewCacheDir.getTotalSpace() +
                " FreeSpace=" + webViewCacheDir.getFreeSpace() + " UsableSpace=" + webViewCacheDir.getUsableSpace());
        if (webViewCacheDir.exists()) {
            deleteFile(webViewCacheDir);
        } else {
            LogUtils.error(LOG_TAG, "webViewCacheDir is not exists");
        }

        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        } else {
            LogUtils.error(LOG_TAG, "appCacheDir is not exists");
        }
    }

    @SuppressLint("NewApi")
    public static void syncCookies(Context context, WebView wvContent) {
        // Order matters: existing WebView cookies are captured first, then overwritten by the
        // saved HTTP cookie string, then those not named in it are restored, and only after that
        // are the token, location and registerRed cookies added and the store flushed.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        String domain = AddressManager.getAddressConfig().getHost_domain();

        String cookies = Hgj.getInstance().getCookies();
        LogUtils.debug("synCookies", "# # # # # # # # # # # # # # # # # # # # # # # # # # # # # # # # # # # # # # #");
        LogUtils.debug("synCookies",  ((cookies!=null)? cookies:"------"));
        LogUtils.debug("synCookies",  (cookieManager.getCookie(domain)==null)? "------":cookieManager.getCookie(domain));
        LogUtils.debug("synCookies", "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _");

        // 记下WebView中已有的cookie
        List<String> hhs = new ArrayList<String>();
        if(!StringUtils.isEmpty(cookieManager.getCookie(domain))) {
            // Pieces keep their leading space after the split, e.g. " a=1"; the name is trimmed
            // only at the comparison below.
            String[] strings = cookieManager.getCookie(domain).split(";");
            for (String s : strings) {
                hhs.add(s);
                LogUtils.debug("synCookies", "1_ _ _ _"+s);

            }
        }

        // 把保存的HttpClient Cookie写入WebView
        if (!StringUtils.isEmpty(cookies)) {
            String[] strings = cookies.split(";");
            for (String s : strings) {
                if (!StringUtils.isEmpty(s)) {
                    // A trailing ';' is added back since split removed it; empty pieces, as from
                    // "a=1;;b=2", are skipped.
                    cookieManager.setCookie(domain, s + ";");

                    LogUtils.debug("synCookies", "2_ _ _ _"+s);
                }
            }
        }
        // 重新写入保存的Cookie中没有的原有cookie
        if (!StringUtils.isEmpty(cookies)) {
            for (String s : hhs) {
                // The check is a plain substring search over the whole saved string, so a name
                // like "id" counts as present when "uid=5" is saved.
                if (!cookies.contains(s.split("=")[0].trim())) {
                    // Only the value after the first '=' is encoded; the name and the '=' stay.
                    if (containsChinese(s)) {
                        LogUtils.debug("synCookies", "cookie 进行 URLEncoder.encode("+s+")");
                        int eq = s.indexOf('=');
                        // With no '=' in the piece, eq is -1, so the whole piece is encoded and no
                        // name part is kept.
                        s = s.substring(0, eq + 1) + URLEncoder.encode(s.substring(eq + 1));
                        LogUtils.debug("synCookies", "cookie 进行 URLEncoder.encode结果:"+s);
                    }
                    cookieManager.setCookie(domain, s);
                    LogUtils.debug("synCookies", "3_ _ _ _"+s);
                }
            }
        }

        // 登录信息的cookie
        String token = Hgj.getInstance().getPreference("rj329jd988h834hf43");
        if (!StringUtils.isEmpty(token)) {
            cookieManager.setCookie(domain, "rj329jd988h834hf43=" + token + ";");
            LogUtils.debug("synCookies",  "4_ _ _ _");
        }

        // 地理位置
        if (!StringUtils.isEmpty(Hgj.getInstance().getLongitude()) &&
                !StringUtils.isEmpty(Hgj.getInstance().getLatitude())) {
            // Both coordinates must be present; locationDesc is encoded as UTF-8 so non-ASCII text
            // survives in the cookie.
            cookieManager.setCookie(domain,
                    "longitude=" + Hgj.getInstance().getLongitude() + ";");
            cookieManager.setCookie(domain,
                    "latitude=" + Hgj.getInstance().getLatitude() + ";");
            // An encoding failure only skips locationDesc; longitude and latitude stay set.
            try {
                cookieManager.setCookie(domain,
                        "locationDesc=" + URLEncoder.encode(Hgj.getInstance().getLocationDesc(), "UTF-8") + ";");
            } catch (Exception e) {
                LogUtils.debug("synCookies", "toURLEncoded error:" + e.getMessage(), e);
            }
            LogUtils.debug("synCookies",  "5_ _ _ _" +Hgj.getInstance().getLongitude() + ","
                    + Hgj.getInstance().getLatitude());
        }

        // 注册有礼
        try {
            // The key is the user name plus a fixed suffix, so the flag is per user; a value of
            // "true" in any letter case, as parseBoolean reads it, sets registerRed to an empty
            // value, and any exception here is logged and skipped.
            String value = Hgj.getInstance().getPreference(Hgj.getInstance().getUserInfo().getUNAME() + "registerRed_is_removed");
            if (!StringUtils.isEmpty(value) && Boolean.parseBoolean(value)) {
                cookieManager.setCookie(domain,"registerRed=;");
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "registerRed error", e);
        }

        // On API 21 and up a null WebView skips both the third-party setting and the flush; older
        // versions sync through CookieSyncManager, which createInstance must set up before
        // getInstance.
        if (Build.VERSION.SDK_INT >= 21) {
            if (wvContent != null && cookieManager != null) {
                cookieManager.setAcceptThirdPartyCookies(wvContent, true);
                cookieManager.flush();
            }
        } else {
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
        }

        LogUtils.debug("synCookies",  (cookieManager.getCookie(domain)==null)?"------":cookieManager.getCookie(domain));
    }

    public static void callJsCallback(WebView wvContent, ShareContent transitCMS, String callback, boolean isSuccess) {
        if (transitCMS != null) {

            if (wvContent != null) {
                // Both names must be non-empty dotted identifiers or nothing runs, which keeps
                // other script text out of loadUrl. Example: "app.onShare" passes and becomes
                // javascript:app.onShare(''), while "alert(1)" fails the pattern; a null
                // ShareContent or WebView also does nothing.
                if (!StringUtils.isEmpty(transitCMS.getSuccess()) && !StringUtils.isEmpty(transitCMS.getFailure())
                        && isFunctionName(transitCMS.getSuccess()) && isFunctionName(transitCMS.getFailure())) {
                    if (isSuccess) {
                        String script = "javascript:" + transitCMS.getSuccess() + "('')";
                        LogUtils.debug(LOG_TAG, script);
                        wvContent.loadUrl(script);
                    } else {
                        String script = "javascript:" + transitCMS.getFailure() + "('')";
                        LogUtils.debug(LOG_TAG, script);
                        wvContent.loadUrl(script);
                    }
                }
            }
        }
    }

    /**
     * Matches one or more JavaScript identifiers joined by dots, such as "a.b_c.$d"; a leading
     * digit or any other character fails.
     */
    private static final Pattern FUNCTION_NAME = Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");

    private static boolean isFunctionName(String name) {
        return FUNCTION_NAME.matcher(name).matches();
    }

    public static boolean containsChinese(String str) {
        // The range covers the CJK Unified Ideographs from U+4E00 to U+9FA5, and find means one
        // such character anywhere is enough; the pattern is compiled anew on each call.
        String regEx = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * Static list shared process-wide; addListener uses contains, and so equals, to keep each view
     * in only once.
     */
    public static List<CustomWebView> listeners = new ArrayList<CustomWebView>();

    public static void addListener(CustomWebView listener) {
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Depth-first: children are deleted before their directory, since File.delete fails on a
     * non-empty directory.
     */
    public static void deleteFile(File fileToBeDeleted) {
        LogUtils.info(LOG_TAG, "delete file path="+fileToBeDeleted.getAbsolutePath());
        if (fileToBeDeleted.exists()) {
            if (fileToBeDeleted.isFile()) {
                fileToBeDeleted.delete();
            } else if (fileToBeDeleted.isDirectory()) {
                File files[] = fileToBeDeleted.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }

            fileToBeDeleted.delete();

        } else {
            LogUtils.error(LOG_TAG, "delete file no exists "+fileToBeDeleted.getAbsolutePath());
        }
    }

    public static String getAppConfigScript() {
        // Evaluates to nothing when the page defines no APP_CONFIG; otherwise the object is
        // serialized with JSON.stringify and passed to window.stub.jsMethod, so window.stub must
        // exist in the page.
        String script = "javascript:typeof APP_CONFIG === 'undefined' ? void(0) : window.stub.jsMethod(JSON.stringify(APP_CONFIG))";
        return script;
    }

    public static String getCurrentUrl(WebView wvContent) {
        // Falls back to the host URL when the WebView is null or has neither an original nor a
        // current URL; the original URL is preferred over getUrl.
        String url = AddressManager.getAddressConfig().getHost_url() ;
        if(wvContent != null) {
            if (!StringUtils.isEmpty(wvContent.getOriginalUrl())) {
                url = wvContent.getOriginalUrl();
            } else if (!StringUtils.isEmpty(wvContent.getUrl())) {
                url = wvContent.getUrl();
            }
        }

        return url;
    }

    public static void postNavigationEvent(String url, int tabIndex) {
        String tabUrl = url;
        if (url.indexOf("?") > 0) {
            tabUrl = url.substring(0, url.indexOf("?"));
        }
        // The HOME URL posts index 0 even when tab 0 is current, while the bare host URL posts
        // only from another tab; every other tab fires only when not already selected, and an
        // unmatched URL posts nothing.
        if(tabUrl.equals(AddressManager.resolveUrl("HOME"))
                || (tabUrl.equals(AddressManager.getAddressConfig().getHost_url()) && tabIndex != 0)) {
            EventBus.getDefault().post(new IndexedText(0, url));
        } else if(tabUrl.equals(AddressManager.resolveUrl("TEMAI")) && tabIndex != 1) {
            EventBus.getDefault().post(new IndexedText(1, url));
        } else if(tabUrl.equals(AddressManager.resolveUrl("YUSHOU")) && tabIndex != 2) {
            EventBus.getDefault().post(new IndexedText(2, url));
        } else if(tabUrl.equals(AddressManager.resolveUrl("CART"))&& tabIndex != 3) {
            EventBus.getDefault().post(new IndexedText(3, url));
        } else if(tabUrl.equals(AddressManager.resolveUrl("MINE"))&& tabIndex != 4) {
            EventBus.getDefault().post(new IndexedText(4, url));
        }

    }

    public static void saveCookies(){
        // The cast expects the client's cookie store attribute to be a loopj
        // PersistentCookieStore; a null attribute skips everything below.
        com.loopj.android.http.PersistentCookieStore cookieStore = (com.loopj.android.http.PersistentCookieStore) HttpClient.getClient().getHttpContext().getAttribute(ClientContext.COOKIE_STORE);
        String cookieStr = "";
        if(cookieStore!=null){
            Map<String, String> map = new HashMap<String, String>();
            List<Cookie> cookies = cookieStore.getCookies();
            for (Cookie cookie : cookies) {
                // Keeps cookies whose domain is a substring of the host domain, so a cookie for
                // "shop.test" is kept when the host domain is "m.shop.test".
                if (AddressManager.getAddressConfig().getHost_domain().contains(cookie.getDomain())) {
                    LogUtils.debug("saveCookies", "put cookies "+cookie.getName()+" : "+cookie.getValue()+" : "+cookie.getVersion()+"/"+
                            cookie.getExpiryDate()+"/"+cookie.getDomain()+"/"+cookie.getPath());
                    // Keyed by name, so a later cookie with the same name replaces an earlier one.
                    map.put(cookie.getName(), cookie.getValue());
                }
            }

            // HashMap order is unspecified, so names can come out in any order; the result looks
            // like "a=1;b=2;", the ';'-joined form syncCookies splits.
            for (String name : map.keySet()) {
                cookieStr += name + "=" + map.get(name) + ";";
                LogUtils.debug("saveCookies", "map cookies "+name+" = "+map.get(name));
            }

            LogUtils.debug("saveCookies", cookieStr);

            // Stores the string on Hgj before HttpClient is given the cookie read back through
            // that same instance.
            Hgj.getInstance().setCookies(cookieStr);
            HttpClient.setCookie(HttpClient.getCookie(Hgj.getInstance()));
        }
    }

}
