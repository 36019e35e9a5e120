/*
 * Runs a barcode scanning screen. onResume either reuses an existing preview surface or waits for
 * surfaceCreated, then opens the shared CameraManager driver and builds a CaptureHandler.
 * handleDecode receives each decoded Result, beeps and vibrates, then does one of two things with
 * the text: posts it to the static jsCallBackHandler, which is cleared afterwards, or opens it as
 * a list page in MobilePayActivity. The search header, manual-entry button and torch button are
 * wired to listener classes built with this activity. onPause quits the handler and stops the
 * preview, and finishCapture destroys the camera manager before closing.
 */
package com.brinelia.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.utils.DialogHelper;
import com.brinelia.h.zxing.camera.CameraManager;
import com.brinelia.h.zxing.decoding.CaptureHandler;
import com.brinelia.h.zxing.decoding.InactivityTimer;
import com.brinelia.h.zxing.view.NewViewfinderView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Vector;

/**
 * 二维码扫描页面
 */
public class ReplenishCaptureActivity extends CaptureActivity implements SurfaceHolder.Callback {


	/**
	 * Vibration length in milliseconds, passed to Vibrator.vibrate on every decode.
	 */
	private static final long VIBRATE_DURATION = 200L;
	/**
	 * Used for both the left and right beep volume, on MediaPlayer's 0.0 to 1.0 scale, so one
	 * tenth of full volume.
	 */
	private static final float BEEP_VOLUME = 0.10f;
	/**
	 * True from surfaceCreated until surfaceDestroyed; onResume uses it to open the camera at once
	 * instead of waiting for the surface callback.
	 */
	private boolean hasSurface;
	private NewViewfinderView viewfinderView;
	/**
	 * Reset to null on every resume together with characterSet, and passed as-is into the
	 * CaptureHandler constructor.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Recomputed on each resume and false unless the ringer mode is normal, so silent or vibrate
	 * mode suppresses the beep.
	 */
	private boolean playBeep;
	private boolean vibrate;
	/**
	 * Created in initCamera only when null, then quit and nulled in onPause, so each resume gets a
	 * fresh handler.
	 */
	private CaptureHandler handler;
	
	private boolean flashLightIsOpen = false;
	private Camera.Parameters parameter;

