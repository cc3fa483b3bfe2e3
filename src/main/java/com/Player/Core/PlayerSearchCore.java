/*
 * Searches a device's recordings through a native stream parser and hands the results back one
 * entry at a time. Every search method first tears down any parser left from an earlier search and
 * builds a new one. It then applies the stored play timeout, creates and connects a camera, and
 * opens a query whose handle is kept in hQueryList and moved to its first entry. The GetNext
 * methods walk that shared handle until they return null, and Release closes the query and the
 * camera. Searches return 1 on success; any other value is a failure code from creation,
 * connection or the parser's last error.
 */
package com.Player.Core;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.Player.Source.Date_Time;
import com.Player.Source.LogOut;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TVideoFile;
import com.stream.NewAllStreamParser;

public class PlayerSearchCore{
	public Context mContext;
	
	/**
	 * Set by InitParam and overwritten by each search that takes tmpDeviceNo; it is the value
	 * handed to Create_Camera.
	 */
	public String DeviceNo;
	int MediaStreamType = 1;//0-主码流  1-子码流

	public static final int CCHSERVER = 0;
	public static final int OWSPSERVER = 1;
	/**
	 * Defaults to CCHSERVER (0); only the two-argument constructor assigns it.
	 */
	public int ServerType = CCHSERVER;

	public String PlayerUrl = "";

	/**********************************************************************/
	/*						部分数据结构枚举类型定义					      */
	public static final int	NPC_D_MON_REC_FILE_TYPE_ALL = 0xFF;			/*全部类型的录像文件*/
	/**
	 * Record types sit in the low byte and picture types in the next byte, so they combine by OR:
	 * ALL (0xFF) covers every record bit and PIC_ALL (0xff00) every picture bit.
	 */
	public static final int	NPC_D_MON_REC_FILE_TYPE_GENERAL = 0x01;		/*普通录像*/
	public static final int	NPC_D_MON_REC_FILE_TYPE_ALARM = 0x02;		/*报警录像*/               
	public static final int	NPC_D_MON_REC_FILE_TYPE_MALUAL = 0x04;		/*手动录像*/               
	public static final int	NPC_D_MON_REC_FILE_TYPE_PROBE = 0x08;		/*探头录像*/    
	public static final int	NPC_D_MON_REC_FILE_TYPE_PIC_ALL = 0xff00;	 //全部图片 
	public static final int	NPC_D_MON_REC_FILE_TYPE_PIC_GENERAL = 0x0100;//普通定时截图
	public static final int	NPC_D_MON_REC_FILE_TYPE_PIC_ALARM = 0x0200;	 //报警截图
	public static final int	NPC_D_MON_REC_FILE_TYPE_PIC_MALUAL = 0x0400; //手动录像截图
	public static final int	NPC_D_MON_REC_FILE_TYPE_PIC_PROBE = 0x0800;	 //探头录像截图
	/**
	 * This is 0xFF with the general bit 0x01 cleared, so alarm, manual and probe combine inside
	 * it: 0x02|0x04|0x08 = 0x0E.
	 */
	public static final int	NPC_D_MON_REC_FILE_TYPE_ALL_ALARM = 0xfe;    //全部报警录像 
	
	/**
	 * File kinds, create modes and alarm events below are sequential enumerations starting at 0,
	 * so they are not OR-ed like the record-type masks.
	 */
	public static final int NPC_D_MON_FILE_TYPE_ALL = 0;
	public static final int NPC_D_MON_FILE_TYPE_RECORD = 1;
	public static final int	NPC_D_MON_FILE_TYPE_PICTRUE = 2;	
	/*----获取视频文件，文件创建生成方式参数------*/
	public static final int	NPC_D_MON_FILE_CREATE_MODE_ALL		= 0;
	public static final int	NPC_D_MON_FILE_CREATE_MODE_ALARM	= 1;
	public static final int	NPC_D_MON_FILE_CREATE_MODE_MANUAL	= 2;
	public static final int NPC_D_MON_FILE_CREATE_MODE_TIMER 	= 3;

