/*
 * Reads an image's size without decoding its pixels, then decodes it at a power-of-two reduced
 * size so large photos fit a bound before use.
 */
package com.elvavel.ntzf.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 图片压缩
 */
public class ImageUtils {

	/**
	 * 图片宽或高超过 maxWidth × maxHeight 时需要压缩
	 */
	public static boolean needCompress(File file, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
		// allocated.
		BitmapFactory.decodeFile(file.getPath(), options);
		return options.outWidth > maxWidth || options.outHeight > maxHeight;
	}

	/**
	 * 按 2 的幂缩小采样解码，结果不超过 maxWidth × maxHeight
	 */
	public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Integer division is used. For example, 4000×3000 with a 1280×720 bound tries 1 and 2,
		// then 4 (1000×750 is still too tall), and stops at 8 (500×375).
		while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
