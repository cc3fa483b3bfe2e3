/*
 * Runs playback for one PlayerCore. Play resets the counters, builds a DisplayHandler for the
 * current ImageView, and starts audio and video decoding, either on the default threads or through
 * the core's audio decode listener. decodeLoop turns each pending YUV frame into RGB inside the
 * handler's buffer, using bHaveDisplay as a handshake, and posts the frame size to the handler.
 * isRecord feeds frames into an MP4make writer, and isSnap saves the shown bitmap as a JPEG. Stop
 * clears ThreadisTrue, which ends decodeLoop, and then finalizes the recording, waits for the talk
 * thread, drops the RGB buffer and stops the seconds timer.
 */
package com.video.h264;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.Player.Core.PlayerCore;
import com.Player.Source.Mp4RecordInfo;
import com.Player.Source.TSourceFrame;
import com.mp4.maker.MP4make;
import com.video.VideoFrameInfor;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({"SimpleDateFormat", "HandlerLeak"})
public class DecodeDisplay
{
	//视频的默认大小
	public int VideoWidth = 352;
	// These defaults are what GetFrameWidth and GetFrameHeight return until decodeLoop copies the
	// real size from the first converted frame.
	public int VideoHeight = 288;


	//显示线程
	public DisplayHandler displayHandler = null;

	// SetParam must set this before Play, because Play, the timers, isSnap and the recording path
	// all dereference it without a null check.
	public PlayerCore playercore;
	public ImageView mImageView;
	//手动解码时候显示的帧率
	public int DisplayFrameRate = 0;

	//当前播放的时间
	public int CurrentPlayTime = 0;
	public int CurrentTime = 0;//当前时间,处理卡顿现象的

	//存mp4录像的辅助变量
	public MP4make mp4make = null;

	// Play releases and nulls this track; no code in this class assigns a new track to it.
	private AudioTrack audioTrack = null;

	//H264 视频源类型
	public static int H264Type = 2;

	static int counter = 0;
	// Play resets this count to 0; it is read and written only through the getter and setter here.
	public long dataCount = 0;
	int playIndex = 0;

	//C 库解码 相关
	public YuvDecode myYuvDecode = null;
	//yuv 格式数据
	public ByteBuffer pYuvBuffer = null;
	//处理完成后,显示了为真,否则为假
	public boolean bHaveDisplay = true;

	private Timer playTimer;
	// Counts whole seconds since startPlayTimer, and only while the core is not pausing;
	// GetCurrentPlayTime turns it into milliseconds.
	public int playTimeSev;

	// Play hands this listener to each DisplayHandler it creates, so a listener set after Play
	// only reaches the handler made by the next Play.
	private OnFrameChangeListener frameChangeListener;

	public void setOnFrameChangeListener(
			OnFrameChangeListener frameChangeListener) {
		this.frameChangeListener = frameChangeListener;
	}

	// The old mImageView is checked before it is replaced, so the new view receives the last frame
	// drawn. Locking the bitmap and checking isRecycled keeps a recycled bitmap from being drawn.
	public void SetParam(PlayerCore _obj, ImageView ImgViewObj)
	{
		playercore = _obj;
		//保持当前帧的界面
		if (mImageView != null && displayHandler != null
				&& displayHandler.bm != null) {
			synchronized (displayHandler.bm) {
				if (!displayHandler.bm.isRecycled()) {
					ImgViewObj.setImageBitmap(displayHandler.bm);
				}
			}
		}
		mImageView = ImgViewObj;
	}


	//开启流程
	public void Play()
	{
		playIndex = 0;
		dataCount = 0;
		DisplayFrameRate = 0;
		// This must be true before the decode threads start, because decodeLoop runs only while it
		// holds.
		playercore.ThreadisTrue = true;
		if (audioTrack != null) {
			audioTrack.release();
			audioTrack = null;
		}
		//启动解码线程
		displayHandler = new DisplayHandler(playercore,mImageView);

		displayHandler.setOnFrameChangeListener(frameChangeListener);
		// Without an audio decode listener, the default audio and video threads are used;
		// otherwise the listener starts both.
		if (playercore.getAudioDecodeListener() == null) {
			new DefualtAudioDecodeThread2(playercore, this).start();
			new DefualtVideoDecodeThread(this).start();
		} else {
			playercore.getAudioDecodeListener().StartAudioDecode(playercore,this);
			// 软解码 视频显示
			playercore.getAudioDecodeListener().startVideoDecode(this);
		}

		if(playercore.DisplayMode == 1)
		{

		}
		
		startPlayTimer();
	}
	
