/*
 * Reads an HLS source through native parser calls and buffers its frames for a player. Initiaze
 * builds the object, initialises the native audio decoder and opens a parser handle. The first
 * GetNextVideoFrame or GetNextAudioFrame call starts a thread that runs while
 * playercore.ThreadisTrue, idling in 20 ms steps during pauses and otherwise calling GetNextFrame.
 * Each GetNextFrame call applies a pending seek, reads one frame and appends it to the video or
 * audio list; consumers take frames from the front. A seek is signalled through
 * playercore.iSeekTime, and any negative value there means none is pending.
 */
package com.video.hls;

import com.Player.Core.PlayerCore;
import com.Player.Source.HlsMediaInfo;
import com.Player.Source.TSourceFrame;

import java.util.ArrayList;

public class HlsDecode {
	
	@SuppressWarnings("unused")
	private static final int MEDIA_AUDIO_FORMAT_RAW = 0;
	@SuppressWarnings("unused")
	private static final int MEDIA_AUDIO_FORMAT_AAC = 1;
	@SuppressWarnings("unused")
	private static final int MEDIA_AUDIO_FORMAT_ADPCM = 2;
	@SuppressWarnings("unused")
	private static final int MEDIA_AUDIO_FORMAT_G711A = 3;
	@SuppressWarnings("unused")
	private static final int MEDIA_AUDIO_FORMAT_G711U = 4;
	@SuppressWarnings("unused")
	private static final int MEDIA_AUDIO_FORMAT_MP3 = 5;
	@SuppressWarnings("unused")
	private static final int MEDIA_VIDEO_FORMAT_DEFAULT = 0;
	@SuppressWarnings("unused")
	private static final int MEDIA_VIDEO_FORMAT_264 = 1;
	
	/**
	 * Native parser handle; it is set to 0 once the decode thread releases it.
	 */
	private long lHlsHdl = 0;
	PlayerCore        playercore;
	private ArrayList<TSourceFrame> videoBuffer = new ArrayList<TSourceFrame>();
	private ArrayList<TSourceFrame> audioBuffer = new ArrayList<TSourceFrame>();
	private HlsDecodeThread hlsDecodeThread;
	/**
	 * Set to the seek time times 1000 on a seek, and to the frame's iPTS each time a video frame
	 * is taken.
	 */
	private int iPTS;
	private HlsMediaInfo hlsMediaInfo = new HlsMediaInfo();
	
	public static native long HlsParseCreate(String pFileName,HlsMediaInfo mediaInfo);
	public static native int HlsParseRelease(long lHandle);
	public static native int HlsParseRead (long lHandle,int Whence,TSourceFrame frame);
	public static native int HlsParseSeek(long lHandle,int iSeektime);
	public static native int Java_OnTest();
	public static native int MediaAudioDecode_Init(int iTrans);
	private static final native void openFFmpegLog(int level);
	static {
        System.loadLibrary("ffmpeg");
		System.loadLibrary("MediaAudioDecode");
	}  
	
	
	public HlsDecode(PlayerCore playercore){
		this.playercore = playercore;
	}
	
    public class HlsDecodeThread extends Thread{
        public void run() {
        	while(playercore.ThreadisTrue){
        		if(playercore.IsPausing){
        			try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
        			continue;
        		}
        		GetNextFrame();
        	}
        	// The handle is released on the decode thread once the loop ends.
        	HlsParseRelease(lHlsHdl);
        	lHlsHdl = 0;
        }
    }
    
