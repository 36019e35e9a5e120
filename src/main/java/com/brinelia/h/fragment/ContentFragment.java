/*
 * Shows one WebView inside a pull-to-refresh frame with a no-network panel, and decides where each
 * link the page follows should go. changeContent sets up the view again and loads either a given
 * url or one of four tab pages, always sending the shared httpHeader. handleUrl sorts links by the
 * part before "?": some open LoginActivity, InvitationActivity or WebDetailActivity, and the rest
 * load in place, with tab pages also notifying the host activity's selectHandler. When a page
 * finishes, handleBack posts which tab page is showing, and onActivityResult reports login and
 * detail results through the same handler.
 */
package com.brinelia.h.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brinelia.h.Hgj;
import com.brinelia.h.R;
import com.brinelia.h.activity.BaseActivity;
import com.brinelia.h.activity.InvitationActivity;
import com.brinelia.h.activity.LoginActivity;
import com.brinelia.h.activity.MainActivity;
import com.brinelia.h.activity.WebDetailActivity;
import com.brinelia.h.d_2;
import com.brinelia.h.e;
import com.brinelia.h.utils.t;
import com.brinelia.h.weight.ptr.PtrClassicFrameLayout;
import com.brinelia.h.weight.ptr.PtrDefaultHandler;
import com.brinelia.h.weight.ptr.PtrDefaultHandler2;
import com.brinelia.h.weight.ptr.PtrFrameLayout;

import java.util.HashMap;

@SuppressLint("SetJavaScriptEnabled")
public class ContentFragment extends BaseFragment {
	WebView myWebView;
	LinearLayout noNetworkLayout;
	private static final int REQUEST_LOGIN = 114;
	private static final int REQUEST_DETAIL = 115;
	/**
	 * Static and shared by all instances; onCreate adds NtvAppSign=1, and every loadUrl call in
	 * this class passes this map.
	 */
	public static HashMap<String,String> httpHeader = new HashMap<String,String>();
	static String prevUrl ="";
	
