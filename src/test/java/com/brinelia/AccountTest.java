/*
 * Robolectric tests that drive the account screens through their real widgets against the test
 * server from AppTestBase: password login and its image-code gate, SMS registration, the
 * new-device security check, logging out, settings and feedback. Activities are built with open,
 * which records each controller in opened so closeActivities can tear down those still alive after
 * the test. Interaction goes through click, which idles the main looper after performClick, and
 * next, which idles, then takes the next started intent and checks its target class. Assertions
 * read the app's state through app() and the server's records through server.accounts.
 */
package com.brinelia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelia.app.AddressManager;
import com.brinelia.app.R;
import com.brinelia.app.activity.FeedBackActivity;
import com.brinelia.app.activity.LoginActivity;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.activity.RedPackageActivity;
import com.brinelia.app.activity.RegisterActivity;
import com.brinelia.app.activity.SecurityCheckActivity;
import com.brinelia.app.activity.SettingActivity;
import com.brinelia.app.activity.SplashActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.app.api.address.MessageApi;
import com.brinelia.app.fragment.MineFragment;
import com.brinelia.h.event.LogoutEvent;
import com.loopj.android.http.PersistentCookieStore;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login, SMS registration, the security check, log out, settings and feedback. */
public class AccountTest extends AppTestBase {

