/*
 * Each pass counts the frame, records it, decodes it and runs the snapshot check. In DecodeDisplay
 * mode the check runs on every frame; in GL mode it runs only after a shown picture and gets the
 * same YUV array just displayed. The decoder is destroyed and remade whenever the codec id changes
 * from one frame to the next. On exit the handler is told to clear, and the decoder is destroyed
 * under its lock.
 */
package com.video.h264;

import android.os.Message;
import android.util.Log;

import com.Player.Source.TSourceFrame;

import java.nio.ByteBuffer;

/**
 * Takes the video frames of a DecodeDisplay's PlayerCore (or of a DecodeGlDisplay's PlayGlCore),
 * records them (isRecord), decodes them with LysH264Decode and hands each picture on, then lets
 * isSnap run. For DecodeDisplay the picture goes into its pYuvBuffer, which its display loop
 * (Yuv2RgbDisplay, started on its own thread with the first picture's size) turns into RGB for
 * DisplayHandler; bHaveDisplay is the hand-off flag, so a picture arriving before the last one
 * was shown is skipped. A picture of another size is turned into RGB here. For DecodeGlDisplay the picture goes to its GL view. Runs until the core's
 * ThreadisTrue is cleared.
 *
 * The decoder follows the frame's EncodeType: 2 and 3 (the types MP4make tags "mjpg") or a JPEG
 * start (FF D8) select MJPEG, 4 MPEG-4, anything else H.264 (HlsDecode gives H.264 as 0).
 */
public class DefualtVideoDecodeThread extends Thread {
	private static final String TAG = "DefualtVideoDecode";
	private DecodeDisplay decodeDisplay;
	private DecodeGlDisplay decodeGlDisplay;
	private LysH264Decode myH264Decode;
	/**
	 * Codec id of the previous frame; a different id forces a new decoder.
	 */
	private int lastvideoencode = 0;
	// Size the display loop was started with; 0 until the first picture.
	private int displayWidth = 0;
	private int displayHeight = 0;
	/**
	 * YUV buffer for GL mode, reallocated on a size change; the view and listener receive its
	 * array, which the next picture overwrites.
	 */
	private ByteBuffer glYuvBuffer;
	// The handler of the Play that started this thread; a later Play makes a new one.
	private DisplayHandler displayHandler;

	public DefualtVideoDecodeThread(DecodeDisplay decodeDisplay) {
		this.decodeDisplay = decodeDisplay;
		this.displayHandler = decodeDisplay.displayHandler;
	}

	public DefualtVideoDecodeThread(DecodeGlDisplay decodeGlDisplay) {
		this.decodeGlDisplay = decodeGlDisplay;
	}

	private boolean isRunning() {
		return decodeDisplay != null ? decodeDisplay.playercore.ThreadisTrue
				: decodeGlDisplay.playercore.ThreadisTrue;
	}

