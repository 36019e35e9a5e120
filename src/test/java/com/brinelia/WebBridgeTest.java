package com.brinelia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.AddressManager;
import com.brinelia.app.R;
import com.brinelia.app.activity.ConvenienceStoreActivity;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.app.fragment.CartFragment;
import com.brinelia.app.fragment.HomeFragment;
import com.brinelia.app.fragment.TemaiFragment;
import com.brinelia.utils.WebViewUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page helpers of every web container: hgj:// bridge actions (job 58), file inputs (59), shaking (60), network loss (11). */
public class WebBridgeTest extends AppTestBase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeActivities() {
        // Screens that finished and were already destroyed during the test, such as a detail page
        // closed by pageBack, are skipped so their lifecycle is not driven a second time.
        for (ActivityController<?> controller : opened) {
            // Pause, stop and destroy follow the real lifecycle order, so each screen's onPause
            // and onDestroy code runs before the next test starts.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    // ---- job 58: hgj:// actions of a page, their answers come back as javascript: URLs

    @Test
    public void bridgeAnswersReachThePageAsJavascriptCalls() throws Exception {
        // The fix is given as the GPS provider's last known location, stamped with the current
        // time, so a getLocation call can answer from it without waiting for a new update.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        NewMainActivity main = open(NewMainActivity.class, new Intent(app(), NewMainActivity.class));
        WebView home = web(main, HomeFragment.class);

        // getDeviceId answers synchronously: the JSON {"data":<unique id>,"status":200} is wrapped
        // in javascript:onDevice('...'); with a trailing semicolon. The phone answer below is
        // expected without that semicolon.
        tapLink(home, hgj("getDeviceId", null, "onDevice"));
        assertEquals("javascript:onDevice('" + "{\"data\":\"" + app().getUniqueId() + "\",\"status\":200}" + "');",
                shadowOf(home).getLastLoadedUrl());

        tapLink(home, hgj("getLocation", null, "onLocation"));
        // getLocation shows a loading dialog first, and the answer arrives later, hence the
        // waitFor on the loaded URL before the dialog is checked as closed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        waitFor(() -> shadowOf(home).getLastLoadedUrl().startsWith("javascript:onLocation('"));
        String answer = shadowOf(home).getLastLoadedUrl();
        // The JSON sits between the first and last single quote of javascript:onLocation('...').
        JSONObject located = JSON.parseObject(answer.substring(answer.indexOf('\'') + 1, answer.lastIndexOf('\'')));
        assertEquals(200, located.getIntValue("status"));
        // The location array is [longitude, latitude], so the fix (31.23, 121.47) comes back as
        // [121.47, 31.23].
        assertEquals(Arrays.asList(121.47, 31.23), located.getJSONObject("data").getJSONArray("location").toJavaList(Double.class));
        assertFalse(loading.isShowing());

        // Registers the Contacts provider below under the contacts authority, so the app's query
        // of the picked phone URI is answered by it.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        tapLink(home, hgj("getAnPhoneNum", null, "onPhone"));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.intent.getData());
        // Returning Phone.CONTENT_URI with id 7 is the only pick for which Contacts yields a
        // number, 13912345678, which the app passes on to onPhone.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 7)));
        assertEquals("javascript:onPhone('{\"data\":\"13912345678\",\"status\":200}')", shadowOf(home).getLastLoadedUrl());
    }

    @Test
    public void bridgeActionsOpenPagesDialAndShowLoading() throws Exception {
        NewMainActivity main = open(NewMainActivity.class, new Intent(app(), NewMainActivity.class));
        WebView home = web(main, HomeFragment.class);

        // The detail URL is resolved the same way the app resolves it. The page fetched with the
        // app's cookies must name product 2, "矿泉水 550ml".
        String detail = AddressManager.resolveUrl("DETAIL") + "?skuId=2";
        tapLink(home, hgj("openNewPage", detail, null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(detail, next.getStringExtra("url"));
        assertTrue(page(detail).contains("矿泉水 550ml"));

        // backHome opens a fresh NewMainActivity whose url extra is the resolved HOME address.
        tapLink(home, hgj("backHome", null, null));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AddressManager.resolveUrl("HOME"), next.getStringExtra("url"));

        tapLink(home, "tel:10086");
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, next.getAction());
        assertEquals(Uri.parse("tel:10086"), next.getData());

        tapLink(home, hgj("showLoading", null, null));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        tapLink(home, hgj("hideLoading", null, null));
        assertFalse(loading.isShowing());

        // An empty file placed in the web cache directory proves that cleanCache deletes files
        // under WebViewUtils.webCachePath.
        File cache = new File(WebViewUtils.webCachePath, "page.db");
        cache.getParentFile().mkdirs();
        assertTrue(cache.createNewFile());
        tapLink(home, hgj("cleanCache", null, null));
        assertFalse(cache.exists());
    }

    @Test
    public void pageBackGoesBackInThePageAndLeavesOnlyScreensOtherThanTheMainOne() throws Exception {
        NewMainActivity main = open(NewMainActivity.class, new Intent(app(), NewMainActivity.class));
        WebView home = web(main, HomeFragment.class);
        // With no page history, neither pageBack nor naviBack may finish the main screen.
        tapLink(home, hgj("pageBack", null, null));
        tapLink(home, hgj("naviBack", null, null));
        assertFalse(main.isFinishing());
        // Once the web view reports history, pageBack calls goBack exactly once instead of leaving
        // the screen.
        shadowOf(home).setCanGoBack(true);
        tapLink(home, hgj("pageBack", null, null));
        assertEquals(1, shadowOf(home).getGoBackInvocations());

        String url = AddressManager.resolveUrl("DETAIL") + "?skuId=1";
        WebDetailActivity detail = open(WebDetailActivity.class, new Intent(app(), WebDetailActivity.class).putExtra("url", url));
        WebView page = find(detail.getWindow().getDecorView(), WebView.class);
        // The detail page's own pageBack link, taken from its served HTML, finishes the detail
        // screen while the main one stays open.
        tapLink(page, firstLink(page(url), "hgj://pageBack"));
        assertTrue(detail.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theCartPagesItemCountReachesTheStoresCartBadge() throws Exception {
        // The cart and its badge belong to a signed-in user. The logo route answers null because
        // legacy graphics can't blur it.
        signIn("13800000001", "123456");
        // Robolectric's legacy graphics can't blur the store's logo: the store gets no picture.
        server.route("/files/shop.png", call -> null);
        ConvenienceStoreActivity store = open(ConvenienceStoreActivity.class,
                new Intent(app(), ConvenienceStoreActivity.class).putExtra("cartShopId", 1L));
        ViewGroup storeTabs = store.findViewById(R.id.main_bottom);
        // The store's tabs come from the server after setup, so the test waits until all four are
        // added before reading the cart tab's badge.
        waitFor(() -> storeTabs.getChildCount() == 4);
        TextView badge = storeTabs.getChildAt(1).findViewById(R.id.tab_subscript);

        // Four of item 2 are put straight into the user's server-side cart. The badge expected
        // afterwards, 7, is the count the cart page reports.
        server.pages.carts.get(server.accounts.users.get("13800000001").userId).put(2L, 4);
        NewMainActivity main = open(NewMainActivity.class, new Intent(app(), NewMainActivity.class));
        ((ViewGroup) main.findViewById(R.id.main_bottom)).getChildAt(3).performClick();
        idle();
        // The cart fragment's web view is found only after the tap on the fourth main tab has been
        // idled, so its page has been loaded.
        WebView cart = web(main, CartFragment.class);
        // The cart page is fetched with the web view's cookies, so it is the signed-in user's
        // cart, and its first cartItemsNum link is followed.
        String page = page(shadowOf(cart).getLastLoadedUrl());
        tapLink(cart, firstLink(page, "hgj://cartItemsNum"));
        assertEquals("7", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    // ---- job 59: a file input gets the camera or gallery choice and the chosen picture back

    @Test
    public void aFileInputGetsAPhotoTakenWithTheCamera() throws Exception {
        NewMainActivity main = open(NewMainActivity.class, new Intent(app(), NewMainActivity.class));
        WebView home = web(main, HomeFragment.class);
        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        // Returning true tells the WebView that the app took the callback and will answer it
        // later. The chooser offers camera, then gallery.
        assertTrue(home.getWebChromeClient().onShowFileChooser(home, chosen::set, null));
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("拍照", "从相册选择"), Arrays.asList(shadowOf(chooser).getItems()));
        shadowOf(chooser).clickOnItem(0);

        // The camera intent is started from a worker thread, so startedForResult waits for it
        // instead of reading it at once.
        ShadowActivity.IntentForResult camera = startedForResult(main);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The app names the photo's file in EXTRA_OUTPUT. The test writes a 1600x1200 JPEG there
        // and returns RESULT_OK with no data, as a camera would.
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        writePicture(photo);
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(() -> chosen.get() != null);
        File sent = new File(chosen.get()[0].getPath());
        // The page receives a copy whose name ends in _c.jpg rather than the photo itself. Its
        // width*3 == height*4 check holds for 1600x1200, since 4800 == 4800, so the 4:3 shape
        // survives any resizing.
        assertTrue(sent.getName().endsWith("_c.jpg"));
        Bitmap copy = BitmapFactory.decodeFile(sent.getPath());
        assertEquals(copy.getWidth() * 3, copy.getHeight() * 4);
    }

    @Test
    public void aFileInputGetsAGalleryPictureOrNothingWhenCancelled() throws Exception {
        NewMainActivity main = open(NewMainActivity.class, new Intent(app(), NewMainActivity.class));
        WebView home = web(main, HomeFragment.class);
        List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> input = answers::add;

        home.getWebChromeClient().onShowFileChooser(home, input, null);
        // Cancelling the chooser must still answer the callback, once, with null.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertEquals(1, answers.size());
        assertNull(answers.get(0));

        home.getWebChromeClient().onShowFileChooser(home, input, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult gallery = startedForResult(main);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // A picture in DCIM stands for a gallery item; its file URI is returned as the pick
        // result's data.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/picture.jpg");
        writePicture(picture);
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> answers.size() == 2);
        File sent = new File(answers.get(1)[0].getPath());
        assertTrue(sent.getName().endsWith("_c.jpg"));
        Bitmap copy = BitmapFactory.decodeFile(sent.getPath());
        assertEquals(copy.getWidth() * 3, copy.getHeight() * 4);
    }

    // ---- job 60: shaking calls the page of the shown tab or screen

    @Test
    public void shakingCallsShakedOnTheShownPage() throws Exception {
        shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        NewMainActivity main = open(NewMainActivity.class, new Intent(app(), NewMainActivity.class));
        WebView home = web(main, HomeFragment.class);
        String homePage = shadowOf(home).getLastLoadedUrl();
        // A push of 1 on the x axis loads nothing, while 20 makes the shown page run shaked with
        // the showing fragment's simple class name.
        shake(1f);
        assertEquals(homePage, shadowOf(home).getLastLoadedUrl());
        shake(20f);
        assertEquals("javascript:shaked('HomeFragment')", shadowOf(home).getLastLoadedUrl());

        ((ViewGroup) main.findViewById(R.id.main_bottom)).getChildAt(1).performClick();
        // After the second main tab is tapped, its fragment is the one that must receive the
        // shake.
        idle();
        shake(20f);
        assertEquals("javascript:shaked('TemaiFragment')", shadowOf(web(main, TemaiFragment.class)).getLastLoadedUrl());

        // A detail screen opened over the main one now receives the shake, named after
        // WebDetailActivity.
        WebDetailActivity detail = open(WebDetailActivity.class, new Intent(app(), WebDetailActivity.class)
                .putExtra("url", AddressManager.resolveUrl("DETAIL") + "?skuId=1"));
        shake(20f);
        assertEquals("javascript:shaked('WebDetailActivity')",
                shadowOf(find(detail.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    // ---- job 11: losing the network warns on the screen in front

    @Test
    public void losingTheNetworkOrWifiWarnsOnTheScreenInFront() throws Exception {
        // The controller is kept, not just the activity, so the screen can be paused and resumed
        // below.
        ActivityController<NewMainActivity> controller = controller(NewMainActivity.class, new Intent(app(), NewMainActivity.class));
        // A connectivity broadcast marked as no connectivity shows the "connection lost" dialog on
        // the screen in front.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        idle();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing());
        assertEquals("网络连接已经中断", shadowOf(warning).getMessage().toString());
        // The dialog's positive button closes it.
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(warning.isShowing());

        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // WiFi disconnected without total loss of connectivity gives a different warning, about
        // using the mobile network.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("当前使用的移动网络，wifi未连接", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Clearing the recorded dialogs means the null check below proves that nothing was shown
        // while the screen was paused.
        ShadowAlertDialog.reset();
        controller.pause();
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        controller.resume();

        // With WiFi connected again, a connectivity broadcast warns of nothing.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // ---- helpers

    /** The phone's contacts, as the contact picker's answer is read. */
    public static class Contacts extends ContentProvider {
        /**
         * Creation always succeeds, since the provider keeps no state.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes the caller's projection as its columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only id 7 has a row, holding a single value, so the caller's projection must name
            // exactly one column. Any other id gives an empty cursor.
            if (ContentUris.parseId(uri) == 7) cursor.addRow(new Object[] {"13912345678"});
            return cursor;
        }
        /**
         * Types, inserts, deletes and updates are not part of a contact pick, so they return
         * nothing or zero.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        return controller(cls, intent).get();
    }

    /**
     * setup() creates, starts, resumes and shows the screen. idle() then runs work posted on the
     * main looper, so fragments and first page loads are in place before the test reads them.
     */
    private <T extends Activity> ActivityController<T> controller(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        opened.add(controller);
        controller.setup();
        idle();
        return controller;
    }

    /**
     * Tab fragments are looked up by the tag equal to their class name; the first WebView in the
     * fragment's view is returned.
     */
    private WebView web(NewMainActivity main, Class<? extends Fragment> tab) {
        return find(main.getSupportFragmentManager().findFragmentByTag(tab.getName()).getView(), WebView.class);
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V find(View view, Class<V> type) {
        // The search is depth-first in child order and returns the first match, or null when the
        // tree has none.
        if (type.isInstance(view)) return (V) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A page's call of the app: hgj://action?<URL-encoded {"action","params","callback"}>, as the served pages write it. */
    private static String hgj(String action, String params, String callback) throws Exception {
        JSONObject call = new JSONObject(true);
        call.put("action", action);
        if (params != null) call.put("params", params);
        if (callback != null) call.put("callback", callback);
        return "hgj://" + action + "?" + URLEncoder.encode(call.toJSONString(), "UTF-8");
    }

    /** The page at the URL, as the web view would get it (with the cookies the app gave the web view). */
    private static String page(String url) throws Exception {
        // The cookie header is whatever CookieManager holds for that URL, which is how the
        // signed-in session reaches server-side pages.
        return fetch(url, CookieManager.getInstance().getCookie(url));
    }

    /** The next activity started for a result (the photo screens are started from a worker thread). */
    private ShadowActivity.IntentForResult startedForResult(Activity activity) throws InterruptedException {
        // peek waits without consuming the intent, and get then takes it, so the next call sees
        // the following one.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static void writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 1600x1200 bitmap, a 4:3 shape, is compressed as JPEG at quality 90 to stand
            // for the camera's or gallery's picture.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private void shake(float force) {
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer values are force on x, 0 on y and 9.8, about gravity, on z. Listeners
        // run at once, and idle() lets any posted page call load.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {force, 0f, 9.8f}).build());
        idle();
    }
}
