/*
 * Wraps a native stream parser from the "OwspLiveParser" library behind a single native handle.
 * The constructor gets the handle from Initialize, and each public method passes it to the private
 * native method of the same or a similar name, returning that method's result unchanged. Callers
 * connect with Prepare or PrepareEx, start with Play, and poll frames, alarms and recorded-file
 * entries through the getters. Frames are written into a ByteBuffer that the caller supplies. The
 * alarm, video-file and frame getters pass result objects held in public fields, and the video and
 * audio frame getters share one of them.
 */
package com.stream;

import com.Player.Source.Date_Time;
import com.Player.Source.TAlarmFrame;
import com.Player.Source.TDvrInfoSetting;
import com.Player.Source.TSourceFrame;
import com.Player.Source.TVideoFile;

import java.nio.ByteBuffer;

public class OwspLiveParser {
	static {
		// Loaded in the static initializer so the native methods are bound before the constructor
		// first calls Initialize.
		System.loadLibrary("OwspLiveParser");
	}
	
	private static native long Initialize(int StreamParserType);
	private static native int Prepare(long handle, String serverip, int port, String username, String password, int channelID, int StreamType);
	private static native int PrepareEx(long handle, String serverip, int StreamType);
	private static native void SetPtzCmd(long handle, int PtzCmd, int PtzData, int ChannelID);
	private static native void SetPtzCmdEx(long handle, int PtzCmd, int PtzData, int ChannelID);
	private static native int Play(long handle);
	private static native int PlayVideoFile(long handle, TVideoFile myVideoFile);
	private static native int Seek(long handle, Date_Time seektime);
	private static native void Stop(long handle);
	private static native int GetStatus(long handle);
	private static native int GetChannelNum(long handle);
	private static native int GetVideoFrameLeft(long handle);
	private static native int GetAudioFrameLeft(long handle);
	private static native int SwitchChannel(long handle, int destchannel);	
	private static native void Destroy(long handle);
	private static native void SetCompanyIdentity(long handle, String companyIdentity);
	private static native int GetDeviceSetting(long handle);
	private static native TDvrInfoSetting GetOneChanelInfo(long handle,TDvrInfoSetting tDvrInfoSetting);
	private static native int SetDeviceSetting(long handle,TDvrInfoSetting myDvrInfoSeting);
	private static native int SearchVideoFile(long handle,Date_Time StartTime,Date_Time EndTime,int Channel,int FileType);
	private static native TAlarmFrame GetOneAlarm(long handle,TAlarmFrame tTAlarmFrame);
	private static native TVideoFile GetOneVideoFile(long handle,TVideoFile tTVideoFile);
	private static native TSourceFrame GetOneFrame(long handle, ByteBuffer pOutBuffer, TSourceFrame tSourceFrame);
	private static native TSourceFrame GetOneAudioFrame(long handle, ByteBuffer pOutBuffer, TSourceFrame tSourceFrame);
	private static native int Pause(long handle);
	private static native int Resume(long handle);
	/**
	 * Native handle: 0 until the constructor stores the result of Initialize, then passed
	 * unchanged to every native call.
	 */
	private long owspLiveParser  = 0;
	public OwspLiveParser(int StreamParserType){
		owspLiveParser = Initialize(StreamParserType);
	}
	public void Cleanup(){
		// Passes the handle to Destroy, and the field keeps its value afterwards.
		Destroy(owspLiveParser);
	}
	public int Play(){
		return Play(owspLiveParser);
	}
	public int Play(TVideoFile MyVideoFile){
		// Overload for playing a recorded file, such as an entry returned by GetOneVideoFile,
		// through PlayVideoFile instead of Play.
		return PlayVideoFile(owspLiveParser,MyVideoFile);
	}
	public int Seek(Date_Time mytime){
		return Seek( owspLiveParser, mytime);
	};
	public void Stop(){
		Stop( owspLiveParser);
	}
	public int Prepare(String serverip, int port, String username, String password, int channelID, int StreamType){
		return Prepare( owspLiveParser,  serverip,  port,  username,  password,  channelID,  StreamType);
	}
	public int PrepareEx(String Url, int StreamType){
		// Takes one address string in place of the separate server, port, credentials and channel
		// arguments that Prepare uses.
		return PrepareEx( owspLiveParser,  Url,  StreamType);		
	}
	public void SetCompanyIdentity(String companyIdentity){
		SetCompanyIdentity(owspLiveParser, companyIdentity);
	}
	public int GetStatus(){
		return GetStatus(owspLiveParser);
	}
	public int GetVideoFrameLeft(){
		return GetVideoFrameLeft(owspLiveParser);
	}
	public int GetAudioFrameLeft(){
		return  GetAudioFrameLeft(owspLiveParser);
	}
	public int GetChannelNum(){
		return GetChannelNum(owspLiveParser);
	}
	public int SwitchChannel(int destchannel){
		return SwitchChannel(owspLiveParser,destchannel);	
	}
	
	public int GetDeviceSetting(){
		return GetDeviceSetting(owspLiveParser);
	}
	public void SetPtzCmd(int PtzCmd, int PtzData, int ChannelID){
		SetPtzCmd(owspLiveParser,PtzCmd,PtzData,ChannelID);
	}
	public void SetPtzCmdEx(int PtzCmd, int PtzData, int ChannelID){
		SetPtzCmdEx(owspLiveParser,PtzCmd,PtzData,ChannelID);
	}
	
	public int SetDeviceSetting(TDvrInfoSetting myDvrInfoSeting){
		return SetDeviceSetting(owspLiveParser,myDvrInfoSeting);
	}
	/**
	 * Replaced with a new object on every GetOneDeviceSetting call, unlike the three objects
	 * below, which are created once.
	 */
	public TDvrInfoSetting tempDvrInfoSetting = null;
	public TDvrInfoSetting  GetOneDeviceSetting(){
		tempDvrInfoSetting = new TDvrInfoSetting();
		// Hands the fresh object to the native side and returns whatever GetOneChanelInfo returns.
		return GetOneChanelInfo(owspLiveParser, tempDvrInfoSetting);
	}
	/**
	 * Each of these three is created once and passed to every call of its getter, so successive
	 * calls hand the native side the same instance.
	 */
	public TAlarmFrame tempAlarmFrame = new TAlarmFrame();
	public TVideoFile tempVideoFile = new TVideoFile();
	public TSourceFrame tempSourceFrame = new TSourceFrame();
	
	public TSourceFrame GetNextVideoFrame(ByteBuffer buffer){
		// The caller's buffer receives the frame data, and tempSourceFrame is the
		// frame-description object passed in.
		return GetOneFrame(owspLiveParser,buffer, tempSourceFrame);
	}
	public TSourceFrame GetNextAudioFrame(ByteBuffer buffer){
		// Passes the same tempSourceFrame as GetNextVideoFrame, so both frame getters share one
		// description object.
		return GetOneAudioFrame(owspLiveParser,buffer, tempSourceFrame);
	}
	public TAlarmFrame GetOneAlarm(){
		return GetOneAlarm(owspLiveParser,tempAlarmFrame);
	}
	public TVideoFile GetOneVideoFile(){
		return GetOneVideoFile(owspLiveParser,tempVideoFile);
	}
	public int SearchVideoFile(Date_Time StartTime,Date_Time EndTime,int Channel,int FileType){
		return SearchVideoFile(owspLiveParser,StartTime,EndTime, Channel,FileType);		
	}
	public int Pause(){
		return Pause(owspLiveParser);
	}
	public int Resume(){
		return Resume(owspLiveParser);
	}
}
