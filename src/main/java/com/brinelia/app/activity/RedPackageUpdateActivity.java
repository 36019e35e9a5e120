/*
 * Lets the user edit an existing red packet: its name, count, validity dates, and a list of prize
 * rows that each hold an amount and a limit amount. onCreate reads the packet id from the intent
 * and, when it is non-zero, fetches the packet with RedPacketApi.getRedPacketDetail. The reply
 * goes to RedPacketLoadCallback via queryHandler. initView reads redPacketAdded, so that field
 * must be set before initView runs. Edits come back through text watchers and date click listeners
 * that receive this activity, and for rows a list index. The save button runs checkModel before
 * RedPacketApi.updateRedPacket sends redPacketAdded, with the reply going to saveHandler.
 */
package com.brinelia.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.R;
import com.brinelia.h.bean.redpacket.RedPacketActivity;
import com.brinelia.h.bean.redpacket.RedPacketPrize;
import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.RedPacketApi;
import com.brinelia.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class RedPackageUpdateActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout headerView;
    private LinearLayout btn_header_back;

    private TextView view_title;
    private ImageView left_share;
    private ImageView right_cart;
    private TextView right_edit;

    public final static int HANDLER_ADD_PACKAGE_AMOUNT = 0x9b;
    public final static int HANDLER_ADD_PACKAGE_LIMIT_AMOUNT = 0x9c;


    /**
     * Intent extra that holds the red packet id. A missing extra reads as 0, which onCreate treats
     * as invalid.
     */
    public static final String KEY_ACTIVITY_ID = "key_activity_id";

    private int activityId;

    private EditText red_package_name;
    private EditText red_package_num;
    TextView txt_start_time;
    TextView txt_end_time;

    List<RedPacketPrize> lists;

    private Button add_new_btn;

    private Button btn_save;

    /**红包是否可以修改*/
    public boolean canUpdate = true;


    private LinearLayout red_package_detail;

    /**
     * The packet being edited. initView reads it and checkModel validates it, so it must be
     * non-null before either of them runs.
     */
    RedPacketActivity redPacketAdded;

    public RedPackageUpdateActivity() {
        // Reference to the Nuwa hot-fix Hack class
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * Appends a blank prize to lists and a matching row to red_package_detail. The row's watchers
     * get the new item's index, which is size minus one. Rows and list positions therefore stay
     * paired as long as rows are only appended.
     */
    private void addNewPackageDetail(){
        RedPacketPrize item = new RedPacketPrize();
        lists.add(item);
        int index = lists.size() - 1;
        View view = inflater.inflate(R.layout.red_package_detail_layout, null);
        EditText package_amount_edit = (EditText) view.findViewById(R.id.red_package_detail_amount_edit);
        EditText package_limit_amount_edit = (EditText) view.findViewById(R.id.red_package_detail_money_edit);
        package_amount_edit.addTextChangedListener(new UpdateItemAmountWatcher(RedPackageUpdateActivity.this, index));
        package_limit_amount_edit.addTextChangedListener(new UpdateItemLimitAmountWatcher(RedPackageUpdateActivity.this, index));
        red_package_detail.addView(view);
    }

    /**
     * Shows one toast and returns false at the first rule that fails, checked in this order: name
     * empty, name longer than 10 characters, no prize rows, a bad prize row, count not positive, a
     * date missing, start after end.
     */
    private boolean checkModel() {
        if (StringUtils.isEmpty(redPacketAdded.getName())) {
            showToast("请填写红包名称!");
            red_package_name.requestFocus();
            return false;
        } else if (redPacketAdded.getName().length() > 10) {
            showToast("红包名称长度小于10个字符!");
            red_package_name.requestFocus();
            return false;
        }
        else if (redPacketAdded.getRedPacketDetailList() != null && redPacketAdded.getRedPacketDetailList().size() > 0) {
            boolean have0 = false;
            boolean belittle = false;
            Iterator<RedPacketPrize> it = redPacketAdded.getRedPacketDetailList().iterator();
            // Stops at the first bad row. A zero amount or zero limit sets have0, and an amount
            // above its limit sets belittle, so at most one flag is ever set. Example: amount 20
            // with limit 10 sets belittle, while amount 10 with limit 10 passes.
            while (it.hasNext()) {
                RedPacketPrize next = it.next();
                if (next.getLimitAmount() == 0 || next.getAmount() == 0) {
                    have0 = true;
                    break;
                } else if (next.getAmount() > next.getLimitAmount()) {
                    //如果有 启用金额 小于 面额 的情况
                    belittle = true;
                    break;
                }
            }

            if (belittle) {
                showToast("启用金额必须大于红包金额");
                return false;
            }

            if (have0) {
                showToast("有未完善的红包面额!");
                return false;
            }

            if (redPacketAdded.getCount() <= 0){
                showToast("请填写红包数量!");
                return false;
            }
            else if (StringUtils.isEmpty(redPacketAdded.getStartTime()) || StringUtils.isEmpty(redPacketAdded.getEndTime())) {
                showToast("请选择有效期!");
                return false;
            } else if (redPacketAdded.getStartTime().compareTo(redPacketAdded.getEndTime()) > 0) {
                showToast("有效期的开始时间应该早于结束时间");
                return false;
            } else {
                return true;
            }
        } else {
            showToast("请添加红包面额!");
            return false;
        }
    }

    private void initData() {

        // Falls back to 0 when the extra is absent.
        activityId = getIntent().getIntExtra(KEY_ACTIVITY_ID, 0);

    }

    private void initHeader() {

        this.btn_header_back = (LinearLayout) findViewById(R.id.btn_header_back);
        this.view_title = (TextView) findViewById(R.id.view_title);
        this.left_share = (ImageView) findViewById(R.id.left_share);
        this.right_cart = (ImageView) findViewById(R.id.right_cart);
        this.right_edit = (TextView) findViewById(R.id.right_edit);

        this.right_cart.setVisibility(View.INVISIBLE);
        this.left_share.setVisibility(View.GONE);
        this.right_edit.setVisibility(View.GONE);

        view_title.setText("红包设置");

        this.btn_header_back.setOnClickListener(new RedPackageUpdateBackClickListener(this));
    }

    /**
     * Builds one row per loaded prize and shows its amount and limit cast to int, which drops any
     * fractional part. Each row's watchers get that row's list index i.
     */
    private void initLists() {
        for (int i = 0; i < lists.size(); i++) {
            //金额
            View view = inflater.inflate(R.layout.red_package_detail_layout, null);
            EditText package_amount_edit = (EditText) view.findViewById(R.id.red_package_detail_amount_edit);
            EditText package_limit_amount_edit = (EditText) view.findViewById(R.id.red_package_detail_money_edit);

            package_amount_edit.setText("" + (int)lists.get(i).getAmount());
            package_limit_amount_edit.setText("" + (int)lists.get(i).getLimitAmount());

            package_amount_edit.addTextChangedListener(new UpdateAmountWatcher(RedPackageUpdateActivity.this, i));
            package_limit_amount_edit.addTextChangedListener(new UpdateLimitAmountWatcher(RedPackageUpdateActivity.this, i));

            red_package_detail.addView(view);
        }
    }

    /**
     * 初始化 view
     */
    final void initView() {

        red_package_detail = (LinearLayout) findViewById(R.id.red_package_detail);
        add_new_btn = (Button) findViewById(R.id.add_new_btn);

        red_package_name = (EditText) findViewById(R.id.red_package_name);
        red_package_num = (EditText) findViewById(R.id.red_package_num);
        txt_start_time = (TextView) findViewById(R.id.txt_start_time);
        txt_end_time = (TextView) findViewById(R.id.txt_end_time);

        btn_save = (Button) findViewById(R.id.btn_save);

        // lists is whatever getRedPacketDetailList returns. When it is null or empty, no rows are
        // built.
        lists = redPacketAdded.getRedPacketDetailList();

        add_new_btn.setOnClickListener(this);
        // The add button gets a click listener but is hidden, so this screen offers no way to add
        // rows.
        add_new_btn.setVisibility(View.GONE);
        if (lists != null && lists.size() > 0) {
            initLists();
        }

        red_package_name.setText(redPacketAdded.getName());
        red_package_num.setText(redPacketAdded.getCount() + "");
        // Keeps only the first ten characters, the yyyy-MM-dd part. It writes them back into
        // redPacketAdded so that checkModel compares dates in the same form. A start or end string
        // shorter than ten characters throws here.
        String startTime = redPacketAdded.getStartTime().substring(0,10);
        String endTime = redPacketAdded.getEndTime().substring(0,10);
        txt_start_time.setText(startTime);
        txt_end_time.setText(endTime);
        redPacketAdded.setStartTime(startTime);
        redPacketAdded.setEndTime(endTime);


        // Today's date is split into year, zero-based month and day, which are passed to both date
        // click listeners. The month is lowered by one for Calendar-style zero-based months, so a
        // formatted month of 3 becomes 2.
        String dateadate2 = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));

        int sy = Integer.valueOf(dateadate2.split("-")[0]);
        int sM = Integer.valueOf(dateadate2.split("-")[1]) - 1;
        int sd = Integer.valueOf(dateadate2.split("-")[2]);

        txt_start_time.setOnClickListener(new UpdateStartDateClickListener(this, sy, sM, sd));
        txt_end_time.setOnClickListener(new UpdateEndDateClickListener(this, sy, sM, sd));
        red_package_name.addTextChangedListener(new RedPackageUpdateNameWatcher(this));
        red_package_num.addTextChangedListener(new NumWatcher(this));

        // canUpdate is read only here, so its value must be settled before initView runs. When it
        // is false, the save button gets no listener and is instead made unclickable, relabelled
        // and turned yellow.
        if (canUpdate) {
            btn_save.setOnClickListener(this);
        } else {
            btn_save.setClickable(false);
            btn_save.setText("红包已被拆开，无法修改");
            btn_save.setBackgroundColor(getResources().getColor(R.color.yellow));
        }

    }

    /********************** 更新 red packets 回调  ************************/
    /**
     * 更新 red packets 回调
     */
    final JsonResponseHandler saveHandler = new JsonResponseHandler(new UpdateRedPacketCallback(this), true);

    /********************** 查询 red packets 回调  ************************/
    /**
     * 查询 red packets 回调
     */
    final JsonResponseHandler queryHandler = new JsonResponseHandler(new RedPacketLoadCallback(this), true);
    ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_pacakage_update_layout);

        initData();

        // Without a valid id, the screen shows an error toast and closes without building the
        // header or sending a request.
        if (activityId == 0) {
            showToast("数据异常");
            finishs();
        } else {
            initHeader();
            showLoadingDialog();
            // The form is not built here. initView needs redPacketAdded, which this method does
            // not set.
            RedPacketApi.getRedPacketDetail(activityId, queryHandler);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_new_btn:
                addNewPackageDetail();
                break;
            case R.id.btn_save:
                if (checkModel()) {
                    // The dialog is shown only after validation passes. If building the request
                    // throws, the dialog is dismissed here along with an error toast.
                    showLoadingDialog();
                    try {
                        RedPacketApi.updateRedPacket(this, redPacketAdded, saveHandler);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        showToast("保存出错 " + e.getMessage());
                        dismissLoadingDialog();
                    }
                }
                break;
            default:
                break;

        }
    }
}
