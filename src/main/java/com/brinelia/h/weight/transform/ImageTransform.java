/*
 * Picasso transformation that shrinks any bitmap wider than a third of the system display width
 * down to that width, keeping its aspect ratio.
 */
package com.brinelia.h.weight.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso 图片变换：比屏幕宽度的三分之一（一行三个的商品格宽）更宽的图按比例缩小到该宽度
 */
public class ImageTransform implements Transformation {

	@Override
	public Bitmap transform(Bitmap source) {
		int width = Resources.getSystem().getDisplayMetrics().widthPixels / 3;
		if (width <= 0 || source.getWidth() <= width) {
			return source;
		}
		// On a 1080-px-wide screen, a 1200x900 source becomes 360x270. The long math keeps height
		// times width from overflowing an int.
		int height = Math.max(1, (int) ((long) source.getHeight() * width / source.getWidth()));
		Bitmap result = Bitmap.createScaledBitmap(source, width, height, true);
		if (result != source) {
			source.recycle();
		}
		return result;
	}

	@Override
	public String key() {
		return "thirdOfScreenWidth";
	}
}
