/*
 * Process-wide camera holder for scanning. init creates the single instance from the application
 * context, and openDriver opens and configures the camera. startPreview and stopPreview keep the
 * previewing flag in step. requestPreviewFrame arms a one-shot callback whose frame goes to a
 * Handler as a single message. The frame size and orientation fixed in configure are reused by the
 * decode thread. getFramingRect serves both the overlay view and buildLuminanceSource, so the
 * drawn box matches the cropped area. The preview calls do nothing until openDriver has opened a
 * camera.
 */
package com.brinelia.h.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 扫码用的摄像头：打开/关闭、预览，按需取一帧预览交给解码线程。
 * 竖屏时预览旋转 90 度显示，解码前帧数据也同样旋转（见 DecodeHandler）。
 */
public final class CameraManager implements Camera.PreviewCallback {

	/**
	 * Null until init runs; get and getInstance both return it as is.
	 */
	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private boolean previewing;
	/** 摄像头预览尺寸（传感器方向，宽大于高） */
	private int previewWidth, previewHeight;
	private boolean portrait;
	private Handler previewHandler;
	private int previewMessage;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			// The application context keeps an activity from being held for the life of the
			// process.
			cameraManager = new CameraManager(context.getApplicationContext());
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public static CameraManager getInstance() {
		return cameraManager;
	}

	/**
	 * 退出扫码时关闭摄像头
	 */
	public static void destroy(Context context) {
		if (cameraManager != null) {
			cameraManager.closeDriver();
		}
	}

	/**
	 * 打开摄像头（已打开则沿用）并把预览显示到 holder 上
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			// Camera.open opens the first back-facing camera and returns null when there is none,
			// hence the check.
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			configure();
		}
		camera.setPreviewDisplay(holder);
	}

	private void configure() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Orientation is read only when the camera is opened, and kept until closeDriver.
		portrait = metrics.widthPixels < metrics.heightPixels;
		int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
		int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
		Camera.Parameters parameters = camera.getParameters();
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes != null) {
			Camera.Size best = null;
			for (Camera.Size size : sizes) {
				// Picks the supported size closest to the screen by the sum of the side
				// differences. For a 1920x1080 screen, 1920x1080 scores 0 and 1280x720 scores
				// 1000.
				if (best == null || Math.abs(size.width - longSide) + Math.abs(size.height - shortSide)
						< Math.abs(best.width - longSide) + Math.abs(best.height - shortSide)) {
					best = size;
				}
			}
			parameters.setPreviewSize(best.width, best.height);
		}
		List<String> focusModes = parameters.getSupportedFocusModes();
		if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		}
		camera.setParameters(parameters);
		// Reads the size back from the camera, since the driver decides what was actually applied.
		Camera.Size previewSize = camera.getParameters().getPreviewSize();
		previewWidth = previewSize.width;
		previewHeight = previewSize.height;
		if (portrait) {
			// This rotates only the on-screen preview. Frame bytes stay in sensor orientation, and
			// DecodeHandler rotates them itself.
			camera.setDisplayOrientation(90);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public Camera getCamera() {
		return camera;
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// Drops any pending one-shot request, so no frame arrives after preview stops.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
		// Cleared even when not previewing, so a late frame is not forwarded.
		previewHandler = null;
	}

	/**
	 * 取下一帧预览，以 message 发给 handler（arg1、arg2 为帧宽高，obj 为数据）
	 */
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			previewHandler = handler;
			previewMessage = message;
			// Each request delivers at most one frame; the caller must ask again for the next one.
			camera.setOneShotPreviewCallback(this);
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Handler handler = previewHandler;
		// Cleared before sending, so each request forwards its frame only once.
		previewHandler = null;
		if (handler != null) {
			// arg1 and arg2 carry the preview size in sensor orientation, for example 1920 and
			// 1080, even in portrait.
			handler.obtainMessage(previewMessage, previewWidth, previewHeight, data).sendToTarget();
		}
	}

	/**
	 * 帧数据需要旋转 90 度才与屏幕方向一致
	 */
	public boolean isPortrait() {
		return portrait;
	}

	/**
	 * 取景框在屏幕上的位置：居中的正方形，边长为屏幕短边的 3/4
	 */
	public Rect getFramingRect() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// On a 1080x1920 screen, side is 810, giving the rectangle from 135,555 to 945,1365.
		int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 4;
		int left = (metrics.widthPixels - side) / 2;
		int top = (metrics.heightPixels - side) / 2;
		return new Rect(left, top, left + side, top + side);
	}

	/**
	 * 从（已转成屏幕方向的）一帧中截取取景框对应的部分
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		Rect rect = getFramingRect();
		// Scales the screen rectangle proportionally into frame pixels. With that screen, a
		// rotated 720x1280 frame gives 90,370 to 630,910, a 540x540 crop.
		int left = rect.left * width / metrics.widthPixels;
		int top = rect.top * height / metrics.heightPixels;
		int right = rect.right * width / metrics.widthPixels;
		int bottom = rect.bottom * height / metrics.heightPixels;
		return new PlanarYUVLuminanceSource(data, width, height, left, top, right - left, bottom - top, false);
	}
}
