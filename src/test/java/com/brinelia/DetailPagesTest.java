package com.brinelia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinelia.app.AddressManager;
import com.brinelia.app.R;
import com.brinelia.app.activity.LoginActivity;
import com.brinelia.app.activity.MessageCenterActivity;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.activity.ShopActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.app.activity.WebDetailOpenNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 13, 19, 20, 21: goods search with the server's placeholder, the full-screen detail page
 * with its title bar and "more" menu, the stacked new-window page, and the shop / category centre.
 * A WebView loads nothing here: the pages the app asks for are fetched from the stand-in server
 * and their links handed to the screen's own WebViewClient as taps.
 */
public class DetailPagesTest extends AppTestBase {

    /** Job 13: home's search box opens the search page; an empty box searches the server's placeholder, a typed query itself. */
    @Test
    public void searchSendsTheQueryOrTheServersPlaceholder() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        waitFor(() -> "牛奶".equals(NewMainActivity.placeHolder));
        main.findViewById(R.id.nav_search).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddressManager.resolveUrl("SEARCHGOODS"), intent.getStringExtra("url"));
        assertEquals("牛奶", intent.getStringExtra("placeHolder"));

        WebDetailActivity search = Robolectric.buildActivity(WebDetailActivity.class, intent).setup().get();
        WebView web = web(search);
        EditText box = search.findViewById(R.id.view_title_search);
        assertEquals(View.VISIBLE, search.findViewById(R.id.title_seach).getVisibility());
        assertEquals("牛奶", box.getHint().toString());
        search.findViewById(R.id.search_layout_searchbtn).performClick();
        assertTrue(loaded(web), loaded(web).startsWith(AddressManager.resolveUrl("SEARCHGOODS") + "?q=" + Uri.encode("牛奶")));
        assertTrue(fetch(loaded(web)).contains("纯牛奶 250ml"));

        // typing puts the box in focus
        focus(search, box);
        box.setText("饼干");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(loaded(web), loaded(web).startsWith(AddressManager.resolveUrl("SEARCHGOODS") + "?q=" + Uri.encode("饼干")));
        String results = fetch(loaded(web));
        assertTrue(results.contains("夹心饼干") && !results.contains("纯牛奶"));
    }

    /** Job 19: a goods link opens the detail page with cart and "more"; the menu's rows open messages, share, home and search. */
    @Test
    public void detailPageLoadsAndItsMenuActs() throws Exception {
        WebDetailActivity detail = openDetail(AddressManager.resolveUrl("DETAIL") + "?skuId=1");
        WebView web = web(detail);
        assertTrue(fetch(loaded(web)).contains("纯牛奶 250ml ¥3.50"));
        finished(web);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.right_cart).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.right_more).getVisibility());

        // the rows keep names that don't match what they do
        PopupWindow menu = more(detail, R.id.right_more);
        menu.getContentView().findViewById(R.id.popup_share).performClick();
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(120, login.requestCode);
        assertFalse(menu.isShowing());

        more(detail, R.id.right_more).getContentView().findViewById(R.id.popup_cart).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        more(detail, R.id.right_more).getContentView().findViewById(R.id.popup_share_qzone).performClick();
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(AddressManager.resolveUrl("HOME"), home.getStringExtra("url"));

        NewMainActivity.placeHolder = server.accounts.searchPlaceholder;
        more(detail, R.id.right_more).getContentView().findViewById(R.id.popup_share_weibo).performClick();
        assertTrue(loaded(web), loaded(web).startsWith(AddressManager.resolveUrl("SEARCHGOODS") + "?q=" + Uri.encode("牛奶")));
        finished(web);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.title_seach).getVisibility());
        assertEquals("牛奶", ((TextView) detail.findViewById(R.id.view_title_search)).getText().toString());
    }

    /** Job 20: a link with openNew=1 stacks a second page (without the flag) over the detail page. */
    @Test
    public void openNewLinkStacksASecondPage() throws Exception {
        WebDetailActivity detail = openDetail(AddressManager.resolveUrl("DETAIL") + "?skuId=4");
        WebView web = web(detail);
        tap(web, href(fetch(loaded(web)), "图文详情"));
        started(web);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebDetailOpenNewActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.getStringExtra("url"), intent.getStringExtra("url").contains("openNew"));
        assertFalse(detail.isFinishing());

        WebDetailOpenNewActivity second = Robolectric.buildActivity(WebDetailOpenNewActivity.class, intent).setup().get();
        assertEquals(View.GONE, second.findViewById(R.id.right_more_alert).getVisibility());
        WebView web2 = (WebView) ((ViewGroup) second.findViewById(R.id.webViewParent)).getChildAt(0);
        assertTrue(loaded(web2).startsWith(AddressManager.resolveUrl("ITEM") + "?skuId=4"));
        assertTrue(fetch(loaded(web2)).contains("夹心饼干"));

        // A CART link opens the cart tab, as the cart button does.
        tapLink(web2, AddressManager.resolveUrl("CART"));
        Intent cart = shadowOf(second).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals(AddressManager.resolveUrl("CART"), cart.getStringExtra("url"));
    }

    /** Job 21: a shop link of the home page opens ShopActivity on that shop's page; its goods open in a detail page. */
    @Test
    public void shopLinkOpensTheShopPage() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        WebView home = findWeb(main.getWindow().getDecorView(), AddressManager.resolveUrl("HOME"));
        String store = server.addresses.store("2").shopName;
        tap(home, href(fetch(AddressManager.resolveUrl("HOME")), store));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), intent.getComponent().getClassName());

        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        WebView web = shopWeb(shop);
        assertTrue(loaded(web).startsWith(AddressManager.resolveUrl("CATG_SHOP") + "?shopId=2"));
        String page = fetch(loaded(web));
        assertTrue(page.contains(store) && page.contains("老酸奶 200g") && !page.contains("纯牛奶"));

        tap(web, href(page, "老酸奶 200g"));
        Intent goods = shadowOf(shop).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertTrue(goods.getStringExtra("url").startsWith(AddressManager.resolveUrl("DETAIL") + "?skuId=7"));

        // A CART link opens the cart tab, as the cart button does.
        tapLink(web, AddressManager.resolveUrl("CART"));
        Intent cart = shadowOf(shop).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals(AddressManager.resolveUrl("CART"), cart.getStringExtra("url"));
    }

    /** Without a placeholder from the main screen, the search page asks the server for it; the clear button shows only for typed text. */
    @Test
    public void searchPageWithoutPlaceholderAsksTheServer() throws Exception {
        server.accounts.searchPlaceholder = "饼干";
        WebDetailActivity search = openDetail(AddressManager.resolveUrl("SEARCHGOODS"));
        EditText box = search.findViewById(R.id.view_title_search);
        waitFor(() -> box.getHint() != null && "饼干".equals(box.getHint().toString()));
        search.findViewById(R.id.search_layout_searchbtn).performClick();
        assertTrue(fetch(loaded(web(search))).contains("夹心饼干"));

        View clear = search.findViewById(R.id.search_layout_clean);
        box.setText("饼干");
        assertEquals(View.GONE, clear.getVisibility());
        box.setText("牛奶");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", box.getText().toString());
    }

    /** Signed out, the menu's messages row asks to sign in first and opens the message centre once signed in; the cart button and a CART link open the cart tab. */
    @Test
    public void detailMessagesNeedSignInAndCartOpensTheCartTab() throws Exception {
        WebDetailActivity detail = openDetail(AddressManager.resolveUrl("DETAIL") + "?skuId=2");
        finished(web(detail));
        more(detail, R.id.right_more).getContentView().findViewById(R.id.popup_share).performClick();
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        detail.findViewById(R.id.right_cart).performClick();
        Intent cart = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals(AddressManager.resolveUrl("CART"), cart.getStringExtra("url"));
        tapLink(web(detail), AddressManager.resolveUrl("CART"));
        cart = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals(AddressManager.resolveUrl("CART"), cart.getStringExtra("url"));
    }

    /** A push marks "more" and the menu's messages row with a dot on every open page; a closed page is no longer told. */
    @Test
    public void pushMarksTheMoreButtonOfOpenPages() throws Exception {
        WebDetailActivity detail = openDetail(AddressManager.resolveUrl("DETAIL") + "?skuId=1");
        ActivityController<ShopActivity> shopScreen = Robolectric.buildActivity(ShopActivity.class,
                new Intent(app(), ShopActivity.class).putExtra("url", AddressManager.resolveUrl("CATG_SHOP") + "?shopId=1")).setup();
        ShopActivity shop = shopScreen.get();
        assertEquals(View.GONE, shop.findViewById(R.id.right_more_alert).getVisibility());
        app().getUiHelper().notifyAlert(true);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.right_more_alert).getVisibility());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.right_more_alert).getVisibility());
        finished(web(detail));
        View dot = more(detail, R.id.right_more).getContentView().findViewById(R.id.popup_cart_alert);
        assertEquals(View.VISIBLE, dot.getVisibility());

        shopScreen.pause().stop().destroy();
        app().getUiHelper().notifyAlert(false);
        assertEquals(View.GONE, detail.findViewById(R.id.right_more_alert).getVisibility());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.right_more_alert).getVisibility());
    }

    /** Offline, a page that starts loading is stopped and shows the retry screen; retry loads it again. */
    @Test
    public void offlineDetailPageOffersRetry() throws Exception {
        WebDetailActivity detail = openDetail(AddressManager.resolveUrl("DETAIL") + "?skuId=1");
        WebView web = web(detail);
        String page = loaded(web);
        shadowOf(app().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        started(web);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.no_network_layout).getVisibility());
        assertEquals("网络异常", ((TextView) detail.findViewById(R.id.view_title)).getText().toString());

        web.loadUrl("about:blank");
        shadowOf(app().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        detail.findViewById(R.id.noNetworkRetry).performClick();
        assertEquals(page, loaded(web));
    }

    /** The page's JS openNewPage stacks a second page over a detail page; on that second page an openNew link opens a detail page again. */
    @Test
    public void jsOpenNewPageAndOpenNewFromTheSecondPage() throws Exception {
        WebDetailActivity detail = openDetail(AddressManager.resolveUrl("DETAIL") + "?skuId=3");
        String item = AddressManager.resolveUrl("ITEM") + "?skuId=3";
        tap(web(detail), "hgj://openNewPage?" + java.net.URLEncoder.encode(
                "{\"action\":\"openNewPage\",\"params\":\"" + item + "\"}", "UTF-8"));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebDetailOpenNewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(item, intent.getStringExtra("url"));

        WebDetailOpenNewActivity second = Robolectric.buildActivity(WebDetailOpenNewActivity.class, intent).setup().get();
        WebView web2 = (WebView) ((ViewGroup) second.findViewById(R.id.webViewParent)).getChildAt(0);
        tap(web2, href(fetch(loaded(web2)), "图文详情"));
        started(web2);
        ShadowActivity.IntentForResult third = shadowOf(second).getNextStartedActivityForResult();
        assertEquals(WebDetailActivity.class.getName(), third.intent.getComponent().getClassName());
        assertFalse(third.intent.getStringExtra("url").contains("openNew"));
        // started with no result awaited: a result would load the cart over the second page
        assertEquals(-1, third.requestCode);
    }

    /** A page whose link in address.json has a bar button (bar_type 4) shows it; it stacks the bar link as a second page. */
    @Test
    public void barButtonOfTheConfigOpensItsLink() throws Exception {
        com.alibaba.fastjson.JSONObject config = com.alibaba.fastjson.JSON.parseObject(server.config());
        for (Object o : config.getJSONArray("link_list")) {
            com.alibaba.fastjson.JSONObject link = (com.alibaba.fastjson.JSONObject) o;
            if (link.getString("name").equals("TAG")) {
                link.put("bar_type", 4);
                link.put("bar_name", "全部分类");
                link.put("bar_link", AddressManager.resolveUrl("CATG"));
            }
        }
        try (java.io.FileOutputStream out = app().openFileOutput("address.json", 0)) {
            out.write(config.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        AddressManager.reloadAddressConfig();

        WebDetailActivity detail = openDetail(AddressManager.resolveUrl("TAG"));
        finished(web(detail));
        TextView bar = detail.findViewById(R.id.right_edit);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("全部分类", bar.getText().toString());
        bar.performClick();
        ShadowActivity.IntentForResult second = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(WebDetailOpenNewActivity.class.getName(), second.intent.getComponent().getClassName());
        assertEquals(AddressManager.resolveUrl("CATG"), second.intent.getStringExtra("url"));
        assertEquals(333, second.requestCode);
    }

    /** A goods page's shop link opens the shop too; its menu: search opens the search page with the placeholder, messages, home; another shop loads in place. */
    @Test
    public void shopMenuAndShopLinks() throws Exception {
        signIn("13800000001", "123456");
        NewMainActivity.placeHolder = server.accounts.searchPlaceholder;
        WebDetailActivity detail = openDetail(AddressManager.resolveUrl("DETAIL") + "?skuId=2");
        tap(web(detail), href(fetch(loaded(web(detail))), "进入店铺"));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), intent.getComponent().getClassName());
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        more(shop, R.id.right_more_layout).getContentView().findViewById(R.id.popup_relative_search).performClick();
        Intent search = shadowOf(shop).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(AddressManager.resolveUrl("SEARCHGOODS"), search.getStringExtra("url"));
        assertEquals("牛奶", search.getStringExtra("placeHolder"));

        more(shop, R.id.right_more_layout).getContentView().findViewById(R.id.popup_relative_message_center).performClick();
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        more(shop, R.id.right_more_layout).getContentView().findViewById(R.id.popup_relative_home).performClick();
        assertEquals(AddressManager.resolveUrl("HOME"), shadowOf(shop).getNextStartedActivity().getStringExtra("url"));

        WebView web = shopWeb(shop);
        String other = AddressManager.resolveUrl("CATG_SHOP") + "?shopId=3";
        tap(web, other);
        assertTrue(loaded(web).startsWith(other));
        assertTrue(fetch(loaded(web)).contains("速冻水饺"));
        finished(web);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.right_cart).getVisibility());
        // The shop page's bar keeps the "more" button of the menu above.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.right_more_layout).getVisibility());
    }

    /** Job 19: a detail page opened from another one, once closed, leaves the first page working. */
    @Test
    public void closingASecondDetailPageLeavesTheFirstWorking() throws Exception {
        Intent first = new Intent(app(), WebDetailActivity.class).putExtra("url", AddressManager.resolveUrl("DETAIL") + "?skuId=1");
        ActivityController<WebDetailActivity> one = Robolectric.buildActivity(WebDetailActivity.class, first).setup();
        one.pause();
        Intent second = new Intent(app(), WebDetailActivity.class).putExtra("url", AddressManager.resolveUrl("DETAIL") + "?skuId=2");
        ActivityController<WebDetailActivity> two = Robolectric.buildActivity(WebDetailActivity.class, second).setup();
        one.stop();
        two.pause();
        one.restart().start().resume();
        two.stop().destroy();

        // offline, the first page's reload stops and offers retry; once back online, retry loads it
        WebView web = web(one.get());
        String page = loaded(web);
        android.net.ConnectivityManager net = app().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        started(web);
        web.loadUrl("about:blank");
        shadowOf(net).setActiveNetworkInfo(online);
        one.get().findViewById(R.id.noNetworkRetry).performClick();
        assertEquals(page, loaded(web));
    }

    private WebDetailActivity openDetail(String url) {
        Intent intent = new Intent(app(), WebDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("original_url", AddressManager.resolveUrl("HOME"));
        return Robolectric.buildActivity(WebDetailActivity.class, intent).setup().get();
    }

    private static WebView shopWeb(ShopActivity shop) {
        return (WebView) ((ViewGroup) shop.findViewById(R.id.rotate_header_content)).getChildAt(0);
    }

    /** The web view of a screen that has loaded a page under that address. */
    private static WebView findWeb(View view, String page) {
        if (view instanceof WebView && String.valueOf(loaded((WebView) view)).startsWith(page)) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = findWeb(((ViewGroup) view).getChildAt(i), page);
                if (web != null) return web;
            }
        }
        return null;
    }

    private static WebView web(WebDetailActivity detail) {
        return (WebView) ((ViewGroup) detail.findViewById(R.id.webDetailParentLayout)).getChildAt(0);
    }

    private static String loaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    /** A tap on a link: the WebView hands it to its client. */
    private static void tap(WebView web, String url) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    /** What a real WebView reports as the last loaded page starts. */
    private static void started(WebView web) {
        shadowOf(web).getWebViewClient().onPageStarted(web, loaded(web), null);
    }

    /** What a real WebView reports when the last loaded page has finished. */
    private static void finished(WebView web) {
        shadowOf(web).getWebViewClient().onPageFinished(web, loaded(web));
    }

    /** The view the user is in (Robolectric keeps the activity's focused view apart). */
    private static void focus(Activity activity, View view) {
        view.requestFocus();
        shadowOf(activity).setCurrentFocus(view);
    }

    private PopupWindow more(Activity activity, int button) {
        activity.findViewById(button).performClick();
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        assertNotNull(menu);
        assertTrue(menu.isShowing());
        return menu;
    }

    private static String fetch(String url) throws Exception {
        return fetch(url, null);
    }
}
