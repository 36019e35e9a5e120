/*
 * Decoding side of the scan loop, living on the HandlerThread that CaptureHandler creates. Each
 * DECODE message carries one raw preview frame. The frame is rotated for portrait, cropped to the
 * framing rectangle and passed to a MultiFormatReader configured once with the format and charset
 * hints. Each handled frame gets one reply, either success or failure.
 */
package com.brinelia.h.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brinelia.h.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 解码线程上的 Handler：收到一帧预览（CameraManager.requestPreviewFrame 发来）就解码，
 * 结果发回 CaptureHandler（主线程）。
 */
final class DecodeHandler extends Handler {

	private final CaptureHandler captureHandler;
	/**
	 * Used only from the decode thread, so its reused state is not touched by other threads.
	 */
	private final MultiFormatReader multiFormatReader = new MultiFormatReader();

	/**
	 * decodeFormats 为空时识别 zxing 支持的全部码制
	 */
	DecodeHandler(Looper looper, CaptureHandler captureHandler, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		super(looper);
		this.captureHandler = captureHandler;
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		multiFormatReader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == CaptureHandler.DECODE) {
			decode((byte[]) message.obj, message.arg1, message.arg2);
		}
	}

	/**
	 * 解码一帧 YUV 预览数据（传感器方向，宽 width 高 height），成功发 DECODE_SUCCEEDED（附灰度缩略图），
	 * 失败发 DECODE_FAILED
	 */
	void decode(byte[] data, int width, int height) {
		CameraManager cameraManager = CameraManager.get();
		if (cameraManager.isPortrait()) {
			// Only the luminance plane, the first width*height bytes, is copied; the chroma bytes
			// are left out of the rotated frame.
			byte[] rotated = new byte[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Rotates clockwise: source pixel x,y lands in row x, column height-1-y of a
					// frame that is height wide. With width 4 and height 2, pixel 0,1 goes to
					// index 0 and pixel 0,0 to index 1.
					rotated[x * height + height - y - 1] = data[x + y * width];
				}
			}
			data = rotated;
			// Sizes are swapped to match the rotated layout, so 1920x1080 becomes 1080x1920, the
			// orientation buildLuminanceSource scales against.
			int swap = width;
			width = height;
			height = swap;
		}
		PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
		Result rawResult = null;
		try {
			rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException re) {
			// 这一帧里没有可识别的码
		} finally {
			// decodeWithState keeps state between calls, so reset runs after every frame, whether
			// a code was found or not.
			multiFormatReader.reset();
		}
		if (rawResult == null) {
			Message.obtain(captureHandler, CaptureHandler.DECODE_FAILED).sendToTarget();
			return;
		}
		Message message = Message.obtain(captureHandler, CaptureHandler.DECODE_SUCCEEDED, rawResult);
		Bundle bundle = new Bundle();
		// renderThumbnail gives packed ARGB ints of the cropped area, which createBitmap wraps at
		// the thumbnail's own size.
		bundle.putParcelable(CaptureHandler.BARCODE_BITMAP, Bitmap.createBitmap(source.renderThumbnail(),
				source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
		message.setData(bundle);
		message.sendToTarget();
	}
}
