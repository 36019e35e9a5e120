/*
 * First step of the guide screen's button animation: it sets the small-to-large animation on
 * skin_btn, hides ll, and queues the second step on the activity's handler.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.brinelia.app.R;

class GuideStartRunnable implements Runnable {

    final GuideActivity activity;

    GuideStartRunnable(GuideActivity activity) {
        this.activity = activity;
    }

    public void run() {
		activity.skin_btn.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_small_to_large));
		activity.ll.setVisibility(View.INVISIBLE);
		// GuideAnimRunnable runs 350 ms later and replaces this animation with the shrinking one.
		activity.handler.postDelayed(new GuideAnimRunnable(GuideStartRunnable.this), 350);
	}

}
