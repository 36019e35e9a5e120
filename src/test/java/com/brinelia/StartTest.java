/*
 * Checks the app's start-up routing and the background services the start asks for. Screens are
 * built with open, which records each controller so the @After step can tear down any that are
 * still alive. next idles the looper and asserts the class of the next activity started.
 * Robolectric only records service starts, so runService finds the last start intent for a class
 * and runs that service by hand. Tests first change server.accounts, then run the service and poll
 * preferences, files or toasts with waitFor until the asynchronous work lands.
 */
package com.brinelia;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;

import com.brinelia.app.AddressManager;
import com.brinelia.app.R;
import com.brinelia.app.activity.AdActivity;
import com.brinelia.app.activity.ConvenienceStoreActivity;
import com.brinelia.app.activity.GuideActivity;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.activity.SecurityCheckActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.server.Accounts;
import com.brinelia.service.AdUpdateService;
import com.brinelia.service.AutoLoginService;
import com.brinelia.service.ConfigService;
import com.brinelia.service.UpdatePatchService;
import com.brinelia.service.UpdateService;
import com.brinelia.service.UpdateSkinService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (Splash routing, guide, ad), the auto sign-in and the background services of the start. */
public class StartTest extends AppTestBase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : opened) {
            // Controllers whose activity is already destroyed are skipped, so only live activities
            // are driven through pause, stop and destroy.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    // ---- the start routes as SplashActivity's code says

    @Test
    public void firstRunShowsTheGuideWhoseLastPageLeadsToTheMainScreenFromThenOn() {
        // On a first run the launcher activity starts GuideActivity, and open then builds the
        // guide from that intent.
        Activity guide = open(next(open(launcher()), GuideActivity.class));
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Item 4 is the guide's last page, which holds skin_btn. The jump skips the animation, and
        // idling lets the page settle before the button is looked up.
        pager.setCurrentItem(4, false);
        idle();
        pager.findViewById(R.id.skin_btn).performClick();
        next(guide, NewMainActivity.class);
        assertTrue(guide.isFinishing());

        // the guide is shown once per version: the next start goes straight to the main screen
        next(open(launcher()), NewMainActivity.class);
    }

    @Test
    public void aFavouriteShopOpensItsStore() throws Exception {
        // The favourite shop is set on the server before signIn, so the start routes to the store
        // and must pass shop id 1 as the cartShopId long extra.
        server.accounts.users.get("13800000001").favShopId = "1";
        signIn("13800000001", "123456");
        guideSeen();
        assertEquals(1L, next(open(launcher()), ConvenienceStoreActivity.class).getLongExtra("cartShopId", 0));
    }

