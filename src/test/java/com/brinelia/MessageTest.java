/*
 * Robolectric tests cover the app's messaging: the message centre's class and chat rows, one
 * class's list (marking read, opening links, deleting, paging), the chat link on a shop page, and
 * push messages fed to PushAgent that post notifications or start MyPushIntentService. Server data
 * lives in the inherited test server; chat data goes through the IM kit's conversation service.
 * Helpers open the centre and a class screen, then wait for background HTTP answers before
 * anything is asserted, because rows are filled asynchronously. signInAs has to run before the
 * centre opens so that server calls carry the shopper's session.
 */
package com.brinelia;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.mobileim.ChattingActivity;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContact;
import com.brinelia.app.R;
import com.brinelia.app.activity.MessageCenterActivity;
import com.brinelia.app.activity.MessageSecondaryActivity;
import com.brinelia.app.activity.ShopActivity;
import com.brinelia.app.activity.WebDetailActivity;
import com.brinelia.h.net.HttpClient;
import com.brinelia.server.Accounts;
import com.brinelia.server.Messages;
import com.brinelia.service.MyPushIntentService;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10, 29–31: push messages, chat with a shop, the message centre and one category's messages. */
public class MessageTest extends AppTestBase {

    /**
     * The mobile number used to sign in, and also the key of the shopper's record in the server's
     * accounts.
     */
    private static final String SHOPPER = "13800000001";

    private Accounts.User shopper() {
        // The server-side record, used to read the server's own copy of the shopper's messages.
        return server.accounts.users.get(SHOPPER);
    }

    /**
     * Signs in. Hgj.initHttp put the stored hgj_cookies (none yet) in the HTTP client's Cookie
     * header, which replaces the cookie store's session on every call; the app's own session
     * cookie string takes its place, as after a restart with the cookies stored.
     */
    private void signInAs(String mobile) throws InterruptedException {
        signIn(mobile, "123456");
        // Done after signIn, since the cookie string only holds the session once sign-in has
        // finished.
        HttpClient.setCookie(app().buildCookieString());
    }

