/*
 * Each pass takes one frame, decodes it into the shared pPcmBuffer and writes the PCM to an
 * AudioTrack that is rebuilt whenever the sample rate changes. Frames are decoded even while
 * muted, so audiotype and decoder state keep up with the stream. A decoder is created on the first
 * frame of its codec and kept. When the loop ends, the AAC decoder and the track are released.
 * Each constructor sets one of playercore and playGlCore, and every access branches on playercore
 * being null.
 */
package com.video.h264;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Process;
import android.util.Log;

import com.Player.Core.PlayGlCore;
import com.Player.Core.PlayerCore;
import com.Player.Source.TSourceFrame;
import com.dalravik.aacDecode;
import com.dalravik.adpcmdec;
import com.dalravik.g711adec;

import java.nio.ByteBuffer;

/**
 * Takes the audio frames of a PlayerCore (or PlayGlCore), decodes them by codec to 16-bit mono
 * PCM and plays them through an AudioTrack, as DLAudioDecodeThread does for downloads. Runs until
 * the core's ThreadisTrue is cleared.
 *
 * Audio EncodeType, as HlsDecode and MP4make number them: 10 PCM (played as it is), 11 G.711
 * A-law, 15 ADPCM, 14 and 17 AAC; other types are dropped. The codec also sets the core's
 * audiotype (2 G.711A, 3 ADPCM, 5 AAC), which StartPPTAudio turns into the talk codec.
 * Frames are dropped while the sound is closed (voicePause) and, unless talk is full duplex
 * (DoublePPT), while talk is on.
 */
public class DefualtAudioDecodeThread2 extends Thread {
	private static final String TAG = "DefualtAudioDecode";
	private PlayerCore playercore;
	private PlayGlCore playGlCore;
	private AudioTrack audioTrack;
	private int trackSampleRate = 0;
	/**
	 * Shared output of all decoders, starting at 57600 bytes; only raw PCM frames enlarge it.
	 */
	private ByteBuffer pPcmBuffer = ByteBuffer.allocate(1920 * 30);
	private g711adec g711a_dec;
	private adpcmdec adpcm_dec;
	private aacDecode aAcDecode;

	public DefualtAudioDecodeThread2(PlayerCore playercore, DecodeDisplay decodeDisplay) {
		this.playercore = playercore;
	}

	public DefualtAudioDecodeThread2(PlayGlCore playGlCore) {
		this.playGlCore = playGlCore;
	}

	private boolean isRunning() {
		return playercore != null ? playercore.ThreadisTrue : playGlCore.ThreadisTrue;
	}

	@Override
	public void run() {
		// Audio priority reduces playback gaps when the device is busy.
		Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
		try {
			while (isRunning()) {
				TSourceFrame mFrame = playercore != null ? playercore.GetNextAudioFrame()
						: playGlCore.GetNextAudioFrame();
				// With no frame queued, the loop sleeps 10 ms instead of spinning.
				if (mFrame == null || mFrame.iData == null || mFrame.iLen <= 0) {
					Thread.sleep(10);
					continue;
				}
				// Mute is read before decoding but applied only after it, so the decoders still
				// see every frame.
				boolean mute = playercore != null
						? playercore.voicePause || (playercore.IsPPTaudio && !playercore.DoublePPT)
						: playGlCore.voicePause || (playGlCore.IsPPTaudio && !playGlCore.DoublePPT);
				// Argument, state and memory errors drop only the current frame, and the loop
				// continues.
				try {
					int pcmSize = decode(mFrame);
					if (pcmSize <= 0 || mute)
						continue;
					play(mFrame, pcmSize);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					Log.e(TAG, "AudioDecode OutOfMemoryError");
				}
			}
		} catch (InterruptedException e) {
			// An interrupt during the sleep ends the loop, and the cleanup below still runs.
			e.printStackTrace();
		}
		// Cleanup takes the decoder's lock, the same lock held around its decode calls.
		if (aAcDecode != null) {
			synchronized (aAcDecode) {
				aAcDecode.Cleanup();
			}
			aAcDecode = null;
		}
		if (audioTrack != null) {
			// stop throws if the track is not playing; the empty catch makes sure release still
			// runs.
			try {
				audioTrack.stop();
			} catch (IllegalStateException e) {
			}
			audioTrack.release();
			audioTrack = null;
		}
		Log.d(TAG, "audio decode exit");
	}

