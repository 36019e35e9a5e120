package com.brinelia.utils;

import android.graphics.Bitmap;

/**
 * 图片模糊
 */
public class ImageBlur {

	/**
	 * Shrinks the bitmap to an eighth of its size and blurs it with a box blur of the given
	 * radius, run three times, which is close to a gaussian blur. Null for a null bitmap.
	 */
	public static Bitmap scaleAndBlur(Bitmap source, int radius) {
		if (source == null) {
			return null;
		}
		int width = Math.max(source.getWidth() / 8, 1);
		int height = Math.max(source.getHeight() / 8, 1);
		Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		int[] temp = new int[pixels.length];
		for (int i = 0; i < 3; i++) {
			boxBlur(pixels, temp, width, height, radius, true);
			boxBlur(temp, pixels, width, height, radius, false);
		}
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * One pass along rows (horizontal) or columns, averaging each channel over 2 * radius + 1
	 * pixels, edges clamped.
	 */
	private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
		int lines = horizontal ? height : width;
		int length = horizontal ? width : height;
		int window = radius * 2 + 1;
		for (int line = 0; line < lines; line++) {
			int a = 0, r = 0, g = 0, b = 0;
			for (int k = -radius; k <= radius; k++) {
				int p = in[index(line, clamp(k, length), width, horizontal)];
				a += p >>> 24;
				r += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
			for (int pos = 0; pos < length; pos++) {
				out[index(line, pos, width, horizontal)] = ((a / window) << 24) | ((r / window) << 16)
						| ((g / window) << 8) | (b / window);
				int add = in[index(line, clamp(pos + radius + 1, length), width, horizontal)];
				int remove = in[index(line, clamp(pos - radius, length), width, horizontal)];
				a += (add >>> 24) - (remove >>> 24);
				r += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
				g += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
				b += (add & 0xff) - (remove & 0xff);
			}
		}
	}

	private static int clamp(int pos, int length) {
		return pos < 0 ? 0 : (pos >= length ? length - 1 : pos);
	}

	private static int index(int line, int pos, int width, boolean horizontal) {
		return horizontal ? line * width + pos : pos * width + line;
	}
}
