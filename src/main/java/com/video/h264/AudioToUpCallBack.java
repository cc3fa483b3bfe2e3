/*
 * Only the first length bytes of pcm are valid, and the array is reused for every block.
 */
package com.video.h264;

/**
 * Handed each block of microphone PCM (16-bit mono) that DefualtRecoredThread sends to the device
 * during talk.
 */
public interface AudioToUpCallBack {
	void onAudioToUp(byte[] pcm, int length);
}