	//报警事件类型
	public static final int	NPC_D_MON_ALARM_EVENT_ALL					= 0;	//所有
	public static final int	NPC_D_MON_ALARM_EVENT_FAULT					= 1;	//设备故障
	public static final int	NPC_D_MON_ALARM_EVENT_MOTION				= 2;	//移动侦测
	public static final int	NPC_D_MON_ALARM_EVENT_VIDEO_BLIND			= 3;	//视频遮挡
	public static final int	NPC_D_MON_ALARM_EVENT_VIDEO_LOSS			= 4;	//视频丢失
	public static final int	NPC_D_MON_ALARM_EVENT_PROBE					= 5;	//外部探头报警
	public static final int	NPC_D_MON_ALARM_EVENT_PIR					= 6;	//PIR
	public static final int NPC_D_MON_ALARM_EVENT_DOORBELL				= 7;	//门铃报警
	public static final int	NPC_D_MON_ALARM_EVENT_HDD_ERROR				= 8;	//HDD错误
	public static final int	NPC_D_MON_ALARM_EVENT_HDD_FULL				= 9;	//HDD满
	public static final int	NPC_D_MON_ALARM_EVENT_SMART_IPC_CROSS_LINE	= 10;	//IPC智能报警--越界侦测
	public static final int	NPC_D_MON_ALARM_EVENT_SMART_IPC_AREA_INTRUSION = 11;//IPC智能报警--区域入侵
	public static final int	NPC_D_MON_ALARM_EVENT_SMART_IPC_AREA_IN		= 12;	//IPC智能报警--进入区域
	public static final int	NPC_D_MON_ALARM_EVENT_SMART_IPC_AREA_OUT	= 13;	//IPC智能报警--离开区域
	public static final int	NPC_D_MON_ALARM_EVENT_SMART_IPC_OBJECT_FORGET = 14;	//IPC智能报警--徘徊侦测
	public static final int	NPC_D_MON_ALARM_EVENT_SMART_IPC_OBJECT_PICKUP = 15;	//IPC智能报警--物品拿取

	/**********************************************************************/


	public NewAllStreamParser Newstreamparser = null;
	/**
	 * Native handle of the open query, where 0 means none. Each search replaces it and every
	 * GetNext method reads from it, so starting a new search ends the walk through the previous
	 * results.
	 */
	long hQueryList = 0;

	/**
	 * Stores the context only; the device number arrives later through InitParam or a search.
	 */
	public PlayerSearchCore(Context tempmContext)
	{
		mContext = tempmContext;
	}

	public PlayerSearchCore(Context tempmContext,int tmpSeverType)
	{
		ServerType = tmpSeverType;
	}

	/**
	 * Records the device number for later Create_Camera calls; any search taking tmpDeviceNo
	 * overwrites it.
	 */
	public void InitParam(String tmpDeviceNo,ImageView ImageViewObj)
	{
		DeviceNo = tmpDeviceNo;
	}



	/**
	 * Advances the current query by one entry. It returns null both when no search has built a
	 * parser and when the list is exhausted; the second case is logged as the end.
	 */
	public TVideoFile GetNextRecFile()
	{
		if(Newstreamparser == null)
			return null;
	
		TVideoFile videofile = Newstreamparser.Camera_GetNextRecFile(hQueryList);
		if(videofile!=null){
		LogOut.d("GetNextRecFile", "GetNextRecFile:"+videofile.toString());
		}else{
			LogOut.d("GetNextRecFile", "GetNextRecFile:结束");
		}
		return videofile;
	}

	/**
	 * 应用图片列表
	 * @return
	 */
	public TVideoFile Camera_GetNextFile()
	{
		if(Newstreamparser == null)
			return null;
	
		// Same walk as GetNextRecFile on the same hQueryList, but through the parser's general
		// file getter.
		TVideoFile videofile = Newstreamparser.Camera_GetNextFile(hQueryList);
		if(videofile!=null){
		LogOut.d("GetNextRecFile", "GetNextRecFile:"+videofile.toString());
		}else{
			LogOut.d("GetNextRecFile", "GetNextRecFile:结束");
		}
		return videofile;
	}
	
	/**
	 * 日期列表
	 * @return
	 */
	public TVideoFile Camera_GetNextFileDate()
	{
		if(Newstreamparser == null)
			return null;
	
		// Walks hQueryList through the date getter. SearchRecFileDate is the search here that
		// fills the handle from a date-range query.
		TVideoFile videofile = Newstreamparser.Camera_GetNextFileDate(hQueryList);
		if(videofile!=null){
		LogOut.d("GetNextRecFileDate", "GetNextRecFileDate:"+videofile.toString());
		}else{
			LogOut.d("GetNextRecFileDate", "GetNextRecFileDate:结束");
		}
		return videofile;
	}
	