    /** Opens the message centre the way the home header and Mine's top-left button do, and waits for the classes. */
    private MessageCenterActivity openCenter() throws InterruptedException {
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class,
                new Intent(app(), MessageCenterActivity.class)).setup().get();
        ListView classes = center.findViewById(R.id.base_list);
        // The first class row shows the empty-state text until the server's classes are bound, so
        // a different subtitle means the answer has arrived.
        waitFor(() -> !text(rows(classes).get(0), R.id.item_subtitle).equals("暂无新消息"));
        return center;
    }

    /** Taps a class row in the centre and opens the screen it starts. */
    private MessageSecondaryActivity openClass(MessageCenterActivity center, int row) throws InterruptedException {
        ListView classes = center.findViewById(R.id.base_list);
        // Clicking a row starts the class screen for result with request code 301; the screen is
        // then built from that very intent, extras included.
        classes.performItemClick(rows(classes).get(row), row, 0);
        ShadowActivity.IntentForResult started = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(301, started.requestCode);
        MessageSecondaryActivity screen = Robolectric.buildActivity(MessageSecondaryActivity.class, started.intent).setup().get();
        ListView list = screen.findViewById(R.id.message_list);
        waitFor(() -> list.getAdapter() != null && rows(list).size() > 0);
        // The screen asks for its first page twice (onCreate and the pull frame's auto refresh):
        // every answer is in before a test pages on, or a late first page would be appended.
        ThreadPoolExecutor requests = (ThreadPoolExecutor) HttpClient.getClient().getThreadPool();
        // Equal completed and submitted counts mean the pool holds no queued or running request;
        // the cast assumes the client's pool is a ThreadPoolExecutor.
        waitFor(() -> requests.getCompletedTaskCount() == requests.getTaskCount());
        idle();
        return screen;
    }

    private static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<>();
        // Makes a new row view for each adapter position, leaving out footers, so the texts
        // reflect the adapter's current data rather than what is laid out. Footers are assumed to
        // sit at the end of the adapter.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static IYWContact contact(String userId, String name) {
        // A minimal contact with no avatar and a fixed app key; only its user ID and shown name
        // matter to these tests.
        return new IYWContact() {
            public String getShowName() { return name; }
            public String getUserId() { return userId; }
            public String getAppKey() { return "YOUR_APP_KEY"; }
            public String getAvatarPath() { return null; }
        };
    }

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

    private String fetch(String url) throws Exception {
        // Fetches with the app's own cookie string instead of the web view's CookieManager.
        return fetch(url, app().getCookies());
    }

    private static UMessage push(String displayType, String text, String url) throws Exception {
        // The message ID comes from the text's hash, so two pushes with the same text share an ID.
        // custom holds the URL as a JSON string, not as a nested object, and every push has the
        // same title.
        JSONObject json = new JSONObject().put("msg_id", "m" + text.hashCode()).put("display_type", displayType)
                .put("title", "好生活").put("text", text).put("custom", new JSONObject().put("url", url).toString());
        return new UMessage(json);
    }

    @Test
    public void messageCentreShowsClassesWithUnreadCountsAndChats() throws Exception {
        signInAs(SHOPPER);
        // The chat message is received before the centre opens, so the chat row comes from
        // conversations already present when it starts.
        app().getImKit().getConversationService().receive(contact("1002", "便利店小王"), "您的订单已备好", System.currentTimeMillis());
        MessageCenterActivity center = openCenter();

        List<View> classes = rows(center.findViewById(R.id.base_list));
        // Classes appear in a fixed order: logistics first, then notifications, then promotions.
        assertEquals("物流消息", text(classes.get(0), R.id.item_title));
        assertEquals("您的订单已发货", text(classes.get(0), R.id.item_subtitle));
        assertEquals("1", text(classes.get(0), R.id.notice_count));
        assertEquals("通知消息", text(classes.get(1), R.id.item_title));
        assertEquals("促销活动", text(classes.get(2), R.id.item_title));
        assertEquals("2", text(classes.get(2), R.id.notice_count));

        ListView chats = center.findViewById(R.id.message_list);
        View chat = rows(chats).get(0);
        assertEquals("便利店小王", text(chat, R.id.item_title));
        assertEquals("您的订单已备好", text(chat, R.id.item_subtitle));
        assertEquals("1", text(chat, R.id.notice_count));
        // Tapping the chat row starts the IM kit's chatting action for that contact's user ID.
        chats.performItemClick(chat, 0, 0);
        Intent chatting = shadowOf(center).getNextStartedActivity();
        assertEquals(YWIMKit.ACTION_CHATTING, chatting.getAction());
        assertEquals("1002", chatting.getStringExtra(YWIMKit.EXTRA_USER_ID));

        // A message arriving while the centre is open updates the chat row.
        app().getImKit().getConversationService().receive(contact("1002", "便利店小王"), "已出发", System.currentTimeMillis());
        waitFor(() -> text(rows(chats).get(0), R.id.item_subtitle).equals("已出发"));
        // A second message from the same contact updates its one row and raises the unread count
        // from 1 to 2.
        assertEquals(1, rows(chats).size());
        assertEquals("2", text(rows(chats).get(0), R.id.notice_count));
    }

    @Test
    public void categoryListMarksReadAndOpensTheLinkedPage() throws Exception {
        signInAs(SHOPPER);
        MessageCenterActivity center = openCenter();
        // Row 2 is the promotions class.
        MessageSecondaryActivity promotions = openClass(center, 2);
        ListView list = promotions.findViewById(R.id.message_list);

        assertEquals("促销活动", ((TextView) promotions.findViewById(R.id.view_title)).getText().toString());
        assertEquals(3, rows(list).size());
        assertEquals("今日推荐：红烧牛肉面", text(rows(list).get(0), R.id.item_title));
        // Opening the list marks every promotion message read on the server; the test polls the
        // server's records until that is so.
        waitFor(() -> { for (Messages.Message m : server.messages.of(shopper(), "promotion")) if (!m.read) return false; return true; });

        list.performItemClick(rows(list).get(0), 0, 0);
        Intent page = shadowOf(promotions).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), page.getComponent().getClassName());
        // The row's link is turned into a full address on the test server's origin.
        assertEquals(server.origin() + server.linkPath("DETAIL") + "?skuId=3", page.getStringExtra("url"));

        // Back in the centre, the class no longer counts unread messages.
        shadowOf(center).receiveResult(promotions.getIntent(), Activity.RESULT_CANCELED, null);
        ListView classes = center.findViewById(R.id.base_list);
        waitFor(() -> rows(classes).get(2).findViewById(R.id.notice_count).getVisibility() == View.GONE);
    }

    @Test
    public void categoryListDeletesOnLongPressAndPagesByTen() throws Exception {
        // Ten notifications are added to the ones the shopper already has: the full list later
        // counts 12, so the first page of 10 leaves two for the next page.
        for (int i = 0; i < 10; i++) server.messages.add(shopper(), "notification", "通知 " + i, "内容", "HOME", "");
        signInAs(SHOPPER);
        MessageSecondaryActivity notices = openClass(openCenter(), 1);
        ListView list = notices.findViewById(R.id.message_list);
        assertEquals(10, rows(list).size());
        assertEquals("通知 9", text(rows(list).get(0), R.id.item_title));

        // Scrolled to the footer and stopped: the next page is appended.
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // First visible 1 with 10 visible out of 11 items puts the footer on screen; the next page
        // is requested only once scrolling is reported idle.
        scroll.onScroll(list, 1, 10, 11);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rows(list).size() == 12);
        // The last of the 12 rows is the oldest message, since rows are listed newest first.
        assertEquals("欢迎来到好生活", text(rows(list).get(11), R.id.item_title));

        // Long-press the newest, then tap the popup's delete: the list is read again from its first page without it.
        shadowOf(Looper.getMainLooper()).idle();
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.view_delete).performClick();
        assertFalse(popup.isShowing());
        // After the delete, the list reloads from its first page; a size other than 12 shows that
        // the reload has arrived.
        waitFor(() -> rows(list).size() != 12);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(11, server.messages.of(shopper(), "notification").size());
        // With one message gone, the first page again holds 10 rows, and the newest is now the one
        // after the deleted one.
        assertEquals(10, rows(list).size());
        assertEquals("通知 8", text(rows(list).get(0), R.id.item_title));
    }

    @Test
    public void chatLinkOnAShopPageOpensTheChatWithTheAppsTitleBar() throws Exception {
        signInAs(SHOPPER);
        // The app starts again with the saved sign-in: the chat kit is there before any sign-in answers.
        app().setImKit(null);
        app().onCreate();
        app().getImKit().getConversationService().receive(contact("1002", "便利店小王"), "欢迎光临", System.currentTimeMillis());
        // The shop page is opened in ShopActivity, and its HTML is fetched separately to find the
        // chat link it contains.
        String shopPage = server.origin() + server.linkPath("CATG_SHOP") + "?shopId=1";
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class,
                new Intent(app(), ShopActivity.class).putExtra("url", shopPage)).setup().get();
        // Takes the first href containing chatwin; the "&amp;" entities are turned back into "&"
        // before the link is handed to the web view client.
        Matcher link = Pattern.compile("href=\"([^\"]*chatwin[^\"]*)\"").matcher(fetch(shopPage));
        assertTrue(link.find());
        WebView web = webView(shop.getWindow().getDecorView());
        // True means the app handled the link itself instead of letting the web view load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1).replace("&amp;", "&")));

        Intent chatting = shadowOf(shop).getNextStartedActivity();
        assertEquals(YWIMKit.ACTION_CHATTING, chatting.getAction());
        assertEquals("1002", chatting.getStringExtra(YWIMKit.EXTRA_USER_ID));
        // The chatting action must resolve through the manifest to ChattingActivity.
        assertEquals(ChattingActivity.class.getName(),
                app().getPackageManager().resolveActivity(chatting, 0).activityInfo.name);
        ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class, chatting).setup().get();
        assertEquals("便利店小王", ((TextView) chat.findViewById(R.id.chatting_title_tv)).getText().toString());
        assertEquals(View.INVISIBLE, chat.findViewById(R.id.right_btn_ll).getVisibility());
        // Opening the chat clears the unread count of the first conversation in the list.
        assertEquals(0, app().getImKit().getConversationService().getConversationList().get(0).getUnreadCount());
        chat.findViewById(R.id.title_left_btn_ll).performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void pushShowsTheUnreadDotAndItsNotificationOpensTheLink() throws Exception {
        String detail = server.origin() + server.linkPath("DETAIL") + "?skuId=3";
        // A detail page is opened first so there is a screen whose unread dot the push can turn
        // on.
        WebDetailActivity page = Robolectric.buildActivity(WebDetailActivity.class,
                new Intent(app(), WebDetailActivity.class).putExtra("url", detail)).setup().get();
        View dot = page.findViewById(R.id.right_more_alert);
        assertEquals(View.GONE, dot.getVisibility());

        PushAgent.getInstance(app()).dispatch(push("notification", "您的订单已发货", detail));
        // The dot and the notification appear only after the main looper has run the push
        // handling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dot.getVisibility());

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("您的订单已发货", shadowOf(notification).getContentText().toString());
        // The notification opens the main screen with isPushAction set and the push's URL, not the
        // detail screen directly.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.brinelia.app.activity.NewMainActivity", open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("isPushAction", false));
        assertEquals(detail, open.getStringExtra("url"));
    }

    @Test
    public void orderPushWithALinkPlaysTheAlertAndOneWithoutStaysSilent() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each media source reports a 300 ms duration and no preparation delay; every player
        // created is collected so the test can count them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        PushAgent.getInstance(app()).dispatch(push("custom", "新订单", server.origin() + server.linkPath("MINE")));
        shadowOf(Looper.getMainLooper()).idle();
        // A custom push does not post a notification; it starts MyPushIntentService with the push
        // in its intent.
        Intent order = shadowOf(app()).getNextStartedService();
        assertEquals(MyPushIntentService.class.getName(), order.getComponent().getClassName());
        runPushService(order);
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // A custom push with an empty link still reaches the service, but no new player is
        // created.
        PushAgent.getInstance(app()).dispatch(push("custom", "系统维护通知", ""));
        shadowOf(Looper.getMainLooper()).idle();
        runPushService(shadowOf(app()).getNextStartedService());
        assertEquals(1, players.size());
    }

    @Test
    public void twoPushNotificationsEachOpenTheirOwnLink() throws Exception {
        String shipped = server.origin() + server.linkPath("DETAIL") + "?skuId=3";
        String coupons = server.origin() + server.linkPath("MINE");
        PushAgent.getInstance(app()).dispatch(push("notification", "您的订单已发货", shipped));
        PushAgent.getInstance(app()).dispatch(push("notification", "您有新的优惠券", coupons));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Each notification's URL is checked against its own text, so two pushes must not leave
        // two notifications that open the same link.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            String text = shadowOf(notification).getContentText().toString();
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(text, text.equals("您的订单已发货") ? shipped : coupons, open.getStringExtra("url"));
        }
    }

    /** Runs the push service on the intent the handler started it with, as the system would, until it stops. */
    private void runPushService(Intent intent) throws InterruptedException {
        assertNotNull(intent);
        // The service is created from the intent, started once with start ID 1, and the test waits
        // until it stops itself.
        MyPushIntentService service = Robolectric.buildService(MyPushIntentService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }
}
