/*
 * Exercises a merchant's red-packet campaign screens against the server's RedPackets store: the
 * list with its statuses, paging and pull-to-refresh, sharing to QQ, the create form and its
 * checks, editing, and the usage data. Each test signs in with signInAs, builds a screen, waits
 * for asynchronous loads with waitFor, and reads list rows by calling the adapter's getView rather
 * than from laid-out children. Results are compared with the store. The merchant starts with five
 * campaigns, so the list's first page holds five rows and the store five entries.
 */
package com.brinelia;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelia.app.R;
import com.brinelia.app.activity.QQShareActivity;
import com.brinelia.app.activity.RedPackageActivity;
import com.brinelia.app.activity.RedPackageAddActivity;
import com.brinelia.app.activity.RedPackageDataActivity;
import com.brinelia.app.activity.RedPackageUpdateActivity;
import com.brinelia.h.net.HttpClient;
import com.brinelia.h.weight.ptr.PtrFrameLayout;
import com.brinelia.server.RedPackets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 52–55: a merchant's red-packet campaigns (list and share, create, edit, usage data). */
public class RedPacketTest extends AppTestBase {

    /**
     * Account whose store owns the seeded campaigns; its shop id is looked up in merchantShop.
     */
    private static final String MERCHANT = "13800000002";

    /**
     * Signs in. Hgj.initHttp put the stored hgj_cookies (none yet) in the HTTP client's Cookie
     * header, which replaces the cookie store's session on every call; the app's own session
     * cookie string takes its place, as after a restart with the cookies stored.
     */
    private void signInAs(String mobile) throws InterruptedException {
        signIn(mobile, "123456");
        // The HTTP client's Cookie header is replaced with the app's session cookies, so the list
        // requests run as the signed-in merchant.
        HttpClient.setCookie(app().buildCookieString());
    }

