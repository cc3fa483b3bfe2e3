/*
 * Turns decoded frames into an on-screen picture: each message with a nonzero what carries the
 * frame width in arg1, the height in arg2 and a Boolean record flag in obj. handleMessage keeps
 * one Bitmap sized to the last accepted frame, copies the shared pRGBBuffer into it and shows it
 * in the ImageView. It then tells the listener about the first frame and size changes, and passes
 * the bitmap to the player's record listener. A message with what 0 resets the first-frame state
 * and, when playercore.bCleanLastView is set, clears the view and recycles the bitmap. Both bm and
 * pRGBBuffer are used as locks so pixel copies do not overlap with recycling.
 */
package com.video.h264;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.Player.Core.PlayerCore;

import java.nio.ByteBuffer;

public class DisplayHandler extends Handler {

	private PlayerCore playercore;
	private ImageView mImageView;
	public Bitmap bm;
	public ByteBuffer pRGBBuffer = null;
	/**
	 * Set after a failed bitmap allocation; while set, a null bm makes each frame message raise
	 * BmpOutOfMemoryIndex, and counts 1 to 9 return early, so the tenth message retries the
	 * allocation.
	 */
	boolean BmpHaveOutOfMemory = false;
	int BmpOutOfMemoryIndex = 0;
	/**
	 * Size the current bm was created for; a frame differing from it forces a new bitmap.
	 */
	private int LastVideoWidth = 352;
	private int LastVideoHeight = 288;
	public int VideoWidth = 352;
	public int VideoHeight = 288;
	private OnFrameChangeListener onFrameChangeListener;
	private boolean isFirstFrameArrived = false;
	
	public void setOnFrameChangeListener(OnFrameChangeListener onFrameChangeListener) {
		this.onFrameChangeListener = onFrameChangeListener;
	}
	
	public DisplayHandler(PlayerCore playercore, ImageView mImageView) {
		super();
		this.playercore = playercore;
		this.mImageView = mImageView;
	}


