/*
 * Collects free-text feedback and posts it to the Umeng feedback agent's default conversation,
 * tagging each reply with the user name and channel. onCreate must run before feedback() because
 * it creates feedbackAgent and con, which feedback uses; the text watcher and submit listener are
 * attached in initView. initFeedBackUserInfo stores the user name as the contact phone and starts
 * a background sync. onResume and onPause report the page to Umeng analytics.
 */
package com.brinelia.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.umeng.fb.SyncListener;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {

	private LinearLayout btn_header_back;
	private TextView view_title;
	private ImageView left_share;
	private ImageView right_cart;
	private TextView right_edit;

	com.umeng.fb.FeedbackAgent  feedbackAgent;

	com.umeng.fb.model.Conversation con;

	private TextView editContent;
	TextView editHint;
	private Button btnSubmit;
	String content;


	SyncListener syncListener = new FeedBackReplyListener(this);

	/**
	 * 跟服务器同步回复
	 */
	final void feedback() {
		String uname = Hgj.getInstance().getUserInfo().getUNAME();
		// 添加用户名和渠道名称
		String label ="["+uname+"/"+Hgj.getInstance().getChannelName(this)+"]";
		// With user name u1 and channel c2, the text "hi" is stored as "hi[u1/c2]"; the reply is
		// added to the conversation before sync so that the sync includes it.
		con.addUserReply(content+label);
		con.sync(syncListener);
		showToast("感谢您对我们的珍贵建议");
		// The input is cleared right after the sync is started, so the box empties whatever the
		// sync's outcome, which goes to syncListener.
		editContent.setText("");
		com.umeng.analytics.MobclickAgent.onEvent(this , "feedback_submit");
	}



	private void init() {
		this.btn_header_back = (LinearLayout)this.findViewById(R.id.btn_header_back);
		this.view_title = (TextView)this.findViewById(R.id.view_title);
		this.left_share = (ImageView)this.findViewById(R.id.left_share);
		this.right_cart = (ImageView)this.findViewById(R.id.right_cart);
		this.right_edit = (TextView)this.findViewById(R.id.right_edit);
		this.editContent = (TextView)findViewById(R.id.edit_body);
		this.editHint = (TextView)findViewById(R.id.edit_hint);
		this.btnSubmit = (Button)findViewById(R.id.btn_submit);
	}

	private void initFeedBackUserInfo(){
		// Reuses the agent's stored user info and contact map when present, so contact entries
		// other than phone are kept; a new object or map is made only when none exists.
		com.umeng.fb.model.UserInfo userInfo  = feedbackAgent.getUserInfo();
		if(userInfo == null){
			userInfo = new com.umeng.fb.model.UserInfo();
		}

		//设置联系方式，可用于标注当前反馈用户
		Map<String, String> info = userInfo.getContact();
		if(info == null){
			info = new HashMap<String, String>();
		}
		info.put("phone", Hgj.getInstance().getUserInfo().getUNAME());

		userInfo.setContact(info);
		feedbackAgent.setUserInfo(userInfo);

		// The user info is set on the calling thread, while the sync done by FeedBackSyncRunnable
		// runs on a new thread.
		new Thread(new FeedBackSyncRunnable(this)).start();
	}

	private void initHeader() {
		this.btn_header_back.setOnClickListener(new FeedBackCloseListener(this));
		this.view_title.setText("意见反馈");
		this.left_share.setVisibility(View.GONE);
		this.right_cart.setVisibility(View.GONE);
		this.right_edit.setVisibility(View.GONE);
	}

	private void initView() {
		this.editContent.requestFocus();
		this.editContent.addTextChangedListener(new FeedBackTextWatcher(this));
		this.btnSubmit.setOnClickListener(new FeedBackSubmitListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		TAG = "FeedBackActivity";
		init();
		initHeader();
		initView();
		// The agent and conversation are created after the listeners are attached, so feedback()
		// only works once onCreate has returned.
		feedbackAgent = new com.umeng.fb.FeedbackAgent(this);
		con = feedbackAgent.getDefaultConversation();
	}

	/**
	 * isActive() with no argument reports whether the input method is active for any view, not
	 * strictly whether the keyboard is on screen.
	 */
	private boolean isInputShow() {
		return ((InputMethodManager) getSystemService(
						Hgj.getInstance().INPUT_METHOD_SERVICE))
				.isActive();
	}

	/**
	 * HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED; the window token
	 * comes from the focused view.
	 */
	private void hideInput() {
		((InputMethodManager) getSystemService(
						Hgj.getInstance().INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(
						getCurrentFocus()
								.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume and onPause report the page session to Umeng analytics as a pair, and each
		// resume also counts a "feedback" event.
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onEvent(this,"feedback");
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
