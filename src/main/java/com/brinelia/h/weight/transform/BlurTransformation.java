/*
 * Blurs a bitmap for Picasso with a 21-pixel box average along rows, then columns, done twice;
 * pixels past the borders repeat the edge pixel. The source bitmap is recycled and a new ARGB_8888
 * bitmap is returned. The cache key carries the radius.
 */
package com.brinelia.h.weight.transform;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso 图片变换：模糊（横竖两向盒式模糊各做两遍，近似高斯模糊）
 */
public class BlurTransformation implements Transformation {

	private static final int RADIUS = 10;

	@Override
	public Bitmap transform(Bitmap source) {
		int width = source.getWidth();
		int height = source.getHeight();
		int[] pixels = new int[width * height];
		int[] buffer = new int[width * height];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int pass = 0; pass < 2; pass++) {
			blurRows(pixels, buffer, width, height);
			// The first call writes its output transposed, so this call averages the original
			// columns and transposes the result back into pixels.
			blurRows(buffer, pixels, height, width);
		}
		Bitmap result = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		source.recycle();
		return result;
	}

	@Override
	public String key() {
		return "blur(" + RADIUS + ")";
	}

	/**
	 * 对 in 的每一行（宽 width）做半径 RADIUS 的滑动平均，结果转置写入 out（out 的行宽为 height）
	 */
	private static void blurRows(int[] in, int[] out, int width, int height) {
		int div = RADIUS * 2 + 1;
		for (int y = 0; y < height; y++) {
			int row = y * width;
			int a = 0, r = 0, g = 0, b = 0;
			for (int i = -RADIUS; i <= RADIUS; i++) {
				int p = in[row + Math.max(0, Math.min(i, width - 1))];
				a += p >>> 24;
				r += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
			for (int x = 0; x < width; x++) {
				// Window sum of 21 clamped pixels divided by 21: for a row of channel value 200
				// the sum is 4200 and the output stays 200.
				out[x * height + y] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
				int add = in[row + Math.min(x + RADIUS + 1, width - 1)];
				int sub = in[row + Math.max(x - RADIUS, 0)];
				a += (add >>> 24) - (sub >>> 24);
				r += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
				g += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
				b += (add & 0xff) - (sub & 0xff);
			}
		}
	}
}