	/**
	 * Closes the query only when a handle exists. It then stops, disconnects and destroys the
	 * camera under PlayerClient.ClientID.
	 */
	public void Release()
	{
		if(Newstreamparser == null)
			return;
		if(hQueryList != 0)
		Newstreamparser.Camera_SearchRelease(hQueryList);
		
		Newstreamparser.Camera_Stop();
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(PlayerClient.ClientID);
	}


	/**
	 * Passes -1 as file type to Camera_SearchRecFile. It returns -1 if the camera cannot be
	 * created, the Camera_Connect result when that is not 1, the parser's last error when no query
	 * handle comes back, and 1 otherwise.
	 */
	public long SearchRecFile(String tmpDeviceNo,Date_Time StartTime,Date_Time EndTime)
	{
		DeviceNo = tmpDeviceNo;

		if(Newstreamparser != null)
		{
			// Teardown of the previous search. The query is released and the handle zeroed so the
			// GetNext methods cannot reach it, then the old camera is stopped, disconnected and
			// destroyed before a fresh parser replaces it.
			Newstreamparser.Camera_SearchRelease(hQueryList);
			hQueryList = 0;
			Newstreamparser.Camera_Stop();
			Newstreamparser.Camera_Disconnect();
			Newstreamparser.DestroyCamera(PlayerClient.ClientID);
		}
		Newstreamparser = new NewAllStreamParser();

		
		// The default of -1 leaves the parser's own timeout in place. Any value of 0 or more is
		// applied before the camera is created, so a timeout set after a search only affects the
		// next one.
		if(playTimeOut >= 0){
			Newstreamparser.RTSSetPlayTimeout(playTimeOut);
		}
		
		long ret;
		
		ret = Newstreamparser.Create_Camera(DeviceNo);
		if(ret == 0)
		{
			Log.e("CreateCamera", "CreateCamera fail....");
			return -1;
		}
		Log.e("CreateCamera", "CreateCamera success....");
		ret = Newstreamparser.Camera_Connect();
		// Only 1 counts as connected; any other value, including 0, is handed back to the caller
		// unchanged.
		if(ret != 1)
		{
			return ret;
		}
		Log.e("Camera_Connect", "Camera_Connect success....");
		hQueryList = Newstreamparser.Camera_SearchRecFile(StartTime,EndTime,-1);
		
		
		if(hQueryList != 0)
		{
			Log.e("Camera_SearchRecFile", "Camera_SearchRecFile success....");
			// Positions the query at its first entry so the GetNext calls start from the beginning
			// of the list.
			Newstreamparser.Camera_SearchMoveFirst(hQueryList);
		}
		else
		{
			Log.e("Camera_SearchRecFile", "Camera_SearchRecFile failed...." + hQueryList);
			return Newstreamparser.CameraGetLastError();
		}
		return 1;
	}
	
	/**
	 * Same sequence as the three-argument SearchRecFile, but it forwards fileType instead of -1
	 * and returns codes as int.
	 */
	public int SearchRecFileEx(String tmpDeviceNo,Date_Time StartTime,Date_Time EndTime,int fileType)
	{
		DeviceNo = tmpDeviceNo;

		if(Newstreamparser != null)
		{
			Newstreamparser.Camera_SearchRelease(hQueryList);
			hQueryList = 0;
			Newstreamparser.Camera_Stop();
			Newstreamparser.Camera_Disconnect();
			Newstreamparser.DestroyCamera(PlayerClient.ClientID);
		}
		Newstreamparser = new NewAllStreamParser();

		
		if(playTimeOut >= 0){
			Newstreamparser.RTSSetPlayTimeout(playTimeOut);
		}
		
		long ret;
		
		ret = Newstreamparser.Create_Camera(DeviceNo);
		if(ret == 0)
		{
			Log.e("CreateCamera", "CreateCamera fail....");
			return -1;
		}
		Log.e("CreateCamera", "CreateCamera success....");
		ret = Newstreamparser.Camera_Connect();
		if(ret != 1)
		{
			// The long connect result is cast to int to fit this method's return type.
			return (int)ret;
		}
		Log.e("Camera_Connect", "Camera_Connect success....");
		hQueryList = Newstreamparser.Camera_SearchRecFile(StartTime,EndTime,fileType);
		
		
		if(hQueryList != 0)
		{
			// The MoveFirst result is only logged; success is reported whatever it returns.
			int tmp= Newstreamparser.Camera_SearchMoveFirst(hQueryList);
			Log.e("Camera_SearchRecFile", "Camera_SearchRecFile success...." + hQueryList + ",Camera_SearchMoveFirst:"+tmp);
			return 1;
		}
		else
		{
			Log.e("Camera_SearchRecFile", "Camera_SearchRecFile failed...." + hQueryList);
			return Newstreamparser.CameraGetLastError();
		}
		
	}	

	

