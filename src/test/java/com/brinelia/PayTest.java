/*
 * Drives the checkout, pay, chat and wholesale screens under Robolectric against the test server
 * reached through `server`, checking the intents each screen starts, the URL its web view last
 * loaded and the orders the server stores. A link tap is simulated by `tap`, which calls the
 * screen's web view client directly. Link targets are read from pages fetched over HTTP with the
 * session cookie. `placeOrder` must run before any `doPayment` tap, because payment id 1 only
 * exists once the payment page has been fetched. `start` builds screens with the same `url` and
 * `original_url` extras the program's links pass.
 */
package com.brinelia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelia.app.AddressManager;
import com.brinelia.app.R;
import com.brinelia.app.activity.CartAddressActivity;
import com.brinelia.app.activity.ChatLiveActivity;
import com.brinelia.app.activity.HydActivity;
import com.brinelia.app.activity.LoginActivity;
import com.brinelia.app.activity.MobilePayActivity;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.activity.RedirectActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.app.fragment.CartFragment;
import com.brinelia.app.fragment.MineFragment;
import com.brinelia.h.filter.BaseUrlFilter;
import com.brinelia.server.Stores;
import com.brinelia.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 22 (checkout and pay), 28 (customer-service chat) and 56 (HYD wholesale ordering), each
 * started the way the program starts its screen, then the rules the pay screen rests on. Under
 * Robolectric a web view loads nothing: a tap on a link is the web view client's
 * shouldOverrideUrlLoading, and a page the server must see is fetched by the test with the
 * session cookie, as the web view would.
 */
public class PayTest extends AppTestBase {

    /**
     * Mobile number used both to sign in and, in `placeOrder`, to look up that account's `s`
     * session value for the Cookie header, so it must name an account the server knows.
     */
    private static final String SHOPPER = "13800000001";

    // ---- job 22: checkout and pay ----

