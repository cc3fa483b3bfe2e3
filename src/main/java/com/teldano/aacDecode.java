package com.teldano;

import java.nio.ByteBuffer;

public class aacDecode {
	private long aAcDecode = -1;

	static {
		System.loadLibrary("ffmpeg");
		// The ffmpeg library is loaded first so MediaAudioDecode can resolve its symbols against
		// it.
		System.loadLibrary("MediaAudioDecode");
	}

	/*
	 * Initialize the native decoding library.
	 */
	public final static native int MediaAudioDecode_Init(int iVersion);

	/*
	 * Creates an audio decoder.
	 * 
	 * @param codec - Codec type.
	 * 
	 * @param channels - Channels of audio sample.
	 * 
	 * @param sampleRate - Sampling frequency of audio.
	 * 
	 * @param bitRate - Bit rate of audio.
	 * 
	 * @param reserve - Reserve
	 */
	public final static native long AudioDecodeCreate(int codec, int channels,
			int sampleRate, int bitRate, int reserve);

	/*
	 * Decode one frame of audio data.
	 * 
	 * @param decoder - A pointer returned by AudioDecodeCreate()
	 * 
	 * @param inBuffer - Buffer of frame.
	 * 
	 * @param inLength - length of frame buffer.
	 * 
	 * @param outBuffer - Buffer of audio data(PCM).
	 * 
	 * @param outLength - The length of PCM.
	 */
	public final static native int AudioDecodeInput(long decoder,
			byte[] inBuffer, int inLength, byte[] outBuffer, int outLength);

	/*
	 * Releases the decode handle.
	 * 
	 * @param decoder - A pointer returned by AudioDecodeCreate()
	 */
	public final static native int AudioDecodeRelease(long decoder);

	/*
	 * Open or cancel FFmpeg log information.
	 * 
	 * @param iOpen - 0 : cancel log information.
	 */
	private final static native void openFFmpegLog(int iOpen);

	private aacDecode() {
	}

	/**
	 * The library is initialised before the decoder is created; init swallows a link failure, so
	 * creation still proceeds.
	 */
	public static aacDecode createAudioType(int iChannel, int iSamplesRate) {
		aacDecode temp = new aacDecode();
		temp.init();
		// Codec 1 at 16 * 1000 bit/s; the sample rate is passed again as the reserve argument.
		temp.aAcDecode = AudioDecodeCreate(1, iChannel, iSamplesRate,
				16 * 1000, iSamplesRate);
		return temp;
	}

	public void setOpenLog(boolean open) {
		openFFmpegLog(open == true ? 1 : 0);
	}

	public synchronized void destroy() {
		// The handle is not reset, so destroy must be called only once and no decode may follow
		// it.
		AudioDecodeRelease(aAcDecode);
	}

	public int aacDecode_DecodeFrame(ByteBuffer pInBuffer, int iNeedSize,
			ByteBuffer pOutBuffer) {
		// Needs heap buffers with accessible arrays; array() ignores position and arrayOffset and
		// always offers the whole output array as capacity.
		return AudioDecodeInput(aAcDecode, pInBuffer.array(), iNeedSize,
				pOutBuffer.array(), pOutBuffer.array().length);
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