    @Test
    public void anAdOnTheServerShowsForThreeSecondsAtTheNextStart() throws Exception {
        // On the first start the ad is only fetched and the splash still goes to the main screen.
        // AdUpdateService has to save the image before a later start can show it.
        serveAd();
        guideSeen();
        next(open(launcher()), NewMainActivity.class);
        runService(AdUpdateService.class);
        waitFor(() -> adImage().exists());

        AdActivity ad = open(next(open(launcher()), AdActivity.class));
        // The countdown starts at 3; two seconds later it reads 1, and nothing has been started
        // yet.
        assertEquals("3", this.<TextView>view(ad, R.id.second_title).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1", this.<TextView>view(ad, R.id.second_title).getText().toString());
        assertNull(shadowOf(ad).getNextStartedActivity());
        // One more second ends the countdown and opens the main screen with isRedirct false; the
        // default of true makes a missing extra fail the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(next(ad, NewMainActivity.class).getBooleanExtra("isRedirct", true));
    }

    @Test
    public void tappingTheAdOpensItsLinkOverTheMainScreen() throws Exception {
        serveAd();
        guideSeen();
        next(open(launcher()), NewMainActivity.class);
        runService(AdUpdateService.class);
        waitFor(() -> adImage().exists());

        AdActivity ad = open(next(open(launcher()), AdActivity.class));
        // Tapping the image leads to the main screen, which then opens the ad's link in
        // WebDetailActivity.
        view(ad, R.id.ad_img).performClick();
        NewMainActivity main = open(next(ad, NewMainActivity.class));
        assertEquals(server.accounts.adLink, next(main, WebDetailActivity.class).getStringExtra("url"));
        // the countdown stopped with the tap: no second screen follows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    @Test
    public void aNewLinkForTheSameAdImageIsTheOneOpened() throws Exception {
        serveAd();
        guideSeen();
        next(open(launcher()), NewMainActivity.class);
        runService(AdUpdateService.class);
        waitFor(() -> adImage().exists());

        // Only the link changes on the server while the image stays the same. The service run
        // during this ad start stores the new link in adImageLink, and the tap opens that link.
        server.accounts.adLink = server.origin() + "/wap/yushou.html";
        AdActivity ad = open(next(open(launcher()), AdActivity.class));
        runService(AdUpdateService.class);
        waitFor(() -> server.accounts.adLink.equals(app().getPreference("adImageLink")));
        view(ad, R.id.ad_img).performClick();
        NewMainActivity main = open(next(ad, NewMainActivity.class));
        assertEquals(server.accounts.adLink, next(main, WebDetailActivity.class).getStringExtra("url"));
    }

    @Test
    public void anAdRemovedFromTheServerIsNotShownAgain() throws Exception {
        serveAd();
        guideSeen();
        next(open(launcher()), NewMainActivity.class);
        runService(AdUpdateService.class);
        waitFor(() -> adImage().exists());

        // With the image removed from the server, the stored ad still shows once. The service run
        // during that start clears the need-open flag, so the following start goes straight to the
        // main screen.
        server.accounts.adImage = null;
        next(open(launcher()), AdActivity.class);
        runService(AdUpdateService.class);
        waitFor(() -> "false".equals(app().isNeedOpenAd()));
        next(open(launcher()), NewMainActivity.class);
    }

    // ---- the auto sign-in at start

    @Test
    public void autoSignInKeepsTheSessionTheServerRenews() throws Exception {
        signIn("13800000001", "123456");
        // This session value was stored at sign-in, and the auto sign-in must replace it with the
        // one the server renews.
        String before = app().getPreference("user.s");
        open(launcher());
        runService(AutoLoginService.class);
        Accounts.User user = server.accounts.users.get("13800000001");
        // Polls until the asynchronous request has stored a different value, which must then equal
        // the user's current s on the server.
        waitFor(() -> !before.equals(app().getPreference("user.s")));
        assertEquals(user.s, app().getPreference("user.s"));
        assertTrue(app().isLoggedIn());
    }

    @Test
    public void autoSignInRefusedByTheServerClearsTheSession() throws Exception {
        signIn("13800000001", "123456");
        // Changing the user's token on the server means the token the app sends no longer matches,
        // so the server refuses the auto sign-in.
        server.accounts.users.get("13800000001").token = "signed out elsewhere";
        open(launcher());
        runService(AutoLoginService.class);
        waitFor(() -> !app().isLoggedIn());
        // A refused auto sign-in leaves the stored session as an empty string.
        assertEquals("", app().getPreference("user.s"));
    }

    @Test
    public void autoSignInFromAnUnknownDeviceAsksForTheSmsCheck() throws Exception {
        signIn("13800000001", "123456");
        // Replacing the known devices with a single other entry makes this phone unknown to the
        // server.
        server.accounts.users.get("13800000001").devices.clear();
        server.accounts.users.get("13800000001").devices.add("another phone");
        Activity splash = open(launcher());
        // The splash's own routing goes to the guide, because no guide is marked as seen.
        // Consuming that intent first leaves the security check as the next started activity.
        next(splash, GuideActivity.class);
        runService(AutoLoginService.class);
        // peek leaves the intent in place, so that next can take it and check its class.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals("13800000001", next(splash, SecurityCheckActivity.class).getStringExtra("phone"));
        // The user stays signed in while the SMS check is still pending.
        assertTrue(app().isLoggedIn());
    }

    // ---- job 5: the start refreshes address.json from the server

    @Test
    public void startRefreshesTheAddressConfigFromTheServer() throws Exception {
        try (FileOutputStream config = app().openFileOutput("address.json", 0)) {
            // This address.json points MINE at old_mine.html, and reloading it makes the app
            // resolve the old address until ConfigService fetches the server's config.
            config.write(server.config().replace("\"mine.html\"", "\"old_mine.html\"").getBytes("UTF-8"));
        }
        AddressManager.reloadAddressConfig();
        assertTrue(AddressManager.resolveUrl("MINE").endsWith("/old_mine.html"));
        open(launcher());
        runService(ConfigService.class);
        waitFor(() -> AddressManager.resolveUrl("MINE").endsWith("/mine.html"));
    }

    // ---- job 6: the main screen offers a new version and downloads it from the server

    @Test
    public void aNewerVersionIsOfferedAndDownloadedForInstalling() throws Exception {
        server.accounts.appVersion = "1.1";
        // The download only runs while external storage is reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NewMainActivity main = open(new Intent(app(), NewMainActivity.class));
        runService(UpdateService.class);
        Dialog offer = dialogSaying("检测到新版本，请选择是否马上更新");
        assertEquals("暂不更新", this.<Button>view(offer, R.id.dialog_download_cancel).getText().toString());
        view(offer, R.id.dialog_download_ok).performClick();
        // The finished download is handed to an ACTION_VIEW activity whose data path points at the
        // saved file; that file's bytes must equal the version text the server sent.
        waitFor(() -> Intent.ACTION_VIEW.equals(actionOfNext(main)));
        File apk = new File(shadowOf(main).getNextStartedActivity().getData().getPath());
        assertEquals("1.1", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aVersionPutOffIsNotOfferedAgain() throws Exception {
        server.accounts.appVersion = "1.1";
        open(new Intent(app(), NewMainActivity.class));
        runService(UpdateService.class);
        view(dialogSaying("检测到新版本，请选择是否马上更新"), R.id.dialog_download_cancel).performClick();
        open(new Intent(app(), NewMainActivity.class));
        UpdateService again = runService(UpdateService.class);
        // The wait ends when the service stops itself or when a dialog shows, and only the first
        // outcome passes: putting off 1.1 suppresses a later offer of 1.1.
        waitFor(() -> shadowOf(again).isStoppedBySelf() || ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aVersionBelowTheMinimumMustBeUpdatedOrTheAppLeft() throws Exception {
        server.accounts.appVersion = "1.2";
        // The app's version is 1.0, as the patch file name below shows, which is under minVersion
        // 1.1. The offer's cancel button therefore becomes an exit button, and pressing it
        // finishes the main screen.
        server.accounts.minVersion = "1.1";
        NewMainActivity main = open(new Intent(app(), NewMainActivity.class));
        runService(UpdateService.class);
        Dialog offer = dialogSaying("检测到新版本，请选择是否马上更新");
        Button exit = view(offer, R.id.dialog_download_cancel);
        assertEquals("退出", exit.getText().toString());
        exit.performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aVersionBelowTheMinimumIsForcedAfterAnEarlierOneWasPutOff() throws Exception {
        server.accounts.appVersion = "1.1";
        open(new Intent(app(), NewMainActivity.class));
        runService(UpdateService.class);
        view(dialogSaying("检测到新版本，请选择是否马上更新"), R.id.dialog_download_cancel).performClick();

        // Putting off 1.1 no longer counts, because 1.2 is newer and 1.0 is below the new minimum,
        // so the offer returns with the exit button.
        server.accounts.appVersion = "1.2";
        server.accounts.minVersion = "1.1";
        open(new Intent(app(), NewMainActivity.class));
        runService(UpdateService.class);
        Dialog offer = dialogSaying("检测到新版本，请选择是否马上更新");
        assertEquals("退出", this.<Button>view(offer, R.id.dialog_download_cancel).getText().toString());
    }

    @Test
    public void theCurrentVersionIsNotOffered() throws Exception {
        open(new Intent(app(), NewMainActivity.class));
        UpdateService service = runService(UpdateService.class);
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        // A null here means no dialog was shown at any point during this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---- job 7: release builds fetch the hot-fix patch the server names, and drop it when withdrawn

    @Test
    public void aReleaseBuildFetchesTheServersPatchAndRollsItBack() throws Exception {
        server.accounts.patchVersion = "3";
        open(new Intent(app(), NewMainActivity.class));
        runService(UpdatePatchService.class);
        // Patch files are named patch<version>_<app version>.jar, which gives patch3_1.0.jar for
        // patch 3 on app version 1.0.
        File patch = new File(app().getFilesDir(), "patch3_1.0.jar");
        waitFor(() -> "3".equals(app().getPatchVersion()));
        assertEquals("patch3_1.0.jar", app().getPatchVersionName());
        assertEquals("patch 3", new String(Files.readAllBytes(patch.toPath()), "UTF-8"));

        // An empty patch version withdraws the patch; the service must delete the file and stop
        // itself.
        server.accounts.patchVersion = "";
        open(new Intent(app(), NewMainActivity.class));
        UpdatePatchService again = runService(UpdatePatchService.class);
        waitFor(() -> shadowOf(again).isStoppedBySelf());
        assertFalse(patch.exists());
    }

    // ---- job 8: the skin the server offers is saved with its dates, and removed when withdrawn

    @Test
    public void theServersSkinIsSavedWithItsDatesAndRemovedWhenWithdrawn() throws Exception {
        server.accounts.skinVersion = "2";
        server.accounts.skinStart = "202601010000";
        server.accounts.skinEnd = "203012312359";
        open(new Intent(app(), NewMainActivity.class));
        runService(UpdateSkinService.class);
        // The skin's end value is the last thing checked to land, and once it has, the version and
        // start value must already be stored.
        waitFor(() -> "203012312359".equals(app().getSkinVersionEnd()));
        assertEquals("2", app().getSkinVersion());
        assertEquals("202601010000", app().getSkinVersionStart());
        File skin = new File(app().getFilesDir(), "app_theme.skin");
        assertTrue(skin.exists());
        // After the skin is in place, no temp.apk may remain in the files directory.
        assertFalse(new File(app().getFilesDir(), "temp.apk").exists());

        // An empty skin version withdraws the skin, so the saved skin file has to be deleted.
        server.accounts.skinVersion = "";
        open(new Intent(app(), NewMainActivity.class));
        UpdateSkinService again = runService(UpdateSkinService.class);
        waitFor(() -> shadowOf(again).isStoppedBySelf());
        assertFalse(skin.exists());
    }

    // ---- job 9: the main screen keeps the phone's position

    @Test
    public void theMainScreenKeepsThePhonesPosition() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        // The fix is set as the GPS provider's last known location before the main screen starts,
        // so it is already there when the screen asks.
        shadowOf((LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        open(new Intent(app(), NewMainActivity.class));
        // Position is stored as strings; 31.23 has to read back as exactly "31.23".
        waitFor(() -> "31.23".equals(app().getLatitude()));
        assertEquals("121.47", app().getLongitude());
    }

    @Test
    public void withoutAFixTheMainScreenSaysLocatingFailed() throws Exception {
        open(new Intent(app(), NewMainActivity.class));
        // With no last known location, the main screen shows the locating-failed toast and leaves
        // the latitude empty.
        waitFor(() -> "定位失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", app().getLatitude());
    }

    // ---- helpers

    private Intent launcher() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) {
        try {
            // A class that cannot be found becomes an AssertionError, so tests need not declare
            // the checked exception.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
            // The controller is added before setup runs, so the @After step still sees it if setup
            // throws.
            opened.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the activity started, which must be of the given class. */
    private Intent next(Activity from, Class<? extends Activity> expected) {
        // Idling first lets posted work start the next screen. A missing intent is compared as
        // null against the expected name, so the failure message names the class that was
        // expected.
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    private String actionOfNext(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent == null ? null : intent.getAction();
    }

    /** Runs the last service of the class the app asked to start, as Android would. */
    private <T extends Service> T runService(Class<T> cls) {
        Intent started = null;
        // The loop keeps the last match, so a service started twice runs with its latest intent;
        // if none matches, the test fails with the class name.
        for (Intent intent : shadowOf(app()).getAllStartedServices()) {
            if (intent.getComponent().getClassName().equals(cls.getName())) started = intent;
        }
        assertTrue(cls.getSimpleName() + " not started", started != null);
        // startCommand(0, 1) passes no flags and start id 1, as for a first start.
        return Robolectric.buildService(cls, started).create().startCommand(0, 1).get();
    }

    private Dialog dialogSaying(String title) throws InterruptedException {
        // Waits until a dialog has been both created and shown, then checks its title text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, this.<TextView>view(dialog, R.id.dialog_title).getText().toString());
        return dialog;
    }

    @SuppressWarnings("unchecked")
    private <V extends android.view.View> V view(Activity activity, int id) {
        return (V) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private <V extends android.view.View> V view(Dialog dialog, int id) {
        return (V) dialog.findViewById(id);
    }

    /** What the guide's last button records: the guide of this version has been seen. */
    private void guideSeen() {
        // The key joins isFirstIn with the version name, so a new version shows the guide again;
        // commit writes the value before the launcher is opened.
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putBoolean("isFirstIn" + app().getPackageInfo2().versionName, false).commit();
    }

    private void serveAd() {
        // A 40 by 60 blank PNG is enough for the ad image, and the ad links to the server's temai
        // page.
        Bitmap image = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.accounts.adImage = png.toByteArray();
        server.accounts.adLink = server.origin() + "/wap/temai.html";
    }

    private File adImage() {
        // This is the external-storage path where the app's ad service saves the downloaded image,
        // and tests poll it to know the fetch has finished.
        return new File(Environment.getExternalStorageDirectory(), "huigujia/advertisement/ad_image.png");
    }
}
