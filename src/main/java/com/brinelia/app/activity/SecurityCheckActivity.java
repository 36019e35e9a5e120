/*
 * Runs a security check for a phone number passed in the "phone" extra, and finishes at once if
 * the number is empty. On open it requests a verification code for that phone. The send button
 * disables itself and requests an SMS code, and handleSendMessageSuccess starts a countdown with
 * mHandler and timerRunnable. Submit sends messageCode, which this class only reads, to
 * abnormalLogin. handleSuccess then stores the returned session and opens the main screen. Network
 * replies go to ResponseHandler classes built with this activity.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.Hgj;
import com.brinelia.app.LoginTimerHelper;
import com.brinelia.app.R;
import com.brinelia.app.bean.UserDetail;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.app.api.address.UserApi;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;

import org.apache.http.Header;

/**
 * 安全验证
 */
public class SecurityCheckActivity extends BaseActivity implements View.OnClickListener  {
	
	public static final String EXTRA_STRING_PHONE = "phone";
	private String phoneNo;
	
	private TextView top_text;
	private Button btn_submit;
	Button btn_send_code;
	private EditText Verification_code_edit;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
       
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_check);
        initData();
        // initData has already called finish, but setup must still stop here, because initView
        // would call substring on a null number.
        if(StringUtils.isEmpty(phoneNo)){
            return;
        }
        initHeader();
        initView();
        initListener();
        showVerificationCode();

    }
	/**
	 * timerNum is the start value copied into timerNumIndex on each successful send; the first
	 * tick is posted 1000 ms later.
	 */
	int timerNum = 120;
	int timerNumIndex = 120;
	final void enableSendButton() {
		// Padding is saved first because setBackgroundResource can replace it with the new
		// drawable's padding; it is restored afterwards.
		int paddingLeft=btn_send_code.getPaddingLeft();
		int paddingTop=btn_send_code.getPaddingTop();
		int paddingRight=btn_send_code.getPaddingRight();
		int paddingBottom=btn_send_code.getPaddingBottom();
		btn_send_code.setText(getResources().getString(R.string.login_send_sms_code));
		btn_send_code.setBackgroundResource(R.drawable.groupon_blue_btn);
		btn_send_code.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		btn_send_code.setClickable(true);
	}
	
	/**
	 * Greys out the send button and makes it unclickable, keeping the same padding as
	 * enableSendButton.
	 */
	private void enabledSendButton(){
		int paddingLeft=btn_send_code.getPaddingLeft();
		int paddingTop=btn_send_code.getPaddingTop();
		int paddingRight=btn_send_code.getPaddingRight();
		int paddingBottom=btn_send_code.getPaddingBottom();
		btn_send_code.setBackgroundResource(R.drawable.groupon_gray_small_btn);
		btn_send_code.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		btn_send_code.setClickable(false);
	}
	
	private void handleRefreshVerificationCode() {
		UserApi.verifyCode(vCodeHandler);
	}
	
	private void handleSendMessage(){
		if(StringUtils.isEmpty(phoneNo)){
			showToast("手机号码为空");
			return;
		}
		// Disabled before the request goes out, so repeated taps cannot send several SMS requests.
		enabledSendButton();
		UserApi.sendAbnormalVcode(phoneNo, sendMessageCodeHandler);
	}
	
	final void handleSendMessageSuccess() {
		timerNumIndex = timerNum;
		mHandler.postDelayed(timerRunnable, 1000);
	}
	
	private void handleSubmitRegister() {
		
		// Covers both null and empty input before contacting the server.
		if(StringUtils.isEmpty(messageCode)){
			showToast("请填写验证码");
			return;
		}
		
		UserApi.abnormalLogin(messageCode, loginHandler);
	}
	
	String messageCode;
	

	final void handleSuccess(String resultData, Header[] headers) {
		WebViewUtils.clearWebCache(Hgj.getInstance());
		JSONObject jsonObject = JSONObject.parseObject(resultData);
		// The session is read from the "data" field of the response, which is then parsed as a
		// UserDetail.
		String strData = jsonObject.getString("data");
		
		UserDetail userDetail = JSONObject.parseObject(strData, UserDetail.class);
		Hgj.getInstance().saveSession(userDetail);
		Hgj.getInstance().setCookiesReset("true");
		// Boolean.valueOf is true only for the string "true", ignoring case; null or any other
		// value leaves the re-login flag unset.
		if(Boolean.valueOf(Hgj.getInstance().isLoginHadExit())){
			Hgj.getInstance().setReLoginForHomeDyr("true");
		}
		LoginTimerHelper.start(this);
		LoginTimerHelper.stop();
		Intent intent=new Intent(this,NewMainActivity.class);
		startActivitys(intent);
		finishs();
	}

	private void initData(){
		phoneNo=getIntent().getStringExtra(EXTRA_STRING_PHONE);
		if(StringUtils.isEmpty(phoneNo)){
			finishs();
			return;
		}
	}

	private void initHeader() {
		LinearLayout btn_finish = (LinearLayout) findViewById(R.id.btn_back_text_panel);
		TextView txt_title = (TextView) findViewById(R.id.txt_panel_title);
		TextView btn_text = (TextView) findViewById(R.id.btn_next_text_panel);
		
		btn_finish.setOnClickListener(new SecurityFinishClickListener(this));
		txt_title.setText("安全验证");
		btn_text.setVisibility(View.INVISIBLE);
	}

	private void initListener() {
		Verification_code_edit.addTextChangedListener(new SecurityCodeWatcher(this));
		btn_submit.setOnClickListener(this);
		btn_send_code.setOnClickListener(this);
	}

	private void initView() {
		top_text = (TextView)findViewById(R.id.top_text);
		Verification_code_edit = (EditText) findViewById(R.id.Verification_code_edit);
		btn_send_code = (Button) findViewById(R.id.btn_send_code);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		
		// Masks the middle of the number: it keeps the first four characters and everything from
		// index 8, so "12345678901" shows as "1234****901". A number shorter than 8 characters
		// would throw here.
		top_text.setText("您的账号"+phoneNo.substring(0, 4)+"****"+phoneNo.substring(8)+"目前存在安全隐患，\n需要你的手机验证才能正常登录");
	}
	
	private void showVerificationCode() {
		UserApi.sendUserVerifyCode(phoneNo, vCodeHandler);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_submit:
				handleSubmitRegister();
				break;
			case R.id.btn_revise_verification_code:
				handleRefreshVerificationCode();
				break;
			case R.id.btn_send_code:
				handleSendMessage();
				break;
			default:
				break;

		}
	}
	
	private final ResponseHandler sendMessageCodeHandler = new SecuritySendCodeHandler(this);
	
	private final ResponseHandler vCodeHandler = new SecurityResponseHandler(this);
	
	Handler mHandler = new Handler();
	
	Runnable timerRunnable = new SecurityCountdownTask(this);
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the pending countdown so it stops posting after the activity is gone.
		mHandler.removeCallbacks(timerRunnable);
	}
	
	/**
	 * 登陆处理Handler
	 */
	private final ResponseHandler loginHandler = new SecurityCheckHandler(this);
}
