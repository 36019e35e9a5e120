package com.brinelia;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelia.app.AddressManager;
import com.brinelia.app.R;
import com.brinelia.app.activity.GoodsManagerActivity;
import com.brinelia.app.activity.GoodsSearchActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.server.Goods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 45, 46, 48 (merchant side): the goods manager opened from the AdminItemManager link, the
 * per-item action sheet with its dialogs, and the search of the shop's own goods.
 */
public class GoodsManagerTest extends AppTestBase {

    /** Job 45: the AdminItemManager link of the merchant's page opens the shop's categories, goods, count banner and level-2 tags. */
    @Test
    public void managerListsTheShopsGoodsByCategory() throws Exception {
        signInMerchant();
        // the link as the MINE page shows it, tapped in a page screen
        Matcher link = Pattern.compile("href=\"([^\"]*admin_items[^\"]*)\"").matcher(page(AddressManager.resolveUrl("MINE")));
        assertTrue(link.find());
        Intent pageIntent = new Intent(app(), WebDetailActivity.class);
        pageIntent.putExtra("url", AddressManager.resolveUrl("MINE"));
        WebDetailActivity page = Robolectric.buildActivity(WebDetailActivity.class, pageIntent).setup().get();
        WebView web = GoodsAddTest.webView(page);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1).replace("&amp;", "&"));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsManagerActivity.class.getName(), intent.getComponent().getClassName());
        GoodsManagerActivity manager = Robolectric.buildActivity(GoodsManagerActivity.class, intent).setup().get();
        waitFor(() -> !titles(manager).isEmpty());

        assertEquals("1", app().getPreference("goods_shop_id"));
        assertEquals(List.of("乳品饮料", "方便食品", "粮油调味", "促销商品"), rows(list(manager, R.id.category_list)));
        assertEquals(List.of("纯牛奶", "矿泉水"), titles(manager));
        assertEquals("已发布6款商品，还差4款商品即可营业哦～", text(manager, R.id.goods_no_alert));
        assertTrue(texts(manager.findViewById(R.id.tips_li)).containsAll(List.of("全部", "牛奶", "饮用水")));
        assertEquals("共2款商品，没有更多了", text(manager, R.id.view_footer_text));

        // another category: its goods with their promotion and member prices
        ListView categories = list(manager, R.id.category_list);
        categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);
        waitFor(() -> titles(manager).contains("红烧牛肉面"));
        String noodles = String.join(" ", texts(row(manager, 0)));
        assertTrue(noodles, noodles.contains("促销价：") && noodles.contains("￥3.9") && noodles.contains("每单限购2件"));
        assertTrue(String.join(" ", texts(row(manager, 1))).contains("会员价："));

        // the promotion pseudo-category lists only goods on promotion
        categories.performItemClick(categories.getAdapter().getView(3, null, categories), 3, 3);
        waitFor(() -> titles(manager).equals(List.of("红烧牛肉面")));
    }

    /** Paging: scrolled to its end the list loads the next page, again after a change of category. */
    @Test
    public void goodsListPagesAgainAfterAnotherCategory() throws Exception {
        signInMerchant();
        // nine more drinks make eleven in 乳品饮料: two pages of ten
        for (long lib = 5; lib <= 13; lib++) {
            post(AddressManager.resolveUrl("ADDITEMS"), "shopId=1&itemLibId=" + lib + "&price=9");
        }
        GoodsManagerActivity manager = openManager();
        assertEquals(10, titles(manager).size());
        scrollToEnd(list(manager, R.id.goods_list));
        waitFor(() -> titles(manager).size() == 11);
        assertEquals("共11款商品，没有更多了", text(manager, R.id.view_footer_text));
        // a tag, then 全部 again: paging starts from the first page
        click(manager.findViewById(R.id.tips_li), "牛奶");
        waitFor(() -> titles(manager).size() == 4);
        click(manager.findViewById(R.id.tips_li), "全部");
        waitFor(() -> titles(manager).size() == 10);
        scrollToEnd(list(manager, R.id.goods_list));
        waitFor(() -> titles(manager).size() == 11);

        ListView categories = list(manager, R.id.category_list);
        categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);
        waitFor(() -> titles(manager).contains("红烧牛肉面"));
        categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
        waitFor(() -> titles(manager).size() == 10);
        scrollToEnd(list(manager, R.id.goods_list));
        waitFor(() -> titles(manager).size() == 11);
    }

    /** Without a signed-in owner the server refuses and the screen says why. */
    @Test
    public void managerShowsTheRefusalOfAShopNotOwned() throws Exception {
        signIn("13800000001", "123456");
        openManagerAsync();
        waitFor(() -> "您无权管理该店铺".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Job 46: the sheet's "修改价格" row edits the price; the row shows it and is not added twice. */
    @Test
    public void actionSheetEditsThePrice() throws Exception {
        signInMerchant();
        GoodsManagerActivity manager = openManager();

        click(row(manager, 0), "设置");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(List.of("修改价格", "设置促销", "设置会员价", "删除商品"), sheetRows(sheet));
        click(sheet.findViewById(R.id.price_item_1_layout));
        Dialog priceDialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(priceDialog.findViewById(R.id.tv_title)).contains("商品名：纯牛奶"));
        EditText price = priceDialog.findViewById(R.id.et_promotion_price);
        assertEquals("3.50", price.getText().toString());
        price.setText("3.8");
        click(priceDialog.getWindow().getDecorView(), "确定");

        waitFor(() -> server.goods.items.get(1).price == 3.8);
        waitFor(() -> String.join(" ", texts(row(manager, 0))).contains("￥3.80"));
        assertEquals(List.of("纯牛奶", "矿泉水"), titles(manager));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // the store's home sells it at the new price
        assertTrue(storeHome().contains("纯牛奶 250ml</a> ¥3.80"));
    }

    /** Promotion price: set (second promotion → hint), then its sheet pins the item, which comes first. */
    @Test
    public void promotionIsSetThenThePromotedItemIsPinned() throws Exception {
        signInMerchant();
        GoodsManagerActivity manager = openManager();

        click(row(manager, 1), "设置");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.price_item_2_layout));
        Dialog promotion = ShadowDialog.getLatestDialog();
        ((EditText) promotion.findViewById(R.id.et_promotion_price)).setText("1.5");
        ((EditText) promotion.findViewById(R.id.et_promotion_times)).setText("3");
        click(promotion.getWindow().getDecorView(), "确定");
        waitFor(() -> Goods.PROMOTION_TYPE.equals(server.goods.items.get(2).promotionType));
        assertEquals(1.5, server.goods.items.get(2).promotionPrice, 0);
        assertEquals(3, server.goods.items.get(2).salesRestriction);
        // two promotions in the shop: the hint dialog, whose button applies the change to the row
        Dialog hint = dialogShowing("商品设置成功");
        click(hint.getWindow().getDecorView(), "确定");
        waitFor(() -> String.join(" ", texts(row(manager, 1))).contains("每单限购3件"));

        click(row(manager, 1), "设置");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // each row reads (and shows the icon of) what it does: here the third deletes, the fourth pins
        assertEquals(List.of("修改促销价", "取消促销", "删除商品", "置顶商品"), sheetRows(sheet));
        assertEquals(R.drawable.delete_goods_icon, icon(sheet, R.id.price_item_3_icon));
        // the same sheet for a plain item keeps nothing of the promotion's rows
        click(sheet.findViewById(R.id.price_cancel_button));
        click(row(manager, 0), "设置");
        assertEquals(List.of("修改价格", "设置促销", "设置会员价", "删除商品"), sheetRows(sheet));
        assertEquals(R.drawable.delete_goods_icon, icon(sheet, R.id.price_item_c_icon));
        click(sheet.findViewById(R.id.price_cancel_button));
        click(row(manager, 1), "设置");
        click(sheet.getWindow().getDecorView(), "置顶商品");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否置顶商品"));
        click(confirm.getWindow().getDecorView(), "确定");
        waitFor(() -> server.goods.items.get(2).top > 0);
        waitFor(() -> titles(manager).equals(List.of("矿泉水", "纯牛奶")));
    }

    /** The promotion dialog refuses an empty price and one not below the price; nothing is sent. */
    @Test
    public void promotionPricesBreakingTheRulesAreNotSent() throws Exception {
        signInMerchant();
        GoodsManagerActivity manager = openManager();

        click(row(manager, 1), "设置");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.price_item_2_layout));
        Dialog promotion = ShadowDialog.getLatestDialog();
        click(promotion.getWindow().getDecorView(), "确定");
        assertEquals("请输入促销价", ShadowToast.getTextOfLatestToast());
        // the button takes one tap a second
        Thread.sleep(1100);
        ((EditText) promotion.findViewById(R.id.et_promotion_price)).setText("2");
        click(promotion.getWindow().getDecorView(), "确定");
        assertEquals("促销价必须低于原价", ShadowToast.getTextOfLatestToast());
        assertTrue(promotion.isShowing());
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(server.goods.items.get(2).promotionType);
    }

    /** A promotion price of only "." is refused like an empty one; nothing is sent. */
    @Test
    public void promotionPriceOfOnlyAPointIsRefused() throws Exception {
        signInMerchant();
        GoodsManagerActivity manager = openManager();

        click(row(manager, 1), "设置");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.price_item_2_layout));
        Dialog promotion = ShadowDialog.getLatestDialog();
        ((EditText) promotion.findViewById(R.id.et_promotion_price)).setText(".");
        click(promotion.getWindow().getDecorView(), "确定");
        assertEquals("请输入促销价", ShadowToast.getTextOfLatestToast());
        assertTrue(promotion.isShowing());
        assertNull(server.goods.items.get(2).promotionType);
    }

    /** Price mode sets a member price; in the promotion list, 取消促销 takes the item off it. */
    @Test
    public void memberPriceIsSetAndAPromotionCancelled() throws Exception {
        signInMerchant();
        GoodsManagerActivity manager = openManager();
        click(row(manager, 0), "设置");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.price_item_3_layout));
        Dialog member = ShadowDialog.getLatestDialog();
        assertEquals("会员价：", text(member, R.id.tv_promotion_price_str));
        ((EditText) member.findViewById(R.id.et_promotion_price)).setText("3");
        ((EditText) member.findViewById(R.id.et_promotion_times)).setText("1");
        click(member.getWindow().getDecorView(), "确定");
        waitFor(() -> Goods.MEMBER_TYPE.equals(server.goods.items.get(1).promotionType));
        assertEquals(3.0, server.goods.items.get(1).promotionPrice, 0);
        click(dialogShowing("商品设置成功").getWindow().getDecorView(), "确定");
        waitFor(() -> texts(row(manager, 0)).containsAll(List.of("会员价：", "每单限购1件")));

        ListView categories = list(manager, R.id.category_list);
        categories.performItemClick(categories.getAdapter().getView(3, null, categories), 3, 3);
        waitFor(() -> titles(manager).equals(List.of("红烧牛肉面")));
        click(row(manager, 0), "设置");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消促销");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> server.goods.items.get(3).promotionType == null);
        // the last promotion gone, the categories reload
        waitFor(() -> titles(manager).equals(List.of("纯牛奶", "矿泉水")));
        categories.performItemClick(categories.getAdapter().getView(3, null, categories), 3, 3);
        waitFor(() -> "暂无促销商品".equals(text(manager, R.id.no_goods_alert)));
    }

    /** Member mode cancels the member price; price mode's last row deletes the item. */
    @Test
    public void memberPriceIsCancelledAndAnItemDeleted() throws Exception {
        signInMerchant();
        GoodsManagerActivity manager = openManager();
        ListView categories = list(manager, R.id.category_list);
        categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);
        waitFor(() -> titles(manager).contains("夹心饼干"));

        click(row(manager, 1), "设置");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(List.of("修改会员价", "取消会员价"), sheetRows(sheet));
        click(sheet.findViewById(R.id.price_item_2_layout));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> server.goods.items.get(4).promotionType == null);
        waitFor(() -> !String.join(" ", texts(row(manager, 1))).contains("会员价："));

        categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
        waitFor(() -> titles(manager).equals(List.of("纯牛奶", "矿泉水")));
        click(row(manager, 0), "设置");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.price_item_c_layout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否确认删除商品"));
        click(confirm.getWindow().getDecorView(), "确定");
        waitFor(() -> server.goods.items.get(1).deleted);
        waitFor(() -> titles(manager).equals(List.of("矿泉水")));
        assertEquals("共1款商品，没有更多了", text(manager, R.id.view_footer_text));
    }

    /** Job 48 (manager mode): the search box searches the shop's own goods; a delete there updates the results. */
    @Test
    public void managerSearchFindsOwnGoodsAndDeletesThem() throws Exception {
        signInMerchant();
        GoodsManagerActivity manager = openManager();
        manager.findViewById(R.id.edt_search).performClick();
        Intent intent = shadowOf(manager).getNextStartedActivity();
        assertEquals(GoodsSearchActivity.class.getName(), intent.getComponent().getClassName());

        GoodsSearchActivity search = focused(Robolectric.buildActivity(GoodsSearchActivity.class, intent)).setup().get();
        ((EditText) search.findViewById(R.id.address_search_header_edt)).setText("牛奶");
        search.findViewById(R.id.btn_search_address).performClick();
        ListView results = list(search, R.id.result_list);
        waitFor(() -> results.getAdapter() != null);
        // only the shop's milk, not the library's other milks
        assertEquals(List.of("纯牛奶"), rowTitles(results));

        click(results.getAdapter().getView(0, null, results), "设置");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.price_item_c_layout));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> server.goods.items.get(1).deleted);
        // the last result gone, the search runs again and finds nothing
        waitFor(() -> search.findViewById(R.id.no_result_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.result_layout).getVisibility());
    }

    // --- helpers

    /** Signs in the owner of shop 1. */
    void signInMerchant() throws InterruptedException {
        signIn("13800000002", "123456");
    }

    private Intent managerIntent() {
        // as the web filters build it from the AdminItemManager link of the page
        Intent intent = new Intent(app(), GoodsManagerActivity.class);
        intent.putExtra("url", AddressManager.resolveUrl("AdminItemManager") + "?shopId=1");
        return intent;
    }

    private GoodsManagerActivity openManagerAsync() {
        return Robolectric.buildActivity(GoodsManagerActivity.class, managerIntent()).setup().get();
    }

    private GoodsManagerActivity openManager() throws InterruptedException {
        GoodsManagerActivity manager = openManagerAsync();
        waitFor(() -> !titles(manager).isEmpty());
        return manager;
    }

    /**
     * Robolectric's activity answers getCurrentFocus only with a view the test gives it; the screen
     * asks for it (to hide the keyboard) while it starts, after focusing its search box.
     */
    static <T extends android.app.Activity> ActivityController<T> focused(ActivityController<T> controller) {
        shadowOf(controller.get()).setCurrentFocus(new View(controller.get()));
        return controller;
    }

    static void scrollToEnd(ListView list) {
        int rows = list.getAdapter().getCount() - list.getFooterViewsCount();
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        listener.onScroll(list, 1, rows, rows + 1);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** A form posted to the server with the signed-in session (what the add screen sends). */
    private void post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Cookie", app().buildCookieString());
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":200"));
        }
    }

    /** The home page of shop 1 as the store's 首页 tab loads it. */
    static String storeHome() throws Exception {
        return fetch(AddressManager.resolveUrl("CONVENIENTSTORE_INDEX") + "?shopId=1", null);
    }

    /** The dialog in front once it shows this text. */
    private Dialog dialogShowing(String text) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    /** A page of the server as the signed-in app gets it. */
    private String page(String url) throws Exception {
        return fetch(url, app().buildCookieString());
    }

    static ListView list(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The goods list's rows as the user reads them (their titles). */
    static List<String> titles(GoodsManagerActivity manager) {
        ListView list = list(manager, R.id.goods_list);
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null ? rowTitles(list) : new ArrayList<>();
    }

    static List<String> rowTitles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            // the promotion/member label is an image over the title's first character
            String title = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.widget_tittle_tv)).getText().toString();
            titles.add(title.startsWith("0") ? title.substring(1) : title);
        }
        return titles;
    }

    static View row(GoodsManagerActivity manager, int i) {
        ListView list = list(manager, R.id.goods_list);
        return list.getAdapter().getView(i, null, list);
    }

    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    static List<String> sheetRows(Dialog sheet) {
        List<String> rows = new ArrayList<>();
        int[] layouts = {R.id.price_item_1_layout, R.id.price_item_2_layout, R.id.price_item_3_layout, R.id.price_item_c_layout};
        for (int layout : layouts) {
            if (sheet.findViewById(layout).getVisibility() == View.VISIBLE) rows.addAll(texts(sheet.findViewById(layout)));
        }
        return rows;
    }

    static int icon(Dialog sheet, int id) {
        return shadowOf(((ImageView) sheet.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The texts of the visible text views under root, in layout order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root == null || root.getVisibility() != View.VISIBLE) return texts;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }

    /** Taps the visible view under root that shows this text. */
    static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text + " in " + texts(root), view);
        // the row (or button) holding the text takes the tap
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        assertTrue(view.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