    /**
     * Every controller built by open, in build order, so each test's activities are torn down even
     * when an assertion fails partway.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : opened) {
            // Skips controllers whose activity is already destroyed, so only live ones are paused,
            // stopped and destroyed, in that order.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    // ---- job 32: password login

    @Test
    public void passwordLoginFromTheMineTabOpensMine() throws Exception {
        NewMainActivity main = open(new Intent(app(), NewMainActivity.class));
        ShadowActivity.IntentForResult asked = loginAskedBy(main);
        // The login is started for a result with this request code, and the same intent is handed
        // back through receiveResult at the end of the test.
        assertEquals(112, asked.requestCode);
        LoginActivity login = open(asked.intent);
        type(login, R.id.edit_user_name, "13800000001");
        type(login, R.id.edit_db_password, "123456");
        // click only idles the looper, but the login reply arrives asynchronously, so waitFor
        // polls until the screen finishes itself.
        click(login, R.id.btn_login_submit);
        waitFor(login::isFinishing);
        assertEquals(RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(app().isLoggedIn());
        // The app's "user.s" preference must equal the same-named field of the server's record for
        // this user.
        assertEquals(server.accounts.users.get("13800000001").s, app().getPreference("user.s"));

        // The shadow does not deliver results on its own; feeding RESULT_OK back to the main
        // screen is what makes it select the Mine tab.
        shadowOf(main).receiveResult(asked.intent, RESULT_OK, null);
        assertTrue(main.getTabSelected(NewMainActivity.MINE_POSITION));
    }

    @Test
    public void threeWrongPasswordsAskForTheImageCodeWhichTheServerChecks() throws Exception {
        // loginAskedBy already asserts that the started screen is LoginActivity, so its intent can
        // go straight to open.
        LoginActivity login = open(loginAskedBy(open(new Intent(app(), NewMainActivity.class))).intent);
        EditText password = login.findViewById(R.id.edit_db_password);
        // The image-code field starts hidden and only appears after repeated failures.
        assertEquals(View.GONE, login.findViewById(R.id.Verification_code_edit).getVisibility());
        type(login, R.id.edit_user_name, "13800000001");
        // Three failures with the wrong password: each one clears the password field, which is
        // what waitFor waits on before the toast is read.
        for (int i = 0; i < 3; i++) {
            type(login, R.id.edit_db_password, "654321");
            click(login, R.id.btn_login_submit);
            waitFor(() -> password.getText().length() == 0);
            assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        }
        // After the third failure the image-code field is shown, and its picture loads
        // asynchronously.
        assertEquals(View.VISIBLE, login.findViewById(R.id.Verification_code_edit).getVisibility());
        waitFor(() -> ((ImageView) login.findViewById(R.id.image_code_show)).getDrawable() != null);

        type(login, R.id.edit_db_password, "123456");
        click(login, R.id.btn_login_submit);
        // With the image code still empty, even the right password is refused locally by a toast,
        // with no wait needed.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Login codes are looked up under "user:" plus the phone number, unlike registration,
        // which looks them up by the session cookie.
        type(login, R.id.Verification_code_edit, server.accounts.captchaFor("user:13800000001"));
        click(login, R.id.btn_login_submit);
        waitFor(login::isFinishing);
        assertTrue(app().isLoggedIn());
    }

    @Test
    public void thePasswordCanBeShownAndAForgottenOneRecoveredOnItsPage() {
        LoginActivity login = open(loginAskedBy(open(new Intent(app(), NewMainActivity.class))).intent);
        EditText password = login.findViewById(R.id.edit_db_password);
        // The checkbox toggles: the first click shows the password as plain text, and the second
        // masks it again.
        click(login, R.id.checkbox_hide_password);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login, R.id.checkbox_hide_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(login, R.id.btn_forgot_password);
        // Forgot-password opens the web screen, with the URL that AddressManager resolves for
        // "FORGET_PASSWORD" in its "url" extra.
        assertEquals(AddressManager.resolveUrl("FORGET_PASSWORD"), next(login, WebDetailActivity.class).getStringExtra("url"));
    }

    // ---- job 33: SMS registration / quick login

    @Test
    public void smsRegistrationSignsInANewNumberAndOpensMine() throws Exception {
        LoginActivity login = open(loginAskedBy(open(new Intent(app(), NewMainActivity.class))).intent);
        click(login, R.id.login_regist);
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        // Registration is started for a result with this request code, and login receives that
        // result at the end of the test.
        assertEquals(114, asked.requestCode);
        RegisterActivity register = open(asked.intent);
        // The image code is only typed once its picture has arrived, which means the session
        // cookie and its code exist.
        waitFor(() -> ((ImageView) register.findViewById(R.id.image_Verification_show)).getDrawable() != null);

        type(register, R.id.main_edit_phone, "13900000009");
        // The registration image code is keyed by the session cookie that the app's cookie store
        // holds.
        type(register, R.id.main_Verification_img_edit, server.accounts.captchaFor(sessionCookie()));
        click(register, R.id.btn_get_ver_code);
        TextView send = register.findViewById(R.id.btn_get_ver_code);
        // The countdown runs on the main looper, so each poll advances the clock by 100 ms until
        // the button text ends with the seconds-left suffix.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return send.getText().toString().endsWith("秒后重新获取");
        });
        assertTrue(server.accounts.sms.containsKey("13900000009"));
        // While the countdown runs the send button is not clickable, so a second SMS cannot be
        // asked for.
        assertFalse(send.isClickable());

        type(register, R.id.main_Verification_edit, server.accounts.sms.get("13900000009"));
        click(register, R.id.btn_login);
        waitFor(register::isFinishing);
        assertEquals(RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(app().isLoggedIn());
        // The user id the app stored must be the one the server created for the new number.
        assertEquals(server.accounts.users.get("13900000009").userId, app().getUserInfo().getUserId());
        // The Mine page fetched with the app's web-view cookies shows the new number, so those
        // cookies carry the new sign-in.
        assertTrue(fetch(AddressManager.resolveUrl("MINE")).contains("13900000009"));

        // Passing RESULT_OK back to login makes it start the main screen on the Mine URL.
        shadowOf(login).receiveResult(asked.intent, RESULT_OK, null);
        assertEquals(AddressManager.resolveUrl("MINE"), next(login, NewMainActivity.class).getStringExtra("url"));
    }

    @Test
    public void aWrongImageCodeSendsNoSmsAndTheAgreementMustBeAccepted() throws Exception {
        // Registration is opened directly, with the main activity as the intent's context, rather
        // than through login.
        RegisterActivity register = open(new Intent(open(new Intent(app(), NewMainActivity.class)), RegisterActivity.class));
        EditText imageCode = register.findViewById(R.id.main_Verification_img_edit);
        // Waits until the session cookie exists and the server has issued a code for it, so shown
        // holds the code now on screen.
        waitFor(() -> sessionCookie() != null && server.accounts.captchaFor(sessionCookie()) != null);
        String shown = server.accounts.captchaFor(sessionCookie());
        type(register, R.id.main_edit_phone, "13900000009");
        type(register, R.id.main_Verification_img_edit, "abcd");
        click(register, R.id.btn_get_ver_code);
        // "abcd" is the wrong image code: the server refuses it, the field is cleared and no SMS
        // is recorded.
        waitFor(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", imageCode.getText().toString());
        assertFalse(server.accounts.sms.containsKey("13900000009"));
        // A wrong answer makes the screen fetch a fresh image, so the server's code for this
        // session changes.
        waitFor(() -> !shown.equals(server.accounts.captchaFor(sessionCookie())));

        // This click unchecks the agreement, which starts out checked, as the refusal below shows.
        click(register, R.id.login_checkbox_agreement);
        type(register, R.id.main_Verification_edit, "1234");
        click(register, R.id.btn_login);
        // The agreement is checked before anything is sent, so no account is made even though an
        // SMS code was typed.
        assertEquals("请确认会员注册协议", ShadowToast.getTextOfLatestToast());
        assertFalse(server.accounts.users.containsKey("13900000009"));
    }

    // ---- job 34: the security check of a login from a new device

    @Test
    public void aLoginFromANewDeviceIsConfirmedBySms() throws Exception {
        // With one device already on record for the user, and the test device not among them, the
        // password login is answered with the security check instead of a sign-in.
        server.accounts.users.get("13800000001").devices.add("the usual phone");
        LoginActivity login = open(loginAskedBy(open(new Intent(app(), NewMainActivity.class))).intent);
        type(login, R.id.edit_user_name, "13800000001");
        type(login, R.id.edit_db_password, "123456");
        click(login, R.id.btn_login_submit);
        waitFor(login::isFinishing);
        // The login screen finishes, yet the app is not signed in until the check passes.
        assertFalse(app().isLoggedIn());
        SecurityCheckActivity check = open(next(login, SecurityCheckActivity.class));
        // The number is masked to its first four and last three digits: 13800000001 shows as
        // 1380****001.
        assertEquals("您的账号1380****001目前存在安全隐患，\n需要你的手机验证才能正常登录",
                ((TextView) check.findViewById(R.id.top_text)).getText().toString());

        click(check, R.id.btn_send_code);
        waitFor(() -> server.accounts.sms.containsKey("13800000001"));
        // A wrong code gives an error toast and keeps the check screen open.
        type(check, R.id.Verification_code_edit, "abcd");
        click(check, R.id.btn_submit);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(check.isFinishing());

        type(check, R.id.Verification_code_edit, server.accounts.sms.get("13800000001"));
        click(check, R.id.btn_submit);
        waitFor(check::isFinishing);
        // Passing the check starts the main screen.
        next(check, NewMainActivity.class);
        assertTrue(app().isLoggedIn());
        // the server now knows this device: the next password login needs no check
        signIn("13800000001", "123456");
    }

    // ---- job 35: log out

    @Test
    public void loggingOutInSettingsOpensMineSignedOut() throws Exception {
        // openSettings signs in first, so a signed-in session is what gets logged out.
        SettingActivity settings = openSettings();
        LogoutWatcher watcher = new LogoutWatcher();
        // The watcher counts LogoutEvent posts on the default bus; it is unregistered in finally
        // so later tests do not feed it.
        EventBus.getDefault().register(watcher);
        try {
            click(settings, R.id.exit_account);
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("确定要退出当前帐号吗？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
            // Confirming in the two-button dialog signs out and opens the main screen on the Mine
            // URL.
            confirm.findViewById(R.id.btn_two_confirm).performClick();
            assertEquals(AddressManager.resolveUrl("MINE"), next(settings, NewMainActivity.class).getStringExtra("url"));
            assertFalse(app().isLoggedIn());
            // Exactly one LogoutEvent is posted for the logout.
            assertEquals(1, watcher.events);
            // The app's own client no longer sends the old sign-in.
            AtomicReference<String> answer = new AtomicReference<>();
            // A real API call through the app's own HTTP client, with the reply body captured to
            // check which session it sent.
            MessageApi.getMessageClasses(new com.brinelia.h.net.ResponseHandler() {
                @Override
                public void onSuccess(int status, Header[] headers, byte[] bytes) {
                    answer.set(new String(bytes));
                }
            });
            waitFor(() -> answer.get() != null);
            // The body doubles as the failure message, so a wrong reply is shown in the test
            // output.
            assertTrue(answer.get(), answer.get().contains("请先登录"));
        } finally {
            EventBus.getDefault().unregister(watcher);
        }
    }

    @Test
    public void theLogoutLinkOnTheMinePageSignsOut() throws Exception {
        // Signed in before the main screen opens, so the Mine tab shows the signed-in page with
        // its logout link.
        signIn("13800000001", "123456");
        NewMainActivity main = open(new Intent(app(), NewMainActivity.class));
        tab(main, NewMainActivity.MINE_POSITION);
        Fragment mine = fragment(main, MineFragment.class);
        // The fragment's WebView is the first child of its placeholder layout.
        WebView web = (WebView) ((ViewGroup) mine.getView().findViewById(R.id.webViewPlaceholder)).getChildAt(0);
        // The logout href is taken from the Mine page as the server serves it, with &amp; turned
        // back into & by link.
        String logout = link(fetch(AddressManager.resolveUrl("MINE")), AddressManager.resolveUrl("LOGOUT"));
        // Handing the URL to the WebViewClient, as a tap would, lets the app intercept the logout
        // link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, logout);
        assertFalse(app().isLoggedIn());
    }

    // ---- job 36: settings

    @Test
    public void settingsShowsTheCacheSizeAndClearsIt() throws Exception {
        // A 2048-byte file in the cache directory, which the screen shows as 2048 / 1024 =
        // "2.00KB".
        File cached = new File(app().getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = openSettings();
        TextView size = settings.findViewById(R.id.clear_cache_title);
        assertEquals("2.00KB", size.getText().toString());
        click(settings, R.id.clear_cache);
        // idle lets the clearing started by the click run to its end and post the toast.
        idle();
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        // The emptied cache is shown as "0.0Byte".
        assertEquals("0.0Byte", size.getText().toString());
    }

    @Test
    public void checkingTheVersionOffersWhatTheServerHas() throws Exception {
        SettingActivity settings = openSettings();
        click(settings, R.id.update);
        // The update entry is unclickable while the version check runs, so becoming clickable
        // again marks the reply.
        waitFor(() -> settings.findViewById(R.id.update).isClickable());
        assertEquals("当前已是最新版本", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());

        // Changing the server's version to "1.1" makes the next check offer an update.
        server.accounts.appVersion = "1.1";
        click(settings, R.id.update);
        waitFor(() -> settings.findViewById(R.id.update).isClickable());
        assertEquals("检测到新版本，请选择是否马上更新",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());

        // every screen is closed before the answer comes: it is dropped
        settings.findViewById(R.id.update).performClick();
        // exitApp runs while the third check is still waiting; the wait below only needs the entry
        // to become clickable again.
        com.brinelia.app.ActivityStack.getInstance().exitApp(app());
        waitFor(() -> settings.findViewById(R.id.update).isClickable());
    }

    @Test
    public void settingsOpensTheAppDetailsAndTheAccountSecurityPage() throws Exception {
        SettingActivity settings = openSettings();
        // Both debug-only entries are hidden here; the debug test below shows them by setting
        // AddressManager.buildType to "debug".
        assertEquals(View.GONE, settings.findViewById(R.id.select_app_mode).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.test_wechat_pay).getVisibility());
        click(settings, R.id.clean_app_data);
        Intent details = shadowOf(settings).getNextStartedActivity();
        // Clean app data opens the system app-details screen for this package, given as a
        // "package:" URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app().getPackageName(), details.getDataString());

        click(settings, R.id.security_layout);
        // Account security opens the web screen, with the URL AddressManager resolves for
        // "MEMBER_SECURITY".
        assertEquals(AddressManager.resolveUrl("MEMBER_SECURITY"), next(settings, WebDetailActivity.class).getStringExtra("url"));
    }

    @Test
    public void aDebugBuildSwitchesTheConfigAddressWithARestartAndOpensRedPackets() throws Exception {
        // buildType is static, so it is put back to "release" in finally to keep the other tests
        // on release behaviour.
        AddressManager.buildType = "debug";
        try {
            SettingActivity settings = openSettings();
            click(settings, R.id.select_app_mode);
            AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
            // Picks the first entry, which must be the first of header_debugmode_config, and
            // confirms with the positive button.
            shadowOf(choice).clickOnItem(0);
            choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(settings.getResources().getStringArray(R.array.header_debugmode_config)[0],
                    app().getDebugModeConfigUrl());
            assertEquals("切换配置文件成功，即将重新启动", ShadowToast.getTextOfLatestToast());
            // The restart is delayed: nothing has started right after the toast, and only after
            // one second of main-looper time is the splash screen started.
            assertNull(shadowOf(settings).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next(settings, SplashActivity.class);

            // In a debug build the test entry opens the red-packet screen.
            click(settings, R.id.test_wechat_pay);
            next(settings, RedPackageActivity.class);
        } finally {
            AddressManager.buildType = "release";
        }
    }

    // ---- job 37: feedback

    @Test
    public void feedbackIsKeptWithThePhoneAndChannel() throws Exception {
        SettingActivity settings = openSettings();
        click(settings, R.id.feedback);
        FeedBackActivity feedback = open(next(settings, FeedBackActivity.class));
        // An empty body is refused with a toast before anything is sent.
        click(feedback, R.id.btn_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        type(feedback, R.id.edit_body, "送货太慢");
        click(feedback, R.id.btn_submit);
        assertEquals("感谢您对我们的珍贵建议", ShadowToast.getTextOfLatestToast());
        // After sending, the body field is cleared.
        assertEquals("", ((TextView) feedback.findViewById(R.id.edit_body)).getText().toString());
        List<com.umeng.fb.model.Reply> sent = new com.umeng.fb.FeedbackAgent(app()).getDefaultConversation().getReplyList();
        // The last reply in the feedback library's default conversation is the text, followed in
        // brackets by the signed-in phone and the channel name, separated by a slash.
        assertEquals("送货太慢[13800000001/huigujia]", sent.get(sent.size() - 1).content);
    }

    // ---- helpers

    public static class LogoutWatcher {
        /**
         * Number of LogoutEvent posts received while the watcher is registered.
         */
        int events;

