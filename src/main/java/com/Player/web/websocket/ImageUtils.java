/*
 * Converts an Android Bitmap to planar YUV bytes in one pass, using integer arithmetic only.
 */
package com.Player.web.websocket;

import android.graphics.Bitmap;

public class ImageUtils {

	/**
	 * The bitmap as YUV420 planar I420 (the layout decoders hand to the GL display): the Y plane of
	 * width*height bytes, then U and V, each ((width+1)/2)*((height+1)/2) bytes taken from the
	 * top-left pixel of every 2x2 block. BT.601 limited range; alpha is dropped.
	 */
	public static byte[] getYUVByBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] argb = new int[width * height];
		bitmap.getPixels(argb, 0, width, 0, 0, width, height);
		int chromaWidth = (width + 1) / 2;
		// Odd sizes round up: a 5x3 bitmap gets 3x2 = 6 bytes per chroma plane and 15 + 12 = 27
		// bytes in all.
		int chromaSize = chromaWidth * ((height + 1) / 2);
		byte[] yuv = new byte[width * height + 2 * chromaSize];
		int uIndex = width * height;
		int vIndex = uIndex + chromaSize;
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				int pixel = argb[j * width + i];
				int r = (pixel >> 16) & 0xff;
				int g = (pixel >> 8) & 0xff;
				int b = pixel & 0xff;
				// Adding 128 before >> 8 rounds the result: white gives 235 and black 16. The byte
				// cast keeps the low 8 bits, so 235 reads as negative in Java.
				yuv[j * width + i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
				// Only even rows and even columns write chroma, so uIndex and vIndex step once per
				// 2x2 block and end exactly at the plane sizes.
				if ((j & 1) == 0 && (i & 1) == 0) {
					yuv[uIndex++] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
					yuv[vIndex++] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
				}
			}
		}
		return yuv;
	}
}
