/*
 * Runs the scan loop between the main thread and a dedicated decode thread. Each requested preview
 * frame goes straight to DecodeHandler. A DECODE_FAILED reply triggers the next frame request. A
 * DECODE_SUCCEEDED reply ends the loop by passing the result and the thumbnail to the activity.
 * state gates the replies, and quit or quitSynchronously tear the loop down.
 */
package com.brinelia.h.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.brinelia.app.activity.CaptureActivity;
import com.brinelia.h.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

/**
 * 扫码页面主线程上的 Handler：开预览，一帧一帧交给解码线程，直到解出结果后交给
 * activity.handleDecode。
 */
public final class CaptureHandler extends Handler {

	static final int DECODE = 1;
	static final int DECODE_SUCCEEDED = 2;
	static final int DECODE_FAILED = 3;
	static final String BARCODE_BITMAP = "barcode_bitmap";

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	private final CaptureActivity activity;
	private final HandlerThread decodeThread;
	private final DecodeHandler decodeHandler;
	private State state;

	public CaptureHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		// Bound to the main looper, so handleDecode and the frame requests run on the UI thread
		// whichever thread builds this.
		super(Looper.getMainLooper());
		this.activity = activity;
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, decodeFormats, characterSet);
		state = State.PREVIEW;
		// CameraManager.init and openDriver must have run first; get() returns null before init.
		CameraManager.get().startPreview();
		CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
	}

	@Override
	public void handleMessage(Message message) {
		if (state == State.DONE) {
			return;
		}
		if (message.what == DECODE_SUCCEEDED) {
			// No new frame is requested after a success, so decoding pauses here.
			state = State.SUCCESS;
			Bitmap barcode = message.getData().getParcelable(BARCODE_BITMAP);
			activity.handleDecode((Result) message.obj, barcode);
		} else if (message.what == DECODE_FAILED) {
			// 没解出来，取下一帧
			CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
		}
	}

	/**
	 * 停止解码：不再取帧，丢弃还没处理的结果
	 */
	public void quit() {
		state = State.DONE;
		decodeThread.quit();
		// Results already queued on the main looper are discarded, and the DONE state drops any
		// that arrive later.
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}

	/**
	 * 停止预览和解码，并等解码线程结束
	 */
	public void quitSynchronously() {
		// Stopping preview first clears the pending frame request, so the decode thread gets no
		// new work. The join then waits at most 500 ms.
		CameraManager.get().stopPreview();
		quit();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// 不再等待
		}
	}
}