	@Override
	public void run() {
		int shownFrames = 0;
		long countStart = System.currentTimeMillis();
		try {
			while (isRunning()) {
				// Pictures shown in the last second or more, as frames per second.
				long now = System.currentTimeMillis();
				if (now - countStart >= 1000) {
					// Example: 47 pictures in 1500 ms give 47 * 1000 / 1500 = 31 fps after integer
					// division.
					int rate = (int) (shownFrames * 1000 / (now - countStart));
					if (decodeDisplay != null)
						decodeDisplay.DisplayFrameRate = rate;
					else
						decodeGlDisplay.DisplayFrameRate = rate;
					shownFrames = 0;
					countStart = now;
				}
				TSourceFrame mFrame = decodeDisplay != null ? decodeDisplay.playercore.GetNextVideoFrame()
						: decodeGlDisplay.playercore.GetNextVideoFrame();
				if (mFrame == null || mFrame.iData == null || mFrame.iLen <= 0) {
					Thread.sleep(10);
					continue;
				}
				boolean shown = false;
				try {
					if (decodeDisplay != null) {
						decodeDisplay.dataCount++;
						decodeDisplay.CurrentPlayTime = mFrame.iPTS;
						decodeDisplay.CurrentTime = mFrame.iPTS;
						decodeDisplay.isRecord(mFrame);
					} else {
						decodeGlDisplay.dataCount++;
						decodeGlDisplay.CurrentPlayTime = mFrame.iPTS;
						decodeGlDisplay.CurrentTime = mFrame.iPTS;
						decodeGlDisplay.isRecord(mFrame);
					}
					shown = decode(mFrame);
					if (decodeDisplay != null)
						decodeDisplay.isSnap();
					else if (shown)
						decodeGlDisplay.isSnap(glYuvBuffer.array(), displayWidth, displayHeight);
				} catch (Exception e) {
					// A failure in recording, decoding or the snapshot skips the rest of this
					// frame without ending the loop.
					e.printStackTrace();
				}
				if (shown)
					shownFrames++;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Message 0 lets DisplayHandler clear the view (when bCleanLastView is set).
		if (displayHandler != null)
			displayHandler.sendEmptyMessage(0);
		if (myH264Decode != null) {
			synchronized (myH264Decode) {
				myH264Decode.destroy();
			}
			myH264Decode = null;
		}
		Log.d(TAG, "video decode exit");
	}

	/**
	 * Decodes one frame; returns true when its picture was handed on for display.
	 */
	private boolean decode(TSourceFrame mFrame) {
		// Codec ids as DLVideoDecodeThread.createDecodeByType takes them: 1 H.264, 3 MJPEG,
		// 4 MPEG-4.
		int videoencode = 1;
		// A JPEG start in the data selects MJPEG whatever EncodeType says.
		if (mFrame.EncodeType == 2 || mFrame.EncodeType == 3
				|| (mFrame.iLen > 1 && mFrame.iData[0] == (byte) 0xFF && mFrame.iData[1] == (byte) 0xD8))
			videoencode = 3;
		else if (mFrame.EncodeType == 4)
			videoencode = 4;
		if (myH264Decode != null && videoencode != lastvideoencode) {
			synchronized (myH264Decode) {
				myH264Decode.destroy();
			}
			myH264Decode = null;
		}
		lastvideoencode = videoencode;
		if (myH264Decode == null)
			myH264Decode = DLVideoDecodeThread.createDecodeByType(videoencode);
		int width;
		int height;
		synchronized (myH264Decode) {
			// A result of 0 or less means this frame gave no picture, so nothing is shown or
			// counted.
			if (myH264Decode.DecodeOneFrameEx(ByteBuffer.wrap(mFrame.iData, 0, mFrame.iLen), mFrame.iLen) <= 0) {
				Log.w(TAG, "Decode fail, len:" + mFrame.iLen + " EncodeType:" + mFrame.EncodeType);
				return false;
			}
			width = myH264Decode.GetPictureWidth();
			height = myH264Decode.GetPictureHeight();
			if (width <= 0 || height <= 0)
				return false;
			if (decodeDisplay != null) {
				decodeDisplay.playercore.isHaveVideodata = true;
				return handOver(width, height);
			}
			decodeGlDisplay.playercore.isHaveVideodata = true;
			// I420 needs width*height*3/2 bytes; 1280x720 gives 1382400.
			if (glYuvBuffer == null || width != displayWidth || height != displayHeight) {
				glYuvBuffer = ByteBuffer.allocate(width * height * 3 / 2);
				displayWidth = width;
				displayHeight = height;
			}
			if (myH264Decode.GetYuvData(glYuvBuffer) <= 0)
				return false;
		}
		// Called after the decoder lock is released, so display work does not hold it.
		decodeGlDisplay.displayFrame(glYuvBuffer.array(), width, height);
		return true;
	}

	/**
	 * Puts the last picture into DecodeDisplay's pYuvBuffer when its display loop has shown the one
	 * before. The buffers and the loop are made with the first picture, and the loop keeps that size
	 * until Stop; a picture of another size is turned into RGB here and sent to the handler, with
	 * the RGB buffer made anew when it needs more room, as DLVideoDecodeThread does.
	 */
	private boolean handOver(int width, int height) {
		DecodeDisplay d = decodeDisplay;
		// On the first picture, the YUV buffer and an RGB buffer of (width+10)*height*4 bytes are
		// made (640x480 gives 650*480*4 = 1248000), and the display loop is started at that size.
		if (displayWidth == 0) {
			d.pYuvBuffer = ByteBuffer.allocate(width * height * 3 / 2);
			displayHandler.pRGBBuffer = ByteBuffer.allocate((width + 10) * height << 2);
			// true means the loop is ready, so the first picture is taken at once.
			d.bHaveDisplay = true;
			displayWidth = width;
			displayHeight = height;
			final DecodeDisplay display = d;
			new Thread(new Runnable() {
				public void run() {
					display.Yuv2RgbDisplay(displayWidth, displayHeight);
				}
			}).start();
		}
		// When the size differs from the loop's, the picture is converted here and posted as
		// message 1 with the width in arg1 and the height in arg2, bypassing pYuvBuffer.
		if (width != displayWidth || height != displayHeight) {
			if (((width + 10) * height << 2) > displayHandler.pRGBBuffer.capacity())
				displayHandler.pRGBBuffer = ByteBuffer.allocate((width + 10) * height << 2);
			ByteBuffer rgbBuffer = displayHandler.pRGBBuffer;
			// The conversion holds the RGB buffer's lock while it writes the buffer.
			synchronized (rgbBuffer) {
				if (myH264Decode.Yuv2Rgb(rgbBuffer, d.playercore.FMT_RGB) == null)
					return false;
			}
			d.VideoWidth = width;
			d.VideoHeight = height;
			Message msg = displayHandler.obtainMessage(1, d.isRecord);
			msg.arg1 = width;
			msg.arg2 = height;
			displayHandler.sendMessage(msg);
			return true;
		}
		// While the loop is still busy with the previous picture, this one is dropped rather than
		// written over pYuvBuffer.
		if (!d.bHaveDisplay)
			return false;
		if (myH264Decode.GetYuvData(d.pYuvBuffer) <= 0)
			return false;
		// Marks pYuvBuffer as holding a picture not yet shown.
		d.bHaveDisplay = false;
		return true;
	}
}
