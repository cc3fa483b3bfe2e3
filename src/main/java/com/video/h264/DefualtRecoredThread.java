/*
 * One AudioRecord serves the whole talk: run opens it with the core's rate and block size, reads
 * block by block until IsPPTaudio is cleared, then stops and releases it in finally. Every read
 * fills the same buffer, which is passed to the optional callback and then sent.
 */
package com.video.h264;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.Player.Core.PlayGlCore;
import com.Player.Core.PlayerCore;

import java.nio.ByteBuffer;

/**
 * Records the microphone while talk is on (IsPPTaudio) and sends it to the device with
 * SendPPTAudio as 16-bit mono PCM at RecordSamplingRate, in blocks of RecordVocSize bytes (the
 * device side encodes it with the codec StartPPTAudio chose). Each block also goes to the
 * PlayerCore's audioToUpCallBack. PPTisover is false while this runs, so
 * DecodeDisplay.StopRecordAudio can wait for the microphone to be released.
 */
public class DefualtRecoredThread extends Thread {
	private static final String TAG = "DefualtRecoredThread";
	private PlayerCore playercore;
	private PlayGlCore playGlCore;

	public DefualtRecoredThread(PlayerCore playercore) {
		this.playercore = playercore;
		// Cleared here and not in run, so a StopRecordAudio right after start already waits.
		playercore.PPTisover = false;
	}

	public DefualtRecoredThread(PlayGlCore playGlCore) {
		this.playGlCore = playGlCore;
	}

	private boolean isTalking() {
		return playercore != null ? playercore.IsPPTaudio : playGlCore.IsPPTaudio;
	}

	@Override
	public void run() {
		AudioRecord audioRecord = null;
		try {
			int sampleRate = playercore != null ? playercore.RecordSamplingRate : playGlCore.RecordSamplingRate;
			int blockSize = playercore != null ? playercore.RecordVocSize : playGlCore.RecordVocSize;
			int minBufSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			// The capture buffer is the larger of the platform minimum and four blocks.
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
					Math.max(minBufSize, blockSize * 4));
			audioRecord.startRecording();
			ByteBuffer pcm = ByteBuffer.allocate(blockSize);
			while (isTalking()) {
				int len = audioRecord.read(pcm.array(), 0, blockSize);
				// A failed or empty read waits 10 ms and tries again while talk is on.
				if (len <= 0) {
					Thread.sleep(10);
					continue;
				}
				// Rewinds the buffer to the block's start before it is handed on.
				pcm.position(0);
				if (playercore != null) {
					if (playercore.audioToUpCallBack != null)
						playercore.audioToUpCallBack.onAudioToUp(pcm.array(), len);
					playercore.SendPPTAudio(pcm, len, 0);
				} else {
					playGlCore.SendPPTAudio(pcm, len, 0);
				}
			}
		} catch (Exception e) {
			// No microphone (permission, busy device) ends talk recording.
			e.printStackTrace();
		} finally {
			if (audioRecord != null) {
				try {
					audioRecord.stop();
				} catch (IllegalStateException e) {
				}
				audioRecord.release();
			}
			// Set in finally, so a waiting StopRecordAudio is released even after an exception.
			if (playercore != null)
				playercore.PPTisover = true;
			Log.d(TAG, "talk recording exit");
		}
	}
}
