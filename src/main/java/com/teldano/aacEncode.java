package com.teldano;

import java.nio.ByteBuffer;

public class aacEncode {
	private long aAcEncode = -1;

	static {
		System.loadLibrary("ffmpeg");
		// The same MediaAudioDecode library serves the encoder, so its init entry point is shared
		// with the decoder.
		System.loadLibrary("MediaAudioDecode");
	}

	/*
	 * Initialize the native encoding library.
	 */
	public final static native int MediaAudioDecode_Init(int iVersion);

	/*
	 * Initialize a audio encoder.
	 * 
	 * @param srSampleRate - Sampling frequency of audio data.
	 * 
	 * @param uiChannels - Channels of audio data. 2 : Stereo 1 : Mono
	 * 
	 * @param dwBitRate Bit rate of audio data.
	 * 
	 * @param iVersion - Library version selector.
	 * 
	 * @param dwOutChannels - 2 : Stereo 1 : Mono
	 * 
	 * @param dwOutSampleRate - Sampling frequency of audio data.
	 */
	public final static native long AudioEncodeCreate(int srSampleRate,
			int uiChannels, int dwBitRate, int iVersion, int dwOutChannels,
			int dwOutSampleRate);

	/*
	 * Encodes one frame of audio data.
	 * 
	 * @param encode - A pointer returned by AudioEncodeCreate()
	 * 
	 * @param inBuffer - Audio data buffer.
	 * 
	 * @param inLength - The length of the input audio data.
	 * 
	 * @param outBuffer - AAC audio buffer.
	 * 
	 * @param outLength - The length of the AAC buffer.
	 */
	public final static native int AudioEncodeInput(long encode,
			byte[] inBuffer, int inLength, byte[] outBuffer, int outLength);

	/*
	 * Releases the encoder.
	 * 
	 * @param encode - A pointer returned by AudioEncodeCreate().
	 */
	public final static native int AudioEncodeRelease(long encode);

	/*
	 * Open or cancel FFmpeg log information.
	 * 
	 * @param iOpen - 0 : cancel log information.
	 */
	private final static native void openFFmpegLog(int iOpen);

	private aacEncode() {
	}

	public static aacEncode createAudioType(int iChannel, int iSamplesRate,
			int iPcmBitRate) {
		aacEncode temp = new aacEncode();
		temp.init();
		// Output channel count and sample rate equal the input, so no channel or rate conversion
		// is requested; 1 is the version selector.
		temp.aAcEncode = AudioEncodeCreate(iSamplesRate, iChannel, iPcmBitRate,
				1, iChannel, iSamplesRate);
		return temp;
	}

	public void setOpenLog(boolean open) {
		openFFmpegLog(open == true ? 1 : 0);
	}

	public synchronized void destroy() {
		// The handle is not reset, so destroy must be called only once and no encode may follow
		// it.
		AudioEncodeRelease(aAcEncode);
	}

	public int aacEncode_EncodeFrame(ByteBuffer pInBuffer, int iNeedSize,
			ByteBuffer pOutBuffer) {
		// The input and output buffers must be backed by arrays; the whole output array is offered
		// as capacity regardless of position.
		return AudioEncodeInput(aAcEncode, pInBuffer.array(), iNeedSize,
				pOutBuffer.array(), pOutBuffer.array().length);
	}

	public int aacEncode_EncodeFrame(byte[] pInBuffer, int iNeedSize,
			ByteBuffer pOutBuffer) {
		return AudioEncodeInput(aAcEncode, pInBuffer, iNeedSize,
				pOutBuffer.array(), pOutBuffer.array().length);
	}

	public int aacEncode_EncodeFrame(byte[] pInBuffer, int iNeedSize,
			byte[] pOutBuffer) {
		return AudioEncodeInput(aAcEncode, pInBuffer, iNeedSize, pOutBuffer,
				pOutBuffer.length);
	}

	public synchronized int init() {
		try {
			// A missing native entry is printed and ignored, and init returns 0 whatever happens.
			MediaAudioDecode_Init(1);
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
		return 0;
	}
}
