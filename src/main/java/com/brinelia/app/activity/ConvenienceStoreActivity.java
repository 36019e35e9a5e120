/*
 * Hosts a shop's bottom tab bar and swaps fragments for each tab, with a cart count badge on the
 * second tab. onCreate reads the shop id: zero sends the user to NewMainActivity, and otherwise
 * the tab list is requested from ShopApi with flag 2. success builds the tabs with initTabs, or
 * falls back to a copy saved to a file by an earlier success. Tab clicks, new intents, back
 * presses and activity results all go through setTab or showFragment, which hide every fragment
 * and then show or add the one tagged "demo" plus the index. mTabs and mSubscripts are static and
 * parallel to bottomIcons and listUrl, and cartNum/cartNeedRefresh carry cart changes into the
 * second tab.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.ActivityStack;
import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.home.model.NavItem;
import com.brinelia.h.callback.CartListener;
import com.brinelia.app.fragment.DemoTabFragment;
import com.brinelia.app.fragment.StoreHomeFragment;
import com.brinelia.h.handler.LocationHandler;
import com.brinelia.app.location.LocationCallback;
import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.h.net.ResponseCallback;
import com.brinelia.app.api.address.ShopApi;
import com.brinelia.service.UpdatePatchService;
import com.brinelia.service.UpdateService;
import com.brinelia.service.UpdateSkinService;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;
import com.brinelia.app.weight.CustomWebView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConvenienceStoreActivity extends BaseActivity implements CartListener, ResponseCallback {
    public static final int SET_SELECT_DRAWABLE = 240;
    public static final int SET_CART_NUM = 241;

    public static final int REQUEST_CAPTURE_SCAN = 133;

    public static Handler mHandler = new TabHandler();
    /**
     * Static, so every instance shares it; onDestroy clears it only when the buttons belong to the
     * instance being destroyed.
     */
    static Button[] mTabs;

    @SuppressWarnings("deprecation")
    private void StoinitHeader() {
        right_cart.setVisibility(View.GONE);
        left_share.setVisibility(View.GONE);
        btn_header_back.setOnClickListener(new BackClickListener());
        view_title.setText("DemoTest");
        left_share.setOnClickListener(new NoopClickListener());
        right_cart.setOnClickListener(new CartClickListener());
    }

    private LinearLayout btn_header_back;
    private TextView view_title, right_edit;
    private ImageView left_share, right_cart;
    private LinearLayout headerView, main_bottom;

    /**
     * Parsed tab definitions; index i matches mTabs[i], mSubscripts[i] and listUrl[i].
     */
    private List<NavItem> bottomIcons; //底部图标
    /**
     * Stack of page titles used by handleWebViewBack; the last entry is the title on screen.
     */
    List<String> titles = new ArrayList<>();
    private ArrayList<String> listUrl;

    private RelativeLayout demo_layout;

    private class BackClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    private class NoopClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    private class CartClickListener implements OnClickListener {
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View v) {
            LogUtils.debug(TAG, "shoppingCart");
            Intent intent = new Intent(ConvenienceStoreActivity.this, ShoppingCartActivity.class);
            intent.putExtra("shopId", shopId);
            startActivityForResult(intent, REQUEST_CAPTURE_SCAN);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    public void handleWebViewBack() {
        // After the web view goes back, the title becomes the second-to-last entry and the last
        // one is popped; with fewer than two entries get throws, and the catch leaves the title
        // and list untouched.
        ConvenienceStoreActivity.myWebView.goBack();
        try {
            view_title.setText(titles.get(titles.size() - 2));
            titles.remove(titles.size() - 1);
        } catch (Exception e) {
        }
    }

    public static final String OBJECT_SAVE_BOTTOM_ICONS = "object_save_bottom_icons";

    private void initData() {
        // shopId is 0 when the "cartShopId" extra is absent, and onCreate treats that as no shop.
        shopId = getIntent().getLongExtra("cartShopId", 0L);
    }

    // 读取本地保存的底部图标
    private void initLocals() {
        // Icons cached per shop under "bottomIcons" plus the shop id; nothing is built when the
        // value is empty.
        String cachedIcons = Hgj.getInstance().getPreference("bottomIcons" + shopId);
        if (!StringUtils.isEmpty(cachedIcons)) {
            bottomIcons = JSONObject.parseArray(cachedIcons, NavItem.class);
            initTabs(bottomIcons);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stov3);
        TAG = "ConvenienceStoreActivity";
        initData();
        // The request cache listener added here is removed again in onDestroy.
        Hgj.getInstance().setNativeShow("true");
        init();
        Hgj.getInstance().getRequestCache().addListener(this);

        // A zero shop id leaves this screen at once through goNewMain, without any request.
        if (shopId == 0) {
            goNewMain();
        } else {
            showLoadingDialog();
            //获取底部图标和名称
            ShopApi.getBottomIconInfo(String.valueOf(shopId), new JsonResponseHandler(this, 2));
            initUploadService();
            initSkinService();

            initPatchService();
        }

    }

    private void initPatchService() {
        // The patch service is started only outside debug builds; the update and skin services
        // start in every build.
        if(!AddressManager.isDebugBuild()) {
            Intent patchIntent = new Intent(this, UpdatePatchService.class);
            startService(patchIntent);
        }
    }

    private int cartNum = 0;
    /**
     * Set by every cart count change and cleared by showFragment the next time tab 1 is shown,
     * which forces a fresh fragment for that tab.
     */
    private boolean cartNeedRefresh = false;//购物车需要刷新

    static public CustomWebView myWebView;

    @Override
    public void cartNumAdd() {
        // The badge is mSubscripts[1], the second tab, and is touched only when there are at least
        // two tabs; going from 0 to 1 shows "1".
        cartNum += 1;
        cartNeedRefresh = true;
        if (mSubscripts != null) {
            if (mSubscripts.length >= 2 && cartNum > 0) {
                mSubscripts[1].setVisibility(View.VISIBLE);
                mSubscripts[1].setText(cartNum + "");
            } else if (mSubscripts.length >= 2) {
                mSubscripts[1].setVisibility(View.GONE);
                mSubscripts[1].setText(cartNum + "");
            }
        }
    }

    @Override
    public void cartNumRefresh(int cartNumFromCart) {
        // Takes the count as given; a count of 0 or less hides the badge but still writes the
        // number into it.
        cartNum = cartNumFromCart;
        cartNeedRefresh = true;
        if (mSubscripts != null) {
            if (mSubscripts.length >= 2 && cartNum > 0) {
                mSubscripts[1].setVisibility(View.VISIBLE);
                mSubscripts[1].setText(cartNum + "");
            } else if (mSubscripts.length >= 2) {
                mSubscripts[1].setVisibility(View.GONE);
                mSubscripts[1].setText(cartNum + "");
            }
        }
    }

    public void cartNumRemove() {
        // Same badge rule as cartNumAdd; when the count falls to 0 or below the badge is hidden.
        cartNum -= 1;
        cartNeedRefresh = true;
        if (mSubscripts != null) {
            if (mSubscripts.length >= 2 && cartNum > 0) {
                mSubscripts[1].setVisibility(View.VISIBLE);
                mSubscripts[1].setText(cartNum + "");
            } else if (mSubscripts.length >= 2) {
                mSubscripts[1].setVisibility(View.GONE);
                mSubscripts[1].setText(cartNum + "");
            }
        }
    }

    /**
     * Index of the tab shown last; onActivityResult uses it to reload that tab.
     */
    private int selectIndex = 0;
    private void initSkinService() {
        Intent skinIntent = new Intent(this, UpdateSkinService.class);
        startService(skinIntent);
    }

    private void init() {
        main_bottom = (LinearLayout) this.findViewById(R.id.main_bottom);
        btn_header_back = (LinearLayout) this.findViewById(R.id.btn_header_back);
        view_title = (TextView) this.findViewById(R.id.view_title);
        left_share = (ImageView) this.findViewById(R.id.left_share);
        right_cart = (ImageView) this.findViewById(R.id.right_cart);
        right_edit = (TextView) this.findViewById(R.id.right_edit);
        headerView = (LinearLayout) this.findViewById(R.id.headerView);

        demo_layout = (RelativeLayout) this.findViewById(R.id.demo_layout);
    }

    @SuppressWarnings("deprecation")
    private void initTabs(List<NavItem> bottomIcons) {
        // Both arrays are sized to the icon list; every slot is filled in the loop before
        // initFirstTab reads slot 0.
        mTabs = new Button[bottomIcons.size()];
        mSubscripts = new TextView[bottomIcons.size()];

        listUrl = new ArrayList<String>();
        for (int i = 0; i < bottomIcons.size(); i++) {
            View v = inflater.inflate(R.layout.item_menu_tob, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            v.setLayoutParams(lp);
            Button tab = (Button) v.findViewById(R.id.tab_text);
            TextView subscripts = (TextView) v.findViewById(R.id.tab_subscript);
            String pressImgUrl = bottomIcons.get(i).getPressImgUrl();
            String imgUrl = bottomIcons.get(i).getImgUrl();
            // When both image URLs are present, a ConvenienceStoreIconLoader runs on a new thread
            // with the URLs, the list, the index and the button; otherwise a built-in icon is
            // picked by type.
            if (!StringUtils.isEmpty(pressImgUrl) && !StringUtils.isEmpty(imgUrl)) {
                new Thread(new ConvenienceStoreIconLoader(this, pressImgUrl, imgUrl, bottomIcons, i, tab)).start();
            } else {
                // Type "1" gets no built-in drawable, "2" gets the cart icon, "3" the membership
                // icon, and any other type the classification icon.
                if (!bottomIcons.get(i).getBottomIconType().equals("1")) {
                    if (bottomIcons.get(i).getBottomIconType().equals("2")) {
                        Drawable drawable;
                        if (Build.VERSION.SDK_INT >= 21) {
                            drawable = getDrawable(R.drawable.icon_cart);
                        } else {
                            drawable = getResources().getDrawable(R.drawable.icon_cart);
                        }
                        //必须设置图片大小，否则不显示
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        //第一个参数代表左边显示图片
                        tab.setCompoundDrawables(null, drawable, null, null);
                    } else if (bottomIcons.get(i).getBottomIconType().equals("3")) {
                        Drawable drawable;
                        if (Build.VERSION.SDK_INT >= 21) {
                            drawable = getDrawable(R.drawable.icon_membership);
                        } else {
                            drawable = getResources().getDrawable(R.drawable.icon_membership);
                        }
                        //必须设置图片大小，否则不显示
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        //第一个参数代表左边显示图片
                        tab.setCompoundDrawables(null, drawable, null, null);
                    } else {
                        Drawable drawable;
                        if (Build.VERSION.SDK_INT >= 21) {
                            drawable = getDrawable(R.drawable.icon_classification);
                        } else {
                            drawable = getResources().getDrawable(R.drawable.icon_classification);
                        }
                        //必须设置图片大小，否则不显示
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        //第一个参数代表左边显示图片
                        tab.setCompoundDrawables(null, drawable, null, null);
                    }
                }
            }
            tab.setText(bottomIcons.get(i).getName());
            mTabs[i] = tab;
            listUrl.add(bottomIcons.get(i).getRedirectUrl());
            mSubscripts[i] = subscripts;
            tab.setOnClickListener(new TabClickListener(i, bottomIcons));
            main_bottom.addView(v);
        }
        // Needs at least one icon, because it reads mTabs[0] and bottomIcons.get(0).
        initFirstTab();
    }

    private void initFirstTab() {
        mTabs[0].setSelected(true);
        // The first tab is selected and shown without resetting the other buttons, since they
        // start unselected.
        showFragment(0, bottomIcons.get(0).getRedirectUrl());
    }

    // 底部图标及名称
    public class TabClickListener implements OnClickListener {
        private int currentTabIndex;
        private List<NavItem> bottomIcons;

        TabClickListener(int i, List<NavItem> bottomIcons) {
            this.currentTabIndex = i;
            this.bottomIcons = bottomIcons;
        }

        @Override
        public void onClick(View v) {

            //点击了底部购物篮检查是不是第二次点击
            if (currentTabIndex == 1) {
                if (cartNum > 0) {
                    Intent intent = new Intent(ConvenienceStoreActivity.this, ShoppingCartActivity.class);
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("needRefresh", "false");
                    startActivityForResult(intent, REQUEST_CAPTURE_SCAN);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    return;
                }
            }

            // Tapping the tab already selected does nothing, so its fragment is not rebuilt.
            if (!mTabs[currentTabIndex].isSelected()) {
                setTab(currentTabIndex, bottomIcons.get(currentTabIndex).getRedirectUrl(), false);
            }
        }
    }

    private void reloadFragment(int index, String currentURL) {
        // Leaving tab 0 resets the exit counter, so the next back press on tab 0 starts the
        // confirmation again.
        if (index != 0) {
            backClickTimes = 0;
        }
        selectIndex = index;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // Every fragment is hidden first, so only the one added or shown below is visible.
        if (getSupportFragmentManager().getFragments() != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragmentTransaction.hide(fragment);
            }
        }
        Bundle bundle = new Bundle();
        // The shop id is appended to the tab's URL: a redirect URL R for shop 42 becomes
        // R?shopId=42.
        bundle.putString("url", currentURL + "?shopId=" + shopId);
        // Tab 0 uses StoreHomeFragment when there is no icon list or the first icon has type "1";
        // every other case uses DemoTabFragment.
        if (index == 0 && bottomIcons == null || index == 0 && bottomIcons != null && bottomIcons.size() > 0 && bottomIcons.get(0).getBottomIconType().equals("1")) {
            StoreHomeFragment storeHomeFragment = StoreHomeFragment.newInstance(bundle);
            if (bottomIcons != null && bottomIcons.size() >= 2 && bottomIcons.get(1).getBottomIconType().equals("2")) {
                // The starting values are overwritten by getLocationOnScreen with the second tab
                // button's screen position, which goes to the fragment as cart_x and cart_y.
                int[] loc = new int[]{50, 0};
                mTabs[1].getLocationOnScreen(loc);
                LogUtils.debug("cart_add_btn", "x" + loc[0] + "y" + loc[1]);
                bundle.putString("cart_x", loc[0] + "");
                bundle.putString("cart_y", loc[1] + "");
                storeHomeFragment.setRootView(demo_layout);
            }
            bundle.putLong("cartShopId", shopId);
            // Unlike showFragment, a new fragment is always added here, even when one with this
            // tag exists.
            fragmentTransaction.add(R.id.main_fragment_container,
                    storeHomeFragment, "demo" + index).commit();
        } else {
            bundle.putStringArrayList("urlList", listUrl);
            fragmentTransaction.add(R.id.main_fragment_container,
                    DemoTabFragment.newInstance(bundle), "demo" + index).commit();
        }
    }

    /**
     * Exactly one button ends up selected; needRefresh picks between rebuilding the fragment and
     * showing the cached one.
     */
    private void setTab(int index, String currentURL, boolean needRefresh) {
        // 设置Tab按钮开关
        for (Button tab : mTabs) {
            tab.setSelected(false);
        }
        mTabs[index].setSelected(true);

        if (needRefresh) {
            reloadFragment(index, currentURL);
        } else {
            showFragment(index, currentURL);
        }
    }

    final void showFragment(int index, String currentURL) {
        if (index != 0) {
            backClickTimes = 0;
        }
        selectIndex = index;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        if (getSupportFragmentManager().getFragments() != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragmentTransaction.hide(fragment);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", currentURL + "?shopId=" + shopId);
        // A pending cart change makes tab 1 add a new DemoTabFragment instead of reusing the
        // cached one, and the flag is cleared so later visits reuse it.
        if (index == 1 && cartNeedRefresh) {
            cartNeedRefresh = false;
            bundle.putStringArrayList("urlList", listUrl);
            fragmentTransaction.add(R.id.main_fragment_container,
                    DemoTabFragment.newInstance(bundle), "demo" + index).commit();
        } else {
            Fragment fragment = getSupportFragmentManager()
                    .findFragmentByTag("demo" + index);
            // A fragment that already has this tag is simply shown, keeping its state; the URL
            // passed in is then not used.
            if (fragment != null) {
                fragmentTransaction.show(fragment).commit();
            } else {
                if (index == 0 && bottomIcons == null || index == 0 && bottomIcons != null && bottomIcons.size() > 0 && bottomIcons.get(0).getBottomIconType().equals("1")) {
                    StoreHomeFragment storeHomeFragment = StoreHomeFragment.newInstance(bundle);
                    if (bottomIcons != null && bottomIcons.size() >= 2 && bottomIcons.get(1).getBottomIconType().equals("2")) {
                        int[] loc = new int[]{50, 0};
                        // Here the position is taken from the badge view of the second tab, not
                        // from its button.
                        mSubscripts[1].getLocationOnScreen(loc);
                        LogUtils.debug("cart_add_btn", "x" + loc[0] + "y" + loc[1]);
                        bundle.putString("cart_x", loc[0] + "");
                        bundle.putString("cart_y", loc[1] + "");
                        storeHomeFragment.setRootView(demo_layout);
                    }
                    bundle.putLong("cartShopId", shopId);
                    fragmentTransaction.add(R.id.main_fragment_container,
                            storeHomeFragment, "demo" + index).commit();
                } else {
                    bundle.putStringArrayList("urlList", listUrl);
                    fragmentTransaction.add(R.id.main_fragment_container,
                            DemoTabFragment.newInstance(bundle), "demo" + index).commit();
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A RESULT_OK for request code 303 adds a new DemoTabFragment for the first selected tab
        // other than tab 0 and stops there.
        if (requestCode == 303 && resultCode == RESULT_OK) {
            for (int i = 0; i < mTabs.length; i++) {
                if (mTabs[i].isSelected() && i != 0) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                            .beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", bottomIcons.get(i).getRedirectUrl() + "?shopId=" + shopId);
                    bundle.putStringArrayList("urlList", listUrl);
                    fragmentTransaction.add(R.id.main_fragment_container,
                            DemoTabFragment.newInstance(bundle), "demo" + i).commit();
                    return;
                }
            }
        }
        if (mTabs == null) {
            return;
        }
        // With more than two tabs, any other result reloads the current non-home tab; e.g.
        // selectIndex 2 calls setTab(2, url, true), which goes to reloadFragment.
        if (mTabs.length > 2) {
            if (selectIndex != 0) {
                String url = bottomIcons.get(selectIndex).getRedirectUrl();
                setTab(selectIndex, url, true);
            }
        }

    }

    private int backClickTimes = 0;

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initUploadService() {
        Intent intent = new Intent(this, UpdateService.class);
        startService(intent);
    }

    public static TextView[] mSubscripts;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first, non-repeated back press is handled here; held-key repeats and other keys
        // go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (mTabs != null) {
                if (mTabs[0].isSelected()) {
                    // On tab 0 the first press shows a toast and the second exits through
                    // ActivityStack; backClickTimes is reset on exit.
                    if (backClickTimes == 0) {
                        backClickTimes++;
                        showToastDefult("再按一次退出示例应用");
                    } else {
                        backClickTimes = 0;
                        ActivityStack.getInstance().exitApp(Hgj.getInstance());
                    }
                } else {
                    // On any other tab, back returns to tab 0; the empty URL only matters when no
                    // "demo0" fragment exists yet.
                    setTab(0, "", false);
                }
                // The event is consumed whenever tabs exist, so the activity is not finished by
                // the back key.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initLocation() {
        // 得到定位请求结束的返回值
        LocationCallback.pendingHandler = new LocationHandler();

        // 启动GPS定位
        Hgj.getInstance().locationClient.startLocation();
    }

    private void goNewMain() {
        Intent intent = new Intent(this, NewMainActivity.class);
        // finish follows so that this screen is not left on the stack under NewMainActivity.
        startActivitys(intent);
        finish();
    }

    private long shopId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listUrl != null) {
            listUrl.clear();
        }
        // The static tab arrays are cleared only when the first button belongs to this instance,
        // so another instance that has rebuilt them keeps its own.
        if (mTabs != null && mTabs[0].getContext() == this) {
            mTabs = null;
            mSubscripts = null;
        }
        Hgj.getInstance().getRequestCache().removeListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "justResume" intent only resets the selection to tab 0 and shows it with the first
        // tab's URL; nothing happens if the tabs are not built yet.
        if (intent != null && intent.getBooleanExtra("justResume", false)) {
            if (mTabs == null || listUrl == null) {
                return;
            }
            // 设置Tab按钮开关
            for (Button tab : mTabs) {
                tab.setSelected(false);
            }
            mTabs[0].setSelected(true);
            showFragment(0, listUrl.get(0));
        } else {
            if (intent != null && !StringUtils.isEmpty(intent.getStringExtra("url")) && intent.getBooleanExtra("newIntent", false)) {
                String currentUrl = intent.getStringExtra("url");
                String compareUrl = currentUrl;
                // Any query string is stripped before the match: "R?x=1" is compared as "R", but
                // the full URL is passed on to showFragment.
                if (currentUrl.indexOf("?") > 0) {
                    compareUrl = currentUrl.substring(0, currentUrl.indexOf("?"));
                }
                //菜单信息
                for (int i = 0; i < listUrl.size(); i++) {
                    if (compareUrl.equals(listUrl.get(i))) {
                        // 设置Tab按钮开关
                        for (Button tab : mTabs) {
                            tab.setSelected(false);
                        }
                        mTabs[i].setSelected(true);
                        showFragment(i, currentUrl);
                        return;
                    }
                }
            }
            // An intent that matches no tab is started as a new activity, and this one finishes.
            if (intent != null) {
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void success(ApiResponse response, int flag) {
        // A status other than 200 falls back to the icon list saved to a file by an earlier
        // success.
        if (response.getStatus() == 200) {
            switch (flag) {
                case 2:
                    //获取底部图标和名称
                    main_bottom.removeAllViews();
                    bottomIcons = JSONObject.parseArray(response.getData(), NavItem.class);
                    // The list is saved before the empty check, so an empty response also
                    // overwrites the saved copy.
                    FileUtils.saveObject((Serializable) bottomIcons, OBJECT_SAVE_BOTTOM_ICONS);
                    if (bottomIcons == null || bottomIcons.isEmpty()) {
                        // An empty or missing icon list leaves this screen, because initTabs needs
                        // at least one icon.
                        goNewMain();
                        break;
                    }
                    initTabs(bottomIcons);
                    LogUtils.debug(TAG, "QueryBottomIconInfo success " + Thread.currentThread().getName());
                    initLocation();
                    break;

            }
        } else {
            bottomIcons = (List<NavItem>) FileUtils.readObject(OBJECT_SAVE_BOTTOM_ICONS);
            LogUtils.debug(TAG, "QueryBottomIconInfo Local success " + String.valueOf(bottomIcons));
            if (bottomIcons != null && bottomIcons.size() > 0) {
                initTabs(bottomIcons);
                LogUtils.debug(TAG, "initLocal bottomIcons success " + Thread.currentThread().getName());
                initLocation();
            } else {
                // With neither a server list nor a saved one, the server message is shown and the
                // user goes to NewMainActivity.
                showToast(response.getMsg());
                goNewMain();
            }
        }
    }

    @Override
    public void success(ApiResponse response) {

    }

    @Override
    public void failed(String msg) {
        // After a failed request this screen leaves first, and the toast goes to whichever
        // BaseActivity is then at the top of ActivityStack.
        goNewMain();
        BaseActivity currentActivity = (BaseActivity) ActivityStack.getInstance().getCurrentActivity();
        currentActivity.showToast(msg);
    }

}
