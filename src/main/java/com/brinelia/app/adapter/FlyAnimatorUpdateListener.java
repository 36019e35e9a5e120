/*
 * Moves the flying image along the adapter's current path on each animation frame. The animated
 * value is a distance along the path. The adapter's PathMeasure turns it into a point written to
 * the adapter's shared currentPosition array, and that point becomes the view's translation.
 */
package com.brinelia.app.adapter;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.brinelia.utils.LogUtils;

class FlyAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ImageView flyView;
    final ImageView sourceView;
    final ProductAdapter2 adapter;
    
    FlyAnimatorUpdateListener(ProductAdapter2 adapter,ImageView sourceView,ImageView flyView) {
     this.flyView = flyView;
     this.sourceView = sourceView;
     this.adapter = adapter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
      float animatedValue = ((Float)paramValueAnimator.getAnimatedValue()).floatValue();
      adapter.pathMeasure.getPosTan(animatedValue, adapter.currentPosition, null);
      // With no source image, as in the add-button case, the view's top-left follows the path.
      // With a source image, the view is centred on the point and shrinks by 5 percent per frame,
      // so after 40 frames its scale is about 0.13.
      if(sourceView==null){
          this.flyView.setTranslationX(adapter.currentPosition[0]);
          this.flyView.setTranslationY(adapter.currentPosition[1]);
          LogUtils.debug("mCurrentPosition", "x "+adapter.currentPosition[0]+" y "+adapter.currentPosition[1]);
      }else{
    	  this.flyView.setTranslationX(adapter.currentPosition[0]-this.flyView.getWidth()/2);
          this.flyView.setTranslationY(adapter.currentPosition[1]-this.flyView.getHeight()/2);
          LogUtils.debug("mCurrentPosition", "x "+adapter.currentPosition[0]+" y "+adapter.currentPosition[1]);
          LogUtils.debug("scale", "x "+this.flyView.getScaleX()+" y "+this.flyView.getScaleY());
          this.flyView.setScaleX(this.flyView.getScaleX()*0.95F);
          this.flyView.setScaleY(this.flyView.getScaleY()*0.95F);
      }
      
    }
  }
