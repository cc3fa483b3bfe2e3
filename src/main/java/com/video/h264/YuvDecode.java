/*
 * Checks the sizes in Java before calling the native converter, then reports the given size and
 * the byte count it returns.
 */
package com.video.h264;

import com.video.VideoFrameInfor;

import java.nio.ByteBuffer;

/**
 * Converts a planar YUV420 (I420) picture to RGB565 for DisplayHandler's bitmap.
 */
public class YuvDecode {

	/**
	 * Reads width * height * 3 / 2 bytes of pYuvBuffer and writes width * height * 2 bytes of
	 * pRGBBuffer, both heap buffers from index 0; returns the bytes written.
	 */
	private static native int Yuv420ToRgb565(ByteBuffer pYuvBuffer, int width, int height, ByteBuffer pRGBBuffer);

	static {
		System.loadLibrary("YuvDecode");
	}

	/**
	 * Returns null when the size is empty, a buffer is too small or the conversion fails.
	 */
	public VideoFrameInfor DecodeOneFrame(ByteBuffer pYuvBuffer, int width, int height, ByteBuffer pRGBBuffer) {
		// Capacity is checked, not position or limit: 352 x 288 needs 152064 YUV bytes and 202752
		// RGB bytes.
		if (width <= 0 || height <= 0 || pYuvBuffer.capacity() < width * height * 3 / 2
				|| pRGBBuffer.capacity() < width * height * 2)
			return null;
		int len = Yuv420ToRgb565(pYuvBuffer, width, height, pRGBBuffer);
		if (len <= 0)
			return null;
		VideoFrameInfor infor = new VideoFrameInfor();
		infor.VideoWidth = width;
		infor.VideoHeight = height;
		infor.DecodeLength = len;
		return infor;
	}
}
