/*
 * Acts as the process-wide Android application object. It applies a hot patch from
 * attachBaseContext, and in the main process its onCreate sets up push, device info, HTTP with
 * saved cookies, crash handling, a time-limited skin, continuous location, and the sharing and IM
 * SDKs. Nearly all persistent state goes through getPreference and putPreference as string
 * key/value pairs: login tokens, cookies, feature flags, location, skin and patch versions.
 * saveUser or saveSession write the keys that getUserInfo, isLoggedIn and buildCookieString later
 * read back. clearUserData undoes a login by removing those keys and resetting the HTTP and
 * WebView cookie stores. Helper managers and SDK handles are created lazily on first request.
 */
package com.brinelia.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.jiajixin.nuwa.Nuwa;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.wxlib.util.SysUtil;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.brinelia.app.activity.QQShareActivity;
import com.brinelia.app.activity.WBShareActivity;
import com.brinelia.app.bean.LoginInfo;
import com.brinelia.app.bean.UserDetail;
import com.brinelia.app.bean.UserSession;
import com.brinelia.h.BaseApplication;
import com.brinelia.h.f.message.UserProfile;
import com.brinelia.h.callback.CacheClearRegistry;
import com.brinelia.h.callback.impl.AlertListenerManager;
import com.brinelia.h.callback.impl.CacheClearManager;
import com.brinelia.h.callback.impl.CartListenerManager;
import com.brinelia.h.device.DeviceInfo;
import com.brinelia.h.handler.MessageHandler;
import com.brinelia.app.location.LocationCallback;
import com.brinelia.app.location.LocationInfo;
import com.brinelia.h.net.HttpClient;
import com.brinelia.h.openIm.HgjChattingUICustom;
import com.brinelia.h.openIm.HgjIMChattingPageOperateion;
import com.brinelia.h.openIm.HgjIMNotification;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringHistoryStack;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.callback.ShareCallback;
import com.brinelia.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Hgj extends BaseApplication {

	/**
	 * Created on first call to getAppStateHolder, or replaced wholesale through setAppState.
	 */
	private LocationInfo appState;
	
	/**
	 * Assigned only inside onCreate after the main-process check, so it stays null in any other
	 * process and until onCreate reaches that step.
	 */
	private static Hgj instance;
	
	/**
	 * Overwritten by every isLoggedIn call with a fresh snapshot read from preferences; it is not
	 * kept in sync with later writes.
	 */
	private static UserSession userInfo;
	
	/**
	 * Base64.DEFAULT appends a line break to its output; trim removes it so the constant can be
	 * used inline.
	 */
	public static final String encodedName = Base64.encodeToString("hgj".getBytes(), Base64.DEFAULT).trim();
	
	/**
	 * Static, so one history stack is shared by every caller in the process; built lazily by
	 * getSharedCache.
	 */
	private static StringHistoryStack sharedCache;
	
	private CacheClearRegistry dataCache;
	
	private YWIMKit imKit;
	
	private CartListenerManager sessionHelper;
	
	private CartListenerManager sessionHelperAlt;
	
	private AlertListenerManager uiHelper;
	
	private IWXAPI wxApi;
	
	private Tencent tencentApi;
	
	private Display display;
	
	private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
	
	String logTag ="Hgj";
	
	Calendar calendar = GregorianCalendar.getInstance();
	
	public AMapLocationClient locationClient = null;
	public LocationCallback locationListener = null;
	/**
	 * Passed to the push agent in initPush, so incoming push messages are dispatched to this
	 * handler.
	 */
	MessageHandler messageHandler = new MessageHandler();
	public AMapLocationClientOption locationOption = null;
	
	/**
	 * Loads a patch only when both the patch version and the patch file name are stored under the
	 * current versionName. The file is expected at filesDir plus that name, for example
	 * filesDir/p1.jar when the stored name is p1.jar.
	 */
	private void loadPatch(){
		if(!StringUtils.isEmpty(getPatchVersion()) && !StringUtils.isEmpty(getPatchVersionName())){
			
			int pid = android.os.Process.myPid();    
			LogUtils.debug(logTag, "当前进程:"+pid+" "+getProcessName(this));    
			// Only the main process loads the patch; any other process of the app keeps running
			// the unpatched classes.
			if (!getProcessName(this).equals("com.brinelia.h")){    //判断是否为主进程
				LogUtils.debug(logTag, "非主进程不加载patch包");
				return;
			}
			
			String patch = this.getFilesDir()+"/"+getPatchVersionName();
			LogUtils.debug(logTag, "加载 patch "+patch);
			Nuwa.loadPatch(this, patch);
		}
	}
	
	/**
	 * setApplication runs first because the SysUtil process checks below rely on it.
	 */
	private void initImSdk(){
		SysUtil.setApplication(this);
		// tcms 进程中不做以下初始化
		if(SysUtil.isTCMSServiceProcess(this)){
			return;
		}
		// The IM kit is created here only when a token and a user id are already stored. Otherwise
		// saveUser or saveSession create it after login.
		if (SysUtil.isMainProcess()) { 
			YWAPI.init(this, "YOUR_OPENIM_APP_KEY");
			if(isLoggedIn())
				setImKit(YWAPI.getIMKitInstance(getUserInfo().getUserId(), "YOUR_OPENIM_APP_KEY"));
			
		}
		// These UI, notification and chat-page customisations are bound in every process except
		// the TCMS service process, including processes that skip YWAPI.init.
		AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, HgjChattingUICustom.class);
        AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT, HgjIMNotification.class);
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, HgjIMChattingPageOperateion.class);
	}
	
	/**
	 * Tencent.createInstance receives getInstance(), so this must run after onCreate has assigned
	 * instance, or it would be given null.
	 */
	private void initShareSdks(){
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", Hgj.getInstance());
	}
	
	private void initReserved(){
	}
	
    /**
     * Turns off automatic activity duration tracking and lets analytics capture uncaught
     * exceptions before the push agent is enabled.
     */
    private void initPush(){
    	com.umeng.analytics.MobclickAgent.setDebugMode(AddressManager.isDebugBuild());
    	com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
    	com.umeng.analytics.MobclickAgent.setCatchUncaughtExceptions(true);
    	com.umeng.analytics.MobclickAgent.updateOnlineConfig(this);
    	PushAgent mPushAgent = PushAgent.getInstance(this);
    	mPushAgent.enable();
    	mPushAgent.setMessageHandler(messageHandler);
    	
    	// The registration id is only written to the debug log here; it is not stored or sent.
    	String device_token = UmengRegistrar.getRegistrationId(getApplicationContext());
    	LogUtils.debug(logTag, "RegistrationId:"+device_token);
    	
    }
    
    /**
     * SkinManager init and load run in every process, but applying a downloaded skin file below
     * happens only in the main process.
     */
    private void initSkin(){
    	cn.feng.skin.manager.loader.SkinManager.getInstance().init(this);
    	cn.feng.skin.manager.loader.SkinManager.getInstance().load();
    	int pid = android.os.Process.myPid();    
		LogUtils.debug(logTag, "当前进程:"+pid+" "+getProcessName(this));    
		if (!getProcessName(this).equals("com.brinelia.h")){    //判断是否为主进程
			LogUtils.debug(logTag, "非主进程不加载skin 包");
			return;
		}
    	String skin = this.getFilesDir()+"/"+"app_theme.skin";
    	File file = new File(skin);
    	if(file==null||!file.exists()){
    		LogUtils.debug(logTag, "请检查"+skin+"是否存在");
    		return;
    	}
    	
    	// The current time becomes a 12-digit yyyyMMddHHmm string. Stored start and end values in
    	// the same format then compare lexically in time order.
    	String now = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
    	
    	// An empty start or end bound means no limit on that side. A start later than now only
    	// postpones the skin, while an end earlier than now also resets the theme, clears both
    	// bounds and deletes the file.
    	if(!StringUtils.isEmpty(getSkinVersionStart())&&getSkinVersionStart().compareTo(now)>=1){
    		LogUtils.debug(logTag, "皮肤未到启用时间");
    		return;
    	}else if(!StringUtils.isEmpty(getSkinVersionEnd())&&getSkinVersionEnd().compareTo(now)<0){
    		LogUtils.debug(logTag, "皮肤已过期");
    		cn.feng.skin.manager.loader.SkinManager.getInstance().restoreDefaultTheme();
    		setSkinVersionStart("");
    		setSkinVersionEnd("");
    		String oldSkin = this.getFilesDir()+"/"+"app_theme.skin";
    		File oldFile = new File(oldSkin);
    		if(oldFile.exists()){
    			LogUtils.debug(logTag, "删除老版本 "+oldFile.getName());
    			oldFile.delete();
    		}
    		return;
    	}
    	
    	// Reached only when the file exists and now lies inside the window; SkinLoadCallback
    	// receives the outcome of the asynchronous load.
    	cn.feng.skin.manager.loader.SkinManager.getInstance().load(file.getAbsolutePath(),new SkinLoadCallback(this));
    }
    
    /**
     * This must run before anything uses HttpClient, because syncCookies calls
     * HttpClient.getClient and replaces its cookie store.
     */
    private void initHttp(){
    	com.loopj.android.http.AsyncHttpClient httpConfig = new com.loopj.android.http.AsyncHttpClient();
		// 1.4.8 lets the client-wide Cookie header (set from the saved cookies below) replace the one
		// built from the cookie store; this adds the stored cookies back beside it.
		((org.apache.http.impl.client.DefaultHttpClient) httpConfig.getHttpClient()).addRequestInterceptor(new org.apache.http.client.protocol.RequestAddCookies());
		// Timeout in milliseconds: 20 * 1000 = 20000, so 20 seconds.
		httpConfig.setTimeout(20*1000);
		httpConfig.setCookieStore(new com.loopj.android.http.PersistentCookieStore(this));
		HttpClient.init(httpConfig);
		// Re-applies the raw cookie header string saved by setCookies, which is empty after a
		// logout because syncCookies blanks it.
		HttpClient.setCookie(getCookies());
    }
    
    /**
     * The listener is attached before configureLocation, so the first fix produced by
     * startLocation already reaches LocationCallback.
     */
    private void initLocation(){
    	locationListener = new LocationCallback();
    	locationClient = new AMapLocationClient(getApplicationContext());
    	locationClient.setLocationListener(locationListener);
    	
    	//设置定位参数  
    	configureLocation();
    }
    
    /**
     * 定位配置
     */
    private void configureLocation(){
    	locationOption = new AMapLocationClientOption();   
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);  
        locationOption.setNeedAddress(true);  
        locationOption.setOnceLocation(false);  
        locationOption.setWifiActiveScan(true);  
        locationOption.setMockEnable(false);
        // With setOnceLocation(false), the client keeps reporting a fix every 2000 ms until
        // stopped; mock locations are refused.
        locationOption.setInterval(2000);
        locationClient.setLocationOption(locationOption);  
        locationClient.startLocation();
    }
	
    /**
     * Fills the DeviceInfo singleton from the telephony service, display metrics, Build fields and
     * the secure Android ID.
     */
    private void collectDeviceInfo(){
		DeviceInfo deviceInfo = DeviceInfo.getInstance();
		
		//设备唯一识别码
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		deviceInfo.setImei(tm.getDeviceId());
		
		//分辩率
		DisplayMetrics dm = getResources().getDisplayMetrics(); 
	    deviceInfo.setSolutionX(String.valueOf(dm.widthPixels));
	    deviceInfo.setSolutionY(String.valueOf(dm.heightPixels));

		//制造商
	    deviceInfo.setManufacturer(android.os.Build.MANUFACTURER);
	    
		//型号
	    deviceInfo.setModel(android.os.Build.MODEL);
	    
		//Android API level
	    deviceInfo.setSdk(String.valueOf(android.os.Build.VERSION.SDK_INT));
	    
		//Android版本号
	    deviceInfo.setSystemVersion(android.os.Build.VERSION.RELEASE);
	    
	    String androidID = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
	    deviceInfo.setSerialNumber(androidID);
	    
	    // Hands the populated DeviceInfo to LocationState so later consumers read it from there.
	    LocationState.getInstance().setReceiver(deviceInfo);
	}
	
	/**
	 * 清空已保存 cookie 的值，重置 cookie 存储并删除 WebView 中的全部 cookie
	 */
	private void syncCookies() {
		// Keeps every cookie name but drops its value. For example, a saved "a=1;b=2" becomes "a
		// ;b ;", which overwrites the server cookies with empty values.
		String oldCookies = getCookies();
		StringBuffer emptyCookies = new StringBuffer();
		if(!StringUtils.isEmpty(oldCookies)){
			String[] cookiesArray = oldCookies.split(";");
			for(String cookie : cookiesArray){
				// A part whose "=" sits at index 0, or that has no "=" at all, is skipped, because
				// indexOf would return 0 or -1.
				if(cookie.indexOf("=")>0){
					emptyCookies.append(cookie.substring(0,cookie.indexOf("=")));
					emptyCookies.append(" ");
					emptyCookies.append(";");
				}
			}
		}
		
		// A new PersistentCookieStore is cleared and installed on the shared client, so cookies
		// stored by earlier requests are no longer sent.
		com.loopj.android.http.PersistentCookieStore httpsHandler = new com.loopj.android.http.PersistentCookieStore(this);
		httpsHandler.clear();
		HttpClient.getClient().setCookieStore(httpsHandler);
		
		// The blanked names are saved first and then pushed to HttpClient, so the next request
		// sends the emptied cookie header.
		setCookies(emptyCookies.toString());
		HttpClient.setCookie(getCookies());
		
		CookieSyncManager.createInstance(this);
	    CookieManager cookieManager = CookieManager.getInstance();
	    cookieManager.removeAllCookie();
	}
	
	/**
	 * The default display is looked up only once; getDisplayWidth depends on this having run.
	 */
	private void initDisplay(){
		if(display==null){
			WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			display = windowManager.getDefaultDisplay();
		}
	}
    
    public static Hgj getInstance()
    {
        return instance;
    }

    /**
     * shareType 0 routes the callback to WXEntryActivity, 1 to WBShareActivity and 2 to
     * QQShareActivity. Any other value leaves all three unchanged.
     */
    public static void setPageWebViewCallback(ShareCallback pageWebViewCallback ,int shareType){
    	switch (shareType) {
			case 0:
				WXEntryActivity.pageWebViewCallback = pageWebViewCallback;
				break;
			case 1:
				WBShareActivity.pageWebViewCallback = pageWebViewCallback;
				break;
			case 2:
				QQShareActivity.pageWebViewCallback = pageWebViewCallback;
				break;
			default:
				break;
		}
    }
    
    /**
     * Null profile fields are stored as "", so getImUser reads back empty strings instead of
     * missing values.
     */
    private void saveImUser(UserProfile profile){
        putPreference("im_user.avatar", profile.getAvatar()==null?"":profile.getAvatar());
        putPreference("im_user.nickname", profile.getNickname()==null?"":profile.getNickname());
        putPreference("im_user.avatarCDNDomain", profile.getAvatarCDNDomain()==null?"":profile.getAvatarCDNDomain());
        putPreference("im_user.password", profile.getPassword()==null?"":profile.getPassword());
        putPreference("im_user.uid", profile.getUid()==null?"":profile.getUid());
    }
    
    /** 
     * 获取渠道名 
     * @param context 
     * @return 渠道名，取不到时为默认渠道 huigujia
     */  
    public static String getChannelName(Context context) {  
        // Scans the installed APK as a zip for the first entry starting with META-INF/huigujia and
        // returns what follows its first underscore. For example, META-INF/huigujia_abc_d gives
        // "abc_d". An entry without an underscore, no match, or an IOException all give the
        // default "huigujia".
        String channelName = "";  
        String sourceDir = context.getApplicationInfo().sourceDir;
         
        ZipFile zipFile = null; 
        try {  
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
             while(entries.hasMoreElements()){
                 ZipEntry entry = ((ZipEntry)entries.nextElement());  
                 String entryName = entry.getName(); 
                 if (entryName.startsWith("META-INF/huigujia")) {  
                	 channelName = entryName.replace("META-INF/", "");
                     break;  
                 }
             }
        } catch (IOException e) {  
            e.printStackTrace();
        } finally {  
            if (zipFile != null) {  
                try {  
                    zipFile.close();
                } catch (IOException e) {  
                    e.printStackTrace();  
                }  
            }  
        }
        
        String[] part = channelName.split("_");
        if(part!=null&&part.length>=2){
        	// Only the first underscore splits: part[0] of "huigujia_abc_d" has length 8, so
        	// substring(9) keeps "abc_d" with its inner underscore.
        	return channelName.substring(part[0].length()+1);
        }else{
        	return "huigujia";//huigujia为默认渠道
        }
    }
    
    /**
     * Like the other flag and value getters below, the initial value is returned only if
     * getPreference throws; otherwise whatever the store yields is returned, even an empty or null
     * value.
     */
    public  String getSkinVersion() {
		String skinVersion = "";
		try {
			skinVersion = getPreference("skin_version");
		} catch (Exception e) {
		}

		return skinVersion;
	}
    public  String getSkinVersionStart(){
		String skinVersion = "";
		try {
			skinVersion = getPreference("skin_version_start");
		} catch (Exception e) {
		}

		return skinVersion;
    }
    
    public  String getSkinVersionEnd() {
		String skinVersion = "";
		try {
			skinVersion = getPreference("skin_version_end");
		} catch (Exception e) {
		}

		return skinVersion;
	}
    
    /**
     * Coordinates are kept as strings written by setLongitude and setLatitude; no parsing or range
     * check happens here.
     */
    public  String getLongitude() {
		String longitude = "";
		try {
			longitude = getPreference("longitude");
		} catch (Exception e) {
		}
		
		return longitude;
	}
    
    public  String getLatitude() {
		String latitude = "";
		try {
			latitude = getPreference("latitude");
		} catch (Exception e) {
		}
		
		return latitude;
	}
    
    public String getLocationDesc(){
		String locationDesc ="";
		try {
			locationDesc = getPreference("locationDesc");
		} catch (Exception e) {
		}
		
		return locationDesc;
    }
    
    public void markLoginExit() {
		putPreference("loginHadExit", "true");
		return;
	}
    
    /**
     * The "false" default applies only when reading throws; setNeedOpenAd ensures a written value
     * is always "true" or "false".
     */
    public String isNeedOpenAd(){
    	String isNeedOpenAd = "false";
		try {
			isNeedOpenAd = getPreference("isNeedOpenAd");
		} catch (Exception e) {
		}
		
		return isNeedOpenAd;
    }
    
    public String hasStore(){
		String hasStore ="false";
		try {
			hasStore = getPreference("hasStore");
		} catch (Exception e) {
		}
		
		return hasStore;
    }
    
    public  String isNativeShow() {
		String mIsIndex = "false";
		try {
			mIsIndex = getPreference("native_show");
		} catch (Exception e) {
		}
		
		return mIsIndex;
	}
    
    /**
     * Type 1 is ConnectivityManager.TYPE_WIFI. Mobile networks report their subtype name, for
     * example "LTE", and an empty subtype name falls back to a Chinese label for an unknown
     * network.
     */
    public String getNetworkType(){
    	ConnectivityManager conn = ((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE));
    	
    	NetworkInfo info = conn.getActiveNetworkInfo(); 
	    if (info == null) {  
	        return "NO_NETWORK";  
	    }  
	    if (info.getType() == 1) {  
	        return "WIFI";  
	    } 
	    String tempNet = info.getSubtypeName();
	    if(StringUtils.isEmpty(tempNet)){
	    	tempNet = "未知网络";
	    }
	    return tempNet;  
	}
    
    /**
     * Lazily creates the holder so callers always get a non-null LocationInfo.
     */
    public LocationInfo getAppStateHolder(){
    	if(appState==null){
    		appState = new LocationInfo();
    	}
    	return appState;
    }
    
    /**
     * Uses the display cached by initDisplay, so it needs onCreate to have reached that step.
     */
    public int getDisplayWidth(){
    	return display.getWidth();
    }
    
    /**
     * 获取当前进程名
     * @param context
     * @return 进程名
     */
    public String getProcessName(Context context) {    
        // Matches this process's pid against the running app processes and returns null when none
        // matches.
        int pid = android.os.Process.myPid();    
        
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);   
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
           
            if (appProcess.pid == pid) {    
                return appProcess.processName;    
            }    
        }    
        return null;
    }  
    
    /**
     * Every persisted setting in this class goes through SpHelper under a string key.
     */
    public String getPreference(String key) {
        return SpHelper.getInstance(this).get(key);
    }

    public void putPreference(String key, String value) {
        SpHelper.getInstance(this).put(key, value);
    }
    
    public void removePreferences(String... key) {
    	SpHelper.getInstance(this).remove(key);
    }
    
    public void setImKit(YWIMKit mIMKit) {
		this.imKit = mIMKit;
	}
    
    public void setAppState(LocationInfo state){
		this.appState = state;
    }
    
    /**
     * Stores the login fields with nulls turned into "", then rebuilds the IM kit for the new user
     * id and saves the WebView cookies.
     */
    public void saveUser(LoginInfo mUser) {
		putPreference("user.userId", mUser.getUserId()==null?"":mUser.getUserId());
		putPreference("user.token", mUser.getToken()==null?"":mUser.getToken());
		putPreference("user.UNAME", mUser.getUNAME()==null?"":mUser.getUNAME());
		putPreference("user.s", mUser.getS()==null?"":mUser.getS());
		putPreference("user.UIDB", mUser.getUIDB()==null?"":mUser.getUIDB());
		putPreference("user.hgj", mUser.getHgj()==null?"":mUser.getHgj());
		setImKit(YWAPI.getIMKitInstance(mUser.getUserId(), "YOUR_OPENIM_APP_KEY"));
		WebViewUtils.saveCookies();
	}
    
	/**
	 * Stores the same keys as saveUser plus the rj329jd988h834hf43 value, the IM profile when
	 * present, and a normalised favourite shop id.
	 */
	public void saveSession(UserDetail mUser) {
		putPreference("user.userId", mUser.getUserId()==null?"":mUser.getUserId());
		putPreference("user.token", mUser.getToken()==null?"":mUser.getToken());
		putPreference("user.UNAME", mUser.getUNAME()==null?"":mUser.getUNAME());
		putPreference("user.s", mUser.getS()==null?"":mUser.getS());
		putPreference("user.UIDB", mUser.getUIDB()==null?"":mUser.getUIDB());
		putPreference("user.hgj", mUser.getHgj()==null?"":mUser.getHgj());
		putPreference("user.rj329jd988h834hf43", mUser.getRj329jd988h834hf43()==null?"":mUser.getRj329jd988h834hf43());
		if(mUser.getIMUser()!=null)
			saveImUser(mUser.getIMUser());
		setImKit(YWAPI.getIMKitInstance(mUser.getUserId(), "YOUR_OPENIM_APP_KEY"));
		// A missing, non-numeric or non-positive id is stored as "0". For example, "abc" or "-5"
		// both give "0", while "42" is stored as "42".
		long favShopId = 0;
		try {
			favShopId = Long.parseLong(mUser.getFavShopId());
		} catch (Exception e) {}
		putPreference("user.favShopId", favShopId<=0?"0":String.valueOf(favShopId));
		WebViewUtils.saveCookies();
	}
    
    /**
     * attachBaseContext runs before onCreate, so the patch is loaded before almost any other class
     * of the app is used. Nuwa.init must come before loadPatch.
     */
    @Override
    protected void attachBaseContext(Context base) {
    	super.attachBaseContext(base);
    	Nuwa.init(this);
        loadPatch();
    }
    
    @Override
    public void onCreate() {
    	super.onCreate();

    	//1.非主进程不执行以下代码
    	int pid = android.os.Process.myPid();    
		LogUtils.debug(logTag, "当前进程:"+pid+" "+getProcessName(this));    
		// Any process other than com.brinelia.h stops here, so none of the setup below, including
		// assigning instance, happens there.
		if (!getProcessName(this).equals("com.brinelia.h")){    //判断是否为主进程
			LogUtils.debug(logTag, "非主进程下列方法");
			return;
		}
    	
    	//2.推送
    	initPush();
    	
    	//3.私有数据
        instance = this;
        LocationState state = LocationState.getInstance();
        try {
        	PackageManager mPackageManager = getPackageManager();
        	PackageInfo info = mPackageManager.getPackageInfo(getPackageName(), 0);
        	// Stores the installed versionCode, or 1 when the package lookup fails.
        	state.setMode(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			state.setMode(1);
		}
		
		initDisplay();
		collectDeviceInfo();
		initHttp();
		initReserved();
		CrashHandler.getInstance().init(this);
		initSkin();
		initLocation();
		
		//4.第三方SDK
		initShareSdks();//微信、QQ 分享
		initImSdk();//openim
    }
    
    @Override
	public void onLowMemory() {
		super.onLowMemory();
		LogUtils.debug(logTag, "内存不足");
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		LogUtils.debug(logTag, "onTrimMemory "+level);
		LogUtils.debug(logTag, "onTrimMemory "+LogUtils.getMemoryTrimMessage(level));
	}
	
	/**
	 * Builds a WebView-style cookie string from stored user fields. For example, with s=x and the
	 * other values empty it begins "s=x;Path=/;UIDB=;Path=/;". The rj329jd988h834hf43 value is
	 * only stored by saveSession.
	 */
	public String buildCookieString(){
		StringBuffer tempCookie = new StringBuffer();
        tempCookie.append("s").append("=").append(getPreference("user.s")).append(";Path=/;");
        tempCookie.append("UIDB").append("=").append(getPreference("user.UIDB")).append(";Path=/;");
        tempCookie.append("UNAME").append("=").append(getPreference("user.UNAME")).append(";Path=/;");
        tempCookie.append("rj329jd988h834hf43").append("=").append(getPreference("user.rj329jd988h834hf43")).append(";Path=/;");
        tempCookie.append("hgj").append("=").append(getPreference("user.hgj")).append(";Path=/;");
        
		return tempCookie.toString();
	}
	
	/**
	 * 检查是否连接网络
	 * @return true 有网络  false 无网络
	 */
	public boolean isNetworkAvailable() {
		
		// Returns false when there is no active network; otherwise reports whether the active
		// network is available.
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		if (info != null)
			return info.isAvailable();
		else
			return false;
	}
	
	public StringHistoryStack getSharedCache(){
		if(sharedCache==null)
			sharedCache = new StringHistoryStack();
		
		return sharedCache;
	}
	
	public void setCookies(String cookies) {
		putPreference("hgj_cookies", cookies);
	}
	
	public String getCookies() {
		return getPreference("hgj_cookies");
	}
	/**
	 * Any value other than "true" or "false" is stored as "false", so "yes" becomes "false"; a
	 * null argument throws on equals.
	 */
	public void setNeedOpenAd(String needOpenAd) {
		putPreference("isNeedOpenAd", needOpenAd.equals("false") || needOpenAd.equals("true") ?needOpenAd :"false");
	}
	
	public void setHasStore(String hasStore) {
		putPreference("hasStore", hasStore.equals("false") || hasStore.equals("true") ?hasStore :"false");
	}
	
	public YWIMKit getImKit() {
		return imKit;
	}
	
	public void setIgnoreVersion(String IgnoreVersion) {
		putPreference("user.IgnoreVersion", IgnoreVersion);
	}
	
	public String getIgnoreVersion() {
		return getPreference("user.IgnoreVersion");
	}
	
	/**
	 * Lazily creates a CacheClearManager behind the CacheClearRegistry interface on first call.
	 */
	public CacheClearRegistry getDataCache() {
		if(dataCache==null)
			dataCache = new CacheClearManager();
		
		return dataCache;
	}
	
	public void setReLoginForHomeDyr(String reLoginForHomeDyr) {
		putPreference("isReLoginForHomeDyr", reLoginForHomeDyr.equals("false") || reLoginForHomeDyr.equals("true") ?reLoginForHomeDyr :"false");
	}
	
	public void setDebugModeConfigUrl(String debugModeConfigUrl) {
		putPreference("debugModeConfigUrl", debugModeConfigUrl);
	}
	
	/**
	 * getRequestCache and getRequestCacheAlt each keep their own CartListenerManager, so listeners
	 * registered on one are not seen by the other.
	 */
	public CartListenerManager getRequestCache(){
		if(sessionHelper==null){
			sessionHelper = new CartListenerManager();
		}
		return sessionHelper;
	}
	
	public void setLongitude(String longitude) {
		putPreference("longitude", longitude);
	}
	
	public CartListenerManager getRequestCacheAlt(){
		if(sessionHelperAlt==null){
			sessionHelperAlt = new CartListenerManager();
		}
		return sessionHelperAlt;
	}
	
	public void setLocationDesc(String locationDesc) {
		putPreference("locationDesc", locationDesc);
	}
	
	public AlertListenerManager getUiHelper() {
		if(uiHelper==null)
			uiHelper = new AlertListenerManager();
		
		return uiHelper;
	}
	
	public void setLatitude(String latitude) {
		putPreference("latitude", latitude);
	}
	
	/**
	 * Removing token and userId is what makes isLoggedIn return false afterwards. The shop names
	 * and store flag are then reset, and syncCookies runs last to empty the saved, HTTP and
	 * WebView cookies.
	 */
	public void clearUserData(){
        removePreferences("user.userId");
        removePreferences("user.token");
        removePreferences("user.s");
        removePreferences("user.UIDB");
        removePreferences("user.rj329jd988h834hf43");
        removePreferences("user.hgj");
        removePreferences("user.favShopId");
        setFavShopName("");
        setTempFavShopName("");
        setHasStore("false");
        syncCookies();
	}
	
	/**
	 * Lazily creates and registers the WeChat API if initShareSdks has not run, for example in a
	 * process that skipped onCreate.
	 */
	public  IWXAPI getWxApi(){
		if(wxApi==null){
			wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
			wxApi.registerApp("YOUR_WECHAT_APP_ID");
		}
		return wxApi;
	}
	public void setSkinVersion(String skinVersion) {
		putPreference("skin_version", skinVersion);
	}
	
	/**
	 * Falls back to creating the QQ instance on demand; it passes getInstance(), which is null
	 * outside the main process.
	 */
	public Tencent getTencentApi(){
		if(tencentApi==null){
			tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", Hgj.getInstance());
		}
		return tencentApi;
	}
	
	public void setSkinVersionStart(String skinVersionStart) {
		putPreference("skin_version_start", skinVersionStart);
	}
	
	public void setCookiesReset(String isCookiesReset) {
		putPreference("isCookiesReset", isCookiesReset.equals("false") || isCookiesReset.equals("true") ?isCookiesReset :"false");
	}
	
	/**
	 * Tries sources in order: its own cached key, the "UUID" preferences of the
	 * com.brinelia.storerebate package, the APP_UNIQUEID_NEW key, and finally a value derived from
	 * the Android ID.
	 */
	public String getUniqueId() {
		String uuID = getPreference("APP_SHARE_UNIQUEID_HUIGUJIA_APP");
		if (TextUtils.isEmpty(uuID)){
			try {
				Context c = createPackageContext("com.brinelia.storerebate",Context.CONTEXT_IGNORE_SECURITY);
				SharedPreferences mSharedPreferences = c.getSharedPreferences("UUID",Context.MODE_PRIVATE);
				uuID = mSharedPreferences.getString("UUID", "");
				// The value read from the other package is cached under the own key even when it
				// is empty; the later checks then continue the search.
				putPreference("APP_SHARE_UNIQUEID_HUIGUJIA_APP", uuID);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (TextUtils.isEmpty(uuID)){
			uuID = getPreference("APP_UNIQUEID_NEW");
		}
		
		if(StringUtils.isEmpty(uuID)){
			String androidID = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			if(!TextUtils.isEmpty(androidID)){
				// This one Android ID value gets a random UUID instead of one derived from the ID.
				if(androidID.equals("9774d56d682e549c")){
					uuID = UUID.randomUUID().toString();
				}else{
					try {
						// nameUUIDFromBytes is deterministic, so the same Android ID always yields
						// the same UUID even after the preferences are cleared.
						uuID = UUID.nameUUIDFromBytes(androidID.getBytes( "utf8" ) ).toString();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						uuID = UUID.randomUUID().toString();
					}
				}
			}else{
				uuID = UUID.randomUUID().toString();
			}
			
			// Saves the new id under APP_UNIQUEID_NEW and in this app's own "UUID" preferences
			// file under the same file and key names the lookup above reads from.
			putPreference("APP_UNIQUEID_NEW", uuID);
			SharedPreferences mSharedPreferences = getSharedPreferences("UUID",Context.MODE_PRIVATE);
			SharedPreferences.Editor mEditor = mSharedPreferences.edit();
			mEditor.putString("UUID", uuID);
			mEditor.commit();
		}
		
		return uuID;
	}
	
	public void setSkinVersionEnd(String skinVersionEnd) {
		putPreference("skin_version_end", skinVersionEnd);
	}
	
	public String isReLoginForHomeDyr(){
		String isReLoginForHomeDyr = "false";
		try {
			isReLoginForHomeDyr = getPreference("isReLoginForHomeDyr");
		} catch (Exception e) {
		}
		
		return isReLoginForHomeDyr;
	}
	/**
	 * Never returns null: on lookup failure it returns an empty PackageInfo whose versionName is
	 * null.
	 */
	public PackageInfo getPackageInfo2(){
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}

		if (info == null) {
			info = new PackageInfo();
		}
		
		return info;
	}
	public void setPatchVersionName(String patchVersionName) {
		// Patch keys are prefixed with versionName, so values stored for one app version are not
		// found after an upgrade. With versionName null the concatenation gives
		// "nullpatch_version_name".
		putPreference(getPackageInfo2().versionName+"patch_version_name", patchVersionName);
	}
	public void setPatchVersion(String patchVersion) {
		putPreference(getPackageInfo2().versionName+"patch_version", patchVersion);
	}
	/**
	 * Logged in means both the token and the user id read from preferences are non-empty.
	 */
	public boolean isLoggedIn() {
		userInfo = getUserInfo();
		if(userInfo==null||StringUtils.isEmpty(userInfo.getToken())||StringUtils.isEmpty(userInfo.getUserId())){
			return false;
		}
		
		return true;
	}
	/**
	 * Rebuilds the IM profile from the keys written by saveImUser, giving empty strings where null
	 * fields were saved.
	 */
	public UserProfile getImUser(){
		UserProfile profile = new UserProfile();
		profile.setAvatar(getPreference("im_user.avatar"));
		profile.setAvatarCDNDomain(getPreference("im_user.avatarCDNDomain"));
		profile.setPassword(getPreference("im_user.password"));
		profile.setNickname(getPreference("im_user.nickname"));
		profile.setUid(getPreference("im_user.uid"));
		return profile;
	}
	public String isLogoutReopenHome() {
		String isLogoutReopenHome = "false";
		try {
			isLogoutReopenHome = getPreference("isLogoutReopenHome");
		} catch (Exception e) {
		}
		
		return isLogoutReopenHome;
	}
	public void setLogoutReopenHome(String isLogoutReopenHome) {
		putPreference("isLogoutReopenHome", isLogoutReopenHome.equals("false") || isLogoutReopenHome.equals("true") ?isLogoutReopenHome :"false");
	}
	/**
	 * Returns a new UserSession on each call, filled from the user.* keys. The s, UIDB and UNAME
	 * values are read here, but the rj329jd988h834hf43 and hgj values are not.
	 */
	public UserSession getUserInfo(){
		UserSession user = new UserSession();
		
		user.setUserId(getPreference("user.userId"));
		user.setToken(getPreference("user.token"));
		user.setS(getPreference("user.s"));
		user.setUIDB(getPreference("user.UIDB"));
		user.setUNAME(getPreference("user.UNAME"));
		user.setFavShopId(getPreference("user.favShopId"));
		
		return user;
	}
	
	public void setNativeShow(String nativeShow) {
		putPreference("native_show", nativeShow.equals("false") || nativeShow.equals("true") ?nativeShow :"false");
	}
	
	public  void setFavShopName(String favShopName){
        putPreference("favShopName", StringUtils.isEmpty(favShopName) ?"" :favShopName);
	}
	
	/**
	 * An empty stored URL, or a failed read, falls back to the built-in config address.
	 */
	public String getDebugModeConfigUrl(){
		String debugModeConfigUrl = "http://cdn.example/web/g/config/address.json";
		try {
			debugModeConfigUrl = getPreference("debugModeConfigUrl");
		} catch (Exception e) {
		}
		
		return StringUtils.isEmpty(debugModeConfigUrl) ? "http://cdn.example/web/g/config/address.json" : debugModeConfigUrl;
	}
	
	public void setTempFavShopName(String temporaryFavShopName){
        putPreference("tempFavShopName", StringUtils.isEmpty(temporaryFavShopName) ?"" :temporaryFavShopName);
	}
	
	public String isLoginHadExit(){
		String isLoginHadExit = "false";
		try {
			isLoginHadExit = getPreference("loginHadExit");
		} catch (Exception e) {
		}
		
		return isLoginHadExit;
	}
	
    public String isCookiesReset() {
    	String isCookiesReset = "false";
		try {
			isCookiesReset = getPreference("isCookiesReset");
		} catch (Exception e) {
		}
		
		return isCookiesReset;
	}
	
	/**
	 * Reads the patch version stored for the current versionName; loadPatch requires this and
	 * getPatchVersionName to both be non-empty.
	 */
	public String getPatchVersion() {
		String patchVersion = "";
		try {
			patchVersion = getPreference(getPackageInfo2().versionName+"patch_version");
		} catch (Exception e) {
		}

		return patchVersion;
	}
	public String getPatchVersionName() {
		String patchVersion = "";
		try {
			patchVersion = getPreference(getPackageInfo2().versionName+"patch_version_name");
		} catch (Exception e) {
		}

		return patchVersion;
	}
}
