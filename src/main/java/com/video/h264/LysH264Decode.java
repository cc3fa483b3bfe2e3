/*
 * Owns one native decoder through a handle in which 0 means none. Every public instance method
 * checks that handle and returns -1, 0 or null rather than call native code without a decoder. A
 * caller makes the decoder with initEx and passes one frame at a time to DecodeOneFrameEx. It then
 * reads the size or copies the picture out with GetYuvData or Yuv2Rgb, and frees the decoder with
 * destroy. Only initEx and destroy hold the object's lock.
 */
package com.video.h264;

import com.video.VideoFrameInfor;

import java.nio.ByteBuffer;

/**
 * Wraps one native video decoder handle (H.264, MPEG-4 or MJPEG by the type given to initEx). A
 * decoded picture stays in the decoder as planar YUV420 (I420) until the next DecodeOneFrameEx;
 * GetYuvData and Yuv2Rgb copy it out. ByteBuffers handed to the natives are heap buffers and are
 * read and written from index 0.
 */
public class LysH264Decode {
	/**
	 * Non-zero only between a successful initEx and destroy; destroy resets it, so a second
	 * release never reaches the native code.
	 */
	private long lDecodeHandle = 0;

	public static native void openFFmpegLog(int iOpen);
	/**
	 * Converts one I420 picture of width x height to RGB565; returns the bytes written.
	 */
	public static native int yuv420PDecodeToRGB565(byte[] yuv, byte[] rgb, int width, int height);
	/**
	 * iType: 0 H.264, 1 and 4 MPEG-4, 3 MJPEG. Returns 0 when no decoder could be made.
	 */
	private static native long DecoderCreate(int iType);
	private static native void DecoderRelease(long lHandle);
	/**
	 * Decodes the first iLen bytes of pInBuffer (one frame); returns the picture's byte count
	 * (width * height * 3 / 2) when a picture came out, 0 when none did yet, below 0 on error.
	 */
	private static native int DecoderDecode(long lHandle, ByteBuffer pInBuffer, int iLen);
	private static native int DecoderGetWidth(long lHandle);
	private static native int DecoderGetHeight(long lHandle);
	/**
	 * Copies the last picture as I420 into pYuvBuffer; returns the bytes copied.
	 */
	private static native int DecoderGetYuv(long lHandle, ByteBuffer pYuvBuffer);
	/**
	 * Converts the last picture into pRGBBuffer, RGB565 for iFmt 1 (PlayerCore.FMT_RGB565) and
	 * RGBA 8888 for iFmt 4; returns the bytes written.
	 */
	private static native int DecoderYuv2Rgb(long lHandle, ByteBuffer pRGBBuffer, int iFmt);

	static {
		// Both libraries load once, when the class is first used, so the natives are bound before
		// any method here can run.
		System.loadLibrary("ffmpeg");
		System.loadLibrary("LysH264Decode");
	}

	/**
	 * Returns 0 when the decoder was made, -1 otherwise. A decoder made before is released first.
	 */
	public synchronized int initEx(int iType) {
		// Releasing the earlier handle first keeps a repeated initEx from leaving a native decoder
		// behind; when DecoderCreate fails the handle stays 0.
		destroy();
		lDecodeHandle = DecoderCreate(iType);
		return lDecodeHandle != 0 ? 0 : -1;
	}

	public synchronized void destroy() {
		if (lDecodeHandle != 0) {
			DecoderRelease(lDecodeHandle);
			lDecodeHandle = 0;
		}
	}

	public int DecodeOneFrameEx(ByteBuffer pInBuffer, int iLen) {
		if (lDecodeHandle == 0)
			return -1;
		return DecoderDecode(lDecodeHandle, pInBuffer, iLen);
	}

	public int GetPictureWidth() {
		if (lDecodeHandle == 0)
			return 0;
		return DecoderGetWidth(lDecodeHandle);
	}

	public int GetPictureHeight() {
		if (lDecodeHandle == 0)
			return 0;
		return DecoderGetHeight(lDecodeHandle);
	}

	public int GetYuvData(ByteBuffer pYuvBuffer) {
		if (lDecodeHandle == 0)
			return -1;
		return DecoderGetYuv(lDecodeHandle, pYuvBuffer);
	}

	/**
	 * Returns null when there is no picture to convert.
	 */
	public VideoFrameInfor Yuv2Rgb(ByteBuffer pRGBBuffer, int iFmt) {
		if (lDecodeHandle == 0)
			return null;
		int len = DecoderYuv2Rgb(lDecodeHandle, pRGBBuffer, iFmt);
		// A count of 0 or below means nothing was converted, so no frame info is made.
		if (len <= 0)
			return null;
		VideoFrameInfor infor = new VideoFrameInfor();
		// Width and height are read after the conversion, so they describe the picture just
		// written into pRGBBuffer.
		infor.VideoWidth = DecoderGetWidth(lDecodeHandle);
		infor.VideoHeight = DecoderGetHeight(lDecodeHandle);
		infor.DecodeLength = len;
		return infor;
	}
}