	private Button btn_control_flash_light , btn_enter_code ;
	/**
	 * Static, so the last decoded text outlives this activity; overwritten on every decode.
	 */
	public static String codeResult;
	/**
	 * Static one-shot receiver: when set, the next result goes to it as Message.obj, and the field
	 * is then nulled so only one result is delivered.
	 */
	public static Handler jsCallBackHandler;
	LinearLayout SearchHeader;
	Button btn_search_clean;
	EditText searchEdt;
	private Dialog dialog;
	private LinearLayout searchEdtBack;
	private Button btnSearch;
	/**
	 * 控制闪光灯
	 */
	final void controlFlashLight(){
		try {
			Camera camera = CameraManager.getInstance().getCamera();
			// With no open camera there is nothing to toggle, so the flag and the button image
			// stay as they are.
			if(camera==null){
				return;
			}
			if(!flashLightIsOpen){
				camera.startPreview();
				parameter = camera.getParameters();
				parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				camera.setParameters(parameter);
				flashLightIsOpen = true;
				// Picks the drawable API by SDK level: Context.getDrawable from Lollipop,
				// ContextCompat with setBackground from Jelly Bean, and setBackgroundDrawable
				// below that.
				if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
					btn_control_flash_light.setBackground(Hgj.getInstance().getDrawable(R.drawable.one_yellow_off));
				}else if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN){
					btn_control_flash_light.setBackground(android.support.v4.content.ContextCompat.getDrawable(Hgj.getInstance() , R.drawable.one_yellow_off));
				}else{
					btn_control_flash_light.setBackgroundDrawable(Hgj.getInstance().getResources().getDrawable(R.drawable.one_yellow_off));  
				}
			}else{
				parameter = camera.getParameters();
				parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameter);
				flashLightIsOpen = false;
				if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
					btn_control_flash_light.setBackground(Hgj.getInstance().getDrawable(R.drawable.one_yellow_on));
				}else if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN){
					btn_control_flash_light.setBackground(android.support.v4.content.ContextCompat.getDrawable(Hgj.getInstance() , R.drawable.one_yellow_on));
				}else{
					btn_control_flash_light.setBackgroundDrawable(Hgj.getInstance().getResources().getDrawable(R.drawable.one_yellow_on)); 
				}
			}
		}catch (Exception e) {
			// Any exception ends here with a toast. If it is thrown before flashLightIsOpen is
			// assigned, the recorded torch state is left unchanged.
			showToast("控制闪关灯失败，请检查是否赋予应用权限！");
		}
	}
	/**
	 * Shared exit path for the back button, the back key and both result branches. It dismisses
	 * the loading dialog, releases the CameraManager singleton, finishes, and plays the
	 * slide-to-bottom animation.
	 */
	final void finishCapture(){
		dismissLoadingDialog();
		CameraManager.destroy(Hgj.getInstance());
		finish();
		overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_bottom);
	}
	/**
	 * 成功扫描后，有 JS 回调时把结果交给回调，否则打开对应的列表页面
	 *
	 * @param code 扫描得到的码
	 */
	final void goFinish(String code) {

		Message msg=new Message();
		msg.obj=code;
		// Consumes the callback once: the message is sent, the screen closes, and the field is
		// cleared so a later scan with no caller opens the list page instead.
		if(jsCallBackHandler!=null){
			jsCallBackHandler.sendMessage(msg);
			finishCapture();
			jsCallBackHandler=null;
		}else{
			Intent intent = new Intent(this, MobilePayActivity.class);
			// The code is URI-encoded so characters such as spaces or & stay inside the title
			// parameter; for example, "A B&C" becomes "A%20B%26C".
			intent.putExtra("url", "http://hyd.example/hyd/list?title="+android.net.Uri.encode(code));
			startActivitys(intent);
			finishCapture();
		}
	}
	
	@Override
	public void back(View view) {
		finishCapture();
	}
	
	@Override
	public Handler getHandler() {
		return handler;
	}
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_replenish_capture);
		// Must run before onResume and controlFlashLight call CameraManager.getInstance.
		CameraManager.init(getApplication());//初始化摄像头
		TAG = "CaptureActivity";
		// These flags are static, so hiding the laser and showing the frame here also affects
		// every other NewViewfinderView until something resets them.
		NewViewfinderView.laserVisible = false;
		NewViewfinderView.frameVisible = true;
		viewfinderView = (NewViewfinderView)findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		LinearLayout capture_button_panel = (LinearLayout)findViewById(R.id.capture_button_panel);
		capture_button_panel.setVisibility(View.VISIBLE);
		init() ;
		initHeader() ;
		btn_enter_code = (Button)findViewById(R.id.btn_enter_code);
		btn_control_flash_light = (Button)findViewById(R.id.btn_control_flash_light);

		// Both buttons sit in capture_button_panel, which is made visible just above.
		btn_enter_code.setOnClickListener(new ReplenishSearchShowListener(this));
		btn_control_flash_light.setOnClickListener(new ReplenishFlashClickListener(this));

	}

	private void init(){
		SearchHeader=(LinearLayout)findViewById(R.id.SearchHeader);
		searchEdt=(EditText)findViewById(R.id.ed_search_view);
		btnSearch=(Button)findViewById(R.id.btn_header_search);
		searchEdtBack=(LinearLayout)findViewById(R.id.search_edt_back);
		btn_search_clean=(Button)findViewById(R.id.search_edt_clean);
	}

	private void initHeader() {
		searchEdtBack.setOnClickListener(new ReplenishFinishClickListener(this));
		searchEdt.addTextChangedListener(new ReplenishSearchWatcher(this));
		btn_search_clean.setOnClickListener(new ReplenishClearSearchListener(this));
		btnSearch.setOnClickListener(new ReplenishSearchClickListener(this));
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
		SurfaceView surfaceView = (SurfaceView)findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// A surface kept from before the pause is reused directly; otherwise surfaceCreated opens
		// the camera once the surface exists.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audioService = (AudioManager)getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// Creates the player only if a beep is wanted and none exists yet, so repeated resumes
		// reuse one player.
		initBeepSound();
		vibrate = true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
		// Only the handler and the preview are stopped here; the camera itself is released later
		// by CameraManager.destroy in finishCapture.
		if (handler != null) {
			handler.quit();
			handler = null;
		}
		CameraManager.getInstance().stopPreview();
	}
	
	@Override
	protected void onDestroy() {
		inactivityTimer.cancel();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// Clears the inherited isGoodsAddMode flag when this screen goes away.
		isGoodsAddMode = false;
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press, with repeat count 0, closes the screen; the event still goes to
		// super for the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finishCapture();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void handleDecode(final Result rawResult, Bitmap barcode) {
		// Tells the inactivity timer that the scanner is in use.
		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		codeResult = rawResult.getText();
		Message msg=new Message();
		msg.obj=rawResult.getText();
		// goFinish makes the same callback check, so on either path the result is delivered once.
		if(jsCallBackHandler!=null){
			jsCallBackHandler.sendMessage(msg);
			finishCapture();
			jsCallBackHandler=null;
		}else{
			goFinish(rawResult.getText());
		}
	}
	
	private void restartCapture(){
		dismissLoadingDialog();
		// Starts a fresh instance of this screen without finishing the current one.
		Intent intent = new Intent(ReplenishCaptureActivity.this, ReplenishCaptureActivity.class);
		startActivitys(intent);
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.getInstance().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			// An IOException and a RuntimeException each show the permission message, with a close
			// listener and a cancel listener respectively. Both return before a handler exists, so
			// no decoding starts.
			DialogHelper.createMessageDialogWithAction(
					false,
					"无法打开相机，请检查是否授予摄像头权限",
					ReplenishCaptureActivity.this,
					new ReplenishCaptureCloseListener(ReplenishCaptureActivity.this)).show();
			return;
		} catch (RuntimeException e) {
			DialogHelper.createMessageDialogWithAction(
					false,
					"无法打开相机，请检查是否授予摄像头权限",
					ReplenishCaptureActivity.this,
					new ReplenishCaptureCancelListener(ReplenishCaptureActivity.this)).show();
			return;
		}
		// Keeps an existing handler when the camera is reopened, so at most one handler runs at a
		// time.
		if (handler == null) {
			handler = new CaptureHandler(this, decodeFormats, characterSet);
		}
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against a second surfaceCreated opening the driver twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}
	
	@Override
	public NewViewfinderView getViewfinderView() {
		return viewfinderView;
	}
	
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			// Lets the hardware volume keys adjust the music stream that the beep plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// On a load failure the player is dropped, so playBeepSoundAndVibrate skips the
				// sound and still vibrates.
				mediaPlayer = null;
			}
		}
	}
	
	private void playBeepSoundAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}
	
	/**
	 * Field initialisers run before onCreate, so this listener exists before initBeepSound
	 * attaches it.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new ReplenishPlaybackCompletionListener(this);
}
