/*
 * Robolectric tests of the delivery-address screens, signed in as one shopper before each test and
 * checked against the test server's address records. The Places shadow makes every Geocoder lookup
 * return one fixed Tianjin address, and fix feeds a GPS location to the location manager, so map
 * searches give a known result. Checkout is reached the way the app does it: the cart web page,
 * its checkout link, then the address link on the checkout page, each href read from the server's
 * HTML and handed to the WebViewClient. Results between screens are passed by hand with
 * receiveResult, because the shadows only record started activities.
 */
package com.brinelia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelia.app.R;
import com.brinelia.app.activity.AddressDetailActivity;
import com.brinelia.app.activity.CartAddressActivity;
import com.brinelia.app.activity.ChooseAddressActivity;
import com.brinelia.app.activity.ChooseDistinctActivity;
import com.brinelia.app.activity.ChooseMarketActivity;
import com.brinelia.app.activity.ConsigneeAddressActivity;
import com.brinelia.app.activity.MapSearchActivity;
import com.brinelia.app.activity.MobilePayActivity;
import com.brinelia.app.activity.ShoppingCartActivity;
import com.brinelia.h.weight.wheelView.LoopView;
import com.brinelia.server.Addresses;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses: at checkout, adding one with map and region, the address book, history addresses. */
@Config(shadows = AddressTest.Places.class)
public class AddressTest extends AppTestBase {

