/*
 * Overlay drawn over the camera preview on each onDraw. It reads the framing rectangle from
 * CameraManager, shifts it into view coordinates and dims everything outside it. It then
 * optionally adds corner marks and a red centre bar, and always draws a hint text. The three
 * static flags are shared by every instance and read at draw time.
 */
package com.brinelia.h.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.brinelia.h.zxing.camera.CameraManager;

/**
 * 盖在预览上的取景框：框外半透明遮罩，框的四角，可选的扫描线，框下方的提示文字。
 * 框的位置与 CameraManager 解码时截取的区域一致。
 */
public final class NewViewfinderView extends View {

	/** 是否画扫描线 */
	public static boolean laserVisible = true;
	/** 是否画取景框四角 */
	public static boolean frameVisible = true;
	/** 添加商品时扫条形码，提示文字不同 */
	public static boolean goodsAddMode = false;

	/**
	 * Black at alpha 0x60 out of 0xFF, roughly 38% opacity.
	 */
	private static final int MASK_COLOR = 0x60000000;
	private static final int FRAME_COLOR = 0xFF1AAD19;
	private static final int LASER_COLOR = 0xFFFF0000;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	/**
	 * Reused buffer for getLocationOnScreen, so drawing allocates no array.
	 */
	private final int[] location = new int[2];

	public NewViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		CameraManager cameraManager = CameraManager.get();
		if (cameraManager == null) {
			// Before CameraManager.init there is no rectangle, so nothing is drawn.
			return;
		}
		Rect frame = cameraManager.getFramingRect();
		// 取景框按屏幕坐标给出，换成本视图的坐标
		getLocationOnScreen(location);
		// For example, with the view at screen y 75, a frame top of 555 becomes 480.
		frame.offset(-location[0], -location[1]);
		int width = getWidth();
		int height = getHeight();

		paint.setColor(MASK_COLOR);
		// Four bands around the frame: full-width top and bottom bands, plus left and right strips
		// only as tall as the frame, so no area is dimmed twice.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		if (frameVisible) {
			paint.setColor(FRAME_COLOR);
			// Each corner is two bars 16 dp long and 3 dp thick, which at density 3 is 48 by 9 px.
			int corner = (int) (16 * density);
			int thick = (int) (3 * density);
			canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
			canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
			canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
			canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
			canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
			canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
			canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
			canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);
		}

		if (laserVisible) {
			paint.setColor(LASER_COLOR);
			int middle = frame.centerY();
			// A bar 2 dp tall across the frame's vertical centre, inset 2 dp from each side; it is
			// drawn in place and does not move.
			canvas.drawRect(frame.left + 2 * density, middle - density, frame.right - 2 * density, middle + density, paint);
		}

		paint.setColor(0xFFFFFFFF);
		// The text is centred horizontally on the view, with its baseline 30 dp below the frame.
		canvas.drawText(goodsAddMode ? "将商品条形码放入框内，即可自动扫描" : "将二维码/条码放入框内，即可自动扫描",
				width / 2f, frame.bottom + 30 * density, paint);
	}
}
