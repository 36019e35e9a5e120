/*
 * Searches goods by keyword in one of two modes, chosen by the "isAddSearch" extra. When true it
 * searches the shop's own items with listItemsV3 and the stored shop id, shown through
 * ProductAdapter3. When false it searches the item library with getAllItemLibV2, shown through
 * GoodsAdapter. searchGoods resets pageNo and dispatches, and results come back to resultHandler
 * as SUCCEED or ERROR. resultHandler replaces the list on page 0 and appends on later pages, then
 * sets the footer and empty views from the page counts. onNewIntent marks a library item as added
 * when an intent carries it.
 */
package com.brinelia.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.adapter.GoodsAdapter;
import com.brinelia.app.adapter.ProductAdapter3;
import com.brinelia.h.f.item.ItemLib;
import com.brinelia.h.f.item.ItemLibPage;
import com.brinelia.h.f.item.ItemListResult;
import com.brinelia.h.f.item.PromotionItem;
import com.brinelia.app.api.address.ItemApi;
import com.brinelia.utils.HandlerConst;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;

import java.util.List;

public class GoodsSearchActivity extends BaseActivity {
	
	private LinearLayout headerView;
	private LinearLayout btn_header_back;
	private TextView view_title;
	private TextView right_edit;
	private ImageView right_cart;
	private ImageView left_share;

	private RelativeLayout layout_search_edt;
	EditText address_search_header_edt;
	private Button btn_search_address;
	Button btn_search_clean;
	FrameLayout hold_view;
	
	LinearLayout result_layout;
	ListView result_list;
	/**
	 * 搜索不到显示布局
	 */
	LinearLayout no_result_layout;
	
	String searchText;
	
	/**
	 * Selects the mode for every search and every branch of resultHandler.
	 */
	boolean isAddSearch;
	
	/**
	 * Latest page of a shop-item search; resultHandler reads its item list and page counts.
	 */
	ItemListResult goodsManagerModels;
	/**
	 * Accumulated library results shown by goodsModelListAdapter; onNewIntent flags entries in it.
	 */
	List<ItemLib> goodsAddModels;
	
	ProductAdapter3 goodsListAdapter;
	GoodsAdapter goodsModelListAdapter;
	
	/**
	 * Sent with each request; searchGoods resets it to 0 before a new keyword.
	 */
	int pageNo = 0;
	String pageSize = "10";
	String order = "asc";
	String shopId;
	
	/**
	 * Accumulated shop-item results shown by goodsListAdapter.
	 */
	List<PromotionItem> goodsManagers;
	/**
	 * Latest page of a library search, read the same way as goodsManagerModels.
	 */
	ItemLibPage goodsAllModel;
	
	LinearLayout foot_content;
	View view_goods_footer;
	TextView view_footer_text;
	LinearLayout foot_loading;
	int lastVisibleIndex;
	
	/*
	 * Handle
	 */
	public Handler mHandler = new GoodsSearchHandler(this);

	// Search results of another version (SUCCEED/ERROR); the adapter's 300/301/302 messages are
	// handled by GoodsSearchHandler above.
	Handler resultHandler = new Handler(){
		
		// The loading dialog is dismissed for both success and error.
		@Override
		public void handleMessage(final Message msg){
			dismissLoadingDialog();
			switch(msg.what){
			// Page 0 clears the accumulated list and sets the adapter again, so a new keyword
			// starts a fresh list; later pages append and notify.
			case HandlerConst.SUCCEED:
				if(isAddSearch){
					if(pageNo==0){
						goodsManagers.clear();
						goodsManagers.addAll(goodsManagerModels.getItemList());
						goodsListAdapter.setData(goodsManagers);
						result_list.setAdapter(goodsListAdapter);
					}else{
						goodsManagers.addAll(goodsManagerModels.getItemList());
						goodsListAdapter.setData(goodsManagers);
						goodsListAdapter.notifyDataSetChanged();
					}
					if(goodsManagers == null || goodsManagers.size() < 1){
						no_result_layout.setVisibility(View.VISIBLE);
					}else{
						no_result_layout.setVisibility(View.GONE);
					}
				}else{
					if(pageNo==0){
						goodsAddModels.clear();
						goodsAddModels.addAll(goodsAllModel.getItemLibs());
						goodsModelListAdapter.setData(goodsAddModels);
						result_list.setAdapter(goodsModelListAdapter);
					}else{
						goodsAddModels.addAll(goodsAllModel.getItemLibs());
						goodsModelListAdapter.setData(goodsAddModels);
						goodsModelListAdapter.notifyDataSetChanged();
					}
					if(goodsAddModels == null || goodsAddModels.size() < 1){
						no_result_layout.setVisibility(View.VISIBLE);
					}else{
						no_result_layout.setVisibility(View.GONE);
					}
				}
				
				// A total page count of 1 hides the footer. Otherwise the footer shows, and its
				// spinner hides while the current page is 0. String.valueOf lets the same check
				// work whatever numeric or string type the page fields have.
				if((isAddSearch && "1".equals(String.valueOf(goodsManagerModels.getParam().getTotalPage()))) || (!isAddSearch && "1".equals(String.valueOf(goodsAllModel.getTotalPage())))){
					foot_content.setVisibility(View.GONE);
				}else{
					foot_content.setVisibility(View.VISIBLE);
					if(isAddSearch){
						foot_loading.setVisibility("0".equals(String.valueOf(goodsManagerModels.getParam().getCurrentPage()))?View.GONE:View.VISIBLE);
					}else{
						foot_loading.setVisibility("0".equals(String.valueOf(goodsAllModel.getCurrentPage()))?View.GONE:View.VISIBLE);
					}
				}
				break;
			case HandlerConst.ERROR:
				// For ERROR, msg.obj is the message text, both logged and shown as a toast.
				LogUtils.debug("search commodity", (String)msg.obj);
				showToast((String) msg.obj);
				break;
			}
		}
	};
	
	
	/**
	 * Both request methods send the current pageNo, so callers set it first; searchGoods sets it
	 * to 0.
	 */
	public void getAddGoodsList(String value){
		showLoadingDialog();
		ItemApi.getAllItemLibV2("0", "0", pageNo+"", pageSize, order, value, new SearchAllResultHandler(this));
	}
	public void getManagerGoodsList(String value){
		showLoadingDialog();
		ItemApi.listItemsV3(shopId,"0", "0", pageNo+"", pageSize, order, value, new SearchManagerResultHandler(this));
	}
	
