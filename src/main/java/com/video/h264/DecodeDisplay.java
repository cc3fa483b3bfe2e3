/*
 * Decodes buffered video for display, records it, and takes snapshots, all for one PlayerCore and
 * one ImageView. SetParam must run before Play, because Play builds a new DisplayHandler from
 * mImageView and starts either the default audio and video threads or the ones the PlayerCore's
 * audio decode listener supplies. Yuv2RgbDisplay converts pYuvBuffer into the handler's RGB buffer
 * while playercore.ThreadisTrue holds, then posts the frame size to the handler. isRecord feeds
 * frames into an MP4make writer, and StopVideRecord or ChangeTootherMP4 writes out the file. Stop
 * clears the loop flag and frees recording, talk audio, RGB buffer and timer state.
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

// 1,该类负责从缓冲区中读取出视频流进行解码，并显示
// 2,定义视频显示需要的参数 
@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class DecodeDisplay {
	// Width and height start at 352x288 and are overwritten by each successful YUV-to-RGB
	// conversion in Yuv2RgbDisplay.
	public int VideoWidth= 352;  //视频的宽度
	public int VideoHeight= 288; //视频的高度
	public ImageView mImageView;
	public PlayerCore playercore;

	public int CurrentPlayTime=0;  //当前的播放时间,从播放开始到现在的时间记录 
	
	public int CurrentTime=0;
	
public MP4make 			mp4make=null;	
private AudioTrack audioTrack=null;

public static int H264Type=2;

// Static, so this value is shared by every DecodeDisplay instance.
static	int index=0;
public long dataCount=0; 	
int decodeFailedTimes=0; 
public YuvDecode myYuvDecode=null; 
public	ByteBuffer  pYuvBuffer=null; 
// Handshake flag with the decode side: Yuv2RgbDisplay converts only while this is false and sets
// it true after a successful conversion, so each YUV frame is drawn once.
public boolean bHaveDisplay=true;
private Timer timer;
// Counts whole seconds of unpaused playback; only the timer started for ServerType 100 advances
// it.
public int playTimeSev;//记录播放时间，由于MP4回放，设置时间会需要，改时间是用于MP4回放播放时间显示
// Set while snapshot recording is paused, so that on resume isRecord drops frames until one with
// Framekind 1 arrives.
boolean lastFrameIsOnPause=false;
// Sent as the message object with every display message, and cleared when a recording is finalized
// or found empty.
public boolean isRecord;
private OnFrameChangeListener onFrameChangeListener;
public DecodeDisplay() {
	
}

public void setOnFrameChangeListener(
		OnFrameChangeListener onFrameChangeListener) {
	this.onFrameChangeListener = onFrameChangeListener;
}

  // If a view was already attached and the handler still holds a bitmap, that bitmap is shown in
  // the new view before the swap. This is done under the bitmap's lock and skipped if the bitmap
  // is recycled, so the new window does not start blank.
  public  void SetParam(PlayerCore obj,ImageView ImgViewObj)
  {
	playercore=obj;
	if(mImageView!=null){
		if(displayHandler!=null){
			if(displayHandler.bm!=null){
				synchronized (displayHandler.bm) {
					if(!displayHandler.bm.isRecycled()){
						ImgViewObj.setImageBitmap(displayHandler.bm);
					}
				}
			}
		}
	}
	//判断当前窗口是否有图像，如果有图像，先把应有的图像放入新窗口内
	mImageView 		=ImgViewObj;
  }
  
public int DisplayFrameRate=0;//用于显示视频帧率
public DisplayHandler displayHandler=null;    //用于视频显示的handler
// Each call resets the counters, sets the loop flag that keeps Yuv2RgbDisplay running, and
// replaces displayHandler. Any RGB buffer held by the previous handler is no longer reachable from
// here.
public void Play()

{
	decodeFailedTimes=0;
     dataCount=0;
	DisplayFrameRate=0; //视频显示帧率
    playercore.ThreadisTrue=true;
if(audioTrack!=null){
	audioTrack.release();
	audioTrack=null;
}
displayHandler =new DisplayHandler(playercore,mImageView);
displayHandler.setOnFrameChangeListener(onFrameChangeListener);
	// Without a custom audio decode listener, the built-in audio and video thread classes are
	// started; otherwise the listener is asked to start both decoders.
	if(playercore.getAudioDecodeListener()==null){
		DefualtAudioDecodeThread2 AudioThreadDecode=new DefualtAudioDecodeThread2(playercore,this);
		AudioThreadDecode.start();
		DefualtVideoDecodeThread defualtVideoDecodeThread=new DefualtVideoDecodeThread(this);
		defualtVideoDecodeThread.start();
	}else{
		playercore.getAudioDecodeListener().StartAudioDecode(playercore,this);//音频启动解码
		playercore.getAudioDecodeListener().startVideoDecode(this);         //视频启动解码
	}

if(playercore.DisplayMode==1)
{
	
}

startTimer();
};
// Only for ServerType 100. Any earlier timer is cancelled first so only one task ticks. Each tick
// adds one to playTimeSev unless the player is pausing, so 10 seconds with 3 paused gives 7.
void startTimer() {
	if(this.playercore.ServerType!=100)	
             return ;
    playTimeSev=0;
	if (timer != null) {
		timer.cancel();
		timer = null;
	}
	timer = new Timer();
	timer.schedule(new TimerTask() {

		@Override
		public void run() {
			if (!playercore.IsPausing) {
				playTimeSev++;
			}
		}
	}, 0, 1000);
}
void stopTimer() {
	if(this.playercore.ServerType!=100)	
		return ;
    playTimeSev=0;
	if (timer != null) {
		timer.cancel();
		timer = null;
	}

}

// Runs only when a snapshot was requested and the view exists and is VISIBLE. It writes the
// handler's bitmap as an 80-quality JPEG, asks the media scanner to index it, and reports the path
// on the UI thread.
public void isSnap() {
	if(playercore.GetIsSnapPicture()){
		if(mImageView!=null){
			if(mImageView.getVisibility()==View.VISIBLE){
			}else{
				return;
			}
		}else{
			return;
		}
		
		Log.d("GetIsSnapPicture","GetIsSnapPicture 截图中");
		if(displayHandler!=null&&displayHandler.bm==null){
			return;
		}
		try {
			File dirFile = new File(playercore.ALBUM_PATH);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			// A PictureName shorter than two characters means no name was supplied, so the file
			// becomes ALBUM_PATH plus FilenamePrefix plus a millisecond timestamp plus ".jpeg".
			if (playercore.PictureName.length() < 2) {
				Date currentTime = new Date();
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyyMMddHHmmssSSS");
				String dateString = formatter.format(currentTime);
				String JpgFilename = playercore.ALBUM_PATH
						+ playercore.FilenamePrefix + dateString + ".jpeg";
				final File myCaptureFile = new File(JpgFilename);
				if (!myCaptureFile.exists()) {
					myCaptureFile.createNewFile();
				}
				BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream(myCaptureFile));

				displayHandler.bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
				bos.flush();
				bos.close();
				Intent intent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri uri = Uri.fromFile(myCaptureFile);
				intent.setData(uri);
				if (playercore.mContext != null) {
					playercore.mContext.sendBroadcast(intent);
				}
				if (playercore.mContext != null) {
					Uri data = Uri.parse("file://" + JpgFilename);
					playercore.mContext.sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
				}
				if (playercore.setSnapListener != null) {
					// mContext must be an Activity here, because the listener call is posted with
					// runOnUiThread.
					Activity ac = ((Activity) playercore.mContext);
					ac.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							playercore.setSnapListener.finish(true,
									myCaptureFile.getAbsolutePath(),displayHandler.bm);
						}
					});

				}
			} else {
				String JpgFilename =playercore.ALBUM_PATH+ playercore.PictureName;	
				final File myCaptureFile = new File(JpgFilename);
				if (!myCaptureFile.exists()) {
					myCaptureFile.createNewFile();
				}
				BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream(myCaptureFile));

				displayHandler.bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);

				bos.flush();
				bos.close();
				Intent intent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri uri = Uri.fromFile(myCaptureFile);
				intent.setData(uri);
				if (playercore.mContext != null) {
					playercore.mContext.sendBroadcast(intent);
				}
				if (playercore.mContext != null) {
					Uri data = Uri.parse("file://" + JpgFilename);
					playercore.mContext.sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
				}
				if (playercore.setSnapListener != null) {
					Activity ac = ((Activity) playercore.mContext);
					ac.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							playercore.setSnapListener.finish(true,
									myCaptureFile.getAbsolutePath(),displayHandler.bm);
						}
					});

				}
			}
			// The request flag is cleared after success and after file errors, so the next call
			// returns early instead of retrying on every frame.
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
	
// Synchronized with StopVideRecord, so a frame write never interleaves with finalizing or
// discarding the writer.
public synchronized void isRecord(TSourceFrame mFrame) throws IOException {
	if (playercore.IsOnPauseSnapVideo) {
		if (!lastFrameIsOnPause) {
			lastFrameIsOnPause = true;
		}
		return;
	} else {
		if (lastFrameIsOnPause) {
			if (mFrame.Framekind == 1) {
				lastFrameIsOnPause = false;
			} else {
				return;//过滤掉停止录制布不完整的帧
			}
		}
	}
	if (playercore.GetIsSnapVideo()) {
		// With no writer yet, frames with EncodeType 2 or 3 are marked Framekind 1, so for those
		// encodings any frame can open a new file. Otherwise a file opens only on a Framekind 1
		// frame.
		if (mp4make == null
				&& (mFrame.EncodeType == 2 || mFrame.EncodeType == 3)) {
			mFrame.Framekind = 1;
		}
		if (mp4make == null && mFrame.Framekind == 1) {
			mp4make = new MP4make();
			mp4make.initMP4Writer(playercore.mContext);
		}
		if (mp4make != null) {
			int TempFrameRate = playercore.FrameRate;
			// A frame rate below 1 falls back to 5 for the length limit only; the writer still
			// receives each frame's own iVideoFrameRate.
			if (TempFrameRate < 1) {
				TempFrameRate = 5;
			}
			playercore.isWriteMp4Data = true;
			// The record info is created lazily with the first written frame, so startTime marks
			// the first frame, not the moment recording was requested.
			if (playercore.mp4RecordInfo == null) {
				playercore.mp4RecordInfo = new Mp4RecordInfo();
				playercore.mp4RecordInfo.startTime = System
						.currentTimeMillis();
			}
			playercore.mp4RecordInfo.framesTotal++;
			playercore.mp4RecordInfo.size += mFrame.iLen;
			playercore.mp4RecordInfo.iVideoFrameRate = mFrame.iVideoFrameRate;
			if (PlayerCore.isNewRecordMode) {
				mp4make.writevideoframeEx(mFrame.iData, mFrame.iLen,
						mFrame.iVideoFrameRate, mFrame.EncodeType);
			} else {

				mp4make.writevideoframeEx(mFrame.iData, mFrame.iLen,
						mFrame.iVideoFrameRate, mFrame.EncodeType,
						mFrame.iPTS);
			}
			// The limit is counted in frames. For example, FrameRate 0 becomes 5, and
			// Videorecordtime 60 gives 300, so the file closes once the writer holds more than 300
			// frames. With bcycle set, writing rolls over into a new file instead of stopping.
			int totalFrame = TempFrameRate * playercore.Videorecordtime;
			if (mp4make.getMP4FrameSize() > totalFrame) {
				Log
						.w("mp4make.size", "mp4make size is:"
								+ mp4make.getMP4FrameSize()
								+ ",超过最大录制时间停止");
				if(playercore.bcycle)
				{
				ChangeTootherMP4();
				}
				else
				{
				StopVideRecord();
				}
			} else {
				this.isRecord = true;
			}
		}
	} else {
		// The snapshot flag was cleared elsewhere while a writer still holds frames, so the
		// recording is finalized here, followed by a 10 ms sleep.
		if (mp4make != null) {
			if (mp4make.getMP4FrameSize() > 0) {
				Log.w("mp4make.size", "mp4make size is:"
						+ mp4make.getMP4FrameSize() + ",检测到录像停止了主动停止");
				playercore.isWriteMp4Data = true;
				StopVideRecord();
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}



//获取dataCount数据
	public long getDataCount(){
		return dataCount;
	}

//设置dataCount数据
	public void setDataCount(long dataCount) {
		this.dataCount = dataCount;
	}


// 停止播放,回收播放相关内存
public void Stop()
{
	playercore.ThreadisTrue=false;
	CurrentPlayTime=0;
	playercore.isWriteMp4Data=false;
	StopVideRecord();
	StopRecordAudio();
	RealeaseGC();
if(displayHandler!=null&&displayHandler.pRGBBuffer!=null)
 
{
	// Cleared under the buffer's own lock, the same lock Yuv2RgbDisplay holds while converting, so
	// a conversion in progress finishes before the field is nulled.
	synchronized (displayHandler.pRGBBuffer) {
		displayHandler.pRGBBuffer=null;
	}
 }
stopTimer();
}

//将yuv数据转化为RGB方式显示
void Yuv2RgbDisplay(int LastDecodeVideoWidth,int LastDecodeVideoHeight)
{

	long iSpan03=0;
	
	while(playercore.ThreadisTrue)
		{
		try {
		try {
		 Thread.sleep(2); //小睡一下,让出CPU让其他线程运行
		 VideoFrameInfor tmpFrameInfor=null;
		 // The buffer is read into a local once per pass, so Stop nulling the field mid-pass does
		 // not affect the conversion already under way.
		 ByteBuffer rgbBuffer=displayHandler.pRGBBuffer;
			if(rgbBuffer!=null&&pYuvBuffer!=null
					&&bHaveDisplay==false)
			{    
			//将YUV数据 比例缩放 解码后信息放入tmpFrameInfor
				//如果myYuvDecode为空则进行创建
				if(myYuvDecode==null)
				  myYuvDecode=new YuvDecode();
				if(myYuvDecode!=null)
				{
				synchronized (myYuvDecode) {
				//yuv数据转化为RGB和缩放
				if(playercore.GetOpenLog())
					   iSpan03= System.currentTimeMillis();
				synchronized (rgbBuffer) {
				tmpFrameInfor= myYuvDecode.DecodeOneFrame(pYuvBuffer,LastDecodeVideoWidth,LastDecodeVideoHeight,rgbBuffer);
				}
				  if(playercore.GetOpenLog())
				  { 
					  long iSpan04= System.currentTimeMillis();
					  long yuvcost=iSpan04-iSpan03;
					  Log.w("DisplayThread", " Yuv2Rgb cost time:"+yuvcost);
				  }
				if(tmpFrameInfor!=null)
				{
					tmpFrameInfor.VideoWidth=LastDecodeVideoWidth;
					tmpFrameInfor.VideoHeight=LastDecodeVideoHeight;
					bHaveDisplay=true;
				}
				}
				}
				if(tmpFrameInfor!=null)
				{
				  VideoWidth=tmpFrameInfor.VideoWidth;
				  VideoHeight=tmpFrameInfor.VideoHeight;
				  // Message what is 1, obj is the recording flag, and arg1/arg2 carry the width
				  // and height just converted.
				  Message msg = displayHandler.obtainMessage(1, isRecord);
				  msg.arg1=VideoWidth;
				  msg.arg2=VideoHeight;
				  displayHandler.sendMessage(msg);	
				}
			  }
			else
			{
				Thread.sleep(5); //小睡一下,让出CPU让其他线程运行
			}
		}catch(Exception e1)
		{
			// Ordinary exceptions are logged and the loop continues with the next pass; any other
			// Throwable is rethrown and ends the loop.
			e1.printStackTrace();
		}finally{}
		}catch(Throwable e)
		{throw e;}finally{}
} //end of while循环结束
}
	
//获取当前播放时间
public int GetCurrentPlayTime()
{
	// For ServerType 100 with a non-zero playback speed, time comes from the second counter, so 7
	// ticks return 7000.
	if(playercore.ControlMp4PlaySpeed!=0&&playercore.ServerType==100)
	{
		return playTimeSev*1000;
	}
	// A stored time more than 100000 past the file's total length is treated as stale and reset to
	// 0. For example, total 60000 and current 160001 give 0.
	if(CurrentPlayTime-100000>playercore.GetFileAllTime_Int())
	{
		CurrentPlayTime=0;
	}
	return CurrentPlayTime;
}
public void SetCurrentPlayTime(int TempCurrentPlayTime)
{
	CurrentPlayTime=TempCurrentPlayTime;
}

public int getCurrentTime() {
	return CurrentTime;
}

public void setCurrentTime(int currentTime) {
	CurrentTime = currentTime;
}

public int GetPlayFrameRate()
{
	return DisplayFrameRate;
}

public int GetFrameHeight(){
	return VideoHeight;
}

public int GetFrameWidth(){
	return VideoWidth;
}


// Hands the current writer a new file name and keeps the same writer and record info, so recording
// continues and framesTotal keeps counting across files. It does nothing if the writer is missing
// or empty.
public void ChangeTootherMP4(){
	try {
		String VideoFilename = "";
		if (mp4make == null) {
			return;
		}
		Log.d("SaveVideRecord ", "" + mp4make.getMP4FrameSize());
		if (mp4make.getMP4FrameSize() <= 0) {
			return;
		}
		File dirFile = new File(playercore.VIDEO_PATH);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		String dateString = formatter.format(currentTime);

		if (mp4make != null) {
			if (mp4make.getMP4FrameSize() <= 0) {
				return;
			}
			if (playercore.mp4RecordInfo != null) {
				int frameRate = playercore.mp4RecordInfo.iVideoFrameRate;
				if (!TextUtils.isEmpty(playercore.TempVideoName)) {
					// A set TempVideoName takes the place of prefix plus timestamp. For example,
					// name "cam", rate 15 and an empty RecordMark give VIDEO_PATH +
					// "cam_fps15.mp4".
					VideoFilename = playercore.VIDEO_PATH
							+ playercore.TempVideoName + "_fps" + frameRate
							+ playercore.RecordMark + ".mp4";
				} else {
					VideoFilename = playercore.VIDEO_PATH
							+ playercore.FilenamePrefix + dateString + "_fps"
							+ frameRate + playercore.RecordMark + ".mp4";
				}
				mp4make.setVideoframerate(frameRate);
			}
			mp4make.ChangeTootherMP4(VideoFilename);
		} else {

		}
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(new File(VideoFilename));
		intent.setData(uri);
		if (playercore.mContext != null) {
			playercore.mContext.sendBroadcast(intent);
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
}
// The snapshot flag is cleared first so isRecord stops feeding frames. An empty writer is reported
// to the listener as a failure and the writer is kept.
public synchronized void StopVideRecord() {

	try {
		playercore.SetSnapVideo(false);
		if (mp4make == null) {
			
			return;
		}
		Log.d("SaveVideRecord ", "" + mp4make.getMP4FrameSize());
		if (mp4make.getMP4FrameSize() <= 0) {
			if (playercore.mContext != null) {
				if (playercore.setRecodeVideoListener != null) {
					Activity ac = ((Activity) playercore.mContext);
					ac.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							playercore.setRecodeVideoListener.finish(false, "");
						}
					});
				}
			}
			this.isRecord = false;
			return;
		}
		if (playercore.mp4RecordInfo != null) {
			playercore.mp4RecordInfo.endTime = System.currentTimeMillis();
		}
		Log.d("StopVideRecord", "VideRecord Frames:"
				+ playercore.mp4RecordInfo.framesTotal + ",VideRecord time:"
				+ (playercore.mp4RecordInfo.endTime - playercore.mp4RecordInfo.startTime));
		File dirFile = new File(playercore.VIDEO_PATH);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		String VideoFilename = "";
			Date currentTime = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyyMMddHHmmssSSS");
			String dateString = formatter.format(currentTime);

			if (mp4make != null) {
				if (playercore.mp4RecordInfo != null) {
					int frameRate = playercore.mp4RecordInfo.iVideoFrameRate;
					if (!TextUtils.isEmpty(playercore.TempVideoName)) {
						VideoFilename = playercore.VIDEO_PATH
								+ playercore.TempVideoName + "_fps" + frameRate
								+ playercore.RecordMark + ".mp4";
					} else {
						VideoFilename = playercore.VIDEO_PATH
								+ playercore.FilenamePrefix + dateString
								+ "_fps" + frameRate + playercore.RecordMark
								+ ".mp4";
					}
					mp4make.setVideoframerate(frameRate);
				}
				if (mp4make.getMP4FrameSize() <= 0) {
					return;
				}
				// Writing the file and dropping the writer means the next recording starts with a
				// fresh MP4make. Record info is cleared too, so the next recording gets a new
				// start time.
				mp4make.WriteMP4(VideoFilename);
				mp4make = null;
			} else {

			}
		playercore.mp4RecordInfo = null;
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		final File file = new File(VideoFilename);
		Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		if (playercore.mContext != null) {
			playercore.mContext.sendBroadcast(intent);
			// Success is reported on the UI thread with the absolute path, which requires mContext
			// to be an Activity.
			if (playercore.setRecodeVideoListener != null) {
				Activity ac = ((Activity) playercore.mContext);
				ac.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						playercore.setRecodeVideoListener.finish(true, file.getAbsolutePath());
					}
				});
			}
		}
		this.isRecord = false;
	} catch (Exception e) {
		e.printStackTrace();
	}
}

// Requests a collection on a separate thread, then sleeps 100 ms, so the caller is not blocked.
public void RealeaseGC() {
	Thread ThreadRealeaseGC = new Thread(new Runnable() {
		public synchronized void run() {
			try {
				Log.e("ThreadRealeaseGC", "ThreadRealeaseGC run");
				System.gc();
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {

			}
		}
	});
	ThreadRealeaseGC.start();
}

// Runs playercore.Stop on a new thread; exceptions are only logged, and the caller gets no
// completion signal.
public void StopPlayerCore() { // 在后台线程中停止PlayerCore
	Thread ThreadStopPlayerCore = new Thread(new Runnable() {
		public synchronized void run() {
			try {
				Log.e("ThreadStopPlayerCore", "ThreadStopPlayerCore run");
				playercore.Stop();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
			}
		}
	});
	ThreadStopPlayerCore.start();
}

public void StartRecordAudio(){
	// IsPPTaudio is raised only when isRecordWhenPPT is set. Capture then goes to the default
	// record thread or to the listener's StartTalk.
	if(playercore.isRecordWhenPPT){
		playercore.IsPPTaudio=true;
	}
	if(playercore.getAudioDecodeListener()==null){
		DefualtRecoredThread recodeThread = new DefualtRecoredThread(playercore);
		recodeThread.start();
	}else{
		playercore.getAudioDecodeListener().StartTalk(playercore);
	}
}


// Lowers IsPPTaudio, then polls every 20 ms and returns only once PPTisover becomes true.
public void StopRecordAudio(){
	try {
		playercore.IsPPTaudio=false;
		while(!playercore.PPTisover){
			Thread.sleep(20);
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
}
public int testMpeg4decode() throws Exception {
	// 调试使用: 从文件中读取一段视频数据

	int DecodeLength = 0;
	// Reads at most 10240 bytes from a fixed path into a heap buffer, returns 0 if nothing was
	// read, then logs an elapsed time. It returns DecodeLength, which stays 0.
	File h264file = new File("/data/test.mp4");
	InputStream	mpg4stream = null;
	try {
		mpg4stream = new FileInputStream(h264file);
		int datalength = 0;
		ByteBuffer pInBuffer = ByteBuffer.allocate(10240);
		pInBuffer.position(0);
		datalength = mpg4stream.read(pInBuffer.array(), pInBuffer.position(), 10240);
		if (datalength <= 0)
	return 0;
		pInBuffer.position(0);
	
			long tmpStartTime = System.currentTimeMillis();
				Log.d("Decode","Mpeg4Decode cost time is"+(System.currentTimeMillis()-tmpStartTime));
		return DecodeLength;
	} catch (Exception e) {
		e.printStackTrace();
	}
	return 0;
}




public int testG711adecode() throws Exception {


	// Reads a fixed file in 324-byte chunks into the same buffer until read returns 0 or less, and
	// returns 0 in every case.
	File audiofile = new File("/data/g711a.data");
	InputStream	audiofilestream = null;
	try {
		audiofilestream = new FileInputStream(audiofile);
		int datalength = 0;
		ByteBuffer pInBuffer = ByteBuffer.allocate(324);
		pInBuffer.position(0);
		datalength = audiofilestream.read(pInBuffer.array(), pInBuffer.position(), 324);
		while (datalength >0) {
		
			pInBuffer.position(0);
			
			datalength = audiofilestream.read(pInBuffer.array(), pInBuffer.position(), 324);
			
		    
	    }
               
                    
                  
	} catch (Exception e) {
		e.printStackTrace();
	}
	return 0;
}

}