	/**********************************************************************
	 *	参	数：
	 *		int			stream			流编号
	 *	-1:主辅流混合	NPC_D_REC_QUERY_FLAG_STREAM	
	 *	0:主码流			NPC_D_REC_QUERY_FLAG_MAIN		
	 *	1:辅码流			NPC_D_REC_QUERY_FLAG_SUB
	 *
	 *		int			RecFiletype	文件类型		参照：NPC_D_MON_REC_FILE_TYPE_XXX
	 *		int			iCreateMode	创建类型		参照：NPC_D_MON_FILE_CREATE_MODE_XXX
	 *		int			in_AlarmEventType报警事件类型	参照：NPC_D_MON_ALARM_EVENT_XXX
	 *	返	回： long	1-成功  其他-失败
	 **********************************************************************/
	public long SearchRecFile(String tmpDeviceNo,Date_Time StartTime,Date_Time EndTime,int stream, int RecFiletype, int iCreateMode, int in_AlarmEventType)
	{
		DeviceNo = tmpDeviceNo;

		if(Newstreamparser != null)
		{
			Newstreamparser.Camera_SearchRelease(hQueryList);
			hQueryList = 0;
			Newstreamparser.Camera_Stop();
			Newstreamparser.Camera_Disconnect();
			Newstreamparser.DestroyCamera(PlayerClient.ClientID);
		}
		Newstreamparser = new NewAllStreamParser();
		
		if(playTimeOut >= 0){
			Newstreamparser.RTSSetPlayTimeout(playTimeOut);
		}
		
		long ret;
		
		ret = Newstreamparser.Create_Camera(DeviceNo);
		if(ret == 0)
		{
			Log.e("CreateCamera", "CreateCamera fail....");
			return -1;
		}
		Log.e("CreateCamera", "CreateCamera success....");
		ret = Newstreamparser.Camera_Connect();
		if(ret != 1)
		{
			return ret;
		}
		Log.e("Camera_Connect", "Camera_Connect success....");
		// The query needs a channel number, which comes from the connected device's channel info.
		// A null answer ends the search with -1, and the connected camera stays until the next
		// search or Release tears it down.
		TDevNodeInfor tDevNodeInfor=Newstreamparser.CameraQueryChInfo();
		
		if(tDevNodeInfor!=null)
		{
			
		// Unlike the Camera_SearchRecFile path, the looked-up channel and all four filters are
		// passed through to the native query unchanged.
		hQueryList = Newstreamparser.CameraQueryFileTimeRange(StartTime,EndTime,tDevNodeInfor.iChNo,stream,RecFiletype,iCreateMode,in_AlarmEventType);
		if(hQueryList != 0)
		{
			int tmp=Newstreamparser.Camera_SearchMoveFirst(hQueryList);
			Log.e("Camera_SearchRecFile", "Camera_SearchRecFile success...." + hQueryList+",Camera_SearchMoveFirst:"+tmp);
		}
		else
		{
			Log.e("Camera_SearchRecFile", "Camera_SearchRecFile failed...." + hQueryList);
			return Newstreamparser.CameraGetLastError();
		}
		}
		else
		{
			Log.e("CameraQueryChInfo", "CameraQueryChInfo failed....");
			return -1;
		}
		
		return 1;
	}


