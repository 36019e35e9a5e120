/*
 * Robolectric tests drive NewMainActivity through its bottom bar, the back key, new intents and
 * web view callbacks, then check which of the five tab fragments is shown, what each tab's WebView
 * last loaded, and which activity or dialog was started. Page contents are fetched from the test
 * server with the cookies the CookieManager holds for the URL, so content checks reflect whoever
 * is signed in. Every activity is built through controller(), which records it in opened so
 * closeActivities can tear down any still alive after each test. A tab index means both a child of
 * the bottom bar and a slot in TABS, so the two orders must agree.
 */
package com.brinelia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelia.app.AddressManager;
import com.brinelia.app.R;
import com.brinelia.app.activity.ConvenienceStoreActivity;
import com.brinelia.app.activity.LoginActivity;
import com.brinelia.app.activity.MessageCenterActivity;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.activity.QQShareActivity;
import com.brinelia.app.activity.SettingActivity;
import com.brinelia.app.activity.ShopActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.app.fragment.CartFragment;
import com.brinelia.app.fragment.HomeFragment;
import com.brinelia.app.fragment.HuichiFragment;
import com.brinelia.app.fragment.MineFragment;
import com.brinelia.app.fragment.PageConfigJsInterface;
import com.brinelia.app.fragment.TemaiFragment;
import com.brinelia.h.weight.ptr.PtrFrameLayout;
import com.tencent.connect.share.QQShare;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen (NewMainActivity) and its five web tabs: jobs 12, 15, 16, 17, 18 and the served pages' links. */
public class MainScreenTest extends AppTestBase {

    /**
     * Indexed by tab position 0 to 4; fragment() looks each tab up by the class's full name as its
     * fragment tag, so reordering this array changes what every tab index in the tests refers to.
     */
    private static final Class<?>[] TABS = {HomeFragment.class, TemaiFragment.class, HuichiFragment.class,
            CartFragment.class, MineFragment.class};