	//播放的时候，按秒计时
	void startPlayTimer() {
		// The seconds timer runs only when ServerType is 100; for any other type,
		// GetCurrentPlayTime relies on CurrentPlayTime.
		if(playercore.ServerType != 100) 
			return ;
		
		playTimeSev = 0;
		// A timer left from an earlier Play is cancelled first so that two timers never increment
		// playTimeSev together.
		if (playTimer != null) {
			playTimer.cancel();
			playTimer = null;
		}

		playTimer = new Timer();
		// The task runs at once and then every 1000 ms; after 30 unpaused seconds, playTimeSev is
		// 30 and GetCurrentPlayTime can return 30000.
		playTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				if(!playercore.IsPausing){
					playTimeSev++;
				}
				
			}
		}, 0, 1000);
	}
	
	void stopPlayTimer() {
		if(playercore.ServerType != 100) 
			return ;
		
		playTimeSev = 0;
		if (playTimer != null) {
			playTimer.cancel();
			playTimer = null;
		}

	}

	//处理保存图片信息
	public void isSnap() {

		// The snapshot is taken only when the core requests one and the view is visible; otherwise
		// the request flag stays set and a later call retries it.
		if (playercore.GetIsSnapPicture() && this.mImageView.getVisibility() == View.VISIBLE) {

			Log.d("GetIsSnapPicture", "GetIsSnapPicture 截图中");
			// When no bitmap has been drawn yet, this returns with the flag still set, so the
			// snapshot waits for the first frame.
			if (this.displayHandler != null && this.displayHandler.bm == null) {
				return;
			}

			try {
				File pathFile = new File(playercore.ALBUM_PATH);
				if (!pathFile.exists()) {
					pathFile.mkdirs();
				}

				// A PictureName shorter than 2 characters gives a name of 17 digits
				// (yyyyMMddHHmmssSSS) after FilenamePrefix, so names differ to the millisecond.
				if(playercore.PictureName.length()<2)
				{	
					Date date = new Date();
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
					String name = dateFormat.format(date);
					String targetPath = playercore.ALBUM_PATH + playercore.FilenamePrefix+name + ".jpeg";
					File descFile = new File(targetPath);
					if (!descFile.exists()) {
						descFile.createNewFile();
					}

					BufferedOutputStream bos = new BufferedOutputStream(
							new FileOutputStream(descFile));
					// The bitmap is saved as JPEG at quality 80.
					this.displayHandler.bm.compress(
							Bitmap.CompressFormat.JPEG, 80, bos);
					bos.flush();
					bos.close();

					// The media scanner is told about the new file twice, once through setData and
					// once through the Uri constructor, and only when the core has a context.
					Intent scannerIntent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					scannerIntent.setData(Uri.fromFile(descFile));
					if (playercore.mContext != null) {
						playercore.mContext.sendBroadcast(scannerIntent);
					}

					if (playercore.mContext != null) {
						Uri imageFileUri = Uri.parse("file://" + targetPath);
						playercore.mContext.sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								imageFileUri));
					}
				}
				else
				{
					// Otherwise PictureName is used as given under ALBUM_PATH, and an existing
					// file with that name is overwritten.
					String targetPath = playercore.ALBUM_PATH + playercore.PictureName;
					File descFile = new File(targetPath);
					if (!descFile.exists()) {
						descFile.createNewFile();
					}

					BufferedOutputStream bos = new BufferedOutputStream(
							new FileOutputStream(descFile));
					this.displayHandler.bm.compress(
							Bitmap.CompressFormat.JPEG, 80, bos);
					bos.flush();
					bos.close();

					Intent scannerIntent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					scannerIntent.setData(Uri.fromFile(descFile));
					if (playercore.mContext != null) {
						playercore.mContext.sendBroadcast(scannerIntent);
					}

					if (playercore.mContext != null) {
						Uri imageFileUri = Uri.parse("file://" + targetPath);
						playercore.mContext.sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								imageFileUri));
					}
					
				}

				
				// The flag is cleared on success and on each I/O failure, so a failing snapshot is
				// not retried on every frame.
				playercore.SetSnapPicture(false);

			} catch (FileNotFoundException e) {
				playercore.SetSnapPicture(false);
				e.printStackTrace();
			} catch (IOException e) {
				playercore.SetSnapPicture(false);
				e.printStackTrace();
			}
		}

	}
	
	//处理保存视频 信息
	boolean	waitingKeyFrame = false;

	// This is synchronized with StopVideRecord, so a frame write and the finalizing of the file
	// cannot interleave.
	public synchronized void isRecord(TSourceFrame mFrame) throws IOException {

		// While recording is paused, frames are dropped. On resume, frames are skipped until one
		// has Framekind 1, so the file continues from a key frame.
		if (playercore.IsOnPauseSnapVideo == true){
			waitingKeyFrame = true;
			return ;
		}

		//暂停录像后,等到I帧再继续录制
		if(waitingKeyFrame == true)
		{
			if( mFrame.Framekind != 1 )
			{
				return ;
			}
			else
			{
				waitingKeyFrame = false;
			}
		}

		//正在录像
		if ( playercore.GetIsSnapVideo()){
			// Until a writer exists, each frame is classified here, and only a key frame can open
			// the file.
			if ( mp4make == null)
			{	
				//自己判断当前帧是否为I帧
				mFrame.Framekind = 0;
				//此编码类型不查找,直接当作I帧
				if(mFrame.EncodeType == 2 || mFrame.EncodeType == 3 )
				{
					// Frames with EncodeType 2 or 3 count as key frames without any scan.
					mFrame.Framekind = 1;
				}
				else
				{
					// Only the first 1024 bytes, or the whole frame if it is shorter, are scanned
					// for a 00 00 01 start code.
					int MaxFindLen = 1024;
					if(mFrame.iLen < MaxFindLen)
						MaxFindLen = mFrame.iLen;
					
                     // The bound MaxFindLen-4 keeps mi+4 inside the scanned range; with iLen 10,
                     // mi goes from 0 to 5 and index 9 is the highest byte read.
                     for(int mi = 0; mi <MaxFindLen-4; mi++ )
                     {
                         if(mFrame.iData[mi+1] == 0 && mFrame.iData[mi+2] == 0 && mFrame.iData[mi+3] == 1 )
                         {
                             // The low five bits of the byte after the start code are the H.264
                             // NAL type; 0x67 gives 7 (SPS) and 0x65 gives 5 (IDR slice), and both
                             // mark a key frame, as does type 0.
                             int nal_unit_type = mFrame.iData[mi+4] & 0x1f;
                             if( nal_unit_type == 5 || nal_unit_type == 7 || nal_unit_type == 0 )
                             {
                            	 mFrame.Framekind = 1;

                     			if(playercore.GetOpenLog())
                     				Log.d("假设不是I帧","证明是I帧");
                             
                            	 break;
                             }
                         }
                     }
					
				}

			}
			
		// The writer is created on the first key frame, so frames that arrive earlier while
		// recording are discarded.
		if ( mp4make == null && mFrame.Framekind == 1)
		{
			mp4make = new MP4make();
			mp4make.initMP4Writer();
		}


			//按照帧率计算最大录制长度
			if (  mp4make != null){
				// When the core has no valid frame rate, 5 is used for the length limit.
				int FPS = playercore.FrameRate;
				if(FPS<1)
					FPS = 5;			

					playercore.isWriteMp4Data = true;

					// The stats object is created with the first written frame. framesTotal and
					// size add up across frames, and the last frame rate is kept for the file
					// name.
					if (playercore.mp4RecordInfo == null) {
						playercore.mp4RecordInfo = new Mp4RecordInfo();
						playercore.mp4RecordInfo.startTime = System.currentTimeMillis();
					}
					playercore.mp4RecordInfo.framesTotal ++;
					playercore.mp4RecordInfo.size += mFrame.iLen;
					playercore.mp4RecordInfo.iVideoFrameRate = mFrame.iVideoFrameRate;

					mp4make.writevideoframeEx(mFrame.iData, mFrame.iLen,mFrame.iVideoFrameRate,
							mFrame.EncodeType,mFrame.iPTS);
					// With FPS 25 and Videorecordtime 60, the limit is 1500, and the file is
					// closed once getMP4FrameSize() goes past it.
					int MAX_VIDEORECORDTIME = FPS* playercore.Videorecordtime;
					if (mp4make.getMP4FrameSize() > MAX_VIDEORECORDTIME) 
					{
						Log.w("mp4make.size","mp4make size is:"+mp4make.getMP4FrameSize()+",超过最大录制时间停止");
						// In cycle mode the writer rolls over to a new file and recording goes on;
						// otherwise recording stops.
						if(playercore.bcycle == true  ){
							
							ChangeTootherMP4();
						} else
							StopVideRecord();
					}

			}

		}

		else if (mp4make != null && mp4make.getMP4FrameSize() > 0) {
			// When recording was switched off elsewhere while the writer still holds data, the
			// file is finalized here on the next frame.
			Log.w("mp4make.size","mp4make size is:"+mp4make.getMP4FrameSize()+",检测到录像停止了主动停止");
			playercore.isWriteMp4Data = true;
			StopVideRecord();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}
	

	public long getDataCount() {
		return dataCount;
	}

	public void setDataCount(long dataCount) {
		this.dataCount = dataCount;
	}
	
	

	// ThreadisTrue is cleared first so decodeLoop exits. The recording is finalized before
	// StopRecordAudio, which blocks until the talk thread reports that it is done.
	public void Stop() {
		
		
		//停止处理线程-半异步处理
		playercore.ThreadisTrue = false;
		CurrentPlayTime = 0;
		
		//停止录像
		playercore.isWriteMp4Data = false;

		StopVideRecord();

		//停止录音
		StopRecordAudio();
		
		RealeaseGC();



		//销毁原先的图片刷新
		if (displayHandler != null && displayHandler.pRGBBuffer != null) {
			// decodeLoop reads this field into a local on each pass, so after it is nulled here
			// the loop only sleeps.
			synchronized (displayHandler.pRGBBuffer) {
				displayHandler.pRGBBuffer = null;
			}
		}
		
		stopPlayTimer();

	}

	//将yuv数据转换为RGB,并发送显示消息
	void decodeLoop(int width, int height) 
	{
		VideoFrameInfor iFrmaeInfor = null;
		long beginTimer = 0;
		while (playercore.ThreadisTrue) {

			try {
				//休眠2毫秒
				Thread.sleep(2);
				//没有显示才申请新的处理显示此画面，不然一直等待
				ByteBuffer rgbBuffer = displayHandler.pRGBBuffer;
				// A false bHaveDisplay means a new YUV frame is waiting; this loop sets it to true
				// after a successful conversion.
				if (rgbBuffer != null && pYuvBuffer != null && bHaveDisplay == false ) {
					// The converter is created lazily on first use and then reused for each frame.
					if (myYuvDecode == null)
						myYuvDecode = new YuvDecode();
					if(myYuvDecode!=null)
					{
						synchronized (myYuvDecode) 
						{					

							if(playercore.GetOpenLog())
								beginTimer = System.currentTimeMillis();

							// The RGB buffer is locked during conversion, so Stop cannot null it
							// and no other code holding the same lock can read it halfway through.
							synchronized (rgbBuffer) {
								iFrmaeInfor = myYuvDecode.DecodeOneFrame(pYuvBuffer
										,width,height,rgbBuffer);
							}

							if(playercore.GetOpenLog())
							{
								long costTimer = System.currentTimeMillis()-beginTimer;
								Log.w("DisplayThread"," Yuv2Rgb cost time:"+costTimer);
							}

							// When conversion returns null, bHaveDisplay stays false and the same
							// YUV data is tried again on the next pass.
							if (iFrmaeInfor != null) 
							{
								iFrmaeInfor.VideoWidth = width;
								iFrmaeInfor.VideoHeight = height;
								bHaveDisplay = true;
							}
						}
					}

					if (iFrmaeInfor != null) {
						VideoWidth = iFrmaeInfor.VideoWidth;
						VideoHeight = iFrmaeInfor.VideoHeight;

						// The handler gets the frame width in arg1 and the height in arg2.
						Message msg = displayHandler.obtainMessage();
						msg.arg1 = VideoWidth;
						msg.arg2 = VideoHeight;
						displayHandler.sendMessage(msg);
					}

				}
				else
				{
					//休眠5毫秒
					Thread.sleep(5);
				}
			} catch (Exception e) {
				// Any exception is printed and the loop goes on while ThreadisTrue holds.
				e.printStackTrace();
			}
		}//end while

	}//end decodeLoop

	//获取当前播放时间
	public int GetCurrentPlayTime() {
		
		// With speed control on and ServerType 100, the time comes from the seconds timer instead
		// of CurrentPlayTime.
		if( playercore.ControlMp4PlaySpeed != 0 && playercore.ServerType == 100 ){
			return playTimeSev*1000  ;
		}
		
		
		// A value more than 100000 past the file's total time is reset to 0; with a total of
		// 60000, a value of 170000 gives 110000 > 60000 and becomes 0.
		if((CurrentPlayTime - 100000) > playercore.GetFileAllTime_Int() )
		{
			CurrentPlayTime = 0;
		}
		
		return CurrentPlayTime ;
	}

	//设置当前播放时间
	public void SetCurrentPlayTime(int TempCurrentPlayTime) {
		CurrentPlayTime = TempCurrentPlayTime;
	}
	
	///获取当前时间
	public int getCurrentTime() {
		return CurrentTime;
	}

	public void setCurrentTime(int currentTime) {
		CurrentTime = currentTime;
	}
	
	//获取当前播放帧率
	public int GetPlayFrameRate() {
		return DisplayFrameRate;
	}

	//获取视频的高度
	public int GetFrameHeight() {
		return VideoHeight;
	}

	//获取视频的宽度
	public int GetFrameWidth() {
		return VideoWidth;
	}

	//保存当前录像并切换到新的录像文件
	public void ChangeTootherMP4() {
		try {

			if (mp4make == null) {
				return;
			}
			Log.d("SaveVideRecord ", "" + mp4make.getMP4FrameSize());

			if (mp4make.getMP4FrameSize() <= 0 ) {
				return;
			}
			
			//创建一个文件夹
			File pathFile = new File(playercore.VIDEO_PATH);
			if (!pathFile.exists()) {
				pathFile.mkdirs();
			}
			//存储的名称信息：时间戳
			Date date = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			String name = dateFormat.format(date);
			
			int FrameRate = 0;
			String description = "";
			if (mp4make != null) {
				if (mp4make.getMP4FrameSize() <= 0) {
					return;
				}
				
				if (playercore.mp4RecordInfo != null) 
				{
					FrameRate = playercore.mp4RecordInfo.iVideoFrameRate;
					
					//有临时录像名称时用其命名
					if(TextUtils.isEmpty(playercore.TempVideoName))
					{
						// With a frame rate of 25 the name ends in _fps25, then RecordMark and
						// .mp4; TempVideoName takes the place of prefix and timestamp when it is
						// set.
						description = playercore.VIDEO_PATH + playercore.FilenamePrefix + name
								+ "_fps" + FrameRate  +playercore.RecordMark+ ".mp4";
					}else
					{
						description = playercore.VIDEO_PATH + playercore.TempVideoName
								+ "_fps" + FrameRate + playercore.RecordMark + ".mp4";
					}
					
					mp4make.setVideoframerate(FrameRate);
				}
				
				
				mp4make.ChangeTootherMP4(description);
				
			
			}

			Intent scannerIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			scannerIntent.setData(Uri.fromFile(new File(description)));
			if (playercore.mContext != null) {
				playercore.mContext.sendBroadcast(scannerIntent);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Clearing the snap flag first makes later isRecord calls stop writing. Being synchronized,
	// this method waits for a write that is already running.
	public synchronized void StopVideRecord() 
	{
		try 
		{
			//先停止录像
			playercore.SetSnapVideo(false);
			if (mp4make == null) {
				return;
			}
			Log.d("SaveVideRecord ", "" + mp4make.getMP4FrameSize());

			// An empty writer ends with finish(false, "") on the UI thread, which needs the
			// context to be an Activity; mp4make is kept.
			if (mp4make.getMP4FrameSize() <= 0) 
			{
				if(playercore.mContext!=null && playercore.stopRecodeVideoListener!=null)
				{
					((Activity)playercore.mContext).runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							playercore.stopRecodeVideoListener.finish(false, "");
						}
					});
				}
				return;
			}
			
			if (playercore.mp4RecordInfo != null) 
				playercore.mp4RecordInfo.endTime = System.currentTimeMillis();
			
			int FrameRate = 0;
			
			Log.d("StopVideRecord","VideRecord Frames:"+playercore.mp4RecordInfo.framesTotal+
					",VideRecord time:"+(playercore.mp4RecordInfo.endTime - playercore.mp4RecordInfo.startTime));
			File pathFile = new File(playercore.VIDEO_PATH);
			if (!pathFile.exists()) {
				pathFile.mkdirs();
			}
			
			String description = "";
			Date date = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			String name = dateFormat.format(date);
			if (mp4make != null) 
			{
				if (playercore.mp4RecordInfo != null) 
				{
					FrameRate = playercore.mp4RecordInfo.iVideoFrameRate;
					
					//有临时录像名称时用其命名
					if(TextUtils.isEmpty(playercore.TempVideoName))
					{
						description = playercore.VIDEO_PATH + playercore.FilenamePrefix + name
									+ "_fps" + FrameRate  +playercore.RecordMark+ ".mp4";	
					}else
					{
						description = playercore.VIDEO_PATH + playercore.TempVideoName
									+ "_fps" + FrameRate + playercore.RecordMark + ".mp4";							
					}
					
					mp4make.setVideoframerate(FrameRate);
				}//end if (playercore.mp4RecordInfo != null) 

				if (mp4make.getMP4FrameSize() <= 0) 
				{
					return;
				}
			    // After the file is written, the writer is dropped, so the next recording again
			    // waits for a key frame to open a new one.
			    mp4make.WriteMP4(description);
				mp4make = null;
				
			}//end if (mp4make != null) 

			// Resetting the stats gives the next recording a fresh startTime and fresh totals.
			playercore.mp4RecordInfo =  null;

			Intent scannerIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			final File savedFile = new File(description);
			scannerIntent.setData(Uri.fromFile(savedFile));
			if (playercore.mContext != null) {
				playercore.mContext.sendBroadcast(scannerIntent);
				// The listener gets the saved file's absolute path on the UI thread.
				if(playercore.stopRecodeVideoListener!=null)
				{
					((Activity)playercore.mContext).runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							playercore.stopRecodeVideoListener.finish(true, savedFile.getAbsolutePath());
						}
					});
				}
			}
			


		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	public void RealeaseGC() {
		// System.gc runs on its own thread with a 100 ms pause, so Stop does not wait for it.
		new Thread(new Runnable() {
			@Override
			synchronized public void run() {

				try {
					Log.e("ThreadRealeaseGC", "ThreadRealeaseGC run");
					System.gc();

					//防止界面卡顿,再休眠100毫秒
					Thread.sleep(100);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	public void StopPlayerCore() {
		// playercore.Stop runs on a new thread, so the caller returns at once.
		new Thread(new Runnable() {
			@Override
			synchronized public void run() {
				try {
					Log.e("ThreadStopPlayerCore", "ThreadStopPlayerCore run");
					//关闭sdk
					playercore.Stop();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	// 开始录音的线程

	public void StartRecordAudio() {
		// Setting IsPPTaudio starts talk mode; StopRecordAudio clears it and waits for PPTisover.
		playercore.IsPPTaudio = true;

		if (playercore.getAudioDecodeListener() == null) {
			new DefualtRecoredThread(playercore).start();
		} else {
			playercore.getAudioDecodeListener().StartTalk(playercore);
		}
	}

	public void StopRecordAudio() {
		try {
			playercore.IsPPTaudio = false;
			//等待录音线程结束
			while (!playercore.PPTisover) {
				Thread.sleep(20);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}


	}


	// Reads at most 10240 bytes (5120 * 2) once from a fixed path and returns 0 in every case;
	// exceptions are printed, not thrown.
	public int testMpeg4decode() throws Exception {

		File file = new File("/data/test.mp4");
		InputStream inf = null;
		try {
			inf = new FileInputStream(file);
			// 10K
			int videolenth = 5120 * 2;
			ByteBuffer md = ByteBuffer.allocate(videolenth);
			md.position(0);

			int iLen = 0;
			iLen = inf.read(md.array(), md.position(), videolenth);
			if (iLen <= 0) {
				return 0;
			}

			md.position(0);
			long currTime = System.currentTimeMillis();
			Log.d("Decode", "Mpeg4Decode cost time is"
					+ (System.currentTimeMillis() - currTime));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;

	}

	// Reads the fixed file in 324-byte chunks until read returns 0 or less, and then returns 0.
	public int testG711adecode() throws Exception {

		File file = new File("/data/g711a.data");
		InputStream inf = null;
		try {
			inf = new FileInputStream(file);
			int videolenth = 324;
			ByteBuffer md = ByteBuffer.allocate(videolenth);
			int iLen = 0;
			while (true) {
				md.position(0);
				iLen = inf.read(md.array(), md.position(), videolenth);
				if (iLen <= 0)
					break;
				md.position(0);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;

	}

}// end class
