/*
 * Drives the goods-adding, goods-upload and scanning screens under Robolectric against the test
 * server, and checks both what the screens show and what the server ends up storing. Screens are
 * chained by taking the intent each one started from its shadow and building the next activity
 * from it; returns to a singleTask screen are delivered through the kept controller's newIntent.
 * Scanner tests either open the camera preview surface and hand the camera one NV21 frame drawn
 * from a ZXing-encoded code, or call handleDecode directly when only the routing of a result
 * matters. The static scanner state is cleared before and after each test, and the phone is put on
 * silent before each.
 */
package com.brinelia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.brinelia.app.AddressManager;
import com.brinelia.app.R;
import com.brinelia.app.activity.CaptureActivity;
import com.brinelia.app.activity.GoodsAddActivity;
import com.brinelia.app.activity.GoodsAddNoBarcodeActivity;
import com.brinelia.app.activity.GoodsInfoActivity;
import com.brinelia.app.activity.GoodsManagerActivity;
import com.brinelia.app.activity.GoodsSearchActivity;
import com.brinelia.app.activity.HydActivity;
import com.brinelia.app.activity.ImagePreViewActivity;
import com.brinelia.app.activity.MobilePayActivity;
import com.brinelia.app.activity.NewMainActivity;
import com.brinelia.app.activity.ReplenishCaptureActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.h.zxing.camera.CameraManager;
import com.brinelia.server.Goods;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import static com.brinelia.GoodsManagerTest.click;
import static com.brinelia.GoodsManagerTest.focused;
import static com.brinelia.GoodsManagerTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 14, 47, 49, 50, 51, 57: adding goods from the library, by scanning a barcode or by upload;
 * scanning a QR code; replenishing by scan. The camera's frames are made from real barcodes.
 */
public class GoodsAddTest extends AppTestBase {

    /** EAN-13 of the library's first item (纯牛奶, already in shop 1). */
    private static final String MILK = "6920000000012";

