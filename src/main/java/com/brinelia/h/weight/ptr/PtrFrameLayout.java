/*
 * Moves a header view and the content view together by one offset, mOffset, during a drag and
 * during animations, and applies it again after every layout. Touches go through
 * onInterceptTouchEvent until track accepts a drag; after that, onTouchEvent feeds the same track,
 * and release either starts a refresh or settles back. Status goes from INIT to PREPARE when a
 * drag starts, to LOADING when the handler is called, and to COMPLETE after refreshComplete. It
 * returns to INIT once the close animation reaches 0. A negative offset marks an upward pull that
 * calls the load-more handler instead.
 */
package com.brinelia.h.weight.ptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉刷新容器：一个头部视图（子类设置）加一个内容视图（布局里的子视图）。
 * 内容滚动到顶部后继续下拉，头部随之露出；拉过 头部高度 x ratio 后松手（或 pullToRefresh 时拉到即）
 * 开始刷新，调用 PtrHandler.onRefreshBegin，refreshComplete() 后收起。
 * setLoadMoreEnable(true) 且 handler 是 PtrDefaultHandler2 时，内容到底部后上拉同样触发 onLoadMoreBegin。
 */
public class PtrFrameLayout extends FrameLayout implements com.brinelia.app.weight.ptr.PtrFrame {

	/**
	 * A drag can start only in INIT or PREPARE.
	 */
	static final byte STATUS_INIT = 1;
	static final byte STATUS_PREPARE = 2;
	static final byte STATUS_LOADING = 3;
	static final byte STATUS_COMPLETE = 4;

	private View mHeaderView;
	private View mContent;
	private PtrHandler mPtrHandler;

	private float mResistance = 1.7f;
	private float mRatioOfHeaderHeightToRefresh = 1.2f;
	private int mDurationToClose = 200;
	private int mDurationToCloseHeader = 1000;
	private boolean mPullToRefresh = false;
	private boolean mKeepHeaderWhenRefresh = true;
	private boolean mDisableWhenHorizontalMove = false;
	private boolean mLoadMoreEnable = false;

	private byte mStatus = STATUS_INIT;
	/** 当前这次拉动/加载是从底部上拉 */
	private boolean mLoadingMore;
	/** 内容的下移距离：大于 0 露出头部，小于 0 为上拉 */
	private float mPos;
	/**
	 * Whole-pixel offset last applied to the children; mPos keeps the fraction so slow drags still
	 * add up.
	 */
	private int mOffset;
	private int mHeaderHeight;
	/**
	 * onUIChange fires only when this flag flips or the status changes.
	 */
	private boolean mOverRefreshLine;

	private final int mTouchSlop;
	private float mDownX, mDownY, mLastY;
	private boolean mDragging, mHorizontalMove;
	private ValueAnimator mAnimator;
	private final Settle mSettle = new Settle();
	private final Runnable mAutoRefresh = new AutoRefresh();

	public PtrFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	protected void setHeaderView(View header) {
		mHeaderView = header;
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// super.onLayout puts children back at their base positions, so the current offset is
		// applied again below.
		super.onLayout(changed, left, top, right, bottom);
		// 内容视图：最后一个不是头部的子视图
		for (int i = getChildCount() - 1; i >= 0 && mContent == null; i--) {
			if (getChildAt(i) != mHeaderView) {
				// The loop stops once mContent is set, so the content view is picked at the first
				// layout and then kept.
				mContent = getChildAt(i);
			}
		}
		mHeaderHeight = mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
		// 静止时停在应停的位置（例如 autoRefresh 时头部高度还未知）
		if (!mDragging && (mAnimator == null || !mAnimator.isRunning())) {
			// Example: autoRefresh before the first layout animates toward height 0; a later
			// layout with a 100px header and no drag or animation running snaps mPos to 100.
			mPos = restOffset();
			mOffset = (int) mPos;
		}
		if (mHeaderView != null) {
			// The header sits its own height above the content top, so at offset 0 it is fully out
			// of view.
			mHeaderView.offsetTopAndBottom(mOffset - mHeaderHeight);
		}
		if (mContent != null) {
			mContent.offsetTopAndBottom(mOffset);
		}
	}

	public void setPtrHandler(PtrHandler ptrHandler) {
		mPtrHandler = ptrHandler;
	}

