package com.brinelia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelia.app.R;
import com.brinelia.app.activity.ChooseMarketActivity;
import com.brinelia.app.activity.ConvenienceStoreActivity;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.activity.RedirectActivity;
import com.brinelia.app.activity.ShoppingCartActivity;
import com.brinelia.app.activity.StoreInfoActivity;
import com.brinelia.utils.WebViewUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The neighbourhood store: choose a store, its home, adding to the cart, its tabs, its info card. */
@Config(shadows = AddressTest.Places.class)
public class StoreTest extends AppTestBase {

    @Before
    public void signInShopper() throws Exception {
        // ChooseMarketActivity keeps a chosen point in a static field: none from an earlier test.
        java.lang.reflect.Field chosen = ChooseMarketActivity.class.getDeclaredField("poiTHis");
        chosen.setAccessible(true);
        chosen.set(null, null);
        signIn("13800000001", "123456");
        // The session in the WebView's cookies, as a web screen puts it there once signed in (adding to the cart sends those).
        WebViewUtils.syncCookies(app(), null);
        // Robolectric's default (legacy) graphics keep no pixels of a bitmap scaled through a
        // Matrix, so the blur of the resized store logo can't run here: stores get no picture.
        server.route("/files/shop.png", call -> null);
    }

    /** Job 39 (and the way in to 41): the store list around my fix; a tap opens the store through NewMainActivity. */
    @Test
    public void chooseMarketListsStoresAroundMyFixAndOpensOne() throws Exception {
        fix(39.1200, 117.1950);
        ChooseMarketActivity market = Robolectric.buildActivity(ChooseMarketActivity.class,
                new Intent(app(), ChooseMarketActivity.class)).setup().get();
        ListView list = market.findViewById(R.id.market_list);
        waitFor(() -> list.getAdapter().getCount() > 1);
        waitFor(() -> "当前地址：天津市和平区和平路120号".equals(text(market, R.id.position_title)));
        assertEquals(List.of("和平路便利店", "南京路生活超市", "河西夜猫便利店"), texts(list, "^(?!欢迎).*(便利店|超市)$"));
        assertEquals(List.of("休息中"), texts(list.getAdapter().getView(2, null, list), "^休息中$"));

        shadowOf(list).performItemClick(0);
        Intent main = shadowOf(market).getNextStartedActivity();
        assertEquals("newAction:1", main.getStringExtra("url"));
        NewMainActivity newMain = Robolectric.buildActivity(NewMainActivity.class, main).create().get();
        Intent store = shadowOf(newMain).getNextStartedActivity();
        assertEquals(ConvenienceStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1L, store.getLongExtra("cartShopId", 0));
    }

