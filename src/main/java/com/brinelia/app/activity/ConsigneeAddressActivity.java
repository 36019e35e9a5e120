/*
 * Shows the user's saved consignee addresses in a list and lets the user add, edit or delete them.
 * getAddress asks UserAddressApi for the list through mHandler and shows a loading dialog;
 * handleSuccess parses the returned JSON and refills the list that backs the adapter. Tapping a
 * row or the add layout opens AddressDetailActivity for REQUEST_SAVE_ADDRESS, and an OK result
 * triggers a reload. A long press builds a confirm dialog whose positive button sends a delete
 * through deleteAddressHandler, and handleDeleteSuccess reloads the list.
 */
package com.brinelia.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.R;
import com.brinelia.app.adapter.AddressAdapter;
import com.brinelia.app.bean.AddressInfo;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.app.api.address.UserAddressApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 管理收货地址
 */
public class ConsigneeAddressActivity extends BaseActivity implements OnClickListener{

	/**
	 * Request code shared by the add and edit launches; onActivityResult reloads only when this
	 * code comes back with RESULT_OK, so a cancelled edit leaves the list unchanged.
	 */
	public static final int REQUEST_SAVE_ADDRESS = 308;
	private LinearLayout btn_header_back;
	private TextView view_title, right_edit;
	private ImageView left_share,right_cart;
	private ListView address_list;
	private LinearLayout headerView,add_address_layout;

	AddressAdapter addressListAdapter;
	/**
	 * Rows of the adapter; only handleSuccess fills it, and the click handlers read it by
	 * position, so a position always refers to the row on screen.
	 */
	List<AddressInfo> consigneeAddressList = new ArrayList<>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQUEST_SAVE_ADDRESS && resultCode == RESULT_OK){
			getAddress();
		}

	}

	/**
	 * Holds the delete dialog built by the latest long press; the two button listeners close
	 * whatever this field holds when they run.
	 */
	Dialog dialog;
	/**
	 * Sends the request first and then shows the loading dialog; it runs on create, after a save
	 * returns OK and after a delete succeeds.
	 */
	private void getAddress(){
		UserAddressApi.getUserAddresses(mHandler);
		showLoadingDialog();
	}
	private final ResponseHandler mHandler = new ConsigneeAddressListResponseHandler(this);

	final void handleSuccess(String content, Header[] headers) {
		JSONObject jsonObject = JSONObject.parseObject(content);
		// The body is parsed as a JSON object, and its "data" string is mapped to a list of
		// AddressInfo.
		List<AddressInfo> showAddressList = JSONObject.parseArray(jsonObject.getString("data"), AddressInfo.class);
		// removeAll on the list itself empties it; the same object was handed to AddressAdapter in
		// initList, so it is refilled in place rather than reassigned before the adapter is
		// notified.
		consigneeAddressList.removeAll(consigneeAddressList);
		consigneeAddressList.addAll(showAddressList);
		addressListAdapter.notifyDataSetChanged();
	}

	final void handleDeleteSuccess(String content, Header[] headers) {
		// A delete is shown by fetching the whole list again rather than by removing the row
		// locally.
		getAddress();
	}

	final ResponseHandler deleteAddressHandler = new ConsigneeAddressDeleteResponseHandler(this);



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consignee_address);
		TAG = "ConsigneeAddressActivity";
		init();
		initHeader();
		initList();
		initListener();
		// Runs last so that the views are found and the adapter is attached before any result
		// reaches handleSuccess.
		getAddress();

	}

	private void init() {
		btn_header_back = (LinearLayout) this.findViewById(R.id.btn_header_back);
		view_title = (TextView) this.findViewById(R.id.view_title);
		left_share = (ImageView) this.findViewById(R.id.left_share);
		right_cart = (ImageView) this.findViewById(R.id.right_cart);
		right_edit = (TextView) this.findViewById(R.id.right_edit);
		headerView = (LinearLayout) this.findViewById(R.id.headerView);
		address_list = (ListView) this.findViewById(R.id.address_list);
		add_address_layout = (LinearLayout) this.findViewById(R.id.add_address_layout);
	}
	private void initHeader() {
		right_cart.setVisibility(View.GONE);
		left_share.setVisibility(View.GONE);
		btn_header_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					finish();
			}
		});
		view_title.setText("管理收货地址");
	}
	private void initList() {
		addressListAdapter = new AddressAdapter(getApplication(), consigneeAddressList);
		address_list.setAdapter(addressListAdapter);

	}
	private void initListener() {
		add_address_layout.setOnClickListener(this);
		address_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
					Intent intent = new Intent(ConsigneeAddressActivity.this, AddressDetailActivity.class);
				intent.putExtra("isUpdate",false);
					// The tapped AddressInfo goes to the detail screen as "consigneeAddress", with
					// the same request code as the add flow.
					intent.putExtra("consigneeAddress",consigneeAddressList.get(position));
					startActivityForResults(intent,REQUEST_SAVE_ADDRESS);

			}
		});
		address_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				AddressInfo addressInfo = consigneeAddressList.get(position);
				dialog = new Dialog(ConsigneeAddressActivity.this, R.style.dialog_custom);
				LayoutInflater inflater = LayoutInflater.from(ConsigneeAddressActivity.this);
				View v = inflater.inflate(R.layout.custom_dialog, null);
				((TextView)v.findViewById(R.id.dialog_title)).setText("确认要删除该地址？");
				((TextView)v.findViewById(R.id.dialog_message)).setText("该收货地址:"+addressInfo.getProvince()+addressInfo.getCity()+addressInfo.getArea()+addressInfo.getAddress());
				((RelativeLayout) v.findViewById(R.id.operation_layout)) .setVisibility(View.VISIBLE);
				((Button)v.findViewById(R.id.negativeButton)).setText("取消");
				((Button)v.findViewById(R.id.positiveButton)).setText("确定");
				Button negativeButton = (Button) v.findViewById(R.id.negativeButton);
				negativeButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						closeDialog(dialog);
					}
				});
				Button positiveButton = (Button) v.findViewById(R.id.positiveButton);
				positiveButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position was captured at the long press; the logistics id is read
						// when confirm is tapped, and the dialog closes without waiting for the
						// response.
						UserAddressApi.deleteUserAddress(consigneeAddressList.get(position).getLogisticsId(),deleteAddressHandler);
						closeDialog(dialog);
					}
				});
				// Touching outside does not close the dialog; the cancel and confirm buttons close
				// it.
				dialog.setCanceledOnTouchOutside(false);
				dialog.setContentView(v);
				Window win = dialog.getWindow();
				win.setBackgroundDrawableResource(android.R.color.transparent);
				WindowManager.LayoutParams params = win.getAttributes();
				params.gravity = Gravity.CENTER;
				// The dialog is 60 percent as wide as getWidth(): 1080 gives 648.
				params.width = (int) (getWidth() * 0.6);
				win.setAttributes(params);
				showDialog(dialog);
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.add_address_layout:
				Intent intent = new Intent(this, AddressDetailActivity.class);
				intent.putExtra("isUpdate",false);
				// A blank AddressInfo takes the place of a list entry, so the detail screen starts
				// empty; the result is handled like an edit.
				intent.putExtra("consigneeAddress",new AddressInfo());
				startActivityForResults(intent,REQUEST_SAVE_ADDRESS);
				break;
		}
	}
}