	/**
	 * 网络异常状态的按钮
	 */
	Button noNetworkRetry;
	/**
	 * Assigned in onCreate from the host's selectHandler, so every what value sent below is
	 * handled by the host activity.
	 */
	private Handler handler;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A login result sends 7 on RESULT_OK and 4 otherwise; any return from the detail page
		// sends 9.
		if (REQUEST_LOGIN == requestCode) {
			if (Activity.RESULT_OK == resultCode) {
				handler.sendEmptyMessage(7);
			}else {
				handler.sendEmptyMessage(4);
			}
		}
		if (REQUEST_DETAIL == requestCode) {
			handler.sendEmptyMessage(9);
		}
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.v(TAG, "onAttach");
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This cast means the fragment needs a MainActivity as its host.
		handler = ((MainActivity)getActivity()).selectHandler;
		httpHeader.put("NtvAppSign", "1");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home, container, false);
	}
	@SuppressLint("NewApi")
	private void initWebView(){
		View view = getActivity().findViewById(R.id.ptr_frame);
		myWebView = (WebView) view.findViewById(R.id.webview);
		
		noNetworkLayout = (LinearLayout) view.findViewById(R.id.no_network_layout);
		noNetworkLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				myWebView.reload();
			}
		});
	
		noNetworkRetry = (Button) view.findViewById(R.id.no_network_retry_btn);
		noNetworkRetry.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				myWebView.reload();
			}
		});
		WebSettings webSettings = myWebView.getSettings();
		
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);//启用或禁用DOM缓存
		
		webSettings.setAppCacheMaxSize(10485760L);// 10MB
		webSettings.setAppCachePath(getActivity().getDir("cache", Context.MODE_PRIVATE).getPath());
		webSettings.setAllowFileAccess(true);// 启用或禁用WebView访问文件数据
		webSettings.setAppCacheEnabled(true);//设置是否应该启用应用缓存api
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认缓存策略
		
		webSettings.setSupportZoom(true); // 支持缩放
		webSettings.setBuiltInZoomControls(true); // 设置出现缩放工具
		webSettings.setDisplayZoomControls(false);//隐藏缩放工具
		
		//定义webviewClient，否则打开摆图就跳转到外置浏览器了
		myWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				handleUrl(view,url);
				return true;
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Log.e(TAG, "onPageStarted="+url);
				boolean isStartProcessBar = true;//是否显示进度条
				// The loading indicator is skipped only when url equals prevUrl and does not
				// contain e.u.
				if(prevUrl.equals(url) && !url.contains(e.u)){
					isStartProcessBar = false;
				}
				if(isStartProcessBar && getActivity() != null){
					((MainActivity)getActivity()).startLoading();
				}
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Log.e(TAG, "onPageFinished="+url);
				if(getActivity() != null){
					((MainActivity)getActivity()).stopLoading();
				}
				// Ends any pull-to-refresh animation, whether or not a refresh started this load.
				mPtrFrame.refreshComplete();
				
				handleBack(url);
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
				Log.e(TAG, "onReceivedError=");
				if(getActivity() != null){
					((MainActivity)getActivity()).stopLoading();
				}
				mPtrFrame.refreshComplete();
				// Replaces the WebView with the retry panel; onLoadResource swaps them back once
				// checkNetwork returns true.
				myWebView.setVisibility(View.GONE);
				noNetworkLayout.setVisibility(View.VISIBLE);
			}
			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
				//网页加载过程中监听到网络异常没有入栈
				if(checkNetwork()){
					if(noNetworkLayout.getVisibility() == View.VISIBLE){
						noNetworkLayout.setVisibility(View.GONE);
					}
					if(myWebView.getVisibility() == View.GONE){
						myWebView.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		
		t.a(Hgj.a(),myWebView);
		myWebView.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// Returning false leaves long presses to the WebView's default handling.
				return false;
			}
		});
		
		initPtrFrame(view);
	}
	
	PtrClassicFrameLayout mPtrFrame;
	
	private void initPtrFrame(View view){
		mPtrFrame = (PtrClassicFrameLayout) getActivity().findViewById(R.id.rotate_header_web_view_frame);
		mPtrFrame.setLastUpdateTimeRelateObject(this);
		mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A pull-down refresh reloads after a 50 ms delay, while a pull-up load-more
				// reloads at once.
				mPtrFrame.postDelayed(new Runnable() {
					@Override
					public void run() {
						myWebView.reload();
					}
				}, 50);
			}

			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				myWebView.reload();
			}

			@Override
			public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}

			@Override
			public boolean checkCanDoLoadMore(final PtrFrameLayout frame, final View content, final View footer) {
				return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, footer);
			}
		});

		// these are optional settings to customize the in xml setting.


		 mPtrFrame.setResistance(1.7f);
		 mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		 mPtrFrame.setDurationToClose(200);
		 mPtrFrame.setDurationToCloseHeader(1000);
		 mPtrFrame.setPullToRefresh(false);
		 mPtrFrame.setKeepHeaderWhenRefresh(true);

		mPtrFrame.postDelayed(new Runnable() {
			@Override
			public void run() {
			}
		}, 100);
	}
	
	/**
	 * 处理点击
	 * @param view
	 * @param url
	 */
	final void handleUrl(WebView view,String url){
		
		// Matching uses only the part before "?": "a/b?x=1" becomes "a/b". A "?" at index 0 is
		// kept because the test is > 0.
		String trueUrl = null;
		if(url.indexOf("?") > 0){
			trueUrl =  url.substring(0,url.indexOf("?"));
		}else{
			trueUrl = url;
		}

		// Logout links clear and stop the page, call Hgj, and open LoginActivity for a result,
		// which onActivityResult turns into message 7 or 4.
		if(trueUrl.equals(e.l) || trueUrl.equals(e.k)){//退出登录
			myWebView.clearView();
			myWebView.stopLoading();
			if(Hgj.a().e()){
				Hgj.a().o();
			}
			Hgj.a().d("true");
			Hgj.a().g();
			Intent intent = new Intent(getActivity(),LoginActivity.class);
			intent.putExtra("url", url);
			startActivityForResult(intent, REQUEST_LOGIN); 
		}else if(trueUrl.equals(e.a) || trueUrl.equals(d_2.c)){//首页
			view.loadUrl(url,httpHeader);
			handler.sendEmptyMessage(0);
			
		}else if(trueUrl.equals(e.b)){//分类
			view.loadUrl(url,httpHeader);
			handler.sendEmptyMessage(1);
			
		}else if(trueUrl.equals(e.e)){//购物车
			view.loadUrl(url,httpHeader);
			handler.sendEmptyMessage(2);
			
		}else if(trueUrl.equals(e.f) || trueUrl.equals(e.i)){//个人账户
			view.loadUrl(url,httpHeader);
			handler.sendEmptyMessage(3);
		}else if(trueUrl.equals(e.s)){//更多
			myWebView.clearView();
			myWebView.stopLoading();
			Intent intent = new Intent(getActivity(),InvitationActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
		}else if(trueUrl.equals(e.n)||trueUrl.equals(e.c)||trueUrl.equals(e.d)||trueUrl.equals("http://chat16.live800.com/live800/chatClient/chatbox.jsp")){//闪屏页
			
			// Opened for a result, so returning from this page makes onActivityResult send 9.
			Intent intent = new Intent(getActivity(),WebDetailActivity.class);
			intent.putExtra("url", url);
			startActivityForResult(intent, REQUEST_DETAIL);
		}else if(trueUrl.equals(e.m)){//去注册
			// Registration loads in place and stops the host BaseActivity's auto-login timer.
			Hgj.a().g();
			view.loadUrl(url,httpHeader);
			((BaseActivity)getActivity()).stopTimerAutoLogin();
		}else{
			view.loadUrl(url,httpHeader);
		}
	}
	
	final void handleBack(String url){
		
		String trueUrl = null;
		if(url.indexOf("?") > 0){
			trueUrl =  url.substring(0,url.indexOf("?"));
		}else{
			trueUrl = url;
		}
		
		// Reports the finished tab page with 12 to 15, matching tab indexes 0 to 3; any other page
		// sends nothing.
		if(trueUrl.equals(e.a) || trueUrl.equals(d_2.c)){//首页
			handler.sendEmptyMessage(12);
		}else if(trueUrl.equals(e.b)){//分类
			handler.sendEmptyMessage(13);
		}else if(trueUrl.equals(e.e)){//购物车
			handler.sendEmptyMessage(14);
		}else if (trueUrl.equals(e.f) || trueUrl.equals(e.i)) {//个人账户
			handler.sendEmptyMessage(15);
		}
	}
	
	/**
	 * Only what 22 does anything, and it reloads the WebView.
	 */
	protected Handler errorHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case 22:
				myWebView.reload();
				break;
			}
		}
	};
	
	/**
	 * A non-null url takes priority over index; with a null url, an index outside 0 to 3 loads
	 * nothing.
	 */
	public void changeContent(int index,String url){
		initWebView();
		if(url!=null){
			// The "?dyr=" test only matches when dyr is the first query parameter: for
			// "page?dyr=7", agent is "7" and is stored through Hgj before the page loads.
			if(url.contains("?dyr=")){
				Uri uri = Uri.parse(url);
				String agent = uri.getQueryParameter("dyr");
				Hgj.a().a("rj329jd988h834hf43", agent);
			}
			myWebView.loadUrl(url,httpHeader);
		}else{
			switch (index) {
			case 0:
				myWebView.loadUrl(e.a,httpHeader);
				break;
			case 1:
				myWebView.loadUrl(e.b,httpHeader);
				break;
			case 2:
				myWebView.loadUrl(e.e,httpHeader);
				break;
			case 3:
				myWebView.loadUrl(e.f,httpHeader);
				break;
			}
		}
	}
	
	public void reloadView(){
		myWebView.reload();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onPause() {
		super.onPause();
		// Resets the shared prevUrl so that a page started after the pause is not compared with an
		// earlier url.
		prevUrl = "";
	}

}