    @Before
    public void phoneOnSilent() {
        // Clears the static scanner state before the test as well, so every test starts from the
        // same cleared state whatever ran before it.
        closeScanner();
        // the scanner then makes no beep player (closing raw/beep's AssetFileDescriptor needs
        // java.io opened to Robolectric on this JDK); it still vibrates
        ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /**
     * Runs after each test; the static fields reset here are what later scanner screens read when
     * they are built.
     */
    @After
    public void closeScanner() {
        // the scanner's camera, mode and page callback are static in the app; a screen left open keeps them
        if (CameraManager.get() != null) CameraManager.get().closeDriver();
        // Tests that need goods-add mode set it to true themselves before building
        // CaptureActivity, so it must fall back to false here.
        CaptureActivity.isGoodsAddMode = false;
        // Dropping the page callbacks matters for replenishScanWithoutAPageOpensTheHydList, which
        // relies on no page waiting for the code.
        CaptureActivity.jsCallBackHandler = null;
        ReplenishCaptureActivity.jsCallBackHandler = null;
    }

    /** Job 47 and 50: the manager's 添加 opens the library; an item gets a price and joins the shop. */
    @Test
    public void libraryItemIsPricedAndAdded() throws Exception {
        // openManager signs in the merchant and waits until the manager's goods list has titles.
        GoodsManagerActivity manager = openManager();
        // right_edit is the manager's 添加; it starts the library for a result, so the intent comes
        // from getNextStartedActivityForResult.
        manager.findViewById(R.id.right_edit).performClick();
        Intent addIntent = shadowOf(manager).getNextStartedActivityForResult().intent;
        // The controller is kept so the later 继续添加 intent can reach this same library screen
        // through newIntent, as a singleTask launch would.
        ActivityController<GoodsAddActivity> addController = Robolectric.buildActivity(GoodsAddActivity.class, addIntent).setup();
        GoodsAddActivity add = addController.get();
        // Moves the main looper clock two seconds ahead, so main-thread work the library posts
        // with a delay runs before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ListView items = add.findViewById(R.id.item_list);
        waitFor(() -> items.getAdapter() != null);
        // The library's categories, in the order the class list shows them.
        assertEquals(List.of("乳品饮料", "方便食品", "粮油调味"), GoodsManagerTest.rows(add.findViewById(R.id.class_list)));
        // buttonAndTitle returns the title first, then the button's text; 纯牛奶 is already in shop
        // 1, so its button reads 已添加.
        assertEquals(List.of("纯牛奶", "已添加"), buttonAndTitle(items, 0));
        assertEquals(List.of("酸牛奶", "添加"), buttonAndTitle(items, 2));

        // Each getView call builds a fresh row from the adapter, and click presses the view in it
        // whose text is 添加.
        click(items.getAdapter().getView(2, null, items), "添加");
        // The info screen is started without a result, unlike the library itself.
        Intent infoIntent = shadowOf(add).getNextStartedActivity();
        GoodsInfoActivity info = Robolectric.buildActivity(GoodsInfoActivity.class, infoIntent).setup().get();
        assertEquals("添加商品", GoodsManagerTest.text(info, R.id.view_title));
        assertEquals("酸牛奶", GoodsManagerTest.text(info, R.id.goods_title));
        ((EditText) info.findViewById(R.id.edit_goods_price)).setText("4.8");
        click(info.findViewById(R.id.btn_add_goods));
        // 酸牛奶 has library id 5; shopItem only matches shop 1's items that are not deleted.
        waitFor(() -> shopItem(5) != null);
        // The typed 4.8 is stored as the price itself; the zero delta demands exact equality.
        assertEquals(4.8, shopItem(5).price, 0);
        // No member price was typed, so the item carries no promotion type.
        assertNull(shopItem(5).promotionType);
        // the store's home sells it under its own sku
        assertTrue(GoodsManagerTest.storeHome().contains("skuId=" + shopItem(5).itemId + "\">酸牛奶 200g</a> ¥4.80"));
        // Waits for the success dialog; its decor view is where 继续添加 is looked up.
        Dialog added = dialogShowing("商品添加成功");

        // 继续添加 goes back to the library, which marks the item added
        click(added.getWindow().getDecorView(), "继续添加");
        // 继续添加 starts the library again rather than finishing the info screen.
        Intent again = shadowOf(info).getNextStartedActivity();
        // Checks the manifest, because only a singleTask library would take this intent through
        // onNewIntent on a device.
        assertTrue(singleTask(again));
        // Delivering the intent to the open library makes it re-check its rows, so row 2 now reads
        // 已添加.
        addController.newIntent(again);
        assertEquals(List.of("酸牛奶", "已添加"), buttonAndTitle(items, 2));
    }

    /** The library's level-2 tags filter the list; a member price sent with the add must stay below the price. */
    @Test
    public void libraryFiltersByLevel2AndAddsWithAMemberPrice() throws Exception {
        // No intent here: the library is built directly, so the shop comes from the goods_shop_id
        // preference set next.
        signInMerchant();
        app().putPreference("goods_shop_id", "1");
        GoodsAddActivity add = Robolectric.buildActivity(GoodsAddActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ListView items = add.findViewById(R.id.item_list);
        waitFor(() -> items.getAdapter() != null);
        // on the second page of 乳品饮料, a tag still starts from its own first page
        GoodsManagerTest.scrollToEnd(items);
        // scrollToEnd loads the second page of 乳品饮料; titles leaves out footer rows, so 12 means
        // twelve items.
        waitFor(() -> titles(items).size() == 12);
        // tips_li holds the level-2 tags of the current category.
        click(add.findViewById(R.id.tips_li), "果汁");
        // Exactly the four juices from the tag's first page, not rows added to the second page
        // already loaded.
        waitFor(() -> titles(items).equals(List.of("橙汁", "苹果汁", "葡萄汁", "椰子汁")));

        // Row 0 is now 橙汁, whose library id is 10.
        click(items.getAdapter().getView(0, null, items), "添加");
        GoodsInfoActivity info = Robolectric.buildActivity(GoodsInfoActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        ((EditText) info.findViewById(R.id.edit_goods_price)).setText("9.8");
        ((EditText) info.findViewById(R.id.edit_goods_vip_price)).setText("9.8");
        // A member price equal to the price is refused before anything is sent: it must be
        // strictly lower.
        click(info.findViewById(R.id.btn_add_goods));
        // The refusal is only a toast, and the screen stays open for the corrected values below.
        assertEquals("会员价必须小于售价！", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.edit_goods_vip_price)).setText("8.8");
        ((EditText) info.findViewById(R.id.sales_restriction)).setText("2");
        // 8.8 is below 9.8, so the add goes through with a purchase limit of 2.
        click(info.findViewById(R.id.btn_add_goods));
        waitFor(() -> shopItem(10) != null);
        // A member price is stored as a promotion of MEMBER_TYPE, and its amount goes into
        // promotionPrice.
        assertEquals(Goods.MEMBER_TYPE, shopItem(10).promotionType);
        assertEquals(8.8, shopItem(10).promotionPrice, 0);
        assertEquals(2, shopItem(10).salesRestriction);
    }

    /** Job 48 (add mode): the library search adds a found item; back in the results it shows as added. */
    @Test
    public void librarySearchAddsAFoundItem() throws Exception {
        signInMerchant();
        app().putPreference("goods_shop_id", "1");
        // The search is opened with isAddSearch false; in this state its rows carry the 添加 buttons
        // checked below.
        Intent intent = new Intent(app(), GoodsSearchActivity.class);
        intent.putExtra("isAddSearch", false);
        // The controller is kept so the return from the info screen can be delivered with
        // newIntent.
        ActivityController<GoodsSearchActivity> controller = focused(Robolectric.buildActivity(GoodsSearchActivity.class, intent)).setup();
        GoodsSearchActivity search = controller.get();
        ((EditText) search.findViewById(R.id.address_search_header_edt)).setText("牛奶");
        search.findViewById(R.id.btn_search_address).performClick();
        ListView results = search.findViewById(R.id.result_list);
        waitFor(() -> results.getAdapter() != null);
        // Searching 牛奶 returns these four library items in this order.
        assertEquals(List.of("纯牛奶", "酸牛奶", "高钙牛奶", "脱脂牛奶"), titles(results));
        assertEquals(List.of("高钙牛奶", "添加"), buttonAndTitle(results, 2));

        // 高钙牛奶, at row 2, is not yet in shop 1, so it is added with library id 6.
        click(results.getAdapter().getView(2, null, results), "添加");
        Intent infoIntent = shadowOf(search).getNextStartedActivity();
        // isSearch marks the info screen as opened from the search, and 继续添加 then returns to
        // GoodsSearchActivity instead of the library.
        assertTrue(infoIntent.getBooleanExtra("isSearch", false));
        GoodsInfoActivity info = Robolectric.buildActivity(GoodsInfoActivity.class, infoIntent).setup().get();
        ((EditText) info.findViewById(R.id.edit_goods_price)).setText("12.8");
        click(info.findViewById(R.id.btn_add_goods));
        waitFor(() -> shopItem(6) != null);
        // The dialog's 继续添加 has to be pressed for the info screen to start the return intent.
        click(dialogShowing("商品添加成功").getWindow().getDecorView(), "继续添加");
        Intent back = shadowOf(info).getNextStartedActivity();
        assertEquals(GoodsSearchActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(singleTask(back));
        controller.newIntent(back);
        // After newIntent, the search rows are re-marked, so row 2 now reads 已添加.
        assertEquals(List.of("高钙牛奶", "已添加"), buttonAndTitle(results, 2));
    }

    /** Job 49: the scanner (goods mode) reads a real EAN-13 from the camera; a known item opens its price screen. */
    @Test
    public void scannedBarcodeOfAKnownItemOpensItsPriceScreen() throws Exception {
        signInMerchant();
        app().putPreference("goods_shop_id", "1");
        // Set before the scanner is built, so the screen starts in goods-add mode; closeScanner
        // puts it back.
        CaptureActivity.isGoodsAddMode = true;
        // Gives the milk's shop item a price of 1280, whose text on the price screen shows how the
        // price is formatted.
        server.goods.items.get(1).price = 1280;
        // Opens the camera through the preview surface with id capture_preview, so a fed frame can
        // be decoded.
        CaptureActivity capture = scanner(CaptureActivity.class, new Intent(app(), CaptureActivity.class), R.id.capture_preview);
        assertEquals("添加商品", GoodsManagerTest.text(capture, R.id.capture_title));

        // The frame shows a real EAN-13 of MILK; the scanner decodes it like a camera image.
        feed(barcode(MILK, BarcodeFormat.EAN_13));
        // Waits until the decode has led to a started screen, then takes that intent.
        waitFor(() -> shadowOf(capture).peekNextStartedActivity() != null);
        Intent infoIntent = shadowOf(capture).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), infoIntent.getComponent().getClassName());
        // isCapture tells the info screen it was opened by a scan.
        assertTrue(infoIntent.getBooleanExtra("isCapture", false));
        // The scanned text is also kept in the static codeResult.
        assertEquals(MILK, CaptureActivity.codeResult);

        // the milk is in the shop already: the screen edits its price, shown without grouping
        GoodsInfoActivity info = Robolectric.buildActivity(GoodsInfoActivity.class, infoIntent).setup().get();
        // The milk is already in shop 1, so the title reads 商品已添加 and the button below edits
        // instead of adding.
        assertEquals("商品已添加", GoodsManagerTest.text(info, R.id.view_title));
        assertEquals("纯牛奶", GoodsManagerTest.text(info, R.id.goods_title));
        // 1280 appears as plain digits, without a separator or decimals.
        assertEquals("1280", ((EditText) info.findViewById(R.id.edit_goods_price)).getText().toString());
        ((EditText) info.findViewById(R.id.edit_goods_price)).setText("3.9");
        click(info.findViewById(R.id.btn_add_goods));
        // The edit changes the existing shop item's price on the server instead of creating a new
        // item.
        waitFor(() -> server.goods.items.get(1).price == 3.9);
        // 返回列表 goes back to the manager, with needRefresh set and singleTask so the open list
        // takes it.
        click(dialogShowing("商品修改成功").getWindow().getDecorView(), "返回列表");
        Intent list = shadowOf(info).getNextStartedActivity();
        assertEquals(GoodsManagerActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getBooleanExtra("needRefresh", false));
        assertTrue(singleTask(list));
    }

    /** Job 50: an item with a member price shows it for editing; a member price not below the price is refused. */
    @Test
    public void memberPriceOfAnAddedItemIsEdited() throws Exception {
        signInMerchant();
        app().putPreference("goods_shop_id", "1");
        CaptureActivity.isGoodsAddMode = true;
        // No preview surface here: handleDecode is called directly, so the camera and the frame
        // decoding are skipped.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // Library item 4 is already in shop 1 with a member price, so the info screen opens filled
        // in.
        capture.handleDecode(new Result(server.goods.library.get(4L).barcode, null, null, BarcodeFormat.EAN_13), null);
        waitFor(() -> shadowOf(capture).peekNextStartedActivity() != null);

        GoodsInfoActivity info = Robolectric.buildActivity(GoodsInfoActivity.class, shadowOf(capture).getNextStartedActivity()).setup().get();
        assertEquals("夹心饼干", GoodsManagerTest.text(info, R.id.goods_title));
        assertEquals("9.9", ((EditText) info.findViewById(R.id.edit_goods_price)).getText().toString());
        EditText member = info.findViewById(R.id.edit_goods_vip_price);
        // The stored member price 8.8 is shown for editing next to the price 9.9.
        assertEquals("8.8", member.getText().toString());
        member.setText("10");
        click(info.findViewById(R.id.btn_add_goods));
        // 10 is above 9.9, so it gets the same refusal as an equal member price.
        assertEquals("会员价必须小于售价！", ShadowToast.getTextOfLatestToast());
        member.setText("8.5");
        ((EditText) info.findViewById(R.id.sales_restriction)).setText("3");
        click(info.findViewById(R.id.btn_add_goods));
        // 8.5 is accepted; the edit changes the promotion price and the limit but leaves the price
        // at 9.9.
        waitFor(() -> server.goods.items.get(4).promotionPrice == 8.5);
        assertEquals(3, server.goods.items.get(4).salesRestriction);
        assertEquals(9.9, server.goods.items.get(4).price, 0);
    }

    /** Job 49/51: a barcode not in the library offers an upload, which sends the item with its photo for audit. */
    @Test
    public void unknownBarcodeIsUploadedWithAPhoto() throws Exception {
        signInMerchant();
        app().putPreference("goods_shop_id", "1");
        CaptureActivity.isGoodsAddMode = true;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // This barcode is not in the library, so the scanner shows the 扫码提醒 dialog instead of a
        // price screen.
        capture.handleDecode(new Result("6901234567892", null, null, BarcodeFormat.EAN_13), null);
        Dialog notFound = dialogShowing("扫码提醒");
        // 我要上传 starts the upload screen with the scanned code in its barcode extra.
        click(notFound.getWindow().getDecorView(), "我要上传");
        Intent uploadIntent = shadowOf(capture).getNextStartedActivity();
        assertEquals("6901234567892", uploadIntent.getStringExtra("barcode"));

        GoodsAddNoBarcodeActivity upload = focused(Robolectric.buildActivity(GoodsAddNoBarcodeActivity.class, uploadIntent)).setup().get();
        // The scanned code is shown as read-only text above the fields.
        assertEquals("6901234567892", GoodsManagerTest.text(upload, R.id.barcode_txt));
        ((EditText) upload.findViewById(R.id.goods_title_edt)).setText("花生牛奶");
        ((EditText) upload.findViewById(R.id.goods_price_edt)).setText("3.2");
        // 800 px is above the 600 px lower limit, so the photo is accepted.
        pickPhoto(upload, 800);
        click(upload.findViewById(R.id.btn_add_goods));
        // Waits until the library has an entry for this barcode that carries the new title.
        waitFor(() -> libraryItem("6901234567892") != null && "花生牛奶".equals(libraryItem("6901234567892").title));
        Goods.LibItem lib = libraryItem("6901234567892");
        // An upload waits for audit as PENDING, with the merchant's price kept as retailPrice.
        assertEquals(Goods.PENDING, lib.status);
        assertEquals(3.2, lib.retailPrice, 0);
        // Exactly one photo went up, and the library entry points at its server path.
        assertEquals(1, server.uploads.files.size());
        assertEquals("/files/upload/1", lib.image);
        dialogShowing("商品添加成功");

        // scanned again while it waits for the audit: the server's reason, then the scanner again
        CaptureActivity again = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // A scan of a barcode that is still waiting for audit shows the server's reason as a
        // toast.
        again.handleDecode(new Result("6901234567892", null, null, BarcodeFormat.EAN_13), null);
        waitFor(() -> "该商品正在审核中，请耐心等待".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // One second of looper time lets the scanner start itself again after the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(CaptureActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 51: "无条码" uploads an item without barcode; a photo under 600 px is refused first. */
    @Test
    public void itemWithoutBarcodeIsUploadedAndASmallPhotoRefused() throws Exception {
        signInMerchant();
        CaptureActivity.isGoodsAddMode = true;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The 无条码 button starts the upload screen without a scan.
        capture.findViewById(R.id.btn_capture_no_barcode).performClick();
        Intent intent = shadowOf(capture).getNextStartedActivity();
        // The default true in getBooleanExtra makes this prove that isHasCode was sent as false.
        assertFalse(intent.getBooleanExtra("isHasCode", true));

        GoodsAddNoBarcodeActivity upload = focused(Robolectric.buildActivity(GoodsAddNoBarcodeActivity.class, intent)).setup().get();
        // Without a barcode, the barcode text reads 其它商品.
        assertEquals("其它商品", GoodsManagerTest.text(upload, R.id.barcode_txt));
        ((EditText) upload.findViewById(R.id.goods_title_edt)).setText("散装鸡蛋");
        ((EditText) upload.findViewById(R.id.goods_price_edt)).setText("12");
        // 300 px is below 600 px, so the photo is refused when the form is sent, not when it is
        // picked.
        pickPhoto(upload, 300);
        click(upload.findViewById(R.id.btn_add_goods));
        assertEquals("图片尺寸过小，请选择更大尺寸", ShadowToast.getTextOfLatestToast());

        // the chooser again, from the text under the photo
        pickPhoto(upload, 900);
        click(upload.findViewById(R.id.btn_add_goods));
        // ownItem matches by title in shop 1, because an item without a barcode can't be found by
        // barcode.
        waitFor(() -> ownItem("散装鸡蛋") != null);
        Goods.ShopItem item = ownItem("散装鸡蛋");
        assertEquals("", item.lib.barcode);
        // Goods without a barcode also go to audit, and the shop item keeps the typed price of 12.
        assertEquals(Goods.PENDING, item.lib.status);
        assertEquals(12.0, item.price, 0);
    }

    /** Job 51: a rejected upload shows its reason in the list; its 编辑 resends it with a new title. */
    @Test
    public void rejectedUploadIsEditedAndResent() throws Exception {
        signInMerchant();
        app().putPreference("goods_shop_id", "1");
        Intent intent = new Intent(app(), GoodsAddNoBarcodeActivity.class);
        // Opened directly with isHasCode false, as the scanner's 无条码 button does.
        intent.putExtra("isHasCode", false);
        GoodsAddNoBarcodeActivity upload = focused(Robolectric.buildActivity(GoodsAddNoBarcodeActivity.class, intent)).setup().get();
        ((EditText) upload.findViewById(R.id.goods_title_edt)).setText("土鸡蛋");
        ((EditText) upload.findViewById(R.id.goods_price_edt)).setText("15");
        pickPhoto(upload, 800);
        click(upload.findViewById(R.id.btn_add_goods));
        waitFor(() -> ownItem("土鸡蛋") != null);
        Goods.ShopItem item = ownItem("土鸡蛋");
        // Audits the new library entry with a reason; the manager list then shows it as 审核失败 with
        // that reason.
        server.goods.audit(item.lib.itemLibId, "图片不清晰");

        // the manager's 其它 category lists it as rejected, with the reason
        GoodsManagerActivity manager = Robolectric.buildActivity(GoodsManagerActivity.class, managerIntent()).setup().get();
        ListView categories = manager.findViewById(R.id.category_list);
        // the first category's goods first, so they can't arrive after the 其它 ones
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 5
                && !GoodsManagerTest.titles(manager).isEmpty());
        // Index 3 is the 其它 category, out of the five that were waited for.
        categories.performItemClick(categories.getAdapter().getView(3, null, categories), 3, 3);
        ListView goods = manager.findViewById(R.id.goods_list);
        // Only the rejected upload is listed under 其它.
        waitFor(() -> GoodsManagerTest.titles(manager).equals(List.of("土鸡蛋")));
        List<String> row = texts(goods.getAdapter().getView(0, null, goods));
        // The row's text is passed as the message, so a failure shows what the row did contain.
        assertTrue(row.toString(), row.contains("审核失败") && row.contains("审核失败原因：图片不清晰"));
        // 编辑 on a rejected row starts the upload screen filled with the item.
        click(goods.getAdapter().getView(0, null, goods), "编辑");

        Intent editIntent = shadowOf(manager).getNextStartedActivity();
        GoodsAddNoBarcodeActivity edit = focused(Robolectric.buildActivity(GoodsAddNoBarcodeActivity.class, editIntent)).setup().get();
        // The title field is filled from the rejected upload.
        assertEquals("土鸡蛋", ((EditText) edit.findViewById(R.id.goods_title_edt)).getText().toString());
        // the photo on the server opens in the preview
        click(edit.findViewById(R.id.phone_add_img));
        // Tapping the photo opens the preview for a result, with the photo's full URL made of the
        // server origin and the stored path.
        Intent preview = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(ImagePreViewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(server.origin() + "/files/upload/1", preview.getStringExtra("data"));
        // Builds the preview from that intent, to check that it can open the server photo.
        Robolectric.buildActivity(ImagePreViewActivity.class, preview).setup();

        ((EditText) edit.findViewById(R.id.goods_title_edt)).setText("农家土鸡蛋");
        // Resends with only the title changed; no new photo is picked.
        click(edit.findViewById(R.id.btn_add_goods));
        waitFor(() -> "农家土鸡蛋".equals(item.lib.title));
        // The resend puts the item back into PENDING and keeps the first uploaded image.
        assertEquals(Goods.PENDING, item.lib.status);
        assertEquals("/files/upload/1", item.lib.image);
        // The edit screen finishes itself, and only then is the success toast checked.
        waitFor(edit::isFinishing);
        assertEquals("商品修改成功", ShadowToast.getTextOfLatestToast());
    }

    /** Job 14: the home header's scanner reads a QR link from the camera and opens the page. */
    @Test
    public void scannedQrLinkOpensThePage() throws Exception {
        Intent intent = new Intent(app(), CaptureActivity.class);
        // openNew is the extra the home header's scanner is started with; it makes a scanned link
        // open a page.
        intent.putExtra("openNew", true);
        CaptureActivity capture = scanner(CaptureActivity.class, intent, R.id.capture_preview);
        // The detail page's address with id 3, encoded below as a QR code.
        String page = AddressManager.resolveUrl("DETAIL") + "?id=3";
        feed(barcode(page, BarcodeFormat.QR_CODE));
        waitFor(() -> shadowOf(capture).peekNextStartedActivity() != null);
        Intent detail = shadowOf(capture).getNextStartedActivity();
        // A link opens WebDetailActivity with the scanned text as its url, and the scanner
        // finishes.
        assertEquals(WebDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(page, detail.getStringExtra("url"));
        assertTrue(capture.isFinishing());
    }

    /** A QR code of a store's home link opens that store; text that is no link is refused. */
    @Test
    public void scannedStoreLinkOpensTheStoreAndOtherTextIsRefused() throws Exception {
        Intent intent = new Intent(app(), CaptureActivity.class);
        intent.putExtra("openNew", true);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        // A store home link with shopId=1 opens NewMainActivity with the url newAction:1, not a
        // web page.
        capture.handleDecode(new Result(AddressManager.resolveUrl("HOME") + "?shopId=1", null, null, BarcodeFormat.QR_CODE), null);
        Intent store = shadowOf(capture).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("newAction:1", store.getStringExtra("url"));

        // A second scanner built from the same intent, so the non-link text is read in the same
        // mode.
        CaptureActivity other = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        other.handleDecode(new Result("hello", null, null, BarcodeFormat.QR_CODE), null);
        // Text that is no link only gives a toast and starts no screen.
        assertEquals("无法解析二维码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    /** Job 14 (JS openScan): a page's scan button opens the scanner and the code goes back to the page's callback. */
    @Test
    public void pageScanReturnsTheCodeToThePage() throws Exception {
        Intent detailIntent = new Intent(app(), WebDetailActivity.class);
        detailIntent.putExtra("url", AddressManager.resolveUrl("HOME"));
        WebDetailActivity detail = Robolectric.buildActivity(WebDetailActivity.class, detailIntent).setup().get();
        WebView web = webView(detail);
        String link = "hgj://openScan?" + URLEncoder.encode("{\"action\":\"openScan\",\"callback\":\"onScan\"}", "UTF-8");
        // Handing the link to the web view client acts like the page navigating to it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        // The scanner is started for a result, from the page's screen.
        Intent scan = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        CaptureActivity capture = scanner(CaptureActivity.class, scan, R.id.capture_preview);
        feed(barcode(MILK, BarcodeFormat.EAN_13));
        // The code comes back as a javascript: call of the named callback, loaded into the same
        // web view.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null && shadowOf(web).getLastLoadedUrl().startsWith("javascript:onScan("));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains(MILK));
        // The scanner closes once the code has gone back.
        assertTrue(capture.isFinishing());
    }

    /** Job 57: the HYD page's 扫码补货 opens the replenish scanner; the scanned code goes back to the page. */
    @Test
    public void replenishScanReturnsTheCodeToTheHydPage() throws Exception {
        signInMerchant();
        Intent hydIntent = new Intent(app(), HydActivity.class);
        // The HYD page is started on its index address.
        hydIntent.putExtra("url", AddressManager.resolveUrl("HYDINDEXHTML"));
        HydActivity hyd = Robolectric.buildActivity(HydActivity.class, hydIntent).setup().get();
        WebView web = webView(hyd);
        String link = "hgj://hydScanCode?" + URLEncoder.encode("{\"action\":\"hydScanCode\",\"callback\":\"onHydScan\"}", "UTF-8");
        // hydScanCode starts the replenish scanner instead of CaptureActivity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        Intent scan = shadowOf(hyd).getNextStartedActivityForResult().intent;
        assertEquals(ReplenishCaptureActivity.class.getName(), scan.getComponent().getClassName());

        // The replenish scanner's preview surface has its own id, preview_view.
        ReplenishCaptureActivity replenish = scanner(ReplenishCaptureActivity.class, scan, R.id.preview_view);
        feed(barcode(MILK, BarcodeFormat.EAN_13));
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null && shadowOf(web).getLastLoadedUrl().startsWith("javascript:onHydScan("));
        // Here the code goes back inside JSON, as its code field.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("\"code\":\"" + MILK + "\""));
        assertTrue(replenish.isFinishing());
    }

    /** Without a page waiting, a replenish scan opens the HYD list of that code. */
    @Test
    public void replenishScanWithoutAPageOpensTheHydList() throws Exception {
        // closeScanner left ReplenishCaptureActivity.jsCallBackHandler null, so no page is waiting
        // for the code.
        ReplenishCaptureActivity replenish = Robolectric.buildActivity(ReplenishCaptureActivity.class).setup().get();
        replenish.handleDecode(new Result(MILK, null, null, BarcodeFormat.EAN_13), null);
        Intent list = shadowOf(replenish).getNextStartedActivity();
        // The code opens the HYD list in MobilePayActivity, with the code as the title query.
        assertEquals(MobilePayActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("http://hyd.example/hyd/list?title=" + MILK, list.getStringExtra("url"));
    }

    // --- helpers

    private void signInMerchant() throws InterruptedException {
        // The merchant account that the shop tests sign in with before opening goods screens.
        signIn("13800000002", "123456");
    }

    private Intent managerIntent() {
        Intent intent = new Intent(app(), GoodsManagerActivity.class);
        // The manager screen reads shop 1 from the shopId parameter of its url.
        intent.putExtra("url", AddressManager.resolveUrl("AdminItemManager") + "?shopId=1");
        return intent;
    }

    private GoodsManagerActivity openManager() throws InterruptedException {
        signInMerchant();
        GoodsManagerActivity manager = Robolectric.buildActivity(GoodsManagerActivity.class, managerIntent()).setup().get();
        // Waits until the first goods are listed, so clicks after it find a filled screen.
        waitFor(() -> !GoodsManagerTest.titles(manager).isEmpty());
        return manager;
    }

    /** The dialog in front once it shows this text. */
    private Dialog dialogShowing(String text) throws InterruptedException {
        // Only the latest dialog is checked, and only once it is showing and contains the text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        // The dialog is read again after the wait, and it is the one that matched.
        return ShadowDialog.getLatestDialog();
    }

    /** Whether the screen is declared singleTask: the open one takes the intent through onNewIntent. */
    private boolean singleTask(Intent intent) throws Exception {
        // Reads the launch mode from the manifest through the package manager, for the intent's
        // component.
        return app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
    }

    private Goods.ShopItem shopItem(long itemLibId) {
        // Returns the first shop 1 item that is not deleted and comes from that library id, or
        // null when there is none.
        for (Goods.ShopItem i : server.goods.items.values()) {
            if (i.shopId == 1 && !i.deleted && i.lib.itemLibId == itemLibId) return i;
        }
        return null;
    }

    private Goods.ShopItem ownItem(String title) {
        // Unlike shopItem, this matches deleted items too, and matches by library title instead of
        // id.
        for (Goods.ShopItem i : server.goods.items.values()) {
            if (i.shopId == 1 && title.equals(i.lib.title)) return i;
        }
        return null;
    }

    private Goods.LibItem libraryItem(String barcode) {
        // Returns the first library entry with exactly this barcode, or null.
        for (Goods.LibItem l : server.goods.library.values()) {
            if (barcode.equals(l.barcode)) return l;
        }
        return null;
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new java.util.ArrayList<>();
        // Leaves out the footer rows, such as the one shown while paging, by counting them off the
        // end of the adapter.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            // The first text in each row is taken as its title.
            titles.add(texts(list.getAdapter().getView(i, null, list)).get(0));
        }
        return titles;
    }

    /** A library row: its title and the text of its add button. */
    private static List<String> buttonAndTitle(ListView list, int i) {
        // Builds a fresh row view for position i; the add button is found by its id add_button.
        android.view.View row = list.getAdapter().getView(i, null, list);
        return List.of(texts(row).get(0), ((android.widget.Button) row.findViewById(R.id.add_button)).getText().toString());
    }

    static WebView webView(Activity activity) {
        // Returns the first web view met while walking the window's view tree; the assert fails if
        // there is none.
        List<WebView> found = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        assertFalse("no web view", found.isEmpty());
        return found.get(0);
    }

    private static void collect(android.view.View view, List<WebView> found) {
        // Walks the tree depth-first, so a web view nearer the top of the tree comes first.
        if (view instanceof WebView) found.add((WebView) view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), found);
        }
    }

    /** Starts a scanner screen and lets the system create its preview surface. */
    private <T extends CaptureActivity> T scanner(Class<T> type, Intent intent, int surfaceId) {
        // setup runs the screen through create, start and resume before the surface is made.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        SurfaceView surface = activity.findViewById(surfaceId);
        SurfaceHolder holder = surface.getHolder();
        // Calls surfaceCreated on each callback registered with the fake holder, as the system
        // would when the surface appears; the scanner opens the camera there.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Without an open camera, feed would have no preview callback to give the frame to.
        assertNotNull("camera not open", CameraManager.get().getCamera());
        return activity;
    }

    /**
     * Returns the code as a grid of modules, which feed scales up into the camera frame.
     */
    private static BitMatrix barcode(String text, BarcodeFormat format) throws Exception {
        // smallest size (a module a pixel); a 1-D code gets bars 40 pixels high
        return new MultiFormatWriter().encode(text, format, 0, format == BarcodeFormat.QR_CODE ? 0 : 40);
    }

    /**
     * Hands the camera one preview frame (NV21, sensor-oriented: the app turns it 90° for the
     * portrait screen) that shows the code in the middle of the scan square on a white ground.
     */
    private void feed(BitMatrix code) {
        Camera camera = CameraManager.get().getCamera();
        // The preview size is in sensor orientation: w is the long side of the unturned frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        // Screen pixels are what the framing rect uses, so they set how the rect maps into the
        // frame.
        DisplayMetrics screen = app().getResources().getDisplayMetrics();
        // The scan square on the screen; only the code drawn inside it is decoded.
        Rect frame = CameraManager.get().getFramingRect();
        // the scan square in the turned frame (h wide, w high)
        int left = frame.left * h / screen.widthPixels, right = frame.right * h / screen.widthPixels;
        // For example, with a 640×480 preview on an 800-pixel-high screen, a top of 200 maps to
        // 200*640/800 = 160.
        int top = frame.top * w / screen.heightPixels, bottom = frame.bottom * w / screen.heightPixels;
        // The largest whole scale at which the code fills at most 80% of the square in both
        // directions, but never below 1: a 95-module EAN-13 in a square 300 wide gets 300*8/10/95
        // = 2.
        int scale = Math.max(1, Math.min((right - left) * 8 / 10 / code.getWidth(), (bottom - top) * 8 / 10 / code.getHeight()));
        // Centres the scaled code in the square.
        int x0 = (left + right - code.getWidth() * scale) / 2, y0 = (top + bottom - code.getHeight() * scale) / 2;
        // NV21 is w*h luma bytes followed by w*h/2 interleaved chroma bytes.
        byte[] data = new byte[w * h * 3 / 2];
        // Luma 255 is white, so the ground around the code is white.
        java.util.Arrays.fill(data, (byte) 255);
        // Chroma 128 is neutral, so the frame has no colour.
        java.util.Arrays.fill(data, w * h, data.length, (byte) 128);
        // The loops run over the scaled code in turned coordinates.
        for (int y = 0; y < code.getHeight() * scale; y++) {
            for (int x = 0; x < code.getWidth() * scale; x++) {
                // Integer division maps each frame pixel back to its module, so each module
                // becomes a scale×scale block.
                if (code.get(x / scale, y / scale)) {
                    int xs = x0 + x, ys = y0 + y;
                    // Undoes the app's 90° turn: pixel (xs, ys) of the turned frame is row h-1-xs,
                    // column ys of the sensor frame, so xs=0, ys=5 lands in row h-1, column 5.
                    data[(h - 1 - xs) * w + ys] = 0;
                }
            }
        }
        // Hands the frame to the preview callback the scanner registered with the camera.
        shadowOf(camera).invokePreviewCallback(data);
    }

    /**
     * Picks a photo of side px from the gallery through the screen's chooser; the crop screen
     * writes its square result where the app asked.
     */
    private void pickPhoto(GoodsAddNoBarcodeActivity activity, int px) throws Exception {
        // The storage state is set before the chooser runs, so the screen sees external storage as
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // with a photo shown, the photo opens its preview and the text under it changes the photo
        boolean again = texts(activity.findViewById(R.id.photo_alert_title)).contains("删除并重新上传图片");
        // Which view opens the chooser depends on whether a photo is shown yet.
        click(activity.findViewById(again ? R.id.photo_alert_title : R.id.phone_add_img));
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the chooser is the gallery, as the ACTION_PICK check below confirms.
        shadowOf(chooser).clickOnItem(1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Writes a PNG of the chosen size into the cache directory as the picked image.
        File picked = photo(new File(app().getCacheDir(), "gallery.png"), px);
        // Returns the picked file's URI as the gallery's result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // After the pick, the screen starts the crop action for a result and names its output file
        // in the output extra.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra("output");
        // Writes the square where the screen asked, as the crop screen would, at the same size so
        // the size check sees px.
        photo(new File(output.getPath()), px);
        // The crop result carries no data; the screen reads the output file it named.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    private static File photo(File file, int px) throws Exception {
        // Creates the parent directories, since the crop output path can point into a directory
        // that doesn't exist yet.
        file.getParentFile().mkdirs();
        // An all-black px by px RGB image, which is enough for a size check.
        BufferedImage image = new BufferedImage(px, px, BufferedImage.TYPE_INT_RGB);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Encodes the image as PNG into the file, and try-with-resources closes the stream
            // even when writing fails.
            ImageIO.write(image, "png", out);
        }
        return file;
    }
}