    /**
     * Every controller made by controller() is added here before setup, so teardown also reaches
     * one whose setup failed part way.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : opened) {
            // Destroyed activities are skipped; the rest are taken through pause, stop and destroy
            // in lifecycle order.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    // ---- job 12: the start lands on the home tab, showing the server's home page

    @Test
    public void theMainScreenStartsOnTheHomeTabShowingTheServersHomePage() throws Exception {
        NewMainActivity main = open(new Intent(app(), NewMainActivity.class));
        assertShown(main, 0);
        // The home tab's first load appends both forceHgj=1 and fromApp=1 with a "?", so the
        // resolved HOME address carries no query of its own.
        String url = shadowOf(web(main, 0)).getLastLoadedUrl();
        assertEquals(AddressManager.resolveUrl("HOME") + "?forceHgj=1&fromApp=1", url);
        assertTrue(url.startsWith(server.origin()));
        // The page is fetched with the cookies the app handed to the web view, so the content
        // matches what the WebView would show.
        String home = page(url);
        assertTrue(home, home.contains("<title>首页</title>"));
        assertTrue(home, home.contains("纯牛奶 250ml"));
    }

    @Test
    public void eachTabShowsItsPageWithTheSignedInUsersSession() throws Exception {
        signIn("13800000001", "123456");
        NewMainActivity main = open(new Intent(app(), NewMainActivity.class));
        // The loop starts at 1 because the home tab was checked on start, so index 0 of these
        // three arrays is never read.
        String[] keys = {"HOME", "TEMAI", "YUSHOU", "CART", "MINE"};
        String[] shows = {"东北大米 5kg", "红烧牛肉面", "东北大米 5kg", "纯牛奶 250ml</a> ¥3.50 × 2", "13800000001"};
        // A null entry means that tab's page is only checked for what it shows, not for anything
        // it leaves out.
        String[] hides = {null, "纯牛奶", "红烧牛肉面", "矿泉水", null};
        for (int i = 1; i < 5; i++) {
            tap(main, i);
            assertShown(main, i);
            String url = shadowOf(web(main, i)).getLastLoadedUrl();
            // Unlike the home tab's first load, the other tabs add only fromApp=1.
            assertEquals(AddressManager.resolveUrl(keys[i]) + "?fromApp=1", url);
            String shown = page(url);
            assertTrue(shown, shown.contains(shows[i]));
            if (hides[i] != null) assertFalse(shown, shown.contains(hides[i]));
        }
    }

    @Test
    public void homeLinksSwitchTabsOrOpenTheScreenTheyName() throws Exception {
        NewMainActivity main = open(new Intent(app(), NewMainActivity.class));
        WebView home = web(main, 0);
        String page = page(shadowOf(home).getLastLoadedUrl());

        // The shop link already holds a query, which is why the expected extra below appends its
        // flags with "&".
        String shop = firstLink(page, AddressManager.resolveUrl("CATG_SHOP"));
        tapLink(home, shop);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), started.getComponent().getClassName());
        // The shop screen gets the link with fromApp=1 and forceHgj=1 added, in that order.
        assertEquals(shop + "&fromApp=1&forceHgj=1", started.getStringExtra("url"));

        String detail = firstLink(page, AddressManager.resolveUrl("DETAIL"));
        tapLink(home, detail);
        started = shadowOf(main).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(page(started.getStringExtra("url")).contains("立即购买"));

        // A link to the flash-sale address switches to tab 1 in place; the null check below
        // confirms no activity was started for it.
        tapLink(home, firstLink(page, AddressManager.resolveUrl("TEMAI")));
        assertShown(main, 1);
        assertTrue(shadowOf(web(main, 1)).getLastLoadedUrl().startsWith(AddressManager.resolveUrl("TEMAI")));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pullingAPageDownReloadsItUntilTheReloadedPageHasLoaded() throws Exception {
        NewMainActivity main = open(new Intent(app(), NewMainActivity.class));
        // Only the home fragment has its nav_holder checked: it hides while the pull is refreshing
        // and returns once the page has loaded.
        View navHolder = fragment(main, 0).getView().findViewById(R.id.nav_holder);
        // Only the first three tabs are pulled here.
        for (int i : new int[] {0, 1, 2}) {
            tap(main, i);
            WebView web = web(main, i);
            String url = shadowOf(web).getLastLoadedUrl();
            PtrFrameLayout frame = ptr(web);
            pullDown(frame);
            assertEquals("正在刷新...", headerTitle(frame));
            if (i == 0) assertEquals(View.GONE, navHolder.getVisibility());
            // The pull reloads the same URL, so the last loaded URL is unchanged.
            assertEquals(url, shadowOf(web).getLastLoadedUrl());

            // the web view has loaded the page again
            web.getWebChromeClient().onProgressChanged(web, 100);
            // Progress 100 and onPageFinished are both delivered, as a real load would; the header
            // resets only after the page reports it has loaded.
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            // The main looper clock is moved on two seconds so that any delayed reset of the
            // header has run before it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The tab index goes into the failure message so a failing tab can be told apart from
            // the others.
            assertEquals("tab " + i, "下拉刷新", headerTitle(frame));
            if (i == 0) assertEquals(View.VISIBLE, navHolder.getVisibility());
        }
    }

    // ---- the bottom bar: header events, back, tabs named by a URL

    @Test
    public void aTabChangeAppliesTheHeaderAndBottomBarOfItsLink() throws Exception {
        // Writes address.json to the app's private files (mode 0) with the flash-sale entry given
        // hideTop and showBottom. The replace only matches the exact text "url": "temai.html"; if
        // the server's config is formatted differently, nothing changes and the checks below fail.
        try (FileOutputStream config = app().openFileOutput("address.json", 0)) {
            config.write(server.config().replace("\"url\": \"temai.html\"", "\"url\": \"temai.html\", \"hideTop\": true, \"showBottom\": true")
                    .getBytes("UTF-8"));
        }
        // AddressManager must reread its config, or the activity would use the link settings it
        // loaded earlier.
        AddressManager.reloadAddressConfig();
        NewMainActivity main = open(new Intent(app(), NewMainActivity.class));
        View content = main.findViewById(R.id.content_fragment);
        tap(main, 1);
        assertEquals(View.GONE, fragment(main, 1).getView().findViewById(R.id.nav_holder).getVisibility());
        // The bar is 45dp converted to pixels and rounded: density 1.0 gives 45, density 2.0 gives
        // 90, density 1.5 gives 67.5, which rounds to 68.
        int bar = Math.round(45 * main.getResources().getDisplayMetrics().density);
        // With showBottom, the content's bottom margin leaves room for the bar.
        assertEquals(bar, ((LinearLayout.LayoutParams) content.getLayoutParams()).bottomMargin);
        // Going back to home restores its header and sets the margin back to 0, so one tab's link
        // settings do not carry over to the next tab.
        tap(main, 0);
        assertEquals(View.VISIBLE, fragment(main, 0).getView().findViewById(R.id.nav_holder).getVisibility());
        assertEquals(0, ((LinearLayout.LayoutParams) content.getLayoutParams()).bottomMargin);
    }

    @Test
    public void backReturnsToHomeAndTwiceOnHomeLeavesTheApp() throws Exception {
        NewMainActivity main = open(new Intent(app(), NewMainActivity.class));
        // Back from any tab other than home returns to home without finishing; on home, the first
        // back only shows the exit toast and the second finishes.
        tap(main, 2);
        back(main);
        assertShown(main, 0);
        assertFalse(main.isFinishing());
        back(main);
        assertEquals("再按一次退出示例商城", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aHomeAddressGivenAtTheStartIsLoadedAndATabAddressGivenLaterSelectsThatTab() throws Exception {
        // The address already has a query, so the activity appends fromApp=1 with "&", as the next
        // check expects.
        String home = AddressManager.resolveUrl("HOME") + "?from=scan";
        ActivityController<NewMainActivity> controller = controller(new Intent(app(), NewMainActivity.class).putExtra("url", home));
        NewMainActivity main = controller.get();
        assertShown(main, 0);
        assertEquals(home + "&fromApp=1", shadowOf(web(main, 0)).getLastLoadedUrl());

        // A later address naming the pre-sale tab selects tab 2 instead of loading that address in
        // the home tab.
        controller.newIntent(new Intent(app(), NewMainActivity.class).putExtra("url", AddressManager.resolveUrl("YUSHOU") + "?from=push"));
        idle();
        assertShown(main, 2);
        controller.newIntent(new Intent(app(), NewMainActivity.class).putExtra("url", AddressManager.resolveUrl("HOME")));
        idle();
        assertShown(main, 0);

        // A home address with shopId starts the convenience store with shopId passed as a long
        // cartShopId, and finishes the main screen.
        controller.newIntent(new Intent(app(), NewMainActivity.class).putExtra("url", AddressManager.resolveUrl("HOME") + "?shopId=2"));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(ConvenienceStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(2L, store.getLongExtra("cartShopId", 0));
        assertTrue(main.isFinishing());
    }

    // ---- jobs 17, 18: cart and mine want a signed-in user

    @Test
    public void cartAndMineSendASignedOutUserToLoginAndOpenOnceSignedIn() throws Exception {
        NewMainActivity main = open(new Intent(app(), NewMainActivity.class));
        // While signed out, the cart tab starts login for result with request code 120 and the
        // mine tab with 112; the selection stays on home in both cases.
        tap(main, 3);
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(120, login.requestCode);
        assertShown(main, 0);
        tap(main, 4);
        login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(112, login.requestCode);
        assertShown(main, 0);

        signIn("13800000001", "123456");
        // The result is answered for the last login request, the mine tab's 112, so tab 4 is the
        // one opened after sign-in.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        idle();
        assertShown(main, 4);
        assertTrue(page(shadowOf(web(main, 4)).getLastLoadedUrl()).contains("13800000001"));
    }

    @Test
    public void theCartEditButtonTogglesTheEditPageAndReselectingTheTabReloadsTheCart() throws Exception {
        signIn("13800000001", "123456");
        NewMainActivity main = open(new Intent(app(), NewMainActivity.class));
        tap(main, 3);
        WebView cart = web(main, 3);
        TextView edit = fragment(main, 3).getView().findViewById(R.id.right_edit);
        assertEquals("编辑", edit.getText().toString());
        // Each click toggles the button text and reloads the web view, with CART_EDIT in edit mode
        // and CART otherwise.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        assertTrue(shadowOf(cart).getLastLoadedUrl().startsWith(AddressManager.resolveUrl("CART_EDIT") + "?"));
        edit.performClick();
        assertEquals("编辑", edit.getText().toString());
        assertTrue(shadowOf(cart).getLastLoadedUrl().startsWith(AddressManager.resolveUrl("CART") + "?"));

        // Left in edit mode, tapping the already selected cart tab still ends with the plain CART
        // page loaded.
        edit.performClick();
        tap(main, 3);
        assertShown(main, 3);
        assertTrue(shadowOf(cart).getLastLoadedUrl().startsWith(AddressManager.resolveUrl("CART") + "?"));
    }

    @Test
    public void mineOpensSettingsAndMessages() throws Exception {
        signIn("13800000001", "123456");
        NewMainActivity main = open(new Intent(app(), NewMainActivity.class));
        tap(main, 4);
        // On the mine tab, top_right starts settings and top_left starts the message centre.
        fragment(main, 4).getView().findViewById(R.id.top_right).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        fragment(main, 4).getView().findViewById(R.id.top_left).performClick();
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- job 15: the flash-sale tab shares its page; job 12's search takes the server's placeholder

    @Test
    public void theFlashSaleShareButtonOffersTheShareChannels() throws Exception {
        NewMainActivity main = open(new Intent(app(), NewMainActivity.class));
        tap(main, 1);
        // The share button opens the share dialog; QQ friend then starts QQShareActivity with the
        // tab's current URL as the target.
        fragment(main, 1).getView().findViewById(R.id.nav_share).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.qq_friend_view).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(QQShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(shadowOf(web(main, 1)).getLastLoadedUrl(),
                share.getBundleExtra("share_params").getString(QQShare.SHARE_TO_QQ_TARGET_URL));
    }

    @Test
    public void theHomePagesConfigNamesItsShopAndWhatItShares() throws Exception {
        NewMainActivity main = open(new Intent(app(), NewMainActivity.class));
        WebView home = web(main, 0);
        String detail = AddressManager.resolveUrl("DETAIL") + "?skuId=5";
        ((PageConfigJsInterface) shadowOf(home).getJavascriptInterface("stub")).jsMethod("{\"shopInfo\":\"和平路便利店\","
                + "\"share\":{\"title\":\"东北大米\",\"href\":\"" + detail + "\",\"shareList\":[\"qq\"]}}");
        idle();
        assertEquals("和平路便利店", app().getPreference("tempFavShopName"));

        // Tapping a link with showShareMenu=1 opens the share dialog. Because shareList names only
        // qq, the WeChat friend entry is gone.
        tapLink(home, AddressManager.resolveUrl("HOME") + "?showShareMenu=1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.weixin_friend_layout).getVisibility());
        dialog.findViewById(R.id.qq_friend_view).performClick();
        Bundle share = shadowOf(main).getNextStartedActivity().getBundleExtra("share_params");
        // The target and title come from the config's share object, not from the page's own
        // address.
        assertEquals(detail, share.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        assertEquals("东北大米", share.getString(QQShare.SHARE_TO_QQ_TITLE));
    }

    @Test
    public void homeSearchOpensTheSearchPageWithTheServersPlaceholder() throws Exception {
        // The placeholder is set on the server before the activity starts, because the main screen
        // asks for it while starting.
        server.accounts.searchPlaceholder = "薯片";
        NewMainActivity main = open(new Intent(app(), NewMainActivity.class));
        // The placeholder arrives asynchronously into the static NewMainActivity.placeHolder, so
        // the test waits for it before tapping search.
        waitFor(() -> "薯片".equals(NewMainActivity.placeHolder));
        fragment(main, 0).getView().findViewById(R.id.nav_search).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), search.getComponent().getClassName());
        // The search address is passed with no query added, and the placeholder goes in its own
        // extra.
        assertEquals(AddressManager.resolveUrl("SEARCHGOODS"), search.getStringExtra("url"));
        assertEquals("薯片", search.getStringExtra("placeHolder"));
    }

    // ---- helpers

    private NewMainActivity open(Intent intent) {
        return controller(intent).get();
    }

    private ActivityController<NewMainActivity> controller(Intent intent) {
        // Built with the given intent, registered for teardown, then set up through resume.
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class, intent);
        opened.add(controller);
        controller.setup();
        idle();
        return controller;
    }

    private Fragment fragment(NewMainActivity main, int tab) {
        // Returns null if no fragment was added under that class name, and callers then fail on a
        // null pointer.
        return main.getSupportFragmentManager().findFragmentByTag(TABS[tab].getName());
    }

    /** Exactly the tab's fragment is shown. */
    private void assertShown(NewMainActivity main, int tab) {
        for (int i = 0; i < TABS.length; i++) {
            // Every tab other than the given one must be hidden and the given one not; the failure
            // message names the fragment's class.
            assertEquals(TABS[i].getSimpleName(), i != tab, fragment(main, i).isHidden());
        }
        // The bottom bar's own selected state must agree with the fragment that is shown.
        assertTrue(main.getTabSelected(tab));
    }

