/*
 * Drives the app's share, invitation and WeChat-binding flows under Robolectric. Most tests open a
 * WebDetailActivity on an address that AddressManager resolves, then fetch that page's HTML and
 * hand one of its links to the screen's WebViewClient as a tap. They click a target in the share
 * dialog and build the activity the app started, so that activity plays the share app's answer.
 * Results are read from the latest toast, the next started intent, or the last URL loaded into the
 * WebView, where a javascript: call reports the outcome to the page. The @Before step clears the
 * static fields that the answer activities share, so one test's waiting page cannot receive
 * another test's answer.
 */
package com.brinelia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brinelia.app.AddressManager;
import com.brinelia.app.R;
import com.brinelia.app.activity.InvitationActivity;
import com.brinelia.app.activity.LoginActivity;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.activity.QQShareActivity;
import com.brinelia.app.activity.WBShareActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.app.api.address.UserAddressApi;
import com.brinelia.app.fragment.TemaiFragment;
import com.brinelia.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 26 (share a page), 27 (invite friends) and 38 (bind WeChat). */
public class ShareTest extends AppTestBase {

    @Before
    public void clearShareCallbacks() {
        // the share result activities keep the waiting page in static fields
        QQShareActivity.webViewCallback = QQShareActivity.pageWebViewCallback = null;
        WBShareActivity.webViewCallback = WBShareActivity.pageWebViewCallback = null;
        WXEntryActivity.webViewCallback = WXEntryActivity.pageWebViewCallback = null;
        WXEntryActivity.wxBandHandler = null;
    }

