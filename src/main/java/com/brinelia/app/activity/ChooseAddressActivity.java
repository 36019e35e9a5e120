/*
 * Lists every saved address of the user that has map coordinates and lets the user create a new
 * one. onCreate finds the views, binds the adapter to a list this class owns and requests the
 * addresses. handleSuccess refills that list and switches between the list and the empty layout.
 * After AddressDetailActivity reports a saved address, the whole list is fetched again.
 */
package com.brinelia.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.R;
import com.brinelia.app.adapter.AddressAdapter;
import com.brinelia.app.bean.AddressInfo;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.app.api.address.UserAddressApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ChooseAddressActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout btn_header_back;
	private TextView view_title;
	private ImageView left_share;
	private ImageView right_cart;
	private TextView right_edit;
	private LinearLayout headerView;
	private ListView address_list;
	private LinearLayout add_address_layout;
	private LinearLayout no_address_layout;
	/**
	 * Held by the adapter; refilled in place so that notifyDataSetChanged picks up the change.
	 */
	List<AddressInfo> consigneeAddressList = new ArrayList<AddressInfo>();
	AddressAdapter addressListAdapter;
	private Dialog dialog;
	private final ResponseHandler getAddressHandler = new ChooseAddressResponseHandler(
			this);
	private TextView bottom_line;
	public static final int REQUES_CREATE_ADDRESS = 400;

	public ChooseAddressActivity() {
		// Keeps a reference to Nuwa's Hack class
		Class<Hack> hackClass = Hack.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_address);
		TAG = "ChooseAddressActivity";

		init();
		initHeader();
		initList();
		initView();
		initListener();

		// Unlike the cart screen's request, this one is not limited to a shop.
		UserAddressApi.getUserAddresses(getAddressHandler);
		showLoadingDialog();
	}

	final void handleSuccess(String response, Header[] headers) {
		String temp = JSONObject.parseObject(response).getString("data");
		List<AddressInfo> tempList = JSONObject.parseArray(
				temp, AddressInfo.class);

		// Clears the list by removing its own elements before the new results are added.
		consigneeAddressList.removeAll(consigneeAddressList);
		for (AddressInfo addressInfo : tempList) {
			// Keeps only addresses whose latitude and longitude are both non-zero, e.g. three
			// returned addresses with one lacking coordinates leave two rows; if none qualify, the
			// empty layout shows.
			if(addressInfo.getLatitude()!=0&&addressInfo.getLongitude()!=0){
				consigneeAddressList.add(addressInfo);
			}
		}

		if (consigneeAddressList.size() <= 0) {
			address_list.setVisibility(View.GONE);
			no_address_layout.setVisibility(View.VISIBLE);
		} else {
			address_list.setVisibility(View.VISIBLE);
			no_address_layout.setVisibility(View.GONE);
		}
		addressListAdapter.notifyDataSetChanged();
	}

	private void init() {
		btn_header_back = (LinearLayout) findViewById(R.id.btn_header_back);
		view_title = (TextView) findViewById(R.id.view_title);
		left_share = (ImageView) findViewById(R.id.left_share);
		right_cart = (ImageView) findViewById(R.id.right_cart);
		right_edit = (TextView) findViewById(R.id.right_edit);
		headerView = (LinearLayout) findViewById(R.id.headerView);
		address_list = (ListView) findViewById(R.id.address_list);
		add_address_layout = (LinearLayout) findViewById(R.id.add_address_layout);
		no_address_layout = (LinearLayout) findViewById(R.id.no_address_layout);
		bottom_line = (TextView) findViewById(R.id.bottom_line);
	}

	private void initHeader() {

		right_cart.setVisibility(View.GONE);
		left_share.setVisibility(View.GONE);
		btn_header_back
				.setOnClickListener(new ChooseAddressBackListener(this));
		view_title.setText("选择地址");
	}

	private void initList() {
		addressListAdapter = new AddressAdapter(this.getApplication(),
				consigneeAddressList);
		address_list.setAdapter(addressListAdapter);
	}

	private void initView() {

	}

	private void initListener() {
		add_address_layout.setOnClickListener(this);
		address_list.setOnItemClickListener(new ChooseAddressItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {

		case R.id.add_address_layout:
			intent = new Intent(this, AddressDetailActivity.class);
			intent.putExtra("isUpdate", false);
			// A blank AddressInfo with isUpdate=false opens the detail screen for a new address,
			// without the cartShopId extra the cart screen sends.
			intent.putExtra("consigneeAddress", new AddressInfo());
			startActivityForResults(intent, REQUES_CREATE_ADDRESS);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful save triggers a reload; a cancelled detail screen leaves the list as
		// it was.
		if (requestCode == REQUES_CREATE_ADDRESS
				&& resultCode == RESULT_OK) {
			UserAddressApi.getUserAddresses(getAddressHandler);
			showLoadingDialog();
		} 
	}

}
