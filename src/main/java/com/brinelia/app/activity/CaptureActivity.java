/*
 * Runs a camera barcode and QR scanner screen and sends each decoded text to one of three places.
 * onResume opens the camera once the preview surface exists, either directly or through
 * surfaceCreated, and starts a CaptureHandler, which reports each decode through handleDecode.
 * onPause stops that handler and closes the camera driver, so every resume rebuilds both. The
 * static fields isGoodsAddMode and jsCallBackHandler, set by the caller before launch, choose the
 * route: a message to a script callback, a barcode lookup leading to the goods info screen, or a
 * result intent with optional opening of a scanned web link. A beep and a vibration mark each
 * decode.
 */
package com.brinelia.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.AddressManager;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.h.f.item.ItemLibBundle;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.app.api.address.ItemApi;
import com.brinelia.utils.DialogHelper;
import com.brinelia.utils.StringUtils;
import com.brinelia.h.zxing.camera.CameraManager;
import com.brinelia.h.zxing.decoding.CaptureHandler;
import com.brinelia.h.zxing.decoding.InactivityTimer;
import com.brinelia.h.zxing.view.NewViewfinderView;

import java.io.IOException;
import java.util.Vector;

import org.apache.http.Header;

/**
 * 扫描二维码
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

	/**
	 * Drives the decoding loop; it is null while paused or when the camera failed to open, and
	 * getHandler then returns null.
	 */
	private CaptureHandler handler;
	private NewViewfinderView viewfinderView;
	/**
	 * True once the preview surface exists; decides whether onResume opens the camera itself or
	 * waits for surfaceCreated.
	 */
	private boolean hasSurface;
	private Vector<com.google.zxing.BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;
	private static final long VIBRATE_DURATION = 200L;
	private static final float BEEP_VOLUME = 0.10f;
	/**
	 * Static so other classes can read the last decoded text after this activity has finished;
	 * each decode overwrites it.
	 */
	public static String codeResult;
	/**
	 * Must be set before the activity starts; onDestroy resets it to false, so every launch in
	 * goods-add mode has to set it again.
	 */
	public static boolean isGoodsAddMode = false;
	/**
	 * One-shot target: when set, a decode is sent here as a Message and the field is cleared
	 * afterwards.
	 */
	public static Handler jsCallBackHandler;
	/**
	 * Read from the launching intent's openNew extra; only on the default route does it make a
	 * scanned http(s) link open a new screen.
	 */
	private boolean openNew=false;

	private final MediaPlayer.OnCompletionListener beepListener = new PlayerCompletionListener(
			this);
	Dialog dialog;
	private final ResponseHandler getBarCodeInfoHandler = new BarcodeQueryResponseHandler(
			this);

	public CaptureActivity() {
		// Keeps a reference to Nuwa's Hack class
		Class<Hack> hackClass = Hack.class;
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		CameraManager.init(getApplication());
		TAG = "CaptureActivity";
		openNew=getIntent().getBooleanExtra("openNew", false);
		// Copies the mode into the view's static flag so the viewfinder drawing matches this
		// launch.
		NewViewfinderView.goodsAddMode = isGoodsAddMode;
		NewViewfinderView.laserVisible = false;
		TextView view_title = (TextView) findViewById(R.id.capture_title);

		if (isGoodsAddMode)
			view_title.setText("添加商品");

		viewfinderView = (NewViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		// The bottom buttons are only revealed and wired up in goods-add mode.
		if (isGoodsAddMode) {
			LinearLayout llBottomButtonLayout = (LinearLayout) findViewById(R.id.ll_capture_bottom_button_layout);
			llBottomButtonLayout.setVisibility(View.VISIBLE);
			Button goodsAdd = (Button) findViewById(R.id.btn_capture_add);
			Button noBarcode = (Button) findViewById(R.id.btn_capture_no_barcode);
			goodsAdd.setOnClickListener(new CaptureGoodsAddClickListener(this));
			noBarcode.setOnClickListener(new NoBarcodeClickListener(this));
		}
	}

	public void back(View view) {
		finishCapture();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		// The beep player is released here and not in onPause, so it survives pause and resume and
		// initBeepSound reuses it.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		isGoodsAddMode = false;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the first press event finishes the screen; auto-repeat events from holding the
			// key are not acted on here.
			if (event.getRepeatCount() == 0) {
				this.finishCapture();
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
		com.umeng.analytics.MobclickAgent.onPause(this);

		// Stopping and dropping the handler makes initCamera build a new one on the next resume,
		// after the driver is reopened.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
		com.umeng.analytics.MobclickAgent.onResume(this);

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// A surface that survived the pause can take the camera at once; otherwise surfaceCreated
		// opens it when the surface appears.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
		// Beeps only when the ringer is in normal mode; silent or vibrate mode turns off the
		// sound, but vibration stays on.
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps the camera from being opened twice for the same surface.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag changes here; the camera itself is closed in onPause.
		hasSurface = false;
	}

	public Handler getHandler() {
		return handler;
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// Both failure branches show the permission message and return before any handler
			// exists, so no decoding starts; they differ only in the click listener given to the
			// dialog.
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			Dialog dialog = DialogHelper.createMessageDialogWithAction(false,
					"无法打开相机，请检查是否授予摄像头权限", this,
					new CaptureDismissClickListener(this));
			dialog.show();
			return;
		} catch (RuntimeException e) {
			Dialog dialog = DialogHelper.createMessageDialogWithAction(false,
					"无法打开相机，请检查是否授予摄像头权限", this,
					new CaptureFinishClickListener(this));
			dialog.show();
			return;
		}
		if (handler == null) {
			handler = new CaptureHandler(this, decodeFormats, characterSet);
		}
	}

	public void handleDecode(com.google.zxing.Result rawResult, Bitmap barcode) {
		// Feedback comes before routing: the inactivity timer is reset, the beep and vibration
		// run, and the loading dialog appears.
		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		showLoadingDialog();
		codeResult = rawResult.getText();

		// With no script callback, a result intent is set first; then either the barcode lookup
		// runs (goods-add mode) or the link handling below.
		if (jsCallBackHandler == null) {

			Intent intent = new Intent();
			intent.putExtra("result", rawResult.getText());
			setResult(RESULT_OK, intent);

			if (isGoodsAddMode) {
				// The activity stays open while the lookup runs; handleSuccess opens the goods
				// screen and finishes once an item is parsed.
				ItemApi.getItemLibByBarcode(rawResult.getText(),
						Hgj.getInstance().getPreference("goods_shop_id"),
						getBarCodeInfoHandler);
			} else {
				
				if(openNew){
					if(!StringUtils.isEmpty(codeResult)&&(codeResult.startsWith("http://")||codeResult.startsWith("https://"))){
						String url;
						if(codeResult.indexOf("?")>0){
							url=codeResult.substring(0, codeResult.indexOf("?"));
						}else{
							url=codeResult;
						}
						
						Intent intent2 = new Intent(CaptureActivity.this,
								WebDetailActivity.class);
						
						// contains checks the whole text, query included; a match against the home
						// or host address opens the main screen with newAction:7 instead of a web
						// page.
						if(codeResult.contains("shopId")&&(url.equals(AddressManager.resolveUrl("HOME"))||url.equals(AddressManager.getAddressConfig().getHost_url()))){
							String shopId=Uri.parse(codeResult).getQueryParameter("shopId");
							intent2=new Intent(CaptureActivity.this,NewMainActivity.class);
							intent2.putExtra("url", "newAction:"+shopId);
						}else{
							intent2.putExtra("url", codeResult);
						}
						
						startActivitys(intent2);
						
					}else{
						showToast("无法解析二维码");
					}
				}
				// Runs after any link handling, whether openNew is set or not.
				finishCapture();
			}
		} else {
			// Sends the raw text to the waiting script handler, then clears it so a later scan
			// takes the normal route.
			Message message = new Message();
			message.obj = rawResult.getText();
			jsCallBackHandler.sendMessage(message);
			finishCapture();
			jsCallBackHandler = null;
		}
	}

	/**
	 * finish is called first; the loading dialog is dismissed and the slide-down exit animation
	 * applied while the activity is finishing.
	 */
	void finishCapture() {
		finish();
		dismissLoadingDialog();
		overridePendingTransition(R.anim.hold, R.anim.push_down_out);
	}

	/**
	 * Starts a fresh scanner instance without finishing this one.
	 */
	void reScan() {
		dismissLoadingDialog();
		Intent intent = new Intent(CaptureActivity.this, CaptureActivity.class);
		startActivitys(intent);
	}

	final void handleSuccess(String response, Header[] headers) {
		// Expects a JSON object whose data field holds the item; it is parsed again as an
		// ItemLibBundle and passed with isCapture=true to the goods info screen, and if that
		// yields null, this screen stays open.
		Object result = JSONObject.parseObject(response).get("data");
		ItemLibBundle itemBundle = JSONObject.parseObject(result.toString(),
				ItemLibBundle.class);
		if (null != itemBundle) {
			Intent intent = new Intent(CaptureActivity.this,
					GoodsInfoActivity.class);
			intent.putExtra("goodsModel", itemBundle);
			intent.putExtra("isCapture", true);
			startActivitys(intent);
			finishCapture();
		}
	}

	private void initBeepSound() {
		// Created once and kept across resumes; skipped entirely while playBeep is false.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				// The descriptor is closed once the player holds its data source.
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// Dropping the player when loading fails makes playBeepSoundAndVibrate skip the
				// sound.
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
			// VIBRATE_DURATION is in milliseconds, so each decode vibrates for 200 ms.
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	public NewViewfinderView getViewfinderView() {
		return viewfinderView;
	}
}