    private void tap(NewMainActivity main, int tab) {
        ((ViewGroup) main.findViewById(R.id.main_bottom)).getChildAt(tab).performClick();
        idle();
    }

    private void back(Activity activity) {
        // Only a key-down is sent, and it goes straight to onKeyDown with no key-up.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private WebView web(NewMainActivity main, int tab) {
        // Takes the first WebView in a depth-first search of the fragment's view.
        return find(fragment(main, tab).getView(), WebView.class);
    }

    private PtrFrameLayout ptr(View view) {
        while (!(view instanceof PtrFrameLayout)) view = (View) view.getParent();
        return (PtrFrameLayout) view;
    }

    private String headerTitle(PtrFrameLayout frame) {
        // Relies on the header's TextView being the first TextView in the frame's depth-first
        // order.
        return find(frame, TextView.class).getText().toString();
    }

    /**
     * A down at y 20, then nineteen moves from y 40 to y 400 in steps of 20, each timed y
     * milliseconds after the down, then an up at y 400 half a second after it; x stays at 100.
     */
    private void pullDown(View frame) {
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 400; y += 20) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return (V) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page at the URL, as the web view would get it (with the cookies the app gave the web view). */
    private static String page(String url) throws Exception {
        // Uses whatever cookie string CookieManager holds for that URL; when it holds none, the
        // page is fetched with no session.
        return fetch(url, CookieManager.getInstance().getCookie(url));
    }
}
