/*
 * Play sets ThreadisTrue and starts one audio and one video decode thread on the core. The video
 * thread calls back into isRecord, displayFrame and isSnap. Stop clears the flag so both loops end
 * on their next pass, and it also closes any MP4 and waits for talk recording to finish. The
 * counters are written by the video thread and read through the getters without locking. isRecord
 * and StopVideRecord share mp4make under this object's lock.
 */
package com.video.h264;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.Log;

import com.Player.Core.PlayGlCore;
import com.Player.Core.PlayerCore;
import com.Player.Source.OnFrameListenter;
import com.Player.Source.TSourceFrame;
import com.mp4.maker.MP4make;
import com.valvilin.glDisplay.GlDisplayView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * DecodeDisplay's twin for PlayGlCore: the same decode threads, with each decoded YUV420 picture
 * handed to the GLSurfaceView (a GlDisplayView, while PlayGlCore.glYuvDisplayMode is 0) and to
 * onFrameListenter. The picture array is reused for the next frame, so a listener copies what it
 * keeps. Snapshots (JPEG) and MP4 recording follow PlayGlCore's flags as in DecodeDisplay.
 */
public class DecodeGlDisplay {
	public OnFrameListenter onFrameListenter;
	public PlayGlCore playercore;
	private GLSurfaceView glView;
	private int VideoWidth = 352;
	private int VideoHeight = 288;
	/**
	 * Both fields are set to the latest video frame's iPTS; Stop resets only CurrentPlayTime.
	 */
	public int CurrentPlayTime = 0;
	public int CurrentTime = 0;
	/**
	 * Pictures shown per second, recomputed by the video thread about once a second.
	 */
	public int DisplayFrameRate = 0;
	public long dataCount = 0;
	private MP4make mp4make = null;
	private int recordFrameRate = 0;
	private DefualtRecoredThread recoredThread;
	private YuvDecode yuvDecode;

	public DecodeGlDisplay(OnFrameListenter onFrameListenter) {
		this.onFrameListenter = onFrameListenter;
	}

	public void SetParam(PlayGlCore obj, GLSurfaceView view) {
		playercore = obj;
		glView = view;
	}

	public void Play() {
		dataCount = 0;
		DisplayFrameRate = 0;
		// The flag must be set before the threads start, because each loop checks it first and
		// would otherwise exit at once.
		playercore.ThreadisTrue = true;
		new DefualtAudioDecodeThread2(playercore).start();
		new DefualtVideoDecodeThread(this).start();
	}

	public void Stop() {
		// The decode threads leave on their next loop check; Stop does not wait for them, only for
		// talk recording.
		playercore.ThreadisTrue = false;
		CurrentPlayTime = 0;
		playercore.isWriteMp4Data = false;
		StopVideRecord();
		StopRecordAudio();
	}

	/**
	 * Called by the video decode thread with each picture.
	 */
	void displayFrame(byte[] yuv, int width, int height) {
		VideoWidth = width;
		VideoHeight = height;
		// The GL view gets the picture only in display mode 0, while the listener gets the same
		// array in every mode.
		if (playercore.glYuvDisplayMode == 0 && glView instanceof GlDisplayView)
			((GlDisplayView) glView).displayView(yuv, width, height);
		if (onFrameListenter != null)
			onFrameListenter.onFrame(yuv, width, height);
	}