	/** 手指移动距离除以阻尼得到内容移动距离 */
	public void setResistance(float resistance) {
		mResistance = resistance;
	}

	/** 拉过 头部高度 x ratio 才刷新 */
	public void setRatioOfHeaderHeightToRefresh(float ratio) {
		mRatioOfHeaderHeightToRefresh = ratio;
	}

	/** 松手后回弹的时长（毫秒） */
	public void setDurationToClose(int duration) {
		mDurationToClose = duration;
	}

	/** 刷新完成后收起头部的时长（毫秒） */
	public void setDurationToCloseHeader(int duration) {
		mDurationToCloseHeader = duration;
	}

	/** true：拉到刷新位置即刷新；false：松手时才刷新 */
	public void setPullToRefresh(boolean pullToRefresh) {
		mPullToRefresh = pullToRefresh;
	}

	/** 刷新过程中是否保持头部露出 */
	public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
		mKeepHeaderWhenRefresh = keepOrNot;
	}

	/** 横向滑动时不触发下拉（例如内容里有横向滑动的 banner） */
	public void disableWhenHorizontalMove(boolean disable) {
		mDisableWhenHorizontalMove = disable;
	}

	/** 允许上拉加载更多（handler 需是 PtrDefaultHandler2） */
	public void setLoadMoreEnable(boolean loadMoreEnable) {
		mLoadMoreEnable = loadMoreEnable;
	}

	/** true：显示出来后自动刷新一次 */
	public void setAutoRefresh(boolean autoRefresh) {
		// Dropping any queued run first keeps repeated calls from refreshing twice.
		removeCallbacks(mAutoRefresh);
		if (autoRefresh) {
			post(mAutoRefresh);
		}
	}

	/** 不经拉动直接进入刷新 */
	public void autoRefresh() {
		// Ignored unless idle, so it cannot restart a refresh or break into a drag.
		if (mStatus != STATUS_INIT) {
			return;
		}
		mLoadingMore = false;
		startRefresh();
		// restOffset is read after startRefresh has set LOADING, so a kept header rests fully
		// shown.
		animateTo(restOffset(), mDurationToClose);
	}

	/** 刷新结束，收起头部；不在刷新中时什么都不做 */
	public void refreshComplete() {
		if (mStatus != STATUS_LOADING) {
			return;
		}
		setStatus(STATUS_COMPLETE);
		// The subclass hook runs while the header is still shown.
		onRefreshComplete();
		// While a finger still holds the content, release closes it later using the close-header
		// duration.
		if (!mDragging) {
			animateTo(0, mDurationToCloseHeader);
		}
	}

	/** 状态或是否拉过刷新位置改变时调用，子类据此更新头部 */
	protected void onUIChange(byte status, boolean overRefreshLine) {
	}

	/** refreshComplete 时调用 */
	protected void onRefreshComplete() {
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return isEnabled() && track(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled()) {
			return super.onTouchEvent(ev);
		}
		track(ev);
		// Consumes every event, including a DOWN that no child took, so the rest of the gesture
		// keeps arriving here.
		return true;
	}

	/**
	 * 拦截与处理共用：返回是否正在拖动
	 */
	private boolean track(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mLastY = mDownY;
			mDragging = false;
			mHorizontalMove = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			float y = ev.getY();
			// Until a drag starts, each move is measured from the DOWN point, so the slop is
			// compared with the total travel.
			if (!mDragging && !startDrag(ev.getX() - mDownX, y - mDownY)) {
				return false;
			}
			if (!mDragging) {
				mDragging = true;
				// Resets the reference so the content does not jump by the slop distance on the
				// first accepted move.
				mLastY = y;
				return true;
			}
			// Example: resistance 1.7 and a 34px finger move shift the content 20px.
			moveTo(mPos + (y - mLastY) / mResistance);
			mLastY = y;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mDragging) {
				mDragging = false;
				release();
				return true;
			}
			return false;
		default:
			return mDragging;
		}
	}

	/**
	 * 移动超过 touchSlop 后决定这次手势是否由本容器处理
	 */
	private boolean startDrag(float dx, float dy) {
		// A horizontal flag set earlier in this gesture holds until the next DOWN.
		if (mHorizontalMove || mStatus == STATUS_LOADING || mStatus == STATUS_COMPLETE || mPtrHandler == null) {
			return false;
		}
		if (mDisableWhenHorizontalMove && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
			mHorizontalMove = true;
			return false;
		}
		if (Math.abs(dy) <= mTouchSlop) {
			return false;
		}
		// A header already partly shown (offset above 0) can be grabbed again without asking the
		// handler.
		if (dy > 0 && (mOffset > 0 || mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView))) {
			mLoadingMore = false;
		} else if (dy < 0 && mLoadMoreEnable && mPtrHandler instanceof PtrDefaultHandler2
				&& (mOffset < 0 || ((PtrDefaultHandler2) mPtrHandler).checkCanDoLoadMore(this, mContent, null))) {
			mLoadingMore = true;
		} else {
			return false;
		}
		if (mAnimator != null) {
			// The finger takes over from wherever a running settle animation had reached.
			mAnimator.cancel();
		}
		setStatus(STATUS_PREPARE);
		return true;
	}

	private void moveTo(float pos) {
		// Keeps a pull on its own side of zero: pushing a pulled header back up stops at 0 and
		// does not become an upward pull.
		mPos = mLoadingMore ? Math.min(pos, 0) : Math.max(pos, 0);
		int offset = (int) mPos;
		if (offset != mOffset) {
			if (mHeaderView != null) {
				mHeaderView.offsetTopAndBottom(offset - mOffset);
			}
			if (mContent != null) {
				mContent.offsetTopAndBottom(offset - mOffset);
			}
			mOffset = offset;
			invalidate();
		}
		// Example: a 100px header and ratio 1.2 put the line at 120px in either direction.
		boolean over = Math.abs(mOffset) >= refreshLine();
		if (over != mOverRefreshLine) {
			mOverRefreshLine = over;
			onUIChange(mStatus, over);
		}
		// Only a live drag starts a refresh here; moves driven by an animation do not.
		if (mDragging && mPullToRefresh && over && mStatus == STATUS_PREPARE) {
			startRefresh();
		}
	}

	private void release() {
		if (mStatus == STATUS_PREPARE) {
			if (Math.abs(mOffset) >= refreshLine()) {
				startRefresh();
			} else {
				setStatus(STATUS_INIT);
			}
		}
		// COMPLETE at this point means refreshComplete arrived during this drag, so the header
		// closes with the close-header duration.
		animateTo(restOffset(), mStatus == STATUS_COMPLETE ? mDurationToCloseHeader : mDurationToClose);
	}

	private void startRefresh() {
		setStatus(STATUS_LOADING);
		// mLoadingMore is set true only after startDrag checked for PtrDefaultHandler2, so this
		// cast matches that branch.
		if (mLoadingMore) {
			((PtrDefaultHandler2) mPtrHandler).onLoadMoreBegin(this);
		} else if (mPtrHandler != null) {
			mPtrHandler.onRefreshBegin(this);
		}
	}

	private void setStatus(byte status) {
		mStatus = status;
		onUIChange(status, mOverRefreshLine);
	}

	private int refreshLine() {
		return (int) (mHeaderHeight * mRatioOfHeaderHeightToRefresh);
	}

	/** 静止位置：刷新中且保持头部时为头部高度，否则为 0 */
	private int restOffset() {
		// Upward pulls and setups that do not keep the header rest at 0 even while loading.
		return mStatus == STATUS_LOADING && !mLoadingMore && mKeepHeaderWhenRefresh ? mHeaderHeight : 0;
	}

	private void animateTo(int to, int duration) {
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		// Starts from the fractional mPos, so motion continues from wherever a drag or earlier
		// animation stopped.
		mAnimator = ValueAnimator.ofFloat(mPos, to);
		mAnimator.setDuration(duration);
		mAnimator.addUpdateListener(mSettle);
		mAnimator.addListener(mSettle);
		mAnimator.start();
	}

	/** 回弹动画：逐帧移动，回到 0 后完成状态归位 */
	private class Settle extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			moveTo((Float) animation.getAnimatedValue());
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			// ValueAnimator also calls this after a cancel, so the reset happens only when the
			// close actually reached 0.
			if (mOffset == 0 && mStatus == STATUS_COMPLETE) {
				setStatus(STATUS_INIT);
			}
		}
	}

	private class AutoRefresh implements Runnable {

		@Override
		public void run() {
			autoRefresh();
		}
	}
}