	/**********************************************************************
	 *	函	数：SearchRecFileDate
	 *	说	明：查询视频日期
	 *	参	数：
	 *		int			stream			流编号
	 *	-1:主辅流混合	NPC_D_REC_QUERY_FLAG_STREAM	
	 *	0:主码流			NPC_D_REC_QUERY_FLAG_MAIN		
	 *	1:辅码流			NPC_D_REC_QUERY_FLAG_SUB
	 *
	 *		int			RecFiletype	文件类型		参照：NPC_D_MON_REC_FILE_TYPE_XXX
	 *		int			iCreateMode	创建类型		参照：NPC_D_MON_FILE_CREATE_MODE_XXX
	 *		int			in_AlarmEventType报警事件类型	参照：NPC_D_MON_ALARM_EVENT_XXX
	 *	返	回： long	1-成功  其他-失败
	 **********************************************************************/
	public long SearchRecFileDate(String tmpDeviceNo,Date_Time StartTime,Date_Time EndTime,int stream, int RecFiletype, int iCreateMode, int in_AlarmEventType)
	{
		DeviceNo = tmpDeviceNo;

		if(Newstreamparser != null)
		{
			Newstreamparser.Camera_SearchRelease(hQueryList);
			hQueryList = 0;
			Newstreamparser.Camera_Stop();
			Newstreamparser.Camera_Disconnect();
			Newstreamparser.DestroyCamera(PlayerClient.ClientID);
		}
		Newstreamparser = new NewAllStreamParser();
		
		if(playTimeOut >= 0){
			Newstreamparser.RTSSetPlayTimeout(playTimeOut);
		}
		
		long ret;
		
		ret = Newstreamparser.Create_Camera(DeviceNo);
		if(ret == 0)
		{
			Log.e("CreateCamera", "CreateCamera fail....");
			return -1;
		}
		Log.e("CreateCamera", "CreateCamera success....");
		ret = Newstreamparser.Camera_Connect();
		if(ret != 1)
		{
			return ret;
		}
		
		Log.e("Camera_Connect", "Camera_Connect success....");
		// Same channel lookup as the seven-argument SearchRecFile; a null answer returns -1.
		TDevNodeInfor tDevNodeInfor=Newstreamparser.CameraQueryChInfo();
		
		if(tDevNodeInfor!=null)
		{
			
			// The only step that differs from the seven-argument SearchRecFile is
			// CameraQueryFileDateRange, so the handle holds a date list that
			// Camera_GetNextFileDate reads.
			hQueryList = Newstreamparser.CameraQueryFileDateRange(StartTime,EndTime,tDevNodeInfor.iChNo,stream,RecFiletype,iCreateMode,in_AlarmEventType);
			if(hQueryList != 0)
			{
				int tmp=Newstreamparser.Camera_SearchMoveFirst(hQueryList);
				Log.e("Camera_SearchRecFileDate", "Camera_SearchRecFileDate success...." + hQueryList+",Camera_SearchMoveFirst:"+tmp);
			}
			else
			{
				Log.e("Camera_SearchRecFileDate", "Camera_SearchRecFileDate failed...." + hQueryList);
				// A zero handle returns the parser's last error, not -1, so callers must treat any
				// value other than 1 as failure.
				return Newstreamparser.CameraGetLastError();
			}
		}
		else
		{
			Log.e("CameraQueryChInfo", "CameraQueryChInfo failed....");
			return -1;
		}

		return 1;
	}


	public long SearchRecFile(String tmpDeviceNo,Date_Time StartTime,Date_Time EndTime, int RecFiletype, int iCreateMode, int in_AlarmEventType)
	{
		// Fixes stream at -1 and delegates, so the channel lookup and return codes are those of
		// the seven-argument search.
		return SearchRecFile(tmpDeviceNo,StartTime,EndTime,-1, RecFiletype, iCreateMode, in_AlarmEventType);		
	}