    /**
     * Both lists are cleared only when the native seek returns 0. The position and the seek reset
     * are updated whatever the result, so a seek is attempted only once.
     */
    void GetNextFrame(){
		if(playercore.iSeekTime >= 0){
			int result = HlsParseSeek(lHlsHdl, playercore.iSeekTime);
			if(result == 0){
				synchronized(videoBuffer){ videoBuffer.clear(); }
				synchronized(audioBuffer){ audioBuffer.clear(); }
			}
			iPTS = playercore.iSeekTime*1000;
			playercore.iSeekTime = Integer.MIN_VALUE;
		}        		
		TSourceFrame   sFrame = new TSourceFrame();
		int iRet = HlsParseRead(lHlsHdl, 0, sFrame);
		if(iRet == 0){
			// An EncodeType of 1 from the parser routes the frame to the video list. There, video
			// codec id 1 rewrites it to 0, and audio codec ids 1, 2 and 3 become 17, 15 and 11,
			// with any other id becoming 10.
			if(sFrame.EncodeType == 1){
				if(hlsMediaInfo.iVideoCodecId == 1)
					sFrame.EncodeType = 0;
				sFrame.iVideoFrameRate = hlsMediaInfo.iVideoFrameRate;
				synchronized(videoBuffer){ videoBuffer.add(sFrame); }
			}else{
				if(hlsMediaInfo.iAudioCodecId == 1)
					sFrame.EncodeType = 17;
				else if(hlsMediaInfo.iAudioCodecId == 2)
					sFrame.EncodeType = 15;
				else if(hlsMediaInfo.iAudioCodecId == 3)
					sFrame.EncodeType = 11;
				else
					sFrame.EncodeType = 10;
				sFrame.iAudioSampleRate = hlsMediaInfo.iAudioSampleRate;
				synchronized(audioBuffer){ audioBuffer.add(sFrame); }
			}
		}else{
			// A return of -0xFFFF marks the end of the stream with iFrameFlag 2, and any other
			// failure marks an error with flag 1. Either way the marker goes to whichever list the
			// read's EncodeType selects, so the consumer learns about it.
			if(iRet == -0xFFFF){//结束
				sFrame.iFrameFlag = 2;
				sFrame.iStatue = iRet;
				if(sFrame.EncodeType == 1){
					synchronized(videoBuffer){ videoBuffer.add(sFrame); }
				}else{
					synchronized(audioBuffer){ audioBuffer.add(sFrame); }
				}
			}else{//错误
				sFrame.iFrameFlag = 1;
				sFrame.iStatue = iRet;
				if(sFrame.EncodeType == 1){
					synchronized(videoBuffer){ videoBuffer.add(sFrame); }
				}else{
					synchronized(audioBuffer){ audioBuffer.add(sFrame); }
				}
			}
			// Pausing after each failed read keeps the loop from spinning while reads keep
			// failing.
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
    }
    
    public static HlsDecode Initiaze(PlayerCore playercore,String pFilePath){
		HlsDecode chldec = new HlsDecode(playercore);
		// The audio decoder is initialised before the parser handle is created.
		chldec.init();
    	chldec.lHlsHdl = HlsParseCreate(pFilePath,chldec.hlsMediaInfo);
    	return chldec;
    }
    
    public void setOpenLog(boolean openlog){
    	openFFmpegLog(openlog ? 1:0);
    }
    
    public int GetiPTS(){
    	return iPTS;
    }
    
    /**
     * Synchronized so concurrent video and audio consumers cannot start two threads; a new thread
     * replaces one that has finished.
     */
    synchronized void StartFrameThread(){
    	if(hlsDecodeThread == null || !hlsDecodeThread.isAlive()){
    		hlsDecodeThread = new HlsDecodeThread();
    		hlsDecodeThread.start();
    	}
    }
    
    /**
     * Returns null while a seek is pending or the list is empty, so callers must poll.
     */
    public TSourceFrame GetNextVideoFrame(){
    	TSourceFrame sFrame = null;
		if(playercore.iSeekTime >= 0)
			return sFrame;
    	StartFrameThread();
    	if(videoBuffer.isEmpty())
    		return sFrame;
    	try {
			synchronized(videoBuffer){ sFrame = videoBuffer.remove(0); }
			iPTS =  sFrame.iPTS;
    	} catch (Exception e) {
			e.printStackTrace();
		}
    	return sFrame;
    }
    
    
    public TSourceFrame GetNextAudioFrame(){
    	TSourceFrame sFrame = null;
		if(playercore.iSeekTime >= 0)
			return sFrame;
    	StartFrameThread();
    	if(audioBuffer.isEmpty())
    		return sFrame;
    	try {
			synchronized(audioBuffer){ sFrame = audioBuffer.remove(0); }
    	} catch (Exception e) {
			e.printStackTrace();
		}
    	return sFrame;
    }
    
    public HlsMediaInfo GetMediaInfo(){
    	return hlsMediaInfo;
    }
    
	public synchronized int init() {
		try{
	        MediaAudioDecode_Init(1);
		}catch(UnsatisfiedLinkError e){
			e.printStackTrace();
		}	
		return 0;
	}
	
	/**
	 * Only records the request. The decode thread performs the seek on its next pass, and until
	 * then both frame getters return null.
	 */
	public void Seek(int iSeekTime) {
		playercore.iSeekTime = iSeekTime;
		iPTS = iSeekTime*1000;
	}
	
	public long GetHandle(){return lHlsHdl;}
}
