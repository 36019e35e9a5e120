/*
 * Shows a paged list of red packet usage records inside a pull-to-refresh frame. onCreate binds
 * the header, configures the refresh frame and builds the list, then shows a loading dialog and
 * calls autoRefresh on the frame. queryInfo sends pageSize and curPage to
 * RedPacketApi.getRedPacketDataList, and the reply goes to RedPackageDataCallback through
 * queryHandler. The list, its adapter, the page counters and the footer views are package-private
 * fields. The listener and callback objects built with this activity live in the same package.
 */
package com.brinelia.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.R;
import com.brinelia.app.adapter.RecordAdapter;
import com.brinelia.h.bean.redpacket.RedPacketUsage;
import com.brinelia.h.bean.redpacket.UsagePage;
import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.RedPacketApi;
import com.brinelia.h.weight.ptr.PtrClassicFrameLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class RedPackageDataActivity extends BaseActivity {

    private LinearLayout headerView;

    private LinearLayout btn_header_back;

    private TextView view_title;

    private ImageView left_share;

    private ImageView right_cart;

    private TextView right_edit;

    /**
     * Page length sent with every query. Since curPage starts at 1, the first request asks for
     * records 1 to 15.
     */
    private int pageSize = 15;

    int curPage = 1;

    int lastVisibleIndex;

    View view_goods_footer;
    LinearLayout foot_loading;
    LinearLayout foot_content;
    TextView view_footer_text;

    TextView no_result_layout;

    PtrClassicFrameLayout mPtrFrame;

    ListView list;

    List<RedPacketUsage> lists;

    RecordAdapter redPackageDataListAdapter;

    UsagePage redPackageData;

    public RedPackageDataActivity() {
        // Reference to the Nuwa hot-fix Hack class
        Class<Hack> hackClass = Hack.class;
    }

    private void initHeader() {
        this.btn_header_back = (LinearLayout) findViewById(R.id.btn_header_back);
        this.view_title = (TextView) findViewById(R.id.view_title);
        this.left_share = (ImageView) findViewById(R.id.left_share);
        this.right_cart = (ImageView) findViewById(R.id.right_cart);
        this.right_edit = (TextView) findViewById(R.id.right_edit);

        // INVISIBLE keeps the cart icon's space in the header layout. GONE removes the share and
        // edit views from layout entirely.
        this.right_cart.setVisibility(View.INVISIBLE);
        this.left_share.setVisibility(View.GONE);
        this.right_edit.setVisibility(View.GONE);

        view_title.setText("红包数据");

        this.btn_header_back.setOnClickListener(new RedPackageDataBackClickListener(this));
    }

    private void initPtrFrame() {
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.pullto_refresh);
        mPtrFrame.setPtrHandler(new PullRefreshHandler(this));
        // Horizontal drags are not taken as pulls, so sideways swipes do not start a refresh.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
    }


    private void initView() {

        list = (ListView) findViewById(R.id.list);

        no_result_layout = (TextView) findViewById(R.id.no_result_layout);
        // The footer is inflated without a parent and starts disabled and GONE, so it takes no
        // room until it is made visible.
        view_goods_footer = getLayoutInflater().inflate(R.layout.view_goods_footer, null);
        view_goods_footer.setEnabled(false);
        view_footer_text = (TextView) view_goods_footer.findViewById(R.id.view_footer_text);
        foot_loading = (LinearLayout) view_goods_footer.findViewById(R.id.foot_loading);
        foot_content = (LinearLayout) view_goods_footer.findViewById(R.id.foot_content);

        view_goods_footer.setVisibility(View.GONE);
        // The footer is added before setAdapter because older Android versions reject
        // addFooterView once a ListView has an adapter.
        list.addFooterView(view_goods_footer, null, true);
        // RecordAdapter is built around this list object, so the list must exist before the
        // adapter is created.
        lists = new ArrayList<RedPacketUsage>();
        redPackageDataListAdapter = new RecordAdapter(this, lists);
        list.setAdapter(redPackageDataListAdapter);

        list.setOnScrollListener(new RedPackageDataScrollListener(this));
    }

    /**
     * 查询
     */
    final void queryInfo() {
        try {
            // Uses the current curPage and pageSize. An encoding failure while building the
            // request is caught here and shown as a toast with its message.
            RedPacketApi.getRedPacketDataList(this, pageSize, curPage, queryHandler);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            showToast("查询出错 " + e.getMessage());
        }
    }


    /**
     * 查询回调
     */
    final JsonResponseHandler queryHandler = new JsonResponseHandler(new RedPackageDataCallback(this));


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_pacakage_data_layout);

        initHeader();
        initPtrFrame();
        initView();

        // The dialog is shown before the first refresh starts, so the first load runs behind it.
        showLoadingDialog();
        mPtrFrame.autoRefresh();

    }
}