	/**
	 * Decodes one frame into pPcmBuffer; returns the PCM byte count, 0 or less when nothing came
	 * out.
	 */
	private int decode(TSourceFrame mFrame) {
		ByteBuffer pInBuffer = ByteBuffer.wrap(mFrame.iData, 0, mFrame.iLen);
		int audiotype = -1;
		int pcmSize;
		// Raw PCM is copied as it is and leaves audiotype unchanged.
		if (mFrame.EncodeType == 10) {
			if (mFrame.iLen > pPcmBuffer.capacity())
				pPcmBuffer = ByteBuffer.allocate(mFrame.iLen);
			pPcmBuffer.position(0);
			pPcmBuffer.put(mFrame.iData, 0, mFrame.iLen);
			pcmSize = mFrame.iLen;
		} else if (mFrame.EncodeType == 11) {
			if (g711a_dec == null)
				g711a_dec = new g711adec();
			pcmSize = g711a_dec.DecodeOneFrame(pInBuffer, pPcmBuffer);
			audiotype = 2;
		} else if (mFrame.EncodeType == 15) {
			if (adpcm_dec == null)
				adpcm_dec = new adpcmdec();
			pcmSize = adpcm_dec.DecodeOneFrame(pInBuffer, pPcmBuffer);
			audiotype = 3;
		} else if (mFrame.EncodeType == 14 || mFrame.EncodeType == 17) {
			if (aAcDecode == null)
				aAcDecode = new aacDecode();
			synchronized (aAcDecode) {
				pcmSize = aAcDecode.DecodeOneFrame(pInBuffer, pPcmBuffer, 10240);
			}
			// A failed decode rebuilds the decoder so the next frame starts from fresh state.
			if (pcmSize <= 0) {
				synchronized (aAcDecode) {
					aAcDecode.Cleanup();
				}
				aAcDecode = null;
			}
			audiotype = 5;
		} else {
			Log.e(TAG, "audio code not accepted: " + mFrame.EncodeType);
			return 0;
		}
		if (audiotype > 0) {
			if (playercore != null)
				playercore.audiotype = audiotype;
			else
				playGlCore.audiotype = audiotype;
		}
		return pcmSize;
	}

	/**
	 * Writes pcmSize bytes of pPcmBuffer to the AudioTrack, made again when the sample rate
	 * changes. The frame's rate is in Hz, or in kHz when below 1000 (8 is 8000 Hz); without one the
	 * core's PlayerSamplingRate is used.
	 */
	private void play(TSourceFrame mFrame, int pcmSize) {
		// Example: 8 becomes 8000, 16000 stays 16000, and 0 falls back to PlayerSamplingRate.
		int sampleRate = mFrame.iAudioSampleRate;
		if (sampleRate <= 0)
			sampleRate = playercore != null ? playercore.PlayerSamplingRate : playGlCore.PlayerSamplingRate;
		else if (sampleRate < 1000)
			sampleRate *= 1000;
		if (audioTrack == null || sampleRate != trackSampleRate) {
			if (audioTrack != null)
				audioTrack.release();
			int iMinBufSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			// When the platform gives no minimum, four frames' worth of PCM is used instead.
			if (iMinBufSize == AudioTrack.ERROR_BAD_VALUE || iMinBufSize == AudioTrack.ERROR)
				iMinBufSize = pcmSize * 4;
			// The buffer holds at least two frames' worth of PCM.
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT, Math.max(iMinBufSize, pcmSize * 2), AudioTrack.MODE_STREAM);
			trackSampleRate = sampleRate;
			audioTrack.play();
		}
		// Reads from offset 0 of the backing array, where the raw PCM copy above also starts.
		audioTrack.write(pPcmBuffer.array(), 0, pcmSize);
	}
}