    @Test
    public void checkoutLinkOpensPayScreenAndUnpaidAlipayLandsOnFailPage() throws Exception {
        // Signing in before the main screen is built makes the cart tab open the signed-in cart
        // page.
        signIn(SHOPPER, "123456");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Child 3 of the bottom bar is the cart tab, and the fragment is looked up by its class
        // name.
        WebView cart = tab(main, 3, CartFragment.class);
        // The cart page is fetched over HTTP, and the href of the link with this text becomes the
        // URL the tap sends.
        String checkout = link(shadowOf(cart).getLastLoadedUrl(), "去结算");
        tapLink(cart, checkout);
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once.
        Intent payIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(MobilePayActivity.class.getName(), payIntent.getComponent().getClassName());

        MobilePayActivity pay = start(payIntent);
        // The loaded URL is the failure message, and startsWith allows query parameters the screen
        // appends.
        assertTrue(loaded(pay), loaded(pay).startsWith(checkout));

        // 选择收货地址 (job 23): the picked address comes back to this checkout, which then offers 提交订单
        tap(pay, link(loaded(pay), "选择收货地址"));
        Intent addresses = shadowOf(pay).getNextStartedActivity();
        // The address picker is built from the very intent the pay screen started, so any extras
        // it relies on are present.
        CartAddressActivity choose = Robolectric.buildActivity(CartAddressActivity.class, addresses).setup().get();
        ListView list = choose.findViewById(R.id.address_list);
        // Addresses load asynchronously, so the test waits until both of the account's addresses
        // are in the adapter.
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The picker's result intent is handed back to the pay screen as if the picker had
        // finished with RESULT_OK.
        shadowOf(pay).receiveResult(addresses, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        // Row 0 is address 1, so the submit link must carry cartShopId=1 and addressId=1.
        assertEquals(server.origin() + "/wap/payment.html?cartShopId=1&addressId=1", link(loaded(pay), "提交订单"));

        placeOrder(pay);
        // The appAlipay type goes through the Alipay path, whose unpaid outcome is the fail page,
        // while the server records payType alipay and state unpaid.
        tap(pay, doPayment("1", "appAlipay"));
        waitFor(() -> loaded(pay).startsWith(server.origin() + "/wap/pay/fail.html?paymentId=1"));
        assertEquals("alipay", order("1").payType);
        assertEquals("unpaid", order("1").state);

        // A CART link loads the cart in place, as the cart button does.
        tap(pay, page("CART"));
        assertTrue(loaded(pay), loaded(pay).startsWith(page("CART")));
    }

    /**
     * Reaching the success page needs a pay result the screen accepts, and here that result is
     * injected directly.
     */
    @Test
    public void alipayReportingPaidLandsOnSuccessPage() throws Exception {
        MobilePayActivity pay = payScreenWithOrder();
        tap(pay, doPayment("1", "appAlipay"));
        waitFor(() -> loaded(pay).contains("/wap/pay/fail.html"));
        // The stand-in SDK never pays: the test hands the screen the result a paying Alipay
        // SDK reports.
        Handler handler = (Handler) field(pay, "mHandler");
        // The private handler is reached by reflection and sent what=1 with this result string as
        // obj, and the screen is expected to load the success page for payment 1.
        handler.sendMessage(Message.obtain(handler, 1, "resultStatus={9000};memo={};result={}"));
        waitFor(() -> loaded(pay).startsWith(server.origin() + "/wap/pay/success.html?paymentId=1"));
    }

    /**
     * Buy-now skips the cart, so the order's lines are checked to hold the single item.
     */
    @Test
    public void buyNowOnDetailPageOrdersTheOneItem() throws Exception {
        signIn(SHOPPER, "123456");
        // No cart and no address step: the detail page for sku 2 links straight to a checkout.
        WebDetailActivity detail = start(WebDetailActivity.class, page("DETAIL") + "?skuId=2");
        tap(detail, link(page("DETAIL") + "?skuId=2", "立即购买"));
        Intent payIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(MobilePayActivity.class.getName(), payIntent.getComponent().getClassName());

        MobilePayActivity pay = start(payIntent);
        tap(pay, link(loaded(pay), "提交订单"));
        // Fetching the loaded page is what makes the server create order 1, as the web view would.
        html(loaded(pay));
        // Sku 2 ordered once, so the order holds one line with quantity 1.
        assertEquals(Map.of(2L, 1), order("1").lines);
    }

    // ---- job 28: customer-service chat ----

    @Test
    public void serviceLinkOnDetailPageOpensChat() throws Exception {
        // No sign-in here, so the chat link is routed for a signed-out user too.
        WebDetailActivity detail = start(WebDetailActivity.class, page("DETAIL") + "?skuId=1");
        tap(detail, page("LIVE800"));
        Intent chatIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatLiveActivity.class.getName(), chatIntent.getComponent().getClassName());

        ChatLiveActivity chat = start(chatIntent);
        assertTrue(loaded(chat), loaded(chat).startsWith(page("LIVE800")));
        // The chat screen's title view shows this fixed text.
        assertEquals("在线客服", ((TextView) chat.findViewById(R.id.view_title)).getText().toString());
    }

    // ---- job 56: HYD wholesale ordering ----

    @Test
    public void hydLinkOpensFourPageWholesaleScreen() throws Exception {
        // The second test account is used for the wholesale entry on the Mine tab, which is child
        // 4 of the bottom bar.
        signIn("13800000002", "123456");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        WebView mine = tab(main, 4, MineFragment.class);
        tapLink(mine, link(shadowOf(mine).getLastLoadedUrl(), "惠易订"));
        Intent hydIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(HydActivity.class.getName(), hydIntent.getComponent().getClassName());

        // The controller is kept so the later redirect can be delivered to this same activity by
        // newIntent.
        ActivityController<HydActivity> controller = Robolectric.buildActivity(HydActivity.class, hydIntent).setup();
        HydActivity hyd = controller.get();
        assertTrue(loaded(hyd), loaded(hyd).startsWith(page("HYDINDEXHTML") + "?fromHydTab=1"));
        // Once HydActivity is set up, the static BaseUrlFilter.interceptUrls holds exactly these
        // four page URLs in this order.
        assertEquals(Arrays.asList(page("HYDINDEXHTML"), page("HYDCATHTML"), page("HYDCARTHTML"),
                page("HYDUSERMANAGERTRADE")), BaseUrlFilter.interceptUrls);

        // Another of the four pages goes round RedirectActivity back into the same screen.
        tap(hyd, page("HYDCATHTML"));
        Intent redirect = shadowOf(hyd).getNextStartedActivity();
        assertEquals(RedirectActivity.class.getName(), redirect.getComponent().getClassName());
        RedirectActivity redirector = Robolectric.buildActivity(RedirectActivity.class, redirect).setup().get();
        Intent back = shadowOf(redirector).getNextStartedActivity();
        assertEquals(HydActivity.class.getName(), back.getComponent().getClassName());
        // Delivering the redirect as a new intent to the existing screen, rather than building
        // another, is what makes the same HydActivity load the category page.
        controller.newIntent(back);
        waitFor(() -> loaded(hyd).startsWith(page("HYDCATHTML")));
    }

