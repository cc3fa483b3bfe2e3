/*
 * Consumes FileStartCallback frames from a list shared with a producer, taking the head each pass.
 * Frames with codec ids 1 to 8 go to a matching lazily created decoder or pass through raw. The
 * PCM result is written to an AudioTrack that is built from the first accepted frame. The loop
 * stops when isRunning is cleared, or when onlyFramesDecodeExit is set and the list is empty,
 * which also notifies the listener. After the loop, the AAC and AMR decoders, the AudioTrack and
 * the PCM buffer are released.
 */
package com.video.h264;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Process;
import android.util.Log;

import com.Player.Source.FileStartCallback;
import com.dalravik.aacDecode;
import com.dalravik.adpcmdec;
import com.dalravik.amrnbdec;
import com.dalravik.amrwbdec;
import com.dalravik.g711adec;
import com.dalravik.junjiadpcmdec;

import java.nio.ByteBuffer;
import java.util.List;

public class DLAudioDecodeThread extends Thread {

	public volatile boolean isRunning = true;
	private AudioTrack audioTrack;


	/**
	 * Reusable 57,600-byte (1920 × 30) output buffer into which every decoder writes PCM.
	 */
	private ByteBuffer pPcmBuffer = ByteBuffer.allocate(1920 * 30);
	private g711adec g711a_dec;
	private adpcmdec adpcm_dec;


	private amrwbdec amrwb_dec;
	private junjiadpcmdec junjiadpcm_dec;
	private amrnbdec amrnb_dec;
	private aacDecode aAcDecode;

	private final String TAG  = DLVideoDecodeThread.class.getSimpleName();


	private OnlyFrameDecodeExitListener listener;


	/**
	 * When set, the thread stops once the frame list is drained instead of waiting for more
	 * frames.
	 */
	public boolean onlyFramesDecodeExit;
	
	public boolean isPause = false;



	private List<FileStartCallback> mFrames;

