/*
 * Lets the user enter an invitation code, or takes one passed in as the "inviteCode" intent extra
 * and submits it at once. Submitting hands the code and mHandler to b.b; on success the response
 * is parsed into n and sent back to the caller with the code as RESULT_OK before the screen
 * closes. Separately, onCreate hands getNumberHandler to b.a, and its response fills the top
 * banner with the gift count. inviteCode is kept equal to the edit text by a text watcher, so the
 * watcher must be installed before any code is written into the field.
 */
package com.brinelia.h.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.h.R;
import com.brinelia.h.b.a.b;
import com.brinelia.h.b.c;
import com.brinelia.h.d.j;
import com.brinelia.h.d.w;
import com.brinelia.h.e.n;
import com.brinelia.h.utils.v;

/**
 * 被邀请人注册
 */
@w(a = R.layout.activity_be_invited_register)
@SuppressWarnings({"deprecation"})
public class BeInvitedRegisterActivity extends BaseActivity {

	@j(a = R.id.invit_user_edit)
	EditText invit_user_edit;
	@j(a = R.id.image_user_edit_clear)
	ImageView image_user_edit_clear;
	@j(a = R.id.btn_submit)
	private Button btn_submit;
	@j(a = R.id.top_text)
	private TextView top_text;
	@j(a = R.id.foot_text)
	private TextView foot_text;
	@j(a = R.id.layout_input)
	private RelativeLayout layout_input;
	@j(a = R.id.top_layout)
	LinearLayout top_layout;

	// Mirrors the edit text through afterTextChanged; handleSubmitCode reads this field, not the
	// view, so it is only current once initListener has run.
	String inviteCode = "";
	// Set only when the code arrived as an intent extra; the back button then opens MainActivity
	// before finishing.
	private boolean isScanInvite = false;

	/**
	 * 提交邀请码
	 */
	final void handleSubmitCode() {
		// One branch shows a prompt to enter the code; the other shows the loading dialog, which
		// mHandler.onRequestAfter hides, and passes the code with mHandler to b.b.
		if (v.a(inviteCode)) {
			showToast("请输入邀请码");
		} else {
			showLoadingDialog();
			b.b(inviteCode, mHandler);
		}
	}

	/** 查看邀请码提交成功 */
	final void handleSuccess(String ret_data) {
		if (v.a(ret_data)) {
			showToast("获取邀请人信息失败");
		} else {
			// The parsed n goes back to the caller under "registerInviteInfo" next to the
			// submitted code, so the caller gets both without a second request.
			n registerInviteInfo = JSONObject.parseObject(ret_data,
					n.class);
			Intent intent = new Intent();
			intent.putExtra("inviteCode", inviteCode);
			intent.putExtra("registerInviteInfo", registerInviteInfo);

			// The result must be set before finishs so the caller receives RESULT_OK and these
			// extras.
			setResult(Activity.RESULT_OK, intent);
			com.umeng.analytics.MobclickAgent.reportError(this, "submitInviteCode");
			finishs();
		}

	}

	// The three error callbacks all end in a toast, using the message text or the "message" key of
	// the returned JSON; onRequestAfter closes the dialog opened in handleSubmitCode.
	private final c mHandler = new c(this) {
		public void onSuccess(String ret_data) {
			handleSuccess(ret_data);
		}

		public void onIncorrectStatus(String msg) {
			showToast(msg);
		}

		public void onOtherStatus(JSONObject jdata) {
			showToast(jdata.getString("message"));
		}

		public void onRequestAfter() {
			hideDialog();
		}

		public void onFailureMsg(String msg) {
			showToast(msg);
		}

	};

	/**
	 * 从服务端获取注册可以获得的礼包
	 */
	final void handleNumberSuccess(String ret) {
		if (!v.a(ret)) {

			JSONObject jdata = JSONObject.parseObject(ret);

			// fastjson's getIntValue yields 0 when the key is missing, so the banner then reads a
			// gift count of 0.
			int appInvitedGift = jdata.getIntValue("appInvitedGift");

			String text = "填写好友邀请码，即可获得";
			String str = text + appInvitedGift + "新人礼券哦！";
			SpannableString msp = new SpannableString(str);
			// The red span starts after the prefix and ends before the trailing "哦！". With a count
			// of 20, the prefix has 12 characters, so characters 12 to 18 ("20新人礼券") are colored.
			msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_small_red)), text.length(), (text + appInvitedGift + "新人礼券").length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			top_text.setText(msp);
			Animation shake = AnimationUtils.loadAnimation(BeInvitedRegisterActivity.this, R.anim.shake);
			top_layout.startAnimation(shake);
			// Once the shake ends, the input row and footer text are hidden.
			shake.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {}
				@Override
				public void onAnimationEnd(Animation animation) {
					layout_input.setVisibility(View.GONE);
					foot_text.setVisibility(View.GONE);
				}
				@Override
				public void onAnimationRepeat(Animation animation) {}
			});
		}
	}

	// Only onSuccess is overridden; other outcomes of the gift request fall to c's own handling.
	private final c getNumberHandler = new c(BeInvitedRegisterActivity.this) {

		public void onSuccess(String ret_data) {
			handleNumberSuccess(ret_data);
		}

	};

	private void initData() {
		String code = this.getIntent().getStringExtra("inviteCode");

		// A code passed in by the caller is written into the field, which makes the watcher update
		// inviteCode, and is then submitted without user action.
		if (!v.a(code)) {
			isScanInvite = true;
			invit_user_edit.setText(code);
			handleSubmitCode();
		}
	}

	private void initHeader() {
		LinearLayout header_back = (LinearLayout) findViewById(R.id.ll_back);
		TextView header_text = (TextView) findViewById(R.id.txt_title);
		TextView header_right_text = (TextView) findViewById(R.id.txt_right);
		header_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (isScanInvite) {
					startActivity(new Intent(BeInvitedRegisterActivity.this, MainActivity.class));
				}
				finishs();
			}
		});
		header_text.setText("受邀注册");
		header_right_text.setVisibility(View.INVISIBLE);
	}

	private void initListener() {
		invit_user_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Reads the whole field each time, so inviteCode also follows pasted or cleared
				// text, and the clear icon's visibility follows it.
				String sss = invit_user_edit.getText().toString();
				inviteCode = sss;
				if(!v.a(sss)){
					image_user_edit_clear.setVisibility(View.VISIBLE);
				}else{
					image_user_edit_clear.setVisibility(View.GONE);
				}

			}
		});

		image_user_edit_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				invit_user_edit.setText("");
			}
		});

		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				handleSubmitCode();
			}
		});
	}
	private void initView(){
		image_user_edit_clear.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "BeInvitedRegisterActivity";
		initHeader();
		initListener();
		initView();
		// Must stay after initListener: setText in initData relies on the watcher to copy the code
		// into inviteCode before handleSubmitCode reads it. After this, b.a is asked for the gift
		// count.
		initData();
		// 获取新注册赠送的礼包
		b.a(getNumberHandler);
	}
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.reportError(this, "invitedRegister");
	}
}
