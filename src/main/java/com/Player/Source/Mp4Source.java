/*
 * Adapts an MP4 stream parser to the player's source interface so a player core can start, pause,
 * seek and pull frames from it. Play stops any earlier session, allocates one reusable video
 * buffer and one reusable audio buffer, and creates a parser that is prepared with the stored
 * address, credentials, channel and stream type before playback starts. The frame getters then
 * have the parser fill those buffers and copy each frame out into its own array. Stop clears the
 * parser and both buffers under the same lock as Play and the frame getters, so a session must be
 * started with Play before frames can be read. Most other interface methods return fixed values
 * without touching the parser.
 */
package com.Player.Source;

import android.util.Log;

import com.Player.Core.PlayGlCore;
import com.Player.Core.PlayerCore;
import com.stream.Mp4StreamParser;

import java.nio.ByteBuffer;

public class Mp4Source implements SourceInterface
{
	/**
	 * Reset to 0 by Stop and each time a frame getter delivers a non-empty frame.
	 */
	public int checkconnection = 0;	
	public int CurChanelIndex = 0;
	public int MediaStreamType = 1;//0: 主码流,1:次码流
	public int ChanelToalNum = 0;
	
	/**
	 * Returned by GetSourceState only when it holds -11 or when no parser exists; otherwise the
	 * parser's own status wins.
	 */
	private int CurStatu = 104;//初始状态
	
	/**
	 * Reused for every frame, never reallocated per read: Play sets a 1 MiB video buffer and a 20
	 * KiB audio buffer, and Stop sets both back to null.
	 */
	public ByteBuffer pInBuffer264 = null;
	public ByteBuffer pInBufferAudio = null;
	
	private Mp4StreamParser StreamParser = null;
	
	/**
	 * Filled by InitParam with the play URL and passed unchanged to the parser's Prepare together
	 * with Port, which stays 0 unless a caller sets it.
	 */
	public String Address = null;
	public int Port = 0;
	public String Username = null;
	public String Password = null;
	
	public int StreamParserType = 0;
	
	String imsi = null;
	
	public  PlayerCore myPlayerCore=null;
	
	public 	int Mp4PlaySpeed = 100;
	
	public boolean SourceThreadisExit = true;
	
	public Mp4Source(int	TempStreamParserType)
	{
		StreamParserType =TempStreamParserType;
		Log.d("Mp4Source","Mp4Source");
	}
	
	public synchronized boolean Play(TVideoFile myVideoFile)
	{
		return true;
	}
	
	public synchronized boolean Login()
	{
		return true;
	}
	
