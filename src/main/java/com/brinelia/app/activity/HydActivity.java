/*
 * Hosts a tab screen whose content is a DemoTabFragment placed in hyd_container and built from
 * four URLs resolved when the activity is created. onCreate reads the shop id extra, binds the
 * header views, hides the bottom bar, builds the URL list and stores it as
 * BaseUrlFilter.interceptUrls. It then hands the first URL, tagged with fromHydTab=1, and the
 * whole list to the fragment. Afterwards the activity only reacts by posting TitleBox events on
 * the default EventBus: an empty one after any activity result, and one carrying the URL when a
 * new intent brings a non-empty "url" extra.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinelia.app.AddressManager;
import com.brinelia.app.R;
import com.brinelia.app.fragment.DemoTabFragment;
import com.brinelia.app.model.TitleBox;
import com.brinelia.app.weight.CustomWebView;
import com.brinelia.h.filter.BaseUrlFilter;
import com.brinelia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HydActivity extends BaseActivity {
	List<String> titles=new ArrayList<String>();


	// 标题栏
	private LinearLayout headerView;
	// 标题栏布局
	private RelativeLayout demo_layout;
	private LinearLayout btn_header_back;
	private TextView view_title;
	private ImageView left_share;
	private ImageView right_cart;
	private TextView right_edit;
	// 底部标签栏
	private LinearLayout main_bottom;
	private TextView bottom_line;
	private Button[] mTabs;
	private TextView[] mSubs;
	private long shopId;

	// webview
	private static CustomWebView myWebView;
	private boolean cartNeedRefresh = false;
	private int selectIndex = 0;

	private ArrayList<String> listUrl;

	public static final int SET_SELECT_DRAWABLE = 0xf0;

	private void init() {
		main_bottom = (LinearLayout) findViewById(R.id.l_bottom_bar);
		btn_header_back = (LinearLayout) findViewById(R.id.btn_header_back);
		view_title = (TextView) findViewById(R.id.view_header_title);
		left_share = (ImageView) findViewById(R.id.btn_header_share);
		right_cart = (ImageView) findViewById(R.id.btn_header_cart);
		right_edit = (TextView) findViewById(R.id.view_header_edit);
		headerView = (LinearLayout) findViewById(R.id.header);
		demo_layout = (RelativeLayout) findViewById(R.id.demo_layout);
		bottom_line = (TextView) findViewById(R.id.bottom_line);


		// The bottom tab bar and its divider stay hidden on this screen. init must run after
		// setContentView, or every findViewById above returns null.
		main_bottom.setVisibility(View.GONE);
		bottom_line.setVisibility(View.GONE);
	}

	private void initData() {

		Intent intent = getIntent();
		// Falls back to 0 when the launching intent has no cartShopId extra.
		shopId = intent.getLongExtra("cartShopId", 0);
	}

	private void initListUrl(){

		// List order matters: index 0 is the page loaded first in onCreate, and the same ordered
		// list goes to both the URL filter and the fragment.
		listUrl = new ArrayList<String>();
		listUrl.add(AddressManager.resolveUrl("HYDINDEXHTML"));
		listUrl.add(AddressManager.resolveUrl("HYDCATHTML"));
		listUrl.add(AddressManager.resolveUrl("HYDCARTHTML"));
		listUrl.add(AddressManager.resolveUrl("HYDUSERMANAGERTRADE"));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A TitleBox with no URL is posted for every result, whatever the request or result code.
		org.greenrobot.eventbus.EventBus.getDefault().post(new TitleBox());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hyd);
		TAG = getClass().getSimpleName();

		// initListUrl has to run before the filter assignment and the bundle below, because
		// listUrl is null until it does.
		initData();
		init();
		initListUrl();

		//设置过滤器
		BaseUrlFilter.interceptUrls = listUrl;

		Bundle bundle = new Bundle();
		// For example, if index 0 resolves to ".../index.html", the fragment receives
		// ".../index.html?fromHydTab=1", while urlList keeps the untagged addresses.
		bundle.putString("url", listUrl.get(0)+"?fromHydTab=1"); //web地址
		bundle.putStringArrayList("urlList", listUrl);
		loadRootFragment(R.id.hyd_container, DemoTabFragment.newInstance(bundle));



	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		if(intent!=null){

			// Only a non-empty url extra is forwarded; an intent without one changes nothing here.
			if(!StringUtils.isEmpty(intent.getStringExtra("url"))){
				String url = intent.getStringExtra("url");
				org.greenrobot.eventbus.EventBus.getDefault().post(new TitleBox(url));
			}
		}

	}
}
