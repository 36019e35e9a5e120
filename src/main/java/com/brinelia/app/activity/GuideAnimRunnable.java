/*
 * Second step of the guide screen's button animation, posted by GuideStartRunnable: it sets the
 * large-to-small animation on skin_btn and makes the button visible.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.brinelia.app.R;

class GuideAnimRunnable implements Runnable {

    final GuideStartRunnable guide;

    GuideAnimRunnable(GuideStartRunnable guide) {
        this.guide = guide;
    }

    public void run() {
		guide.activity.skin_btn.setAnimation(AnimationUtils.loadAnimation(guide.activity, R.anim.anim_large_to_small));
		guide.activity.skin_btn.setVisibility(View.VISIBLE);
	}

}
