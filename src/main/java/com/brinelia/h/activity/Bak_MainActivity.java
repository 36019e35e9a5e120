/*
 * Hosts the main screen: a top bar fragment, a web content fragment and four footer tab buttons,
 * where a tab index from 0 to 3 keeps the footer selection, the top bar and the loaded page in
 * step. onCreate finds both fragments, wires the header images, loads tab 0, handles a push intent
 * and then picks a start tab from an optional "url" extra. Tab changes go through setSelectTab and
 * selecTopAndFoot, which onTabClicked, onClick, selectHandler and the back key all call. onResume
 * opens a pending RESULT_MESSAGE or ad link in WebDetailActivity, then syncs the top bar to the
 * selected footer tab.
 */
package com.brinelia.h.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.brinelia.h.Hgj;
import com.brinelia.h.R;
import com.brinelia.h.e;
import com.brinelia.h.fragment.ContentFragment;
import com.brinelia.h.fragment.TopBarFragment;
import com.brinelia.h.utils.j;

public class Bak_MainActivity extends BaseActivity implements android.view.View.OnClickListener{
	TopBarFragment fragmentTopic;
	ContentFragment fragment;
	private ImageView scanTwoDC,myCart;
	Button[] mTabs;
	private ImageView navBack;
	/**
	 * Static, so every instance shares it; onResume opens it in WebDetailActivity once and sets it
	 * back to null, but only while isRedirct is false.
	 */
	public static String RESULT_MESSAGE = null;
	private static final int REQUEST_LOGIN = 112;
	/**
	 * Read from the launch intent; while true, onResume skips RESULT_MESSAGE, and initAdRedirct
	 * opens the ad link and then clears it.
	 */
	private boolean isRedirct = false;
	private String adImageLink = "";
	/**
	 * Counts back presses on the home tab: the first press shows a toast, and the second press
	 * finishes the activity and resets the count to 0.
	 */
	private int backClickTimes = 0;

	
	@Override
    public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_main);
		
		TAG = "MainActivity";
		
		initData();
		
		fragment = (ContentFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_content);
		fragmentTopic = (TopBarFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_content_topic);
		
		myCart = (ImageView) findViewById(R.id.mycart_imageView);
		myCart.setOnClickListener(this);
		
		navBack = (ImageView) findViewById(R.id.goback_imageview);
		navBack.setOnClickListener(this);
		
		scanTwoDC = (ImageView) findViewById(R.id.iv_two_dimension_code);
		scanTwoDC.setOnClickListener(this);
		
		// This runs before mTabs exists, so initFootBarView has to run before the url branch below
		// indexes mTabs.
		fragment.changeContent(0, null);
		getPush();
		initFootBarView();	
		initPush();
		
		//网页切换
		Intent intent = getIntent();
		// initFootBarView has already selected tab 0, so every other tab clears it first. A url
		// extra that matches none of the four pages changes nothing and leaves the home page that
		// was loaded above.
		if (null!=intent&&null!=intent.getExtras()
				&&null!=intent.getExtras().getString("url")) {
			String url = intent.getExtras().getString("url");
			if(url.equals(e.a)){
				fragment.changeContent(0, null);
				mTabs[0].setSelected(true);
			}else if (url.equals(e.b)) {
				fragment.changeContent(1, null);
				mTabs[0].setSelected(false);
				mTabs[1].setSelected(true);
			}else if (url.equals(e.e)) {
				fragment.changeContent(2, null);
				mTabs[0].setSelected(false);
				mTabs[2].setSelected(true);
			}else if (url.equals(e.f)) {
				fragment.changeContent(3, null);
				mTabs[0].setSelected(false);
				mTabs[3].setSelected(true);
			}
		}else{
			fragment.changeContent(0, null);
		}
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		// Sets the top bar back to index 0 on every start; onResume then syncs it to whichever
		// footer tab is selected.
		fragmentTopic.changeContent(0);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Without setIntent, getPush would go on reading the intent that first launched the
		// activity rather than the new one.
		setIntent(intent);
		getPush();
	}
	
	private void getPush() {
		// Only intents flagged isPushAction are handled, and a url for which j.a returns false is
		// opened in WebDetailActivity.
		if(null != getIntent() && getIntent().getBooleanExtra("isPushAction", false)) {
			String url = getIntent().getStringExtra("url");
			String message = getIntent().getStringExtra("message");

			if (!j.a(url)) {
				Intent intent = new Intent(Bak_MainActivity.this, WebDetailActivity.class);
				intent.putExtra("url", url);
				startActivity(intent);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void initData(){
		isRedirct = getIntent().getBooleanExtra("isRedirct", false); 
		adImageLink = Hgj.a().a("adImageLink");
	}

	private void initAdRedirct(){
		if(this.isRedirct&&!j.a(adImageLink)){
			// The flag is cleared before starting the activity because onResume calls this method
			// every time, so the ad opens only once.
			isRedirct =false;
			Intent intent = new Intent(Bak_MainActivity.this, WebDetailActivity.class);
			intent.putExtra("url", adImageLink);
			startActivity(intent);
		}
	}
	private void initFootBarView(){
		// The array order (home, category, cart, account) is the index order that setSelectTab and
		// ContentFragment.changeContent use.
		mTabs = new Button[4];
		mTabs[0] = (Button) findViewById(R.id.btn_home);
		mTabs[1] = (Button) findViewById(R.id.btn_category);
		mTabs[2] = (Button) findViewById(R.id.btn_cart);
		mTabs[3] = (Button) findViewById(R.id.btn_account);
        
        mTabs[0].setSelected(true);
	}
	
	private void initPush() {
	}
	
	public void onTabClicked(View view) {
		switch (view.getId()) {
		case R.id.btn_home:
			setSelectTab(0, true, e.a);//首页
			break;
		case R.id.btn_category:
			setSelectTab(1, true, e.b);//分类
			break;
		case R.id.btn_cart:
			setSelectTab(2, true, e.e);//购物车
			break;
		case R.id.btn_account:
			setSelectTab(3, true, e.f);//账户
			break;
		}
	}
	
	/**
	 * 跳转到指定tab
	 * @param i
	 */
	public void setSelectTab(int i,boolean isRefresh,String url){
		// Each index from 0 to 3 updates the bars and, when isRefresh is true, loads url in that
		// tab; with isRefresh false only the bars change, and any other index does nothing.
		switch (i) {
		case 0:
			selecTopAndFoot(0);
			if (isRefresh) {
				fragment.changeContent(0, url);
			}
			break;
		case 1:
			selecTopAndFoot(1);
			if (isRefresh) {
				fragment.changeContent(1, url);
			}
			break;
		case 2:
			selecTopAndFoot(2);
			if (isRefresh) {
				fragment.changeContent(2, url);
			}
			break;
		case 3:
			selecTopAndFoot(3);
			if (isRefresh) {
				fragment.changeContent(3, url);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 显示主页的头视图
	 */
	final void selecTopAndFoot(int index) {
		// All buttons are cleared only when the target is not already selected, which keeps
		// exactly one selected; the top bar is updated in either case.
		if (!mTabs[index].isSelected()) {
			for (Button b : mTabs)
				b.setSelected(false);
			mTabs[index].setSelected(true);
		}
		fragmentTopic.changeContent(index);
	}
	
	/**
	 * Message what 0 syncs the bars to arg1 without loading anything, what 1 goes back to the home
	 * tab and reloads it, and any other value is ignored.
	 */
	public Handler selectHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				selecTopAndFoot(msg.arg1);
				break;
			case 1:
				setSelectTab(0, true, e.a);
				break;
			}
		};
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mycart_imageView:
			// The cart image selects index 3 but loads e.i instead of that tab's usual e.f.
			setSelectTab(3,true,e.i);
			break;
		case R.id.goback_imageview:
			setSelectTab(0,true,e.a);
			break;
		case R.id.iv_two_dimension_code:
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(null!=RESULT_MESSAGE&&!isRedirct){
			Intent intent = new Intent(Bak_MainActivity.this, WebDetailActivity.class);
			intent.putExtra("url", RESULT_MESSAGE);
			startActivitys(intent);
			RESULT_MESSAGE = null;
		}
		
		initAdRedirct();
		
		// Re-applies the selected footer tab to the top bar, undoing the index 0 that onStart set
		// whenever another tab is active.
		for (int i = 0; i < mTabs.length; i++) {
			if(mTabs[i].isSelected()){
				selecTopAndFoot(i);
			}
		}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// On a tab other than home, back returns to home and reloads it. Held-key repeats and
			// any other key go to super.onKeyDown.
			if(mTabs[0].isSelected()){
				if(backClickTimes ==0){
					backClickTimes++;
					showToastDefult("再按一次退出慧顾家");
				}else{
					backClickTimes = 0;
					finishs();
				}
			}else{
				setSelectTab(0, true, e.a);
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
