/*
 * Wraps a bottom-anchored share dialog with icons for WeChat friend and timeline, QQ friend and
 * QZone, and Weibo. The list constructor hides every row and then shows only those named in the
 * list; the other constructors keep the layout's own visibility. Internal clicks handle cancel,
 * the QQ toasts and a Weibo share activity, while the WeChat and Weibo icons get listeners only
 * through the setters. show and dismiss keep a shown flag next to the dialog's own showing state.
 */
package com.brinelia.app.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brinelia.app.R;
import com.brinelia.app.activity.WBShareActivity;

import java.util.List;

public class ShareDialog implements OnClickListener {

	private Context context;
	private Activity activity;
	/**
	 * Supplies the title and URL for the Weibo branch of onClick. The constructor that takes only
	 * a context and an activity leaves it null.
	 */
	private WebView webView;

	private Dialog dialog;
	/**
	 * 微信分享：1.朋友，2.朋友圈
	 */
	private ImageView wechatFriendView, wechatTimelineView;
	/**
	 * QQ分享：1.朋友，2.空间
	 */
	private ImageView qqFriendView, qzoneView;
	/**
	 * 新浪微博分享
	 */
	private ImageView weiboView;

	private RelativeLayout cancelLayout;

	private LinearLayout outsideLayout;

	/**
	 * When pendingShow is true, show proceeds even while the dialog is already showing.
	 */
	private boolean shown = false;
	private boolean pendingShow = false;

	public ShareDialog(Context context, Activity activity, WebView webView, List<String> list) {
		this.context = context;
		this.activity = activity;
		this.webView = webView;
		this.setupShareOptions(list);
	}

	public ShareDialog(Context context, Activity activity, WebView webView) {
		this.context = context;
		this.activity = activity;
		this.webView = webView;
		this.initViews();
	}

	public ShareDialog(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
		this.initViews();
	}

	/**
	 * Sets up the window the same way as initViews, then filters the rows. Keys must match
	 * exactly: weixinfriend, timeline, qq, qzone and weibo. For example, a list of qq and weibo
	 * shows only the QQ friend and Weibo rows, and an empty list hides all five.
	 */
	private void setupShareOptions(List<String> list) {
		dialog = new Dialog(this.context, R.style.bottom_sheet_dialog);
		dialog.setContentView(R.layout.dialog_share);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.bottom_sheet_animation);
		window.setGravity(Gravity.BOTTOM);
		wechatFriendView = (ImageView) dialog.findViewById(R.id.wechat_friend_view);
		wechatTimelineView = (ImageView) dialog.findViewById(R.id.wechat_timeline_view);
		qqFriendView = (ImageView) dialog.findViewById(R.id.qq_friend_view);
		qzoneView = (ImageView) dialog.findViewById(R.id.qq_qzone_view);
		weiboView = (ImageView) dialog.findViewById(R.id.weibo_view);
		cancelLayout = (RelativeLayout) dialog.findViewById(R.id.cancel_layout);
		outsideLayout = (LinearLayout) dialog.findViewById(R.id.dialog_outside_layout);
		
		LinearLayout timelineLayout = (LinearLayout) dialog.findViewById(R.id.weixin_timeline_layout);
		LinearLayout wechatFriendLayout = (LinearLayout) dialog.findViewById(R.id.weixin_friend_layout);
		LinearLayout qqFriendLayout = (LinearLayout) dialog.findViewById(R.id.qq_friend_layout);
		LinearLayout qzoneLayout = (LinearLayout) dialog.findViewById(R.id.qq_qzone_layout);
		LinearLayout weiboLayout = (LinearLayout) dialog.findViewById(R.id.weibo_layout);
		
		// Every row is hidden first, so any row not named in the list stays gone whatever the
		// layout declares.
		timelineLayout.setVisibility(View.GONE);
		wechatFriendLayout.setVisibility(View.GONE);
		qqFriendLayout.setVisibility(View.GONE);
		qzoneLayout.setVisibility(View.GONE);
		weiboLayout.setVisibility(View.GONE);
		
