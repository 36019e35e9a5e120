/*
 * Removes the temporary flying image from the adapter's container when the fly-to-cart animation
 * ends, so each animated copy lasts only as long as its animation. The container must be a
 * RelativeLayout for the cast to succeed.
 */
package com.brinelia.app.adapter;

import android.animation.Animator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class FlyAnimatorListener implements Animator.AnimatorListener {
    final ImageView flyView;
	final ProductAdapter2 adapter;
    
    FlyAnimatorListener(ProductAdapter2 adapter,ImageView flyView) {
     this.flyView = flyView;
     this.adapter = adapter;
    }

    @Override
    public void onAnimationCancel(Animator paramAnimator) {
    	
    }

    @Override
    public void onAnimationEnd(Animator paramAnimator) {
      ((RelativeLayout)adapter.container).removeView(this.flyView);
    }

    @Override
    public void onAnimationRepeat(Animator paramAnimator) {
    }

    @Override
    public void onAnimationStart(Animator paramAnimator) {
    }
  }
