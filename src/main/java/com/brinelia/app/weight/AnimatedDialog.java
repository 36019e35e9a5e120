/*
 * Plays an entrance animation each time the dialog starts and turns cancellation into a two-step
 * exit. cancel starts the exit animation on the content view; AnimationEndListener hides that view
 * when the animation ends and posts DismissRunnable, which then calls the real Dialog cancel or
 * dismiss according to finishOnExit. dismiss is not overridden here, so a plain dismiss closes at
 * once. The content view is found in onCreate, so onStart and cancel rely on onCreate having run
 * first.
 */
package com.brinelia.app.weight;

import com.brinelia.app.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import java.util.List;

public class AnimatedDialog extends Dialog {

	View contentView;
	/**
	 * DismissRunnable reads this flag after the exit animation. True runs the real cancel, false
	 * the real dismiss.
	 */
	boolean finishOnExit;

	private AnimationSet entranceAnim;
	private Animation fadeInAnim;
	private AnimationSet slideInAnim;

	private Animation fadeOutAnim;
	private AnimationSet slideOutAnim;

	private AnimationSet exitAnim;

	private Animation dimAnim;

	public AnimatedDialog(Context context) {
		this(context, 0);
	}

	public AnimatedDialog(Context context, int theme) {
		super(context, R.style.animated_dialog);
		setCancelable(true);
		// The back key still goes through the overridden cancel and its exit animation, but
		// touches outside the window do nothing.
		setCanceledOnTouchOutside(false);

		fadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_fade_in);
		slideInAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.dialog_slide_in);
		// On API level 10 and lower, the loop finds the first AlphaAnimation in the slide-in set
		// and removes it. If the set holds none, i ends equal to the size and nothing is removed.
		if (Build.VERSION.SDK_INT <= 10) {
			List<Animation> animations = slideInAnim.getAnimations();
			int i;
			for (i = 0; i < animations.size(); i++) {
				if (animations.get(i) instanceof AlphaAnimation) {
					break;
				}
			}
			if (i < animations.size()) {
				animations.remove(i);
			}
		}
		fadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_fade_out);
		slideOutAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.dialog_slide_out);

		entranceAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.dialog_enter);

		exitAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.dialog_exit);
		exitAnim.setAnimationListener(new AnimationEndListener(this));

		dimAnim = new DimAnimation(this);
		dimAnim.setDuration(120);

	}

	private void startExitAnimation(boolean finishOnExit) {
		this.finishOnExit = finishOnExit;
		contentView.startAnimation(exitAnim);
	}

	@Override
	public void cancel() {
		startExitAnimation(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_animated);
		contentView = getWindow().getDecorView().findViewById(android.R.id.content);
	}

	@Override
	protected void onStart() {
		contentView.startAnimation(entranceAnim);
	}

	// Dialog's own cancel, bypassing the exit animation
	void cancelWithoutAnimation() {
		super.cancel();
	}

	// Dialog's own dismiss, bypassing the exit animation
	void dismissWithoutAnimation() {
		super.dismiss();
	}

}
