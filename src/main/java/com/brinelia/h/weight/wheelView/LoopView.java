/*
 * Wheel picker view whose scroll state is position, a fractional item index. Drag events change it
 * directly, and after release a ValueAnimator moves it. onDraw renders the rows around position
 * and the two lines that frame the centre slot. On release, onTouchEvent picks a target index from
 * the drag position plus the fling velocity, and settle animates to it. Its Settle listener
 * commits selectedItem and notifies the listener only if the animation ends without being
 * cancelled. setInitPosition and reset cancel any animation and snap position without calling the
 * listener.
 */
package com.brinelia.h.weight.wheelView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列的一列文字，中间两条线之间的一项为选中项。
 * 拖动或快速滑动后停在最近的一项上，选中项改变时回调 WheelChangeListener。
 */
public class LoopView extends View {

	/** 可见的项数（奇数，选中项居中） */
	private static final int VISIBLE_ITEMS = 7;
	/** 行高 = 字号 x 该倍数 */
	private static final float LINE_SPACING = 2.2f;
	/** 快速滑动按此时长（秒）的速度继续滚动 */
	private static final float FLING_SECONDS = 0.25f;
	/**
	 * Text colour for the item within half a row of the centre; all other items use COLOR_OUTER.
	 */
	private static final int COLOR_CENTER = 0xFF313131;
	private static final int COLOR_OUTER = 0xFFAFAFAF;
	private static final int COLOR_LINE = 0xFFD9D9D9;

	private List<String> items = new ArrayList<String>();
	private int selectedItem;
	/** 居中的位置（以项为单位，可带小数） */
	private float position;
	private float itemHeight;
	private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private WheelChangeListener listener;
	private VelocityTracker velocityTracker;
	private float lastY;
	private ValueAnimator animator;

	public LoopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(COLOR_LINE);
		setTextSize(16);
	}

	/**
	 * 字号，单位 sp
	 */
	public void setTextSize(int size) {
		// Converts sp to px and derives the row height: 16 sp at scaledDensity 3 is 48 px, so
		// itemHeight is 105.6. The measured height depends on it, so layout reruns as well as the
		// redraw.
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
				getResources().getDisplayMetrics()));
		itemHeight = textPaint.getTextSize() * LINE_SPACING;
		requestLayout();
		invalidate();
	}

	public void setItems(List<String> items) {
		this.items = items;
		// Keeps the old selection if it is still in range, otherwise clamps it to the new last
		// index, or to 0 for an empty list.
		selectedItem = clamp(selectedItem);
		position = selectedItem;
		invalidate();
	}

	public void setInitPosition(int initPosition) {
		stop();
		selectedItem = clamp(initPosition);
		position = selectedItem;
		invalidate();
	}

	/**
	 * 停止滚动并回到第一项
	 */
	public void reset() {
		stop();
		selectedItem = 0;
		position = 0;
		invalidate();
	}

	public int getSelectedItem() {
		return selectedItem;
	}

	public void setListener(WheelChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerY = getHeight() / 2f;
		float x = getWidth() / 2f;
		// Offset from a row's centre to the text baseline, so the glyphs sit vertically centred on
		// each row's y.
		float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
		// One extra row is drawn beyond the visible seven on each side, so partly shown rows
		// appear while scrolling. For example, position 10.4 draws indices 6 through 15.
		int first = Math.max(0, (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1);
		int last = Math.min(items.size() - 1, (int) Math.ceil(position) + VISIBLE_ITEMS / 2 + 1);
		for (int i = first; i <= last; i++) {
			float distance = i - position;
			textPaint.setColor(Math.abs(distance) < 0.5f ? COLOR_CENTER : COLOR_OUTER);
			CharSequence text = TextUtils.ellipsize(items.get(i), textPaint, getWidth(), TextUtils.TruncateAt.END);
			canvas.drawText(text, 0, text.length(), x, centerY + distance * itemHeight + baseline, textPaint);
		}
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			stop();
			lastY = event.getY();
			// Keeps scrolling parents from taking over the gesture once the wheel is touched.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving up (y decreasing) increases position. The result stays between 0 and
			// the last index, or is 0 for an empty list.
			position = Math.max(0, Math.min(position + (lastY - event.getY()) / itemHeight, items.size() - 1));
			lastY = event.getY();
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			// Projects the fling a quarter second ahead. A velocity of -2000 px/s with itemHeight
			// 105.6 adds about 4.7 rows, so position 2.3 settles on index 7.
			settle(clamp(Math.round(position - velocity * FLING_SECONDS / itemHeight)));
			break;
		default:
			break;
		}
		return true;
	}

	private int clamp(int index) {
		return Math.max(0, Math.min(index, items.size() - 1));
	}

	/**
	 * Cancelling makes the current Settle mark itself canceled, so its end callback neither snaps
	 * position nor notifies the listener.
	 */
	private void stop() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
	}

	/**
	 * 滚动到 target 项，停下后选中它
	 */
	private void settle(int target) {
		stop();
		animator = ValueAnimator.ofFloat(position, target);
		// Duration grows 80 ms per row from 150 ms and is capped at 600 ms: 3 rows take 390 ms,
		// and 6 rows hit the 600 ms cap.
		animator.setDuration((long) Math.min(600, 150 + 80 * Math.abs(target - position)));
		animator.setInterpolator(new DecelerateInterpolator());
		Settle settle = new Settle(target);
		animator.addUpdateListener(settle);
		animator.addListener(settle);
		animator.start();
	}

	private class Settle extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
		private final int target;
		private boolean canceled;

		Settle(int target) {
			this.target = target;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			position = (Float) animation.getAnimatedValue();
			invalidate();
		}

		@Override
		public void onAnimationCancel(Animator animation) {
			canceled = true;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			// ValueAnimator also calls onAnimationEnd after onAnimationCancel. This check stops an
			// abandoned target from overriding a new drag or a new settle.
			if (canceled) {
				return;
			}
			position = target;
			invalidate();
			// The listener fires only when the settled index differs from the previous selection.
			if (target != selectedItem) {
				selectedItem = target;
				if (listener != null) {
					listener.onWheelScrolled(target);
				}
			}
		}
	}
}
