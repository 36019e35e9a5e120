/*
 * Shows a paged, pull-to-refresh list of red-packet activities and lets the user create new ones
 * or share a page to WeChat, Weibo, QQ or Qzone. onCreate builds the header, the refresh frame and
 * the list, and autoRefresh then starts loading. queryInfo sends pageSize and curPage with
 * queryHandler, whose callback holds this activity. The share helpers take the title, description
 * and link from pageConfig, with fixed fallbacks. QQ and Qzone shares go through QQShareActivity,
 * and Weibo goes through WBShareActivity. Coming back from the create screen with RESULT_OK
 * reloads the list.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.adapter.RedPacketAdapter;
import com.brinelia.app.bean.ShareContent;
import com.brinelia.h.bean.redpacket.ActivityItem;
import com.brinelia.h.bean.redpacket.ActivityPage;
import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.RedPacketApi;
import com.brinelia.utils.StringUtils;
import com.brinelia.app.weight.ShareDialog;
import com.brinelia.h.weight.ptr.PtrClassicFrameLayout;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

// 红包列表
public class RedPackageActivity extends BaseActivity{
	
	/**
	 * Request code that onActivityResult matches in order to reload the list after a red packet is
	 * created.
	 */
	public static final int REQUEST_CREATE_RED_PACKAGE = 300;

	public static final int HANDLER_RED_PACKAGE_SHARE = 301; // 红包分享

	private LinearLayout btn_header_back; // 返回
	private LinearLayout headerView; // orderListTitle_layout
	private TextView view_title; // 标题
	private ImageView left_share; // 左分享
	private ImageView right_cart; // 右购物车
	private TextView right_edit; // 右侧按钮

	/**
	 * Ten items are requested per page, and curPage starts at 1, so pages are counted from one.
	 */
	private int pageSize = 10;
	int curPage = 1;

	private LinearLayout add_btn;

	PtrClassicFrameLayout mPtrFrame;
	View view_goods_footer;
	TextView view_footer_text;
	LinearLayout foot_loading, foot_content;
	TextView no_result_layout;

	ListView list;

	RedPacketAdapter redPackageListAdapter;
	List<ActivityItem> redPacketAddeds;

	ActivityPage pageQueryVO;

	int lastVisibleIndex; // 最后可见条目的索引

	/**
	 * Built once and reused by every queryInfo call, so each page response reaches the same
	 * callback, which is bound to this activity.
	 */
	final JsonResponseHandler queryHandler = new JsonResponseHandler(
			new RedPackageQueryCallback(RedPackageActivity.this)); // 请求回调函数
	/**
	 * Handed to the list adapter in initView, which gives the rows a route back to this activity.
	 */
	public Handler mHandler = new RedPackageHandler(RedPackageActivity.this);

	public ShareContent pageConfig;
	public ShareDialog shareDialog;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.d_view_red_package);

		initHeader();
		initPtrFrame();
		initView();

		// Runs after initPtrFrame and initView because the refresh handler and the list it fills
		// must already exist.
		mPtrFrame.autoRefresh();

	}

	// 初始化头部
	private void initHeader() {
		btn_header_back = (LinearLayout) findViewById(R.id.btn_header_back);
		view_title = (TextView) findViewById(R.id.view_title);
		left_share = (ImageView) findViewById(R.id.left_share);
		right_cart = (ImageView) findViewById(R.id.right_cart);
		right_edit = (TextView) findViewById(R.id.right_edit);

		right_cart.setVisibility(View.GONE);
		left_share.setVisibility(View.GONE);
		right_edit.setVisibility(View.VISIBLE);
		right_edit.setText("红包数据");

		view_title.setText("红包设置");

		btn_header_back.setOnClickListener(new RedPackageBackClickListener(this));
		right_edit.setOnClickListener(new RedPackageDataClickListener(this));
	}

	private void initPtrFrame() {
		mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.fm_ptr_frame);
		mPtrFrame.setPtrHandler(new RedPackageRefreshHandler(this));

		mPtrFrame.setLoadMoreEnable(true);
		// A resistance of 1.7 slows the header against the finger, and a ratio of 1.2 means the
		// header must be pulled to 1.2 times its own height before a refresh starts.
		mPtrFrame.setResistance(1.7f);
		mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		mPtrFrame.setDurationToClose(200);
		mPtrFrame.setDurationToCloseHeader(1000); // 设置刷新后头部停留时间
		mPtrFrame.setPullToRefresh(false); // 是否在释放后自动刷新
		mPtrFrame.setKeepHeaderWhenRefresh(true);
	}

	// 初始化布局
	private void initView() {

		list = (ListView) this.findViewById(R.id.list);
		
		add_btn = (LinearLayout) this.findViewById(R.id.add_btn);
		no_result_layout = (TextView) this.findViewById(R.id.no_result_layout);

		add_btn.setOnClickListener(new RedPackageAddClickListener(this));
		
		// 添加点击“加载更多”的底部布局
		view_goods_footer = getLayoutInflater().inflate(
				R.layout.d_view_list_footer, null);
		// The footer starts disabled and hidden, so it takes no clicks and stays out of sight
		// until something turns it on.
		view_goods_footer.setEnabled(false);

		view_footer_text = (TextView) view_goods_footer
				.findViewById(R.id.view_footer_text);

		foot_loading = (LinearLayout) view_goods_footer
				.findViewById(R.id.foot_layout_loading);
		foot_content = (LinearLayout) view_goods_footer
				.findViewById(R.id.foot_layout_content);

		view_goods_footer.setVisibility(View.GONE);

		// Added before setAdapter below, which older ListView versions require for footer views.
		list.addFooterView(view_goods_footer, null, true);

		list.setOnItemClickListener(new RedPackageItemClickListener(this));

		// 添加list使用的adapter

		redPacketAddeds = new ArrayList<ActivityItem>();
		// The adapter wraps redPacketAddeds itself, so changes made to that list appear once the
		// adapter is notified.
		redPackageListAdapter = new RedPacketAdapter(this, redPacketAddeds, mHandler);
		
		list.setAdapter(redPackageListAdapter);
		list.setOnScrollListener(new RedPackageScrollListener(this));

	}

	// 分页查询红包列表
	final void queryInfo() {
		try {
			RedPacketApi.getAddList(this, pageSize,
					curPage, queryHandler);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// When the parameters fail to encode, the request is never sent, so this toast is the
			// only feedback.
			RedPackageActivity.this.showToast("查询出错 " + e.getMessage());
		}
	}
	
	// 获取分享页面的标题，若无分享标题，取默认标题
	final String getSharePageTitle() {
		if (pageConfig != null && !StringUtils.isEmpty(pageConfig.getTitle())) {
			return pageConfig.getTitle();
		}
		// An empty title is returned when pageConfig or its title is missing; there is no other
		// default.
		return "";
	}
	
	// 根据页面的分享类型，获取文字描述
	final String getSharePageDesc(int type) {
		// The fixed text is the fallback for every type, and a non-empty pageConfig description
		// replaces it, so the type only matters when that description is absent.
		String res = "好生活，造福天下百姓。";
		switch (type) {
			case 2: {
				res = "好生活，造福天下百姓。";
			}
			break;
			case 3: {
				res = "好生活，造福天下百姓。";
			}
			break;
		}
		if (pageConfig != null && !StringUtils.isEmpty(pageConfig.getDesc())) {
			return pageConfig.getDesc();
		}
		return res;
	}
	
	// 获取分享页面的图标
	final String getShareImageUrl() {
		return "http://cdn.shop.example/web/g/config/img/share_red_package_icon.png";
	}
	
	// 获取分享页面的链接
	final String getShareTargetUrl() {
		if (pageConfig != null && !StringUtils.isEmpty(pageConfig.getHref())) {
			return pageConfig.getHref();
		}
		// The link is empty when there is no page config or href, so the share then carries no
		// target URL.
		return "";
	}
	
	// 分享到微信
	final void shareToWechat(int type, String title, String desc) {
		
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = getShareTargetUrl();

		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;

		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_default_logo);
		msg.setThumbImage(thumb);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis()); // transaction字段用于唯一标识一个请求
		req.message = msg;
		// Type 0 sends to a single chat; any other value posts to the timeline.
		req.scene = (type == 0) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

		com.umeng.analytics.MobclickAgent.onEvent(this, "snshares", 
				(type == 0) ? "微信好友" : "微信朋友圈");
		
		wxApi.sendReq(req);
		
		// setThumbImage has already turned the bitmap into thumbnail bytes inside the message, so
		// the bitmap can be released once the request is sent.
		thumb.recycle();
	}
	
	// 分享到微博
	final void shareToWeibo() {

		Hgj app = Hgj.getInstance();
		// Clears the application-level page callback before Weibo is started.
		app.setPageWebViewCallback(null, 1);
		
		Intent intent = new Intent(this, WBShareActivity.class);
		intent.putExtra("title", 
				getSharePageTitle());
		intent.putExtra("desc", 
				getSharePageDesc(3));
		intent.putExtra("targetUrl", 
				getShareTargetUrl());
		intent.putExtra("imageUrl", 
				getShareImageUrl());
		intent.putExtra("appName", "好生活");
		startActivity(intent);
		
	}

	final void shareToQzone(String title, String desc, String targetUrl, String imageUrl) {
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", desc);
		params.putString("targetUrl", targetUrl);
		ArrayList<String> imgUrl = new ArrayList<String>();
		imgUrl.add(imageUrl);
		// Qzone takes its images as a list, so the single icon URL is wrapped here, unlike the QQ
		// friend share, which passes a plain string.
		params.putStringArrayList("imageUrl", imgUrl);
		
		com.umeng.analytics.MobclickAgent.onEvent(this, "QQ空间");
		
		// 通过QQShareActivity进行QQ空间分享
		Intent intent = new Intent(this, QQShareActivity.class);
		// The Bundle travels to QQShareActivity, which calls the SDK and handles the result;
		// without the type extra it would default to QQ friends.
		intent.putExtra(QQShareActivity.QQ_SHARE_PARAMS, params);
		intent.putExtra(QQShareActivity.QQ_SHARE_TYPE, QQShareActivity.SHARE_TO_QZONE);
		startActivity(intent);
	}
	
	final void shareToQQFriend(String title, String desc, String targetUrl, String imageUrl, String appName) {
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", desc);
		params.putString("targetUrl", targetUrl);
		params.putString("imageUrl", imageUrl);
		params.putString("appName", appName);
		
		com.umeng.analytics.MobclickAgent.onEvent(this, "snshares", "QQ好友");
		
		// 通过QQShareActivity进行QQ好友分享
		Intent intent = new Intent(this, QQShareActivity.class);
		intent.putExtra(QQShareActivity.QQ_SHARE_PARAMS, params);
		intent.putExtra(QQShareActivity.QQ_SHARE_TYPE, QQShareActivity.SHARE_TO_QQ);
		startActivity(intent);
	}
	
	// 显示所有分享的菜单
	final void showAllShareMenu() {
		// The listener fields below are assigned when the activity is constructed, so they are
		// already set when this runs; the same listener is registered for index 0 and index 1 of
		// WeChat and of QQ.
		shareDialog = new ShareDialog(this, this);
		shareDialog.setWechatListener(myWechatOnclickListener, 0);
		shareDialog.setWechatListener(myWechatOnclickListener, 1);
		shareDialog.setQqListener(myQQOnclickListener, 0);
		shareDialog.setQqListener(myQQOnclickListener, 1);
		shareDialog.setWeiboListener(mySinaWeiBoOnclickListener);
		shareDialog.show();
	}
	
	// 分享到微信的点击事件
	View.OnClickListener myWechatOnclickListener = new RedPackageWechatClickListener(
			this);

	// QQ分享的点击事件
	View.OnClickListener myQQOnclickListener = new RedPackageShareClickListener(
			this);

	// 微博分享的点击事件
	View.OnClickListener mySinaWeiBoOnclickListener = new RedPackageWeiboClickListener(this);

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful create or edit reloads the list, from its first page.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CREATE_RED_PACKAGE: {

				// queryInfo reads curPage, so it is reset first; otherwise the reload would fetch
				// whatever page the list had reached.
				curPage = 1;
				queryInfo();

			}
				break;

			default:
				break;
			}
		}
	}

	
}