    @Test
    public void detailMoreShareOpensDialogAndWechatNotInstalledShowsMessage() {
        // No WeChat package is installed in this test, so the WeChat target can only end in the
        // not-installed toast.
        WebDetailActivity detail = openDetail(AddressManager.resolveUrl("DETAIL") + "?skuId=1");
        detail.findViewById(R.id.right_more).performClick();
        // The more button opens a popup window rather than a dialog, and that popup's popup_cart
        // row is what opens the share dialog.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_cart).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.wechat_friend_view).performClick();
        // This is checked straight after the click with no looper idling, so the toast has to be
        // raised synchronously.
        assertEquals("本地未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageShareButtonToQqReportsNotInstalledToThePage() throws Exception {
        String url = AddressManager.resolveUrl("DETAIL") + "?skuId=1";
        WebDetailActivity detail = openDetail(url);
        WebView web = webView(detail);
        // The share link's href is taken from the page the server actually serves, so the test
        // follows whatever address the page carries.
        tap(web, link(page(url), "分享"));
        ShadowDialog.getLatestDialog().findViewById(R.id.qq_friend_view).performClick();
        // The QQ target is started from the detail screen and carries the share config in a
        // share_params bundle; the title expected here is the one served for skuId=1.
        Intent qq = shadowOf(detail).getNextStartedActivity();
        assertEquals("纯牛奶 250ml", qq.getBundleExtra("share_params").getString("title"));
        QQShareActivity answer = Robolectric.buildActivity(QQShareActivity.class, qq).setup().get();
        // Idling the main looper lets QQShareActivity run its posted work, which reports the
        // missing QQ client back and finishes the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answer.isFinishing());
        // The outcome reaches the page as a javascript: URL loaded into the same WebView, calling
        // onShared with code 202 and the QQ not-installed message.
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:onShared(") && js.contains("202") && js.contains("未安装QQ"));
    }

    @Test
    public void wechatShareAnswerComesBackThroughEntryActivityToThePage() throws Exception {
        // Because the WeChat package is present, the share goes out, and the answer comes back as
        // a WXEntryActivity started on the application context rather than on the detail screen.
        installWechat();
        String url = AddressManager.resolveUrl("DETAIL") + "?skuId=1";
        WebView web = webView(openDetail(url));
        tap(web, link(page(url), "分享"));
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat_timeline_view).performClick();
        Intent answer = shadowOf(app()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building the entry activity with that intent delivers the answer, which reaches the page
        // through the static callback that was stored when the share began.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        String js = shadowOf(web).getLastLoadedUrl();
        // The answer is read as a cancel, giving code 201; bindChainEndsInWechatsErrorAnswer
        // changes its error code to get a different outcome.
        assertTrue(js, js.startsWith("javascript:onShared(") && js.contains("201") && js.contains("分享被取消"));
    }

    @Test
    public void flashSaleTabShareToQzoneGoesThroughQqShareActivity() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_bottom)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentByTag(TemaiFragment.class.getName()).getView()
                .findViewById(R.id.nav_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qq_qzone_view).performClick();
        Intent qzone = shadowOf(main).getNextStartedActivity();
        // The Qzone target reuses QQShareActivity and is told apart by the QQ_SHARE_TYPE extra;
        // the default of -1 makes a missing extra fail this check.
        assertEquals(QQShareActivity.SHARE_TO_QZONE, qzone.getIntExtra(QQShareActivity.QQ_SHARE_TYPE, -1));
        // a page that sent no share config shares its own address
        assertTrue(qzone.getBundleExtra("share_params").getString("targetUrl").startsWith(AddressManager.resolveUrl("TEMAI")));
        QQShareActivity answer = Robolectric.buildActivity(QQShareActivity.class, qzone).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answer.isFinishing());
    }

    @Test
    public void socialShareToWeiboLinkShowsWeiboMessage() throws Exception {
        String url = AddressManager.resolveUrl("DETAIL") + "?skuId=1";
        WebDetailActivity detail = openDetail(url);
        WebView web = webView(detail);
        // Reporting a finished page whose address ends in socialShareTo=weibo makes the screen
        // start WBShareActivity on its own, without any dialog or tap.
        shadowOf(web).getWebViewClient().onPageFinished(web, url + "&socialShareTo=weibo");
        Intent weibo = shadowOf(detail).getNextStartedActivity();
        WBShareActivity answer = Robolectric.buildActivity(WBShareActivity.class, weibo).setup().get();
        // With no Weibo package installed, the activity shows the toast checked here and finishes.
        assertEquals("微博客户端不支持 SDK 分享或微博客户端未安装或微博客户端是非官方版本。", ShadowToast.getTextOfLatestToast());
        assertTrue(answer.isFinishing());

        // with Weibo installed, its "failed" answer calls the failure function the page's config names
        PackageInfo client = new PackageInfo();
        client.packageName = "com.sina.weibo";
        // Once the Weibo package is installed, the same page-finished call leads WBShareActivity
        // to start a further activity instead of finishing.
        shadowOf(app().getPackageManager()).installPackage(client);
        shadowOf(web).getWebViewClient().onPageFinished(web, url + "&socialShareTo=weibo");
        // The page's JavaScript bridge is registered under the name stub. Calling its jsMethod by
        // reflection hands over a config that names the page's success and failure functions.
        Object stub = shadowOf(web).getJavascriptInterface("stub");
        Method jsMethod = stub.getClass().getMethod("jsMethod", String.class);
        jsMethod.setAccessible(true);
        jsMethod.invoke(stub, "{\"share\":{\"success\":\"shareOk\",\"failure\":\"shareFail\"}}");
        // The second page-finished call started a new WBShareActivity; running setup on it makes
        // it start its own share request.
        ActivityController<WBShareActivity> sharing = Robolectric.buildActivity(WBShareActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        // Passing that request back into the same activity through newIntent delivers an answer,
        // and the page's failure function then reports it.
        sharing.newIntent(shadowOf(sharing.get()).getNextStartedActivity());
        // Advancing the looper 400 ms lets delayed posts run before the last loaded URL is read;
        // shareFail is called with an empty string.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("javascript:shareFail('')", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void invitationLinkSignedOutOpensLoginAndLeavesWhenLoginIsCancelled() {
        WebDetailActivity detail = openDetail(AddressManager.resolveUrl("DETAIL") + "?skuId=1");
        // Tapping the INVITATION address itself, rather than a link taken from a page, is enough
        // to open InvitationActivity.
        tap(webView(detail), AddressManager.resolveUrl("INVITATION"));
        Intent invite = shadowOf(detail).getNextStartedActivity();
        assertEquals(InvitationActivity.class.getName(), invite.getComponent().getClassName());
        InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class, invite).setup().get();
        // When signed out, InvitationActivity starts LoginActivity first, and a cancelled login
        // result makes it finish instead of showing the invitation.
        Intent login = shadowOf(invitation).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(invitation).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(invitation.isFinishing());
    }

    @Test
    public void invitationSignedInSharesRegisterLinkWithUserId() throws Exception {
        signIn("13800000001", "123456");
        WebDetailActivity detail = openDetail(AddressManager.resolveUrl("DETAIL") + "?skuId=1");
        // The invite link comes from the MINE page but is tapped through the detail screen's
        // WebViewClient, which routes it to InvitationActivity.
        tap(webView(detail), link(page(AddressManager.resolveUrl("MINE")), "邀请好友"));
        InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Once signed in, no login screen is started in front of the invitation.
        assertNull(shadowOf(invitation).getNextStartedActivity());
        invitation.findViewById(R.id.share_sina_weibo_imv).performClick();
        // The Weibo button shares the gift registration address with the user's id appended, as
        // REGISTER_HAVE_GIFT followed by ?inviteCode=<userId>.
        assertEquals(AddressManager.resolveUrl("REGISTER_HAVE_GIFT") + "?inviteCode=" + app().getUserInfo().getUserId(),
                shadowOf(invitation).getNextStartedActivity().getStringExtra("targetUrl"));
        invitation.findViewById(R.id.share_qq_zone_imv).performClick();
        // The Qzone share reports its error through posted work, so the looper is idled first; the
        // WeChat toast below is checked without idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享出错：未安装QQ", ShadowToast.getTextOfLatestToast());
        invitation.findViewById(R.id.share_wechat_friend_imv).performClick();
        assertEquals("本地未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weixinAuthWithoutWechatShowsMessage() throws Exception {
        signIn("13800000001", "123456");
        String url = AddressManager.resolveUrl("MEMBER_SECURITY");
        // Without the WeChat package installed, the bind link stops at a toast.
        tap(webView(openDetail(url)), link(page(url), "绑定微信"));
        assertEquals("未检测到本地微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindChainEndsInWechatsErrorAnswer() throws Exception {
        installWechat();
        signIn("13800000001", "123456");
        String url = AddressManager.resolveUrl("MEMBER_SECURITY");
        tap(webView(openDetail(url)), link(page(url), "绑定微信"));
        // With WeChat installed, the bind request's answer arrives as a WXEntryActivity on the
        // application context.
        Intent answer = shadowOf(app()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // the user agrees in WeChat: the stand-in's answer carries errCode 0 (ERR_OK) instead of a cancel
        answer.putExtra("wxapi.err_code", 0);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // The server answers the agreed code with an invalid-code error only after an asynchronous
        // request, so the test polls the toast with waitFor.
        waitFor(() -> "invalid code".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void bindingIsKeptAndAWechatBoundToAnotherAccountIsRefused() throws Exception {
        signIn("13800000001", "123456");
        String url = AddressManager.resolveUrl("MEMBER_SECURITY");
        openDetail(url);
        // bind skips the WeChat round trip and sends an openid straight to
        // UserAddressApi.bindWechat, with WXEntryActivity's handler receiving the answer.
        bind("o-wechat-1");
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh fetch of the page shows the bound state, which proves the server kept the
        // binding.
        assertTrue(page(url).contains("已绑定微信"));
        // The same openid is then bound from a second account, and the test expects that bind to
        // be refused.
        signIn("13800000002", "123456");
        bind("o-wechat-1");
        waitFor(() -> "该微信已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The chain's last step, UserAddressApi.bindWechat answered to WXEntryActivity's own handler. */
    /** Job 26: WeChat answers a share with a failure code that has no message: the answer screen just closes. */
    @Test
    public void wechatShareThatFailsToSendClosesTheAnswerScreen() {
        // The intent is built directly with no share started beforehand, so no page callback is
        // waiting and only the screen's closing without a toast is checked.
        Intent answer = new Intent(app(), WXEntryActivity.class)
                .putExtra("wxapi.command_type", 2).putExtra("wxapi.err_code", -3);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        // getLatestToast returns null only when no toast at all was shown in this test.
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * Builds a WXEntryActivity and reads its private bindWeixinResponse field by reflection, so
     * the server's bind answer runs through that activity's own handler.
     */
    private static void bind(String openid) throws Exception {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        Field handler = WXEntryActivity.class.getDeclaredField("bindWeixinResponse");
        handler.setAccessible(true);
        UserAddressApi.bindWechat(openid, "微信用户", (com.loopj.android.http.AsyncHttpResponseHandler) handler.get(entry));
    }

    private WebDetailActivity openDetail(String url) {
        // The detail screen reads the address it should load from the url extra.
        return Robolectric.buildActivity(WebDetailActivity.class, new Intent().putExtra("url", url)).setup().get();
    }

    /** Hands a link of the page to the screen's own WebViewClient, as a tap on it. */
    private static void tap(WebView web, String link) {
        // Only the client's routing decision runs here; whether the WebView goes on to load the
        // link is never checked.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
    }

    private static WebView webView(Activity activity) {
        // The search starts at the decor view, so the WebView is found however deeply the layout
        // nests it.
        return find(activity.getWindow().getDecorView());
    }

    /**
     * Searches depth-first and returns the first WebView in child order, or null when the tree
     * holds none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = find(((ViewGroup) view).getChildAt(i));
            if (web != null) return web;
        }
        return null;
    }

    /** The page as the app's WebView gets it, with the session cookies the app builds. */
    private String page(String url) throws Exception {
        // Fetching with the app's cookie string makes the server render the page for the signed-in
        // user, as the app itself would see it.
        return fetch(url, app().buildCookieString());
    }

    /** The href of the page's link with this text. */
    private static String link(String html, String text) {
        // The pattern matches only the exact markup <a href="...">text</a>; any extra attribute or
        // spacing fails the assertion, and the message includes the whole page.
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(html);
        assertTrue(text + " in " + html, m.find());
        // Unescapes HTML entities with &amp; handled last, so an escaped entity such as &amp;lt;
        // becomes &lt; and not <.
        return m.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    private void installWechat() {
        PackageInfo wechat = new PackageInfo();
        // Only a package name is registered, which is all the app's installed-client check needs
        // in these tests.
        wechat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
    }
}
