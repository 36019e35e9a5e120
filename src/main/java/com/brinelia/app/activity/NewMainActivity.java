/*
 * Hosts the app's five bottom tabs, each backed by one fragment in mFragments. onCreate binds
 * views, registers for EventBus events and reads the launch intent for a deep link, a shop
 * shortcut or a home reload address. It then creates the fragments, or recovers them after
 * recreation, builds the bottom bar, and starts services, a search config request and location.
 * Tab state flows through checkTopAndHeader, which posts a per-tab link event and resizes the
 * content area. Refresh and tab-switch requests arrive as IndexedText events. The static
 * header_view and content_fragment let the static checkTopAndHeader reach this activity's views,
 * and onDestroy clears them.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.AddressManager;
import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.bean.NavLink;
import com.brinelia.app.fragment.CartFragment;
import com.brinelia.app.fragment.FragmentListener;
import com.brinelia.app.fragment.HomeFragment;
import com.brinelia.app.fragment.HuichiFragment;
import com.brinelia.app.fragment.MineFragment;
import com.brinelia.app.fragment.TemaiFragment;
import com.brinelia.h.handler.LocationHandler;
import com.brinelia.app.location.LocationCallback;
import com.brinelia.h.model.GoHomeEvent;
import com.brinelia.h.model.HomeRefreshEvent;
import com.brinelia.app.model.IndexedText;
import com.brinelia.app.model.ItemLink;
import com.brinelia.app.model.LabelBox;
import com.brinelia.app.model.LinkPosition;
import com.brinelia.h.model.MineRefreshEvent;
import com.brinelia.app.model.PageLink;
import com.brinelia.app.model.SectionLink;
import com.brinelia.app.model.TabLink;
import com.brinelia.app.model.TextBox;
import com.brinelia.h.model.YushouRefreshEvent;
import com.brinelia.h.net.HttpClient;
import com.brinelia.service.UpdatePatchService;
import com.brinelia.service.UpdateService;
import com.brinelia.service.UpdateSkinService;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.brinelia.h.weight.bottomBar.BottomBar;
import com.brinelia.h.weight.bottomBar.BottomBarTab;
import com.umeng.analytics.MobclickAgent;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewMainActivity extends BaseActivity implements FragmentListener {
    /**
     * Tab positions match the order tabs are added in initView and the slots of mFragments; the
     * switches in checkTopAndHeader, refreshFragment, checkEvent and intentHandle rely on that.
     */
    public static final int HOME_POSITION = 0; //首页
    public static final int TEMAI_POSITION = 1;//特卖
    public static final int YUSHOU_POSITION = 2;//预售
    public static final int CART_POSITION = 3; //分类
    public static final int MINE_POSITION = 4; //我的
    /**
     * These indexes go into the link events posted by checkTopAndHeader and have the same values
     * as the tab positions.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    public static final int FIVE = 4;
    /**
     * An IndexedText carrying this index asks for a refresh of the current tab instead of a tab
     * switch. Its value lies outside 0 to 4, so it cannot clash with a tab.
     */
    public static final int REFRESH_POSITION = 22;

    @Bind(R.id.nav_scan)
    ImageView navScan;
    @Bind(R.id.nav_prev)
    ImageView navBack;
    @Bind(R.id.nav_setting)
    ImageView navSetting;
    @Bind(R.id.nav_title_image)
    Button navTitleImage;
    @Bind(R.id.nav_title_text)
    TextView navTitle;
    @Bind(R.id.nav_market_title)
    TextView navMarketTitle;
    @Bind(R.id.nav_market_title_arrow)
    ImageView navMarketTitleArrow;
    @Bind(R.id.nav_market_title_layout)
    LinearLayout navMarketTitleLayout;
    @Bind(R.id.nav_app_icon)
    ImageView navAppIcon;
    @Bind(R.id.nav_share)
    ImageView navShare;
    @Bind(R.id.nav_cart)
    ImageView navCart;
    @Bind(R.id.right_text)
    TextView rightEdit;
    @Bind(R.id.view_foot_line)
    TextView viewFootLine;
    @Bind(R.id.home_header)
    RelativeLayout homeHeader;
    @Bind(R.id.header_view)
    LinearLayout headerView;
    @Bind(R.id.main_bottom)
    BottomBar mainBottom;
    @Bind(R.id.main_layout)
    RelativeLayout MianLayout;

    /**
     * One slot per tab in position order, filled in onCreate either with new fragments or with the
     * ones the FragmentManager restored.
     */
    SupportFragment[] mFragments = new SupportFragment[5];
    public static String placeHolder;
    /**
     * Set from the launch intent and cleared by initAdRedirect after one redirect, so later
     * onResume calls do not reopen the ad page.
     */
    private boolean isRedirct = false;
    private String adImageLink = "";
    /**
     * Stays empty unless the launch url is the home page or the host address; it is then passed to
     * HomeFragment.
     */
    private String reloadUrl = "";
    /**
     * Counts back presses on the home tab: 0 means the next press shows a toast, and 1 means the
     * next press exits.
     */
    int backClickTimes = 0;
    public Handler selectHandler = new TabSelectHandler(this);

    /**
     * Static so the static checkTopAndHeader can change the content area without an activity
     * instance. Both are set in initView and dropped in onDestroy.
     */
    public static LinearLayout header_view;
    public static LinearLayout content_fragment;

    public NewMainActivity() {
        // Nuwa 补丁加载所需的 Hack 类引用
        Class<Hack> hackClass = Hack.class;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
        // After recreation the FragmentManager has already rebuilt the tab fragments, so creating
        // new ones here would stack duplicates.
        if (savedInstanceState == null) {
            mFragments[0] = HomeFragment.newInstance();
            // Passes the reload address read by initData, or an empty string when the launch had
            // none, in the home fragment's arguments.
            mFragments[0].getArguments().putString("reloadUrl", reloadUrl);
            mFragments[1] = TemaiFragment.newInstance();
            mFragments[2] = HuichiFragment.newInstance();
            mFragments[3] = CartFragment.newInstance();
            mFragments[4] = MineFragment.newInstance();
            // Adds all five fragments to the content container and shows index 0, the home tab, as
            // the visible one.
            loadMultipleRootFragment(R.id.content_fragment, 0, mFragments[0], mFragments[1], mFragments[2], mFragments[3], mFragments[4]);
        } else {

            // 恢复已由FragmentManager重建的Fragment引用
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                // Each restored fragment is put back in its slot by type. Fragments of other types
                // are skipped, and a slot whose fragment was not restored stays null.
                if (fragment instanceof HomeFragment) {
                    mFragments[0] = (HomeFragment) fragment;
                } else if (fragment instanceof TemaiFragment) {
                    mFragments[1] = (TemaiFragment) fragment;
                } else if (fragment instanceof HuichiFragment) {
                    mFragments[2] = (HuichiFragment) fragment;
                } else if (fragment instanceof CartFragment) {
                    mFragments[3] = (CartFragment) fragment;
                } else if (fragment instanceof MineFragment) {
                    mFragments[4] = (MineFragment) fragment;
                }
            }
        }

        // initView needs the bound bottom bar. init comes last because it may open other screens.
        initView();
        init();
    }

    private void initData() {
        // isRedirct and adImageLink are later used together by initAdRedirect.
        isRedirct = getIntent().getBooleanExtra("isRedirct",false);
        adImageLink = Hgj.getInstance().getPreference("adImageLink");
        Intent intent = getIntent();
        // A VIEW intent whose data has a query parameter url, for example url=abc, opens the
        // detail page with abc. An absent or empty parameter does nothing.
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())){
            Uri uri = intent.getData();
            if (uri != null) {
                String urlStr = uri.getQueryParameter("url");
                if (!StringUtils.isEmpty(urlStr)){
                    Intent intent1 = new Intent(this, WebDetailActivity.class);
                    intent1.putExtra("url", urlStr);
                    intent1.putExtra("original_url", WebViewUtils.getCurrentUrl(null));
                    startActivitys(intent1);
                }
            }
        }
        // When there are no extras or no url extra, the dereference throws and the catch ignores
        // it. A shop id that is not a number is ignored the same way.
        try {
            Bundle bundle = getIntent().getExtras();
            String url = bundle.getString("url");
            // A value like newAction:42 is split on the colon, and 42 becomes the shop id. The
            // store page opens and this activity finishes.
            if (url.startsWith("newAction")) {
                long shopId = Long.parseLong(url.split(":")[1]);
                Intent intent1 = new Intent(this, ConvenienceStoreActivity.class);
                intent1.putExtra("cartShopId", shopId);
                startActivitys(intent1);
                finish();
            } else {
                String front = url;
                // The query is cut off only when ? appears after the first character; for example
                // home?x=1 becomes home.
                if (url.indexOf("?") > 0) {
                    front = url.substring(0, url.indexOf("?"));
                }
                // At launch only the home address or the bare host sets reloadUrl. Other tab
                // addresses are handled only by intentHandle on new intents.
                if (front.equals(AddressManager.resolveUrl("HOME"))
                    || front.equals(AddressManager.getAddressConfig().getHost_url())) {
                    reloadUrl = url;
                }
            }
        }catch (Exception ex){
            // 没有url参数时忽略
        }
    }

    private void initView(){
        // Tabs are added in position order: home, temai, yushou, cart, mine. Reordering them would
        // break every position constant.
        mainBottom.addItem(new BottomBarTab(NewMainActivity.this, R.drawable.nav_home, getString(R.string.nav_home))).addItem(new BottomBarTab(NewMainActivity.this, R.drawable.nav_temai, getString(R.string.nav_temai))).addItem(new BottomBarTab(NewMainActivity.this, R.drawable.ic_yushou, getString(R.string.nav_yushou))).addItem(new BottomBarTab(NewMainActivity.this, R.drawable.ic_cate, getString(R.string.nav_cart))).addItem(new BottomBarTab(NewMainActivity.this, R.drawable.nav_mine, getString(R.string.nav_mine)));
        mainBottom.setOnTabSelectedListener(new MainBottomBarListener(this));
        // Publishes this activity's views in the static fields so checkTopAndHeader can resize the
        // content area.
        header_view = (LinearLayout) findViewById(R.id.header_view);
        content_fragment = (LinearLayout) findViewById(R.id.content_fragment);

        // Brings the header and content margins in line with the tab that starts selected.
        checkTopAndHeader(mainBottom.getmCurrentPosition());
    }

    /**
     * Maps a position to its page address, with unknown positions treated as home, and looks up
     * that address's NavLink. When there is none, no event is posted and the layout is left as it
     * is.
     */
    public static void checkTopAndHeader(int position){
        String url = "";
        switch (position){
            case HOME_POSITION:
                url = AddressManager.resolveUrl("HOME");
                break;
            case TEMAI_POSITION:
                url = AddressManager.resolveUrl("TEMAI");
                break;
            case YUSHOU_POSITION:
                url = AddressManager.resolveUrl("YUSHOU");
                break;
            case CART_POSITION:
                url = AddressManager.resolveUrl("CART");
                break;
            case MINE_POSITION:
                url = AddressManager.resolveUrl("MINE");
                break;
            default:
                url = AddressManager.resolveUrl("HOME");
        }
        // The cast expects every value in the url map to be a NavLink; any other type throws
        // ClassCastException.
        NavLink myLink = (NavLink) AddressManager.getUrlMap().get(url);
        if (myLink != null){
            Object object;
            // Each tab gets its own event class, so each subscriber receives only the link for its
            // own tab.
            switch (position){
                case HOME_POSITION:
                    object = new PageLink(FIRST, myLink);
                    break;
                case TEMAI_POSITION:
                    object = new TabLink(SECOND, myLink);
                    break;
                case YUSHOU_POSITION:
                    object = new SectionLink(THIRD, myLink);
                    break;
                case CART_POSITION:
                    object = new LinkPosition(FOURTH, myLink);
                    break;
                case MINE_POSITION:
                    object = new ItemLink(FIVE, myLink);
                    break;
                default:
                    url = AddressManager.resolveUrl("HOME");
                    object = new PageLink(FIRST, myLink);
            }
            // The event is posted before the null check, so subscribers still get it before
            // initView or after onDestroy, when the content area is absent.
            EventBus.getDefault().post(object);
            if (content_fragment == null){
                return;
            }
            // When the link shows the bottom bar, the content area keeps a 45 dp bottom margin so
            // the bar does not cover it. Otherwise the content fills down to the edge.
            if (myLink.isShowBottom()){
                content_fragment.setLayoutParams(getLayoutParams(0,45));
            }else{
                content_fragment.setLayoutParams(getLayoutParams(0,0));
            }
        }
    }


    /**
     * A zero is kept as 0 without conversion, and other values go through dp2px with the
     * application context. For example, (0, 45) gives a top margin of 0 and a bottom margin of
     * dp2px(45), with width and height at MATCH_PARENT.
     */
    public static ViewGroup.LayoutParams getLayoutParams(int top,int bottom){
        top = top == 0 ? 0 : FileUtils.dp2px(Hgj.getInstance(),top);
        bottom = bottom == 0 ? 0 : FileUtils.dp2px(Hgj.getInstance(),bottom);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0,top,0,bottom);
        return lp;
    }

    public void onBackToFirstFragment(){

    }

    /**
     * True when i is the bottom bar's current position.
     */
    public boolean getTabSelected(int i) {
        return mainBottom.getmCurrentPosition() == i;
    }

    /**
     * A REFRESH_POSITION index refreshes the current tab, and any other index is handed to the
     * bottom bar as the tab to select.
     */
    @Subscribe
    public void setmBottomBar(IndexedText indexedText){
            if (indexedText.index == REFRESH_POSITION){
                refreshFragment();
            }else
                mainBottom.setCurrentItem(indexedText.index);
    }

    private void refreshFragment(){
        // Posts the refresh event type that belongs to the current tab. A position outside 0 to 4
        // posts nothing.
        switch (mainBottom.getmCurrentPosition()){
            case HOME_POSITION:
                EventBus.getDefault().post(new HomeRefreshEvent());
                break;
            case TEMAI_POSITION:
                EventBus.getDefault().post(new LabelBox());
                break;
            case YUSHOU_POSITION:
                EventBus.getDefault().post(new YushouRefreshEvent());
                break;
            case CART_POSITION:
                EventBus.getDefault().post(new TextBox());
                break;
            case MINE_POSITION:
                EventBus.getDefault().post(new MineRefreshEvent());
                break;
        }
    }

    /**
     * Starts in order: push handling, the update, skin and patch services, the search config
     * request, then location.
     */
    private void init() {
        getPush();
        initUploadService();
        initSkinService();
        initPatchService();
        initSearchHolder();
        initLocation();
    }

    /**
     * Acts only when the intent is flagged as a push and carries a non-empty url. It runs from
     * both onCreate and onNewIntent, so a push reaching either path opens the detail page.
     */
    private void getPush(){
        if (getIntent() != null && getIntent().getBooleanExtra("isPushAction", false)) {
            String url = getIntent().getStringExtra("url");
            String message = getIntent().getStringExtra("message");
            if (!StringUtils.isEmpty(url)){
                Intent intent = new Intent(this, WebDetailActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("original_url", WebViewUtils.getCurrentUrl(null));
                startActivitys(intent);
            }
        }
    }

    private void initLocation(){
        // The pending handler is set before the location request starts.
        LocationCallback.pendingHandler = new LocationHandler();
        Hgj.getInstance().locationClient.startLocation();
    }

    private void initPatchService(){
        // The patch service is not started in debug builds.
        if (!AddressManager.isDebugBuild()){
            Intent startIntent = new Intent(this, UpdatePatchService.class);
            startService(startIntent);
        }
    }

    private void initSearchHolder(){
        // The search config response is handed to a handler that holds this activity.
        HttpClient.get(AddressManager.resolveUrl("SEARCHCONFIG"), new NewMainPlaceholderResponseHandler(this));
    }

    private void initSkinService() {
        Intent skinService = new Intent(this, UpdateSkinService.class);
        startService(skinService);
    }

    private void initUploadService(){
        Intent startIntent = new Intent(this, UpdateService.class);
        startService(startIntent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because intentHandle and getPush read getIntent and would
        // otherwise see the launch intent.
        setIntent(intent);
        intentHandle();
        getPush();
    }

    //收到推送消息后跳转到指定panel
    private void intentHandle(){
        Intent intent = getIntent();
        // With no url extra, the home tab is selected. Otherwise the url, without its query, is
        // matched against each tab address. Mine accepts two addresses, and an unmatched url
        // leaves the tab unchanged.
        if (intent != null && intent.getExtras() != null && intent.getExtras().getString("url") != null) {
            String url = intent.getExtras().getString("url");
            if (url.startsWith("newAction")) {
                long shopId = Long.parseLong(url.split(":")[1]);
                Intent intent1 = new Intent(this, ConvenienceStoreActivity.class);
                intent1.putExtra("cartShopId", shopId);
                startActivitys(intent1);
                finish();
            } else {
                String front = url;
                if (url.indexOf("?") > 0) {
                    front = url.substring(0, url.indexOf("?"));
                }
                if (front.equals(AddressManager.resolveUrl("HOME"))
                        || front.equals(AddressManager.getAddressConfig().getHost_url()) ){
                    // A home address carrying a shopId goes to that store instead of the home tab.
                    if (!checkIsCaptureDyr(url))
                        mainBottom.setCurrentItem(HOME_POSITION);
                } else if (front.equals(AddressManager.resolveUrl("TEMAI"))) {
                    mainBottom.setCurrentItem(TEMAI_POSITION);
                } else if (front.equals(AddressManager.resolveUrl("YUSHOU"))) {
                    mainBottom.setCurrentItem(YUSHOU_POSITION);
                } else if (front.equals(AddressManager.resolveUrl("CART"))) {
                    mainBottom.setCurrentItem(CART_POSITION);
                } else if (front.equals(AddressManager.resolveUrl("MINE"))
                        || front.equals(AddressManager.resolveUrl("MINE_PHP"))) {
                    mainBottom.setCurrentItem(MINE_POSITION);
                }
            }
        } else {
            mainBottom.setCurrentItem(HOME_POSITION);
        }
    }

    /**
     * Only runs for urls containing shopId. For example, home?shopId=7 opens store 7 and finishes
     * this activity. A missing or non-numeric value is logged and returns false, so the caller
     * falls back to the home tab.
     */
    private boolean checkIsCaptureDyr(String url){
        if (url.contains("shopId")){
            try {
                Uri uri = Uri.parse(url);
                long shopId = Long.parseLong(uri.getQueryParameter("shopId"));
                Intent intent1 = new Intent(this, ConvenienceStoreActivity.class);
                intent1.putExtra("cartShopId", shopId);
                startActivitys(intent1);
                finish();
                return true;
            }catch (Exception e){
                LogUtils.error(TAG,"shopId 读取出错",e);
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the shared API object before the request codes are checked.
        Hgj.getInstance().getTencentApi().onActivityResult(requestCode, resultCode, data);
        // Codes 112 and 120 are the login requests from checkLogin for the mine and cart tabs.
        // After a successful login the blocked tab is selected and the mine, TextBox and yushou
        // refresh events are posted.
        if (requestCode == 112 && resultCode == RESULT_OK) {
            mainBottom.setCurrentItem(MINE_POSITION);
            EventBus.getDefault().post(new MineRefreshEvent());
            EventBus.getDefault().post(new TextBox());
            EventBus.getDefault().post(new YushouRefreshEvent());
        }
        if (requestCode == 120 && resultCode == RESULT_OK) {
            mainBottom.setCurrentItem(CART_POSITION);
            EventBus.getDefault().post(new MineRefreshEvent());
            EventBus.getDefault().post(new TextBox());
            EventBus.getDefault().post(new YushouRefreshEvent());
        }
        if (requestCode == 122 && resultCode == RESULT_OK) {
            startActivitys(new Intent(this, ChooseMarketActivity.class));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, and held-key repeats are ignored. Off the home
        // tab, back returns to home. On home, the first press shows a toast and the second exits
        // the app. The event is consumed in each of these cases.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (mainBottom.getmCurrentPosition() == HOME_POSITION){
                if (backClickTimes == 0){
                    backClickTimes++;
                    showToastDefult("再按一次退出示例商城");
                }else {
                    backClickTimes = 0;
                    ActivityStack.getInstance().exitApp(Hgj.getInstance());
                }
            } else
                mainBottom.setCurrentItem(HOME_POSITION);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so analytics can measure time on this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Cart and mine need a login, so a user who is logged out while on either of them is moved
        // back to home. The header is then synced with the resulting tab.
        initAdRedirect();
        if ((mainBottom.getmCurrentPosition() == CART_POSITION
                || mainBottom.getmCurrentPosition() == MINE_POSITION ) && !Hgj.getInstance().isLoggedIn()){
            mainBottom.setCurrentItem(HOME_POSITION);
        }
        checkTopAndHeader(mainBottom.getmCurrentPosition());

        //跳转到便利店
        if (this.getIntent().getBooleanExtra("goStore",false)){
            // The favourite shop id is checked for emptiness before parsing, and an id of 0 means
            // no shop, so in either case the store page is not opened.
            if (!StringUtils.isEmpty(Hgj.getInstance().getUserInfo().getFavShopId())
                    && Long.parseLong(Hgj.getInstance().getUserInfo().getFavShopId()) != 0){
                long shopId = Long.parseLong(Hgj.getInstance().getUserInfo().getFavShopId());
                Intent intent1 = new Intent(this, ConvenienceStoreActivity.class);
                intent1.putExtra("cartShopId", shopId);
                startActivitys(intent1);
                finish();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen while on home posts GoHomeEvent.
        if (mainBottom.getmCurrentPosition() == HOME_POSITION)
            checkAlphaWhenGoHome();
    }

    final void checkAlphaWhenGoHome(){
        EventBus.getDefault().post(new GoHomeEvent());
    }

    final void checkEvent(int index){
        // Each tab selection records two analytics events, the shared tab_click and one specific
        // to the tab. Other indexes record nothing.
        switch (index){
            case HOME_POSITION:
                MobclickAgent.onEvent(this,"tab_click","首页");
                MobclickAgent.onEvent(this,"indexpage","首页");
                break;
            case TEMAI_POSITION:
                MobclickAgent.onEvent(this,"tab_click","9快9");
                MobclickAgent.onEvent(this,"temai","9快9");
                break;
            case YUSHOU_POSITION:
                MobclickAgent.onEvent(this,"tab_click","慧吃");
                MobclickAgent.onEvent(this,"yushou","慧吃");
                break;
            case CART_POSITION:
                MobclickAgent.onEvent(this,"tab_click","分类");
                MobclickAgent.onEvent(this,"category","分类");
                break;
            case MINE_POSITION:
                MobclickAgent.onEvent(this,"tab_click","我的");
                MobclickAgent.onEvent(this,"minepage","我的");
                break;
        }

    }

    /**
     * Returns true to cancel a switch to cart or mine when nobody is logged in. Login then opens
     * with request code 112 for mine or 120 for cart, which onActivityResult handles. Every other
     * tab returns false.
     */
    final boolean checkLogin(int index){
        if (index == CART_POSITION || index == MINE_POSITION){
            if (!Hgj.getInstance().isLoggedIn()){
                if (index == MINE_POSITION){
                    startActivityForResults(new Intent(this, LoginActivity.class), 112);
                }else if (index == CART_POSITION){
                    startActivityForResults(new Intent(this, LoginActivity.class), 120);
                }
                return true; //停止本次跳转
            }
        }
        return false;
    }

    private void initAdRedirect(){
        // Opens the ad page once per launch, only when the intent asked for a redirect and a link
        // is stored.
        if (isRedirct && !StringUtils.isEmpty(adImageLink)){
            isRedirct = false;
            Intent intent = new Intent(this, WebDetailActivity.class);
            intent.putExtra("url", adImageLink);
            intent.putExtra("original_url", WebViewUtils.getCurrentUrl(null));
            startActivitys(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // The static views are cleared only when they belong to this instance. This way, an older
        // instance destroyed after a newer one was created does not wipe the newer one's views.
        EventBus.getDefault().unregister(this);
        if (header_view != null && header_view.getContext() == this) {
            header_view = null;
        }
        if (content_fragment != null && content_fragment.getContext() == this) {
            content_fragment = null;
        }
        super.onDestroy();
    }
}
