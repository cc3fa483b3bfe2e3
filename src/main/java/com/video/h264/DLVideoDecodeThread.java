/*
 * Decodes queued video frames on a background thread and shows them in an ImageView on the main
 * thread. Each loop takes the head of the shared frame list, checks for a JFIF header, and picks a
 * decoder for the frame's codec id, recreating it when the id changes. It then decodes into the
 * reused RGB buffer and posts a message with the frame size to displayHandler. The handler sizes
 * the bitmap, copies the buffer into it under the buffer's lock, and sets it on the view. When the
 * loop ends, a what=0 message clears the view, and the decoder and buffer are released.
 */
package com.video.h264;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.Player.Source.FileStartCallback;
import com.video.VideoFrameInfor;

import java.nio.ByteBuffer;
import java.util.List;

public class DLVideoDecodeThread extends Thread {
	/**
	 * Checked at the top of every loop pass; setting it false ends the loop and runs the release
	 * steps after it.
	 */
	public volatile boolean isRunning = true;
	/**
	 * While true, the loop neither sleeps nor removes frames, so queued frames stay in the list.
	 */
	public boolean isPause;

	/**
	 * Codec id of the previous frame; a different id on the next frame destroys the current
	 * decoder so a new one is built.
	 */
	private int lastvideoencode = 0;
	// 上一次的解码宽
	private int LastDecodeVideoWidth = 352;
	// 上一次的解码高
	private int LastDecodeVideoHeight = 288;
	// 需要转化成RGB数据的容器
	private ByteBuffer pRGBBuffer;
	// rgb格式图片内存不够对象，下次回收可以继续用
	private boolean RgbHaveOutOfMemory;
	// 等待内存检测：10次自动垃圾回收机制
	private int RgbOutOfMemoryIndex;

	/**
	 * Output format code handed to Yuv2Rgb on every conversion.
	 */
	private int FMT_RGB = 4;

	/**
	 * Size reported by the last Yuv2Rgb call, or 0 after a failed decode.
	 */
	private int VideoWidth;

	private int VideoHeight;

	private LysH264Decode myH264Decode;

	/**
	 * Shared with whatever fills it; frames are taken from index 0, and an exception from removing
	 * on an empty list is swallowed by the loop's inner catch.
	 */
	private List<FileStartCallback> mFrames;

	/**
	 * Runs the same steps as the what=0 message, but on the caller's thread, and leaves isRunning
	 * unchanged.
	 */
	public void shutDownNow() {
		if (imageView != null) {
			synchronized (imageView) {
				if (imageView != null) {
					imageView.setImageBitmap(null);
					imageView = null;
				}
			}
		}
		if (bitmap != null) {
			if (!bitmap.isRecycled()) {
				synchronized (bitmap) {
					if (bitmap != null) {
						if (!bitmap.isRecycled()) {
							bitmap.recycle();
							bitmap = null;
						}
					}
				}
			}
		}
	}

	private ImageView imageView;
	private Bitmap bitmap;
	public boolean onlyFramesDecodeExit;

	private final String TAG = DLVideoDecodeThread.class.getSimpleName();
	private OnlyFrameDecodeExitListener listener;