    /**
     * Routing from the pay screen is checked for two of the four wholesale pages.
     */
    @Test
    public void hydPagesLinkedFromOtherScreensOpenWholesaleScreenExceptItsCart() throws Exception {
        // A HydActivity is set up first so BaseUrlFilter.interceptUrls is filled, as the previous
        // test shows set-up does, before the pay screen routes the links.
        Intent hydIntent = new Intent(app(), HydActivity.class);
        Robolectric.buildActivity(HydActivity.class, hydIntent).setup();
        MobilePayActivity pay = start(MobilePayActivity.class, page("CART_CHECKOUT") + "?cartShopId=1");

        tap(pay, page("HYDCATHTML"));
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(HydActivity.class.getName(), next.getComponent().getClassName());
        // The started HydActivity gets the tapped page in its url extra.
        assertTrue(next.getStringExtra("url").startsWith(page("HYDCATHTML")));

        tap(pay, page("HYDCARTHTML"));
        // The wholesale cart is the exception: nothing is started and the page loads in the pay
        // screen itself.
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
        assertTrue(loaded(pay), loaded(pay).startsWith(page("HYDCARTHTML")));
    }

    // ---- rules the pay screen rests on ----

    @Test
    public void wechatPayWithoutWechatAsksToInstallItAndRequestsNothing() throws Exception {
        MobilePayActivity pay = payScreenWithOrder();
        tap(pay, doPayment("1", "weixin_app"));
        // Idling the main looper lets the posted toast appear before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("您还未安装微信，请安装微信之后再进行支付。", ShadowToast.getTextOfLatestToast());
        // The payment type stays empty on the server, showing no pay request was sent.
        assertEquals("", order("1").payType);
    }

