/*
 * Runs the app's main screen: six bottom tab buttons, a shared header, and one content container
 * in which each tab's fragment is created on first use and afterwards only hidden or shown. Launch
 * and new intents carry a deep-link url parameter, push extras, a url extra or a newAction prefix,
 * and each is routed either to a tab or to another activity. setMainTap is the central switch: it
 * sends logged-out users to login for tabs 3 and 4, and onActivityResult resumes that choice.
 * Otherwise it calls showFragment, selectTopAndFoot and checkTopAndHeader in that order. Fragments
 * receive new URLs as what=1 messages on their changeContentHandler. Static view fields let the
 * static helpers set header visibility and bottom margin from a NavLink looked up by URL.
 */
package com.brinelia.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.bean.NavLink;
import com.brinelia.app.fragment.CartFragment;
import com.brinelia.app.fragment.HYDFragment;
import com.brinelia.app.fragment.HomeFragment;
import com.brinelia.app.fragment.HuichiFragment;
import com.brinelia.app.fragment.MineFragment;
import com.brinelia.app.fragment.TemaiFragment;
import com.brinelia.h.handler.LocationHandler;
import com.brinelia.app.location.LocationCallback;
import com.brinelia.h.model.GoHomeEvent;
import com.brinelia.app.model.ItemLink;
import com.brinelia.app.model.LinkPosition;
import com.brinelia.app.model.PageLink;
import com.brinelia.app.model.SectionLink;
import com.brinelia.app.model.TabLink;
import com.brinelia.h.net.HttpClient;
import com.brinelia.service.UpdatePatchService;
import com.brinelia.service.UpdateService;
import com.brinelia.service.UpdateSkinService;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.app.weight.ShareDialog;

// ////////////
// 主程序入口
// ////////////
public class MainActivity extends BaseSkinActivity implements View.OnClickListener {
	public Handler selectHandler = new MainActivityTabHandler(this);
	private Context mContext;
	/**
	 * One fragment per tab, each null until showFragment first adds it. After a state restore,
	 * onCreate refills these from the fragment manager so that hideFragments can still hide the
	 * restored instances and showFragment reuses them instead of adding duplicates.
	 */
	private HomeFragment homeFragment;
	private HuichiFragment huichiFragment;
	private TemaiFragment temaiFragment;
	private HYDFragment hydFragment;
	private CartFragment cartFragment;
	private MineFragment mineFragment;
	/**
	 * Static so the static checkTitleHeader and checkTopAndHeader helpers can reach them.
	 * onDestroy clears them only when they belong to the instance being destroyed.
	 */
	public static LinearLayout header_view;
	public static LinearLayout content_fragment;
	public static ImageView nav_app_icon;
	public static RelativeLayout homeHeader;
	private LinearLayout nav_market_title_layout;
	private TextView nav_market_title;
	private ImageView nav_market_title_arrow;

	private TextView nav_title;
	private ImageView navBack;
	private ImageView navSetting;
	private ImageView navShare;
	private ImageView scanTwoDC;
	private ImageView myCart;
	private Button navTitleImage;// 搜索跳转
	private TextView right_edit;
	private ShareDialog shareDialog;

	public static final int HANDLE_TO_SHARE = 23;
	public static final int HANDLE_SHARE_WEIGHT = 22;

	private TextView view_foot_line;
	/**
	 * Set by initData only when the url extra, with its query removed, equals the HOME address or
	 * the host URL; otherwise it stays empty. onCreate passes it to the first showFragment call.
	 */
	private String reloadUrl = "";
	/**
	 * Taken from the launching intent and consumed by initAdRedirect on resume, which clears it
	 * when it opens the ad page, so that page opens once.
	 */
	private boolean isRedirct = false;
	private String adImageLink="";
	public static final int REQUEST_CAPTURE = 224;// 二维码
	private static final int REQUEST_LOGIN = 112;// 访问登入界面(我的)
	private static final int REQUEST_CART = 120;// 访问登入界面(购物车)
	private static final int REQUEST_HYD = 121;
	private static final int REQUEST_MAIN_SHARE_SHOW = 229;// 开启分享
	private static final int REQUEST_MAIN_SHARE_HIDE = 230;// 关闭分享
	/**
	 * Indexed like the tab positions: 0 home, 1 temai, 2 huichi, 3 cart/category, 4 mine, 5 hyd.
	 * onKeyDown, onRestart and onResume read which button is selected to learn the current tab.
	 */
	Button[] mTabs;// 每个按钮都有选中和未选中的状态
	/**
	 * Sent as the placeHolder extra whenever the search page is opened from the header.
	 */
	public static String placeHolder;

	/**
	 * Checked in onRestart: when it is set, the user is logged in and home is selected, the mine
	 * tab opens once and the flag resets.
	 */
	public static boolean needToMine = false;
	/**
	 * Counts back presses on home for the double-press exit. selectTopAndFoot resets it whenever a
	 * tab other than home is selected.
	 */
	private int backClickTimes = 0;

	public static boolean isFirstInit = true;
	public static final int REQUEST_CONVENIENCE_STORE = 0x7a;
	private static final int HANDLER_VIEW_BAR_TYPE = 0x14e;

