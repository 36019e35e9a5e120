/*
 * Registers or logs in a user by phone number and SMS code, with an image verification code
 * required before an SMS is sent. onCreate binds the views, wires listeners, styles the texts and
 * requests the first image code through vCodeHandler. The send-code button calls
 * handleSendMessage, which sends the phone and image code to request an SMS.
 * handleSendMessageSuccess resets timerNumIndex to 120 and schedules timerRunnable one second
 * later on mHandler. Submitting calls UserApi.quickLogin with the phone, image code, SMS code and
 * device unique id. handleRegisterSuccess then stores the returned login info and closes with
 * RESULT_OK.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.bean.LoginInfo;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.app.api.address.UserApi;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private static final int REQUESTBEINVITED = 0x6f;

	EditText login_user_edit;
	private EditText Verification_code_edit;
	EditText Verification_img_code_edit;
	private ImageView image_user_edit_clear;

	Button btn_send_code;
	Button btn_submit;

	ImageView image_code_show;
	private ImageView image_code_refresh;

	private RelativeLayout layout_input;
	private RelativeLayout Verification_show_layout;

	private TextView txtBeInvited;

	/**
	 * 同意 注册协议 checkbox
	 */
	private CheckBox checkbox_agreement;

	/**
	 * Phone number read by the send and submit handlers. An empty value stops both with a toast.
	 */
	String userName;

	String messageCode;

	/**
	 * Countdown length. timerNumIndex starts from it and is reset to it each time an SMS send
	 * succeeds.
	 */
	int timerNum = 120;

	int timerNumIndex = timerNum;

	Handler mHandler = new Handler();

	/**
	 * header 标题
	 */
	private TextView top_text;

	private TextView foot_text;

	/**
	 * 注册协议 标题
	 */
	private TextView register_agreement_title;

	/**
	 * Image verification code. It starts empty, so handleSendMessage refuses to request an SMS
	 * until it is filled.
	 */
	String verificationCode = "";

	public RegisterActivity() {
		// Reference to the Nuwa hot-fix Hack class
		Class<Hack> hackClass = Hack.class;
	}

	final void handleRefreshVerificationCode() {
		UserApi.verifyCode(vCodeHandler);
	}

	/**
	 * Shows the clear icon only for the phone field. Any other view id does nothing.
	 */
	final void handleShowClearImg(View view) {
		switch (view.getId()) {

		case R.id.main_edit_phone:
			image_user_edit_clear.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Reveals the image-code field and its image, then asks for a code for this phone number. The
	 * reply goes to vCodeHandler.
	 */
	private void showVerificationCode() {
		Verification_img_code_edit.setVisibility(View.VISIBLE);
		Verification_show_layout.setVisibility(View.VISIBLE);
		UserApi.sendUserVerifyCode(userName, vCodeHandler);
	}

	private void handleSendMessage() {
		if (StringUtils.isEmpty(userName)) {
			showToast("请输入手机号码");
			return;
		}

		// There are three cases. If the image-code field is hidden, it is shown first and no SMS
		// is sent. If it is shown but verificationCode is empty, a toast asks for it. Otherwise
		// the button is made unclickable before sendMobileCode, so it cannot be pressed again
		// while the request is out.
		if (Verification_img_code_edit.getVisibility() == View.GONE) {
			showVerificationCode();
		} else if (StringUtils.isEmpty(verificationCode)) {
			showToast("请输入验证码");
			return;
		} else {
			enabledSendButton();
			UserApi.sendMobileCode(userName, verificationCode,
					sendMessageCodeHandler);
		}

	}

	final void handleSendMessageSuccess() {
		// Resets the countdown to its full 120 before scheduling the first tick one second later.
		timerNumIndex = timerNum;
		mHandler.postDelayed(timerRunnable, 1000);
	}

	/**
	 * Restores the send button's text, normal background and clickability. The padding is read
	 * first and set again because setBackgroundResource replaces a view's padding with the
	 * drawable's.
	 */
	final void enableSendButton() {
		int paddingLeft = btn_send_code.getPaddingLeft();
		int paddingTop = btn_send_code.getPaddingTop();
		int paddingRight = btn_send_code.getPaddingRight();
		int paddingBottom = btn_send_code.getPaddingBottom();
		btn_send_code.setText(getResources().getString(R.string.btn_login_code));
		btn_send_code.setBackgroundResource(R.drawable.btn_send_code_blue_stroke_ok);
		btn_send_code.setPadding(paddingLeft, paddingTop, paddingRight,
				paddingBottom);
		btn_send_code.setClickable(true);
	}

	/**
	 * Makes the send button unclickable and switches it to the inactive background, keeping its
	 * current text. The padding is saved and restored for the same reason as in enableSendButton.
	 */
	private void enabledSendButton() {
		int paddingLeft = btn_send_code.getPaddingLeft();
		int paddingTop = btn_send_code.getPaddingTop();
		int paddingRight = btn_send_code.getPaddingRight();
		int paddingBottom = btn_send_code.getPaddingBottom();
		btn_send_code
				.setBackgroundResource(R.drawable.btn_send_code_blue_stroke);
		btn_send_code.setPadding(paddingLeft, paddingTop, paddingRight,
				paddingBottom);
		btn_send_code.setClickable(false);
	}

	Runnable timerRunnable = new RegisterCountdownTask(this);

	/**
	 * 注册 handler
	 */
	private final ResponseHandler registerHandler = new RegisterResponseHandler(
			this);

	/**
	 * 获取验证码 handler
	 */
	private final ResponseHandler sendMessageCodeHandler = new RegisterSendCodeHandler(
			this);

	/**
	 * 查询验证码
	 */
	private final ResponseHandler vCodeHandler = new ImageCodeResponseHandler(
			this);

	final void handleRegisterSuccess(String response) {
		// Parses the response into LoginInfo with fastjson and clears the web cache before saving
		// the user. RESULT_OK tells the caller that registration finished.
		LoginInfo info = JSONObject.parseObject(response, LoginInfo.class);
		WebViewUtils.clearWebCache(Hgj.getInstance());
		Hgj.getInstance().saveUser(info);
		setResult(RESULT_OK);
		finishs();
	}

	/**
	 * 提交注册
	 */
	private void handleSubmitRegister() {
		// Checks the phone, SMS code and agreement box in that order and stops at the first
		// failure. The image code is not checked here, but it is still sent with the request.
		if (StringUtils.isEmpty(userName)) {
			showToast("请输入手机号码");
			return;
		}
		if (StringUtils.isEmpty(messageCode)) {
			showToast("请填写验证码");
			return;
		}
		if (!checkbox_agreement.isChecked()) {
			showToast("请确认会员注册协议");
			return;
		}
		UserApi.quickLogin(userName, verificationCode, messageCode,
				Hgj.getInstance().getUniqueId(),
				registerHandler);

	}

	private void initHeader() {
		LinearLayout btn_header_back = (LinearLayout) findViewById(R.id.btn_header_back);
		TextView view_title = (TextView) findViewById(R.id.view_title);
		TextView right_edit = (TextView) findViewById(R.id.right_text);

		btn_header_back.setOnClickListener(new RegisterBackClickListener(this));

		view_title.setText("短信注册登录");
		right_edit.setText("密码登录");
		right_edit.setOnClickListener(new RegisterCloseClickListener(this));
	}

	private void initData() {
		String inviteCode = getIntent().getStringExtra("inviteCode");
		if (!StringUtils.isEmpty(inviteCode)) {
		}

	}

	private void initView() {
		layout_input.setVisibility(View.GONE);

		image_user_edit_clear.setVisibility(View.GONE);

		// The span covers characters 6 up to, but not including, 11 of the txt_be_invited string,
		// so five characters are coloured and underlined. setSpan throws if the string is shorter
		// than 11 characters.
		SpannableString spannable = new SpannableString(getResources().getString(
				R.string.txt_be_invited));
		spannable.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.txt_green)), 6, 11,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new UnderlineSpan(), 6, 11,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txtBeInvited.setText(spannable);
	}

	/**
	 * 监听事件
	 */
	private void initListener() {
		txtBeInvited.setOnClickListener(this);
		image_user_edit_clear.setOnClickListener(this);
		btn_send_code.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		register_agreement_title.setOnClickListener(this);
		login_user_edit.addTextChangedListener(new RegisterPhoneWatcher(this));
		Verification_code_edit.addTextChangedListener(new CodeWatcher(this));
		Verification_img_code_edit
				.addTextChangedListener(new ImgCodeWatcher(this));
		image_code_refresh.setOnClickListener(this);
		checkbox_agreement
				.setOnCheckedChangeListener(new AgreementCheckedListener(this));
	}

	@SuppressWarnings("all")
	private void init() {
		txtBeInvited = (TextView) findViewById(R.id.txt_invite);
		layout_input = (RelativeLayout) findViewById(R.id.input_layout);
		top_text = (TextView) findViewById(R.id.top_title_text);
		foot_text = (TextView) findViewById(R.id.view_footer_text);

		login_user_edit = (EditText) findViewById(R.id.main_edit_phone);
		image_user_edit_clear = (ImageView) findViewById(R.id.image_delete_phone);
		btn_submit = (Button) findViewById(R.id.btn_login);

		Verification_code_edit = (EditText) findViewById(R.id.main_Verification_edit);
		btn_send_code = (Button) findViewById(R.id.btn_get_ver_code);

		checkbox_agreement = (CheckBox) findViewById(R.id.login_checkbox_agreement);
		register_agreement_title = (TextView) findViewById(R.id.login_agreement_textview_top);

		Verification_img_code_edit = (EditText) findViewById(R.id.main_Verification_img_edit);
		Verification_show_layout = (RelativeLayout) findViewById(R.id.Verification_show_layout);
		image_code_show = (ImageView) findViewById(R.id.image_Verification_show);
		image_code_refresh = (ImageView) findViewById(R.id.image_Verification_refresh);

		checkbox_agreement.setChecked(true);

		String txtReadedAgreement = "我已阅读同意《会员注册协议》";
		String txtReadedAgreementRegister = "我已阅读同意";

		// Colours from the end of the six-character prefix to the end of the full text, so only
		// 《会员注册协议》 turns green.
		SpannableString spannable = new SpannableString(txtReadedAgreement);
		spannable.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.txt_green)), txtReadedAgreementRegister.length(),
				txtReadedAgreement.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		register_agreement_title.setText(spannable);
		login_user_edit.setHint("请输入11位手机号");
		Verification_code_edit.setInputType(InputType.TYPE_CLASS_NUMBER);

		// Both image-code views are visible from the start, so the first tap on the send button
		// goes straight to the image-code check.
		Verification_img_code_edit.setVisibility(View.VISIBLE);
		Verification_show_layout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		TAG = "RegisterActivity";
		init();
		initHeader();
		initListener();
		initView();
		initData();

		// The first image code is requested only after every view and listener has been bound.
		handleRefreshVerificationCode();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes any pending countdown tick so timerRunnable does not run after the activity is
		// destroyed.
		mHandler.removeCallbacks(timerRunnable);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics sessions are tracked in onResume and onPause. A "register" event is
		// logged on every resume, not only the first.
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onEvent(this, "register");
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_agreement_textview_top:
			Intent intent = new Intent(this, WebDetailActivity.class);
			// Opens WebDetailActivity with the URL that AddressManager resolves for the
			// REGISTERLICENSE key.
			intent.putExtra("url", AddressManager.resolveUrl("REGISTERLICENSE"));
			startActivitys(intent);
			break;
		case R.id.image_delete_phone:
			// Clearing the phone text also hides the clear icon.
			login_user_edit.setText("");
			image_user_edit_clear.setVisibility(View.GONE);
			break;
		case R.id.btn_get_ver_code:
			handleSendMessage();
			break;
		case R.id.btn_login:
			handleSubmitRegister();

			break;
		case R.id.image_Verification_refresh:
			handleRefreshVerificationCode();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