    @Test
    public void wechatPayWithWechatInstalledShowsTheUnpaidResult() throws Exception {
        // Registering a package named com.tencent.mm with the shadow package manager makes the app
        // find WeChat installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
        signIn(SHOPPER, "123456");
        // A controller is kept so the screen can be paused and resumed around the WeChat answer.
        ActivityController<MobilePayActivity> controller = Robolectric.buildActivity(MobilePayActivity.class,
                new Intent(app(), MobilePayActivity.class).putExtra("url", page("CART_CHECKOUT") + "?cartShopId=1")).setup();
        MobilePayActivity pay = controller.get();
        placeOrder(pay);
        tap(pay, doPayment("1", "weixin_app"));
        // The WeChat request is sent asynchronously, so the test waits until an activity has been
        // started.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // WeChat answers through the app's pay entry; the pay screen shows the answer when back in front.
        Intent answer = shadowOf(pay).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Pausing first, then creating the pay entry with the answer, then resuming reproduces the
        // order in which the screen shows the result only on return to the front.
        controller.pause();
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).create();
        controller.resume();
        assertTrue(loaded(pay), loaded(pay).startsWith(server.origin() + "/wap/pay/fail.html?paymentId=1"));
        // Unlike the no-WeChat case, the server has recorded this payment as weixin.
        assertEquals("weixin", order("1").payType);
    }

    @Test
    public void otherPaymentTypeLoadsThePaymentLinkInPlace() throws Exception {
        MobilePayActivity pay = payScreenWithOrder();
        // A type other than the Alipay and WeChat ones is not handled by the app, and the server
        // records no payType.
        String link = doPayment("1", "balance");
        tap(pay, link);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(loaded(pay), loaded(pay).startsWith(link));
        assertEquals("", order("1").payType);
    }

    @Test
    public void supportLinkOnPayScreenOpensChat() throws Exception {
        MobilePayActivity pay = payScreenWithOrder();
        // A link to an outside host on the pay screen opens the chat screen, passing the full URL
        // in its url extra.
        tap(pay, "http://support.example/chat?order=1");
        Intent chatIntent = shadowOf(pay).getNextStartedActivity();
        assertEquals(ChatLiveActivity.class.getName(), chatIntent.getComponent().getClassName());
        assertTrue(chatIntent.getStringExtra("url").startsWith("http://support.example/chat?order=1"));
    }

    @Test
    public void loginRefusedOnPayScreenClosesIt() throws Exception {
        MobilePayActivity pay = start(MobilePayActivity.class, page("CART_CHECKOUT") + "?cartShopId=1");
        // The login link carries an encoded redirectUrl back to the checkout page.
        tap(pay, page("LOGIN_JAVA") + "?redirectUrl=%2Fwap%2Fcart_checkout.html");
        Intent login = shadowOf(pay).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Answering the login screen with RESULT_CANCELED and no data must close the pay screen.
        shadowOf(pay).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payScreenWithoutUrlCloses() {
        // Built without a url extra, the pay screen finishes itself during setup.
        MobilePayActivity pay = Robolectric.buildActivity(MobilePayActivity.class,
                new Intent(app(), MobilePayActivity.class)).setup().get();
        assertTrue(pay.isFinishing());
    }

    // ---- helpers ----

    /** Signed in, on the pay screen of a checkout, with order 1 made from the store-1 cart. */
    private MobilePayActivity payScreenWithOrder() throws Exception {
        signIn(SHOPPER, "123456");
        MobilePayActivity pay = start(MobilePayActivity.class, page("CART_CHECKOUT") + "?cartShopId=1");
        placeOrder(pay);
        return pay;
    }

    /** Taps "提交订单" (address 1) and fetches the page as the web view would, which makes the order. */
    private void placeOrder(MobilePayActivity pay) throws Exception {
        // Address 1 and cart shop 1 are fixed, matching the store-1 cart and the first saved
        // address.
        String submit = server.origin() + "/wap/payment.html?cartShopId=1&addressId=1";
        tap(pay, submit);
        assertTrue(loaded(pay), loaded(pay).startsWith(submit));
        // The web view loads nothing under Robolectric, so the page is requested here with the
        // shopper's session cookie.
        HttpURLConnection c = (HttpURLConnection) new URL(loaded(pay)).openConnection();
        c.setRequestProperty("Cookie", "s=" + server.accounts.users.get(SHOPPER).s);
        // getResponseCode sends the request, and a 200 means the server handled the submission.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
        // The fetch must have created order 1, which every later doPayment("1", ...) relies on.
        assertNotNull(order("1"));
    }

    /** The page at url, fetched as the signed-in user's web view would. */
    private String html(String url) throws Exception {
        // buildCookieString supplies the signed-in app's cookies, so the page is the one the
        // signed-in user sees.
        return fetch(url, app().buildCookieString());
    }

    /** The href of the link with this text on the page at url. */
    private String link(String url, String text) throws Exception {
        return href(html(url), text);
    }

    /** Taps a tab of the main screen and returns the tab's web view. */
    private WebView tab(NewMainActivity main, int index, Class<?> fragment) {
        ((ViewGroup) main.findViewById(R.id.main_bottom)).getChildAt(index).performClick();
        // Idling lets the fragment transaction started by the click commit, so the fragment can be
        // found.
        idle();
        // The tab's web view is the first one found in the fragment's view tree.
        return webView(main.getSupportFragmentManager().findFragmentByTag(fragment.getName()).getView());
    }

    private String doPayment(String paymentId, String type) {
        return server.origin() + "/wap/doPayment.html?paymentId=" + paymentId + "&paymentType=" + type;
    }

    private Stores.Order order(String paymentId) {
        return server.stores.orders.get(paymentId);
    }

    /**
     * Page names are turned into URLs by the app's own resolver, so tests follow whatever address
     * it configures.
     */
    private String page(String name) {
        return AddressManager.resolveUrl(name);
    }

    /** Starts a screen with the extras the program's links give it (url, original_url). */
    private <T extends Activity> T start(Class<T> cls, String url) {
        Intent intent = new Intent(app(), cls);
        intent.putExtra("url", url);
        // Every screen started this way gets the HOME page as its original_url.
        intent.putExtra("original_url", page("HOME"));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Intent intent) throws Exception {
        // The class to build is read from the intent's component, so the cast to T is unchecked.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A tap on a link in the screen's web page. */
    private void tap(Activity activity, String url) {
        WebView webView = webView(activity.getWindow().getDecorView());
        // shouldOverrideUrlLoading is called directly on the shadow's client, and idling
        // afterwards runs whatever the client posted.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private String loaded(Activity activity) {
        String url = shadowOf(webView(activity.getWindow().getDecorView())).getLastLoadedUrl();
        // An empty string stands in for nothing loaded, so startsWith checks fail with a message
        // instead of throwing.
        return url == null ? "" : url;
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the tree has
     * none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField only looks at the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