    /** Job 39: a place searched by name; its stores are listed. */
    @Test
    public void chooseMarketSearchesAPlace() throws Exception {
        ChooseMarketActivity market = Robolectric.buildActivity(ChooseMarketActivity.class,
                new Intent(app(), ChooseMarketActivity.class)).setup().get();
        market.findViewById(R.id.edt_search).performClick();
        ((TextView) market.findViewById(R.id.fujin_header_edt)).setText("和平路");
        ListView found = market.findViewById(R.id.list_search_result);
        waitFor(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        assertEquals("当前地址：和平路菜市场", text(market, R.id.position_title));
        ListView list = market.findViewById(R.id.market_list);
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("和平路便利店", text(list.getAdapter().getView(0, null, list), R.id.shop_list_item_title));
    }

    /** Without a fix the store list can't be made: the user is told to allow locating. */
    @Test
    public void chooseMarketWithoutFixAsksForLocationPermission() throws Exception {
        Robolectric.buildActivity(ChooseMarketActivity.class, new Intent(app(), ChooseMarketActivity.class)).setup();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("定位失败,请检查您是否授予应用定位权限", ShadowToast.getTextOfLatestToast());
    }

    /** Job 41: the store home shows the header, goods and promotion; favourite and call. */
    @Test
    public void storeHomeShowsTheStoreAndFavouritesIt() throws Exception {
        // the logo arrives once the screen is drawn; the header's picture (here the fallback) is set on the view's thread
        CountDownLatch logo = new CountDownLatch(1);
        server.route("/files/shop.png", call -> {
            logo.await(10, TimeUnit.SECONDS);
            return null;
        });
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        ConvenienceStoreActivity store;
        try {
            store = openStore(1);
            logo.countDown();
            waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getSimpleName().equals("StoreHomeBlurThread")));
            idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), crashes);
        assertEquals(R.drawable.store_info_bg, shadowOf(store.findViewById(R.id.info_top).getBackground()).getCreatedFromResId());
        assertEquals("和平路便利店", text(store, R.id.nav_market_title));
        assertEquals("本店24小时营业，欢迎光临", text(store, R.id.store_ad));
        assertEquals("起送价￥20 | 配送费￥2", text(store, R.id.yf_ad));
        assertEquals("特价商品限时供应", text(store, R.id.promotion_info));
        View root = store.findViewById(R.id.main_fragment_container);
        assertTrue(texts(root, "纯牛奶|矿泉水|牛肉面|饼干|大米|花生油").size() >= 6);
        // the promoted noodles show the price they sell at, under promotions and in their category
        assertEquals(List.of("3.9", "3.9"), texts(root, "^(3\\.9|4\\.5)$"));

        store.findViewById(R.id.fav_shop).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.stores.favourites.get(server.accounts.users.get("13800000001").userId).contains(1));

        store.findViewById(R.id.nav_search).performClick();
        assertEquals(server.origin() + "/wap/store_search.html?shopId=1", shadowOf(store).getNextStartedActivity().getStringExtra("url"));

        store.findViewById(R.id.tv_mc).performClick();
        Intent call = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel://022-23300001", call.getDataString());
        // a call needs the CALL_PHONE permission, which the app asks for
        String[] asked = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(List.of(asked).contains(android.Manifest.permission.CALL_PHONE));
    }

    /** Job 42: "+" on a store's goods puts it in the signed-in user's cart and the badge counts it. */
    @Test
    public void addingGoodsFillsTheCartAndTheBadge() throws Exception {
        ConvenienceStoreActivity store = openStore(1);
        TextView badge = ConvenienceStoreActivity.mSubscripts[1];
        waitFor(() -> "3".equals(badge.getText().toString()));
        String userId = server.accounts.users.get("13800000001").userId;

        GridView grid = grid(store, "矿泉水");
        View item = grid.getAdapter().getView(indexOf(grid, "矿泉水"), null, grid);
        ((Button) item.findViewById(R.id.productThumbnail_addButton)).performClick();
        waitFor(() -> server.pages.carts.get(userId).containsKey(2L));
        waitFor(() -> "4".equals(badge.getText().toString()));
        assertEquals(1, (int) server.pages.carts.get(userId).get(2L));
    }

    /** Job 43: the tabs are the server's; a web tab loads its page for this store; the cart tab with goods opens the cart. */
    @Test
    public void storeTabsComeFromTheServer() throws Exception {
        ActivityController<ConvenienceStoreActivity> c = storeController(1);
        ConvenienceStoreActivity store = c.get();
        List<String> tabs = new ArrayList<>();
        for (Button tab : buttons(store.findViewById(R.id.main_bottom))) tabs.add(tab.getText().toString());
        assertEquals(List.of("首页", "购物车", "会员", "分类"), tabs);

        buttons(store.findViewById(R.id.main_bottom)).get(3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        WebView web = webView(store.findViewById(R.id.main_fragment_container));
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server.origin() + "/wap/catg_shop.html?shopId=1"));

        // the page's link to another tab goes through RedirectActivity back to this store, on that tab
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(page, "店铺首页"));
        Intent redirect = shadowOf(store).getNextStartedActivity();
        assertEquals(RedirectActivity.class.getName(), redirect.getComponent().getClassName());
        RedirectActivity redirecting = Robolectric.buildActivity(RedirectActivity.class, redirect).create().get();
        Intent back = shadowOf(redirecting).getNextStartedActivity();
        assertEquals(ConvenienceStoreActivity.class.getName(), back.getComponent().getClassName());
        c.newIntent(back);
        assertTrue(buttons(store.findViewById(R.id.main_bottom)).get(0).isSelected());

        waitFor(() -> "3".equals(ConvenienceStoreActivity.mSubscripts[1].getText().toString()));
        buttons(store.findViewById(R.id.main_bottom)).get(1).performClick();
        Intent cart = shadowOf(store).getNextStartedActivity();
        assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
        ShoppingCartActivity cartScreen = Robolectric.buildActivity(ShoppingCartActivity.class, cart).setup().get();
        assertTrue(shadowOf(webView(cartScreen.findViewById(R.id.fragment_container))).getLastLoadedUrl()
                .startsWith(server.origin() + "/wap/cart.html?shopId=1"));
    }

    /** An unknown store has no tabs: the server's message is shown and the main screen opens. */
    @Test
    public void unknownStoreGoesBackToMain() throws Exception {
        ActivityController<ConvenienceStoreActivity> c = Robolectric.buildActivity(ConvenienceStoreActivity.class,
                new Intent(app(), ConvenienceStoreActivity.class).putExtra("cartShopId", 99L)).setup();
        waitFor(() -> c.get().isFinishing());
        assertEquals("门店不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(NewMainActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 44: tapping the store logo opens the store card with the home's data. */
    @Test
    public void storeLogoOpensTheStoreCard() throws Exception {
        ConvenienceStoreActivity store = openStore(1);
        store.findViewById(R.id.shop_logo_layout).performClick();
        Intent info = shadowOf(store).getNextStartedActivity();
        StoreInfoActivity card = Robolectric.buildActivity(StoreInfoActivity.class, info).setup().get();
        assertEquals("和平路便利店", text(card, R.id.store_name));
        assertEquals("天津市和平区和平路100号", text(card, R.id.store_location));
        assertEquals("营业时间00:00-24:00", text(card, R.id.store_work_time));
        assertEquals("特价商品限时供应", text(card, R.id.recharge_alert));
    }

    /** Job 41: under a large system font a product with a purchase limit still draws, its title split over two lines. */
    @Test
    @Config(fontScale = 1.3f)
    public void aLimitedProductDrawsUnderALargeFont() throws Exception {
        ConvenienceStoreActivity store = openStore(1);
        GridView grid = grid(store, "矿泉水");
        int i = indexOf(grid, "矿泉水");
        ((com.brinelia.home.model.GoodsInfo) grid.getAdapter().getItem(i)).setSalesRestriction(5);
        View item = grid.getAdapter().getView(i, null, grid);
        assertEquals("每单限购5件", text(item, R.id.productThumbnail_tagText));
        assertEquals("矿泉水 550ml", text(item, R.id.item_titleText) + text(item, R.id.item_subtitleText));
    }

    private ConvenienceStoreActivity openStore(long shopId) throws InterruptedException {
        return storeController(shopId).get();
    }

    /** The store as the program opens it (NewMainActivity's newAction), once its home is drawn. */
    private ActivityController<ConvenienceStoreActivity> storeController(long shopId) throws InterruptedException {
        ActivityController<ConvenienceStoreActivity> c = Robolectric.buildActivity(ConvenienceStoreActivity.class,
                new Intent(app(), ConvenienceStoreActivity.class).putExtra("cartShopId", shopId)).setup();
        waitFor(() -> c.get().findViewById(R.id.store_ad) != null && c.get().findViewById(R.id.gridview_tabtop) != null
                && ((GridView) c.get().findViewById(R.id.gridview_tabtop)).getAdapter() != null);
        return c;
    }

    /** The href of the link with this text on the page at url, fetched from the server. */
    private static String link(String url, String text) throws Exception {
        String html;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<a href=\"([^\"]*)\">" + text + "</a>").matcher(html);
        assertTrue(html, m.find());
        return m.group(1).replace("&amp;", "&");
    }

    private void fix(double lat, double lng) {
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts shown under a view (list rows included) that contain a match of the pattern. */
    private static List<String> texts(View v, String pattern) {
        List<String> found = new ArrayList<>();
        if (v instanceof ListView || v instanceof GridView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                found.addAll(texts(list.getAdapter().getView(i, null, (ViewGroup) v), pattern));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(texts(((ViewGroup) v).getChildAt(i), pattern));
        } else if (v instanceof TextView && v.getVisibility() == View.VISIBLE
                && java.util.regex.Pattern.compile(pattern).matcher(((TextView) v).getText()).find()) {
            found.add(((TextView) v).getText().toString());
        }
        return found;
    }

    private static GridView grid(ConvenienceStoreActivity store, String title) {
        List<GridView> grids = new ArrayList<>();
        collect(store.findViewById(R.id.linear_item_sales), GridView.class, grids);
        for (GridView g : grids) if (indexOf(g, title) >= 0) return g;
        throw new AssertionError("no grid with " + title);
    }

    private static int indexOf(GridView g, String title) {
        for (int i = 0; i < g.getAdapter().getCount(); i++) {
            if (!texts(g.getAdapter().getView(i, null, g), title).isEmpty()) return i;
        }
        return -1;
    }

    private static List<Button> buttons(View v) {
        List<Button> found = new ArrayList<>();
        collect(v, Button.class, found);
        return found;
    }

    private static WebView webView(View v) {
        List<WebView> found = new ArrayList<>();
        collect(v, WebView.class, found);
        assertNotNull(found.isEmpty() ? null : found);
        return found.get(found.size() - 1);
    }

    private static <T> void collect(View v, Class<T> type, List<T> into) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) into.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, into);
        }
    }
}