	private void init(){
		btn_header_back = (LinearLayout) findViewById(R.id.btn_header_back);
		view_title = (TextView) findViewById(R.id.view_title);
		left_share = (ImageView) findViewById(R.id.left_share);
		right_cart = (ImageView) findViewById(R.id.right_cart);
		right_edit = (TextView) findViewById(R.id.right_edit);
		
		headerView = (LinearLayout) findViewById(R.id.header);
		
		layout_search_edt = (RelativeLayout) findViewById(R.id.layout_search_edt);
		address_search_header_edt = (EditText) findViewById(R.id.address_search_header_edt);
		address_search_header_edt.setHint("输入您要搜索的商品名");
		btn_search_address = (Button) findViewById(R.id.btn_search_address);
		btn_search_clean = (Button) findViewById(R.id.btn_search_clean);
		hold_view = (FrameLayout) findViewById(R.id.hold_view);
		
		result_layout = (LinearLayout) findViewById(R.id.result_layout);
		result_list = (ListView) findViewById(R.id.result_list);
		no_result_layout = (LinearLayout) findViewById(R.id.no_result_layout);
	}
	
	private void initData(){
		Intent intent = getIntent();
		isAddSearch = intent.getBooleanExtra("isAddSearch", false);
		// The shop id comes from the "goods_shop_id" preference that GoodsManagerActivity stores.
		shopId = Hgj.getInstance().getPreference("goods_shop_id");
	}
	
	private void initHeader(){
		right_cart.setVisibility(View.GONE);
		left_share.setVisibility(View.GONE);
		
		btn_header_back.setOnClickListener(new SearchBackClickListener(this));
		view_title.setText("手动上传商品");
		
		showTopSearch();
	}
	
	private void initListener(){
		address_search_header_edt.addTextChangedListener(new SearchTextWatcher(this));
		address_search_header_edt.setOnEditorActionListener(new SearchEditorActionListener(this));
		btn_search_clean.setOnClickListener(new ClearSearchClickListener(this));
		btn_search_address.setOnClickListener(new SearchClickListener(this));
		result_list.setOnScrollListener(new SearchScrollListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_search);
		
		initData();
		init();
		initHeader();
		initListener();
	}
	
	/**
	 * An empty keyword only shows a toast; otherwise it searches and closes the soft keyboard.
	 */
	final void btnSearchGoods(){
		if(StringUtils.isEmpty(searchText)){
			showToast("请输入搜索关键词");
		}else{
			searchGoods();
			//隐藏软键盘
			((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	
	/**
	 * True isAddSearch searches the shop's items and false searches the library; both restart from
	 * page 0.
	 */
	final void searchGoods(){
		pageNo=0;
		if(isAddSearch){
			getManagerGoodsList(searchText);
		}else{
			getAddGoodsList(searchText);
		}
		
	}
	
	/**
	 * 显示顶部搜索栏
	 */
	private void showTopSearch() {
		// Focuses the search field, then hides the keyboard with HIDE_IMPLICIT_ONLY, so it stays
		// closed until the user taps the field.
		layout_search_edt.setVisibility(View.VISIBLE);
		hold_view.setVisibility(View.VISIBLE);
		address_search_header_edt.requestFocus();
	
		right_edit.setVisibility(View.GONE);
		//隐藏软键盘
		((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
				.getWindowToken(),
				InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
	//切换软键盘
	private void toggleImm(){
		((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).
		toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(intent.getSerializableExtra("goodsItem")!=null){
			boolean isChanged = intent.getBooleanExtra("isUpdate",false);
			if(intent.getSerializableExtra("goodsItem")!=null){
                if(goodsAddModels != null){
                    ItemLib item = (ItemLib) intent.getSerializableExtra("goodsItem");
                    for(int i=0;i<goodsAddModels.size();i++){
                        if(goodsAddModels.get(i).getItemLibId()==item.getItemLibId()){
                            goodsAddModels.get(i).setAddForUser(true);
                            isChanged = true;
                            break;
                        }
                    }
                }
            }
            if(isChanged){
                goodsModelListAdapter.notifyDataSetChanged();
            }
		} 
	 }
}
