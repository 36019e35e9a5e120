/*
 * Launch screen that starts background services and routes to a destination screen. onCreate sets
 * the analytics channel and starts the auto-login, ad-update and config services. init then posts
 * one message to mHandler: guide on the first start of this version name, otherwise the ad screen
 * if the ad flag is set, otherwise home. Each go method starts its target, finishes this activity
 * and applies a fade transition.
 */
package com.brinelia.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.bean.UserSession;
import com.brinelia.service.AdUpdateService;
import com.brinelia.service.AutoLoginService;
import com.brinelia.service.ConfigService;
import com.brinelia.utils.StringUtils;

public class SplashActivity extends BaseActivity {

	/**
	 * Message codes posted to mHandler. They differ from one another so each route can be told
	 * apart.
	 */
	private static final int GO_HOME = 1003;
	private static final int GO_GUIDE = 1001;
	private static final int GO_AD = 1000;
	private static final int GO_UPDATE = 1002;

	/**
	 * A zero delay still posts the message, so routing runs after onCreate returns rather than
	 * inside it.
	 */
	private static final long SPLASH_DELAY_MILLIS = 0;
	private static final long SPLASH_DELAY_MILLIS_TO_AD = 0;

	boolean isFirstIn = false;
	private Context mContext;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new SplashHandler(this);

	private String adImageUrl;

	private ImageView welcome_img;
	
	private String adImageLink;

	private void init() {
		PackageInfo info = Hgj.getInstance().getPackageInfo2();
		// The key includes versionName, for example isFirstIn2.1, so each new version name counts
		// as a first start. The value defaults to true until something stores false.
		isFirstIn = sharedPreferences.getBoolean("isFirstIn" + info.versionName, true);
		if (!isFirstIn) {
			if (checkHaveAd()) {
				mHandler.sendEmptyMessageDelayed(GO_AD, SPLASH_DELAY_MILLIS_TO_AD);
			} else {
				mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
			}

		} else {
			mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
		}
	}

	private boolean checkHaveAd() {
		String isNeedOpenAd = Hgj.getInstance().isNeedOpenAd();
		// parseBoolean gives true only for "true" in any letter case. null or any other text means
		// no ad.
		boolean needOpenAd = Boolean.parseBoolean(isNeedOpenAd);
		return needOpenAd;
	}

	final void goHome() {
		Intent intent = new Intent(SplashActivity.this, NewMainActivity.class);
		startActivity(intent);
		SplashActivity.this.finish();
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}
	
	final void goAd() {
		Intent intent = new Intent(SplashActivity.this, AdActivity.class);
		startActivity(intent);
		SplashActivity.this.finish();
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	final void goHomeToStore(){
		Intent intent = new Intent(SplashActivity.this, ConvenienceStoreActivity.class);
    	// getFavShopId must hold a decimal long, or Long.parseLong throws.
    	intent.putExtra("cartShopId", Long.parseLong(Hgj.getInstance().getUserInfo().getFavShopId()));
		startActivity(intent);
		SplashActivity.this.finish();
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	final void goGuide() {
		Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
		startActivity(intent);
		SplashActivity.this.finish();
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.activity_splash);
		mContext = this;
		TAG = "SplashActivity";
		
		String channel = Hgj.getChannelName(this);
		
		com.umeng.analytics.AnalyticsConfig.setChannel(channel);
		
		initAutoLoginService();
		initAdService();
		initConfigService();
		init();
	}
	
	private void initAutoLoginService() {
		UserSession userSession = Hgj.getInstance().getUserInfo();
		if (userSession == null) {
			return;
		}
		
		String token = userSession.getToken();
		String userId = userSession.getUserId();
		String mink = userSession.getUNAME();
		String sek = userSession.getUIDB();
		String secrt_id = userSession.getS();
		
		// Auto-login starts only when a session exists and its token, user id and three other
		// stored fields are all non-empty.
		if (!StringUtils.isEmpty(token) && !StringUtils.isEmpty(userId) && !StringUtils.isEmpty(mink) && !StringUtils.isEmpty(sek) && !StringUtils.isEmpty(secrt_id)) {
			Intent intent = new Intent(this, AutoLoginService.class);
			startService(intent);
		}
	}
	
	private void initAdService() {
		Intent intent = new Intent(this, AdUpdateService.class);
		startService(intent);
	}
	
	private void initConfigService() {
		Intent intent = new Intent(this, ConfigService.class);
		startService(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Swallows the first back press so the launch screen cannot be left before routing
		// happens. Repeated key events go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