        @Subscribe
        public void onLogout(LogoutEvent event) {
            events++;
        }
    }

    /** Signs in and opens Settings from the Mine tab's settings button. */
    private SettingActivity openSettings() throws Exception {
        signIn("13800000001", "123456");
        NewMainActivity main = open(new Intent(app(), NewMainActivity.class));
        tab(main, NewMainActivity.MINE_POSITION);
        // top_right on the Mine fragment's view is the settings button.
        fragment(main, MineFragment.class).getView().findViewById(R.id.top_right).performClick();
        return open(next(main, SettingActivity.class));
    }

    /** Taps the Mine tab while signed out: the main screen asks for the login. */
    private ShadowActivity.IntentForResult loginAskedBy(NewMainActivity main) {
        // Signed out, the Mine tab starts login for a result instead of showing Mine.
        tab(main, NewMainActivity.MINE_POSITION);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        return asked;
    }

    private void tab(NewMainActivity main, int position) {
        ((ViewGroup) main.findViewById(R.id.main_bottom)).getChildAt(position).performClick();
        // idle lets the tab switch and any screen it starts settle before the caller inspects
        // them.
        idle();
    }

    private Fragment fragment(NewMainActivity main, Class<? extends Fragment> cls) {
        // Returns the first fragment of the class in the support fragment manager, and fails the
        // test if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f;
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The session cookie the server keys its image codes by, as the app's cookie store keeps it. */
    private String sessionCookie() {
        // A new PersistentCookieStore reads the cookies the app stored; gives null before the
        // server has set "sid".
        for (Cookie cookie : new PersistentCookieStore(app()).getCookies()) {
            if (cookie.getName().equals("sid")) return cookie.getValue();
        }
        return null;
    }

    /** A page as the signed-in app's WebView gets it, with the cookies the app keeps for its web views. */
    private String fetch(String url) throws Exception {
        return fetch(url, app().getCookies());
    }

    private String link(String page, String prefix) {
        // The prefix is quoted so that its dots and question marks match literally; for example
        // prefix "/logout" on href="/logout?a=1&amp;b=2" gives "/logout?a=1&b=2".
        Matcher m = Pattern.compile("href=\"(" + Pattern.quote(prefix) + "[^\"]*)\"").matcher(page);
        assertTrue(prefix + " not on the page", m.find());
        return m.group(1).replace("&amp;", "&");
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) {
        try {
            // The activity class is loaded from the intent's component name, so the intent must
            // name an explicit component.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
            opened.add(controller);
            // setup runs the activity through create, start and resume and makes it visible before
            // it is returned.
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the activity started, which must be of the given class. */
    private Intent next(Activity from, Class<? extends Activity> expected) {
        // Idles first, so work posted by the last action has had its chance to start the screen.
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Sets the text directly, without key events, which is enough for screens that read their
     * fields on submit.
     */
    private void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void click(Activity activity, int id) {
        // idle after the click runs the handlers and toasts the click posted to the main looper.
        activity.findViewById(id).performClick();
        idle();
    }
}
