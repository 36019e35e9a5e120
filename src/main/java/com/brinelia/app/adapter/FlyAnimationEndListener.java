/*
 * Removes the flying image from the adapter's cartView overlay when the fly-to-cart animation
 * ends; cartView must be a RelativeLayout for the cast. Android also calls onAnimationEnd after a
 * cancel, so a cancelled flight is removed as well.
 */
package com.brinelia.app.adapter;

import android.animation.Animator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class FlyAnimationEndListener implements Animator.AnimatorListener {
    final ProductAdapter adapter;
    final ImageView flyView;

    FlyAnimationEndListener(ProductAdapter adapter, ImageView flyView){
        this.adapter = adapter;
        this.flyView = flyView;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ((RelativeLayout) adapter.cartView).removeView(flyView);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
