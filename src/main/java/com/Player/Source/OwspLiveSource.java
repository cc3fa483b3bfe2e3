/*
 * Feeds a player with live video and audio frames taken from a stream parser that connects to the
 * address set by InitParam. Play() first tears down any earlier session through Stop(), then
 * allocates a 153600-byte video buffer and a 20480-byte audio buffer, creates the parser and
 * connects. After that, GetNextVideoFrame and GetNextAudioFrame have the parser fill those buffers
 * and copy each frame into its own byte array. Play(), Stop() and both frame getters are
 * synchronized on the instance, so a fetch never runs while a session is being built or released.
 * Most remaining interface methods return fixed values and do nothing.
 */
package com.Player.Source;

import android.util.Log;

import com.Player.Core.PlayGlCore;
import com.Player.Core.PlayerCore;
import com.stream.OwspLiveParser;

import java.nio.ByteBuffer;

//板卡直播类
public class OwspLiveSource implements SourceInterface
{
	/**
	 * Set back to 0 by Stop() and each time a frame with a nonzero length is fetched; nothing in
	 * this class increases it.
	 */
	public int checkconnection=0;
	public Thread dataRecivethread =null;
	/**
	 * Written only by SetCurChanel and not read anywhere in this class.
	 */
	public int CurChanelIndex=0;
	public int MediaStreamType=1;
	/**
	 * Returned by GetChanelnum; this class never assigns it, so it stays 0 unless code outside
	 * writes the public field.
	 */
	public int ChanelToalNum=0;
	/**
	 * Local state, reported only while no parser exists or when it holds -11. Stop() sets 2 and a
	 * failed setup check in Play() sets 3; it starts at 4.
	 */
	private int CurStatu=4;
	/**
	 * Allocated by Play() and nulled by Stop(); the frame getters treat a null buffer as meaning
	 * no session is running.
	 */
	public ByteBuffer pInBuffer264 = null;
	public ByteBuffer pInBufferAudio = null;
	private OwspLiveParser owspliveparser=null;
	/**
	 * Set by the String InitParam overloads. Play() needs it to be non-null and at least 5
	 * characters long.
	 */
	public String Address=null; 
	public String DeviceNo=null;
	public int Port=0; 
	public String Username=null; 
	public String Password=null; 
	
	/**
	 * Stored by InitParam but not otherwise used in this class.
	 */
	public PlayerCore playercore;

	/**
	 * Starts nothing and reports success.
	 */
	public synchronized boolean Play(TVideoFile myVideoFile)
	{
		return true;
	}
	
