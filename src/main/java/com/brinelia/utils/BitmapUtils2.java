/*
 * Decodes image files at a reduced sample size and writes bitmaps to disk as JPEG. The JPEG
 * quality is chosen from the size of a first encoding at quality 80. decodeSampledBitmap reads
 * only the bounds first and then decodes with the factor from calculateInSampleSize.
 * compressAndSave recycles the bitmap it is given, so the caller must not use it afterwards.
 */
package com.brinelia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils2 {

	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// The factor is the smaller of the rounded height and width ratios, keeping at least one
		// side near the requested size. For example, a 4000x3000 image requested at 1000x1000
		// gives ratios 3 and 4, so the factor is 3.
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	public static Bitmap decodeSampledBitmap(String imagePath, int reqWidth,
			int reqHeight) {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inInputShareable = true;
		options.inPurgeable = true;
		// In this pass no pixels are decoded; only outWidth and outHeight are filled in for the
		// calculation.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);

		// Calculate inSampleSize
		final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		// Decode bitmap with inSampleSize set
		decodeOptions.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(imagePath, decodeOptions);
	}

	public static void compressAndSave(Bitmap bitMap, int inMinKb, int inMaxKb,
			String inPath) {
		// Nothing is written when the range is inverted or the bitmap is null.
		if (inMaxKb < inMinKb || bitMap == null) {
			return;
		}
		byte[] goodPicture = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();// 字节输出流

		bitMap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		// Integer division gives whole kilobytes; for example, 95,000 bytes counts as 92 KB.
		int kilobyte = out.toByteArray().length / 1024;
		// Anything up to inMaxKb keeps the quality-80 output. Above that, fixed bands pick the
		// quality: for example, 140 KB is re-encoded at 45. The bands begin at 90, so with inMaxKb
		// below 90, sizes between it and 90 land in the final branch at quality 20.
		if (kilobyte < inMinKb) {
			goodPicture = out.toByteArray();
		} else if (kilobyte <= inMaxKb) {
			goodPicture = out.toByteArray();
		} else if (kilobyte >= 90 && kilobyte < 130) {
			out.reset();
			bitMap.compress(Bitmap.CompressFormat.JPEG, 60, out);
			goodPicture = out.toByteArray();
		} else if (kilobyte >= 130 && kilobyte < 150) {
			out.reset();
			bitMap.compress(Bitmap.CompressFormat.JPEG, 45, out);
			goodPicture = out.toByteArray();
		} else if (kilobyte >= 150 && kilobyte < 170) {
			out.reset();
			bitMap.compress(Bitmap.CompressFormat.JPEG, 30, out);
			goodPicture = out.toByteArray();
		} else if (kilobyte >= 170 && kilobyte < 190) {
			out.reset();
			bitMap.compress(Bitmap.CompressFormat.JPEG, 25, out);
			goodPicture = out.toByteArray();
		} else {
			out.reset();
			bitMap.compress(Bitmap.CompressFormat.JPEG, 20, out);
			goodPicture = out.toByteArray();
		}

		// The bitmap is recycled before the write, whether or not the write then fails.
		bitMap.recycle();

		try {
			File file = new File(inPath);
			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream outputStream = new FileOutputStream(file);
			try {
				// out holds the last encoding, which is the same data as goodPicture.
				outputStream.write(out.toByteArray());
				outputStream.flush();
			} finally {
				outputStream.close();
			}
		} catch (IOException e) {
			// I/O failures are printed and swallowed; the caller gets no signal.
			e.printStackTrace();
		}
	}
}