	/**
	 * 0 hides the header and 1 shows it; any other value leaves it unchanged. Returns quietly
	 * while header_view is null, for example before init runs or after onDestroy clears it.
	 */
	public static void checkTitleHeader(int isHideTop) {
		if (header_view == null) {
			return;
		}
		switch (isHideTop) {
			case 0:
				header_view.setVisibility(View.GONE);
				break;
			case 1:
				header_view.setVisibility(View.VISIBLE);

		}
	}

    /**
     * Converts dp margins to pixels with FileUtils.dp2px and skips the conversion for zero. For
     * example (0, 45) gives a match-parent LinearLayout param with only a 45dp bottom margin, the
     * margin applied when a NavLink shows the bottom bar.
     */
    public static ViewGroup.LayoutParams getLayoutParams(int topPadding, int bottomPadding) {
        int top = 0;
        int bottom = 0;
        if (topPadding != 0) {
            top = FileUtils.dp2px(Hgj.getInstance(), topPadding);
        }
        if (bottomPadding != 0) {
            bottom = FileUtils.dp2px(Hgj.getInstance(), bottomPadding);
        }
        LinearLayout.LayoutParams params = new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, top, 0, bottom);
        return params;
    }

	/**
	 * Maps a tab index to its address key and looks up the NavLink registered for that URL. It
	 * then posts an event on the default EventBus whose type depends on the index: PageLink for 0,
	 * 5 and unknown indexes (the unknown case is given index 0), TabLink for 1, SectionLink for 2,
	 * LinkPosition for 3 and ItemLink for 4. Without a mapped NavLink nothing happens. The event
	 * is posted even when the container is null; only the margin step is skipped.
	 */
	public static void checkTopAndHeader(int tapPosition) {
		String url = null;
		switch (tapPosition) {
			case 0:
				url = AddressManager.resolveUrl("HOME");
				break;
			case 1:
				url = AddressManager.resolveUrl("TEMAI");
				break;
			case 2:
				url = AddressManager.resolveUrl("YUSHOU");
				break;
			case 3:
				url = AddressManager.resolveUrl("CART");
				break;
			case 4:
				url = AddressManager.resolveUrl("MINE");
				break;
			case 5:
				url = AddressManager.resolveUrl("HUIYIDING");
				break;
			default:
				url = AddressManager.resolveUrl("HOME");
				break;
		}
		NavLink navLink = (NavLink) AddressManager.getUrlMap().get(url);
		if (navLink != null) {
			Object obj = null;
			switch (tapPosition) {
				case 0:
					obj = new PageLink(tapPosition, navLink);
					break;
				case 1:
					obj = new TabLink(tapPosition, navLink);
					break;
				case 2:
					obj = new SectionLink(tapPosition, navLink);
					break;
				case 3:
					obj = new LinkPosition(tapPosition, navLink);
					break;
				case 4:
					obj = new ItemLink(tapPosition, navLink);
					break;
				case 5:
					url = AddressManager.resolveUrl("HUIYIDING");
					obj = new PageLink(tapPosition, navLink);
					break;
				default:
					url = AddressManager.resolveUrl("HOME");
					obj = new PageLink(0, navLink);
					break;
			}
			EventBus.getDefault().post(obj);
			if (content_fragment == null) {
				return;
			}
			// The bottom margin is 45dp when the NavLink shows the bottom bar and 0 otherwise.
			if (navLink.isShowBottom()) {
				content_fragment.setLayoutParams(getLayoutParams(0, 45));
			} else {
				content_fragment.setLayoutParams(getLayoutParams(0, 0));
			}
        }
	}

	/**
	 * Strips the query and then the fragment before the lookup, so "/p?a=1#x" becomes "/p". Only
	 * an index above 0 counts, so a string that begins with ? or # is looked up whole. On a match,
	 * isHideTop hides or shows the header and isShowBottom sets the bottom margin; an unmatched
	 * URL leaves the layout as it is.
	 */
	public static void checkTopAndHeader(String url1) {
		if (content_fragment == null) {
			return;
		}
		String url = "";
		if (url1.indexOf("?") > 0) {
			url = url1.substring(0, url1.indexOf("?"));
		} else {

			url = url1;
		}
		if (url.indexOf("#") > 0) {
			url = url.substring(0, url.indexOf("#"));
		}

		if (AddressManager.getUrlMap().get(url) != null) {
			NavLink navLink = (NavLink) AddressManager.getUrlMap().get(url);
			if (navLink.isHideTop()) {
				checkTitleHeader(0);
			} else {
				checkTitleHeader(1);
			}
			if (navLink.isShowBottom()) {
				content_fragment.setLayoutParams(getLayoutParams(0, 45));
			} else {
				content_fragment.setLayoutParams(getLayoutParams(0, 0));
			}
		}

	}

	/**
	 * Must run before the static helpers can change anything; until then they return early on
	 * null.
	 */
	private void init() {
		header_view = (LinearLayout) findViewById(R.id.header_view);
		content_fragment = (LinearLayout) findViewById(R.id.content_fragment);
	}

	/**
	 * Order matters. initData reads the intent and may already start another activity or call
	 * finish, while the rest of onCreate still runs. Restored fragments are matched by type before
	 * showFragment, so existing instances are reused. The view lookups come before showFragment(0,
	 * reloadUrl, false), which opens home with any home URL that initData captured.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		TAG = "MainActivity";
		initData();
		Hgj.getInstance().setNativeShow("false");
		if (null != savedInstanceState) {
			for (Fragment fragment : getSupportFragmentManager().getFragments()) {
				if (fragment instanceof HomeFragment) {
					homeFragment = (HomeFragment) fragment;
				} else if (fragment instanceof TemaiFragment) {
					temaiFragment = (TemaiFragment) fragment;
				} else if (fragment instanceof HuichiFragment) {
					huichiFragment = (HuichiFragment) fragment;
				} else if (fragment instanceof CartFragment) {
					cartFragment = (CartFragment) fragment;
				} else if (fragment instanceof MineFragment) {
					mineFragment = (MineFragment) fragment;
				} else if (fragment instanceof HYDFragment) {
					hydFragment = (HYDFragment) fragment;
				}
			}
		}
		mContext = this;
		init();
		initHeader();
		initFootBarView();
		// 第一次加载home主界面
		showFragment(0, reloadUrl, false);
		getPush();
		initUploadService();
		initSkinService();
		initPatchService();
		initSearchHolder();
		initLocation();
	}

	/**
	 * 初始化定位
	 */
	private void initLocation() {
		LocationCallback.pendingHandler =new LocationHandler();
		Hgj.getInstance().locationClient.startLocation();
	}

	private void initPatchService(){
		// The patch service is not started in debug builds.
		if (AddressManager.isDebugBuild()) {
			return;
		}
		startService(new Intent(this, UpdatePatchService.class));
	}

	/**
	 * 获取搜索框的提示配置
	 */
	private void initSearchHolder() {
		// Requests the SEARCHCONFIG address asynchronously; the response goes to a handler
		// constructed with this activity.
		HttpClient.get(AddressManager.resolveUrl("SEARCHCONFIG"), new MainPlaceholderResponseHandler(this));
	}

	/**
	 * 启动上传服务
	 */
	private void initUploadService() {
		Intent intent = new Intent();
		intent.setClass(this, UpdateService.class);
		startService(intent);
	}

	private void initSkinService() {
		Intent intent = new Intent();
		intent.setClass(this, UpdateSkinService.class);
		startService(intent);
	}


	/**
	 * Wires each clickable header view to onClick. nav_title, homeHeader and the market title text
	 * and arrow are only looked up.
	 */
	private void initHeader() {
		myCart = (ImageView) findViewById(R.id.my_cart);
		myCart.setOnClickListener(this);
		navBack = (ImageView) findViewById(R.id.button_back);
		navBack.setOnClickListener(this);
		navShare = (ImageView) findViewById(R.id.button_share);
		navShare.setOnClickListener(this);
		scanTwoDC = (ImageView) findViewById(R.id.scanTwoDC);
		scanTwoDC.setOnClickListener(this);
		navSetting = (ImageView) findViewById(R.id.button_setting);
		navSetting.setOnClickListener(this);
		navTitleImage = (Button) findViewById(R.id.button_nav_image);
		navTitleImage.setOnClickListener(this);
		nav_app_icon = (ImageView) findViewById(R.id.nav_app_icon);
		nav_app_icon.setOnClickListener(this);
		nav_market_title_layout = (LinearLayout) findViewById(R.id.nav_market_title_layout);
		nav_market_title_layout.setOnClickListener(this);
		view_foot_line = (TextView) findViewById(R.id.view_foot_line);
		right_edit = (TextView) findViewById(R.id.right_edit);
		right_edit.setOnClickListener(this);

		nav_title = (TextView) findViewById(R.id.nav_title);
		homeHeader = (RelativeLayout) findViewById(R.id.view_home_header);
		nav_market_title_layout = (LinearLayout) findViewById(R.id.nav_market_title_layout);
		nav_market_title = (TextView) findViewById(R.id.nav_market_title);
		nav_market_title_arrow = (ImageView) findViewById(R.id.nav_market_title_arrow);
	}

	private void initFootBarView() {
		// Six buttons indexed like the tab positions. Home starts selected, and onKeyDown and
		// onResume rely on that before any setMainTap call.
		mTabs = new Button[6];
		mTabs[0] = (Button) findViewById(R.id.main_button_home);
		mTabs[1] = (Button) findViewById(R.id.main_button_temai);
		mTabs[2] = (Button) findViewById(R.id.main_button_huichi);
		mTabs[3] = (Button) findViewById(R.id.main_button_goods_category);
		mTabs[4] = (Button) findViewById(R.id.main_button_mine);
		mTabs[5] = (Button) findViewById(R.id.btn_main_hyd);
		mTabs[0].setSelected(true);
	}

	/**
	 * 获取推送消息中的URL，传入WebDetail
	 */
	private void getPush() {
		// Runs from onCreate and again from each onNewIntent. Only when isPushAction is true and
		// the url extra is not empty does it open that URL in WebDetailActivity.
		if (null == getIntent()) {
			return;
		}
		Boolean isPushAction = getIntent().getBooleanExtra("isPushAction", false);
		if (isPushAction) {
			String url = getIntent().getStringExtra("url");
			String message = getIntent().getStringExtra("message");

			if (!StringUtils.isEmpty(url)) {
				Intent intent = new Intent(this, WebDetailActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("original_url", WebViewUtils.getCurrentUrl((WebView) null));
				startActivitys(intent);
			}
		}
	}

	/**
	 * 启动页广告跳转
	 */
	private void initAdRedirect() {
		// Called from every onResume; clearing isRedirct before starting the page keeps a later
		// resume from reopening it.
		if (isRedirct && !StringUtils.isEmpty(adImageLink)) {
			isRedirct = false;
			Intent intent = new Intent(this, WebDetailActivity.class);
			intent.putExtra("url", adImageLink);
			intent.putExtra("original_url", WebViewUtils.getCurrentUrl((WebView) null));
			startActivitys(intent);
		}
	}

	private void initData() {
		// Reads three things from the launching intent: the ad redirect flag together with the
		// stored adImageLink preference, an ACTION_VIEW deep link whose url query parameter opens
		// WebDetailActivity, and the url extra.
		isRedirct = getIntent().getBooleanExtra("isRedirct", false);
		adImageLink = Hgj.getInstance().getPreference("adImageLink");
		final Intent intent = getIntent();
		if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
			Uri uri = intent.getData();
			if (uri != null) {
				String url = uri.getQueryParameter("url");
				if (!StringUtils.isEmpty(url)) {
					Intent intent1 = new Intent(this, WebDetailActivity.class);
					intent1.putExtra("url", url);
					intent1.putExtra("original_url", WebViewUtils.getCurrentUrl((WebView) null));
					startActivitys(intent1);
				}

			}

		}

		// Any exception here is swallowed, for example no extras, a missing url extra or a
		// malformed newAction value. reloadUrl then stays empty and home opens at its default
		// page.
		try {
			Bundle bundle = getIntent().getExtras();
			String reloadUrl = bundle.getString("url");
			// A value such as "newAction:42" splits on ':' to shopId 42. ConvenienceStoreActivity
			// opens with that cartShopId and this activity finishes.
			if (reloadUrl.startsWith("newAction")) {
				String[] urls = reloadUrl.split(":");
				long shopId = Long.parseLong(urls[1]);
				Intent intent1 = new Intent(this, ConvenienceStoreActivity.class);
				intent1.putExtra("cartShopId", shopId);
				startActivitys(intent1);// 跳转到便利店
				finish();
			} else {
				String url = "";
				if (reloadUrl.indexOf("?") > 0) {
					url = reloadUrl.substring(0, reloadUrl.indexOf("?"));
				} else {
					url = reloadUrl;
				}
				if (url.equals(AddressManager.resolveUrl("HOME")) || url.equals(AddressManager.getAddressConfig().getHost_url())) {
					this.reloadUrl = reloadUrl;
				}
			}
		} catch (Exception e) {
		}
	}

	private void checkRole() {
		LogUtils.log("hasStore", Hgj.getInstance().hasStore());
	}

	/**
	 * Returns true when the string parses as a long, for example "123". Null, empty, decimal or
	 * out-of-range text makes Long.valueOf throw, and the result is false.
	 */
	private boolean isInviteCode(String code) {
		boolean isNumber = false;
		try {
			Long.valueOf(code);
			isNumber = true;
		} catch (Exception e) {
		}
		return isNumber;
	}

	/**
	 * For the cart, an already added CartFragment gets the given URL as a what=1 message, or the
	 * CART address when the URL is empty, and tab 3 is selected. For mine, the fragment is
	 * reloaded with the MINE address and the url argument is not used. When no matching fragment
	 * exists yet, setMainTap alone creates it. Either way setMainTap still sends a logged-out user
	 * to login.
	 */
	final void redirectToUserPage(boolean toCart, String url) {
		if (toCart) {
			boolean toRedirect = false;
			for (Fragment fragment : getSupportFragmentManager().getFragments()) {
				if
					(fragment instanceof CartFragment) {
					Handler childHandler = ((CartFragment) fragment).changeContentHandler;
					Message msg = new Message();
					if (!StringUtils.isEmpty(url)) {
						msg.obj = url;
					} else {
						msg.obj = AddressManager.resolveUrl("CART");
					}
					msg.what = 1;
					childHandler.sendMessage(msg);

					setMainTap(3, null);
					toRedirect = true;
				}
			}
			if (toRedirect == false) {
				setMainTap(3, null);
			}
		} else {
			boolean toRedirect = false;
			for (Fragment fragment : getSupportFragmentManager().getFragments()) {
				if
					(fragment instanceof MineFragment) {
					Handler childHandler = ((MineFragment) fragment).changeContentHandler;
					Message msg = new Message();
					msg.obj = AddressManager.resolveUrl("MINE");
					msg.what = 1;
					childHandler.sendMessage(msg);

					setMainTap(4, null);
					toRedirect = true;
				}
			}
			if (toRedirect == false) {
				setMainTap(4, null);
			}
		}
	}

	/**
	 * 根据传入的url切换到对应的主界面tab
	 */
	private void intentHandle() {
		// Handles the url extra of an intent delivered to onNewIntent. newAction:<shopId> opens
		// the store and finishes this activity. Otherwise the URL without its query is compared
		// with each tab address, and the full URL, query included, goes to the matching tab. A
		// cart URL goes through redirectToUserPage so that an existing cart fragment reloads; a
		// URL matching no tab is ignored. Without a url extra, home is shown, but the selected
		// buttons and the header are not updated.
		Intent intent = getIntent();
		if (null != intent && null != intent.getExtras() && null != intent.getExtras().getString("url")) {
			String reloadUrl = intent.getExtras().getString("url");
			if (reloadUrl.startsWith("newAction")) {
				String[] urls = reloadUrl.split(":");
				long shopId = Long.parseLong(urls[1]);
				Intent intent1 = new Intent(this, ConvenienceStoreActivity.class);
				intent1.putExtra("cartShopId", shopId);
				startActivitys(intent1);// 跳转到便利店
				finish();
			} else {
				String url = "";
				if (reloadUrl.indexOf("?") > 0) {
					url = reloadUrl.substring(0, reloadUrl.indexOf("?"));
				} else {
					url = reloadUrl;
				}
				if
						(url.equals(AddressManager.resolveUrl("HOME")) || url.equals(AddressManager.getAddressConfig().getHost_url())) {
					// A home URL that contains shopId opens the store instead of the home tab.
					if (checkIsCaptureDyr(reloadUrl)) {
						return;
					}
					setMainTap(0, reloadUrl);
				} else if (url.equals(AddressManager.resolveUrl("TEMAI"))) {// 特卖
					setMainTap(1, reloadUrl);
				} else if (url.equals(AddressManager.resolveUrl("YUSHOU"))) {// 预收
					setMainTap(2, reloadUrl);
				} else if (url.equals(AddressManager.resolveUrl("CART"))) {// 购物车
					redirectToUserPage(true, reloadUrl);
				} else if (url.equals(AddressManager.resolveUrl("MINE")) || url.equals(AddressManager.resolveUrl("MINE_PHP"))) {// 我的
					setMainTap(4, reloadUrl);
				}
			}
		} else {
			showFragment(0, null, false);
		}
	}

	/*
	 * url中带有shopId时跳转到便利店
	 */
	private boolean checkIsCaptureDyr(String reloadUrl) {
		// The contains test matches shopId anywhere in the string, but only the shopId query
		// parameter is parsed. For example "?shopId=7" opens store 7 and finishes this activity.
		// If the parameter is missing or not a number, the parse throws, the error is logged and
		// false is returned, so the caller falls back to the home tab.
		if (reloadUrl.contains("shopId")) {
			try {
				Uri uri = Uri.parse(reloadUrl);
                long shopId = Long.parseLong(uri.getQueryParameter("shopId"));
				Intent intent1 = new Intent(this, ConvenienceStoreActivity.class);
				intent1.putExtra("cartShopId", shopId);
				startActivitys(intent1);// 跳转到便利店
				finish();
			} catch (Exception e) {
				LogUtils.error(TAG, "shopId 读取出错", e);
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Deselects every button and selects the given one only when it is not already selected, which
	 * keeps exactly one tab button selected. The index must be between 0 and 5.
	 */
	final void selectTopAndFoot(int index) {
		// 更新按钮选中状态
		if (!mTabs[index].isSelected()) {
			for (Button mTab : mTabs) {
				mTab.setSelected(false);
			}
			mTabs[index].setSelected(true);
		}
		if (index != 0) {
			backClickTimes = 0;
		}
	}

    /**
     * Tabs 4 (mine) and 3 (cart) need login. A logged-out user is sent to LoginActivity with the
     * URL under REQUEST_LOGIN or REQUEST_CART, and onActivityResult opens that tab on success or
     * home on cancel. In every other case the fragment is shown, the buttons are updated and the
     * NavLink layout for the index is applied.
     */
    final void setMainTap(int index, String url) {
        // 选中相应主界面tab
        if (index == 4 && !Hgj.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("url", url);
            startActivityForResults(intent, REQUEST_LOGIN);
        } else if (index == 3 && !Hgj.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("url", url);
            startActivityForResults(intent, REQUEST_CART);
        } else {
            showFragment(index, url, false);
            selectTopAndFoot(index);
            checkTopAndHeader(index);
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed to the object from getTencentApi before this activity checks its
		// own request codes.
		Hgj.getInstance().getTencentApi().onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_LOGIN) {
			if (resultCode == RESULT_OK) {
				redirectToUserPage(false, null);
			} else {
				setMainTap(0, null);
			}
		}
		if (requestCode == REQUEST_CART) {
			if (resultCode == RESULT_OK) {
				redirectToUserPage(true, null);
			} else {
				setMainTap(0, null);
			}
		}
		// This request comes from the market-title click when the user is logged out; a successful
		// login continues to ChooseMarketActivity.
		if (requestCode == REQUEST_CONVENIENCE_STORE) {
			if (resultCode == RESULT_OK) {
				startActivitys(new Intent(this, ChooseMarketActivity.class));// 跳转到选择主场活动界面
			} else {
				setMainTap(0, null);
			}
		}
	}

	/**
	 * Only the first key-down of a back press is handled; auto-repeat is ignored. On home, the
	 * first press shows a toast and the second exits the app through ActivityStack. On any other
	 * tab, back returns to home. Back is always consumed here, so the default back handling never
	 * finishes this activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (mTabs[0].isSelected()) {
				// 首页连按两次返回键退出
				if (backClickTimes == 0) {
					backClickTimes++;
					showToastDefult("再按一次退出示例商城");
				} else {
					backClickTimes = 0;
					ActivityStack.getInstance().exitApp(Hgj.getInstance());
				}
			} else {
				setMainTap(0, null);
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * needToMine is acted on only when the user is logged in and home is selected. Returning with
	 * home selected also posts GoHomeEvent through checkAlphaWhenGoHome.
	 */
	protected void onRestart() {
		super.onRestart();
		if (Hgj.getInstance().isLoggedIn() && mTabs[0].isSelected() && needToMine) {
			needToMine = false;
			redirectToUserPage(false, null);
		}
		if (mTabs[0].isSelected()) {
			checkAlphaWhenGoHome();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		cn.feng.skin.manager.loader.SkinManager.getInstance().attach(this);
		com.umeng.analytics.MobclickAgent.onResume(this);
		initAdRedirect();
		// Reapplies the selected tab's button state and NavLink layout on each resume, because
		// other screens may have changed the static header and container.
		if (mTabs != null) {
			for (int i = 0; i < mTabs.length; i++) {
				if (mTabs[i].isSelected()) {
					selectTopAndFoot(i);
					checkTopAndHeader(i);
				}
			}
		}
		// The re-login and logout flags are strings parsed as booleans and reset to "false" before
		// home reloads. When both are set, hasReLogin limits the result to a single reload.
		boolean hasReLogin = false;
		if (Boolean.valueOf(Hgj.getInstance().isReLoginForHomeDyr())) {
			Hgj.getInstance().setReLoginForHomeDyr("false");
			hasReLogin = true;
			reloadMain(AddressManager.resolveUrl("HOME"));
		}
		if (Boolean.valueOf(Hgj.getInstance().isLogoutReopenHome())) {
			Hgj.getInstance().setLogoutReopenHome("false");
			if (!hasReLogin) {
				reloadMain(AddressManager.resolveUrl("HOME"));
			}
		}
		// With the goStore extra and a non-empty favourite shop id that is not 0, the store opens
		// and this activity finishes.
		if (getIntent().getBooleanExtra("goStore", false) && !StringUtils.isEmpty(Hgj.getInstance().getUserInfo().getFavShopId())
				&& Long.parseLong(Hgj.getInstance().getUserInfo().getFavShopId()) != 0L) {
			long shopId = Long.parseLong(Hgj.getInstance().getUserInfo().getFavShopId());
			Intent intent = new Intent(this, ConvenienceStoreActivity.class);
			intent.putExtra("cartShopId", shopId);
			startActivitys(intent);// 跳转到便利店
			finish();
		}
	}

	// 按照规则处理重新进入首页的渐变逻辑
	private void checkAlphaWhenGoHome() {
		EventBus.getDefault().post(new GoHomeEvent());
	}

	@Override
    protected void onPause() {
        super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}


	/**
	 * setIntent must come first because intentHandle and getPush read the new intent through
	 * getIntent().
	 */
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		intentHandle();
		getPush();
	}

	/**
	 * Sends a what=1 message with the URL, or the HOME address when the URL is empty, to each
	 * HomeFragment the fragment manager holds. Nothing happens before home has been added.
	 */
	private void reloadMain(String reloadUrl) {
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {

			if (fragment instanceof HomeFragment) {
				Handler childHandler = ((HomeFragment) fragment).changeContentHandler;
				Message msg = new Message();
				if (StringUtils.isEmpty(reloadUrl)) {
					msg.obj = AddressManager.resolveUrl("HOME");
				} else {
					msg.obj = reloadUrl;
				}
				msg.what = 1;
				childHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Handler of the fragment most recently chosen by showFragment. Both the share button in
	 * onClick and the share message in showFragment use it. It stays null until the first
	 * showFragment call.
	 */
	private Handler fragmentHandler = null;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cn.feng.skin.manager.loader.SkinManager.getInstance().detach(this);
		// The static views are cleared only if they were bound by this instance, so a newer
		// MainActivity created before this one is destroyed keeps its references.
		if (header_view != null && header_view.getContext() == this) {
			header_view = null;
			content_fragment = null;
			nav_app_icon = null;
			homeHeader = null;
		}
	}


	/**
	 * Rewrites a share-trigger URL before routing. showShareMenu is checked first: it is replaced
	 * with app_replace and what 227 is queued. Otherwise socialShareTo is replaced the same way
	 * with what 228. For example "x?showShareMenu" becomes "x?app_replace". All existing fragments
	 * are hidden in the same transaction; the target is then added on first use, or shown and sent
	 * what 1 with a non-empty URL.
	 */
	public void showFragment(int index, String reloadUrl, boolean isTemp) {
		boolean isShareAction = false;
		String url = "";
		int messageWhat = -1;
		boolean hasReLogin = false;
		if (!StringUtils.isEmpty(reloadUrl)) {
			if (reloadUrl.contains("showShareMenu") || reloadUrl.contains("socialShareTo")) {
				if (reloadUrl.contains("showShareMenu")) {
					messageWhat = 227;
					url = reloadUrl.replace("showShareMenu", "app_replace");
					isShareAction = true;
				} else if (reloadUrl.contains("socialShareTo")) {
					messageWhat = 228;
					url = reloadUrl.replace("socialShareTo", "app_replace");
					isShareAction = true;
				}
			} else {
				url = reloadUrl;
			}
		}
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// 隐藏所有Fragment
		hideFragments(fragmentTransaction);
		switch (index) {
			case 0:// 首页
				checkAlphaWhenGoHome();
				if (homeFragment == null) {
					homeFragment = new HomeFragment();
					fragmentHandler = homeFragment.changeContentHandler;
					// On first creation the URL reaches home only as the reloadUrl argument, and
					// only when its query-free form is a home address. The other tabs drop the URL
					// when they are first created.
					if (!StringUtils.isEmpty(url)) {
						String url1;
						if (url.indexOf("?") > 0) {
							url1 = url.substring(0, url.indexOf("?"));
						} else {
							url1 = url;
						}
						if (url1.equals(AddressManager.resolveUrl("HOME")) || url1.equals(AddressManager.getAddressConfig().getHost_url())) {
							Bundle bundle = new Bundle();
							bundle.putString("reloadUrl", url);
							homeFragment.setArguments(bundle);
						}
					}
					fragmentTransaction.add(R.id.content_fragment, homeFragment, "home");
				} else {
					fragmentHandler = homeFragment.changeContentHandler;
					if (!StringUtils.isEmpty(url)) {
						HomeFragment.ddys = 0;
						Message msg = new Message();
						msg.obj = url;
						msg.what = 1;
						fragmentHandler.sendMessage(msg);
					}
					fragmentTransaction.show(homeFragment);
					// The same one-reload rule for the re-login and logout flags as in onResume,
					// here reloading the passed URL.
					if (Boolean.valueOf(Hgj.getInstance().isReLoginForHomeDyr())) {
						Hgj.getInstance().setReLoginForHomeDyr("false");
						hasReLogin = true;
						reloadMain(url);
					}
					if (Boolean.valueOf(Hgj.getInstance().isLogoutReopenHome())) {
						Hgj.getInstance().setLogoutReopenHome("false");
						if (!hasReLogin) {
							reloadMain(url);
						}
					}
				}
				break;
			case 1:// 特卖
				if (temaiFragment == null) {
					temaiFragment = new TemaiFragment();
					fragmentHandler = temaiFragment.changeContentHandler;
					fragmentTransaction.add(R.id.content_fragment, temaiFragment, "temai");
				} else {
					fragmentHandler = temaiFragment.changeContentHandler;
					if (!StringUtils.isEmpty(url)) {
						Message msg = new Message();
						msg.obj = url;
						msg.what = 1;
						fragmentHandler.sendMessage(msg);
					}
					fragmentTransaction.show(temaiFragment);
				}
				break;
			case 2:// 慧吃
				if (huichiFragment == null) {
					huichiFragment = new HuichiFragment();
					fragmentHandler = huichiFragment.changeContentHandler;
					fragmentTransaction.add(R.id.content_fragment, huichiFragment, "huichi");
				} else {
					fragmentHandler = huichiFragment.changeContentHandler;
					if (!StringUtils.isEmpty(url)) {
						Message msg = new Message();
						msg.obj = url;
						msg.what = 1;
						fragmentHandler.sendMessage(msg);
					}
					fragmentTransaction.show(huichiFragment);
				}
				break;
			case 3:// 商品分类
				if (cartFragment == null) {
					cartFragment = new CartFragment();
					fragmentHandler = cartFragment.changeContentHandler;
					fragmentTransaction.add(R.id.content_fragment, cartFragment, "cart");
				} else {
					fragmentHandler = cartFragment.changeContentHandler;
					if (!StringUtils.isEmpty(url)) {
						Message msg = new Message();
						msg.obj = url;
						msg.what = 1;
						fragmentHandler.sendMessage(msg);
					}
					fragmentTransaction.show(cartFragment);
				}
				break;
			case 4:// 我的
				if (mineFragment == null) {
					mineFragment = new MineFragment();
					fragmentHandler = mineFragment.changeContentHandler;
					fragmentTransaction.add(R.id.content_fragment, mineFragment, "mine");
				} else {
					fragmentHandler = mineFragment.changeContentHandler;
					if (!StringUtils.isEmpty(url)) {
						Message msg = new Message();
						msg.obj = url;
						msg.what = 1;
						fragmentHandler.sendMessage(msg);
					}
					fragmentTransaction.show(mineFragment);
				}
				break;
			case 5:// 会易定
				if (hydFragment == null) {
					hydFragment = new HYDFragment();
					fragmentHandler = hydFragment.changeContentHandler;
					fragmentTransaction.add(R.id.content_fragment, hydFragment, "hyd");
				} else {
					fragmentHandler = hydFragment.changeContentHandler;
					if (!StringUtils.isEmpty(url)) {
						Message msg = new Message();
						msg.obj = url;
						msg.what = 1;
						fragmentHandler.sendMessage(msg);
					}
					fragmentTransaction.show(hydFragment);
				}
				break;
		}
		// The share message goes after the commit to the handler captured above. For a new
		// fragment, that handler was read from the fresh instance.
		fragmentTransaction.commit();
		if (isShareAction && messageWhat != -1) {
			if (fragmentHandler != null) {
				Message msg = new Message();
				msg.what = messageWhat;
				msg.obj = url;
				fragmentHandler.sendMessage(msg);
			}
		}

	}

	/**
	 * 当fragment已被实例化，就隐藏起来
	 *
	 * @param transaction
	 */
	public void hideFragments(
			FragmentTransaction transaction) {
		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (temaiFragment != null) {
			transaction.hide(temaiFragment);
		}
		if (huichiFragment != null) {
			transaction.hide(huichiFragment);
		}
		if (cartFragment != null) {
			transaction.hide(cartFragment);
		}
		if (mineFragment != null) {
			transaction.hide(mineFragment);
		}
		if (hydFragment != null) {
			transaction.hide(hydFragment);
		}
	}

	/**
	 * Throws for an index outside 0 to 5, because mTabs has six entries.
	 */
	public boolean getTabSelected(int index) {
		return mTabs[index].isSelected();
	}

	/**
	 * Handles the home, temai, huichi, category and mine buttons through setMainTap, each followed
	 * by two MobclickAgent events. Tapping mine while it is already selected reloads the mine page
	 * through redirectToUserPage instead of selecting it again.
	 */
	public void onTabClicked(View view) {
		switch (view.getId()) {
			case R.id.main_button_home:// 首页
				setMainTap(0, null);
				com.umeng.analytics.MobclickAgent.onEvent(mContext, "tab_click", "首页");
				com.umeng.analytics.MobclickAgent.onEvent(mContext, "indexpage", "首页");
				break;
			case R.id.main_button_temai:// 特卖
				setMainTap(1, null);
				com.umeng.analytics.MobclickAgent.onEvent(mContext, "tab_click", "9快9");
				com.umeng.analytics.MobclickAgent.onEvent(mContext, "temai", "9快9");
				break;
			case R.id.main_button_huichi:// 慧吃
				setMainTap(2, null);
				com.umeng.analytics.MobclickAgent.onEvent(mContext, "tab_click", "慧吃");
				com.umeng.analytics.MobclickAgent.onEvent(mContext, "yushou", "慧吃");
				break;
			case R.id.main_button_goods_category:// 分类
				setMainTap(3, null);
				com.umeng.analytics.MobclickAgent.onEvent(mContext, "tab_click", "分类");
				com.umeng.analytics.MobclickAgent.onEvent(mContext, "category", "分类");
				break;
			case R.id.main_button_mine:// 我的
				if (mTabs[4].isSelected()) {
					redirectToUserPage(false, null);
				} else {
					setMainTap(4, null);
				}
				com.umeng.analytics.MobclickAgent.onEvent(mContext, "tab_click", "我的");
				com.umeng.analytics.MobclickAgent.onEvent(mContext, "minepage", "我的");

				break;
		}
	}

	/**
	 * Dispatches header clicks registered in initHeader. Several branches open WebDetailActivity,
	 * login or another activity instead of changing tabs.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.my_cart: // 购物车
				// This button's meaning depends on the tab. On home it opens the search page with
				// the stored placeholder; on any other tab it opens the cart, after login with
				// REQUEST_CART when the user is logged out.
				if (getTabSelected(0)) {
					// 点击了搜索列表
					Intent intent1 = new Intent(this, WebDetailActivity.class);
					intent1.putExtra("url", AddressManager.resolveUrl("SEARCHGOODS"));
					intent1.putExtra("original_url", WebViewUtils.getCurrentUrl((WebView) null));
					intent1.putExtra("placeHolder", placeHolder);
					startActivitys(intent1);
				} else {
					com.umeng.analytics.MobclickAgent.onEvent(mContext, "main_header", "购物车");
					if (Hgj.getInstance().isLoggedIn()) {
						redirectToUserPage(true, null);
					} else {
						startActivityForResults(new Intent(this, LoginActivity.class), REQUEST_CART);
					}
				}
				break;
			case R.id.scanTwoDC:// 打开照相机
				Intent intentC = new Intent(this, CaptureActivity.class);
				intentC.putExtra("openNew", true);
				startActivity(intentC);
				overridePendingTransition(R.anim.push_bottom_in, R.anim.anim_none);
				com.umeng.analytics.MobclickAgent.onEvent(mContext, "main_header", "扫一扫");
				com.umeng.analytics.MobclickAgent.onEvent(mContext, "scanCode", "扫一扫");
				break;
			case R.id.button_back:// 返回键
				setMainTap(0, null);
				break;
			case R.id.button_nav_image:// 搜索
				// 直接跳转搜索界面
				Intent intent1 = new Intent(this, WebDetailActivity.class);
				intent1.putExtra("url", AddressManager.resolveUrl("SEARCHGOODS"));
				intent1.putExtra("original_url", WebViewUtils.getCurrentUrl((WebView) null));
				intent1.putExtra("placeHolder", placeHolder);
				startActivitys(intent1);
				break;
			case R.id.button_setting:// 设置
				startActivitys(new Intent(this, SettingActivity.class));
				break;
			case R.id.button_share:// 分享
				// Sends what 227 with no URL to the handler of the current fragment.
				Message msg = new Message();
				msg.what = 227;
				fragmentHandler.sendMessage(msg);
				break;
			case R.id.right_edit:// 购物车编辑
				// Toggles the label. When it shows cart_edit_ed, it switches to cart_edit and
				// loads CART_EDIT into the cart; otherwise it switches back to cart_edit_ed and
				// loads CART.
				if (right_edit.getText().equals(getString(R.string.cart_edit_ed))) {

					right_edit.setText(R.string.cart_edit);
					redirectToUserPage(true, AddressManager.resolveUrl("CART_EDIT"));
				} else {
					right_edit.setText(getString(R.string.cart_edit_ed));
					redirectToUserPage(true, AddressManager.resolveUrl("CART"));
				}
				break;
			case R.id.nav_market_title_layout:
				// A logged-out user logs in first under REQUEST_CONVENIENCE_STORE, and
				// onActivityResult opens ChooseMarketActivity on success.
				if (Hgj.getInstance().isLoggedIn()) {
					startActivitys(new Intent(this, ChooseMarketActivity.class));// 跳转到选择主场活动界面
				} else {
					startActivityForResults(new Intent(this, LoginActivity.class), REQUEST_CONVENIENCE_STORE);
				}
				break;
		}
	}
}