    /** The device's geocoder, knowing one place: a shop beside the store on 和平路, Tianjin. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Whatever the coordinates and max, the same single address comes back; max is ignored.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            return List.of(place());
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            return List.of(place());
        }

        /**
         * Feature name, region fields and coordinates are what the screens show: the feature name
         * becomes the place title, and admin area, locality and sub-locality become the region
         * text.
         */
        static Address place() {
            Address a = new Address(Locale.CHINA);
            a.setFeatureName("和平路菜市场");
            a.setAddressLine(0, "天津市和平区和平路120号");
            a.setAdminArea("天津市");
            a.setLocality("天津市");
            a.setSubLocality("和平区");
            a.setLatitude(39.1180);
            a.setLongitude(117.2010);
            return a;
        }
    }

    @Before
    public void signInShopper() throws Exception {
        signIn("13800000001", "123456");
    }

    /** Job 23: the checkout page's address link (the store's cart known) lists where the store delivers; a pick returns to checkout. */
    @Test
    public void checkoutAddressLinkPicksAnAddressTheStoreDelivers() throws Exception {
        CartAddressActivity choose = openCartAddress();
        ListView list = choose.findViewById(R.id.address_list);
        // The store's address list loads asynchronously and holds two addresses.
        waitFor(() -> list.getAdapter().getCount() == 2);

        // 建国路 (Beijing) is out of the store's range: only a dialog
        click(list, 1);
        // The second row is out of the store's range: only a dialog appears, and the screen stays
        // open.
        assertEquals("该地址不在便利店配送范围内，请选择其他地址", dialogText(R.id.tv_content));
        assertFalse(choose.isFinishing());

        // The first row is deliverable, so the screen finishes with its result.
        click(list, 0);
        assertTrue(choose.isFinishing());
        // The result is the checkout page with the chosen addressId=1; cartShopId appears both
        // before and after it.
        assertEquals(server.origin() + "/wap/cart_checkout.html?cartShopId=1&addressId=1&cartShopId=1&fromApp=1",
                shadowOf(choose).getResultIntent().getStringExtra("url"));
    }

    /** Job 24: "新增" at checkout: name, phone, a place on the map (its region follows), detail; saved for the store and back to checkout. */
    @Test
    public void newAddressAtCheckoutWithMapAndRegion() throws Exception {
        CartAddressActivity choose = openCartAddress();
        choose.findViewById(R.id.add_address_layout).performClick();
        Intent add = shadowOf(choose).getNextStartedActivity();
        // Each screen is built directly from the intent the previous screen started.
        AddressDetailActivity detail = Robolectric.buildActivity(AddressDetailActivity.class, add).setup().get();
        type(detail, R.id.name_edt, "李四");
        type(detail, R.id.phone_edt, "13900000009");
        type(detail, R.id.address_detail_edt, "3号楼201");

        // no place yet: refused
        detail.findViewById(R.id.btn_save).performClick();
        // Saving is refused without a map place, even with name, phone and detail filled in.
        assertEquals("请选择您的地理位置", ShadowToast.getTextOfLatestToast());

        // the map: located, the places around listed; the picked one comes back with its region
        detail.findViewById(R.id.go_location_text).performClick();
        Intent mapIntent = shadowOf(detail).getNextStartedActivity();
        // The GPS fix is set just before the map opens, so it can locate at once.
        fix(39.1178, 117.2008);
        MapSearchActivity map = Robolectric.buildActivity(MapSearchActivity.class, mapIntent).setup().get();
        ListView places = map.findViewById(R.id.listResult);
        // Waits for two rows; the row at index 1 carries the shadow geocoder's feature name.
        waitFor(() -> places.getAdapter().getCount() == 2);
        assertEquals("和平路菜市场", ((TextView) places.getAdapter().getView(1, null, places).findViewById(R.id.address_title)).getText().toString());
        click(places, 1);
        shadowOf(detail).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals("和平路菜市场", text(detail, R.id.go_location_text));
        // The region text is admin area, locality and sub-locality joined by spaces.
        assertEquals("天津市 天津市 和平区", text(detail, R.id.address_area_edt));

        detail.findViewById(R.id.btn_save).performClick();
        waitFor(detail::isFinishing);
        // The new address is the user's third (index 2), after the two already on record.
        Addresses.Address saved = server.addresses.of(server.accounts.users.get("13800000001")).get(2);
        // The server keeps the region as three codes separated by slashes, and the picked place's
        // latitude 39.1180 prints as 39.118.
        assertEquals("李四 13900000009 120000/120100/120101 3号楼201 39.118",
                saved.name + " " + saved.mobile + " " + saved.area + " " + saved.address + " " + saved.latitude);

        // deliverable: the checkout opens with the new address
        shadowOf(choose).receiveResult(add, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        // The checkout URL now carries the id the server gave the new address.
        assertEquals(server.origin() + "/wap/cart_checkout.html?cartShopId=1&addressId=" + saved.id + "&cartShopId=1&fromApp=1",
                shadowOf(choose).getResultIntent().getStringExtra("url"));
    }

    /** Job 24: "立即完善" on an address without a place: a place from the map, then the region wheels (at its region) change the district. */
    @Test
    public void incompleteAddressIsCompletedAndItsRegionChanged() throws Exception {
        // Zero coordinates make address 1 incomplete, so picking it brings the incomplete dialog
        // instead of a result.
        server.addresses.addresses.get("1").latitude = 0;
        server.addresses.addresses.get("1").longitude = 0;
        CartAddressActivity choose = openCartAddress();
        ListView list = choose.findViewById(R.id.address_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        click(list, 0);
        Dialog incomplete = ShadowDialog.getLatestDialog();
        assertEquals("你选择的收货地址信息不完整，\n请填写完整～", dialogText(R.id.tv_title));
        incomplete.findViewById(R.id.btn_two_cancel).performClick();   // 立即完善

        Intent edit = shadowOf(choose).getNextStartedActivity();
        AddressDetailActivity detail = Robolectric.buildActivity(AddressDetailActivity.class, edit).setup().get();
        // An existing address opens under the edit title and, having no coordinates, shows the
        // prompt to choose a place.
        assertEquals("修改收货地址", text(detail, R.id.view_title));
        assertEquals("请选择地理位置", text(detail, R.id.go_location_text));

        detail.findViewById(R.id.go_location_text).performClick();
        Intent mapIntent = shadowOf(detail).getNextStartedActivity();
        fix(39.1178, 117.2008);
        MapSearchActivity map = Robolectric.buildActivity(MapSearchActivity.class, mapIntent).setup().get();
        ListView places = map.findViewById(R.id.listResult);
        waitFor(() -> places.getAdapter().getCount() == 2);
        click(places, 1);
        shadowOf(detail).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(map).getResultIntent());

        detail.findViewById(R.id.address_area_edt).performClick();
        Intent regionIntent = shadowOf(detail).getNextStartedActivity();
        ChooseDistinctActivity region = Robolectric.buildActivity(ChooseDistinctActivity.class, regionIntent).setup().get();
        LoopView districts = region.findViewById(R.id.loopView3);
        // The wheels open at the region the map filled in, not at their first row.
        assertEquals(1, districts.getSelectedItem());                   // 和平区, after 请选择
        scrollOne(districts);                                            // 河西区
        region.findViewById(R.id.choose_distinct).performClick();
        shadowOf(detail).receiveResult(regionIntent, Activity.RESULT_OK, shadowOf(region).getResultIntent());
        assertEquals("天津市 天津市 河西区", text(detail, R.id.address_area_edt));

        detail.findViewById(R.id.btn_save).performClick();
        waitFor(detail::isFinishing);
        Addresses.Address saved = server.addresses.addresses.get("1");
        // Only the district code changes, 120101 to 120103, and the coordinates from the map are
        // kept.
        assertEquals("120000/120100/120103 39.118", saved.area + " " + saved.latitude);
    }

    /** Job 25 (nothing opens the address book yet): its list; a long press deletes after confirming. */
    @Test
    public void addressBookDeletesOnLongPress() throws Exception {
        // The address book is built directly from an explicit intent, since no screen here starts
        // it.
        ConsigneeAddressActivity book = Robolectric.buildActivity(ConsigneeAddressActivity.class,
                new Intent(app(), ConsigneeAddressActivity.class)).setup().get();
        ListView list = book.findViewById(R.id.address_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Each row's time view holds the region text.
        assertEquals("天津市 天津市 和平区", text(list.getAdapter().getView(0, null, list), R.id.time));

        // Calls the listener for row 1 with position and id 1, as a long press on that row would.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认要删除该地址？", ((TextView) confirm.findViewById(R.id.dialog_title)).getText().toString());
        confirm.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The delete reaches the server too, leaving the user one address.
        assertEquals(1, server.addresses.of(server.accounts.users.get("13800000001")).size());
    }

    /** Job 40: ChooseMarket's "历史地址" lists the addresses with a place; the picked one's stores are listed. */
    @Test
    public void historyAddressListsTheStoresAroundIt() throws Exception {
        // Address 2 loses its longitude, so only address 1 is offered.
        server.addresses.addresses.get("2").longitude = 0;   // a place without coordinates is not offered
        ChooseMarketActivity market = Robolectric.buildActivity(ChooseMarketActivity.class,
                new Intent(app(), ChooseMarketActivity.class)).setup().get();
        // bottom_three opens the history addresses screen for a result.
        market.findViewById(R.id.bottom_three).performClick();
        Intent history = shadowOf(market).getNextStartedActivity();
        ChooseAddressActivity addresses = Robolectric.buildActivity(ChooseAddressActivity.class, history).setup().get();
        ListView list = addresses.findViewById(R.id.address_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        click(list, 0);
        shadowOf(market).receiveResult(history, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());

        assertEquals("当前地址：南京路100号", text(market, R.id.position_title));
        ListView stores = market.findViewById(R.id.market_list);
        // Waits until the list holds four stores and its first row reads 0.54km, its distance from
        // the picked address.
        waitFor(() -> stores.getAdapter().getCount() == 4
                && "0.54km".equals(text(stores.getAdapter().getView(0, null, stores), R.id.shop_subtitle)));
        assertEquals("和平路便利店", text(stores.getAdapter().getView(0, null, stores), R.id.shop_list_item_title));
    }

    /** CartAddressActivity as the program opens it: the store's cart → checkout → the checkout page's address link. */
    private CartAddressActivity openCartAddress() throws Exception {
        // The cart opens for shop 1, with needRefresh passed as the string "false".
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent(app(), ShoppingCartActivity.class).putExtra("shopId", 1L).putExtra("needRefresh", "false")).setup().get();
        WebView cartWeb = webView(cart.findViewById(R.id.fragment_container));
        // The cart WebView's last loaded URL is fetched as the signed-in user, and the href of its
        // 去结算 link is tapped.
        tap(cartWeb, link(shadowOf(cartWeb).getLastLoadedUrl(), "去结算"));
        Intent checkout = shadowOf(cart).getNextStartedActivity();
        MobilePayActivity pay = Robolectric.buildActivity(MobilePayActivity.class, checkout).setup().get();
        // The pay screen's WebView is found by searching its whole window.
        WebView payWeb = webView(pay.getWindow().getDecorView());
        tap(payWeb, link(checkout.getStringExtra("url"), "选择收货地址"));
        Intent addresses = shadowOf(pay).getNextStartedActivity();
        assertEquals(CartAddressActivity.class.getName(), addresses.getComponent().getClassName());
        return Robolectric.buildActivity(CartAddressActivity.class, addresses).setup().get();
    }

    private void fix(double lat, double lng) {
        // Location permission is granted first, so the app's location request is allowed.
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** A drag of one row up on a wheel, released slowly (no fling). */
    private static void scrollOne(LoopView wheel) {
        // One row is taken as a seventh of the wheel's height.
        float row = wheel.getHeight() / 7f;
        long t = SystemClock.uptimeMillis();
        // The events are one second apart, so the drag is slow and the wheel moves by one row
        // instead of flinging; idling one second lets it settle.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 200 - row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 200 - row, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void tap(WebView web, String url) {
        // Handing the URL to the WebViewClient, as a tap would, lets the app intercept the link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    /** The href of the link with this text on the page at url, fetched from the server as the signed-in user. */
    private String link(String url, String text) throws Exception {
        // The cookie is built from the user record's same-named field, so the page is the one that
        // user would see.
        return href(fetch(url, "s=" + server.accounts.users.get("13800000001").s), text);
    }

    private static void click(ListView list, int position) {
        // Passes the row's view, with its position as both position and id, as a tap on that row
        // would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Fails if the tree holds no WebView; otherwise returns the last one in depth-first order.
     */
    private static WebView webView(View v) {
        List<WebView> found = new ArrayList<>();
        collect(v, found);
        assertFalse(found.isEmpty());
        return found.get(found.size() - 1);
    }

    /**
     * Depth first, a parent before its children and the children in index order.
     */
    private static void collect(View v, List<WebView> into) {
        if (v instanceof WebView) into.add((WebView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
        }
    }
}