	/**
	 * 通过云端ID(umid)连接设备并查询录像文件
	 * @return 1-成功  其他-失败
	 */
	public int SearchRecFileEx(String umid, String userName,	String password,int iChNo, Date_Time StartTime,Date_Time EndTime ,int fileType)
	{
		// Unlike the device-number searches, DeviceNo is left untouched because the camera is
		// addressed by cloud ID.
		if(Newstreamparser != null)
		{
			Newstreamparser.Camera_SearchRelease(hQueryList);
			hQueryList = 0;
			Newstreamparser.Camera_Stop();
			Newstreamparser.Camera_Disconnect();
			Newstreamparser.DestroyCamera(PlayerClient.ClientID);
		}
		Newstreamparser = new NewAllStreamParser();

		if(playTimeOut >= 0){
			Newstreamparser.RTSSetPlayTimeout(playTimeOut);
		}
		
		long ret;
		// UMSP is the default vendor; only the first two characters of umid can switch it to HZXM.
		int iVendorId =Constants.NPC_D_MON_VENDOR_ID_UMSP;
		
		// umid must be at least three characters long. Shorter IDs return -1 after the old parser
		// has already been torn down and a new one created. The four contains checks on the
		// two-character prefix amount to a case-insensitive "xm" test: "XM12345" selects HZXM,
		// while "AB12345" stays UMSP.
		if (umid.length() > 2) {
			if ( umid.substring(0, 2).contains("xm") 
					|| umid.substring(0, 2).contains("XM")
					|| umid.substring(0, 2).contains("Xm")
					|| umid.substring(0, 2).contains("xM")) {
				// 以xm开头的走HZXM协议
				iVendorId = Constants.NPC_D_MON_VENDOR_ID_HZXM;
			}else{
				// 走普通协议
				iVendorId = Constants.NPC_D_MON_VENDOR_ID_UMSP;
			}
		}else{
			return -1;
		}
		
		// A result of 0 means the native side could not create the cloud camera, and no connect is
		// attempted.
		ret = Newstreamparser.RTS_CreateCameraOfCloud(iVendorId, umid, userName, password, iChNo, 1);
		if(ret == 0)
		{
			Log.e("CreateCamera", "CreateCamera fail....");
			return -1;
		}
		
		Log.e("CreateCamera", "CreateCamera success....");
		ret = Newstreamparser.Camera_Connect();
		if(ret != 1)
		{
			return (int)ret;
		}
		Log.e("Camera_Connect", "Camera_Connect success....");
		hQueryList = Newstreamparser.Camera_SearchRecFile(StartTime,EndTime,fileType);
		
		
		if(hQueryList != 0)
		{
			Log.e("Camera_SearchRecFile", "Camera_SearchRecFile success....");
			Newstreamparser.Camera_SearchMoveFirst(hQueryList);
		}
		else
		{
			Log.e("Camera_SearchRecFile", "Camera_SearchRecFile failed...." + hQueryList);
			return Newstreamparser.CameraGetLastError();
		}
		return 1;
	}
	
	/**
	 * Connects by explicit vendor, address, port, credentials, channel and stream instead of by
	 * device number or cloud ID. It then runs the same file-type search, and its return codes
	 * match the other SearchRecFileEx overloads.
	 */
	public int SearchRecFileEx(int iVendorId, String sDevAddr,int iDevPort, String sDevUserName,String sDevPwd,int iChNo, int iStreamNo,  Date_Time StartTime,Date_Time EndTime,int FileType)
	{
		if(Newstreamparser != null)
		{
			Newstreamparser.Camera_SearchRelease(hQueryList);
			hQueryList = 0;
			Newstreamparser.Camera_Stop();
			Newstreamparser.Camera_Disconnect();
			Newstreamparser.DestroyCamera(PlayerClient.ClientID);
		}
		Newstreamparser = new NewAllStreamParser();

		if(playTimeOut >= 0){
			Newstreamparser.RTSSetPlayTimeout(playTimeOut);
		}
		
		long ret  ;
		
		// Creation by address skips Create_Camera, so DeviceNo plays no part in this search.
		ret = Newstreamparser.RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, iChNo,iStreamNo);
		
		if(ret == 0)
		{
			Log.e("CreateCamera", "CreateCamera fail....");
			return -1;
		}
		Log.e("CreateCamera", "CreateCamera success....");
		ret = Newstreamparser.Camera_Connect();
		if(ret != 1)
		{
			return (int)ret;
		}
		Log.e("Camera_Connect", "Camera_Connect success....");
		// Filtering is by FileType alone; the stream chosen at creation is not passed to the
		// query.
		hQueryList = Newstreamparser.Camera_SearchRecFile(StartTime,EndTime,FileType);
		
		
		if(hQueryList != 0)
		{
			Log.e("Camera_SearchRecFile", "Camera_SearchRecFile success....");
			Newstreamparser.Camera_SearchMoveFirst(hQueryList);
		}
		else
		{
			Log.e("Camera_SearchRecFile", "Camera_SearchRecFile failed...." + hQueryList);
			return Newstreamparser.CameraGetLastError();
		}
		return 1;
	}

 
	
	
	/*设置播放超时
	 */
	private int playTimeOut=-1;
	/**
	 * Only stores the value. A parser receives it at the start of the next search, and -1 means
	 * the setter on the parser is not called at all.
	 */
	public void RTSSetPlayTimeout(int playTimeOut) {
		this.playTimeOut = playTimeOut;
	}
	
}