    /** Opens the campaign list the way the REDSET link and the Settings entry do, and waits for the first page. */
    private RedPackageActivity openList() throws InterruptedException {
        RedPackageActivity activity = Robolectric.buildActivity(RedPackageActivity.class,
                new Intent(app(), RedPackageActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // More than one adapter item means at least one row besides the footer, while a toast ends
        // the wait for the no-store case.
        waitFor(() -> list.getAdapter().getCount() > 1 || ShadowToast.getLatestToast() != null);
        return activity;
    }

    private static ListView list(Activity activity) {
        // Every red-packet screen used here keeps its list under the same id.
        return activity.findViewById(R.id.list);
    }

    /** The rows of a list (its footer left out), as the adapter draws them. */
    private static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<>();
        // The footer is the last adapter item, so it is left out, and each row is drawn fresh with
        // a null convertView.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) texts.add(text(row, id));
        return texts;
    }

    /** The text of the list's footer ("加载完成" / "没有更多了"). */
    private static String footer(ListView list) {
        // The footer is read by drawing the adapter's last item.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        return text(footer, R.id.view_footer_text);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void pickDate(View field, LocalDate date) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based while LocalDate's run 1 to 12, so one is taken
        // off; a date of 10 March becomes month 2.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date listener write the picked date into the field before the test goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int merchantShop() {
        // The shop id of the merchant's store is passed when seeding extra campaigns so they
        // appear in this merchant's list.
        return server.addresses.storeOf(server.accounts.users.get(MERCHANT)).shopId;
    }

    @Test
    public void campaignListShowsTheStoresCampaignsAndSharesAnActiveOne() throws Exception {
        signInAs(MERCHANT);
        RedPackageActivity activity = openList();
        ListView list = list(activity);
        // Newest first; the status comes from the dates and the packets left.
        assertEquals(Arrays.asList("未开始", "已过期", "已领完", "生效中", "生效中"), texts(list, R.id.redpacket_statusText));
        // Row 3 is the weekend campaign, which is active and has one packet taken.
        View weekend = rows(list).get(3);
        assertEquals("红包数量:49/50", text(weekend, R.id.redpacket_rangeText));
        // The not-started campaign hides its use button, so it cannot be shared.
        assertEquals(View.GONE, rows(list).get(0).findViewById(R.id.redpacket_useButton).getVisibility());

        weekend.findViewById(R.id.redpacket_useButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.qq_friend_view).performClick();
        Intent qq = shadowOf(activity).getNextStartedActivity();
        assertEquals(QQShareActivity.class.getName(), qq.getComponent().getClassName());
        // The share parameters travel as a bundle under QQShareActivity's own key.
        Bundle params = qq.getBundleExtra(QQShareActivity.QQ_SHARE_PARAMS);
        assertEquals("周末红包", params.getString("title"));
        assertEquals("立即领取8元红包，购 go go！", params.getString("summary"));
        // The store keeps campaigns in a different order from the list, so the weekend campaign's
        // id is read from store index 1.
        int weekendId = server.redPackets.activities.get(1).activityId;
        assertEquals(server.origin() + server.linkPath("REDPACKET_GET") + "?activityId=" + weekendId,
                params.getString("targetUrl"));
    }

    @Test
    public void listPagesByTenOnScrollAndPullRefreshStartsOver() throws Exception {
        LocalDate today = LocalDate.now();
        // Seven extra campaigns on top of the five seeded make 12, so with pages of ten the first
        // page holds 10 rows.
        for (int i = 0; i < 7; i++) server.redPackets.add(merchantShop(), "满减" + i, 10, today, today.plusDays(3), 2, 20);
        signInAs(MERCHANT);
        RedPackageActivity activity = openList();
        ListView list = list(activity);
        assertEquals(10, rows(list).size());
        assertEquals("加载完成", footer(list));

        // Scrolled to the footer and stopped: the next page is appended.
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // With first=1, visible=10 and total=11 the last visible item is the footer; going idle
        // there triggers loading the next page.
        scroll.onScroll(list, 1, 10, 11);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second page adds the remaining 2 rows, making 12, and the footer then reports no
        // more.
        waitFor(() -> rows(list).size() == 12);
        assertEquals("没有更多了", footer(list));

        // A pull (once the header has closed) reloads page 1 in place of the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((PtrFrameLayout) activity.findViewById(R.id.fm_ptr_frame)).autoRefresh();
        // The refresh replaces the rows with page 1 only, so the count drops back from 12 to 10.
        waitFor(() -> rows(list).size() == 10);
        assertEquals("加载完成", footer(list));
    }

    @Test
    public void shopperWithoutAStoreIsToldSo() throws Exception {
        // The first test account has no store, so the list shows a toast and no rows.
        signInAs("13800000001");
        RedPackageActivity activity = openList();
        assertEquals("您还没有开通店铺", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(list(activity)).size());
    }

    @Test
    public void createCampaignSendsTheFormAndTheListShowsIt() throws Exception {
        // Twelve campaigns, so the one created below is appended as the thirteenth, at store index
        // 12.
        for (int i = 0; i < 7; i++) server.redPackets.add(merchantShop(), "满减" + i, 10, LocalDate.now(), LocalDate.now().plusDays(3), 2, 20);
        signInAs(MERCHANT);
        RedPackageActivity listScreen = openList();
        // The list scrolled to its second page before the campaign is made.
        AbsListView.OnScrollListener scroll = shadowOf(list(listScreen)).getOnScrollListener();
        // Loading the second page first means the reload after saving must drop back to 10 rows,
        // not add to the 12.
        scroll.onScroll(list(listScreen), 1, 10, 11);
        scroll.onScrollStateChanged(list(listScreen), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rows(list(listScreen)).size() == 12);
        listScreen.findViewById(R.id.add_btn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(listScreen).getNextStartedActivityForResult();
        // The add screen is started for a result under the list screen's create request code.
        assertEquals(RedPackageActivity.REQUEST_CREATE_RED_PACKAGE, started.requestCode);
        RedPackageAddActivity add = Robolectric.buildActivity(RedPackageAddActivity.class, started.intent).setup().get();

        LocalDate start = LocalDate.now(), end = start.plusDays(7);
        type(add, R.id.red_package_name, "国庆红包");
        type(add, R.id.red_package_num, "20");
        add.findViewById(R.id.add_new_btn).performClick();
        // Clicking add_new_btn adds one tier row as child 0 of the detail container.
        View tier = ((ViewGroup) add.findViewById(R.id.red_package_detail)).getChildAt(0);
        ((TextView) tier.findViewById(R.id.p_name)).setText("5");
        ((TextView) tier.findViewById(R.id.p_price)).setText("50");
        // The start date is today and the end date is seven days on, so the saved campaign is
        // active.
        pickDate(add.findViewById(R.id.txt_start_time), start);
        pickDate(add.findViewById(R.id.txt_end_time), end);
        // The picked date is shown in ISO form, the same form the server stores.
        assertEquals(end.toString(), ((TextView) add.findViewById(R.id.txt_end_time)).getText().toString());
        add.findViewById(R.id.btn_save).performClick();
        waitFor(add::isFinishing);

        // The add screen only finishes after the server accepted the form, with a toast and
        // RESULT_OK.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The tier's p_name value becomes the prize amount 5 and p_price the limit amount 50.
        RedPackets.Activity saved = server.redPackets.activities.get(12);
        assertEquals("国庆红包", saved.name);
        assertEquals(20, saved.count);
        assertEquals(start.toString(), saved.startTime);
        assertEquals(end.toString(), saved.endTime);
        assertEquals(1, saved.prizes.size());
        assertEquals(5.0, saved.prizes.get(0).amount, 0);
        assertEquals(50.0, saved.prizes.get(0).limitAmount, 0);

        // The list is read again from its first page: the new campaign on top, no row twice.
        shadowOf(listScreen).receiveResult(started.intent, Activity.RESULT_OK, null);
        // The test waits for the count to change from 12 and then expects a single first page of
        // 10.
        waitFor(() -> rows(list(listScreen)).size() != 12);
        assertEquals(10, rows(list(listScreen)).size());
        assertEquals("加载完成", footer(list(listScreen)));
        View first = rows(list(listScreen)).get(0);
        assertEquals("生效中", text(first, R.id.redpacket_statusText));
        // The new campaign has no packets taken, so all 20 remain.
        assertEquals("红包数量:20/20", text(first, R.id.redpacket_rangeText));
    }

    @Test
    public void createFormRefusesWhatItChecksAndSendsNothing() throws Exception {
        signInAs(MERCHANT);
        RedPackageAddActivity add = Robolectric.buildActivity(RedPackageAddActivity.class,
                new Intent(app(), RedPackageAddActivity.class)).setup().get();
        View save = add.findViewById(R.id.btn_save);

        // An 11-character name is refused.
        type(add, R.id.red_package_name, "一二三四五六七八九十一");
        save.performClick();
        assertEquals("红包名称长度小于10个字符!", ShadowToast.getTextOfLatestToast());

        type(add, R.id.red_package_name, "满减红包");
        save.performClick();
        // A name alone is not enough; at least one tier is required.
        assertEquals("请添加红包面额!", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.add_new_btn).performClick();
        View tier = ((ViewGroup) add.findViewById(R.id.red_package_detail)).getChildAt(0);
        ((TextView) tier.findViewById(R.id.p_name)).setText("60");
        ((TextView) tier.findViewById(R.id.p_price)).setText("50");
        save.performClick();
        // Amount 60 with a limit of 50 is refused, since the limit must exceed the amount.
        assertEquals("启用金额必须大于红包金额", ShadowToast.getTextOfLatestToast());

        ((TextView) tier.findViewById(R.id.p_name)).setText("5");
        type(add, R.id.red_package_num, "10");
        // The start date is five days after the end date, which the form refuses.
        pickDate(add.findViewById(R.id.txt_start_time), LocalDate.now().plusDays(5));
        pickDate(add.findViewById(R.id.txt_end_time), LocalDate.now());
        save.performClick();
        assertEquals("有效期的开始时间应该早于结束时间", ShadowToast.getTextOfLatestToast());

        // The sleep and idle give any request that was wrongly sent time to reach the store, which
        // must still hold the five seeded campaigns.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, server.redPackets.activities.size());
        assertFalse(add.isFinishing());
    }

    @Test
    public void editAnActiveCampaignSavesTheChanges() throws Exception {
        signInAs(MERCHANT);
        RedPackageActivity listScreen = openList();
        ListView list = list(listScreen);
        // The last row is 新人红包: active, no packet taken yet.
        list.performItemClick(rows(list).get(4), 4, 0);
        ShadowActivity.IntentForResult started = shadowOf(listScreen).getNextStartedActivityForResult();
        RedPackageUpdateActivity update = Robolectric.buildActivity(RedPackageUpdateActivity.class, started.intent).setup().get();
        TextView name = update.findViewById(R.id.red_package_name);
        // The campaign's details load asynchronously, so the test waits until the name field is
        // filled.
        waitFor(() -> "新人红包".equals(name.getText().toString()));
        ViewGroup tiers = update.findViewById(R.id.red_package_detail);
        assertEquals(2, tiers.getChildCount());
        // The first tier's money field shows 30, and the second tier's amount of 10 is left as
        // loaded.
        assertEquals("30", text(tiers.getChildAt(0), R.id.red_package_detail_money_edit));

        name.setText("新人大红包");
        // the amount is typed from scratch; a lone "." on the way is no number yet
        ((TextView) tiers.getChildAt(0).findViewById(R.id.red_package_detail_amount_edit)).setText(".");
        ((TextView) tiers.getChildAt(0).findViewById(R.id.red_package_detail_amount_edit)).setText("6");
        update.findViewById(R.id.btn_save).performClick();
        waitFor(update::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // In the store this campaign is index 0: only the first prize's amount changes, to 6,
        // while the second keeps 10.
        RedPackets.Activity saved = server.redPackets.activities.get(0);
        assertEquals("新人大红包", saved.name);
        assertEquals(6.0, saved.prizes.get(0).amount, 0);
        assertEquals(10.0, saved.prizes.get(1).amount, 0);
    }

    @Test
    public void onlyActiveUntouchedCampaignsCanBeEdited() throws Exception {
        signInAs(MERCHANT);
        RedPackageActivity listScreen = openList();
        ListView list = list(listScreen);
        // Not started: the tap opens nothing.
        list.performItemClick(rows(list).get(0), 0, 0);
        assertNull(shadowOf(listScreen).getNextStartedActivityForResult());

        // 周末红包 is active but a packet was taken: shown, and saving is off.
        list.performItemClick(rows(list).get(3), 3, 0);
        ShadowActivity.IntentForResult started = shadowOf(listScreen).getNextStartedActivityForResult();
        RedPackageUpdateActivity update = Robolectric.buildActivity(RedPackageUpdateActivity.class, started.intent).setup().get();
        TextView save = update.findViewById(R.id.btn_save);
        // The edit screen does open, but once loaded the save button shows a notice in place of
        // saving.
        waitFor(() -> "红包已被拆开，无法修改".equals(save.getText().toString()));
        ((TextView) update.findViewById(R.id.red_package_name)).setText("改名");
        save.performClick();
        // After giving any request time to land, the store name is unchanged and the screen stays
        // open.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("周末红包", server.redPackets.activities.get(1).name);
        assertFalse(update.isFinishing());
    }

    @Test
    public void usageDataListsThePacketsTakenByDay() throws Exception {
        signInAs(MERCHANT);
        RedPackageActivity listScreen = openList();
        // The right_edit button opens the usage data screen with a plain start, not for a result.
        listScreen.findViewById(R.id.right_edit).performClick();
        Intent started = shadowOf(listScreen).getNextStartedActivity();
        RedPackageDataActivity data = Robolectric.buildActivity(RedPackageDataActivity.class, started).setup().get();
        ListView list = list(data);
        // Two days of usage give two rows.
        waitFor(() -> rows(list).size() == 2);

        View yesterday = rows(list).get(0), earlier = rows(list).get(1);
        // In adapter-drawn rows only the first row shows its tip, while the check below reads the
        // laid-out child to confirm the second row's day is still shown.
        assertEquals(View.VISIBLE, yesterday.findViewById(R.id.common_list_tip).getVisibility());
        assertEquals(LocalDate.now().minusDays(1).toString(), text(yesterday, R.id.reqpacket_record_tipText));
        // Yesterday shows amount 8 and 1 use; the day three days back shows 20 and 0, and the
        // footer reports no more pages.
        assertEquals("8", text(yesterday, R.id.redpacket_record_amountText));
        assertEquals("1", text(yesterday, R.id.redpacket_record_useCountText));
        assertEquals(View.GONE, earlier.findViewById(R.id.common_list_tip).getVisibility());
        // Every row shows its day, as the list lays it out.
        assertTrue(list.getChildAt(1).findViewById(R.id.reqpacket_record_tipText).isShown());
        assertEquals(LocalDate.now().minusDays(3).toString(), text(earlier, R.id.reqpacket_record_tipText));
        assertEquals("20", text(earlier, R.id.redpacket_record_amountText));
        assertEquals("0", text(earlier, R.id.redpacket_record_useCountText));
        assertEquals("没有更多了", footer(list));
    }
}