	/**
	 * Each call begins from a clean session, because Stop discards any existing parser before a
	 * new one is created. Prepare and Play on the parser must each return a positive value,
	 * otherwise this returns false; exceptions are printed and also yield false. The two 200 ms
	 * sleeps pause the calling thread after each parser step.
	 */
	public synchronized boolean Play()
	{
		try
		{
			Stop();
			
			pInBuffer264 = ByteBuffer.allocate(1024*1024);
			pInBufferAudio = ByteBuffer.allocate(1024*20);
			if(StreamParser ==null)
				StreamParser = new Mp4StreamParser();
			 
			if(StreamParser ==null)
			{
				SetSourceState(3);
				return false;
			}
			Log.d("TCP","Prepare......");
			int ret =0;
			ret = StreamParser.Prepare(Address, Port, Username, Password,CurChanelIndex,MediaStreamType);
			if(ret <=0)
			{
				Log.d("TCP","Prepare failed ret is......"+ret+"StreamParserType is:"+StreamParserType+Address);
				return  false;
			}
			Log.d("TCP","Prepare sucess"+ret);
			Log.d("TCP","Play......");
			Thread.sleep(200);
			// A non-zero speed set on the player core is pushed to the parser before playback
			// starts, so playback begins at that rate.
			if(myPlayerCore!=null&&myPlayerCore.ControlMp4PlaySpeed!=0)
			{
				Mp4PlaySpeed = myPlayerCore.ControlMp4PlaySpeed;
				StreamParser.ControlMp4PlaySpeed(Mp4PlaySpeed);
			}
			// Because playback starts only after the speed push above, a preset speed is in effect
			// from the first frame.
			ret = StreamParser.Play();
			if(ret <=0)
			{
				Log.d("TCP","Play fail!!!!"+ret);
				return  false;
			}		
			Log.d("TCP","Play sucess!!!!"+ret);
			Thread.sleep(200);
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	public boolean PlayDemo()
	{
		return true;
	}
	public int SendPPTAudio(ByteBuffer pInBuffer,int length,int isEncode)
	{
		return 0;
	}
	public int RebootDevice()
	{
		return -1;
	}
	public int StartPPtTalk()
	{
		return 0;
	}
	public int StopPPtTalk()
	{
		return 0;
	}
	/**
	 * Uses the current channel index; the three-argument SetPtzEx overload lets the caller name a
	 * different channel.
	 */
	public void SetPtz(int PtzCmd ,int PtzData)
	{
		try
		{
			if(StreamParser!=null)
			{
				StreamParser.SetPtzCmd(PtzCmd,PtzData,CurChanelIndex);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
	public void SetPtzEx(int PtzCmd ,int PtzData)
	{
		try
		{
			if(StreamParser!=null)
			{
				StreamParser.SetPtzCmdEx(PtzCmd,PtzData,CurChanelIndex);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
	public void SetPtzEx(int PtzCmd ,int PtzData,int ChanelIndex)
	{
		try
		{
			if(StreamParser!=null)
			{
				StreamParser.SetPtzCmdEx(PtzCmd,PtzData,ChanelIndex);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
	//获取设备通道总数
	public int GetChanelnum()
	{
		Log.d("GetChanelnum...", "GetChanelnum() in....");
		if(StreamParser!=null)
		{
			ChanelToalNum = StreamParser.GetChannelNum();
			Log.d("GetChanelnum...", "GetChanelnum() is:"+ChanelToalNum);
		}
		return ChanelToalNum;
	}
	/**
	 * The parser is stopped before it is cleaned up and then dropped, so the next Play builds a
	 * fresh one. State 2 is recorded even when no parser existed, and the buffers are released
	 * under the same lock the frame getters hold.
	 */
	public synchronized void Stop()
	{
		try
		{
			checkconnection = 0;
			if(StreamParser!=null)
			{
				StreamParser.Stop();
				StreamParser.Cleanup();		
				StreamParser = null;	
			}
			SetSourceState(2);
			pInBuffer264=null;
			pInBufferAudio=null;
			checkconnection = 0;
			Log.d("TCP", "disconnect");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Same sequence as Stop: stop, clean up and drop the parser, set state 2, release both
	 * buffers.
	 */
	public synchronized void StopandRelease()
	{
		try
		{
			checkconnection = 0;
			if(StreamParser!=null)
			{
				StreamParser.Stop();
				StreamParser.Cleanup();		
				StreamParser = null;	
			}
			SetSourceState(2);
			pInBuffer264=null;
			pInBufferAudio=null;
			checkconnection = 0;
			Log.d("TCP", "disconnect");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	
	}
	
	public void SetCurChanel(int tempCurChanelIndex)
	{
		CurChanelIndex = tempCurChanelIndex;
	}
	
	/**
	 * A stored -11 overrides everything; otherwise a live parser reports its own status, and with
	 * no parser the last value set through SetSourceState is returned.
	 */
	public int GetSourceState()
	{
		if((CurStatu==-11))//异常退出
		{
			return CurStatu;
		}
		else if(StreamParser!=null)
		{
			return StreamParser.GetStatus();
		}
		else
			return CurStatu;
	}
	/**
	 * Fixed value, whatever the connection.
	 */
	public int GetSourceLoginState()
	{
		return 5;
	}
	public void SetSourceState(int tempStatu)
	{
		CurStatu = tempStatu;
	}
	@Override
	public void RequForceIFrame()
	{
		
	}
	/**
	 * Splits a URL of the form host[:port][/resource] at the first ':' and the first '/'. With
	 * "cam:8080/live", portIndex is 3 and resIndex is 8, giving addr "cam", port 8080 and res
	 * "/live". With "cam/live", there is no colon, so port defaults to 80, addr is "cam" and res
	 * is "/live". With plain "cam", port is 80 and res is "/".
	 */
	protected static class URLParser {
		
        /**
         * Constructor URLParser takes the URL to be parsed as a parameter.
         * It is strictly the URL that needs to be parsed, not the URI.
         */
		int port;
		String addr; /* IP address or domain name. */
		String res;  /* resource. */
		boolean lock = false;
		
        public URLParser(String url) {
        	int portIndex ;
        	int resIndex ;
        	portIndex = url.indexOf(':');
        	resIndex = url.indexOf('/');                         
        	if(portIndex == -1) {
        		port = 80;
        		if(resIndex == -1) {
        			res = "/";
        			addr = url;
        		} else {
					res = url.substring(resIndex);
	        		addr = url.substring(0, resIndex);                
        		}
        	} else {
        		addr = url.substring(0, portIndex);
        		if(resIndex == -1) {
        			// Integer.parseInt throws NumberFormatException if the text after the colon is
        			// not a number, so construction fails for such input.
        			port = Integer.parseInt(url.substring(portIndex + 1));
        			res = "/";                
        		} else {
        			port = Integer.parseInt(url.substring(portIndex + 1, resIndex));
        			res = url.substring(resIndex);                
        		}
        	}            
        }
        
        public String getAddress() {
        	return addr;
        }
        
        public String getResource() {
        	return res;
        }
        
        public int getPort() {
        	return port;                
        }       
	}
	/**
	 * Holding the instance lock means Stop cannot null the buffer or the parser while a frame is
	 * being copied. Play allocates the buffer just before it creates the parser, so a non-null
	 * buffer here goes with the parser in use.
	 */
	public synchronized TSourceFrame GetNextVideoFrame()
	{
		if(pInBuffer264!=null)
		{
			// Rewinding before the call makes the parser write from offset 0, which is where the
			// copy below reads.
			pInBuffer264.position(0);
			TSourceFrame mFrame =null;
			mFrame = StreamParser.GetNextVideoFrame(pInBuffer264);
			// A zero length means no frame was ready, and the caller gets null rather than an
			// empty frame.
			if(mFrame.iLen==0)
			{
				
				return null;
			}
			checkconnection = 0;
			if(pInBuffer264!=null)
			{
				pInBuffer264.position(0);
				if(pInBuffer264!=null)
				{
					
					// The frame's bytes are copied into a fresh array so the shared buffer can be
					// overwritten by the next read. For example, iLen 4096 copies bytes 0 to 4095.
					mFrame.iData = new byte[mFrame.iLen];
					pInBuffer264.get(mFrame.iData, 0, mFrame.iLen);
					return mFrame;
				}
				else
				{
					return null;
				}
			}
			else
			{
				return null;
			}
		}
		else
		{
			return null;
		}
		
	}
	@Override
	public boolean InitParam(String PlayUrl,PlayerCore obj) {
		myPlayerCore=obj;
		this.Address =  PlayUrl;
		return false;
	}
	@Override
	public void Pause() {
		if(StreamParser!=null)
		{
			StreamParser.Pause();
		}
	}
	@Override
	public void Resume() {
		if(StreamParser!=null)
		{
			StreamParser.Resume();
		}
	}
	@Override
	public boolean InitParam(String sStreamSrvIpaddr, int iStreamSrvPort,
			String sCameraId, int iVendorId, int iConnMode, String sConnParam) {
		return true;
	}
	@Override
	public int GetVideoFrameLeft() {
		if(StreamParser!=null)
		{
			return StreamParser.GetVideoFrameLeft();
		}
		return 0;
	}
	@Override
	public int GetAudioFrameLeft() {
		if(StreamParser!=null)
		{
			return StreamParser.GetAudioFrameLeft();
		}
		return 0;
	}
	/**
	 * Follows the same rewind, fill and copy steps as the video getter, using the 20 KiB audio
	 * buffer. Any exception is printed, and null is returned.
	 */
	@Override
	public synchronized TSourceFrame GetNextAudioFrame() {
		try {
			if(pInBufferAudio!=null)
			{
				pInBufferAudio.position(0);
				TSourceFrame mFrame =null;
				mFrame = StreamParser.GetNextAudioFrame(pInBufferAudio);
				if(mFrame.iLen==0)
				{
					return null;
				}
				checkconnection = 0;
				if(pInBufferAudio!=null)
				{
					pInBufferAudio.position(0);
					if(pInBufferAudio!=null)
					{
						// Frames longer than 10240 bytes are not copied unless EncodeType is 10.
						// For example, iLen 12000 with another type is logged and returned with
						// iData left as the parser set it, while iLen 800 is copied normally.
						if(mFrame.iLen>10240&&mFrame.EncodeType!=10)
						{
					    	Log.e("GetNextAudioFrame","Error AudioFrame:"+mFrame.iLen);
					    }
						else{
							mFrame.iData = new byte[mFrame.iLen];
							pInBufferAudio.get(mFrame.iData, 0, mFrame.iLen);
						}
						return mFrame;
					}
					else
					{
						return null;
					}
				}
				else
				{
					return null;
				}
			}
			else
			{
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public boolean PlayNextFile(TVideoFile videofile) {
		return false;
	}
	
	public int SetNetPPPoE(int PortParam)
	{
		return 0;
	}
	/**
	 * Returns 1 whatever the password, without contacting any device.
	 */
	@Override
	public int SendOpenLockCmd(String password) {
		
		return 1;
	}
	public void SetP2PorDDNSServer(String TempDdnsServer)
	{
		
	}
	public int SynSysTime()
	{
		return 0;
	}
	public int SynSysTimeEx(int nYear, int nMonth, int nDay, int nHour,
			int Minute, int Second)
	{
		
		return 0;
	}
	/**
	 * The speed is kept in Mp4PlaySpeed even when no parser exists, and 0 is returned in that
	 * case. With a parser, the parser's own result is returned.
	 */
	public int ControlMp4PlaySpeed(int Speed)
	{
		Mp4PlaySpeed = Speed;
		if(StreamParser!=null)
		{
			return StreamParser.ControlMp4PlaySpeed(Speed);
		}
		return 0;
	}
	/**
	 * A file's info can only be looked up while a parser exists, which is after Play has created
	 * one; otherwise this returns null.
	 */
	public 	TMp4FileInfo GetMp4FileInfo(String Mp4FileName)
	{
		if(StreamParser!=null)
		{
			return StreamParser.GetMp4FileInfo(Mp4FileName);
		}
		return null;
	}
	@Override
	public int CameraSrc_ComClose(int COM_TYPE, int iPortNo) {
		return 0;
	}
	@Override
	public int CameraSrc_ComOpen(int COM_TYPE,int iPortNo, int iBaudRate,
			int iParity, int iStopBitse, int dwFlowCtrl) {
		return 0;
	}
	@Override
	public int CameraSrc_ComSendData(int COM_TYPE, int iPortNo,
			byte[] jbComDataBuf, int iComDataLen) {
		return 0;
	}
	@Override
	public int GetPlayTimeFile_CurPlayPos() {
		return 0;
	}
	@Override
	public int GetFileAllTime() {
		return 0;
	}
	
	@Override
	public boolean PlayP2P() {
		return false;
	}
	@Override
	public boolean PlayAddress() {
		return false;
	}
	
	@Override
	public boolean PlayP2PDemo() {
		return false;
	}
	@Override
	public boolean PlayTimeFile(TRecFileInfo tFileInfo,
			TDateTime tPlayBeginTime, TDateTime tPlayEndTime) {
		return false;
	}
	/**
	 * Converts a second offset into a time-of-day with zero date fields before passing it to the
	 * parser. For 3725 seconds this gives hour 1, minute 2, second 5; for 90061 the hour 25 wraps
	 * to 1 through hour %= 24, giving 01:01:01. The result is true whenever a parser exists,
	 * because the return of Seek is not checked.
	 */
	@Override
	public boolean SeekFilePos(int seektime, int uiMode) {
		long playTimeSev = new Long(seektime);
		//计算当前时分秒
		long hour = 0;
		long min = 0;
		long sec = 0;       
		hour = (playTimeSev/(3600));
		min = ((playTimeSev%(3600))/60);
		sec = (playTimeSev%60);
		Date_Time seektime1 = new Date_Time();
	    seektime1.year = (0);
	    seektime1.month = (0);
	    seektime1.day = (0);
	    // The hour must fit a day before the byte cast, which is why it is wrapped here.
	    hour %= 24;
	    seektime1.hour = (byte)hour;
	    seektime1.minute = (byte)min;
	    seektime1.second = (byte)sec;
	    seektime1.minsecond = 0;
	    if(StreamParser!=null)
	    {
	    	Log.d("seek 录像", seektime1.hour+":"+seektime1.minute+":"+seektime1.second);
			StreamParser.Seek(seektime1);
		    return true;
	    }
	    else return false;
	}
	
	@Override
	public int StartPPtTalk(int inIEncodeType, int in_iChNo) {
		return 0;
	}
	@Override
	public boolean PlayP2P(TVideoFile videofile) {
		return false;
	}
	@Override
	public int CameraGetAlarmMotion(TAlarmMotionDetect joCfgObj) {
		return 0;
	}
	@Override
	public int CameraSetAlarmMotion(TAlarmMotionDetect joCfgObj) {
		return 0;
	}
	@Override
	public int CameraGetDevChNum() {
		return 0;
	}
	public byte[] CallCustomFunc(int CallCustomFuncCmd,byte[] payLoadBuffer)
	{
		return null;
	}
	@Override
	public boolean PlayAddress(TVideoFile videofile) {
		return false;
	}
	@Override
	public boolean PlayTimeFile(TDateTime tPlayBeginTime,
			TDateTime tPlayEndTime, int iPlayType) {
		return false;
	}
	@Override
	public int GetCameraPlayState() {
		return 0;
	}
	@Override
	public int CtrlMediaStream(int iCtrlOrder, int iMediaType) {
		return 0;
	}
	@Override
	public int Down_CameraRecFileStartDown(String sRecFileName,
			TDateTime tDownloadBeginTime, TDateTime tDownloadEndTime) {
		return 0;
	}
	@Override
	public int Down_CameraRecFileQueryState(int iDownloadId) {
		return 0;
	}
	@Override
	public int Down_CameraRecFileGetPercent(int iDownloadId) {
		return 0;
	}
	@Override
	public int Down_CameraRecFileStopDown(int iDownloadId) {
		return 0;
	}
	@Override
	public byte[] Down_CameraRecFileGetFrame(int iDownloadId,
			int iTimeOutMilliSecond, TMediaFrameInfo in_tFrameInfo) {
		return null;
	}
	@Override
	public int CameraSetAlarmProbe(TAlarmProbe joCfgObj) {
		return 0;
	}
	@Override
	public int CameraGetAlarmProbe(TAlarmProbe joCfgObj) {
		return 0;
	}
	@Override
	public int CameraSwitchChannel(int iSwitchChNo, int iSwitchStreamNo) {
		return 0;
	}
	@Override
	public int CameraGetCameraParamEx(int iChNo, TCameraParam joCfgObj) {
		return 0;
	}
	@Override
	public int CameraSetCameraParam(TCameraParam joCfgObj) {
		return 0;
	}
	@Override
	public int CameraGetCameraParam(TCameraParam joCfgObj) {
		return 0;
	}
	@Override
	public int CameraGetAlarmProbeEx(int iChNo, TAlarmProbe joCfgObj) {
		return 0;
	}
	@Override
	public int CameraGetAlarmMotionEx(int iChNo, TAlarmMotionDetect joCfgObj) {
		return 0;
	}
	@Override
	public int UMID_CameraGetAlarmProbeEx(int iChNo, TAlarmProbe joCfgObj) {
		return 0;
	}
	@Override
	public int UMID_CameraGetAlarmMotionEx(int iChNo,
			TAlarmMotionDetect joCfgObj) {
		return 0;
	}
	@Override
	public int UMID_CameraSetAlarmProbeEx(int iChNo, TAlarmProbe joCfgObj) {
		return 0;
	}
	@Override
	public int CameraSetAlarmMotionEx(TAlarmMotionDetect joCfgObj) {
		return 0;
	}
	@Override
	public TAlarmFrame CameraGetAlarmInfo() {
		return null;
	}
	@Override
	public int CameraStartGetAlarmInfo() {
		return 0;
	}
	@Override
	public int CameraStopGetAlarmInfo() {
		return 0;
	}
	@Override
	public int QueryChannleList(String sChannleId) {
		return 0;
	}
	@Override
	public TDevChannelInfo GetNextChannel() {
		return null;
	}
	@Override
	public int QueryRecordTypeList(String sRecordId) {
		return 0;
	}
	@Override
	public TDevRecordType GetNextRecordType() {
		return null;
	}
	@Override
	public int CameraCallCustomFuncQueryDevAlarmType(String sAlarmUserId) {
		return 0;
	}
	@Override
	public TDevAlarmEvent Camera_GetNextAlarmType() {
		return null;
	}
	@Override
	public TDevNodeInfor CameraQueryChInfo() {
		return null;
	}
	@Override
	public int KlGetPowerState() {
		return 0;
	}
	@Override
	public int KlPowerOn() {
		return 0;
	}
	@Override
	public int KlPowerOff() {
		return 0;
	}
	@Override
	public int KlGetBatteryState() {
		return 0;
	}
	@Override
	public int KlGetWorkState() {
		return 0;
	}
	@Override
	public int KlSetMonitorMode(int run_mode) {
		return 0;
	}
	@Override
	public int KlSetWorkState(int mode) {
		return 0;
	}
	@Override
	public int KlSyncTime(TDateTime dateTime) {
		return 0;
	}
	@Override
	public int KlControlDirection(int direct) {
		return 0;
	}
	@Override
	public int KlLedOn() {
		return 0;
	}
	@Override
	public int KlLedOff() {
		return 0;
	}
	@Override
	public int CameraSetDevCodec(TDevCodec tDevcodec) {
		return 0;
	}
	@Override
	public TDevCodec CameraGetDevCodec() {
		return null;
	}
	/**
	 * Recorded-file playback by time range is not supported by this source and always returns
	 * false.
	 */
	@Override
	public boolean PlayTimeFile(TDateTime tPlayBeginTime,
			TDateTime tPlayEndTime, int iPlayType, int iStreamNo,
			int iCreateMode, byte[] pAlarmEventTable) {
		return false;
	}
	/**
	 * None of the device-style InitParam overloads stores its arguments; each one returns false.
	 */
	@Override
	public boolean InitParam(int iVendorId, String sDevAddr, int iDevPort,
			String sDevUserName, String sDevPwd, int iChNo, int iStreamNo,
			int iTransMode,PlayerCore obj) {
		return false;
	}
	@Override
	public boolean InitParam(String DeviceNo, int Channel,
			PlayerCore cFirstForm) {
		return false;
	}
	@Override
	public boolean InitParam(int iVendorId, String umid, String sDevUserName,
			String sDevPwd, int iChNo, int iStreamNo, int iTransMode,
			PlayerCore obj) {
		return false;
	}
	@Override
	public boolean PlayTimeFileByAddress(TDateTime tPlayBeginTime,
			TDateTime tPlayEndTime, int iPlayType) {
		return false;
	}
	@Override
	public int CameraSetLock(int iLockObject, TLockControl joLockCtrl) {
		return 0;
	}
	@Override
	public boolean PlayTimeFileByAddress(TDateTime tPlayBeginTime,
			TDateTime tPlayEndTime, int iPlayType, int iStreamNo,
			int iCreateMode, byte[] pAlarmEventTable) {
		return false;
	}
	@Override
	public boolean InitParam(String DeviceNo, int Channel,
			PlayGlCore cGlform) {
		return false;
	}
	@Override
	public boolean InitParam(int iVendorId, String sDevAddr, int iDevPort,
			String sDevUserName, String sDevPwd, int iChNo, int iStreamNo,
			int iTransMode, PlayGlCore obj) {
		return false;
	}
	@Override
	public boolean InitParam(int iVendorId, String umid, String sDevUserName,
			String sDevPwd, int iChNo, int iStreamNo, int iTransMode,
			PlayGlCore cGlform) {
		return false;
	}
	/**
	 * Stores the URL as the address but, unlike the PlayerCore overload, keeps no core, so Play
	 * will not pick up a preset speed.
	 */
	@Override
	public boolean InitParam(String PlayUrl, PlayGlCore cGlform) {
		this.Address =  PlayUrl;
		return false;
	}
	@Override
	public String GetConnectedType() {
		return null;
	}
	@Override
	public int CameraKeyboard(TKeyboardCmd tKeyboardCmd) {
		return 0;
	}
	@Override
	public int setP2pPortDataCallback() {
		return 0;
	}
	
	@Override
	public int CameraGetVideoImageColor(TImageColor tColor) {
		return 0;
	}
	@Override
	public int CameraSetVideoImageColor(TImageColor tColor) {
		return 0;
	}
	/**
	 * Playback rate for this source goes through ControlMp4PlaySpeed; this override returns 0
	 * without using its arguments.
	 */
	@Override
	public int setPlayBackSpeed(int chNo,int rate)
	{
		return 0;
	}
	@Override
	public int remoteSnapShot(TDevSnapShot tDevSnapShotFile) {
		return 0;
	}
	@Override
	public int CameraSetFaceDetectAlarm(TAlarmMotionDetect joCfgObj) {
		return 0;
	}
	@Override
	public int CameraSetFaceDetectAlarmEx(TAlarmMotionDetect joCfgObj) {
		return 0;
	}
	@Override
	public int SetPtzEx(int PtzCmd, int PtzData, int in_dwPtzExtParam1,
			int in_dwPtzExtParam2) {
		return 0;
	}
	@Override
	public int Camera_PlayControl(int playCtrl, int playValue) {
		return 0;
	}
	/**
	 * Always returns 0; no camera handle is kept by this source.
	 */
	@Override
	public long getCamreaHandler() {
		return 0;
	}
}