	/**
	 * Runs on the main looper: what 0 tears down the view and bitmap, what 1 shows the frame of
	 * size arg1 x arg2.
	 */
	private Handler displayHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 0) {
				if (imageView != null) {
					synchronized (imageView) {
						if (imageView != null) {
							imageView.setImageBitmap(null);
							imageView = null;
						}
					}
				}
				if (bitmap != null) {
					if (!bitmap.isRecycled()) {
						synchronized (bitmap) {
							if (bitmap != null) {
								if (!bitmap.isRecycled()) {
									bitmap.recycle();
									bitmap = null;
								}
							}
						}
					}
				}
			} else if (msg.what == 1) {
				int tmpVideoWidth = msg.arg1;
				int tmpVideoHeight = msg.arg2;
				if (tmpVideoHeight == 242) {
					tmpVideoHeight = 240;
				}
				if (tmpVideoWidth <= 0 || tmpVideoHeight <= 0
						|| tmpVideoWidth > 4500 || tmpVideoHeight > 4500) {
					Log.e("DisplayHandler", "tmpVideoWidth Invalid or tmpVideoHeight Invalid");
				} else {
					try {
						if (bitmap == null) {
							bitmap = Bitmap.createBitmap(tmpVideoWidth,
									tmpVideoHeight, Bitmap.Config.ARGB_8888);
						} else {
							// Sizes are compared with the bitmap's own dimensions; a mismatch
							// recycles and recreates the bitmap.
							if (tmpVideoWidth != bitmap.getWidth()
									|| tmpVideoHeight != bitmap.getHeight()) {
								synchronized (bitmap) {
									if (bitmap != null) {
										if (!bitmap.isRecycled()) {
											bitmap.recycle();
										}
									}
									bitmap = null;
									bitmap = Bitmap.createBitmap(tmpVideoWidth,
											tmpVideoHeight,
											Bitmap.Config.ARGB_8888);
								}
							}
						}
					} catch (OutOfMemoryError e) {
						Log.e("OutOfMemoryError",
								"Bitmap OutOfMemoryError.........");
						if (bitmap != null) {
							synchronized (bitmap) {
								if (bitmap != null) {
									if (!bitmap.isRecycled()) {
										bitmap.recycle();
										Log.e("bm.recycle()", "bm.recycle()");
									}
								}
								bitmap = null;
							}
						}
						if (imageView != null) {
							synchronized (imageView) {
								if (imageView != null) {
									imageView.setImageBitmap(null);
								}
							}
						}
						e.printStackTrace();
					}
				}

				// Reads the field once, so the null-check and lock refer to one object; position 0
				// is needed because copyPixelsFromBuffer reads from the current position and
				// advances it.
				ByteBuffer rgbBuffer = pRGBBuffer;
				if (rgbBuffer != null) {
					synchronized (rgbBuffer) {
						if (rgbBuffer != null) {
							rgbBuffer.position(0);
							if (bitmap != null) {
								if (!bitmap.isRecycled()) {
									synchronized (bitmap) {
										if (bitmap != null) {
											if (!bitmap.isRecycled()) {
												bitmap.copyPixelsFromBuffer(rgbBuffer);
												Log.e(TAG, "copy buffer:"+rgbBuffer.position());
											}
										}
									}
								}
							}
						}
					}

					// The bitmap is set on the view only after the copy; at 352x288, ARGB_8888
					// takes 405,504 bytes from a 417,024-byte buffer.
					if (imageView != null) {
						synchronized (imageView) {
							if (imageView != null) {
								if (bitmap != null) {
									if (!bitmap.isRecycled()) {
										synchronized (bitmap) {
											if (bitmap != null) {
												if (!bitmap.isRecycled()) {
													imageView.setImageBitmap(bitmap);
													Log.e(TAG, "display image");
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	};

	public DLVideoDecodeThread(List<FileStartCallback> mFrames,
			ImageView view, OnlyFrameDecodeExitListener onlyFrameDecodeExitListener) {
		this.mFrames = mFrames;
		this.imageView = view;
		this.listener = onlyFrameDecodeExitListener;
	}

	@Override
	public void run() {

		try {
			while (isRunning) {
				// Drain mode: once the list is empty, the listener is called once on this decode
				// thread, not on the main thread.
				if(onlyFramesDecodeExit){//只解码完已有帧就退出
					if(mFrames.isEmpty()){
						isRunning = false;
						if(listener != null){
							listener.onFrameLoadFinished();
						}
						break;
					}
				}
				if (!isPause) {
					// The sleep paces decoding to at most about 100 frames a second; an interrupt
					// here leaves the loop through the outer catch.
					Thread.sleep(10);
					FileStartCallback mFrame = null;
					try {
						mFrame = mFrames.remove(0);

						if (mFrame != null) {
							// Only codec ids 1 to 4 are decoded; other frames are dropped without
							// a log entry.
							if (mFrame.iVideoCodecId >= 1
									&& mFrame.iVideoCodecId <= 4) {
								/*
								 * 在JPEG数据中，FF D8是图像的开始，FF E0为APP0标记的开始，
								 * 随后的"JFIF"表示JPEG文件交换格式。
								 * 如果含有此特征，就按MJPEG数据解码。
								 */
								if (mFrame.in_pBuffer[0] == (byte) 0xFF
										&& mFrame.in_pBuffer[1] == (byte) 0xD8) {
									// Reads bytes 0 to 9, so a buffer shorter than 10 bytes
									// throws, and the inner catch drops that frame.
									if (mFrame.in_pBuffer[2] == (byte) 0xFF
											&& mFrame.in_pBuffer[3] == (byte) 0xE0) {
										if (mFrame.in_pBuffer[6] == (byte) 0x4A
												&& mFrame.in_pBuffer[7] == (byte) 0x46
												&& mFrame.in_pBuffer[8] == (byte) 0x49
												&& mFrame.in_pBuffer[9] == (byte) 0x46) {
											mFrame.iVideoCodecId = 3;
										}
									}
								}
								ByteBuffer pInBuffer = ByteBuffer.wrap(
										mFrame.in_pBuffer, 0, mFrame.in_dwBufLen);
								pInBuffer.position(0);

								if (pRGBBuffer != null) {
									pRGBBuffer.position(0);
								}

								// 对上次编码和本次解码不同则回收，并重新创建需要解码的编码对象
								if (myH264Decode != null
										&& mFrame.iVideoCodecId != lastvideoencode) {
									synchronized (myH264Decode) {
										if (myH264Decode != null) {
											myH264Decode.destroy();
										}
										myH264Decode = null;
										System.gc();
									}
								}
								lastvideoencode = mFrame.iVideoCodecId;
								if (myH264Decode == null) {
									myH264Decode = createDecodeByType(
											mFrame.iVideoCodecId);
									if (myH264Decode == null) {// 不存在相应匹配的编码则直接退出
										return;
									}
								}
								int DecodeLength = 0;

								VideoFrameInfor tmpFrameInfor = null;
								if (myH264Decode != null) {
									synchronized (myH264Decode) {
										// 解码YUV格式数据,通过imageView显示
										int ret;
										// A result above 0 means a picture is ready, and its size
										// is read from the decoder.
										ret = myH264Decode.DecodeOneFrameEx(
												pInBuffer, mFrame.in_dwBufLen);
										if (ret > 0) {
											int tmpwidht = myH264Decode.GetPictureWidth();
											int tmpheight = myH264Decode.GetPictureHeight();
											// The frame has already been removed from the list, so
											// skipping it here loses it.
											if(!createRGBBuffer(tmpwidht,tmpheight)){
												continue;
											}
											ByteBuffer rgbBuffer = pRGBBuffer;
											// Holding the buffer's lock while converting keeps the
											// handler from copying a half-written frame.
											synchronized (rgbBuffer) {
												tmpFrameInfor = myH264Decode.Yuv2Rgb(rgbBuffer, FMT_RGB);
											}
										} else {
											Log.w("DisplayThread", "Decode fail....");
										}
									}
									if (tmpFrameInfor != null) {
										VideoWidth = tmpFrameInfor.VideoWidth;
										VideoHeight = tmpFrameInfor.VideoHeight;
										DecodeLength = tmpFrameInfor.DecodeLength;
									} else {
										VideoWidth = 0;
										VideoHeight = 0;// 分辨率
										DecodeLength = 0;
									}
								}

								// A message is posted only when Yuv2Rgb reported decoded data;
								// otherwise the frame is logged and skipped.
								if (DecodeLength > 0) {
									// The width and height travel in the message, because the
									// VideoWidth/VideoHeight fields may have changed by the time
									// the message runs.
									Message msg = Message.obtain();
									msg.arg1 = VideoWidth;
									msg.arg2 = VideoHeight;
									msg.what = 1;
									displayHandler.sendMessage(msg);
								} else {
									Log.e("Decode statu",
											"Decode fail..."
													+ " mFrame.iLen is:" + mFrame.in_dwBufLen
													+ "," + "编码类型：" + mFrame.iVideoCodecId);
								}

							}
						}
					} catch (Exception e) {
					}

				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// The teardown message is queued before the buffer is released. A what=1 message that runs
		// after pRGBBuffer becomes null finds the buffer missing and shows nothing.
		displayHandler.sendEmptyMessage(0);
		// 释放资源
		RgbOutOfMemoryIndex = 0;
		RgbHaveOutOfMemory = false;
		if (pRGBBuffer != null) {
			synchronized (pRGBBuffer) {
				pRGBBuffer.clear();
				pRGBBuffer = null;
			}
		}
		if (myH264Decode != null) {
			synchronized (myH264Decode) {
				if (myH264Decode != null) {
					myH264Decode.destroy();
					myH264Decode = null;
				}
			}
		}

		Log.d("VideoThreadDecode", "VideoThreadDecode exit");
	}

	/**
	 * 创建视频解码器
	 * 
	 * @param videoencode 视频编码类型
	 * @return 解码器
	 */
	public static LysH264Decode createDecodeByType(int videoencode) {

		// Codec ids map to initEx arguments as 1 to 0, 2 to 1, 3 to 3 and 4 to 4; any other id
		// returns a decoder without calling initEx.
		LysH264Decode myH264Decode = new LysH264Decode();

		int res = -1;
		if (videoencode == 1) {// H264编码格式
			res = myH264Decode.initEx(0);
		} else if (videoencode == 4) {// MPEG-4编码
			res = myH264Decode.initEx(4);
		} else if (videoencode == 3) {// MJPEG编码
			res = myH264Decode.initEx(3);
		} else if (videoencode == 2) {
			res = myH264Decode.initEx(1);// MP4编码
		}
		return myH264Decode;
	}

	/**
	 * Keeps one RGB buffer that only grows, and returns false when no buffer could be had for this
	 * frame. After an allocation failure, calls 1 to 9 return false without trying. The 10th call
	 * tries again, and a success resets the counter and flag.
	 */
	public boolean createRGBBuffer(int tmpwidht, int tmpheight) {
		if (pRGBBuffer == null) {
			// 内存不够则10次回收处理
			if (RgbHaveOutOfMemory) {
				RgbOutOfMemoryIndex++;
				if (RgbOutOfMemoryIndex < 10) {
					Log.e("RgbOutOfMemoryIndex", "RgbOutOfMemoryIndex is "
							+ RgbOutOfMemoryIndex);
					return false;
				}
			}
			try {
				LastDecodeVideoWidth = myH264Decode.GetPictureWidth();
				LastDecodeVideoHeight = myH264Decode.GetPictureHeight();
				// Multiplication binds tighter than the shift, so the size is (w + 10) * h * 4;
				// for example, 352x288 gives 417,024 bytes.
				pRGBBuffer = ByteBuffer.allocate((tmpwidht + 10) * tmpheight << 2);
			} catch (OutOfMemoryError e) {
				Log.e("OutOfMemoryError", "pRGBBuffer OutOfMemoryError.........");
				RgbHaveOutOfMemory = true;
				e.printStackTrace();
				return false;
			}
			RgbOutOfMemoryIndex = 0;
			RgbHaveOutOfMemory = false;
		} else {
			if (LastDecodeVideoWidth != tmpwidht
					|| LastDecodeVideoHeight != tmpheight) {
				try {
					// The buffer is reallocated only when the pixel count grows; a smaller frame
					// reuses the larger buffer, and the stored size is updated either way.
					if (LastDecodeVideoWidth * LastDecodeVideoHeight < tmpwidht
							* tmpheight) {
						synchronized (pRGBBuffer) {
							pRGBBuffer = null;
							System.gc();
							pRGBBuffer = ByteBuffer
									.allocate((tmpwidht + 10)
											* tmpheight << 2);
						}
					}
				} catch (OutOfMemoryError e) {
					Log.e("OutOfMemoryError",
							"pRGBBuffer OutOfMemoryError.........");
					e.printStackTrace();
				}
				LastDecodeVideoWidth = tmpwidht;
				LastDecodeVideoHeight = tmpheight;
			}
		}
		return true;
	}

	/**
	 * Tells the owner that drain mode has used up the frame list and the thread is ending.
	 */
	public interface OnlyFrameDecodeExitListener{
		void onFrameLoadFinished();
	}
}