	/**
	 * Saves the picture as a JPEG when a snapshot was requested: in ALBUM_PATH as PictureName, or,
	 * when PictureName is shorter than 2 characters, FilenamePrefix with a timestamp. The request
	 * is cleared whether the save worked or not.
	 */
	void isSnap(byte[] yuv, int width, int height) {
		// The request is one-shot: it is cleared before any work, so a failed save is not retried
		// on the next frame.
		if (!playercore.GetIsSnapPicture())
			return;
		playercore.SetSnapPicture(false);
		try {
			if (yuvDecode == null)
				yuvDecode = new YuvDecode();
			// RGB_565 uses 2 bytes per pixel, so width*height*2 bytes fill the bitmap exactly;
			// 640x480 needs 614400.
			ByteBuffer rgb = ByteBuffer.allocate(width * height * 2);
			if (yuvDecode.DecodeOneFrame(ByteBuffer.wrap(yuv), width, height, rgb) == null) {
				Log.e("GetIsSnapPicture", "snapshot conversion failed");
				return;
			}
			Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			rgb.position(0);
			bm.copyPixelsFromBuffer(rgb);
			new File(playercore.ALBUM_PATH).mkdirs();
			// A name under 2 characters counts as none given, and the file is then named from the
			// prefix plus a millisecond timestamp.
			String name = playercore.PictureName.length() < 2 ? playercore.FilenamePrefix
					+ new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".jpeg"
					: playercore.PictureName;
			File file = new File(playercore.ALBUM_PATH, name);
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
			bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.close();
			bm.recycle();
			if (playercore.mContext != null)
				playercore.mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the frame to the MP4 while recording is on, as DecodeDisplay.isRecord: the writer is
	 * made on a frame with Framekind 1, and past FrameRate * Videorecordtime frames the file is
	 * closed and, with bcycle, a new one begun. Recording switched off closes the file.
	 */
	synchronized void isRecord(TSourceFrame mFrame) throws IOException {
		// With recording switched off, a writer holding frames is written out; an empty writer is
		// left as it is.
		if (!playercore.GetIsSnapVideo()) {
			if (mp4make != null && mp4make.getMP4FrameSize() > 0)
				StopVideRecord();
			return;
		}
		// Before a writer exists, frames of types 2 and 3 are marked Framekind 1 on the shared
		// frame object, so any of them can start a file. Other types wait for a frame already
		// marked 1.
		if (mp4make == null && (mFrame.EncodeType == 2 || mFrame.EncodeType == 3))
			mFrame.Framekind = 1;
		if (mp4make == null && mFrame.Framekind == 1) {
			mp4make = new MP4make();
			mp4make.initMP4Writer(playercore.mContext);
		}
		if (mp4make == null)
			return;
		playercore.isWriteMp4Data = true;
		recordFrameRate = mFrame.iVideoFrameRate;
		if (PlayerCore.isNewRecordMode)
			mp4make.writevideoframeEx(mFrame.iData, mFrame.iLen, mFrame.iVideoFrameRate, mFrame.EncodeType);
		else
			mp4make.writevideoframeEx(mFrame.iData, mFrame.iLen, mFrame.iVideoFrameRate, mFrame.EncodeType, mFrame.iPTS);
		// Frame limit per file is FrameRate (5 when below 1) times Videorecordtime; at 25 and 60 a
		// file closes once it holds 1501 frames.
		int frameRate = playercore.FrameRate < 1 ? 5 : playercore.FrameRate;
		if (mp4make.getMP4FrameSize() > frameRate * playercore.Videorecordtime) {
			// With bcycle the writer moves on to a new file and recording continues; without it
			// recording stops and the request flag is cleared.
			if (playercore.bcycle) {
				mp4make.setVideoframerate(recordFrameRate);
				mp4make.ChangeTootherMP4(recordFileName());
			} else {
				StopVideRecord();
			}
		}
	}

	/**
	 * In VIDEO_PATH: (TempVideoName, or FilenamePrefix with a timestamp) + "_fps" + rate + ".mp4".
	 */
	private String recordFileName() {
		new File(playercore.VIDEO_PATH).mkdirs();
		String name = !TextUtils.isEmpty(playercore.TempVideoName) ? playercore.TempVideoName
				: playercore.FilenamePrefix + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
		return new File(playercore.VIDEO_PATH, name + "_fps" + recordFrameRate + ".mp4").getPath();
	}

	/**
	 * Clears the request first so later frames do not open a new file; a writer with no frames is
	 * dropped without writing.
	 */
	private synchronized void StopVideRecord() {
		playercore.SetSnapVideo(false);
		if (mp4make == null)
			return;
		if (mp4make.getMP4FrameSize() > 0) {
			String fileName = recordFileName();
			mp4make.setVideoframerate(recordFrameRate);
			mp4make.WriteMP4(fileName);
			if (playercore.mContext != null)
				playercore.mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(fileName))));
		}
		mp4make = null;
	}

	public void StartRecordAudio() {
		recoredThread = new DefualtRecoredThread(playercore);
		recoredThread.start();
	}

	/**
	 * Ends talk recording and waits until the microphone is released.
	 */
	public void StopRecordAudio() {
		// Clearing the flag ends the recording loop after its current read, and join then waits
		// until the microphone is released.
		playercore.IsPPTaudio = false;
		if (recoredThread != null) {
			try {
				recoredThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			recoredThread = null;
		}
	}

	public long getDataCount() {
		return dataCount;
	}

	public int GetCurrentPlayTime() {
		return CurrentPlayTime;
	}

	public void SetCurrentPlayTime(int TempCurrentPlayTime) {
		CurrentPlayTime = TempCurrentPlayTime;
	}

	public int getCurrentTime() {
		return CurrentTime;
	}

	public int GetPlayFrameRate() {
		return DisplayFrameRate;
	}

	public int GetFrameWidth() {
		return VideoWidth;
	}

	public int GetFrameHeight() {
		return VideoHeight;
	}
}
