/*
 * Collects a new red-packet batch in a form and submits it. Text watchers and date listeners write
 * the name, count, dates and each amount row into redPacketAdded, whose detail list is the same
 * object as lists. add_new_btn appends an empty RedPacketAmount together with its input row.
 * Pressing save runs checkModel and, only if every check passes, shows a loading dialog and sends
 * the batch with saveHandler.
 */
package com.brinelia.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelia.app.R;
import com.brinelia.h.bean.redpacket.RedPacketAmount;
import com.brinelia.h.bean.redpacket.RedPacketBatch;
import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.RedPacketApi;
import com.brinelia.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 创建红包
public class RedPackageAddActivity extends BaseActivity implements android.view.View.OnClickListener{

	public static final String KEY_ACTIVITY_ID = "key_activity_id"; // 红包的id
	
	public static final int HANDLER_ADD_PACKAGE_AMOUNT = 155;
	public static final int HANDLER_ADD_PACKAGE_LIMIT_AMOUNT = 156;
	
	private LinearLayout headerView; // orderListTitle_layout
	private LinearLayout btn_header_back; // 返回
	private TextView view_title; // 标题
	private ImageView left_share; // 左分享
	private ImageView right_cart; // 右购物车
	private TextView right_edit; // 右侧按钮
	
	private int activityId; // 红包的id
	
	private LinearLayout red_package_detail; // 红包详情布局
	private Button add_new_btn; // 添加红包面额按钮
	private EditText red_package_name; // 名称编辑栏
	private EditText red_package_num; // 数量编辑栏
	TextView txt_start_time; // 选择开始时间
	TextView txt_end_time; // 选择结束时间
	private Button btn_save; // 保存填写按钮
	
	RedPacketBatch redPacketAdded; // 要添加的红包
	/**
	 * Set as redPacketAdded's detail list in initView, so any row appended here becomes part of
	 * the batch that gets saved.
	 */
	List<RedPacketAmount> lists; // 红包金额的集合
	