	public DLAudioDecodeThread(List<FileStartCallback> frames,OnlyFrameDecodeExitListener listener){
		mFrames = frames;
		this.listener = listener;
	}


	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
		try {
			while (isRunning) {
				// Tested before the pause check, so a paused thread still exits once the flag is
				// set and the list is empty.
				if(onlyFramesDecodeExit && mFrames.isEmpty()){
					isRunning = false;
					if(listener != null){
						listener.onFrameLoadFinished();
					}
					break;

				}
				if(isPause){
					// Skips both the sleep and the removal, so no frames are consumed while
					// paused.
					continue;
				}
				// Paces the loop at about one frame per 10 ms. An interrupt here escapes to the
				// outer catch and goes straight to cleanup.
				Thread.sleep(10);
				try {
					// On an empty list, remove(0) throws IndexOutOfBoundsException, which the
					// final catch swallows, so the next pass simply tries again.
					FileStartCallback mFrame = mFrames.remove(0);

					if(null != mFrame && mFrame.iAudioCodecId>=1&&mFrame.iAudioCodecId<=8)
					{
						// The frame's rate is multiplied by 1000, e.g. 8 becomes 8000 Hz.
						int iMinBufSize = AudioTrack.getMinBufferSize(mFrame.iAudioSampleRate*1000,
								AudioFormat.CHANNEL_CONFIGURATION_MONO,
								AudioFormat.ENCODING_PCM_16BIT);
						if(iMinBufSize == AudioTrack.ERROR_BAD_VALUE || iMinBufSize == AudioTrack.ERROR)
						{
							Log.e("AudioTrack", "AudioTrack error----------------------------->iMinBufSize:"+iMinBufSize);
						}
						// Built only once, from the first accepted frame, so later frames play at
						// that frame's sample rate.
						if(null == audioTrack)
						{
							try {

								audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, mFrame.iAudioSampleRate*1000, AudioFormat.CHANNEL_CONFIGURATION_MONO,
										AudioFormat.ENCODING_PCM_16BIT, iMinBufSize, AudioTrack.MODE_STREAM);
							} catch (java.lang.OutOfMemoryError e) {
								Log.e("AudioDecode ", "new AudioTrack OutOfMemoryError.........");
								e.printStackTrace();
								// Drops this frame, and the next accepted frame tries to create
								// the track again.
								continue;
							}

							audioTrack.play();
						}
						// The decoder reads a private copy limited to in_dwBufLen bytes.
						ByteBuffer pInBuffer =ByteBuffer.wrap(mFrame.in_pBuffer.clone(), 0, mFrame.in_dwBufLen);
						pInBuffer.position(0);
						int Pcmsize = 0;
						ByteBuffer pOutBuffer = pPcmBuffer;
						if(mFrame.iAudioCodecId== 6)
						{
							if(null == amrnb_dec)
								amrnb_dec  = new amrnbdec();
							Pcmsize = amrnb_dec.DecodeOneFrame(pInBuffer, pPcmBuffer);

						}
						else if(mFrame.iAudioCodecId == 2)
						{
							if(null == g711a_dec)
								g711a_dec  = new g711adec();

							synchronized (g711a_dec) {
								Pcmsize = g711a_dec.DecodeOneFrame(pInBuffer, pPcmBuffer);
							}

						}else if(mFrame.iAudioCodecId == 4)
						{
							if(null == adpcm_dec)
								adpcm_dec  = new adpcmdec();
							synchronized (adpcm_dec) {
								Pcmsize = adpcm_dec.DecodeOneFrame(pInBuffer, pPcmBuffer);
							}
						}
						else if(mFrame.iAudioCodecId == 7)
						{
							if(null == junjiadpcm_dec)
								junjiadpcm_dec  = new junjiadpcmdec();
							synchronized (junjiadpcm_dec) {
								Pcmsize = junjiadpcm_dec.DecodeOneFrame(pInBuffer, pPcmBuffer);
							}

						}
						else if(mFrame.iAudioCodecId == 1)
						{
							if(null == aAcDecode)
								aAcDecode  = new aacDecode();
							synchronized (aAcDecode) {

								Pcmsize = aAcDecode.DecodeOneFrame(pInBuffer, pPcmBuffer, 10240);
							}
						}
						else
						{
							Log.e(TAG, "audio code not accepted: " + mFrame.iAudioCodecId);
							Pcmsize = mFrame.in_dwBufLen;
							// Codec ids 3, 5 and 8 pass through undecoded. Here a wrap of the
							// frame's array is the output for this frame only.
							pOutBuffer = ByteBuffer.wrap(mFrame.in_pBuffer, 0, mFrame.in_dwBufLen);
						}

						if(Pcmsize > 0){

							if(pOutBuffer!=null){
								// Rewound so that Pcmsize bytes are copied from index 0, wherever
								// the decoder left the position.
								pOutBuffer.position(0);
							}
							byte[] audioOuts =new byte[Pcmsize];
							pOutBuffer.get(audioOuts, 0,Pcmsize);
							if(audioTrack == null){
								return;
							}
							audioTrack.write(audioOuts, 0,Pcmsize);
						}else {
							// A size of zero or less replaces the decoder for codec 6, 2 or 1 with
							// a new instance, while codecs 4 and 7 keep theirs, and the frame is
							// skipped.
							if(mFrame.iAudioCodecId== 6)
							{
								if(null != amrnb_dec){
									synchronized (amrnb_dec) {
										amrnb_dec.Cleanup();
										amrnb_dec = null;
									}
								}
								amrnb_dec = new amrnbdec();
							}
							else if(mFrame.iAudioCodecId == 2)
							{
								g711a_dec = null;
								g711a_dec  = new g711adec();
							}else if(mFrame.iAudioCodecId == 1)
							{

								if(null != aAcDecode){
									synchronized (aAcDecode) {
										aAcDecode.Cleanup();
										aAcDecode = null;
									}
								}
								aAcDecode  = new aacDecode();
							}

							Log.e("Audiodecode statu", "Audiodecode fail.........");
							continue;
						}


					}
				}catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (java.lang.OutOfMemoryError e) {
					e.printStackTrace();
					Log.e("AudioDecode ", "AudioDecode OutOfMemoryError.........");
				} catch (Exception e) {
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Reached after a normal exit or an interrupt. Each release re-checks the field under its
		// own lock before calling Cleanup.
		if (null != aAcDecode) {
			synchronized (aAcDecode) {
				if (null != aAcDecode) {
					aAcDecode.Cleanup();
					aAcDecode = null;
				}
			}
		}

		if (null != amrnb_dec) {
			synchronized (amrnb_dec) {
				if (null != amrnb_dec) {
					amrnb_dec.Cleanup();
					amrnb_dec = null;
				}
			}
		}

		if (null != amrwb_dec) {
			synchronized (amrwb_dec) {
				if (null != amrwb_dec) {
					amrwb_dec.Cleanup();
					amrwb_dec = null;
				}
			}
		}

		if (audioTrack != null) {
			synchronized (audioTrack) {
				if (audioTrack != null) {
					try {
						// stop() can throw IllegalStateException for a track that is not playing,
						// and that exception is ignored so release() still runs.
						audioTrack.stop();
					} catch (IllegalStateException e) {
					}
					audioTrack.release();
					audioTrack = null;
				}
			}
		}

		if (pPcmBuffer != null) {
			pPcmBuffer.clear();
			pPcmBuffer = null;
		}
	}

	/**
	 * Called once, from the decoding thread, when it stops because onlyFramesDecodeExit was set
	 * and the list ran empty.
	 */
	public interface OnlyFrameDecodeExitListener{
		void onFrameLoadFinished();
	}
}
