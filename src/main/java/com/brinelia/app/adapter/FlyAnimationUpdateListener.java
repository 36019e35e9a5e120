/*
 * Moves the flying image on each animation frame. The animated value is a distance along the
 * adapter's pathMeasure. getPosTan turns that distance into a point in the adapter's shared
 * mCurrentPosition array, which is then applied as the image's translation.
 */
package com.brinelia.app.adapter;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.brinelia.utils.LogUtils;

class FlyAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ProductAdapter adapter;
    final ImageView sourceView;
    final ImageView flyView;

    FlyAnimationUpdateListener(ProductAdapter adapter, ImageView sourceView, ImageView flyView){
        this.adapter = adapter;
        this.sourceView = sourceView;
        this.flyView = flyView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // 用 getPosTan 得到路径上当前点的位置，存入 mCurrentPosition
        float value = (Float) valueAnimator.getAnimatedValue();

        adapter.pathMeasure.getPosTan(value, adapter.mCurrentPosition, null);
        // A null sourceView means the default icon is flying, so its top-left corner follows the
        // path unscaled. With a product image, the view is centred on the point and shrunk.
        if(sourceView == null){
            // 使用 setTranslationX 与 setTranslationY 就可以改变 View 的位置
            flyView.setTranslationX(adapter.mCurrentPosition[0]);
            flyView.setTranslationY(adapter.mCurrentPosition[1]);

            LogUtils.debug("mCurrentPosition", "x " + adapter.mCurrentPosition[0] + " y " + adapter.mCurrentPosition[1]);
        }
        else{
            // 使用 setTranslationX 与 setTranslationY 就可以改变 View 的位置
            flyView.setTranslationX(adapter.mCurrentPosition[0] - flyView.getWidth()/2);
            flyView.setTranslationY(adapter.mCurrentPosition[1] - flyView.getHeight()/2);

            LogUtils.debug("mCurrentPosition", "x " + adapter.mCurrentPosition[0] + " y " + adapter.mCurrentPosition[1]);
            LogUtils.debug("scale", "x " + flyView.getScaleX() + " y " + flyView.getScaleY());

            // The scale compounds on every frame, giving 0.95^n after n frames. That is about 0.12
            // after 42 frames, which is roughly 700 ms at 60 frames per second.
            flyView.setScaleX(flyView.getScaleX()*0.95f);
            flyView.setScaleY(flyView.getScaleY()*0.95f);
        }
    }
}