	@Override
	public void handleMessage(Message msg) {
		if(msg.what != 0x0){
			int tmpVideoWidth = msg.arg1;
			int tmpVideoHeight = msg.arg2;
			boolean isRecord = false;
			try {
				// A null obj makes the unboxing throw, which is caught here and leaves isRecord
				// false.
				isRecord = (Boolean)msg.obj;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Stored before validation and before the 242 adjustment, so with arg2 242 VideoHeight
			// stays 242 while the bitmap, unless DisplayMode is 1, is built 240 high.
			VideoWidth = tmpVideoWidth;
			VideoHeight = tmpVideoHeight;
			if (mImageView != null) {
				mImageView.invalidate();
			}
			if(tmpVideoHeight == 242){
				tmpVideoHeight=240;
			}
			boolean isSizeChanged = false;
			// Each dimension must be in 1..4500; otherwise the frame is dropped before the bitmap
			// is touched.
			if (tmpVideoWidth > 0 && tmpVideoHeight > 0 && tmpVideoWidth <= 4500 && tmpVideoHeight <= 4500) {
			} else {
				Log.e("DisplayHandler","tmpVideoWidth Invalid or tmpVideoHeight Invalid");
				return;
			}
			try {
				if (bm == null) {
					if (BmpHaveOutOfMemory) {
						BmpOutOfMemoryIndex++;
						if (BmpOutOfMemoryIndex < 10) {
							Log.e("BmpOutOfMemoryIndex","BmpOutOfMemoryIndex is " + BmpOutOfMemoryIndex);
							return;
						}
					}
					LastVideoWidth = tmpVideoWidth;
					LastVideoHeight = tmpVideoHeight;
					
					if (playercore.DisplayMode == 1)
					{
						bm = Bitmap.createBitmap(VideoWidth, VideoHeight, Bitmap.Config.RGB_565);
					}
					else if (playercore.FMT_RGB == 1)
					{
						bm = Bitmap.createBitmap(tmpVideoWidth, tmpVideoHeight,Bitmap.Config.RGB_565);
					}
					else
					{
						bm = Bitmap.createBitmap(tmpVideoWidth, tmpVideoHeight,Bitmap.Config.ARGB_8888);
					}
					BmpOutOfMemoryIndex = 0;
					BmpHaveOutOfMemory = false;
					isSizeChanged = true;
				} else {
					// Compared against the adjusted size, so 242 and 240 high frames reuse one
					// bitmap.
					if (tmpVideoWidth != LastVideoWidth|| tmpVideoHeight != LastVideoHeight) {
						synchronized (bm) {
							if (!bm.isRecycled()) {
								bm.recycle();
							}							
							bm = null;
							RealeaseGC();
							LastVideoWidth = tmpVideoWidth;
							LastVideoHeight = tmpVideoHeight;
							Log.w("Draw....","tmpVideoWidth is: " + tmpVideoWidth	+ " tmpVideoHeight is:" + tmpVideoHeight);
							
							if (playercore.DisplayMode == 1)
							{
								bm = Bitmap.createBitmap(VideoWidth,VideoHeight, Bitmap.Config.RGB_565);	
							}
							else if (playercore.FMT_RGB == 1)
							{
								bm = Bitmap.createBitmap(tmpVideoWidth,tmpVideoHeight, Bitmap.Config.RGB_565);
							}
							else
							{
								bm = Bitmap.createBitmap(tmpVideoWidth,tmpVideoHeight, Bitmap.Config.ARGB_8888);
							}
							isSizeChanged = true;
						}
					}
				}

			} catch (OutOfMemoryError e) {
				// Allocation failed: the bitmap is released and the view cleared, playback is
				// stopped off this thread and later frames are throttled through
				// BmpHaveOutOfMemory.
				Log.e("OutOfMemoryError", "Bitmap OutOfMemoryError.........");
				try {
					if (bm != null) {
						synchronized (bm) {
							if (!bm.isRecycled()) {
								bm.recycle();
								Log.e("bm.recycle()", "bm.recycle()");
							}
							bm = null;
						}
					}
					if (mImageView != null) {
						mImageView.setImageBitmap(null);
					}
					StopPlayerCore();
					RealeaseGC();
					BmpHaveOutOfMemory = true;
					return;
				} catch (Exception s) {
					s.printStackTrace();
					e.printStackTrace();
				}
			}
			// A local copy so the null check and the lock use the same object; the field is
			// checked again inside the lock in case it was cleared meanwhile.
			ByteBuffer rgbBuffer = pRGBBuffer;
			if (rgbBuffer == null) {
				return;
			}
			synchronized (rgbBuffer) {
				if (pRGBBuffer == null) {
					return;
				}
				// copyPixelsFromBuffer reads from the buffer's current position, so it is rewound
				// to start from the first pixel.
				rgbBuffer.position(0);
				if(bm!=null){
					bm.copyPixelsFromBuffer(rgbBuffer);
				}
			}
			if(bm!=null){
				synchronized (bm) {
					// The picture is shown only while playercore.ThreadisTrue is set and the
					// bitmap was not recycled by a what 0 message or an allocation failure.
					if (!bm.isRecycled()&&playercore.ThreadisTrue) {
						if (mImageView!=null) mImageView.setImageBitmap(bm);
						
						if (onFrameChangeListener!=null && !isFirstFrameArrived) {
							onFrameChangeListener.onFirstFrameArrived();
							isFirstFrameArrived = true;
						}
						if (onFrameChangeListener!=null && isSizeChanged) {
							onFrameChangeListener.onFrameSizeChanged(tmpVideoWidth, tmpVideoHeight);
						}
						if(isRecord){
							if(playercore.setRecodeVideoListener!=null){
								playercore.setRecodeVideoListener.record(true, bm);
							}
						}
					}
				}
			}
		}else{
			// Reset so the first frame after a clear fires onFirstFrameArrived again.
			isFirstFrameArrived = false;
			if(!playercore.bCleanLastView)return;
			if(mImageView!=null)mImageView.setImageBitmap(null);
			if(mImageView!=null)mImageView.postInvalidate();
			if(bm!=null){
				synchronized (bm) {
					if(!bm.isRecycled()){  
			            bm.recycle();  
			            bm=null;  
			        }
				}
			}
		}
	}


	/**
	 * Asks for garbage collection on a new thread so the handler's thread does not wait for it.
	 */
	public void RealeaseGC() {
		Thread ThreadRealeaseGC = new Thread(new Runnable() {
			public synchronized void run() {
				try {
					Log.e("ThreadRealeaseGC", "ThreadRealeaseGC run");
					System.gc();
					Thread.sleep(100);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		ThreadRealeaseGC.start();
	}

	/**
	 * playercore.Stop runs on its own thread so the handler's thread is not blocked while
	 * stopping.
	 */
	public void StopPlayerCore() {
		Thread ThreadStopPlayerCore = new Thread(new Runnable() {
			public synchronized void run() {
				try {
					Log.e("ThreadStopPlayerCore", "ThreadStopPlayerCore run");
					playercore.Stop();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		ThreadStopPlayerCore.start();
	}
}
