/*
 * Drives the password login screen: onCreate inflates the layout, then init binds the views,
 * initHeader sets up the title bar, initListener attaches click and text listeners, and initView
 * prefills a saved user name. That order matters because every later step uses the views bound by
 * init. Tapping submit runs handleLogin, which checks the userName, password and vCode fields and
 * sends them with the device id through UserApi.login, with mHandler receiving the response. When
 * a captcha is needed, showVerificationCode reveals the code input and requests an image through
 * vCodeHandler. handleSuccess stores the session and role data from the JSON response, sets
 * RESULT_OK and closes the screen.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.brinelia.app.ActivityStack;
import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.LoginTimerHelper;
import com.brinelia.app.R;
import com.brinelia.app.bean.UserDetail;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.app.api.address.UserApi;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.http.Header;

/**
 * <p>登录页面</p>
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code checked in onActivityResult; a screen returning RESULT_OK under it leads to the
	 * main screen opened on the MINE address.
	 */
	private static final int REQUEST_REGISTER = 114;

    private CheckBox checkbox_hide_password;
	private ImageView image_user_edit_clear;
	ImageView imager_password_edit_clear;
	private Button btn_login_submit;
    private TextView txt_forgot_pass;

	EditText login_pass_edit;
	private EditText Verification_code_edit;
	EditText login_user_edit;
	private LinearLayout Verification_layout;
	private RelativeLayout Verification_show_layout;

	int errorTimes = 0;
	/**
	 * When true, handleLogin also requires a non-empty vCode before it sends the request.
	 */
	boolean isNeedVerification = false;
	/**
	 * handleLogin reads userName, password and vCode from these fields, not from the edit texts,
	 * so they must match what the user typed.
	 */
	String userName;
	String password;
	String vCode;


	/**
	 * Receives the result of UserApi.login and holds a reference to this activity.
	 */
	private final ResponseHandler mHandler = new LoginResponseHandler(this);

	/**
	 * Receives captcha responses for both showVerificationCode and handleRefreshVcode.
	 */
	private final ResponseHandler vCodeHandler = new LoginCaptchaResponseHandler(this);
    private ImageView image_code_refresh;
    ImageView image_code_show;

	public LoginActivity() {
		// 引用热修复的Hack类
		Class<Hack> hackClass = Hack.class;
	}

    /**
	 * 跳转打主界面
	 */
	public void jumptActivity() {
		// The main screen is started and this one finished, so back does not return to the login
		// form.
		Intent intent = new Intent();
		intent.setClass(this, NewMainActivity.class);
		startActivitys(intent);
		finish();
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

        // Both the code and RESULT_OK must match; a cancelled registration leaves the user on this
        // screen.
        if(requestCode == REQUEST_REGISTER && resultCode == RESULT_OK){
            Intent intent = new Intent(this,NewMainActivity.class);
            intent.putExtra("url",AddressManager.resolveUrl("MINE"));
            startActivity(intent);
        }
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.image_user_edit_clear://用户名后删除按钮
				login_user_edit.setText("");
				image_user_edit_clear.setVisibility(View.GONE);
				break;
			case R.id.image_db_edit_clear://密码后删除按钮
				login_pass_edit.setText("");
				imager_password_edit_clear.setVisibility(View.GONE);
				break;
			case R.id.btn_login_submit://登录按钮
				handleLogin();
				break;
			case R.id.btn_forgot_password://忘记密码
				Intent intent = new Intent();
				intent.setClass(this, WebDetailActivity.class);
                intent.putExtra("url", AddressManager.resolveUrl("FORGET_PASSWORD"));
				startActivitys(intent);
				break;
			case R.id.image_code_refresh:
				handleRefreshVcode();
				break;
			default:
				break;
		}

	}

	/**
	 * 刷新验证码
	 */
	private void handleRefreshVcode(){
		// Uses the stored userName, so the new captcha is requested for the last recorded name.
		UserApi.sendUserVerifyCode(userName, vCodeHandler);
	}

	/**
	 * 显示删除按钮
	 */
	final void handleShowClearImg(View v){
		switch (v.getId()) {
		case R.id.edit_user_name:
			image_user_edit_clear.setVisibility(View.VISIBLE);
			break;
		case R.id.edit_db_password:
			imager_password_edit_clear.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * 显示验证码输入区域并获取验证码
	 */
	final void showVerificationCode(){
		Verification_code_edit.setVisibility(View.VISIBLE);
		Verification_show_layout.setVisibility(View.VISIBLE);
		// Both captcha views are made visible before the request, so the image area is already on
		// screen when the response arrives.
		UserApi.sendUserVerifyCode(userName, vCodeHandler);
	}

	/**
	 * 处理隐藏显示密码的操作
	 */
	final void handlePasswordHide(){
        // The checkbox's current state decides the mode: checked shows plain text, unchecked masks
        // the password.
        if (checkbox_hide_password.isChecked()) {
            checkbox_hide_password.setChecked(true);
            login_pass_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            checkbox_hide_password.setChecked(false);
            login_pass_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
	}

	/**
	 * 处理登陆成功之后
	 */
	final void handleSuccess(String responseString, Header[] headers){
		// The web cache is cleared before the new session is saved.
		WebViewUtils.clearWebCache(Hgj.getInstance());
		UserDetail user = JSONObject.parseObject(responseString, UserDetail.class);
		checkRole(responseString);
		Hgj.getInstance().saveSession(user);
		Hgj.getInstance().setCookiesReset("true");
		// isLoginHadExit returns a string; Boolean.valueOf gives true only for "true" in any
		// letter case, so null or other text skips the flag.
		if (Boolean.valueOf(Hgj.getInstance().isLoginHadExit()))
			Hgj.getInstance().setReLoginForHomeDyr("true");
		LoginTimerHelper.start(this);
		LoginTimerHelper.stop();
		// RESULT_OK tells an activity that started this one for a result that login succeeded.
		setResult(RESULT_OK);
		finishs();
	}

	private void checkRole(String responseString){
		// hasStore is written only when the key is present, so a missing key keeps the earlier
		// value; for example {"hasStore":false} stores "false".
		if(JSONObject.parseObject(responseString).getBoolean("hasStore")!=null){
			boolean hasStore = JSONObject.parseObject(responseString).getBoolean("hasStore");
			Hgj.getInstance().setHasStore(hasStore==true?"true":"false");
		}
		if(JSONObject.parseObject(responseString).getString("favShopName")!=null){
            try {
                // The shop name is URL-decoded as UTF-8, so "a%20b" is stored as "a b"; the
                // temporary name is cleared either way.
                Hgj.getInstance().setFavShopName(URLDecoder.decode(JSONObject.parseObject(responseString).getString("favShopName"),"utf-8"));
                Hgj.getInstance().setTempFavShopName("");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            
		}else{
			// With no favShopName in the response, both the saved and the temporary names are
			// reset to empty.
			Hgj.getInstance().setFavShopName("");
			Hgj.getInstance().setTempFavShopName("");
		}

	}
	/**
	 * 发起登录请求,</br>
	 * 用户名、密码或验证码为空时提示用户输入
	 */
	private void handleLogin() {

		// Checks run in the order name, password, captcha; the first empty one shows a toast and
		// returns, so each tap gives at most one message.
		if (StringUtils.isEmpty(userName)) {
			showToast("请输入用户名");
			login_user_edit.setFocusable(true);
			return;
		}
		if (StringUtils.isEmpty(password)) {
			showToast("请输入密码");
			login_pass_edit.setFocusable(true);
				return;
			}
		if(isNeedVerification){
			if(StringUtils.isEmpty(vCode)){
				showToast("请输入验证码");
				Verification_code_edit.setFocusable(true);
				return;
			}

		}
		// The loading dialog is shown before the request; when no captcha is needed, vCode is
		// passed as it stands.
		showLoadingDialog();
		UserApi.login(userName, password, Hgj.getInstance().getUniqueId(),vCode, mHandler);

    }

    /**
     * Binds every view field; the other setup methods and all click handlers depend on these
     * references.
     */
    private void init() {
		// 登录前用户名的输入框
		login_user_edit = (EditText) this.findViewById(R.id.edit_user_name);
		// 用户名输入框后的X
		image_user_edit_clear = (ImageView) this.findViewById(R.id.image_user_edit_clear);
		// 登录前密码的输入框
		login_pass_edit = (EditText) this.findViewById(R.id.edit_db_password);
		// 隐藏密码
		checkbox_hide_password = (CheckBox) this.findViewById(R.id.checkbox_hide_password);
		// 密码输入框后的X
		imager_password_edit_clear = (ImageView) this.findViewById(R.id.image_db_edit_clear);
		// 登录确认按钮
		btn_login_submit = (Button) this.findViewById(R.id.btn_login_submit);
		// 忘记密码
        txt_forgot_pass = (TextView) this.findViewById(R.id.btn_forgot_password);
		// 验证码的layout
		Verification_layout = (LinearLayout) this.findViewById(R.id.Verification_layout);
		// 验证码
		Verification_code_edit = (EditText) this.findViewById(R.id.Verification_code_edit);
		// 包含刷新验证码的layout
		Verification_show_layout = (RelativeLayout) this.findViewById(R.id.Verification_show_layout);
		// 显示验证码的View
		image_code_show = (ImageView) this.findViewById(R.id.image_code_show);
		// 刷新验证码的控件
		image_code_refresh = (ImageView) this.findViewById(R.id.image_code_refresh);
	}

	 /** 头部信息的初始化 */
	private void initHeader() {
		LinearLayout leftLayout = (LinearLayout) findViewById(R.id.title_bar_layout_login_left);
		TextView headTitle = (TextView) findViewById(R.id.head_txt_title);
		TextView login_regist = (TextView) findViewById(R.id.login_regist);
		// The back area and the register link each get their own listener object holding this
		// activity.
		leftLayout.setOnClickListener(new LoginBackListener(this));
		headTitle.setText("登录");
		login_regist.setText("短信注册登录");
		login_regist.setOnClickListener(new LoginRegisterClickListener(this));

	}
    private void initListener() {

		   image_user_edit_clear.setOnClickListener(this);
		   imager_password_edit_clear.setOnClickListener(this);
		   btn_login_submit.setOnClickListener(this);
		   txt_forgot_pass.setOnClickListener(this);
		   // Toggling the checkbox and editing the three inputs are handled by separate listener
		   // objects that hold this activity.
		   checkbox_hide_password.setOnCheckedChangeListener(new LoginPasswordToggleListener(this));
		   login_pass_edit.addTextChangedListener(new LoginPasswordWatcher(this));
		   login_user_edit.addTextChangedListener(new LoginUserWatcher(this));
		   Verification_code_edit.addTextChangedListener(new LoginCodeWatcher(this));
		   image_code_refresh.setOnClickListener(this);

    }

	private void initView() {
		image_user_edit_clear.setVisibility(View.GONE);
		imager_password_edit_clear.setVisibility(View.GONE);
		/**  查询本地偏好设置是否有已经保持的用户名 **/
		String uname = Hgj.getInstance().getPreference("user.UNAME");
		if (!StringUtils.isEmpty(uname)) {
			login_user_edit.setText(uname);
			login_pass_edit.setFocusable(true);
			login_pass_edit.setFocusableInTouchMode(true);
			login_pass_edit.requestFocus();
			login_pass_edit.requestFocusFromTouch();

		}
    }
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.activity_login);
	        // If the stack entry at index 1 is another LoginActivity, this new one is finished;
	        // the setup below still runs for it.
	        if(ActivityStack.getInstance().getActivity(1).getClass().equals(this.getClass())){
				finish();
			}
		   // TAG names this page for the analytics calls in onPause and onResume.
		   TAG = "LoginActivity";
		   init();
           initHeader();
		   initListener();
		   initView();
	    }

	@Override
	protected void onPause() {
		super.onPause();
		// The page end is recorded before the pause, the reverse of onResume's start-then-resume
		// order.
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

}