	// 保存数据的handler
	final JsonResponseHandler saveHandler = new JsonResponseHandler(
			new AddRedPacketResultCallback(RedPackageAddActivity.this), true); 
	// 查询的handler
	final JsonResponseHandler queryHandler = new JsonResponseHandler(
			new AddRedPacketCallback(RedPackageAddActivity.this), true); 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.d_view_red_package_add);
		
		// Created before initView, which stores the detail list into it.
		redPacketAdded = new RedPacketBatch();
		
		initHeader();
		initView();
	}
	

	@Override
	public void onClick(View v) { 
		
		switch (v.getId()) {
		case R.id.btn_save: {
			
			if(checkModel()){
				
				// If the parameters fail to encode, the request is never sent, and the catch below
				// closes this dialog straight away.
				showLoadingDialog();
				
				try{
					
					RedPacketApi.addRedPacket(this, redPacketAdded, saveHandler);

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					this.showToast("保存出错 " + e.getMessage());
					this.dismissLoadingDialog();
				}
			}

		}
			break;
		case R.id.add_new_btn: {
			
			addNewPackageDetail();
			
		}
			break;
		}
		
	}
	
	// 添加红包金额与启用金额组合
	private void addNewPackageDetail(){
		
		final RedPacketAmount redPacketAmountItem = new RedPacketAmount(); 
		lists.add(redPacketAmountItem);
		// Index of the item just added, for example 2 for the third row; the watchers receive it
		// so that each row edits its own RedPacketAmount in lists.
		final int position = lists.size() - 1;
		
		View view = RedPackageAddActivity.this.inflater.inflate(
			      R.layout.d_view_red_package_add_item,
			      null);

		final EditText amount = (EditText) view.findViewById(R.id.p_name);		 // 红包金额
		final EditText limitAmount = (EditText) view.findViewById(R.id.p_price); // 启用金额
		
		amount.addTextChangedListener(new AddAmountWatcher(this,position));
		
		limitAmount.addTextChangedListener(new AddLimitAmountWatcher(this,position));
		
		// Rows are added to the layout in the same order as lists, which keeps each row's position
		// and its index in step.
		red_package_detail.addView(view);
	}
	
	// 检查保存配置
	private boolean checkModel(){
		
		if(StringUtils.isEmpty(redPacketAdded.getName())){
			
			showToast("请填写红包名称!"); 
			
			red_package_name.requestFocus();
			
			return false;
		}
		
		// A name of exactly 10 characters passes; 11 or more is rejected.
		if(redPacketAdded.getName().length() > 10){
			
			showToast("红包名称长度小于10个字符!"); 
			
			red_package_name.requestFocus();
			
			return false;
		}
		
		if(redPacketAdded.getRedPacketDetailList() == null || redPacketAdded.getRedPacketDetailList().size() <= 0){
			
			showToast("请添加红包面额!"); 
			
			
			return false;
		}
		
		boolean isAount = false; // 红包金额大于启用金额
		boolean isNull = false; // 有未完善的项目
		
		// The loop stops at the first bad row, so at most one flag is set. A zero amount or a zero
		// limit counts as incomplete. For example, amount 20 with limit 10 sets isAount, while
		// amount 10 with limit 10 passes.
		for (RedPacketAmount redPacketAmount : redPacketAdded.getRedPacketDetailList()) {
			if(redPacketAmount.getLimitAmount() == 0 || redPacketAmount.getAmount() == 0 ){
				isNull = true;
				break;
			}
			if(redPacketAmount.getAmount() > redPacketAmount.getLimitAmount()){
				isAount = true;
				break;
			}
		}
		
		if(isAount){
			showToast("启用金额必须大于红包金额"); 
			
			return false;
		}
		
		if(isNull){
			
			showToast("有未完善的红包面额!"); 
			
			return false;
		}
		
		// Checked only after the amount rows, so the messages follow the order name, amounts,
		// count, then dates.
		if(redPacketAdded.getCount() <= 0 ){
			
			showToast("请填写红包数量!"); 
			
			return false;
		}
		
		if(StringUtils.isEmpty(redPacketAdded.getStartTime()) || StringUtils.isEmpty(redPacketAdded.getEndTime())){
			
			showToast("请选择有效期!"); 
			
			return false;
		}
		
		// Start and end are compared as strings: a start that sorts after the end fails, and an
		// equal pair passes.
		if(redPacketAdded.getStartTime().compareTo(redPacketAdded.getEndTime()) > 0 ){
			
			showToast("有效期的开始时间应该早于结束时间"); 
			
			return false;
		}		
		
		return true;
	}
	

	// 初始化头部
	private void initHeader() {
		btn_header_back = (LinearLayout) findViewById(R.id.btn_header_back);
		view_title = (TextView) findViewById(R.id.view_title);
		left_share = (ImageView) findViewById(R.id.left_share);
		right_cart = (ImageView) findViewById(R.id.right_cart);
		right_edit = (TextView) findViewById(R.id.right_edit);

		right_cart.setVisibility(View.INVISIBLE);
		left_share.setVisibility(View.GONE);
		right_edit.setVisibility(View.GONE);

		view_title.setText("红包设置");

		btn_header_back.setOnClickListener(new RedPackageAddBackClickListener(this));
	}

	// 初始化布局
	private void initView() {
		
		red_package_detail = (LinearLayout)this.findViewById(R.id.red_package_detail);
		add_new_btn = (Button)this.findViewById(R.id.add_new_btn);
		red_package_name = (EditText)this.findViewById(R.id.red_package_name);
		red_package_num = (EditText)this.findViewById(R.id.red_package_num);
		txt_start_time = (TextView)this.findViewById(R.id.txt_start_time);
		txt_end_time = (TextView)this.findViewById(R.id.txt_end_time);
		btn_save = (Button)this.findViewById(R.id.btn_save);
		
		lists = new ArrayList();
		
		add_new_btn.setOnClickListener(this);
		redPacketAdded.setRedPacketDetailList(lists);
		
		// Today's date seeds the start and end date listeners.
		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(
				System.currentTimeMillis()));

		int resYear = Integer.valueOf(date.split("-")[0]);
		// The month is reduced by one to the zero-based form used by Calendar and DatePicker, so a
		// middle field of 03 gives 2.
		int resMonth = Integer.valueOf(date.split("-")[1]) - 1;
		int resDay = Integer.valueOf(date.split("-")[2]);
		
		txt_start_time.setOnClickListener(new StartDateClickListener(this,resYear,resMonth,resDay));
		txt_end_time.setOnClickListener(new EndDateClickListener(this,resYear,resMonth,resDay));
		
		red_package_name.addTextChangedListener(new RedPackageNameWatcher(this));
		
		red_package_num.addTextChangedListener(new NumberWatcher(this));
		
		btn_save.setOnClickListener(this);
	}

	
}