		if(list.contains("weixinfriend")) 
			wechatFriendLayout.setVisibility(View.VISIBLE);
		if(list.contains("timeline")) 
			timelineLayout.setVisibility(View.VISIBLE);
		if(list.contains("qq")) 
			qqFriendLayout.setVisibility(View.VISIBLE);
		if(list.contains("qzone")) 
			qzoneLayout.setVisibility(View.VISIBLE);
		if(list.contains("weibo")) 
			weiboLayout.setVisibility(View.VISIBLE);
			
		
		// Only the QQ icons, the cancel row and the outer layout start wired to this object. The
		// WeChat and Weibo icons do nothing until their setters run.
		qqFriendView.setOnClickListener(this);
		qzoneView.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		outsideLayout.setOnClickListener(this);
	}

	private void initViews() {
		dialog = new Dialog(this.context, R.style.bottom_sheet_dialog);
		dialog.setContentView(R.layout.dialog_share);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.bottom_sheet_animation);
		window.setGravity(Gravity.BOTTOM);
		wechatFriendView = (ImageView) dialog.findViewById(R.id.wechat_friend_view);
		wechatTimelineView = (ImageView) dialog.findViewById(R.id.wechat_timeline_view);
		qqFriendView = (ImageView) dialog.findViewById(R.id.qq_friend_view);
		qzoneView = (ImageView) dialog.findViewById(R.id.qq_qzone_view);
		weiboView = (ImageView) dialog.findViewById(R.id.weibo_view);
		cancelLayout = (RelativeLayout) dialog.findViewById(R.id.cancel_layout);
		outsideLayout = (LinearLayout) dialog.findViewById(R.id.dialog_outside_layout);

		qqFriendView.setOnClickListener(this);
		qzoneView.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		outsideLayout.setOnClickListener(this);
	}

	public void show() {
		if (dialog != null) {
			// Re-reading isShowing means a dialog closed outside dismiss, such as through the
			// cancel row, can be shown again even though shown was still true.
			shown = dialog.isShowing();
			if (shown && (!pendingShow)) {
				return;
			}
			shown = true;
			pendingShow = false;
			DisplayMetrics d = new DisplayMetrics();
			// The width comes from the activity's default display, for example 1080 pixels on a
			// 1080-wide screen, so the sheet spans the screen.
			activity.getWindowManager().getDefaultDisplay().getMetrics(d);
			WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
			p.width = d.widthPixels;
			dialog.getWindow().setAttributes(p);
			dialog.show();
		}
	}
	
	public void setWeiboListener(OnClickListener listener) {
		this.weiboView.setOnClickListener(listener);
	}
	
	/**
	 * A type of 0 targets the friend icon. Any other value, not only 1, targets the timeline icon.
	 */
	public void setWechatListener(OnClickListener listener, int type) {
		if(type==0) {
			this.wechatFriendView.setOnClickListener(listener);
		} else {
			this.wechatTimelineView.setOnClickListener(listener);
		}
	}

	public void dismiss() {
		// Does nothing unless shown is true.
		if (shown) {
			dialog.dismiss();
			shown = false;
		}
	}
	
	/**
	 * Uses the same type rule as WeChat. Setting a listener here replaces this object's toast
	 * handler on that QQ icon.
	 */
	public void setQqListener(OnClickListener listener, int type) {
		if(type==0) {
			this.qqFriendView.setOnClickListener(listener);
		} else {
			this.qzoneView.setOnClickListener(listener);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_layout:
			dialog.dismiss();
			break;
		case R.id.qq_friend_view:
			Toast.makeText(context, " QQ 好友", Toast.LENGTH_SHORT).show();
			break;
		case R.id.qq_qzone_view:
			Toast.makeText(context, " QQ 空间", Toast.LENGTH_SHORT).show();
			break;
		case R.id.weibo_view:
			// Reached only if this object was passed to setWeiboListener. webView must be non-null
			// here, and the activity gets the result back under request code 0.
			Intent intent = new Intent(activity, WBShareActivity.class);
			intent.putExtra("title", webView.getTitle());
			intent.putExtra("actionUrl", webView.getUrl());
			activity.startActivityForResult(intent, 0);
			break;
		}
	}
}
