package com.Player.Core;

import android.text.TextUtils;
import android.util.Log;
import com.Player.Source.DeviceGetVersionCallBack;
import com.Player.Source.LogOut;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TBabyInfo;
import com.Player.Source.TCameraParam;
import com.Player.Source.TCurriculumInfo;
import com.Player.Source.TDemoDevInfo;
import com.Player.Source.TDemoSrvInfo;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TFileOpOrder;
import com.Player.Source.TFoodInfo;
import com.Player.Source.TNewVerInfo;
import com.Player.Source.TSystemMsg;
import com.stream.NewAllStreamParser;

/**
 * Thin wrapper around NewAllStreamParser that keeps one server client handle and runs the create,
 * connect, operate, disconnect sequence for one-off camera requests.
 */
public class PlayerClient {
    public NewAllStreamParser Newstreamparser = null;
    private int Port;
    private String Address;
    public DeviceGetVersionCallBack deviceGetVersionCallBack;
	/**
	 * Static, so every PlayerClient instance shares one server client handle. Zero means no client
	 * exists yet, and several methods create one lazily when they see zero.
	 */
	public static long ClientID = 0;

	/**
	 * Sets Wi-Fi through a cloud-created camera. Returns 0 if there is no client, or if create or
	 * connect fails. Otherwise it returns the parser's result after stopping and disconnecting the
	 * camera.
	 */
	public long  CameraSetWIFIConfig(String sDevUmid,String sDevUserName,String sDevPwd,TDevWifiInfor DevWifiInforobj)
	{
		if(ClientID!=0)
		{
			long  ret = 0;
			ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid),sDevUmid,sDevUserName,sDevPwd,0,1);
			if(ret!=0)
			{
				LogOut.f("CameraSetWIFIConfig CreateCamera success....");
				// Only a positive result counts as connected. Zero or a negative value leads to
				// destroying the camera that was just created.
				ret = Newstreamparser.Camera_Connect();
				if(ret>0)
				{
	                if(deviceGetVersionCallBack!=null) {
	                	// Runs only after a successful connect, which suggests PCameraVersion is
	                	// filled in during that connect.
	                	deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
	                }							
					ret = Newstreamparser.CameraSetWIFIConfig(DevWifiInforobj);
					Newstreamparser.Camera_Stop();
					Newstreamparser.Camera_Disconnect();
					return ret;

				}else
				{
					LogOut.f("CameraSetWIFIConfig Camera_Connect fail....");
					Newstreamparser.RTS_DestroyCamera();
				}
			}
		}
		return 0;
		
	}

	
	/**
	 * Address-based variant. Unlike the cloud variant, it does not require ClientID to be
	 * non-zero.
	 */
	public long  CameraSetWIFIConfig(String sDevAddr, int iDevPort,int iVendorId, String sDevUserName,String sDevPwd,TDevWifiInfor DevWifiInforobj)
	{
			long  ret = 0;
			LogOut.d("CameraSetWIFIConfig", "ClientID is "+ClientID+",iVendorId"+iVendorId+",sDevAddr"+sDevAddr+"，iDevPort"+iDevPort);
			ret = PlayerClient_RTS_CreateCameraOfAddr(iVendorId,sDevAddr,iDevPort,sDevUserName,sDevPwd,0,1);
			if(ret!=0)
			{
				ret = Newstreamparser.Camera_Connect();
				if(ret>0)
				{
					if(deviceGetVersionCallBack!=null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					LogOut.d("CameraSetWIFIConfig", "CameraSetWIFIConfig CreateCamera success....sDevAddr:"+sDevAddr+",sDevUserName:"+sDevUserName+",iDevPort:"+iDevPort);
					ret = Newstreamparser.CameraSetWIFIConfig(DevWifiInforobj);
					Newstreamparser.Camera_Stop();
					Newstreamparser.Camera_Disconnect();
					return ret;

				}else
				{
					LogOut.d("CameraSetWIFIConfig","CameraSetWIFIConfig Camera_Connect fail...." + ret);
					Newstreamparser.RTS_DestroyCamera();
				}
			} else {
				LogOut.d("CameraSetWIFIConfig","CameraSetWIFIConfig Camera_Create fail...." + ret);
			}
		return 0;
	}


	public int CameraSearchWifiApEx(String sDevUmid,String sDevUserName,String sDevPwd)
	{
		int ret = -1;
		// Any camera left from an earlier call is dropped first. Returns -1 unless the connect
		// reports exactly 1.
		RtsCameraDisconnect();
		if (RtsCameraConnect(sDevUmid, sDevUserName, sDevPwd) == 1) {
			ret = Newstreamparser.CameraSearchWifiAp();
		}
		return ret;
	}

	
	
	/**
	 * On success the camera stays connected after the search. Only a failed connect is stopped,
	 * disconnected and destroyed. Create or connect failure returns 0.
	 */
	public long  CameraSearchWifiAp(String sDevUmid,String sDevUserName,String sDevPwd)
	{
			if(Newstreamparser!=null)
			{
				long  ret = 0;
				ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid),sDevUmid,sDevUserName,sDevPwd,0,1);
				
				if(ret!=0)
				{
				   LogOut.d("CameraSearchWifiAp","CreateCamera success....UMID:"+sDevUmid+",sDevUserName"+sDevUserName);
				   ret = Newstreamparser.Camera_Connect();
				   if(ret>0)
				   {
		                if(deviceGetVersionCallBack!=null) {
		                	deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
		                }							
		               ret = Newstreamparser.CameraSearchWifiAp();
					   return ret;	

				   }else
				   {
						LogOut.f("CameraSearchWifiAp Camera_Connect fail....");
						Newstreamparser.Camera_Stop();
						Newstreamparser.Camera_Disconnect();
						Newstreamparser.RTS_DestroyCamera();

				   }
				}
				else
				{
					LogOut.f("CameraSearchWifiAp CreateCamera fail....");
				}
			}
		return 0;
	}
	/**
	 * Returns -1 if there is no parser. If create fails it returns that 0 result, and if connect
	 * fails it returns the connect result. The long result is narrowed to int.
	 */
	public int CameraGetCameraParam(String sDevUmid,String sDevUserName,String sDevPwd,TCameraParam joCfgObj)
	{
		long  ret = -1;
		if(Newstreamparser!=null)
		{
			ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid),sDevUmid,sDevUserName,sDevPwd,0,1);
			if(ret!=0)
			{
			   LogOut.e("CameraGetCameraParam","CreateCamera success....");
			   ret = Newstreamparser.Camera_Connect();
			   
			   if(ret>0)
			   {
	                if(deviceGetVersionCallBack!=null) {
	                	deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
	                }							
			       LogOut.e("CameraGetCameraParam","CameraConnect success....");
			       ret = Newstreamparser.Camera_GetCameraParam(joCfgObj);
			       LogOut.e("CameraGetCameraParam","getCameraParam success....");
			       Newstreamparser.Camera_Disconnect();
			       return (int)ret;
			   }else
			   {
				   Newstreamparser.RTS_DestroyCamera();
				}
			}		
		}
		return (int)ret;
	}
	
	public long  CameraSetCameraParam(String sDevUmid,String sDevUserName,String sDevPwd,TCameraParam joCfgObj)
	{
		long  ret = -1;
		if(Newstreamparser!=null)
		{
			ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid),sDevUmid,sDevUserName,sDevPwd,0,1);
			if(ret!=0)
			{
			   LogOut.d("CameraSetCameraParam","CreateCamera success....");
			   ret = Newstreamparser.Camera_Connect();
			   LogOut.d("CameraSetCameraParam","CameraConnect success....");
			   if(ret>0)
			   {
	                if(deviceGetVersionCallBack!=null) {
	                	deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
	                }							
			       ret = Newstreamparser.Camera_SetCameraParam(joCfgObj);
			       LogOut.d("CameraSetCameraParam","getCameraParam success....");
			       Newstreamparser.Camera_Disconnect();
			       return ret;
			   }else
			   {
				   Newstreamparser.RTS_DestroyCamera();
				}
			}		
		}
		return ret;
	}

	
	/**
	 * DeviceNo variant. It destroys the camera only on the success path. When connect fails, the
	 * non-positive connect result is returned.
	 */
	public long  CameraGetCameraParam(String DeviceNo, TCameraParam joCfgObj)
	{
		long  ret = -1;
		if(Newstreamparser!=null)
		{
			ret = Newstreamparser.Create_Camera(DeviceNo);
			if(ret!=0)
			{
			   LogOut.e("CreateCamera","CreateCamera success....");
			   ret = Newstreamparser.Camera_Connect();
			   
			   if(ret>0)
			   {
	                if(deviceGetVersionCallBack!=null) {
	                	deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
	                }							
				   LogOut.e("CreateCamera","CameraConnect success....");
			       ret = Newstreamparser.Camera_GetCameraParam(joCfgObj);
			       LogOut.e("CreateCamera","getCameraParam success....");
			       Newstreamparser.Camera_Disconnect();
			       // ClientID is passed here, not a camera handle, so the shared client value
			       // decides what is destroyed.
			       Newstreamparser.DestroyCamera(ClientID);
			       return ret;
			   }
			}		
		}
		return ret;
	}
	
	public int CameraSetCameraParam(String DeviceNo,TCameraParam joCfgObj)
	{
		long  ret = -1;
		if(Newstreamparser!=null)
		{
			ret = Newstreamparser.Create_Camera(DeviceNo);
			if(ret!=0)
			{
			   LogOut.d("CreateCamera","CreateCamera success....");
			   ret = Newstreamparser.Camera_Connect();
			   LogOut.d("CreateCamera","CameraConnect success....");
			   if(ret>0)
			   {
	                if(deviceGetVersionCallBack!=null) {
	                	deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
	                }							
			       ret = Newstreamparser.Camera_SetCameraParam(joCfgObj);
			       LogOut.d("CreateCamera","getCameraParam success....");
			       Newstreamparser.Camera_Disconnect();
			       Newstreamparser.DestroyCamera(ClientID);
			       return (int)ret;
			   }
			}		
		}
		return (int)ret;
	}
	
	public TNewVerInfo  QueryNewVerInfo(int iClientType,String sCurVerNo)
	{
		String sClientCustomFlag = "";
		// Needs both a parser and an existing client. The custom flag is always sent empty, and
		// null means the query was not made.
		if( Newstreamparser!= null&& ClientID != 0 )
		{
			return Newstreamparser.ClientGetNewVerInfo(ClientID , iClientType , sCurVerNo , sClientCustomFlag );
		}
		return null;
		
	}
	
	
	/**
	 * Creates and connects a client only when none exists yet. An existing ClientID is reused
	 * without checking the address and port given here. Returns null if create or connect fails.
	 */
	public TNewVerInfo  QueryNewVerInfoEx(String iAddress,int iPort,int iClientType,String sCurVerNo,String sClientCustomFlag)
	{
		if(ClientID==0)
		{
			ClientID = Newstreamparser.CreateClient(iAddress,iPort);
			if (ClientID == 0)
				return null;


		   if(Newstreamparser.ClientConnectServer(ClientID)<0) {
			   return null;
		   }
		}

		return Newstreamparser.ClientGetNewVerInfo(ClientID , iClientType , sCurVerNo , sClientCustomFlag );
	}
	
	//查询登录用户指定的某个设备，是否绑定帐号
	public int GetBindLoginUser()
	{
		// -8 means there is no parser and -9 means no client has been created. The same codes are
		// used by the three methods below.
		if(Newstreamparser==null) return -8;
		if(ClientID==0)	return -9;
		return Newstreamparser.Client_CLTGetBindLoginUser(ClientID);	
	}


	//设置指定的某个设备(最近一次登录的或手工指定的)，绑定用户登录帐号
	public int SetBindLoginUser( int bIfBindLogin)
	{
		if(Newstreamparser==null) return -8;
		if(ClientID==0)	return -9;
		return Newstreamparser.Client_CLTSetBindLoginUser( ClientID, bIfBindLogin);	
	}


	//查询某个设备是否限制别人添加
	public int GetDevLimitAddPop(String sDevId)
	{
		if(Newstreamparser==null) return -8;
		if(ClientID==0)	return -9;
		return Newstreamparser.Client_CLTGetDevLimitAddPop(ClientID,  sDevId);	
	}

	
	//设置限制或允许别人添加
	public int SetDevLimitAddPop(String sDevId,int iIfLimitAddPop)
	{	
		if(Newstreamparser==null) return -8;
		if(ClientID==0)	return -9;
		return Newstreamparser.Client_CLTSetDevLimitAddPop( ClientID,  sDevId,  iIfLimitAddPop);	
	}

	public byte[]  PlayerClient_SFIGetOpFileOrder(TFileOpOrder out_joObj,int in_iTimeout)
	{
		if(Newstreamparser==null) return null;
		return Newstreamparser.Client_SFIGetOpFileOrder(out_joObj,in_iTimeout);
	}
	
	public int PlayerClient_SFIReturnReadFileResp(int in_iResult,int in_iRequId, String in_sFileName, byte[] in_jbFileDataBuf, int in_iFileDataLen)
	{
		// -2 means there is no parser.
		if(Newstreamparser==null) return -2;
		return Newstreamparser.Client_SFIReturnReadFileResp(in_iResult,  in_iRequId,  in_sFileName,  in_jbFileDataBuf, in_iFileDataLen);
	}
	
	public int PlayerClient_SFIReturnWriteFileResp(int in_iResult,int in_iRequId, String in_sFileName)
	{
		if(Newstreamparser==null) return -2;
		return Newstreamparser.Client_SFIReturnWriteFileResp(in_iResult,  in_iRequId,  in_sFileName);
	}
		

	/**
	 * Synchronized so concurrent creations do not interleave. It overwrites the shared ClientID
	 * with the new handle. It returns -2 without touching ClientID when there is no parser.
	 */
	public synchronized long PlayerClient_RTS_CreateClient(String sServerAddr, int iServerPort)
	{   
	    if(Newstreamparser==null) return -2L;

		ClientID = Newstreamparser.RTS_CreateClient(sServerAddr,iServerPort);
		
		return ClientID;	    
	}
	
	//销毁Client对象实例
	public int PlayerClient_RTS_DestroyClient()
	{
	    if(Newstreamparser==null) return -2;
		
	    return Newstreamparser.RTS_DestroyClient();	    
	}
	
	public int PlayerClient_RTS_DestroyCamera() {
		if (Newstreamparser == null)
			return -2;
		return Newstreamparser.RTS_DestroyCamera();
	}
	

	public long PlayerClient_RTS_CreateCameraOfAddr(int iVendorId, String sDevAddr, int iDevPort,String sDevUserName,String sDevPwd,int iChNo,int iStreamNo)
	{
	    if(Newstreamparser==null) return -2L;
		   
		return Newstreamparser.RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort,sDevUserName,sDevPwd,iChNo,iStreamNo);	    
	}

	//按云端模式创建摄像机
	public long PlayerClient_RTS_CreateCameraOfCloud(int iVendorId, String sDevUmid,String sDevUserName,String sDevPwd,int iChNo,int iStreamNo)
	{
	    // Returns 0 rather than -2 without a parser, so the callers above treat it as a failed
	    // create.
	    if(Newstreamparser==null) return 0;
		   
		return Newstreamparser.RTS_CreateCameraOfCloud(iVendorId, sDevUmid,sDevUserName,sDevPwd,iChNo,iStreamNo);	    
	}
	

	
	/**
	 * Returns a list handle; 0 means there is no parser. Use it with MoveFirst and GetNextMsg,
	 * then free it with Client_SMLRelSysMsgList.
	 */
	public long  Client_SMLQuerySysMsgList(String sCustomFlag)
	{
		if(Newstreamparser==null) return 0;
			
		return Newstreamparser.Parser_SMLQuerySysMsgList(sCustomFlag);	
	}
	
	//释放系统消息列表
	public int  Client_SMLRelSysMsgList(long  iSysMsgList)
	{
		if(Newstreamparser==null) return 0;
			
		return Newstreamparser.Parser_SMLRelSysMsgList(iSysMsgList);	
	}
	
	//查询消息个数
	public int  Client_SMLQueryMsgNum(long  iSysMsgList)
	{
		if(Newstreamparser==null) return 0;
			
		return Newstreamparser.Parser_SMLQueryMsgNum(iSysMsgList);	
	}
	
	//定位在第一条消息
	public int  Client_SMLMoveFirstMsg(long  iSysMsgList)
	{
		if(Newstreamparser==null) return 0;
			
		return Newstreamparser.Parser_SMLMoveFirstMsg(iSysMsgList);	
	}
	
	//获取下一条消息
	public  TSystemMsg  Client_SMLGetNextMsg(long  iSysMsgList)
	{
		if(Newstreamparser==null) return null;
			
		return Newstreamparser.Parser_SMLGetNextMsg(iSysMsgList);	
	}
	
	//查询DEMO演示列表
	public long  Client_DLQueryVideodemoList(String Address, int Port,TDemoSrvInfo tDemoSrvInfo, int iLangKind, String sCustomFlag)
	
	{
		// With an existing client, the query goes out directly and the Address and Port here are
		// ignored.
		if(ClientID!=0)
		{
			if(Newstreamparser==null) return 0;
			return Newstreamparser.Parser_DLQueryVideodemoList( tDemoSrvInfo,  iLangKind,  sCustomFlag);	
		}
			
		// Without a parser this dereferences null, because the null check above is reached only
		// when a client already exists.
		ClientID = Newstreamparser.CreateClient(Address,Port);
		// -1 covers both client creation failure and connection failure.
		if (ClientID == 0)
			return -1L;

		long ret = Newstreamparser.ClientConnectServer(ClientID);// 连接服务器
		if(ret < 0)
		{
			return -1L;
		}
		
		ret = Newstreamparser.Parser_DLQueryVideodemoList( tDemoSrvInfo,  iLangKind,  sCustomFlag );
		return ret;	
	}
	
	public int  Client_DLReleaseList(long iDemoList)
	{
		if(Newstreamparser==null) return 0;
			
		return Newstreamparser.Parser_DLReleaseList(iDemoList);	
	}
	
	public int  Client_DLMoveFirstDev(long iDemoList)
	{
		if(Newstreamparser==null) return 0;
			
		return Newstreamparser.Parser_DLMoveFirstDev(iDemoList);	
	}
	
	public TDemoDevInfo Client_DLGetNextDev(long iDemoList)
	{
		if(Newstreamparser==null) return null;
			
		return Newstreamparser.Parser_DLGetNextDev(iDemoList);		
	}
	
	public int QueryP2pServerConnState()
	{
		if(Newstreamparser==null) return 0;
			
		return Newstreamparser.QueryP2pServerConnState();		
	}
	
	//日志功能
	public String  CLTGetLogData(int timeOut)
	{
		if(Newstreamparser==null) return "";
			
		return Newstreamparser.CLTGetLogData(timeOut);		
	}
	
	public int CLTInitClientEnv()
    {

		if(Newstreamparser==null) return -1;
		// This branch has an empty body, so saveModeisRun has no effect here.
		if(!NewAllStreamParser.saveModeisRun){

		}
        return Newstreamparser.CLTInitClientEnv();	
    }
	
	public int CLTStartClient(String server, int port)
    {
		// The address and port are recorded before the null check, so they are kept even when -1
		// is returned.
		Address = server;
		Port = port;
		if(Newstreamparser==null) return -1;
		
        return Newstreamparser.CLTStartClient(server,port);	
    }	
	
	
	public int CLTUninitClientEnv()
    {
		if(Newstreamparser==null) return -1;
		// The flag is set before uninitialising, and it is set even if the uninit call then fails.
		NewAllStreamParser.saveModeisRun = true;
		
        return Newstreamparser.CLTUninitClientEnv();	
    }
	
	public int CLTSetNetState(int state)
    {
		if(Newstreamparser==null) return 0;
		
        return Newstreamparser.CLTSetNetState(state);	
    }
	

	/**
	 * Picks the vendor from the device id. A 16-character id, or one starting with "xm", "Xm" or
	 * "xM", gives HZXM. Everything else, including "XM", gives UMSP.
	 */
	int vendorID(String umid)
	{
		if(umid.length()==16)
			return  Constants.NPC_D_MON_VENDOR_ID_HZXM;
		
		// An id shorter than two characters throws here, and a null id throws at the length check.
		if(umid.substring(0,2).contains("xm")||umid.substring(0,2).contains("Xm")||umid.substring(0,2).contains("xM"))
				return Constants.NPC_D_MON_VENDOR_ID_HZXM;



		return  Constants.NPC_D_MON_VENDOR_ID_UMSP;
	}
	//--------------------------- 学校定制接口
	/*/向服务器获取进行获取食谱列表
     * 入口参数:clientID     返回参数：食谱列表
     * */
	public long preSchoolGetFoodList(){
        // Follows the list flow described below: get the handle, move to the first entry, read
        // entries with Next, then release the handle. These calls have no null check on the
        // parser.
        return Newstreamparser.preSchoolGetFoodList(ClientID);
	}
    /* 入口参数 列表句柄   向服务器获取的命令都是这种流程 先获取列表;然后先移动到第一个;再逐个获取;最后使用者主动释放掉列表
     * 使列表获取可以不限时间的使用
     * */
	public int preSchoolGetFoodListMoveFirst(long listHandle){
        return Newstreamparser.preSchoolGetFoodListMoveFirst(listHandle);
	}
	
	/*入口参数 列表句柄
     * 返回参数 TFoodInfo  食谱实例   参照TFoodInfo
     * */
	public TFoodInfo preSchoolGetFoodListNext(long listHandle){
        // Each call passes in a fresh TFoodInfo for the parser to fill.
        return Newstreamparser.preSchoolGetFoodListNext(listHandle,new TFoodInfo());
	}
	//释放请求的食谱列表
	public int preSchoolGetFoodListRelease(long listHandle){
        return Newstreamparser.preSchoolGetFoodListRelease(listHandle);
	}
	
	
	/*向服务器获取课程表
     * 入口参数:clientID     返回参数：课程表列表
     * */
    public long preSchoolGetCurriculumTable(){
        return Newstreamparser.preSchoolGetCurriculumTable(ClientID);
    }
	/* 入口参数 列表句柄   向服务器获取的命令都是这种流程 先获取列表;然后先移动到第一个;再逐个获取;最后使用者主动释放掉列表
     * 使列表获取可以不限时间的使用
     * */
	public int preSchoolGetCurriculumMoveFirst(long listHandle){
        return Newstreamparser.preSchoolGetCurriculumMoveFirst(listHandle);
	}
	
	/*入口参数 列表句柄
	 * 返回参数 TCurriculumInfo  课程实例   参照 TCurriculumInfo
	 * */
	public TCurriculumInfo preSchoolGetCurriculumNext(long listHandle){
	    return Newstreamparser.preSchoolGetCurriculumNext(listHandle,new TCurriculumInfo());
	}
	//释放上面请求的课程表列表
	public int preSchoolGetCurriculumRelease(long listHandle){
	    return Newstreamparser.preSchoolGetCurriculumRelease(listHandle);
	}
	
	
	/*  获取服务器的连接情况
	 * 
	 * 返回参数 true ：连接服务器成功 ；false：服务器连接失败
	 * */
	public boolean checkServerState(){
	    return Newstreamparser.checkServerState(ClientID);
	}
	
	
	/*  获取宝宝的进出情况
     * 
     * 返回参数 TBabyInfo   宝宝出勤相关信息   参照TBabyInfo定义
     * */
	public TBabyInfo preSchoolGetBabyInfo(){
	    return Newstreamparser.preSchoolGetBabyInfo(ClientID,new TBabyInfo());
	}
	
	   /*文字编码设置 
     * 入口参数
     *   in_iCharset 编码
     * */
    public int SetCharset(int in_iCharset)
    {
        // Any exception is printed and swallowed, and the method always returns 0 whatever the
        // parser did.
        try {
			Newstreamparser.Client_SetCharset(in_iCharset);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return 0;
    }
	   /*摄像机获取移动侦测配置 
     * 入口参数
     *   DeviceNo 设备id
     *出口参数
     *   joCfgObj 移动侦测配置
     * */
	
    public int CameraGetAlarmMotion(String DeviceNo ,TAlarmMotionDetect joCfgObj)
    {
          long  ret = -1;
          try {
              // This local parser hides the field, so the camera is created and connected on a
              // separate instance from the rest of the class.
              NewAllStreamParser Newstreamparser = new NewAllStreamParser();
              ret = Newstreamparser.Create_Camera(DeviceNo);
              if(ret!=0)
              {
                 Log.e("CreateCamera","CreateCamera success....");
                 ret = Newstreamparser.Camera_Connect();
                 if(ret>0)
                 {
                     if(deviceGetVersionCallBack!=null) {
                         deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                     }                           
                      Log.e("Camera_Connect","Camera_Connect success....");
                      ret = Newstreamparser.Camera_GetAlarmMotion(joCfgObj);
                      Newstreamparser.Camera_Disconnect();
                      
                 }
              }
	   // Destroy is called whether or not create or connect succeeded.
	   Newstreamparser.DestroyCamera(ClientID);     
          } catch (Exception e) {
              e.printStackTrace();
          }
          return (int)ret;
    }
    
    
    
    public int CameraGetAlarmMotionEx(String DeviceNo,int iChNo, TAlarmMotionDetect joCfgObj)
    {
          long  ret = -1;
          try {
              NewAllStreamParser Newstreamparser = new NewAllStreamParser();
              ret = Newstreamparser.Create_Camera(DeviceNo);
              if(ret!=0)
              {
                 Log.e("CreateCamera","CreateCamera success....");
                 ret = Newstreamparser.Camera_Connect();

                 if(ret>0)
                 {
                     if(deviceGetVersionCallBack!=null) {
                         deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                     }                           
                      Log.e("Camera_Connect","Camera_Connect success....");
                      // The channel comes from DeviceNo parsed with mode 2. The caller's iChNo is
                      // used only when the parse yields neither an address nor a device id.
                      TDevNodeInfor info = TDevNodeInfor.changeToTDevNodeInfor( DeviceNo,2);

														if( TextUtils.isEmpty(info.pAddress) && TextUtils.isEmpty(info.pDevId) ) {
																ret = Newstreamparser.CameraGetAlarmMotionEx(iChNo, joCfgObj);
														} else {
																ret = Newstreamparser.CameraGetAlarmMotionEx(info.iChNo, joCfgObj);
														}
                      
                      Newstreamparser.Camera_Disconnect();
                      
                 }
              }
	    Newstreamparser.DestroyCamera(ClientID);
          } catch (Exception e) {
              e.printStackTrace();
          }
          return (int)ret;
    }
}
