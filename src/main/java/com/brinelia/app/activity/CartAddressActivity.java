/*
 * Lists the user's delivery addresses for one cart shop and lets the user add one, returning a
 * checkout URL when a usable new address is saved. onCreate reads cartShopId and cartParams from
 * the intent before any view setup, then requests the addresses for that shop. handleSuccess fills
 * the list that the adapter displays. Adding an address opens AddressDetailActivity for a result,
 * and onActivityResult then either finishes with the checkout URL or reloads the list.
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
import com.brinelia.app.AddressManager;
import com.brinelia.app.R;
import com.brinelia.app.adapter.AddressAdapter;
import com.brinelia.app.bean.AddressInfo;
import com.brinelia.app.bean.StoreAddressInfo;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.app.api.address.UserAddressApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class CartAddressActivity extends BaseActivity implements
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
	 * The same list object the adapter holds; it is refilled in place, never replaced, so
	 * notifyDataSetChanged shows the new rows.
	 */
	List<StoreAddressInfo> consigneeAddressList = new ArrayList<StoreAddressInfo>();
	/**
	 * Stays 0 when the intent has no cartShopId extra; onActivityResult then always reloads
	 * instead of returning a checkout URL.
	 */
	int cartShopId=0;
	/**
	 * Appended as it is, after addressId, at the end of the checkout URL.
	 */
	String cartParams="";
	AddressAdapter addressListAdapter;
	Dialog dialog;
	private final ResponseHandler getAddressHandler = new CartAddressResponseHandler(
			this);
	public static final int REQUEST_SAVE_ADDRESS = 308;

	public CartAddressActivity() {
		// Keeps a reference to Nuwa's Hack class
		Class<Hack> hackClass = Hack.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_address);
		TAG = "ConsigneeAddressActivity";

		// initData must run first because getAddress at the end of onCreate uses cartShopId.
		initData();
		init();
		initHeader();
		initList();
		initListener();

		getAddress();
	}

	/**
	 * Called on create and after every save that does not return a checkout URL, so the list is
	 * reloaded from the server each time.
	 */
	private void getAddress() {
		UserAddressApi.getUserAddressesByShop(cartShopId,getAddressHandler);
		showLoadingDialog();
	}

	final void handleSuccess(String response, Header[] headers) {
		// The data field is parsed as a JSON array of StoreAddressInfo.
		String temp = JSONObject.parseObject(response).getString("data");
		List<StoreAddressInfo> tempList = JSONObject.parseArray(
				temp, StoreAddressInfo.class);

		// Removing the list from itself clears it, so no rows from an earlier load remain.
		consigneeAddressList.removeAll(consigneeAddressList);
		consigneeAddressList.addAll(tempList);

		// An empty result swaps the list for the no-address layout.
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
	}

	
	private void initData(){
		cartShopId=this.getIntent().getIntExtra("cartShopId", 0);
		cartParams=this.getIntent().getStringExtra("cartParams");
	}
	
	private void initHeader() {

		right_cart.setVisibility(View.GONE);
		left_share.setVisibility(View.GONE);
		btn_header_back
				.setOnClickListener(new CartAddressBackListener(this));
		view_title.setText("选择收货地址");
	}

	private void initList() {
		addressListAdapter = new AddressAdapter(this.getApplication(),
				consigneeAddressList);
		address_list.setAdapter(addressListAdapter);
	}

	private void initListener() {
		add_address_layout.setOnClickListener(this);
		address_list.setOnItemClickListener(new CartAddressItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.add_address_layout:
			intent = new Intent(this, AddressDetailActivity.class);
			intent.putExtra("isUpdate", false);
			// A blank AddressInfo with isUpdate=false opens the detail screen for a new address,
			// and cartShopId is passed along.
			intent.putExtra("consigneeAddress", new AddressInfo());
			intent.putExtra("cartShopId", cartShopId);
			startActivityForResults(intent, REQUEST_SAVE_ADDRESS);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SAVE_ADDRESS
				&& resultCode == RESULT_OK) {
			// Checkout needs a returned intent and a non-zero shop id; in any other case the list
			// is just refreshed.
			if(data!=null&&cartShopId!=0){
				
				long addressId=data.getLongExtra("addressId", 0);
				boolean canBeUsedByConveniventStore=data.getBooleanExtra("canBeUsedByConveniventStore", false);
				// Example: shop 12, address 34 and cartParams a=1 give
				// CART_CHECKOUT?cartShopId=12&addressId=34&a=1 as the url extra for the caller.
				if(canBeUsedByConveniventStore&&addressId!=0){
					Intent intent=new Intent();
					intent.putExtra("url", AddressManager.resolveUrl("CART_CHECKOUT")+"?cartShopId="+cartShopId+"&addressId="+addressId+"&"+cartParams);
					setResult(RESULT_OK, intent);
					finishs();
				}else{
					getAddress();
				}
				
			}else{
				getAddress();
			}
			
		} 
	}

}