	/**
	 * Returns true only when the parser both prepares and plays with a positive result; every
	 * other path returns false.
	 */
	public synchronized boolean Play()
	{
		int ret=0;
		 try
		 {
			 	// Stopping first means a repeated Play() releases the previous parser and connects
			 	// with fresh buffers.
			 	Stop();
			 	pInBuffer264=ByteBuffer.allocate(153600);
				pInBufferAudio=ByteBuffer.allocate(20480);
				owspliveparser=new OwspLiveParser(0);
				
				if (owspliveparser==null)
				{
					this.SetSourceState(3);
					return false;
				}
				
				// An address under 5 characters sets state 3 and fails. A null address throws
				// instead; the catch below turns that into false without setting state 3.
				if (this.Address.length() < 5)
				{
					this.SetSourceState(3);
					return false;
				}
				
				Log.d("Address11111111", "Address is:"+ Address);
				
				// A result of 0 or less fails without setting state 3. Because the parser already
				// exists at this point, GetSourceState reports the parser's own status, not
				// CurStatu.
				ret=owspliveparser.PrepareEx(this.Address, 0);
				
				Log.d("Address222222222", "Address is:"+ Address+" ret:"+ret);
				
				if (ret <=0)
					return false;
				
				Log.d("TCP", "connecting......");
				
				Thread.sleep(200);
				
				ret=owspliveparser.Play();
				if (ret <=0)
				{
					Log.d("TCP", "connected fail!!!!");
					return false;
					
				}else
				     Log.d("TCP", "connected!!!!");
		  }catch (Exception e) {
			e.printStackTrace();
			return false;
		 }
		return true;
	}
	
	
	public boolean PlayDemo()
	{
		
		return true;
	}
	
	
	/**
	 * SetPtz and SetPtzEx behave the same: both forward the command and data with 0 as the third
	 * argument. Before Play() or after Stop() the parser is null, so the call does nothing.
	 */
	public void SetPtz(int PtzCmd,int PtzData)
	{
		try
		{
			if (owspliveparser != null)
				owspliveparser.SetPtzCmdEx(PtzCmd, PtzData, 0);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void SetPtzEx(int PtzCmd,int PtzData)
	{
		try
		{
			if (owspliveparser != null)
			owspliveparser.SetPtzCmdEx(PtzCmd, PtzData, 0);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void RequForceIFrame()
	{
	}
	
	
	public int GetChanelnum()
	{
		return ChanelToalNum;
	}
	
	
	/**
	 * Stops and releases the parser, sets state 2 and drops both buffers. With no session running,
	 * it only resets the state and the buffers.
	 */
	public  synchronized void Stop()
	{
		try
		{
			this.checkconnection=0;
			if (owspliveparser!=null)
			{
				owspliveparser.Stop();
				owspliveparser.Cleanup();
				owspliveparser=null;
			}
			this.SetSourceState(2);	
			pInBuffer264=null;
			pInBufferAudio=null;
			this.checkconnection=0;
		    Log.d("TCP", "disconnect");
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	
	public  void SetCurChanel(int tempCurChanelIndex)
	{
		CurChanelIndex=tempCurChanelIndex;
	}
	
	
	/**
	 * A stored -11 takes precedence over everything. Otherwise, while a parser exists, its status
	 * replaces CurStatu, so values set by SetSourceState are hidden until Stop() clears the
	 * parser.
	 */
	public int GetSourceState() {
		if(CurStatu==-11)
		 return CurStatu;
		
		if (owspliveparser!=null)
		return owspliveparser.GetStatus();
		else
		return CurStatu;
	}
	
	public int GetCameraPlayState()
	{
		return 0;
	}
	
	public void SetSourceState(int tempStatu)
	{
		CurStatu=tempStatu;
	}
	
	 
	
	/**
	 * Splits a "host[:port][/resource]" string into host, port and resource; nothing in this class
	 * calls it.
	 */
	protected static class URLParser
	{
		String addr;
		String res;
		int port;
		boolean lock=false;

		/**
		 * "host:554/live" gives addr "host", port 554 and res "/live". "host" alone gives port 80
		 * and res "/". A non-numeric port throws NumberFormatException. The colon must come before
		 * the first slash; otherwise substring gets a start index past its end and throws.
		 */
		public URLParser(String url)
		{
		int m, n;

		m = url.indexOf(':');  // 查找主机名与端口号的分隔符
		n = url.indexOf('/');  // 查找文件名的分隔符
		if (m == -1)
		{
		// 无端口号
		this.port = 80;  // 缺省的 WWW 服务端口号
		if (n == -1)
		{
		// 无文件名
		this.res = "/";  // 缺省文件名 （根目录）
		this.addr = url;
		}else
		{
		// 有文件名
		this.res = url.substring(n);
		this.addr = url.substring(0, n);
		}
		} else
		{
		// 有端口号
		this.addr = url.substring(0, m);  // 截取主机名
		// After this step m is the index just past the colon, so the port text runs from m up to
		// the slash or to the end of the string.
		m++;  // 此处 m 为端口号字符串的第 1 个字符的位置
		if (n == -1)
		{
		// 无文件名
		this.port = Integer.parseInt(url.substring(m));  // 端口号应是整数，否则，系统将抛出异常
		this.res = "/";
		} else
		{
		// 有文件名
		this.port = Integer.parseInt(url.substring(m, n));
		this.res = url.substring(n);// 截取文件名
		}
		}
		}
		public String getAddress()
		{
			return this.addr;
		}
		public String getResource()
		{
			return this.res;
		}
		public int getPort()
		{
			return this.port;
		}
	
	}
/**
 * 获取解码需要的图像数据结构
 */
	public synchronized TSourceFrame GetNextVideoFrame()
	{
		// Returns null when no session exists or no frame is ready; otherwise it returns the
		// parser's frame object with iData filled in.
		TSourceFrame tempTSourceFrame=null;
		
			// Synchronized like Stop(), so Stop() cannot null the buffers and the parser, or
			// release the parser, while a frame is fetched.
			if(pInBuffer264!=null)
			{
				// The position is reset here and again before the copy, so the copy always reads
				// from index 0. For an iLen of 1200, bytes 0 to 1199 go into a new 1200-byte
				// array.
				pInBuffer264.position(0);
				// A non-null buffer is taken to mean the parser exists too, because Play() sets
				// both and Stop() clears both.
				tempTSourceFrame=owspliveparser.GetNextVideoFrame(pInBuffer264);
				
				// A length of 0 means no frame is available. The call then returns null and leaves
				// checkconnection unchanged.
				if (tempTSourceFrame.iLen==0)
				{
					tempTSourceFrame=null;
					return null;
				}	
				
				checkconnection=0;
				
				if (pInBuffer264!=null)
				{
					pInBuffer264.position(0);
					if (pInBuffer264!=null)
					{
						// Each frame gets its own array, so the caller keeps its copy while the
						// shared buffer is reused by the next call.
						tempTSourceFrame.iData=new byte[tempTSourceFrame.iLen];
						pInBuffer264.get(tempTSourceFrame.iData, 0, tempTSourceFrame.iLen);
						return tempTSourceFrame;
					}
					else {
						return null;}
				}else
					return null;

			}else
				return null;

	}
	
	/**
	 * Stores the device number and the core but ignores the stream type; Play() connects using
	 * Address, not DeviceNo.
	 */
	public boolean InitParam(String tmpDeviceNo,int tempStreamType,PlayerCore obj)
	{
		this.DeviceNo=tmpDeviceNo;
		playercore=obj;
		return true;
	}

	/**
	 * This overload sets Address, which is what Play() connects to.
	 */
	public boolean InitParam(String PlayUrl,PlayerCore obj)
	{
		this.Address=PlayUrl;
		playercore=obj;
		
		return true;
	}
	/**
	 * Accepts and ignores every argument.
	 */
	public boolean InitParam(String sStreamSrvIpaddr,int iStreamSrvPort,String sCameraId,int iVendorId,int iConnMode,String sConnParam)
	{
		return true;
	
	}
	
	
	/**
	 * Pause, resume, seek and file-length calls have no effect on this live source.
	 */
	public void        Pause() {};
	public int         GetFileAllTime() {return 0;};
	public void         Resume() {};
	public boolean     SeekFilePos(int SeekTime, int SeekTpye) {return false;};
	
	/**
	 * 获取视频队列中图像帧个数
	 */
	public int 			GetVideoFrameLeft() 
	{
		// Returns 0 before Play() or after Stop(), when no parser exists.
		if (owspliveparser!=null)
			return owspliveparser.GetVideoFrameLeft();
		else
			return 0;
	}
	public TMp4FileInfo GetMp4FileInfo(String Mp4FileName) {return null;};
	
	public int 			GetAudioFrameLeft() 
	{
		if (owspliveparser!=null)
			return owspliveparser.GetAudioFrameLeft();
		else
			return 0;
	}
	/**
	 * 获取解码需要的声音数据结构
	 */
	public synchronized TSourceFrame GetNextAudioFrame()
	{
		// Works like the video getter but uses the 20480-byte audio buffer.
		TSourceFrame tempTSourceFrame=null;

			if(pInBufferAudio!=null)
			{
				pInBufferAudio.position(0);
				tempTSourceFrame=owspliveparser.GetNextAudioFrame(pInBufferAudio);
				
				if (tempTSourceFrame.iLen==0)
				{
					tempTSourceFrame=null;
					return null;
				}	
			    
				checkconnection=0;
				
				if (pInBufferAudio!=null)
				{
					pInBufferAudio.position(0);
					if (pInBufferAudio!=null)
					{
						tempTSourceFrame.iData=new byte[tempTSourceFrame.iLen];
						pInBufferAudio.get(tempTSourceFrame.iData, 0, tempTSourceFrame.iLen);
						return tempTSourceFrame;
					}
					else {
						return null;}
				}else
					return null;

			}else
				return null;

	};
	/**
	 * The talk-back, media-control, recorded-file and download entry points below return fixed
	 * values and never reach the parser.
	 */
	public int SendPPTAudio(ByteBuffer buffer,int iLen,int iIsEncode) {return 0;};
	public int           StopPPtTalk() {return 0;};
	public int          StartPPtTalk(int iEncodeType,int iUseChNo) {return 0;};
	public int          CtrlMediaStream(final int iCtrlCode,final int iTakeAudio) {return 0;};
	public boolean PlayTimeFile(TRecFileInfo RecFileInfo , TDateTime PlayBeginTime , TDateTime PlayEndTime) {return true;};
	public int GetPlayTimeFile_CurPlayPos() {return 0;};
	
	public int Down_CameraRecFileStartDown(String strRecFileInfo, TDateTime tStartTime, TDateTime tEndTime) {return 0;};
	public int Down_CameraRecFileStopDown(int iDownLoadID) {return 0;};
	public int Down_CameraRecFileQueryState(int iDownLoadID) {return 0;};
	public int Down_CameraRecFileGetPercent(int iDownLoadID) {return 0;};
	public byte[] Down_CameraRecFileGetFrame(int iDownLoadID, int iTimeOut, TMediaFrameInfo frameInfo) {return null;};
	
	public boolean InitParam(int iVendorId , String sAccessIp , int iAccessPort , 
				 			   String sAccessUser , String sAccessPassword , 
				 			   int iChnNO,int mStreamMode,int mPlayMode,PlayerCore obj){return true;};
	public boolean PlayAddress() {return false;};
	public boolean InitParam(int iVendorId , String sDeviceId , 
							   String sAccessUser, String sAccessPassword , 
							   int iChnNO,int mStreamMode,int mPlayMode,PlayerCore obj) {return false;};
	public boolean PlayP2P() {return false;};
	public boolean PlayP2P(TVideoFile videofile){return false;};
	public boolean PlayP2PDemo() {return false;};
	public boolean PlayAddress(TVideoFile videofile){return false;};
	public boolean PlayTimeFile(TDateTime tBeginTime,TDateTime tEndTime,int iIsByTime) {return false;};	
	public boolean PlayTimeFile(TDateTime tBeginTime , TDateTime tEndTime , int RecType , int iFileType , int iProtocolType ,byte[] pRecordSrc){return false;};
	public boolean PlayTimeFileByAddress(TDateTime tBeginTime,TDateTime tEndTime,int iIsByTime) {return false;};
	public boolean PlayTimeFileByAddress(TDateTime tBeginTime , TDateTime tEndTime , int RecType , int iFileType , int iProtocolType ,byte[] pRecordSrc){return false;};
	public boolean PlayNextFile(TVideoFile videofile){return false;};
	
	public boolean InitParam(String DeviceNo,int StreamType,PlayGlCore obj) {return false;};
	public boolean InitParam(int iVendorId , String sAccessIp , int iAccessPort , 
				 			   String sAccessUser , String sAccessPassword , 
				 			   int iChnNO,int mStreamMode,int mPlayMode,PlayGlCore obj){return false;};
	public boolean InitParam(int iVendorId , String sDeviceId , 
							   String sAccessUser, String sAccessPassword , 
							   int iChnNO,int mStreamMode,int mPlayMode,PlayGlCore obj) {return false;};
	/**
	 * Sets Address like the PlayerCore overload but does not store the core; the other PlayGlCore
	 * overloads return false.
	 */
	public boolean InitParam(String PlayUrl,PlayGlCore obj) {this.Address=PlayUrl; return true;};
	
	//串口操作接口
	public int		CameraSrc_ComOpen(int in_iComType, int in_iPortNo, int in_iBaudRate, int in_iDataBit, int in_iStopBit, int in_iCheckBit){return 0;};
    public int		CameraSrc_ComClose(int in_iComType, int in_iPortNo){return 0;};
    public int		CameraSrc_ComSendData(int in_iComType, int in_iPortNo, byte[] in_jbComDataBuf, int in_iComDataLen){return 0;};
	
	//云台控制
	public int		SetPtzEx(int PtzCmd,int PtzData, int in_dwPtzExtParam1, int in_dwPtzExtParam2){return 0;};
	
	public int		Camera_PlayControl(int command, int type){return 0;};
	
	public int		CameraSwitchChannel(int iSwitchChNo, int iSwitchStreamNo){return 0;};
	
	public int		CameraGetAlarmMotion(TAlarmMotionDetect joCfgObj){return 0;};
	public int		CameraSetAlarmMotion(TAlarmMotionDetect joCfgObj){return 0;};
	public int		CameraSetAlarmProbe(TAlarmProbe joCfgObj){return 0;};
	public int		CameraGetAlarmProbe(TAlarmProbe joCfgObj){return 0;};
	public int		CameraGetCameraParam(TCameraParam joCfgObj){return 0;};
	public int		CameraSetCameraParam(TCameraParam joCfgObj){return 0;};
	public int		CameraGetCameraParamEx(int iChNo, TCameraParam joCfgObj){return 0;};
	public int		CameraGetAlarmProbeEx(int iChNo, TAlarmProbe joCfgObj){return 0;};
	public int		CameraGetAlarmMotionEx(int iChNo, TAlarmMotionDetect joCfgObj){return 0;};
	public int		UMID_CameraGetAlarmProbeEx(int iChNo, TAlarmProbe joCfgObj){return 0;};
	public int		UMID_CameraGetAlarmMotionEx(int iChNo, TAlarmMotionDetect joCfgObj){return 0;};
	public int		UMID_CameraSetAlarmProbeEx(int iChNo, TAlarmProbe joCfgObj){return 0;};
	public int		CameraSetAlarmMotionEx(TAlarmMotionDetect joCfgObj){return 0;};
	
	//获取一个 报警信息
	public TAlarmFrame CameraGetAlarmInfo(){
		return null;
	}
	//启动接收报警信息
	public int  CameraStartGetAlarmInfo( ){
		return 0;
	}
	//停止接收报警信息
	public int  CameraStopGetAlarmInfo( ){
		return 0;
	}
	
	public int QueryChannleList(String sDevUserId){
		return 0;
	}
	
	public TDevChannelInfo GetNextChannel(){
		return null;
	}
	
	public int QueryRecordTypeList(String sDevUserId){
		return 0;
	}
	
	public TDevRecordType GetNextRecordType(){
		return null;
	}
	
	public int CameraCallCustomFuncQueryDevAlarmType(String sDevUserId){
		return 0;
	}
	
	public TDevAlarmEvent Camera_GetNextAlarmType(){
		return null;
	}
	
	public TDevNodeInfor CameraQueryChInfo() {
		return null;
	}
	
	
	
	public int 			CameraSetLock(int ctrlMode, TLockControl lockControl){
		return 0;
	}
	
	public int SendOpenLockCmd(String password){
		return 1;
	}
	
	public String GetConnectedType(){
		return null;
	}
	
	
	/******************KL MONITOR  START*********************/
	public int KlGetPowerState() {
		return 0;
	}

	public int KlPowerOn() {
		return 0;
	}

	public int KlPowerOff()  {
		return 0;
	}

	public int KlGetBatteryState()  {
		return 0;
	}

	public int KlGetWorkState()  {
		return 0;
	}
	public int KlSetMonitorMode(int mode)  {
		return 0;
	}
	public int KlSetWorkState(int workMode) {
		return 0;
	}

	public int KlSyncTime(TDateTime tDateTime)   {
		return 0;
	}
	public int KlControlDirection(int direct)  {
		return 0;
	}
	public int KlLedOn()  {
		return 0;
	}
	public int KlLedOff()  {
		return 0;
	}
	/*****************KLMONITOR	END*********************/

	/**
	 *配置流媒体服务器编码参数
	 */
	public int			CameraSetDevCodec(TDevCodec tDevCodec)
	{
		// The codec, channel-count, custom-function and playback-speed calls below return 0 or
		// null without contacting the device.
		return 0;
	}
	/**
	 *获取流媒体服务器编码参数
	 */
	public TDevCodec 	CameraGetDevCodec()
	{
		return null;
	}
	//获取通道数
	public int 			CameraGetDevChNum()
	{
		return 0;
	}

	/**
	 * 进行一些特殊操作
	 * @param opCode
	 * @param outConfig
	 */
	public byte[] CallCustomFunc(int opCode, byte[] outConfig){
		return null;
	}
	
	public int ControlMp4PlaySpeed(int flag)
	{
		return 0;
	}
	
	public int setP2pPortDataCallback(){
		return 0;
	};
	public int			CameraKeyboard(TKeyboardCmd cmd){return 0;};
	//得到视频色彩
    public int 			CameraGetVideoImageColor( TImageColor mCameraImageColor){return 0;};							
    //设置视频色彩
    public int 			CameraSetVideoImageColor( TImageColor mCameraImageColor){return 0;};
    /**
     * 远程抓拍
     */
    public int 			remoteSnapShot(TDevSnapShot mSnapshot){return 0;};						
   public int 			CameraSetFaceDetectAlarm(TAlarmMotionDetect joCfgObj){return 0;};
   public int 			CameraSetFaceDetectAlarmEx(TAlarmMotionDetect joCfgObj){return 0;};
   
   
   //设置回放倍数
    public int setPlayBackSpeed(int mediaType,int speedType){return 0;};
	/**
	 * Always returns 0.
	 */
	@Override
	public long getCamreaHandler() {
		return 0;
	}
}
