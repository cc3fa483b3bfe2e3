/*
 * Mutable holder with public fields; nothing here checks or copies the values.
 */
package com.video;

/**
 * Size of one decoded picture and the byte count the decoder wrote for it.
 */
public class VideoFrameInfor {
	public int VideoWidth;
	public int VideoHeight;
	public int DecodeLength;
}
