/*
 * Wraps a native streaming library behind Java methods that mostly check one of two native handles
 * before calling into it. The static hMonClient covers the server client: account, device tree,
 * alarms, search and messages. The per-instance PCamera covers one camera: connect, play, frames,
 * playback, configuration and custom functions. A typical flow sets the static vendor, save-mode
 * and header options, creates the client, connects and logs in, then creates, connects and plays a
 * camera, and finally destroys the camera and the client. Connect and login state are cached in
 * static flags, which a background disconnect thread clears. Query results come back as native
 * list handles that callers rewind, step through and release, and several getters pass reusable
 * holder objects for native code to fill.
 */
package com.stream;

import android.text.TextUtils;
import android.util.Log;

import com.Player.Core.CoustomFun.Entity.CFResponse;
import com.Player.Core.PlayerCore;
import com.Player.Core.SwitchCallBackDateListener;
import com.Player.Core.UserImg.UserImgEntity.AddImgStruct;
import com.Player.Core.UserImg.UserImgEntity.DelImgStruct;
import com.Player.Core.UserImg.UserImgEntity.UserImgCompareInfo;
import com.Player.Core.UserImg.UserImgEntity.UserImgSnapImgInfo;
import com.Player.Core.UserImg.UserImgEntity.UserImgStruct;
import com.Player.Source.AttendRecordRequest;
import com.Player.Source.AttendRecordResponse;
import com.Player.Source.AttendTimeWeek;
import com.Player.Source.Date_Time;
import com.Player.Source.DevInfo;
import com.Player.Source.FaceContrastRecordRequest;
import com.Player.Source.FaceContrastRecordResponse;
import com.Player.Source.LogOut;
import com.Player.Source.OnThumbDataListener;
import com.Player.Source.TAccepterUser;
import com.Player.Source.TAlarmFrame;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TAlarmProbe;
import com.Player.Source.TAlarmPushInfor;
import com.Player.Source.TAlarmSetInfor;
import com.Player.Source.TBabyInfo;
import com.Player.Source.TCameraParam;
import com.Player.Source.TCurriculumInfo;
import com.Player.Source.TCustomConfig;
import com.Player.Source.TDCleanPlanInfo;
import com.Player.Source.TDateTime;
import com.Player.Source.TDemoDevInfo;
import com.Player.Source.TDemoSrvInfo;
import com.Player.Source.TDevAlarmEvent;
import com.Player.Source.TDevChannelInfo;
import com.Player.Source.TDevCodeInfo;
import com.Player.Source.TDevCodeSuport;
import com.Player.Source.TDevCodec;
import com.Player.Source.TDevIpInfo;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TDevRecordPlanEx;
import com.Player.Source.TDevRecordType;
import com.Player.Source.TDevSnapShot;
import com.Player.Source.TDevStorageInfo;
import com.Player.Source.TDevSystemInfo;
import com.Player.Source.TDevUpgradeInfo;
import com.Player.Source.TDevVersionInfo;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TDownFile;
import com.Player.Source.TDownFrame;
import com.Player.Source.TEmailConfig;
import com.Player.Source.TFileListNode;
import com.Player.Source.TFileOpOrder;
import com.Player.Source.TFoodInfo;
import com.Player.Source.TGroupInfor;
import com.Player.Source.TImageColor;
import com.Player.Source.TKeyboardCmd;
import com.Player.Source.TLockControl;
import com.Player.Source.TLoginBackParam;
import com.Player.Source.TLoginParam;
import com.Player.Source.TMediaFrameInfo;
import com.Player.Source.TMp3FileInfo;
import com.Player.Source.TNewVerInfo;
import com.Player.Source.TRecFileInfo;
import com.Player.Source.TSearchDev;
import com.Player.Source.TSourceFrame;
import com.Player.Source.TSystemMsg;
import com.Player.Source.TUpMp3Info;
import com.Player.Source.TVendor;
import com.Player.Source.TVendorInfo;
import com.Player.Source.TVideoAttribute;
import com.Player.Source.TVideoFile;
import com.Player.Source.TWifiApInfor;
import com.Player.web.request.ConnectInfo;
import com.Player.web.websocket.ClientCore;

import java.util.ArrayList;

public class NewAllStreamParser{
	/**
	 * Native handle of this instance's camera, where 0 means none. The create methods return an
	 * existing non-zero handle instead of making a second camera. DestroyCamera, TestDestroyCamera
	 * and RTS_DestroyCamera reset it to 0, and the camera wrappers either check it or pass it to
	 * native code as it stands.
	 */
	public long PCamera=0;
	/**
	 * Handle of the current LAN device search. It is set by the Client_StartSearchDev variants and
	 * read by Client_GetSearchDevTable and Client_StopSearchDev, and a new search overwrites it.
	 */
	private long PSearchClient=0;
	/**
	 * Device version cached by CameraGetDevInfo(), where -1 means not yet read. Every place that
	 * clears PCamera also puts this back to -1, so the next camera is queried afresh.
	 */
	public int  PCameraVersion=-1;//摄像机版本号
	public static final int DEVICE_VERSION=532;
	/**
	 * Value handed to CLTSetClientFlag when the client custom flag matches FLAG_TIANDIKUANSHI, and
	 * again before the first connect attempt in MD5 mode.
	 */
	public static int NPC_D_MON_CLIENT_FLAG_TDKS=10;
	private static String FLAG_TIANDIKUANSHI="tiandikuanshi";
	static{
		// Runs once, when the class is first initialised. Every native method below depends on
		// this library, and class loading fails with UnsatisfiedLinkError if the library cannot be
		// found.
		System.loadLibrary("NewAllStreamParser");
	}
	
	/**
	 * A single client handle shared by all instances because it is static, so creating a client
	 * through one parser replaces it for every other. A value of 0 means no client, and most
	 * client wrappers then return a failure value such as -111, -1, -9, null or "" without calling
	 * native code.
	 */
	public static long hMonClient = 0;
	/**
	 * These two flags let connect and login return 1 at once when already done. They are cleared
	 * by the disconnect thread, by logout and when the client is destroyed.
	 */
	private static boolean              bIfConnServer   = false;
	private static boolean      bIfLoginServer    = false;
	
	/**
	 * Only CreateClient reads this, so SetSaveMode must run before the client is created to have
	 * any effect.
	 */
	private static int              iDevListSaveMode = 0;			//设备列表存储模式, 0或1
	public static String            sSaveModeDirName = "";
	/**
	 * Cleared by RTS_DestroyClient together with the handle and the cached connect and login
	 * flags.
	 */
	public static boolean				saveModeisRun = false;
	/**
	 * These flags are read only when a client is created, so set them with SetVendorClientFlag, or
	 * directly, before CreateClient or RTS_CreateClient. A non-empty CustomFlag makes creation use
	 * the extended native call, which also sends clientFlagNum.
	 */
	public static String sDevVendorFlag="";
	public static String sClientCustomFlag="";
	public static String CustomFlag="";
	public static int clientFlagNum=0;
	/**
	 * Read by Camera_Connect, which in MD5 mode first connects with client flag
	 * NPC_D_MON_CLIENT_FLAG_TDKS and falls back to flag 0 when the result is -102.
	 */
	public static boolean isMD5 = false;//是否打开MD5认证
	/**
	 * RTS_CreateClient passes these two into RTSCreateClientEx at creation time. Changing them
	 * afterwards does not affect a client that already exists.
	 */
	public static boolean in_usLocalDevUdp = false;
	public static int in_headType = 1;
	public static boolean needEncrypt = false;
	/**
	 * Reusable holders handed to native getters on each call instead of a new object per call. The
	 * two source frames feed GetNextVideoFrame and GetNextAudioFrame, tempAlarmFrame feeds
	 * CameraGetAlarmInfo, and the others feed the indexed or list getters of their own type.
	 */
	public TAlarmFrame tempAlarmFrame = new TAlarmFrame();
	public TVideoFile tempVideoFile = new TVideoFile();
	public TSourceFrame tempVideoSourceFrame = new TSourceFrame();
	public TSourceFrame tempAudioSourceFrame = new TSourceFrame();
	public TAccepterUser tempAccepterUser = new TAccepterUser();
	public TWifiApInfor tempTWifiApInfor = new TWifiApInfor();
	public TVendor tempVendor = new TVendor();
	public TDownFile tempDownFil = new TDownFile();
	public TDownFrame tempDownFrame = new TDownFrame();
	public TAlarmPushInfor tempAlarmPushInfor_Record = new TAlarmPushInfor();
	public TGroupInfor tempGroupInfor = new TGroupInfor();
	public TMp3FileInfo tMp3FileInfo = new TMp3FileInfo();
	public TDevChannelInfo tDevChannelInfo = new TDevChannelInfo();
	/**
	 * Compared with the sign argument of SetIfUdpTransConn; any other value makes that method
	 * return -1 without touching the client.
	 */
	private static final String TRANSFER_CONN_SIGN = "suning";
	/**
	 * Set to true inside checkUstService while it waits for the server connection state, and back
	 * to false when the wait ends either way.
	 */
	public boolean ustConnecting = false;
	public static native int SetClientCode(String code);
	
	/**
	 * Drops the two frame holders. GetNextVideoFrame and GetNextAudioFrame pass these fields
	 * straight to native code, so calls made after Clean pass null holders.
	 */
	public void Clean()
	{
		tempVideoSourceFrame=null;
		tempAudioSourceFrame=null;
	}
	
	public  static void SetSaveMode(int i_iSaveMode)
	{
		// Only 0 and 1 are accepted. Any other value is logged, and the previously stored mode
		// stays in force for the next CreateClient.
		if(i_iSaveMode < 0 || i_iSaveMode > 1)
		{
			LogOut.e("NewAllStreamParser", "SetSaveMode i_iSaveMode error.");
		}
		else
		{
			iDevListSaveMode = i_iSaveMode;
		}
	}
	
	public static void SetSaveDirName(String i_sDirName)
	{
		sSaveModeDirName = i_sDirName;
	}

	public static void setHeadType(int type){
		in_headType = type;
	}
	
	/**
	 * Stores both flags for the next client creation. Only when the custom flag equals
	 * FLAG_TIANDIKUANSHI does it also set the native client flag at once, to
	 * NPC_D_MON_CLIENT_FLAG_TDKS. Because equals is called on the constant, a null custom flag
	 * simply skips that branch.
	 */
	public static void SetVendorClientFlag(String in_sDevVendorFlag,String in_sClientCustomFlag)
	{
		sDevVendorFlag=in_sDevVendorFlag;
		sClientCustomFlag=in_sClientCustomFlag;
		
		if(FLAG_TIANDIKUANSHI.equals(sClientCustomFlag))
		{
			CLTSetClientFlag(NPC_D_MON_CLIENT_FLAG_TDKS);
			LogOut.d("ClientCustomFlag","示例客户端启动。");
		}
	}
	
	/**
	 * Only stores and logs the choice. The flag has its effect later, in Camera_Connect.
	 */
	public static void SetMd5Flag(boolean isMD5)
	{
		NewAllStreamParser.isMD5=isMD5;
		if(NewAllStreamParser.isMD5)
		{
			LogOut.d("ClientCustomFlag","MD5 认证设备启动。");
		}
	}
	
	/**
	 * 开启一个线程去断开与ust服务的链接
	 */
	public boolean isDisConnecting = false;
	/**
	 * Starts at most one background disconnect at a time, because isDisConnecting is checked and
	 * set under this object's lock. The thread's run method is synchronized on the anonymous
	 * Runnable, not on the parser. So it can finish, and clear isDisConnecting, while
	 * ClientConnectServer holds the parser lock and polls that field.
	 */
	public synchronized void DisConnectSeverByThread(){
		if(isDisConnecting){
			return;
		}
		isDisConnecting = true;
		Thread DisConnectSeverThread=new Thread(new Runnable()
		{
			@Override
			public synchronized void run() 
			{
				Log.d("DisConnectSeverByThread","DisConnectSeverThread run");
				// The native disconnect completes before the flags are cleared. So once
				// ClientConnectServer stops waiting on isDisConnecting, it sees both cached flags
				// false and makes a real native connect.
				CLTDisconnectServer(hMonClient);
				isDisConnecting = false;
				bIfConnServer = false;
				bIfLoginServer = false;
				Log.d("DisConnectSeverByThread","DisConnectSeverThread exit");
			}
			
		});
		DisConnectSeverThread.start();
	}
	
	/**
	 * Always replaces hMonClient with a fresh native client built with the save mode from
	 * SetSaveMode, even when a client already exists; RTS_CreateClient instead returns the
	 * existing handle. Vendor flags are sent only on success. Creation failure is logged and 0 is
	 * returned.
	 */
	public synchronized long CreateClient(String Url, int port)
	{
		hMonClient = CLTCreateClient(Url, port, iDevListSaveMode);
		LogOut.d("CreateClient", "CLTCreateClient  Server:"+Url+",port:"+port+",iDevListSaveMode"+iDevListSaveMode);
		if(hMonClient == 0)
		{
			LogOut.e("NewAllStreamParser", "CreateClient CLTCreateClient fail.");
		}
		else
		{
			LogOut.i("NewAllStreamParser", "CreateClient success, hMonClient is: "+hMonClient+",sClientCustomFlag="+sClientCustomFlag);
			// A non-empty CustomFlag selects the extended call, which also carries CustomFlag and
			// clientFlagNum. Otherwise only the device vendor flag and the client custom flag are
			// sent.
			if(!TextUtils.isEmpty(CustomFlag))
			{
				CLTSetVendorClientFlagEx(hMonClient, sDevVendorFlag, sClientCustomFlag, CustomFlag, clientFlagNum);
			}
			else
			{
				CLTSetVendorClientFlag(hMonClient, sDevVendorFlag, sClientCustomFlag);
			}
		}
		return hMonClient;
	}
	
	/**
	 * Disconnects and then destroys the client on the calling thread, and clears hMonClient.
	 */
	public synchronized void ClientCleanup(long PMonClient, boolean isWriteLocal)
	{
		if(hMonClient != 0)
		{
			LogOut.i("NewAllStreamParser", "ClientCleanup 00000000.........hMonClient is "+hMonClient+"  PMonClient is "+PMonClient);
			LogOut.i("NewAllStreamParser", "ClientCleanup 11111111.........");
			// The disconnect happens before the destroy, and the cached flags are cleared in
			// between. This stops a later ClientConnectServer or ClientLogin on a new client from
			// returning 1 early on stale state.
			CLTDisconnectServer(hMonClient);
			bIfConnServer = false;
			bIfLoginServer = false;
			CLTDestroyClient(hMonClient);
			hMonClient = 0;
			LogOut.i("NewAllStreamParser", "ClientCleanup 2222222222.........");
		}
	}
	
	/**
	 * Returns -111 with no client. It returns 1 when already connected, or after a successful
	 * native connect with a timeout argument of 30000. A native result of 0 or below is returned
	 * unchanged and leaves the flag false, so the next call tries again. An exception during the
	 * wait is printed and also ends in 1.
	 */
	public synchronized int ClientConnectServer(long PMonClient)
	{
		try
		{
			LogOut.i("NewAllStreamParser", "ClientConnectServer........");
			if(hMonClient == 0)
			{
				LogOut.e("NewAllStreamParser", "ClientConnectServer fail, cause is hMonClient==0.");
				return -111;
			}
			//等待断开线程结束，最多约15秒
			int outtimeindex = 0;
			// Polls every 100 ms while a disconnect thread runs, logging on counts 0, 10, 20 and
			// so on. The break comes when the counter passes 150, which is after 152 sleeps or
			// about 15.2 s. Both cached flags are then cleared here, because the thread has not
			// yet done it.
			while(isDisConnecting)
			{
				Thread.sleep(100);
				if(outtimeindex % 10 == 0)
				{
					LogOut.e("isDisConnecting", "isDisConnecting please waiting!");
				}
				if(outtimeindex > 150)
				{
					bIfConnServer = false;
					bIfLoginServer = false;
					LogOut.e("isDisConnecting", "isDisConnecting 15 second time over!");
					break;
				}
				outtimeindex++;
			}
			// The cached flag lets repeated calls return 1 without a native call, which depends on
			// the disconnect paths clearing it.
			if(bIfConnServer)
			{
				return 1;
			}
			int iRet = CLTConnectServer(hMonClient, 30000);
			if(iRet <= 0)
			{
				LogOut.e("CLTConnectServer", "CLTConnectServer:"+iRet);
				return iRet;
			}
			bIfConnServer = true;
			return 1;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return 1;
	}
	
	/**
	 * Starts the asynchronous disconnect only when the cached flag says connected, and returns 1
	 * at once in both cases. The flags stay true until the background thread finishes.
	 */
	public synchronized int Client_Disconnect(long PMonClient)
	{
		LogOut.i("NewAllStreamParser", "Client_Disconnect........");
		if(hMonClient == 0)
		{
			LogOut.e("NewAllStreamParser", "Client_Disconnect fail, cause is hMonClient==0.");
			return -111;
		}
		if(bIfConnServer)
		{
			DisConnectSeverByThread();
		}
		return 1;
	}
	
	/**
	 * Returns 1 without a native call while bIfLoginServer is set. The flag is set only when
	 * CLTLogin returns a positive value. A result of 0 or below is handed back unchanged and
	 * leaves the flag false, so the next call tries native login again.
	 */
	public synchronized int ClientLogin(long PMonClient, String UserName, String PassWord, String DeviceFlg)
	{
		LogOut.i("NewAllStreamParser", "ClientLogin........");
		if(hMonClient == 0)
		{
			LogOut.e("NewAllStreamParser", "ClientLogin fail, cause is hMonClient==0.");
			return -111;
		}
		if(bIfLoginServer)
		{
			return 1;
		}
		int iRet = CLTLogin(hMonClient, UserName, PassWord, DeviceFlg);
		if(iRet <= 0)
		{
			return iRet;
		}
		bIfLoginServer = true;
		return 1;
	}
	
	/**
	 * Follows the same short-circuit and flag rules as ClientLogin. When already logged in,
	 * CLTLoginEx is not called, so myLoginBackParam stays exactly as the caller passed it.
	 */
	public synchronized int ClientLoginEx(long PMonClient, String username, String password, String deviceflag,
			TLoginParam myLoginParam, TLoginBackParam myLoginBackParam)
	{
		LogOut.i("NewAllStreamParser", "ClientLoginEx........");
		if(hMonClient == 0)
		{
			LogOut.e("NewAllStreamParser", "ClientLoginEx fail, cause is hMonClient==0.");
			return -111;
		}
		if(bIfLoginServer)
		{
			return 1;
		}
		int iRet = CLTLoginEx(hMonClient, username, password, deviceflag, myLoginParam, myLoginBackParam);
		if(iRet <= 0)
		{
			LogOut.e("NewAllStreamParser", "ClientLoginEx CLTLoginEx fail, iRet is "+iRet);
			return iRet;
		}
		bIfLoginServer = true;
		return 1;
	}
	
	/**
	 * The cached login flag is cleared before the native logout and whatever that returns, so the
	 * next ClientLogin always reaches native code.
	 */
	public synchronized int ClientLogout(long PMonClient)
	{
		LogOut.i("NewAllStreamParser", "ClientLogout........");
		if(hMonClient == 0)
		{
			LogOut.e("NewAllStreamParser", "ClientLogout fail, cuase is hMonClient==0.");
			return -111;
		}
		bIfLoginServer = false;
		return CLTLogout(hMonClient);
	}
	
	/**
	 * Returns 0 without asking native code while the cached connect flag is false. A connection
	 * made outside ClientConnectServer therefore reads as 0 here.
	 */
	public synchronized int ClientGetState(long PMonClient)
	{
		if(hMonClient == 0)
		{
			return -111;
		}
		if(!bIfConnServer)
		{
			return 0;
		}
		return GetClientState(hMonClient);
	}
	
	public String GetLastError(long tmpPMonClient)
	{
		// Both last-error getters need a client. The text form returns "" and the numeric form
		// -111 when hMonClient is 0.
		if(hMonClient == 0)
		{
			return "";
		}
		return CLTGetLastError(hMonClient);
	}
	
	public int GetLastErrorEx(long tmpPMonClient)
	{
		if(hMonClient == 0)
		{
			return -111;
		}
		return CLTGetLastErrorEx(hMonClient);
	}
	
	public TNewVerInfo ClientGetNewVerInfo(long tmpPMonClient, int iClientType, String sCurVerNo, String sClientCustomFlag)
	{
		// Allocates a fresh TNewVerInfo for native code on each call, and returns null without a
		// client.
		if(hMonClient == 0)
		{
			return null;
		}
		TNewVerInfo tNewVerInfo = new TNewVerInfo();
		return GetNewVerInfo(hMonClient, iClientType, sCurVerNo, sClientCustomFlag, tNewVerInfo);
	}
	
	/**
	 * Device tree walk: this query returns a list handle, or -111 without a client.
	 * ClientListMoveFirst rewinds it, ClientListGetNextNode reads each node into a new
	 * TFileListNode, and ClientList_Release frees it. All four need the same client to still
	 * exist.
	 */
	public long ClientListQuery(long PMonClient, int dwQueryNodeId)
	{
		if(hMonClient == 0)
		{
			return -111;
		}
		long ret = CLTDevListQuery(hMonClient, dwQueryNodeId);
		return ret;
	}
	
	public int ClientList_Release(long tmpPMonClient, long hDevList)
	{
		if(hMonClient == 0)
		{
			return -111;
		}
		return CLTDevListRelease(hMonClient, hDevList);
	}
	
	public int ClientListMoveFirst(long PMonClient, long pDevList)
	{
		if(hMonClient == 0)
		{
			return -111;
		}
		int ret = CLTDevListMoveFirst(hMonClient, pDevList);
		return ret;
	}
	
	public TFileListNode ClientListGetNextNode(long PMonClient, long pDevList)
	{
		if(hMonClient == 0)
		{
			return null;
		}
		return CLTDevListGetNextDevNode(hMonClient, pDevList, new TFileListNode());
	}
	
	/**
	 * Builds the camera from a device id string parsed by ConnectInfo.changetoConnectInfo. It
	 * returns 0 with no client, the existing handle when PCamera is already set, 1 when a new
	 * camera is made, and 0 when native creation fails. Callers must therefore tell a handle apart
	 * from the success value 1.
	 */
	public long Create_Camera(String deviceid)
	{
		if(hMonClient == 0)
		{
			return 0;
		}
		if(PCamera != 0)
		{
			return PCamera;
		}
		ConnectInfo connectInfo = ConnectInfo.changetoConnectInfo(deviceid);
		LogOut.d("Create_Camera", connectInfo.toString());
		//有设备地址时直连，否则走云连接
		if(!TextUtils.isEmpty(connectInfo.DevIp) && !"null".equals(connectInfo.DevIp))
		{
			// An address that is empty or the literal text "null" counts as no address; for
			// example, DevIp "null" goes down the cloud branch using DevId. Both helpers repeat
			// the client and camera checks and store their result in PCamera themselves.
			PCamera = RTS_CreateCameraOfAddr(connectInfo.VendorId, connectInfo.DevIp, connectInfo.DevPort,
					connectInfo.DevUserName, connectInfo.DevUserPwd, connectInfo.DevChNo, connectInfo.DevStreamNo);
		}
		else
		{
			// Cloud creation returns 0 for an empty DevId, and may rewrite the id through
			// kedaOffset before the native call.
			PCamera = RTS_CreateCameraOfCloud(connectInfo.VendorId, connectInfo.DevId, connectInfo.DevUserName,
					connectInfo.DevUserPwd, connectInfo.DevChNo, connectInfo.DevStreamNo);
		}
		Log.e("Create_Camera createCamera...", PCamera+"--"+connectInfo.DevId);
		LogOut.d("Create_Camera", "CreateCamera SUCCESS, PCamera: "+PCamera);
		if(PCamera != 0)
		{
			return 1;
		}
		LogOut.e("NewAllStreamParser", "CreateCamera fail, ret: "+PCamera);
		return PCamera;
	}
	
	/**
	 * Reads the device version once and caches it in PCameraVersion. It returns the native error
	 * code when the query fails. It returns -1 otherwise, which covers both a successful first
	 * read and the cached case, where no query is made.
	 */
	int CameraGetDevInfo()
	{
		int ret = 0;
		if(-1 == PCameraVersion)
		{
			DevInfo devInfo = new DevInfo();
			ret = CameraGetDevInfo(devInfo);
			if(ret == 0)
			{
				PCameraVersion = devInfo.usDevVerNo;
				Log.d("NewAllStreamParser", "获取版本号成功"+devInfo.usDevVerNo);
			}
		}
		if(ret != 0)
		{
			return ret;
		}
		return -1;
	}
	
	//等待ust服务连接，超过4秒返回-2
	int checkUstService()
	{
		int ret = 0;
		long start = System.currentTimeMillis();
		// The loop condition is tested first, so in ClientCore AP LAN mode it returns 0
		// immediately. Otherwise it keeps re-querying until the ClientCore server state reads 2 or
		// 4000 ms have passed since entry.
		while(!ClientCore.isAPLanMode && ClientCore.getInstance().QueryP2pServerConnState() != 2)
		{
			if(System.currentTimeMillis() - start > 4000)
			{
				ret = -2;
				break;
			}
			ustConnecting = true;
		}
		ustConnecting = false;
		return ret;
	}
	
	/**
	 * Runs three steps in order: the server wait, which returns -2 on timeout; thumbnail callback
	 * registration, which does something only if a listener was set beforehand; and the connect
	 * with PlayerCore.CONNECT_OUTTIME. It returns -1 when no camera exists.
	 */
	public int Camera_Connect()
	{
		if(PCamera != 0)
		{
			int ret1 = checkUstService();
			if(ret1 == -2)
			{
				return ret1;
			}
			setFileThumbCallback();
			Log.v("Camera_Connect", "create camera");
			if(isMD5)
			{
				Log.w("Camera_Connect", "客户端启动开启MD5加密");
				CLTSetClientFlag(NPC_D_MON_CLIENT_FLAG_TDKS);
				// The first attempt uses the client flag set on the line above. Only -102 triggers
				// one retry with flag 0, and the flag stays 0 afterwards. If the first attempt
				// returns 0, that 0 is returned. If both attempts return -102, -102 is returned.
				// If the retry returns anything else, that value is returned.
				int ret = CameraConnectAtTimeout(PCamera, PlayerCore.CONNECT_OUTTIME);
				//MD5方式连接失败时，改用普通方式再试一次
				if(ret == -102)
				{
					CLTSetClientFlag(0);
					ret = CameraConnectAtTimeout(PCamera, PlayerCore.CONNECT_OUTTIME);
					if(ret == -102)
					{
						return -102;
					}
				}
				return ret;
			}
			int ret = CameraConnectAtTimeout(PCamera, PlayerCore.CONNECT_OUTTIME);
			return ret;
		}
		return -1;
	}
	
	/**
	 * Maps the native result as follows: 0 becomes 1, a negative value is kept, and a positive
	 * value is negated, so 7 becomes -7. Callers can thus test for 1 as success and any negative
	 * value as failure. The no-camera result of -1 is indistinguishable from a native -1 or 1.
	 */
	public int Camera_Play(int streamtype, int mediatype)
	{
		if(PCamera != 0)
		{
			Log.i("NewLivePlayer-new", streamtype == 1 ? "子码流:" : "主码流:" + streamtype);
			int ret = CameraPlay(PCamera, streamtype, mediatype);
			if(ret == 0)
			{
				return 1;
			}
			if(ret < 0)
			{
				return ret;
			}
			return -ret;
		}
		return -1;
	}
	
	/**
	 * For file playback, native 0 and 1 both count as success and become 1. Other positive results
	 * are negated, so 3 becomes -3, while -4 stays -4.
	 */
	public int Camera_Play(TVideoFile tempVideoFile, int mediatype)
	{
		if(PCamera != 0)
		{
			int ret = CameraPlayFile(PCamera, mediatype, tempVideoFile);
			Log.d("Camera_Play", "Camera_Play ret="+ret);
			if(ret != 0 && ret != 1)
			{
				if(ret < 0)
				{
					return ret;
				}
				return -ret;
			}
			return 1;
		}
		return -1;
	}
	
	/**
	 * Any negative native result collapses to -2, and zero or positive becomes 1. The specific
	 * native code is not passed back.
	 */
	public int CameraCtrlol(int iCtrlOrder, int iMediaType)
	{
		LogOut.d("CameraCtrlol PCamera: ", String.valueOf(PCamera));
		if(PCamera == 0)
		{
			return -1;
		}
		if(CameraCtrlMediaStream(PCamera, iCtrlOrder, iMediaType) < 0)
		{
			return -2;
		}
		return 1;
	}
	
	public int Camera_PlayControl(int in_iCtrlCode, int in_dwCtrlParam)
	{
		if(PCamera != 0)
		{
			return CameraPlayControl(PCamera, in_iCtrlCode, in_dwCtrlParam);
		}
		return -1;
	}
	
	/**
	 * Fills the caller's buffer and the shared tempVideoSourceFrame. This parser instance is
	 * passed along too, which gives native code a reference back to it during the read.
	 */
	public TSourceFrame GetNextVideoFrame(byte[] outdata)
	{
		if(PCamera != 0)
		{
			return GetNextVideoFrame(this, PCamera, outdata, tempVideoSourceFrame);
		}
		return null;
	}
	
	public TSourceFrame GetNextAudioFrame(byte[] outdata)
	{
		if(PCamera != 0)
		{
			return GetNextAudioFrame(PCamera, outdata, tempAudioSourceFrame);
		}
		return null;
	}
	
	/**
	 * Returns 0 when no camera exists, rather than a negative code.
	 */
	public int GetVideoFrameLeft()
	{
		if(PCamera != 0)
		{
			return GetVideoFrameLeft(PCamera);
		}
		return 0;
	}
	
	/**
	 * -201 marks the no-camera case, separate from whatever states the native call reports.
	 */
	public int CameraGetState()
	{
		if(PCamera != 0)
		{
			int state = CameraGetState(PCamera);
			return state;
		}
		return -201;
	}
	
	public int CameraGetDisconnectCause()
	{
		if(PCamera != 0)
		{
			return CameraGetDisconnectCause(PCamera);
		}
		return -1;
	}
	
	public int CameraGetPlayState()
	{
		if(PCamera != 0)
		{
			return CameraGetPlayState(PCamera);
		}
		return -1;
	}
	
	public int CameraStartGetAlarmInfo()
	{
		if(PCamera != 0)
		{
			return CameraStartGetAlarmInfo(PCamera);
		}
		return -1;
	}
	
	public int CameraStopGetAlarmInfo()
	{
		if(PCamera != 0)
		{
			return CameraStopGetAlarmInfo(PCamera);
		}
		return -1;
	}
	
	/**
	 * Passes the shared tempAlarmFrame on every call instead of a new holder.
	 */
	public TAlarmFrame CameraGetAlarmInfo()
	{
		if(PCamera != 0)
		{
			return CameraGetAlarmInfo(PCamera, tempAlarmFrame);
		}
		return null;
	}
	
	/**
	 * Stop and disconnect leave PCamera and PCameraVersion untouched; only the destroy methods
	 * reset them.
	 */
	public int Camera_Stop()
	{
		if(PCamera != 0)
		{
			Log.d("Camera_Stop", "Camera_Stop ");
			return CameraStop(PCamera);
		}
		return -1;
	}
	
	public int Camera_Disconnect()
	{
		if(PCamera != 0)
		{
			Log.d("Camera_Disconnect", "Camera_Disconnect ");
			return CameraDisconnect(PCamera);
		}
		return -1;
	}
	
	public int Camera_PtzControl(int in_iPtzCmd, int in_dwPtzData, int in_dwPtzExtParam1, int in_dwPtzExtParam2)
	{
		if(PCamera != 0)
		{
			return CameraPtzControl(PCamera, in_iPtzCmd, in_dwPtzData, in_dwPtzExtParam1, in_dwPtzExtParam2);
		}
		return -1;
	}
	
	public int Camrea_PlayBackSpeedControl(int type, int level)
	{
		if(PCamera != 0)
		{
			return CameraPlayBackSpeedControl(PCamera, type, level);
		}
		return -1;
	}
	
	/**
	 * Returns a native query handle, or -1 without a camera. Camera_SearchMoveFirst rewinds it,
	 * Camera_GetNextRecFile reads entries until it returns null, and Camera_SearchRelease frees
	 * it. Those three reject only a 0 handle.
	 */
	public long Camera_SearchRecFile(Date_Time StartTime, Date_Time EndTime, int RecFiletype)
	{
		if(PCamera != 0)
		{
			return CameraSearchRecFile(PCamera, StartTime, EndTime, RecFiletype);
		}
		return -1;
	}
	
	public int Camera_SearchMoveFirst(long hQueryList)
	{
		if(PCamera != 0 && hQueryList != 0)
		{
			return CameraSearchMoveFirst(PCamera, hQueryList);
		}
		return -1;
	}
	
	public int Camera_SearchRelease(long hQueryList)
	{
		if(PCamera != 0 && hQueryList != 0)
		{
			return CameraSearchRelease(PCamera, hQueryList);
		}
		return -1;
	}
	
	/**
	 * These three list helpers take only the list handle and call native code with no check at
	 * all. Camera_QueryNodeNum returns whatever count native code gives.
	 */
	public void Camera_ReleaseList(long hQueryList)
	{
		CameraReleaseList(hQueryList);
	}
	
	public void Camera_MoveFirst(long hQueryList)
	{
		CameraListMoveFirst(hQueryList);
	}
	
	public int Camera_QueryNodeNum(long hQueryList)
	{
		return CameraListQueryNodeNum(hQueryList);
	}
	
	/**
	 * Returns 0 without a camera. Entries are read with Camera_GetNextMp3FileInfo, which passes
	 * the shared tMp3FileInfo holder every time.
	 */
	public long Camera_QueryMp3FileList()
	{
		if(PCamera == 0)
		{
			return 0;
		}
		return CameraCallCustomFuncQueryMp3FileList(PCamera);
	}
	
	public TMp3FileInfo Camera_GetNextMp3FileInfo(long hQueryList)
	{
		if(hQueryList == 0)
		{
			return null;
		}
		return CameraListQueryNextNode(hQueryList, tMp3FileInfo);
	}
	
	public int Camera_DeleteMp3File(String sFileName)
	{
		// The MP3 control and upload wrappers return 1 when no camera exists, not a negative code,
		// except the upload start, which returns null.
		if(PCamera == 0)
		{
			return 1;
		}
		return CameraCallCustomFuncDeleteMp3File(PCamera, sFileName);
	}
	
	public int Camera_StartPlayMp3File(String sFileName)
	{
		if(PCamera == 0)
		{
			return 1;
		}
		return CameraCallCustomFuncStartPlayMp3File(PCamera, sFileName);
	}
	
	public int Camera_StopPlayMp3File(String sFileName)
	{
		if(PCamera == 0)
		{
			return 1;
		}
		return CameraCallCustomFuncStopPlayMp3File(PCamera, sFileName);
	}
	
	public int Camera_Mp3File_CtrlVolume(String sFileName, int iVolumeSize)
	{
		if(PCamera == 0)
		{
			return 1;
		}
		return CameraCallCustomFuncCtrlVolume(PCamera, sFileName, iVolumeSize);
	}
	
	/**
	 * The caller's TUpMp3Info is handed to native code as the holder. The data and stop calls that
	 * follow name the upload by an int id.
	 */
	public TUpMp3Info Camera_Mp3File_StartUploadMp3File(String sFileName, int iFileSize, TUpMp3Info tUpMp3Info)
	{
		if(PCamera == 0)
		{
			return null;
		}
		return CameraStartUploadMp3File(PCamera, sFileName, iFileSize, tUpMp3Info);
	}
	
	public int Camera_Mp3File_StopUploadMp3File(int iUploadId)
	{
		if(PCamera == 0)
		{
			return 1;
		}
		return CameraStopUploadMp3File(PCamera, iUploadId);
	}
	
	public int Camera_Mp3File_UploadFileData(int iUploadId, byte[] pDataBuf, int iDataLen)
	{
		if(PCamera == 0)
		{
			return 1;
		}
		return CameraUploadFileData(PCamera, iUploadId, pDataBuf, iDataLen);
	}
	
	/**
	 * These file-operation calls are static native calls that take no client or camera handle.
	 * Each read or write response carries the result, request id and file name that the caller
	 * supplies.
	 */
	public byte[] Client_SFIGetOpFileOrder(TFileOpOrder out_joObj, int in_iTimeout)
	{
		return SFIGetOpFileOrder(out_joObj, in_iTimeout);
	}
	
	public int Client_SFIReturnReadFileResp(int in_iResult, int in_iRequId, String in_sFileName,
			byte[] in_jbFileDataBuf, int in_iFileDataLen)
	{
		return SFIReturnReadFileResp(in_iResult, in_iRequId, in_sFileName, in_jbFileDataBuf, in_iFileDataLen);
	}
	
	public int Client_SFIReturnWriteFileResp(int in_iResult, int in_iRequId, String in_sFileName)
	{
		return SFIReturnWriteFileResp(in_iResult, in_iRequId, in_sFileName);
	}
	
	/**
	 * Adds a folder node with node type 0, connection mode 1, vendor 1008, empty device id and
	 * password, and channel 0. Mode and vendor are the same constants that Client_AddDevNode
	 * sends. Any non-null native string counts as success (1); null, or no client, gives -1.
	 */
	public int Client_AddFileFoldNode(long PMonClient, TFileListNode myFileListNode, String pNodeName)
	{
		if(hMonClient != 0)
		{
			String ret = CLTAddDevNode(hMonClient, myFileListNode, 0, pNodeName, 1, 1008, "", "", 0);
			if(ret != null)
			{
				return 1;
			}
			return -1;
		}
		return -1;
	}
	
	/**
	 * Returns the native string unchanged, or null without a client. Connection mode 1 and vendor
	 * 1008 are fixed here, while the Ex variants take both from the caller.
	 */
	public String Client_AddDevNode(long PMonClient, TFileListNode myFileListNode, int NodeType, String pNodeName,
			String pDevId, String pDevPwd, int iChNo)
	{
		if(hMonClient != 0)
		{
			String ret = CLTAddDevNode(hMonClient, myFileListNode, NodeType, pNodeName, 1, 1008, pDevId, pDevPwd, iChNo);
			return ret;
		}
		return null;
	}
	
	public String Client_AddDevNodeEx(long PMonClient, TFileListNode myFileListNode, int NodeType, String pNodeName,
			int iConnMode, int dwVendorId, String pDevId, String pDevUsername, String pDevPwd, int iChNo,
			int streamtype)
	{
		if(hMonClient != 0)
		{
			String ret = CLTAddDevNodeEx(hMonClient, myFileListNode, NodeType, pNodeName, iConnMode, dwVendorId, pDevId,
					pDevUsername, pDevPwd, iChNo, streamtype);
			return ret;
		}
		return null;
	}
	
	/**
	 * Beyond the Ex variant, this one also sends the device address, port and device type.
	 */
	public String Client_AddDevNodeExEx(long PMonClient, TFileListNode myFileListNode, int NodeType, String pNodeName,
			int iConnMode, int dwVendorId, String pDevId, String pAddress, int devport, String pDevUsername,
			String pDevPwd, int iChNo, int streamtype, int devicetype)
	{
		if(hMonClient != 0)
		{
			String ret = CLTAddDevNodeExEx(hMonClient, myFileListNode, NodeType, pNodeName, iConnMode, dwVendorId,
					pDevId, pAddress, devport, pDevUsername, pDevPwd, iChNo, streamtype, devicetype);
			return ret;
		}
		return null;
	}
	
	public int Client_ModifyUserPwd(long PMonClient, String UserID, String OldPassword, String NewPassword)
	{
		if(hMonClient != 0)
		{
			int ret = CLTModifyUserPwd(hMonClient, UserID, OldPassword, NewPassword);
			return ret;
		}
		return -1;
	}
	
	public int Client_ModifyNodeName(long PMonClient, TFileListNode myFileListNode, String pNodeName)
	{
		if(hMonClient != 0)
		{
			int ret = CLTModifyNodeName(hMonClient, myFileListNode, pNodeName);
			return ret;
		}
		return -1;
	}
	
	public int Client_DelDevNode(long PMonClient, TFileListNode myFileListNode)
	{
		if(hMonClient != 0)
		{
			int ret = CLTDelDevNode(hMonClient, myFileListNode);
			return ret;
		}
		return -1;
	}
	
	public String Client_GetMessage(long PMonClient, int Messageid)
	{
		// Returns null with no client, so callers cannot tell a missing client apart from a null
		// native message.
		if(hMonClient != 0)
		{
			String message = CLTGetMessage(hMonClient, Messageid);
			return message;
		}
		return null;
	}
	
	public int Client_RequestSendSecurityCode(long PMonClient, String phoneNo)
	{
		if(hMonClient != 0)
		{
			int ret = CLTRequestSendSecurityCode(hMonClient, phoneNo);
			return ret;
		}
		return -1;
	}
	
	public int Client_RegisterBySecurityCode(long PMonClient, String pUserName, String pPassWord, String pSecurityCode,
			int dwCheckId, String pDeviceflag)
	{
		if(hMonClient != 0)
		{
			int ret = CLTRegisterBySecurityCode(hMonClient, pUserName, pPassWord, pSecurityCode, dwCheckId, pDeviceflag);
			return ret;
		}
		return -1;
	}
	
	public TVideoFile Camera_GetNextRecFile(long hQueryList)
	{
		// Uses a fresh TVideoFile per call, so earlier results are not overwritten. A null result
		// is logged as the end of the list.
		if(PCamera != 0 && hQueryList != 0)
		{
			TVideoFile tfile = CameraGetNextRecFile(PCamera, hQueryList, new TVideoFile());
			if(tfile != null)
			{
				LogOut.d("GetNextRecFile", "Camera_GetNextRecFile:"+tfile.toString());
			}
			else
			{
				LogOut.d("GetNextRecFile", "GetNextRecFile:结束");
			}
			return tfile;
		}
		LogOut.d("GetNextRecFile", "PCamera != 0 && hQueryList != 0");
		return null;
	}
	
	public int Camera_StartTalk(int in_iEncodeType, int in_iSampleBit, int in_iSampleRate, int in_iChNo)
	{
		if(PCamera != 0)
		{
			return CameraStartTalk(PCamera, in_iEncodeType, in_iSampleBit, in_iSampleRate, in_iChNo);
		}
		return -1;
	}
	
	public int Camera_StopTalk()
	{
		if(PCamera != 0)
		{
			return CameraStopTalk(PCamera);
		}
		return -1;
	}
	
	public int Camera_SendVocData(byte[] in_pVocDataBuf, int in_iVocDataLen, int in_iTimeout)
	{
		if(PCamera != 0)
		{
			return CameraSendVocData(PCamera, in_pVocDataBuf, in_iVocDataLen, in_iTimeout);
		}
		return -1;
	}
	
	/**
	 * Calls RTS_DestroyCamera, then clears PCamera and the version cache itself. They are
	 * therefore reset even when RTS_DestroyCamera returned 1 early because no client existed.
	 * Returns -102 when there is no camera.
	 */
	public int DestroyCamera(long PMonClient)
	{
		if(PCamera != 0)
		{
			RTS_DestroyCamera();
			PCamera = 0;
			PCameraVersion = -1;
			return 0;
		}
		return -102;
	}
	
	/**
	 * Needs both a non-zero client handle argument and a camera, and uses the handle passed in
	 * rather than hMonClient.
	 */
	public int TestDestroyCamera(long PMonClient)
	{
		if(PCamera != 0 && PMonClient != 0)
		{
			TestDestroyCamera(PMonClient, PCamera);
			PCamera = 0;
			PCameraVersion = -1;
			return 0;
		}
		return -102;
	}
	
	public int Stream_CameraPlayTimeFile(TRecFileInfo tFileInfo, TDateTime tPlayBeginTime, TDateTime tPlayEndTime,
			int iPlayType)
	{
		// The time-file playback and record download wrappers return -111 without a camera, and
		// the frame getter returns null. After the download start, the other download calls name
		// the download by an int id.
		if(PCamera == 0)
		{
			return -111;
		}
		return CameraPlayTimeFile(PCamera, tFileInfo, tPlayBeginTime, tPlayEndTime, iPlayType);
	}
	
	public int Stream_CameraRecFileStartDown(String sFileName, int IfCtrlTime, TDateTime tPlayBeginTime,
			TDateTime tPlayEndTime)
	{
		if(PCamera == 0)
		{
			return -111;
		}
		return CameraRecFileStartDown(PCamera, sFileName, IfCtrlTime, tPlayBeginTime, tPlayEndTime);
	}
	
	public int Stream_CameraRecFileStopDown(int iDownloadId)
	{
		if(PCamera == 0)
		{
			return -111;
		}
		return CameraRecFileStopDown(PCamera, iDownloadId);
	}
	
	public int Stream_CameraRecFileQueryState(int iDownloadId)
	{
		if(PCamera == 0)
		{
			return -111;
		}
		return CameraRecFileQueryState(PCamera, iDownloadId);
	}
	
	public int Stream_CameraRecFileGetPercent(int iDownloadId)
	{
		if(PCamera == 0)
		{
			return -111;
		}
		return CameraRecFileGetPercent(PCamera, iDownloadId);
	}
	
	public byte[] Stream_CameraRecFileGetFrame(int iDownloadId, int iTimeout, TMediaFrameInfo tFrameInfo)
	{
		if(PCamera == 0)
		{
			return null;
		}
		return CameraRecFileGetFrame(PCamera, iDownloadId, iTimeout, tFrameInfo);
	}
	
	public int EMPDevEmpower(long PMonClient, String pDevId, String pPopIdTable, String pAccepterUserIdTable)
	{
		// The authorization, coordinate and arming wrappers below all return -1 without a client,
		// or null for the arming info query, which allocates a new TAlarmSetInfor.
		if(hMonClient != 0)
		{
			return CLTEMPDevEmpower(hMonClient, pDevId, pPopIdTable, pAccepterUserIdTable);
		}
		return -1;
	}
	
	public int CancelDevEmpower(long PMonClient, String pDevId, String pAccepterUserIdTable)
	{
		if(hMonClient != 0)
		{
			return CLTCancelDevEmpower(hMonClient, pDevId, pAccepterUserIdTable);
		}
		return -1;
	}
	
	public int QueryDevAccepterUserList(long PMonClient, String pDevId)
	{
		if(hMonClient != 0)
		{
			return CLTQueryDevAccepterUserList(hMonClient, pDevId);
		}
		return -1;
	}
	
	public TAccepterUser GetAccepterUserByIndex(int index)
	{
		// Reads one accepter user by index after QueryDevAccepterUserList, into the shared
		// tempAccepterUser and without any handle check. ReleaseDevAccepterUserList frees that
		// list, again with no handle.
		return CLTGetAccepterUserByIndex(index, tempAccepterUser);
	}
	
	public int ReleaseDevAccepterUserList()
	{
		return CLTReleaseDevAccepterUserList();
	}
	
	public String QueryDevEmpowerUserId(long PMonClient, String pDevId)
	{
		if(hMonClient != 0)
		{
			return CLTQueryDevEmpowerUserId(hMonClient, pDevId);
		}
		return null;
	}
	
	public int CoordinateSetDevCoor(long PMonClient, String pDevId, int iLongitude, int iLatitude)
	{
		if(hMonClient != 0)
		{
			return CLTCoordinateSetDevCoor(hMonClient, pDevId, iLongitude, iLatitude);
		}
		return -1;
	}
	
	public int CoordinateDelDevCoor(long PMonClient, String pDevId)
	{
		if(hMonClient != 0)
		{
			return CLTCoordinateDelDevCoor(hMonClient, pDevId);
		}
		return -1;
	}
	
	public int ARMSetAlarm(long PMonClient, String pDevId, String pAlarmTypeTable)
	{
		if(hMonClient != 0)
		{
			return CLTARMSetAlarm(hMonClient, pDevId, pAlarmTypeTable);
		}
		return -1;
	}
	
	public int ARMSetAlarmEx(long PMonClient, String pDevId, String pAlarmTypeTable, String sToken)
	{
		if(hMonClient != 0)
		{
			return CLTARMSetAlarmEx(hMonClient, pDevId, pAlarmTypeTable, sToken);
		}
		return -1;
	}
	
	public int ARMCancelAlarm(long PMonClient, String pDevId)
	{
		if(hMonClient != 0)
		{
			return CLTARMCancelAlarm(hMonClient, pDevId);
		}
		return -1;
	}
	
	public int ARMSetNotifyParam(long PMonClient, String pDevId, int iNotifyType, String pNotifyParam)
	{
		if(hMonClient != 0)
		{
			return CLTARMSetNotifyParam(hMonClient, pDevId, iNotifyType, pNotifyParam);
		}
		return -1;
	}
	
	public int CancelNotifyParam(long PMonClient, String pDevId, int iNotifyType, String pNotifyParam)
	{
		if(hMonClient != 0)
		{
			return CLTARMCancelNotifyParam(hMonClient, pDevId, iNotifyType, pNotifyParam);
		}
		return -1;
	}
	
	public TAlarmSetInfor Client_QueryArmInfo(long PMonClient, String pDevId)
	{
		if(hMonClient != 0)
		{
			return CLTARMArmQueryArmInfo(hMonClient, pDevId, new TAlarmSetInfor());
		}
		return null;
	}
	
	public int Client_ARMSetAlarmAction(long PMonClient, String pDevId, int iActionType, int iStopType,
			int iPhotoSpaceTime, int iActionTotalTime, int iPtzCruiseId)
	{
		if(hMonClient != 0)
		{
			return CLTARMSetAlarmAction(hMonClient, pDevId, iActionType, iStopType, iPhotoSpaceTime, iActionTotalTime,
					iPtzCruiseId);
		}
		return -1;
	}
	
	public int Client_ARMCancelAlarmAction(long PMonClient, String pDevId, int iActionType)
	{
		if(hMonClient != 0)
		{
			return CLTARMCancelAlarmAction(hMonClient, pDevId, iActionType);
		}
		return -1;
	}
	
	/**
	 * Unlike most client wrappers, this checks the handle passed in, not hMonClient: 0 gives -100.
	 * Any negative native result collapses to -101, and 0 or above is returned unchanged.
	 */
	public int Client_GetPushMsg(long PMonClient, int iTimeout)
	{
		if(PMonClient == 0)
		{
			LogOut.e("Client_GetPushMsg", "NewAllStreamParser Client_GetPushMsg PMonClient<=0."+PMonClient);
			return -100;
		}
		int iRet = CLTGetPushMsg(PMonClient, iTimeout);
		if(iRet < 0)
		{
			return -101;
		}
		return iRet;
	}
	
	/**
	 * Needs a client to exist, though the native call itself takes only a new holder and no
	 * handle.
	 */
	public TAlarmPushInfor Client_GetPushAlarmInfo(long PMonClient)
	{
		if(hMonClient != 0)
		{
			return CLTGetPushAlarmInfo(new TAlarmPushInfor());
		}
		return null;
	}
	
	public TFileListNode Client_GetModifyNode(long PMonClient)
	{
		if(hMonClient != 0)
		{
			return CLTGetModifyNode(new TFileListNode());
		}
		return null;
	}
	
	public int Client_ForgetPwd(long PMonClient, String in_pUserId)
	{
		if(hMonClient != 0)
		{
			return CLTForgetPwd(hMonClient, in_pUserId);
		}
		return -1;
	}
	
	public int Client_CheckGlobalPop(long PMonClient, int iPopId)
	{
		if(hMonClient != 0)
		{
			return CLTCheckGlobalPop(hMonClient, iPopId);
		}
		return -1;
	}
	
	public int Client_CheckDevPop(long PMonClient, TFileListNode tmpFileListNode, int iPopId)
	{
		if(hMonClient != 0)
		{
			return CLTCheckDevPop(hMonClient, tmpFileListNode, iPopId);
		}
		return -1;
	}
	
	public int Client_RegisterAccountByNoActive(long PMonClient, String in_pClientId, int in_iClientType,
			String in_pUserId, String in_pUserPwd, String in_pFindPwdEmail, String in_pUserName, String in_pLinkTelno)
	{
		if(hMonClient != 0)
		{
			return CLTRegisterAccountByNoActive(hMonClient, in_pClientId, in_iClientType, in_pUserId, in_pUserPwd,
					in_pFindPwdEmail, in_pUserName, in_pLinkTelno);
		}
		return -1;
	}
	
	/**
	 * Same as the version above plus an identity-card field. Both return -1 without a client.
	 */
	public int Client_RegisterAccountByNoActiveV2(long PMonClient, String in_pClientId, int in_iClientType,
			String in_pUserId, String in_pUserPwd, String in_pFindPwdEmail, String in_pUserName, String in_pLinkTelno,
			String in_pIdentityCard)
	{
		if(hMonClient != 0)
		{
			return CLTRegisterAccountByNoActiveV2(hMonClient, in_pClientId, in_iClientType, in_pUserId, in_pUserPwd,
					in_pFindPwdEmail, in_pUserName, in_pLinkTelno, in_pIdentityCard);
		}
		return -1;
	}
	
	/**
	 * Returns "" rather than null without a client.
	 */
	public String Client_QueryRegEmail(long PMonClient, String in_pUserId)
	{
		if(hMonClient != 0)
		{
			return CLTQueryRegEmail(hMonClient, in_pUserId);
		}
		return "";
	}
	
	public int Client_SendResetPasswordEmail(long PMonClient, String in_pUserId)
	{
		if(hMonClient != 0)
		{
			return CLTSendResetPasswordEmail(hMonClient, in_pUserId);
		}
		return -1;
	}
	
	/**
	 * Polls every 2 s, up to waittime / 2 times, with at least one poll, and returns the first
	 * positive count. For example, waittime 7 gives 3 polls, about 6 s; waittime 1 gives 0, raised
	 * to 1. If no poll returns a positive count, one more read is returned as is. The function
	 * returns -1 when the search could not start.
	 */
	public int Client_StartSearchDev(int waittime)
	{
		int ret = 0;
		int index = 0;
		int needindex = waittime / 2;
		if(needindex <= 0)
		{
			needindex = 1;
		}
		PSearchClient = CLTStartSearchDev();
		LogOut.i("CLTStartSearchDev", "CLTStartSearchDev :"+PSearchClient);
		if(PSearchClient != 0)
		{
			//每2秒查询一次搜索结果
			for(; index < needindex; index++)
			{
				try
				{
					Thread.sleep(2000);
					ret = CLTGetSearchDevTable(PSearchClient);
					if(ret <= 0)
					{
						continue;
					}
					return ret;
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			return CLTGetSearchDevTable(PSearchClient);
		}
		return -1;
	}
	
	/**
	 * Needs a client, and returns -2 without one. The search handle must be positive here, while
	 * Client_StartSearchDev() accepts any non-zero handle. It polls 8 times at 2 s, about 16 s,
	 * before the final read.
	 */
	public int Client_StartSearchDevEx()
	{
		int ret = 0;
		int index = 0;
		if(hMonClient == 0)
		{
			return -2;
		}
		PSearchClient = CLTStartSearchDevEx(hMonClient);
		if(PSearchClient > 0)
		{
			for(; index < 8; index++)
			{
				try
				{
					Thread.sleep(2000);
					ret = CLTGetSearchDevTable(PSearchClient);
					if(ret <= 0)
					{
						continue;
					}
					return ret;
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			return CLTGetSearchDevTable(PSearchClient);
		}
		return -1;
	}
	
	/**
	 * Starts a search and returns 1 at once without waiting. Results come from
	 * Client_GetSearchDevTable and Client_SearchDevByIndex, and Client_StopSearchDev ends it.
	 */
	public int Client_StartSearchDev()
	{
		if(hMonClient == 0)
		{
			return -2;
		}
		PSearchClient = CLTStartSearchDevEx(hMonClient);
		if(PSearchClient != 0)
		{
			return 1;
		}
		return -1;
	}
	
	public int Client_GetSearchDevTable()
	{
		if(PSearchClient != 0)
		{
			return CLTGetSearchDevTable(PSearchClient);
		}
		return -1;
	}
	
	public TSearchDev Client_SearchDevByIndex(int index)
	{
		// Allocates a new TSearchDev per index and makes no handle check.
		return CLTSearchDevByIndex(index, new TSearchDev());
	}
	
	public int Client_StopSearchDev()
	{
		if(PSearchClient != 0)
		{
			return CLTStopSearchDev(PSearchClient);
		}
		return -1;
	}
	
	public int Client_ModifyDevIpaddr(int in_dwVendorId, String in_pDevId, String in_pAdapterMac, String in_pOldIpaddr,
			String in_pNewIpaddr, String in_pNewNetmask, String in_pNewGateway)
	{
		// The device network and name changes address a device by vendor id, device id and adapter
		// MAC, with no client handle.
		return CLTModifyDevIpaddr(in_dwVendorId, in_pDevId, in_pAdapterMac, in_pOldIpaddr, in_pNewIpaddr,
				in_pNewNetmask, in_pNewGateway);
	}
	
	public int Client_EnableDevDhcp(int in_dwVendorId, String in_pDevId, String in_pAdapterMac, String in_pAdapterName,
			int in_bEnable)
	{
		return CLTEnableDevDhcp(in_dwVendorId, in_pDevId, in_pAdapterMac, in_pAdapterName, in_bEnable);
	}
	
	public int Client_ModifyDevPwd(int in_dwVendorId, String in_pDevId, String in_pAdapterMac, String in_pOldPwd,
			String in_pNewPwd)
	{
		return CLTModifyDevPwd(in_dwVendorId, in_pDevId, in_pAdapterMac, in_pOldPwd, in_pNewPwd);
	}
	
	public int Client_ModifyDevName(int in_dwVendorId, String in_pDevId, String in_pAdapterMac, String in_pDevName)
	{
		return CLTModifyDevName(in_dwVendorId, in_pDevId, in_pAdapterMac, in_pDevName);
	}
	
	public int Client_GetQueryMnVendor(long PMonClient)
	{
		// Calls native code even when hMonClient is 0. Entries are then read by index into the
		// shared tempVendor.
		return CLTGetQueryMnVendor(hMonClient);
	}
	
	public TVendor Client_GetMnVendor(int index)
	{
		return CLTGetMnVendor(index, tempVendor);
	}
	
	public TDevNodeInfor Client_QueryDevNodeInfo(long PMonClient, TFileListNode FileListNodeobj)
	{
		if(hMonClient != 0)
		{
			return CLTQueryDevNodeInfo(hMonClient, FileListNodeobj, new TDevNodeInfor());
		}
		return null;
	}
	
	public int Client_ModifyDevNodeInfo(long PMonClient, TFileListNode FileListNodeobj, TDevNodeInfor DevNodeInforobj)
	{
		if(hMonClient != 0)
		{
			return CLTModifyDevNodeInfo(hMonClient, FileListNodeobj, DevNodeInforobj);
		}
		return -1;
	}
	
	public int Client_ModifyDevPwd(long PMonClient, String pDevId, String pDevOldPwd, String pDevNewPwd)
	{
		// This overload takes a client handle first and is checked against hMonClient. The
		// int-vendor overload of the same name needs no client, and the two natives are told apart
		// by their parameter types.
		if(hMonClient != 0)
		{
			return CLTModifyDevPwd(hMonClient, pDevId, pDevOldPwd, pDevNewPwd);
		}
		return -1;
	}
	
	public int Client_AddP2pCloudDev(long PMonClient, TFileListNode tmpFileListNode, String pNodeName, String pDevId,
			String pDevUsername, String pDevPwd, int iChNo, int streamtype)
	{
		if(hMonClient != 0)
		{
			// The cloud and direct add and modify wrappers below return -1 without a client and
			// otherwise return the native result unchanged.
			return CLTAddP2pCloudDev(hMonClient, tmpFileListNode, pNodeName, pDevId, pDevUsername, pDevPwd, iChNo,
					streamtype);
		}
		return -1;
	}
	
	public int Client_AddP2pCloudCamera(long PMonClient, TFileListNode tmpFileListNode, String pNodeName, String pDevId,
			String pDevUsername, String pDevPwd, int iChNo, int streamtype)
	{
		if(hMonClient != 0)
		{
			return CLTAddP2pCloudCamera(hMonClient, tmpFileListNode, pNodeName, pDevId, pDevUsername, pDevPwd, iChNo,
					streamtype);
		}
		return -1;
	}
	
	public int Client_AddDirectDev(long PMonClient, TFileListNode tmpFileListNode, String pNodeName, int dwVendorId,
			String pAddress, int devport, String pDevUser, String pDevPwd, int iChNo, int streamtype)
	{
		if(hMonClient != 0)
		{
			return CLTAddDirectDev(hMonClient, tmpFileListNode, pNodeName, dwVendorId, pAddress, devport, pDevUser,
					pDevPwd, iChNo, streamtype);
		}
		return -1;
	}
	
	public int Client_AddDirectCamera(long PMonClient, TFileListNode tmpFileListNode, String pNodeName, int dwVendorId,
			String pAddress, int devport, String pDevUser, String pDevPwd, int iChNo, int streamtype)
	{
		if(hMonClient != 0)
		{
			return CLTAddDirectCamera(hMonClient, tmpFileListNode, pNodeName, dwVendorId, pAddress, devport, pDevUser,
					pDevPwd, iChNo, streamtype);
		}
		return -1;
	}
	
	public int Client_ModifyDirectCamera(long PMonClient, TFileListNode tmpFileListNode, String pNodeName,
			int dwVendorId, String pAddress, int devport, String pDevUser, String pDevPwd, int iChNo,
			int in_bIfModStreamNo, int streamtype)
	{
		if(hMonClient != 0)
		{
			return CLTModifyDirectCamera(hMonClient, tmpFileListNode, pNodeName, dwVendorId, pAddress, devport,
					pDevUser, pDevPwd, iChNo, in_bIfModStreamNo, streamtype);
		}
		return -1;
	}
	
	public int Client_ModifyDirectDev(long PMonClient, TFileListNode tmpFileListNode, String pNodeName, int dwVendorId,
			String pAddress, int devport, String pDevUser, String pDevPwd, int in_bIfModStreamNo, int streamtype)
	{
		if(hMonClient != 0)
		{
			return CLTModifyDirectDev(hMonClient, tmpFileListNode, pNodeName, dwVendorId, pAddress, devport, pDevUser,
					pDevPwd, in_bIfModStreamNo, streamtype);
		}
		return -1;
	}
	
	public int Client_ModifyP2pCloudDev(long PMonClient, TFileListNode tmpFileListNode, String pNodeName, String pDevId,
			String pDevUsername, String pDevPwd, int in_bIfModStreamNo, int streamtype)
	{
		if(hMonClient != 0)
		{
			return CLTModifyP2pCloudDev(hMonClient, tmpFileListNode, pNodeName, pDevId, pDevUsername, pDevPwd,
					in_bIfModStreamNo, streamtype);
		}
		return -1;
	}
	
	public int Client_ModifyP2pCloudCamera(long PMonClient, TFileListNode tmpFileListNode, String pNodeName,
			String pDevId, String pDevUsername, String pDevPwd, int iChNo, int in_bIfModStreamNo, int streamtype)
	{
		if(hMonClient != 0)
		{
			return CLTModifyP2pCloudCamera(hMonClient, tmpFileListNode, pNodeName, pDevId, pDevUsername, pDevPwd, iChNo,
					in_bIfModStreamNo, streamtype);
		}
		return -1;
	}
	
	public TDevIpInfo CameraGetIpConfig()
	{
		// The camera config getters here return null, and the setters return 0, when no camera
		// exists. Each getter hands native code a new holder.
		if(PCamera != 0)
		{
			LogOut.d("CameraGetIpConfig", "开始获取设备Ip地址");
			return CameraGetIpConfig(PCamera, new TDevIpInfo());
		}
		LogOut.e("CameraGetIpConfig", "未创建摄像机ID");
		return null;
	}
	
	public int CameraSetIpConfig(TDevIpInfo tempTDevIpInfo)
	{
		if(PCamera != 0)
		{
			LogOut.d("CameraSetIpConfig", "开始设置设备Ip地址");
			return CameraSetIpConfig(PCamera, tempTDevIpInfo);
		}
		LogOut.e("CameraSetIpConfig", "未创建摄像机ID");
		return 0;
	}
	
	public TDateTime CameraGetDevTime()
	{
		if(PCamera != 0)
		{
			LogOut.d("CameraGetIpConfig", "开始获取设备时间");
			return CameraGetDevTime(PCamera, new TDateTime());
		}
		LogOut.e("CameraGetIpConfig", "未创建摄像机ID");
		return null;
	}
	
	public int CameraSetDevTime(TDateTime tDateTime)
	{
		if(PCamera != 0)
		{
			return CameraSetDevTime(PCamera, tDateTime);
		}
		LogOut.e("CameraSetDevTime", "未创建摄像机ID");
		return 0;
	}
	
	public TDevStorageInfo CameraGetDevStorage()
	{
		if(PCamera != 0)
		{
			LogOut.d("TDevStorageInfo", "开始获取设备储存");
			return CameraGetDevStorage(PCamera, new TDevStorageInfo());
		}
		LogOut.e("TDevStorageInfo", "未创建摄像机ID");
		return null;
	}
	
	public int CameraFormateStorage(int iSerialNo)
	{
		if(PCamera != 0)
		{
			LogOut.d("CameraFormateStorage", "开始格式化设备");
			return CameraFormateStorage(PCamera, iSerialNo);
		}
		LogOut.e("CameraFormateStorage", "未创建摄像机ID");
		return 0;
	}
	
	public TDevCodeInfo CameraGetDevCode(int iChNo)
	{
		if(PCamera != 0)
		{
			// The log shows the channel counted from 1 while native code gets it counted from 0:
			// iChNo 0 logs as channel 1.
			LogOut.d("CameraGetDevCode", "开始获取设备第"+(iChNo + 1)+"通道的编码信息");
			return CameraGetDevCode(PCamera, iChNo, new TDevCodeInfo());
		}
		LogOut.e("CameraGetDevCode", "未创建摄像机ID");
		return null;
	}
	
	public TDevWifiInfor CameraGetWIFIConfig()
	{
		if(PCamera != 0)
		{
			return CameraGetWIFIConfig(PCamera, new TDevWifiInfor());
		}
		return null;
	}
	
	public int CameraSetWIFIConfig(TDevWifiInfor DevWifiInforobj)
	{
		if(PCamera != 0)
		{
			return CameraSetWIFIConfig(PCamera, DevWifiInforobj);
		}
		return 0;
	}
	
	public TWifiApInfor CLTGetWifiApInfo(int index)
	{
		// Reads one Wi-Fi access point by index into the shared tempTWifiApInfor, with no handle
		// check.
		return CLTGetWifiApInfo(index, tempTWifiApInfor);
	}
	
	public int CameraSearchWifiAp()
	{
		if(PCamera != 0)
		{
			return CameraSearchWifiAp(PCamera);
		}
		return 0;
	}
	
	public int CameraSetDevPassword(String userName, String in_pOldPwd, String in_pNewPwd)
	{
		if(PCamera != 0)
		{
			return CameraSetDevPassword(PCamera, userName, in_pOldPwd, in_pNewPwd);
		}
		return 0;
	}
	
	public long Client_AlarmRecordQuery(long PMonClient, String in_pQueryDevId, int in_iQueryAlarmEvent,
			Date_Time Starttimeobj, Date_Time Endtimeobj)
	{
		// Alarm record list: returns 0 without a client. Client_AlarmRecordGetNext steps through
		// it into the shared tempAlarmPushInfor_Record, and Client_AlarmRecordRelease frees it.
		if(hMonClient != 0)
		{
			return CLTAlarmRecordQuery(hMonClient, in_pQueryDevId, in_iQueryAlarmEvent, Starttimeobj, Endtimeobj);
		}
		return 0;
	}
	
	public long Client_AlarmRecordQueryAll(long PMonClient, String in_pQueryDevId)
	{
		if(hMonClient != 0)
		{
			return CLTAlarmRecordQueryAll(hMonClient, in_pQueryDevId);
		}
		return 0;
	}
	
	public int Client_AlarmRecordRelease(long PMonClient, long pAlarmRecord)
	{
		if(hMonClient != 0)
		{
			return CLTAlarmRecordRelease(hMonClient, pAlarmRecord);
		}
		return -1;
	}
	
	public TAlarmPushInfor Client_AlarmRecordGetNext(long PMonClient, long pAlarmRecord)
	{
		if(hMonClient != 0)
		{
			return CLTAlarmRecordGetNext(hMonClient, pAlarmRecord, tempAlarmPushInfor_Record);
		}
		return null;
	}
	
	public int Client_AlarmRecordDelete(long PMonClient, String in_pAlarmRecordId)
	{
		if(hMonClient != 0)
		{
			return CLTAlarmRecordDelete(hMonClient, in_pAlarmRecordId);
		}
		return -1;
	}
	
	public int Client_AlarmRecordDeleteAll(long PMonClient, int iDelMode, String in_pDevId)
	{
		if(hMonClient != 0)
		{
			return CLTAlarmRecordDeleteAll(hMonClient, iDelMode, in_pDevId);
		}
		return -1;
	}
	
	public int Client_GetClientAlarmNotifyParam()
	{
		if(hMonClient != 0)
		{
			return CLTGetClientAlarmNotifyParam(hMonClient);
		}
		return -1;
	}
	
	public int Client_SetClientAlarmNotifyParam(int iIfMsgNotify)
	{
		if(hMonClient != 0)
		{
			return CLTSetClientAlarmNotifyParam(hMonClient, iIfMsgNotify);
		}
		return -1;
	}
	
	public int Client_DevGroupAddDevGroup(long PMonClient, String in_pDevGroupId, String in_pAuthPwd)
	{
		if(hMonClient != 0)
		{
			return CLTDevGroupAddDevGroup(hMonClient, in_pDevGroupId, in_pAuthPwd);
		}
		return -1;
	}
	
	public int Client_DevGroupDelDevGroup(long PMonClient, String in_pDevGroupId)
	{
		if(hMonClient != 0)
		{
			return CLTDevGroupDelDevGroup(hMonClient, in_pDevGroupId);
		}
		return -1;
	}
	
	public int Client_DevGroupQueryDevGroupList(long PMonClient)
	{
		if(hMonClient != 0)
		{
			return CLTDevGroupQueryDevGroupList(hMonClient);
		}
		return -1;
	}
	
	public int Client_DevGroupListRelease(int pDevGroupList)
	{
		// Group list handles are int here, unlike the long handles of the other lists. These three
		// calls pass them to native code with no client check.
		return CLTDevGroupListRelease(pDevGroupList);
	}
	
	public TGroupInfor Client_DevGroupListGetNextData(int pDevGroupList)
	{
		return CLTDevGroupListGetNextData(pDevGroupList, tempGroupInfor);
	}
	
	public int Client_DevGroupListGetFirsNodetPos(int pDevGroupList)
	{
		return CLTDevGroupListGetFirsNodetPos(pDevGroupList);
	}
	
	public int Client_CLTGetBindLoginUser(long PMonClient)
	{
		// These four bind and limit wrappers use -9 to mean no client.
		if(hMonClient == 0)
		{
			return -9;
		}
		return CLTGetBindLoginUser(hMonClient);
	}
	
	public int Client_CLTSetBindLoginUser(long PMonClient, int bIfBindLogin)
	{
		if(hMonClient == 0)
		{
			return -9;
		}
		return CLTSetBindLoginUser(hMonClient, bIfBindLogin);
	}
	
	public int Client_CLTGetDevLimitAddPop(long PMonClient, String sDevId)
	{
		if(hMonClient == 0)
		{
			return -9;
		}
		return CLTGetDevLimitAddPop(hMonClient, sDevId);
	}
	
	public int Client_CLTSetDevLimitAddPop(long PMonClient, String sDevId, int iIfLimitAddPop)
	{
		if(hMonClient == 0)
		{
			return -9;
		}
		return CLTSetDevLimitAddPop(hMonClient, sDevId, iIfLimitAddPop);
	}
	
	public int Camera_RequForceIFrame()
	{
		// Returns -9 when no camera exists.
		if(PCamera == 0)
		{
			return -9;
		}
		return CameraRequForceIFrame(PCamera);
	}
	
	/**
	 * Returns the existing handle if there is one. Otherwise it needs a non-null address and a
	 * non-zero port, and returns 0 without them. It uses the four-argument RTSCreateClientEx with
	 * the UDP and header options, not the save mode, then sends the vendor flags the same way
	 * CreateClient does.
	 */
	public synchronized long RTS_CreateClient(String sServerAddr, int iServerPort)
	{
		if(hMonClient != 0)
		{
			return hMonClient;
		}
		if(sServerAddr != null && iServerPort != 0)
		{
			hMonClient = RTSCreateClientEx(sServerAddr, iServerPort, in_usLocalDevUdp, in_headType);
			if(hMonClient == 0)
			{
				LogOut.e("NewAllStreamParser", "RTS_CreateClient CLTCreateClient fail.");
			}
			else
			{
				LogOut.i("NewAllStreamParser", "RTS_CreateClient success, hMonClient is: "+hMonClient+",sClientCustomFlag="+sClientCustomFlag);
				if(!TextUtils.isEmpty(CustomFlag))
				{
					CLTSetVendorClientFlagEx(hMonClient, sDevVendorFlag, sClientCustomFlag, CustomFlag, clientFlagNum);
				}
				else
				{
					CLTSetVendorClientFlag(hMonClient, sDevVendorFlag, sClientCustomFlag);
				}
			}
			return hMonClient;
		}
		return 0;
	}
	
	/**
	 * Returns 1 when there is nothing to destroy; otherwise it returns the native result. The
	 * handle, both cached flags and saveModeisRun are cleared in every case, while PCamera is left
	 * as it is.
	 */
	public int RTS_DestroyClient()
	{
		int ret = -1;
		if(hMonClient == 0)
		{
			return 1;
		}
		Log.d("RTS_DestroyClient", "RTS_DestroyClient");
		ret = RTSDestroyClient(hMonClient);
		hMonClient = 0;
		bIfConnServer = false;
		bIfLoginServer = false;
		saveModeisRun = false;
		return ret;
	}
	
	/**
	 * Returns 1 without a client, 2 without a camera, and 0 after the native destroy has run and
	 * the camera state has been reset.
	 */
	public int RTS_DestroyCamera()
	{
		if(hMonClient == 0)
		{
			return 1;
		}
		if(PCamera == 0)
		{
			return 2;
		}
		RTSDestroyCamera(hMonClient, PCamera);
		PCamera = 0;
		PCameraVersion = -1;
		return 0;
	}
	
	public long RTS_CreateCameraOfAddr(int iVendorId, String sDevAddr, int iDevPort, String sDevUserName,
			String sDevPwd, int iChNo, int iStreamNo)
	{
		// Returns the existing camera when one is set. The log line lists every argument except
		// the password.
		if(hMonClient == 0)
		{
			return 0;
		}
		if(PCamera != 0)
		{
			return PCamera;
		}
		Log.e("iVendorId", "iVendorId:"+iVendorId+",sDevAddr:"+sDevAddr+",iDevPort:"+iDevPort+",sDevUserName:"
				+sDevUserName+",iChNo:"+iChNo+",iStreamNo:"+iStreamNo);
		PCamera = RTSCreateCameraOfAddr(hMonClient, iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, iChNo,
				iStreamNo);
		if(PCamera == 0)
		{
			return 0;
		}
		return PCamera;
	}
	
	/**
	 * Returns 0 for an empty device id before anything is logged or created. The id may be
	 * rewritten by kedaOffset before native creation.
	 */
	public long RTS_CreateCameraOfCloud(int iVendorId, String sDevUmid, String sDevUserName, String sDevPwd, int iChNo,
			int iStreamNo)
	{
		if(hMonClient == 0)
		{
			return 0;
		}
		if(PCamera != 0)
		{
			return PCamera;
		}
		if(TextUtils.isEmpty(sDevUmid))
		{
			return 0;
		}
		sDevUmid = kedaOffset(sDevUmid);
		Log.e("iVendorId", "iVendorId:"+iVendorId+",sDevUmid:"+sDevUmid+",sDevUserName:"+sDevUserName+",iChNo:"+iChNo
				+",iStreamNo:"+iStreamNo);
		PCamera = RTSCreateCameraOfCloud(hMonClient, iVendorId, sDevUmid, sDevUserName, sDevPwd, iChNo, iStreamNo);
		if(PCamera == 0)
		{
			return 0;
		}
		return PCamera;
	}
	
	public int Camera_ComOpen(int in_iComType, int in_iPortNo, int in_iBaudRate, int in_iDataBit, int in_iStopBit,
			int in_iCheckBit)
	{
		// Serial port wrappers return 130 when there is no client and 131 when there is no camera,
		// checked in that order.
		if(hMonClient == 0)
		{
			return 130;
		}
		if(PCamera == 0)
		{
			return 131;
		}
		return CameraComOpen(PCamera, in_iComType, in_iPortNo, in_iBaudRate, in_iDataBit, in_iStopBit, in_iCheckBit);
	}
	
	public int Camera_ComClose(int in_iComType, int in_iPortNo)
	{
		if(hMonClient == 0)
		{
			return 130;
		}
		if(PCamera == 0)
		{
			return 131;
		}
		return CameraComClose(PCamera, in_iComType, in_iPortNo);
	}
	
	public int Camera_ComSendData(int in_iComType, int in_iPortNo, byte[] in_jbComDataBuf, int in_iComDataLen)
	{
		if(hMonClient == 0)
		{
			return 130;
		}
		if(PCamera == 0)
		{
			return 131;
		}
		return CameraComSendData(PCamera, in_iComType, in_iPortNo, in_jbComDataBuf, in_iComDataLen);
	}
	
	public long Parser_SMLQuerySysMsgList(String sCustomFlag)
	{
		// System message list: returns 0 without a client. The count, rewind, next and release
		// calls accept only a non-zero list handle, returning 0 or null otherwise, and each next
		// call allocates a new TSystemMsg.
		if(hMonClient == 0)
		{
			return 0;
		}
		return SMLQuerySysMsgList(hMonClient, sCustomFlag);
	}
	
	public int Parser_SMLRelSysMsgList(long iSysMsgList)
	{
		if(iSysMsgList == 0)
		{
			return 0;
		}
		return SMLRelSysMsgList(iSysMsgList);
	}
	
	public int Parser_SMLQueryMsgNum(long iSysMsgList)
	{
		if(iSysMsgList == 0)
		{
			return 0;
		}
		return SMLQueryMsgNum(iSysMsgList);
	}
	
	public int Parser_SMLMoveFirstMsg(long iSysMsgList)
	{
		if(iSysMsgList == 0)
		{
			return 0;
		}
		return SMLMoveFirstMsg(iSysMsgList);
	}
	
	public TSystemMsg Parser_SMLGetNextMsg(long iSysMsgList)
	{
		if(iSysMsgList == 0)
		{
			return null;
		}
		TSystemMsg tSysMsg = new TSystemMsg();
		return SMLGetNextMsg(iSysMsgList, tSysMsg);
	}
	
	public long Parser_DLQueryVideodemoList(TDemoSrvInfo tDemoSrvInfo, int iLangKind, String sCustomFlag)
	{
		// Demo list: returns 0 without a client. The same handle rules as the system message list
		// apply, and each next call allocates a new TDemoDevInfo.
		if(hMonClient == 0)
		{
			return 0;
		}
		LogOut.d("hMonClient", "hMonClient:"+hMonClient);
		return DLQueryVideodemoList(hMonClient, sCustomFlag, iLangKind, tDemoSrvInfo);
	}
	
	public int Parser_DLReleaseList(long iDemoList)
	{
		if(iDemoList == 0)
		{
			return 0;
		}
		return DLReleaseList(iDemoList);
	}
	
	public int Parser_DLMoveFirstDev(long iDemoList)
	{
		if(iDemoList == 0)
		{
			return 0;
		}
		return DLMoveFirstDev(iDemoList);
	}
	
	public TDemoDevInfo Parser_DLGetNextDev(long iDemoList)
	{
		if(iDemoList == 0)
		{
			return null;
		}
		TDemoDevInfo tDemoDevInfo = new TDemoDevInfo();
		return DLGetNextDev(iDemoList, tDemoDevInfo);
	}
	
	public long Parser_CreateDemoCamera(String jsStreamSrvIpaddr, int jiStreamSrvPort, String jsCameraId,
			int jiVendorId, int jiConnMode, String jsConnParam)
	{
		// Returns an existing camera when one is set, and otherwise stores the new demo camera in
		// PCamera like the other create methods.
		if(hMonClient == 0)
		{
			return 0;
		}
		if(PCamera != 0)
		{
			return PCamera;
		}
		PCamera = CreateDemoCamera(hMonClient, jsStreamSrvIpaddr, jiStreamSrvPort, jsCameraId, jiVendorId, jiConnMode,
				jsConnParam);
		if(PCamera == 0)
		{
			LogOut.e("NewAllStreamParser", "Parser_CreateDemoCamera fail");
			return 0;
		}
		return PCamera;
	}
	
	//设置客户类型（自定义主客户端标志）
	private static native int CLTSetClientFlag(int clientFlag);
	/**
	 * Same-named natives taking a String id; the wrappers in this class call the int-id overloads.
	 */
	private static native int CLTCheckGlobalPop(long hMonClient, String sPopId);
	private static native int CLTCheckDevPop(long hMonClient, TFileListNode tmpFileListNode, String sPopId);
	private static native long CLTCreateClient(String Url, int port, int iSaveMode);
	private static native int CLTSetVendorClientFlag(long hMonClient, String sDevVendorFlag,String sClientCustomFlag);
	private static native int CLTSetVendorClientFlagEx(long hMonClient, String sDevVendorFlag,String sClientCustomFlag,String sCustomFlag,int iFlagNum);

	private static native int CLTConnectServer(long hMonClient, int iTimeout);	
	private static native int CLTLogin(long hMonClient,String sUserName, String sPassWord, String sDeviceFlg);	
	private static native int CLTLoginEx(long hMonClient,String sUserName, String sPassWord, String sDeviceFlg,
								  	     TLoginParam myLoginParam, TLoginBackParam myLoginBackParam);
	private static native String CLTGetMessage(long hMonClient, int iMessageId);
	
	private static native int CLTRequestSendSecurityCode(long hMonClient, String sPhoneNo);
	private static native int CLTRegisterBySecurityCode(long hMonClient, String sUserName, String sPassWord, String sSecurityCode, int dwCheckId, String sDeviceFlag);
	private static native long CLTDevListQuery(long hMonClient, int dwQueryNodeId);	
	private static native int CLTDevListRelease(long hMonClient, long hDevList);
	private static native int CLTDevListMoveFirst(long hMonClient, long hDevList);
	private static native  TFileListNode  CLTDevListGetNextDevNode(long hMonClient, long hDevList,TFileListNode tNode);
	
	
	private static native int CLTLogout(long hMonClient);	
	private static native int CLTDisconnectServer(long hMonClient);
	private static native int CLTDestroyClient(long hMonClient);
	public native int CLTStopClient();
	
	private static native long CreateCamera(long hMonClient,String sDeviceId);
	private static native int CameraConnect(long hCamera);
	private static native int CameraPlay(long hCamera, int iStreamType, int iMediaType);
	private static native int CameraPlayFile(long hCamera, int iMediaType, TVideoFile tVideoFile);
	private static native TDevIpInfo CameraGetIpConfig(long hCamera, TDevIpInfo tDevIpInfo);
	private static native int CameraSetIpConfig(long hCamera, TDevIpInfo tDevIpInfo);
	private static native TDateTime CameraGetDevTime(long hCamera, TDateTime tDateTime);
	private static native int CameraSetDevTime(long hCamera, TDateTime tDateTime);
	private static native TDevStorageInfo CameraGetDevStorage(long hCamera, TDevStorageInfo tDevStorageInfo);
	private static native int CameraFormateStorage(long hCamera, int iSerialNo);
	private static native TDevCodeInfo CameraGetDevCode(long hCamera,int ichno,TDevCodeInfo tDevCodeInfo);
	private static native TDevWifiInfor CameraGetWIFIConfig(long hCamera,TDevWifiInfor tDevWifiInfor);
	private static native int CameraSetWIFIConfig(long hCamera,TDevWifiInfor tDevWifiInfor);
	private static native TWifiApInfor CLTGetWifiApInfo(int index, TWifiApInfor tWifiApInfor);
	private static native int CameraSearchWifiAp(long hCamera);
	private static native int CameraCtrlMediaStream(long hCamera, int iCtrlOrder, int iMediaType);
	private static native int CameraPlayControl(long hCamera, int iCtrlCode, int iCtrlParam);
	private static native int CameraPtzControl(long hCamera, int iPtzCmd, int iPtzData, int iPtzExtParam1, int iPtzExtParam2);
	private static native int CameraPlayBackSpeedControl(long hCamera, int iType,int iLevel);
	private static native TSourceFrame GetNextVideoFrame(NewAllStreamParser nASP,long hCamera,byte[] outdata,TSourceFrame tSourceFrame);
	private static native TSourceFrame GetNextAudioFrame(long hCamera,byte[] outdata,TSourceFrame tSourceFrame);
	private static native int GetVideoFrameLeft(long hCamera);
	private static native int CameraGetState(long hCamera);	
	private static native int CameraGetDisconnectCause(long hCamera);	
	private static native int CameraGetPlayState(long hCamera);
	private static native int GetClientState(long hMonClient);
	private static native int CLTModifyUserPwd(long hMonClient,String sUserId,String sOldPassword, String sNewPassword);
	
	private static native String  CLTAddDevNode(long hMonClient, TFileListNode myFileListNode, int NodeType, String pNodeName, int iConnMode, int dwVendorId, String pDevId,String pDevPwd, int iChNo);
	private static native String  CLTAddDevNodeEx(long hMonClient, TFileListNode myFileListNode, int NodeType, String pNodeName, int iConnMode, int dwVendorId, String pDevId,String pDevUsername,String pDevPwd, int iChNo, int streamtype);
	private static native String  CLTAddDevNodeExEx(long hMonClient, TFileListNode myFileListNode, int NodeType, String pNodeName, int iConnMode, int dwVendorId, String pDevId,String pAddress, int devport,String pDevUsername,String pDevPwd, int iChNo, int streamtype, int devicetype);
	private static native int CLTModifyNodeName(long hMonClient, TFileListNode myFileListNode, String pNodeName);
	private static native int CLTDelDevNode(long hMonClient, TFileListNode myFileListNode);
	private static native String CLTGetLastError(long hMonClient);
	private static native int CLTGetLastErrorEx(long hMonClient);
	private static native TNewVerInfo GetNewVerInfo(long hMonClient,int iClientType,String sCurVerNo,String sClientCustomFlag, TNewVerInfo tNewVerInfo);
	private static native int CameraStartGetAlarmInfo(long hCamera);
	private static native int CameraStopGetAlarmInfo(long hCamera);
	private static native TAlarmFrame CameraGetAlarmInfo(long hCamera, TAlarmFrame tAlarmFrame);
	private static native long CameraSearchRecFile(long hCamera, Date_Time StartTime, Date_Time EndTime, int RecFiletype);		
	private static native int CameraSearchMoveFirst(long hCamera, long hQueryList);
	private static native int CameraSearchRelease(long hCamera, long hQueryList);
	private static native TVideoFile CameraGetNextRecFile(long hCamera, long hQueryList,TVideoFile tVideoFile);
	private static native int CameraStop(long hCamera);	
	private static native int CameraDisconnect(long hCamera);	
	private static native int DestroyCamera(long hMonClient, long hCamera);
	private static native int TestDestroyCamera(long hMonClient, long hCamera);
	
	private static native int CLTEMPDevEmpower(long hMonClient, String pDevId, String pPopIdTable, String pAccepterUserIdTable);
	private static native int CLTCancelDevEmpower(long hMonClient, String pDevId, String pAccepterUserIdTable);
	private static native int CLTQueryDevAccepterUserList(long hMonClient, String pDevId);
	private static native TAccepterUser CLTGetAccepterUserByIndex(int index, TAccepterUser tAccepterUser);
	private static native int CLTReleaseDevAccepterUserList();
	private static native String CLTQueryDevEmpowerUserId(long hMonClient, String pDevId);
	private static native int CLTCoordinateSetDevCoor(long hMonClient, String pDevId, int iLongitude, int iLatitude);
	private static native int CLTCoordinateDelDevCoor(long hMonClient, String pDevId);
	private static native int CLTARMSetAlarm(long hMonClient, String pDevId, String pAlarmTypeTable);
	private static native int CLTARMSetAlarmEx(long hMonClient, String pDevId, String pAlarmTypeTable,String sToken);
	private static native int CLTARMCancelAlarm(long hMonClient, String pDevId);
	private static native int CLTARMSetNotifyParam(long hMonClient, String pDevId, int iNotifyType, String pNotifyParam);
	private static native int CLTARMCancelNotifyParam(long hMonClient, String pDevId, int iNotifyType, String pNotifyParam);
	private static native TAlarmSetInfor CLTARMArmQueryArmInfo(long hMonClient, String pDevId,TAlarmSetInfor tAlarmSetInfor);
	private static native int CLTARMSetAlarmAction(long hMonClient, String pDevId, int iActionType, int iStopType, int iPhotoSpaceTime, int iActionTotalTime, int iPtzCruiseId);
	private static native int CLTARMCancelAlarmAction(long hMonClient, String pDevId, int iActionType);
	private static native int CLTGetPushMsg(long hMonClient, int iTimeout);
	private static native TFileListNode CLTGetModifyNode(TFileListNode tNode);
	private static native TAlarmPushInfor CLTGetPushAlarmInfo(TAlarmPushInfor tAlarmPushInfor);
	private static native int CameraStartTalk(long hCamera, int iEncodeType, int iSampleBit, int iSampleRate, int iChNo);
	private static native int CameraStopTalk(long hCamera);
	private static native int CameraSendVocData(long hCamera, byte[] pVocDataBuf, int iVocDataLen, int iTimeout);
	private static native int CLTForgetPwd(long hMonClient, String sUserId);
	private static native int CLTCheckGlobalPop(long hMonClient, int iPopId);
	private static native int CLTCheckDevPop(long hMonClient, TFileListNode tmpFileListNode, int iPopId);
	private static native int CLTRegisterAccountByNoActive(long hMonClient, String sClientId, int iClientType, String sUserId, String sUserPwd, String sFindPwdEmail, String sUserName, String sLinkTelno);
	private static native int CLTRegisterAccountByNoActiveV2(long hMonClient, String sClientId, int iClientType, String sUserId, String sUserPwd, String sFindPwdEmail, String sUserName, String sLinkTelno, String sIdentityCard);
	private static native String CLTQueryRegEmail(long hMonClient, String sUserId);
	private static native int CLTSendResetPasswordEmail(long hMonClient, String sUserId);
	private static native long CLTStartSearchDev();
	private static native long CLTStartSearchDevEx(long hMonClient);
	private static native int CLTGetSearchDevTable(long hSearchClient);
	private static native TSearchDev CLTSearchDevByIndex(int index, TSearchDev tSearchDev);
	private static native int CLTStopSearchDev(long hSearchClient);
	private static native int CLTModifyDevIpaddr(int dwVendorId, String pDevId, String pAdapterMac, String pOldIpaddr, String pNewIpaddr, String pNewNetmask, String pNewGateway);
	private static native int CLTEnableDevDhcp(int dwVendorId, String pDevId, String pAdapterMac, String pAdapterName, int bEnable);
	private static native int CLTModifyDevPwd(int dwVendorId, String pDevId, String pAdapterMac, String pOldPwd, String pNewPwd);
	private static native int CameraSetDevPassword(long hCamera, String userName, String oldPwd, String newPwd);
	private static native int CLTModifyDevName(int dwVendorId, String pDevId, String pAdapterMac, String pDevName);
	private static native int CLTGetQueryMnVendor(long hMonClient);
	private static native TVendor CLTGetMnVendor(int index, TVendor tVendor);
	private static native TDevNodeInfor CLTQueryDevNodeInfo(long hMonClient, TFileListNode FileListNodeobj, TDevNodeInfor DevNodeInforobj);
	private static native int CLTModifyDevNodeInfo(long hMonClient, TFileListNode FileListNodeobj, TDevNodeInfor DevNodeInforobj);
	private static native int CLTModifyDevPwd(long hMonClient, String pDevId, String pDevOldPwd, String pDevNewPwd);

	private static native int CLTAddP2pCloudDev(long hMonClient, TFileListNode tmpFileListNode, String pNodeName, String pDevId, String pDevUsername, String pDevPwd, int iChNo, int streamtype);
	private static native int CLTAddP2pCloudCamera(long hMonClient, TFileListNode tmpFileListNode, String pNodeName, String pDevId, String pDevUsername, String pDevPwd, int iChNo, int streamtype);
	private static native int CLTAddDirectDev(long hMonClient, TFileListNode tmpFileListNode, String pNodeName, int dwVendorId, String pAddress, int devport, String pDevUser, String pDevPwd, int iChNo, int streamtype);
	private static native int CLTAddDirectCamera(long hMonClient, TFileListNode tmpFileListNode, String pNodeName, int dwVendorId, String pAddress, int devport, String pDevUser, String pDevPwd, int iChNo, int streamtype);
	private static native int CLTModifyDirectCamera(long hMonClient, TFileListNode tmpFileListNode, String pNodeName, int dwVendorId, String pAddress, int devport, String pDevUser, String pDevPwd, int iChNo, int in_bIfModStreamNo, int streamtype);
	private static native int CLTModifyDirectDev(long hMonClient, TFileListNode tmpFileListNode, String pNodeName, int dwVendorId, String pAddress, int devport, String pDevUser, String pDevPwd, int in_bIfModStreamNo, int streamtype);
	private static native int CLTModifyP2pCloudDev(long hMonClient, TFileListNode tmpFileListNode, String pNodeName, String pDevId, String pDevUsername, String pDevPwd, int in_bIfModStreamNo, int streamtype);
	private static native int CLTModifyP2pCloudCamera(long hMonClient, TFileListNode tmpFileListNode, String pNodeName, String pDevId, String pDevUsername, String pDevPwd, int iChNo, int in_bIfModStreamNo, int streamtype);
	
	private static native long CLTAlarmRecordQuery(long hMonClient, String in_pQueryDevId, int in_iQueryAlarmEvent, Date_Time Starttimeobj, Date_Time Endtimeobj);
	private static native long CLTAlarmRecordQueryAll(long hMonClient, String in_pQueryDevId);
	private static native int CLTAlarmRecordRelease(long hMonClient, long pAlarmRecord);
	private static native TAlarmPushInfor CLTAlarmRecordGetNext(long hMonClient, long pAlarmRecord,TAlarmPushInfor tAlarmPushInfor);
	private static native int CLTAlarmRecordDelete(long hMonClient, String in_pAlarmRecordId);
	private static native int CLTAlarmRecordDeleteAll(long hMonClient, int iDelMode, String in_pDevId);
	private static native int CLTGetClientAlarmNotifyParam(long hMonClient);
	private static native int CLTSetClientAlarmNotifyParam(long hMonClient, int iIfMsgNotify);
	
	private static native int CLTDevGroupAddDevGroup(long hMonClient, String in_pDevGroupId, String in_pAuthPwd);
	private static native int CLTDevGroupDelDevGroup(long hMonClient, String in_pDevGroupId);
	private static native int CLTDevGroupQueryDevGroupList(long hMonClient);
	private static native int CLTDevGroupListRelease(int pDevGroupList);
	private static native TGroupInfor CLTDevGroupListGetNextData(int pDevGroupList,TGroupInfor joObj);
	private static native int CLTDevGroupListGetFirsNodetPos(int pDevGroupList);
	private static native int CameraReleaseList(long hQueryList);
	private static native int CameraListMoveFirst(long hQueryList);
	private static native int CameraListQueryNodeNum(long hQueryList);
	private static native long CameraCallCustomFuncQueryMp3FileList(long hCamera);
	private static native TMp3FileInfo CameraListQueryNextNode(long hQueryList, TMp3FileInfo tMp3FileInfo);
	private static native int CameraCallCustomFuncDeleteMp3File(long hCamera, String sFileName);
	private static native int CameraCallCustomFuncStartPlayMp3File(long hCamera, String sFileName);
	private static native int CameraCallCustomFuncStopPlayMp3File(long hCamera, String sFileName);
	private static native int CameraCallCustomFuncCtrlVolume(long hCamera, String sFileName, int iVolumeSize);
	private static native TUpMp3Info CameraStartUploadMp3File(long hCamera, String sFileName, int iFileSize, TUpMp3Info tUpMp3Info);
	private static native int CameraStopUploadMp3File(long hCamera, int iUploadId);
	private static native int CameraUploadFileData(long hCamera, int iUploadId, byte[] pDataBuf, int iDataLen);
	private static native long CameraCallCustomFuncQueryDevCHName(String admin,long hCamera);
	
	public long Camera_DevCHName(String admin)
	{
		LogOut.d("PCamera", "PCamera:"+PCamera);
		if(PCamera == 0)
		{
			return 0;
		}
		return CameraCallCustomFuncQueryDevCHName(admin, PCamera);
	}
	
	public TDevChannelInfo Camera_GetNextChannelInfo(long hQueryList)
	{
		if(hQueryList == 0)
		{
			return null;
		}
		return CameraListQueryNextChannel(hQueryList, tDevChannelInfo);
	}
	
	private static native TDevChannelInfo CameraListQueryNextChannel(long hQueryList, TDevChannelInfo tDevChannelInfo);
	private static native long CameraCallCustomFuncQueryDevRecordType(String admin,long hCamera);
	
	public long CameraCallCustomFuncQueryDevRecordType(String admin)
	{
		LogOut.d("PCamera", "PCamera:"+PCamera);
		if(PCamera == 0)
		{
			return 0;
		}
		return CameraCallCustomFuncQueryDevRecordType(admin, PCamera);
	}
	
	public TDevRecordType Camera_GetNextRecordType(long hQueryList)
	{
		if(hQueryList == 0)
		{
			return null;
		}
		return CameraListQueryNextRecordType(hQueryList, new TDevRecordType());
	}
	
	private static native TDevRecordType CameraListQueryNextRecordType(long hQueryList, TDevRecordType tDevRecordType);
	private static native long CameraCallCustomFuncQueryDevAlarmType(String admin,long hCamera);
	
	public long CameraCallCustomFuncQueryDevAlarmType(String admin)
	{
		LogOut.d("PCamera", "PCamera:"+PCamera);
		if(PCamera == 0)
		{
			return 0;
		}
		return CameraCallCustomFuncQueryDevAlarmType(admin, PCamera);
	}
	
	public TDevAlarmEvent Camera_GetNextAlarmType(long hQueryList)
	{
		if(hQueryList == 0)
		{
			return null;
		}
		return CameraListQueryNextAlarmType(hQueryList, new TDevAlarmEvent());
	}
	
	private static native TDevAlarmEvent CameraListQueryNextAlarmType(long hQueryList, TDevAlarmEvent tDevAlarmEvent);
	private static native byte[] SFIGetOpFileOrder(TFileOpOrder tFileOpOrder, int iTimeout);
	private static native int SFIReturnReadFileResp(int iResult, int iRequId, String sFileName, byte[] jbFileDataBuf, int iFileDataLen);
	private static native int SFIReturnWriteFileResp(int iResult, int iRequId, String sFileName);
	
	private static native long ClientCltGetCustomConfigTable(long hMonClient, int iType, String sCustomFlag, String sLang);
	private static native TCustomConfig ClientCltGetNextCustomConfig(long hCustomConfigTable, TCustomConfig tCustomConfig);
	private static native long ClientCltGetCustomVendorTable(long hMonClient, int iType, String sCustomFlag, String sLang);
	private static native TVendorInfo ClientCltGetNextCustomVendor(long hVendorTable, TVendorInfo tVendorInfo);
	
	private static native int CLTGetBindLoginUser(long hMonClient);
	private static native int CLTSetBindLoginUser(long hMonClient, int bIfBindLogin);
	private static native int CLTGetDevLimitAddPop(long hMonClient, String sDevId);
	private static native int CLTSetDevLimitAddPop(long hMonClient, String sDevId, int iIfLimitAddPop);

	private static native int CameraPlayTimeFile(long hCamera, TRecFileInfo tFileInfo, TDateTime tPlayBeginTime, TDateTime tPlayEndTime, int iPlayType);
	private static native int CameraRecFileStartDown(long hCamera, String sFileName, int IfCtrlTime, TDateTime tPlayBeginTime, TDateTime tPlayEndTime);
	private static native int CameraRecFileStopDown(long hCamera, int iDownloadId);
	private static native int CameraRecFileQueryState(long hCamera, int iDownloadId);
	private static native int CameraRecFileGetPercent(long hCamera, int  iDownloadId);
	private static native byte[] CameraRecFileGetFrame(long hCamera, int iDownloadId, int iTimeout,TMediaFrameInfo tFrameInfo);
	private static native int CameraRequForceIFrame(long hCamera);
	
	private static native long RTSCreateClient(String sServerAddr, int iServerPort);
	/**
	 * Two overloads differ only by the trailing encryption flag. RTS_CreateClient calls the
	 * four-argument one.
	 */
	private static native long RTSCreateClientEx(String sServerAddr, int iServerPort,boolean bLocalDevUdp,int iHeadType,boolean bNeedEncrypt);
	private static native long RTSCreateClientEx(String sServerAddr, int iServerPort,boolean bLocalDevUdp,int iHeadType);
	private static native int RTSDestroyClient(long hMonClient);
	private static native int RTSDestroyCamera(long hMonClient,long hCamera);
	private static native long RTSCreateCameraOfAddr( long hMonClient, int iVendorId, String sDevAddr, int iDevPort, String sDevUserName, String sDevPwd, int iChNo, int iStreamNo);
	private static native long RTSCreateCameraOfCloud( long hMonClient, int iVendorId, String sDevUmid, String sDevUserName, String sDevPwd, int iChNo, int iStreamNo);
	
	private static native int CameraComOpen(long hCamera, int iComType, int iPortNo, int iBaudRate, int iDataBit, int iStopBit, int iCheckBit);
	private static native int CameraComClose(long hCamera, int iComType, int iPortNo);
	private static native int CameraComSendData(long hCamera, int iComType, int iPortNo, byte[] jbComDataBuf, int iComDataLen);
	
	private static native long SMLQuerySysMsgList(long hMonClient, String sCustomFlag);
	private static native int SMLRelSysMsgList(long hSysMsgList);
	private static native int SMLQueryMsgNum(long hSysMsgList);
	private static native int SMLMoveFirstMsg(long hSysMsgList);
	private static native TSystemMsg SMLGetNextMsg(long hSysMsgList,TSystemMsg tSysMsg);
	private static native long DLQueryVideodemoList(long hMonClient, String sCustomFlag, int iLangKind, TDemoSrvInfo tDemoSrvInfo);
	private static native int DLReleaseList(long hDemoList);
	private static native int DLMoveFirstDev(long hDemoList);
	private static native TDemoDevInfo DLGetNextDev(long hDemoList,TDemoDevInfo TDemoDevInfo);
	private static native long CreateDemoCamera(long hMonClient, String jsStreamSrvIpaddr, int jiStreamSrvPort, String jsCameraId, int jiVendorId, int jiConnMode, String jsConnParam);
	/**
	 * The port-server calls are static and work on their own handle from DNPCreatePortServer,
	 * independent of hMonClient and PCamera.
	 */
	public static native long DNPCreatePortServer(String sServerAddr, int iServerPort, String sUserName, String sPassWord);
	public static native int DNPDestroyPortServer(long hPortServer);
	public static native int DNPAddPort(long hPortServer, String sPort);
	public static native int DNPAddPortByChNo(long hPortServer, String sPort, int iChNo);
	public static native int DNPDelPort(long hPortServer, int iPort);
	public static native int DNPCheckSrvConnState(long hPortServer);
	//智能家居
	public native int TestSmartHome();
	/**
	 * These calls take no client or camera handle.
	 */
	public native int initSmartHome(String sServerAddr, int iServerPort, String sUserName, String sPassWord);
	public native int smartHomeConnect(String sUmid);
	public native int smartHomeStop();
	public native String smartHomeGetVersion();
	public native int[] smartHomeGetDevList();
	public native String smartHomeGetUmid(int index);
	public native int smartHomeGetType(int index);
	public native int smartHomeAddDev();
	public native int smartHomeRemoveDev();
	public native int smartHomeStopAddOrRemove();
	public native int smartHomeSetDefualt();
	
	/**
	 * These functions take the client handle from the caller instead of reading hMonClient. Lists
	 * are rewound, stepped and released by their own handle.
	 */
	public native long preSchoolGetFoodList(long hMonClient);
	public native int preSchoolGetFoodListMoveFirst(long hFoodList);
	public native TFoodInfo preSchoolGetFoodListNext(long hFoodList,TFoodInfo tFoodInfo);
	public native int preSchoolGetFoodListRelease(long hFoodList);

	public native TBabyInfo preSchoolGetBabyInfo(long hMonClient,TBabyInfo tBabyInfo);
	
	public native long preSchoolGetCurriculumTable(long hMonClient);
	public native int preSchoolGetCurriculumMoveFirst(long hCurriculumTable);
	public native TCurriculumInfo preSchoolGetCurriculumNext(long hCurriculumTable,TCurriculumInfo tCurriculumInfo);
	public native int preSchoolGetCurriculumRelease(long hCurriculumTable);
	
	public native boolean checkServerState(long hMonClient);
	public native int CameraGetAlarmMotion(long hCamera,TAlarmMotionDetect joCfgObj);
	public native int CameraSetAlarmMotion(long hCamera,TAlarmMotionDetect joCfgObj);
	
	public int Camera_GetAlarmMotion(TAlarmMotionDetect joCfgObj){
		// These motion and probe wrappers make no camera check, so a camera must be created before
		// they are called.
		return CameraGetAlarmMotion(PCamera, joCfgObj);
	}
	
	public int Camera_SetAlarmMotion(TAlarmMotionDetect joCfgObj){
		return CameraSetAlarmMotion(PCamera, joCfgObj);
	}
	private static native int CameraGetAlarmProbe(long hCamera,TAlarmProbe tAlarmProbe);

	public int Camera_SetAlarmProbe(TAlarmProbe joCfgObj){
		return CameraSetAlarmProbe(PCamera, joCfgObj);
	}
	
	public int Camera_GetAlarmProbe(TAlarmProbe joCfgObj){
		return CameraGetAlarmProbe(PCamera, joCfgObj);
	}
	
	private static native int CameraSetAlarmProbe(long hCamera, TAlarmProbe tAlarmProbe);
	
	private static native int CameraGetCameraParam(long hCamera,TCameraParam tCameraParam);
	private static native int CameraSetCameraParam(long hCamera,TCameraParam tCameraParam);
	private static native int CameraGetCameraParam(long hCamera,int iChNo,TCameraParam tCameraParam);
	
	public int Camera_GetCameraParam(TCameraParam joCfgObj){
		// Uses the overload without a channel. CameraGetCameraParamEx passes an explicit channel.
		return CameraGetCameraParam(PCamera, joCfgObj);
	}
	
	public int Camera_SetCameraParam(TCameraParam joCfgObj){
		return CameraSetCameraParam(PCamera, joCfgObj);
	}

	private native int QueryP2pServerConnState(long hMonClient);
	
	public int QueryP2pServerConnState(){
		// Returns -1 without a client.
		if(hMonClient == 0) return -1;
		return QueryP2pServerConnState(hMonClient);
	}
	
	private native long RTSCreateCameraOfConnParam(long hMonClient,int iConnMode, int iVendorId, String sCameraId, String sConnParam, String sStreamSrvIpaddr, int iStreamSrvPort);
	
	public long RTSCreateCameraOfConnParam(int in_iConnMode, int in_iVendorId,	String in_jsCameraId, String in_jsConnParam, String in_jsStreamSrvIpaddr, int in_iStreamSrvPort)
	{
		// Follows the same reuse and store rules as the other create methods, and returns 0 on
		// native failure.
		if(hMonClient == 0)
		{
			return 0;
		}
		
		if(PCamera!=0)
		{
			return PCamera;
		}
		
		PCamera = RTSCreateCameraOfConnParam(hMonClient,in_iConnMode,in_iVendorId,in_jsCameraId,in_jsConnParam,in_jsStreamSrvIpaddr,in_iStreamSrvPort);
		
		if(PCamera == 0)
		{
			LogOut.e("NewAllStreamParser", "Parser_CreateDemoCamera fail");
			return 0;
		}
		
		return PCamera;
	}
	
	public native String CLTGetLogData(int iLogType);
	
	public native int CLTInitClientEnv();
	public native int CLTStartClient(String sServerAddr, int iServerPort);
	public long RTS_StartClient(String ustServer, int ustPort)
	{
		// Replaces hMonClient with the int result widened to long. No vendor flags are sent and
		// the cached connect and login flags are left unchanged.
		hMonClient = CLTStartClient(ustServer, ustPort);
		
		if(hMonClient == 0)
		{
			LogOut.e("NewAllStreamParser", "CLTStartClient fail.");
		}
		else
		{
			LogOut.i("NewAllStreamParser", "CLTStartClient, hMonClient is: "+hMonClient);
		}
		
		return hMonClient;
	}
	public native int CLTUninitClientEnv();
	public native int CLTSetNetState(int iNetState);
	
	public static native int CameraGetDevChNum(long hCamera);
	
	public int CameraGetDevChNum(){
		int ret = -1;
		// Returns -1 without a camera.
		if(PCamera != 0){
			ret = CameraGetDevChNum(PCamera);
		}
		return ret;
	}
	
	public static native int CameraStartPlaybackByTimeSect(long hCamera, TDateTime tPlayBeginTime, TDateTime tPlayEndTime, int iPlayType);
	public static native int CameraStartPlaybackByTimeSectEventType(long hCamera, TDateTime tPlayBeginTime, TDateTime tPlayEndTime, int iPlayType,int iStreamNo, int iCreateMode, byte[] pAlarmEventTable);
	
	public synchronized int CameraStartPlaybackByTimeSect(TDateTime joPlayBeginTime,TDateTime joPlayEndTime,int iPlayType){
		int ret = -1;
		if(PCamera != 0){
			// Maps the native result: 0 becomes 1, a positive value is negated, and a negative
			// value is kept; for example, 4 becomes -4 and -6 stays -6. It returns -1 without a
			// camera.
			ret = CameraStartPlaybackByTimeSect(PCamera, joPlayBeginTime, joPlayEndTime, iPlayType);
			if(ret == 0){
				return 1;
			}else if(ret > 0){
				return -ret;
			}
		}
		return ret;
	}
	
	public synchronized int CameraStartPlaybackByTimeSect(TDateTime joPlayBeginTime,TDateTime joPlayEndTime,int iPlayType, int iStreamNo, int iCreateMode, byte[] pAlarmEventTable){
		int ret = -1;
		if(PCamera != 0){
			// Applies the same result mapping as the shorter overload, plus stream number,
			// creation mode and an event table.
			ret = CameraStartPlaybackByTimeSectEventType(PCamera, joPlayBeginTime, joPlayEndTime, iPlayType,iStreamNo,iCreateMode,pAlarmEventTable);
			if(ret == 0){
				return 1;
			}else if(ret > 0){
				return -ret;
			}
		}
		return ret;
	}
	
	public static native int CameraSwitchChannel(long hCamera, int iSwitchChNo, int iSwitchStreamNo);
	public int CameraSwitchChannel(int iSwitchChNo, int iSwitchStreamNo){
		int ret = -1;
		if(PCamera != 0){
			ret = CameraSwitchChannel(PCamera, iSwitchChNo, iSwitchStreamNo);
		}
		return ret;
	}
	
	public static native int CameraQueryChInfo(long hCamera, TDevNodeInfor tDevNodeInfor);
	public TDevNodeInfor CameraQueryChInfo(){
		TDevNodeInfor tDevNodeInfor = new TDevNodeInfor();
		int ret = -1;
		if(PCamera != 0){
			// Returns the filled holder whatever the native result is; null only when no camera
			// exists.
			ret = CameraQueryChInfo(PCamera, tDevNodeInfor);
			LogOut.d("CameraQueryChInfo", "CameraQueryChInfo:" + tDevNodeInfor.toString());
		}else{
			tDevNodeInfor = null;
		}
		return tDevNodeInfor;
	}
	private static native int CameraGetAlarmMotionEx(long hCamera,int iChNo,TAlarmMotionDetect joCfgObj);
	
	public int CameraGetAlarmMotionEx(int iChNo,TAlarmMotionDetect joCfgObj){
		int ret = -1;
		if(PCamera != 0){
			ret = CameraGetAlarmMotionEx(PCamera, iChNo, joCfgObj);
		}
		return ret;
	}
	private static native int CameraGetAlarmProbeEx(long hCamera,int iChNo,TAlarmProbe tAlarmProbe);
	
	public int CameraGetAlarmProbeEx(int iChNo,TAlarmProbe joCfgObj){
		int ret = -1;
		if(PCamera != 0){
			// Returns -1 and logs an error when no camera exists.
			ret = CameraGetAlarmProbeEx(PCamera, iChNo, joCfgObj);
			LogOut.i("CameraGetAlarmProbeEx", "CameraGetAlarmProbeEx:连接摄像机");
		}else{
			LogOut.e("CameraGetAlarmProbeEx", "CameraGetAlarmProbeEx:未连接摄像机");
		}
		return ret;
	} 
	
	private static native int CameraGetCameraParamEx(long hCamera, int iChNo,TCameraParam tCameraParam);
	public int CameraGetCameraParamEx(int iChNo,TCameraParam joCfgObj){
		int ret = -1;
		if(PCamera != 0){
			ret = CameraGetCameraParamEx(PCamera, iChNo, joCfgObj);
		}
		return ret;
	}
	private static native int CLTSetCharset(long hMonClient, int iCharset);
	public int Client_SetCharset(int in_iCharset)
	{
		// Returns 1 without a client and 0 once the native call has been made, whatever it
		// returned.
		if(hMonClient==0)
		{
			return 1;
		}
		CLTSetCharset(hMonClient, in_iCharset);
		return 0;
	}
	
	//启动报警服务
	public native long startAlarmServer(String sServerAddr,int iServerPort,String sUserName,int iType, String sPassWord,String sDeviceFlag,
										String sLanguage,String sToken );
	//关闭报警服务
	public native int stopAlarmServer(long hAlarmServer);
	//获取报警信息
	private native TAlarmPushInfor getAlarmServerMsg(long hAlarmServer,TAlarmPushInfor tAlarmPushInfor);
	
	public TAlarmPushInfor getAlarmServerMsg(long alarmServerHandler){
		// Allocates a new holder per call, and takes the alarm-server handle returned by
		// startAlarmServer.
		return getAlarmServerMsg(alarmServerHandler, new TAlarmPushInfor());
	}
	//查询服务连接状态
	public native int queryAlarmServerState(long hAlarmServer);
	//创建重置密码句柄
	public native long createSendResetPWDHandle(String sServerAddr,int iServerPort,String sUserName,String sPassWord);
	private native int SendResetPWD(long handle,String in_pUserId,String language);
	
	public int SendResetPasswordEmail(long handle,String in_pUserId,String language)
	{
		LogOut.d("SendResetPasswordEmail", "SendResetPasswordEmail--->sendRestHandle:" 
	                + handle+",in_pUserId:"+in_pUserId+",language:"+language);
		// Works on a handle from createSendResetPWDHandle, separate from hMonClient, which
		// destroySendResetPWDHandle frees.
		return SendResetPWD( handle, in_pUserId, language);
	}
	
	//获取用户登陆邮箱
    public native String queryRegEmailSendResetPWD(long handle,String in_pUserId,String language);
	//释放重置密码句柄
	public native int destroySendResetPWDHandle(long handle);
	
	public native int CameraGetDevCodec(long hCamera, int iChNo, TDevCodec tDevCodec);

	public TDevCodec CameraGetDevCodec(){
		TDevCodec tDevCodec=new TDevCodec();
		// Always asks for channel 0 and makes no camera check. Any non-zero native result gives
		// null.
		int ret=CameraGetDevCodec(PCamera, 0, tDevCodec);
		if(ret==0){
			Log.d("CameraGetDevCodec", "CameraGetDevCodec:获取成功");
			return tDevCodec;
		}else{
			Log.d("CameraGetDevCodec", "CameraGetDevCodec:获取失败+ret="+ret);
			return null;
		}
	}
	
	public native int CameraSetDevCodec(long hCamera,TDevCodec tDevCodec);
	public int CameraSetDevCodec(TDevCodec tDevCodec){
		return CameraSetDevCodec(PCamera, tDevCodec);
	}
	
	public native int CameraSetDevCode(long hCamera, TDevCodeInfo tDevCodeInfo);
	public int CameraSetDevCode(TDevCodeInfo tDevCodec){
		return CameraSetDevCode(PCamera, tDevCodec);
	}
	
    //智能家居
	private native int KlGetPowerState(long hCamera);
	public int KlGetPowerState() {
		// These wrappers pass PCamera to native code with no check, so a camera must be created
		// first.
		return KlGetPowerState(PCamera);
	}
	
	private native int KlPowerOn(long hCamera);
	public int KlPowerOn() {
		return KlPowerOn(PCamera);
	}
	
	private native int KlLedOff(long hCamera);
	public int KlLedOff() {
		return KlLedOff(PCamera);
	}
	
	private native int KlLedOn(long hCamera);
	public int KlLedOn() {
		return KlLedOn(PCamera);
	}
	
	private native int KlPowerOff(long hCamera);
	public int  KlPowerOff() {
		return KlPowerOff(PCamera);
	}
	
	private native int KlGetBatteryState(long hCamera);
	public int KlGetBatteryState() {
		return KlGetBatteryState(PCamera);
	}
	
	private native int KlGetWorkState(long hCamera);
	public int KlGetWorkState() {
		return KlGetWorkState(PCamera);
	}
	
	private native int KlSetMonitorMode(long hCamera,int mode);
	public int KlSetMonitorMode(int mode) {
		return KlSetMonitorMode(PCamera,mode);
	}
	
	private native int KlSetWorkState(long hCamera,int workMode);
	public int KlSetWorkState(int workMode){
		return KlSetWorkState(PCamera,workMode);
	}
	
	private native TDCleanPlanInfo[] KlGetCleanPlan(long hCamera,TDCleanPlanInfo tDCleanPlanInfo);
	public TDCleanPlanInfo[]KlGetCleanPlan(){
		// Native code receives one new holder and returns an array.
		return KlGetCleanPlan(PCamera,new TDCleanPlanInfo());
	}
	
	private native int KlSetCleanPlan(long hCamera,TDCleanPlanInfo[]info,boolean cancel);
	public int KlSetCleanPlan(TDCleanPlanInfo[]info,boolean cancel){
		return KlSetCleanPlan(PCamera,info,cancel);
	}
	
	private native int KlSyncTime(long hCamera,TDateTime tDateTime);
	public int KlSyncTime(TDateTime tDateTime){
		return KlSyncTime(PCamera,tDateTime);
	}
	
	private native int KlControlDirection(long hCamera,int direct);
	public int KlControlDirection(int direct){
		return KlControlDirection(PCamera,direct);
	}
	
	private native String KlGetApPassword(long hCamera);
	public String KlGetApPassword(){
		return KlGetApPassword(PCamera);
	}
	
	private native int KlSetApPassword(long hCamera,String password); 
	public int KlSetApPassword(String password){
		return KlSetApPassword(PCamera, password);
	}

	public native int YXSmartWifiConfig(String sSsid,String sPassword);
	
	public native byte[] CallCustomFunc(long hCamera,int command,byte[] inputData);
	public byte[] CallCustomFunc(int command,byte[] inputData){
		// The custom-function wrappers pass PCamera with no check.
		return CallCustomFunc(PCamera, command, inputData);
	}

	public native int CallCustomFuncEx(long hCamera,int command,byte[] inputData);
	public native Object CallCustomFuncExEx(long hCamera,int command,byte[] inputData);

	
	public native int NativeAddUserImg(long hCamera,AddImgStruct addImgObject,String fileName);
	public native int NativeAddUserImg2(long hCamera,AddImgStruct addImgObject,String fileName);
	public native ArrayList<UserImgStruct> NativeGetUserImgList(long hCamera,int type);
	public native ArrayList<UserImgStruct> NativeGetUserImgList2(long hCamera,int type,int channel);
	public native int NativeDelUserImg(long hCamera,DelImgStruct delImgObject);
        public native int NativeDelUserImg2(long hCamera,DelImgStruct delImgObject);
	public native byte[] NativeGetUserImg(long hCamera,UserImgStruct userImg);
	public native byte[] NativeGetUserImg2(long hCamera,UserImgStruct userImg);
	public native UserImgCompareInfo NativeChangeCompareImg(long hCamera,int index);
	public native UserImgCompareInfo NativeChangeCompareImg2(long hCamera,int index);
	public native UserImgSnapImgInfo NativeChangeSnapImg(long hCamera,int index);
	public native UserImgSnapImgInfo NativeChangeSnapImg2(long hCamera,int index);
        public native int SetUmspToDeviceNeedRc4Encrypt(boolean bEncrypt);

	public int CallCustomFuncEx(int command,byte[] inputData){
		return CallCustomFuncEx(PCamera, command, inputData);
	}	
	public CFResponse CallCustomFuncExEx(int command,byte[] inputData){
		// Casts the native result. An object of another type would throw ClassCastException here.
		return (CFResponse)CallCustomFuncExEx(PCamera, command, inputData);
	}
	public int CallCustomFuncAddUserImg(AddImgStruct addImgObject,String fileName){
		return NativeAddUserImg(PCamera, addImgObject, fileName);
	}
	
	public int CallCustomFuncAddUserImg2(AddImgStruct addImgObject,String fileName){
		return NativeAddUserImg2(PCamera,addImgObject,fileName);
	}

	public ArrayList<UserImgStruct> CallCustomFuncGetUserImg(int type){
		return NativeGetUserImgList(PCamera, type);
	}
	
	public ArrayList<UserImgStruct> CallCustomFuncGetUserImg2(int type,int channel){
		return NativeGetUserImgList2(PCamera, type, channel);
	}

	public int CallCustomFuncDelUserImg(DelImgStruct delImgObject){
		return NativeDelUserImg(PCamera, delImgObject);
	}
	
	public int CallCustomFuncDelUserImg2(DelImgStruct delImgObject){
		// Maps the native result: 1 becomes 0, 0 becomes -1, and any other value passes through,
		// so -3 stays -3.
		int ret = NativeDelUserImg2(PCamera, delImgObject);
		if(ret==1)
			return 0;
		else 
			return ret==0?-1:ret;
	}

	public byte[] CallCustomFuncGetUserImg(UserImgStruct userImg){
		return NativeGetUserImg(PCamera, userImg);
	}
	
	public byte[] CallCustomFuncGetUserImg2(UserImgStruct userImg){
		return NativeGetUserImg2(PCamera,userImg);
	}
	
	public native byte[] CallCustomFuncData();
	
	private static native long CameraQueryFile(long hCamera, int iCurChNo, int iCurStreamNo,Date_Time StartTime, Date_Time EndTime, int RecFiletype, int iCreateMode, int in_AlarmEventType); 
	private static native long CameraQueryFileTimeRange(long hCamera, int iCurChNo, int iCurStreamNo,Date_Time StartTime, Date_Time EndTime, int RecFiletype, int iCreateMode, int in_AlarmEventType);
	private static native long CameraQueryFileDateRange(long hCamera, int iCurChNo, int iCurStreamNo,Date_Time StartTime, Date_Time EndTime, int RecFiletype, int iCreateMode, int in_AlarmEventType);
	public long CameraQueryFileTimeRange(Date_Time StartTime, Date_Time EndTime, int iCurChNo, int iCurStreamNo, int RecFiletype, int iCreateMode, int in_AlarmEventType) {
		// The file query and range queries return a native list handle, or -1 without a camera.
		if (PCamera != 0) {
			return CameraQueryFileTimeRange(PCamera, iCurChNo, iCurStreamNo,StartTime, EndTime, RecFiletype, iCreateMode, in_AlarmEventType);
		}
		return -1;
	}
	public long CameraQueryFileDateRange(Date_Time StartTime, Date_Time EndTime, int iCurChNo, int iCurStreamNo, int RecFiletype, int iCreateMode, int in_AlarmEventType) {
		if (PCamera != 0) {
			return CameraQueryFileDateRange(PCamera, iCurChNo, iCurStreamNo,StartTime, EndTime, RecFiletype, iCreateMode, in_AlarmEventType);
		}
		return -1;
	}
	private static native int CameraFileListMoveFirst(long hCamera, long hQueryList);
	private static native int CameraFileListRelease(long hCamera, long hQueryList);
	private static native TVideoFile CameraGetNextFile(long hCamera, long hQueryList,TVideoFile tVideoFile);
	private static native TVideoFile CameraGetNextFileDate(long hCamera, long hQueryList,TVideoFile tVideoFile);
	public long CameraQueryFile(Date_Time StartTime, Date_Time EndTime, int iCurChNo, int iCurStreamNo, int RecFiletype, int iCreateMode, int in_AlarmEventType) {
		if (PCamera != 0) {
			return CameraQueryFile(PCamera, iCurChNo, iCurStreamNo,StartTime, EndTime, RecFiletype, iCreateMode, in_AlarmEventType);//时间范围	
		}
		return -1;
	}
	public int CameraFileListMoveFirst(long hQueryList){
		// Move-first and release need both a camera and a non-zero list handle, and return -1
		// otherwise.
		if (PCamera != 0&&hQueryList!=0) {
			return CameraFileListMoveFirst(PCamera, hQueryList);
		}else{
			return -1;
		}
	}
	public int CameraFileListRelease(long hQueryList){
		if (PCamera != 0&& hQueryList!=0) {
			return CameraFileListRelease(PCamera, hQueryList);
		}else{
			return -1;
		}
	}
	public TVideoFile Camera_GetNextFile(long hQueryList) {
		if (PCamera != 0&&hQueryList!=0) {
			// Each call allocates a new TVideoFile. A null result is logged as the end of the
			// list.
			TVideoFile tfile=CameraGetNextFile(PCamera, hQueryList,new TVideoFile());
			if(tfile!=null){
				LogOut.d("Camera_GetNextFile", "Camera_GetNextFile:"+tfile.toString());
			}else
			{
				LogOut.d("Camera_GetNextFile", "GetNextRecFile:结束");
			}
			return tfile;
		}else{
			LogOut.d("Camera_GetNextFile", "PCamera != 0 && hQueryList != 0");
			return null;
		}
	}
	public TVideoFile Camera_GetNextFileDate(long hQueryList) {
		if (PCamera != 0&&hQueryList!=0) {
			TVideoFile tfile=CameraGetNextFileDate(PCamera, hQueryList,new TVideoFile());
			if(tfile!=null){
				LogOut.d("Camera_GetNextFileDate", "Camera_GetNextFileDate:"+tfile.toString());
			}else{
				LogOut.d("Camera_GetNextFileDate", "GetNextRecFileDate:结束");
			}
			return tfile;
		}else{
			LogOut.d("Camera_GetNextFileDate", "PCamera != 0 && hQueryList != 0");
			return null;
		}
	}
	private native int GetLoginStatus(long hMonClient);
	public int GetLoginStatus(){
		// Calls native code with hMonClient even when it is 0.
		return GetLoginStatus(hMonClient);
	}

	private native boolean SetClientPush(long hMonClient, boolean bIfReciveMessage);
	public boolean SetClientPush(boolean bIfReciveMessage){
		return SetClientPush(hMonClient,bIfReciveMessage);
	}
	public native int CameraGetEmailConfig(long hCamera,TEmailConfig tEmailConfig);
	public int CameraGetEmailConfig(TEmailConfig joCfgObj){
		// The email, widget, channel-name and lock wrappers return -1 without a camera.
		if(PCamera==0) return -1;
		return CameraGetEmailConfig(PCamera, joCfgObj);
	}
	
	public native int CameraSetEmailConfig(long hCamera,TEmailConfig tEmailConfig);
	public int CameraSetEmailConfig(TEmailConfig joCfgObj){
		if(PCamera==0) return -1;
		return CameraSetEmailConfig(PCamera, joCfgObj);
	}
	
	public native int CameraGetVideoWidgetAttribute(long hCamera,TVideoAttribute tVideoWidget);
	public int CameraGetVideoWidgetAttribute(TVideoAttribute tVideoWidget){
		if(PCamera==0) return -1;
		return CameraGetVideoWidgetAttribute(PCamera, tVideoWidget);
	}
	
	public native int CameraSetVideoWidgetAttribute(long hCamera,TVideoAttribute tVideoWidget);
	public int CameraSetVideoWidgetAttribute(TVideoAttribute tVideoWidget){
		if(PCamera==0) return -1;
		return CameraSetVideoWidgetAttribute(PCamera, tVideoWidget);
	}
	
	public native int CameraGetChName(long hCamera,int chNo);
	
	public native int CameraSetChName(long hCamera,int chNo,String name); 
	public int CameraSetChName(int chNo,String name){
		if(PCamera==0) return -1;
		return CameraSetChName(PCamera, chNo, name);
	}
	
	public native int CameraSetLock(long hCamera, int cmd,TLockControl tLockControl);  
	public int CameraSetLock(int cmd,TLockControl tLockControl){
		if(PCamera==0) return -1;
		return CameraSetLock(PCamera, cmd,tLockControl);
	}

	public native int LocalDeviceList(long hMonClient,String sUserName);
	public static native int YuvDeal(byte[] yuvIn, int width, int height,byte[] outY ,byte[] outU ,byte[] outV);
	public int LocalDeviceList()
	{
          try {
				// Waits 100 ms before the query. An interruption is printed and the query still
				// runs.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		return LocalDeviceList(hMonClient, "nologinuser");
	}
	//获取连接类型
	public native int CameraGetConnectedType(long hCamera);
	public String GetConnectedType(){
		if(PCamera != 0){
			// Maps native types 1, 3 and 2 to the letters shown. Any other type, or no camera,
			// gives "".
			int type = CameraGetConnectedType(PCamera);
			if(type == 1){
				return "P";
			}else if(type == 3){
				return "I";
			}else if(type == 2){
				return "T";
			}
		}
		return "";
	}
	
	//键盘控制
    public native int CameraKeyboard (long hCamera,TKeyboardCmd tKeyboardCmd);
    public int CameraKeyboard(TKeyboardCmd tKeyboardCmd){
		if(PCamera==0) return -1;
		return CameraKeyboard(PCamera, tKeyboardCmd);
    }
    
	private static native int SetIfUdpTransConn(long hMonClient, boolean bIfUdpTransConn);
	public static int SetIfUdpTransConn(boolean in_bIfUdpTransConn,String sign)
	{ 
		// Checks the sign first, so a wrong sign returns -1 even when a client exists.
		if(!TRANSFER_CONN_SIGN.equals(sign)) return -1;
		int iRet = -1;
		if(hMonClient==0)
		{
			return iRet;
		}
		
		iRet = SetIfUdpTransConn(hMonClient, in_bIfUdpTransConn);
		
		return iRet;
	}
	//获取摄像机系统信息
	public static native int CameraGetCameraSystemInfo(long hCamera, TDevSystemInfo tDevSystemInfo);
	public int CameraGetCameraSystemInfo(TDevSystemInfo tDevSystemInfo){
		// The system-info, codec-support and upgrade wrappers return -1 without a camera.
		if(PCamera == 0) return -1;
		return CameraGetCameraSystemInfo(PCamera,tDevSystemInfo);
	}
	
	//获取编码支持参数
	public static native int CameraGetCodeSuportParam(long hCamera, TDevCodeSuport tDevCodeSuport);
	public int CameraGetCodeSuportParam(TDevCodeSuport tDevSystemInfo){
		if(PCamera == 0) return -1;
		return CameraGetCodeSuportParam(PCamera,tDevSystemInfo);
	}
	
	//查询设备是否有新版本
	public static native int CameraQueryDevVersion(long hCamera, String newVersion,TDevUpgradeInfo tDevUpgradeInfo);
	public int CameraQueryDevVersion(String newVersion,TDevUpgradeInfo tDevUpgradeInfo){
		if(PCamera == 0) return -1;
		return CameraQueryDevVersion(PCamera,newVersion,tDevUpgradeInfo);
	}
	
	//命令摄像机升级
	public static native int CameraSendUpgrade(long hCamera, TDevVersionInfo tDevVersionInfo);
	public int CameraSendUpgrade(TDevVersionInfo TDevVersionInfo){
		if(PCamera == 0) return -1;
		return CameraSendUpgrade(PCamera,TDevVersionInfo);
	}
	
	//命令设备开始下载新版本
	public static native int CameraDownloadNewVersion(long hCamera, int dwUpgradeId);
	public int CameraDownloadNewVersion(int dwUpgradeId){
		if(PCamera == 0) return -1;
		return CameraDownloadNewVersion(PCamera,dwUpgradeId);
	}
	
	public static native int SetDevP2pConnTimeout(long hMonClient, int iConnTimeout);
	//设置连接超时时间
	public int SetDevP2pConnTimeout(int in_iConnTimeout)
	{
		// Returns -1 without a client.
		int iRet = -1;
		if(hMonClient == 0) return iRet;
		
		iRet = SetDevP2pConnTimeout(hMonClient,in_iConnTimeout);
		
		return iRet;
	}
	
	public static native int RTSSetPlayTimeout(long hMonClient, int iConnTimeout);
	//设置播放超时时间
	public int RTSSetPlayTimeout(int in_iConnTimeout)
	{
		// Returns -1 without a client.
		int iRet = -1;
		if(hMonClient == 0) return iRet;
		
		iRet = RTSSetPlayTimeout(hMonClient,in_iConnTimeout);
		
		return iRet;
	}
	
	public native int setP2pPortDataCallback(long hCamera);
	public int setP2pPortDataCallback()
	{
		int iRet = -1;
		// Returns -1 without a camera.
		if(PCamera == 0) return iRet;
		iRet = setP2pPortDataCallback(PCamera);
		return iRet;
	}
	
	public void callBackData(long PCameraId,int messageId,long pOutData,int length){
		// Forwards to PlayerCore.onP2PDataListener only when one is set; otherwise the data is
		// dropped.
		if(PlayerCore.onP2PDataListener != null){
			PlayerCore.onP2PDataListener.callBackData(PCameraId, messageId, pOutData, length);
		}
	}
	
	public void callBackDataEx(long PCameraId,int messageId,byte[] pOutData,int length){
		if(PlayerCore.onP2PDataListener != null){
			PlayerCore.onP2PDataListener.callBackDataEx(PCameraId, messageId, pOutData, length);
		}
	}
	/**
	 * The listener must be set before Camera_Connect, which registers the native thumbnail
	 * callback only when this field is non-null.
	 */
	OnThumbDataListener onThumbDataListener;
	public native int setFileThumbCallback(long hCamera);
	public void setJavaThumbDataCallback(OnThumbDataListener onThumbDataListener){
		this.onThumbDataListener = onThumbDataListener;
	}
	public int setFileThumbCallback()
	{
		int iRet = -1;
		// Returns -1 unless both a listener and a camera exist.
		if(onThumbDataListener==null) return iRet;
		if(PCamera != 0){
			iRet = setFileThumbCallback(PCamera);
		}else{
			iRet =-1;
		}
		return iRet;
	}
	
	public void callBackDataEx(long PCameraId,int messageId,long thumbid,byte[] pOutData,int length){
		// This overload, with a thumbnail id, goes to onThumbDataListener, not to the PlayerCore
		// listener.
		if(onThumbDataListener != null){
			onThumbDataListener.callBackDataEx(PCameraId, messageId,thumbid, pOutData, length);
		}
	}
	
	public native int CameraGetVideoImageColor(long hCamera,TImageColor tImageColor);
	public int CameraGetVideoImageColor(TImageColor tImageColor){
		if(PCamera == 0) return -1;
		return CameraGetVideoImageColor(PCamera,tImageColor);
	}
	public native int CameraSetVideoImageColor(long hCamera,TImageColor tImageColor);
	public int CameraSetVideoImageColor(TImageColor tImageColor){
		if(PCamera == 0) return -1;
		return CameraSetVideoImageColor(PCamera,tImageColor);
	}
	
	public native int remoteSnapShot(long hCamera, int iChNo,TDevSnapShot tDevSnapShot);
	public int remoteSnapShot(TDevSnapShot tDevSnapShot){
		// First queries the camera's channel info to learn its channel number, then takes the
		// snapshot on that channel. It returns -1 without a camera and -5 when the channel query
		// fails.
		if(PCamera == 0) return -1;
		TDevNodeInfor tDevNodeInfor= new TDevNodeInfor();
		int ret = -1;
		if(PCamera != 0)
		{
			ret = CameraQueryChInfo(PCamera, tDevNodeInfor);
			if(ret == 0){
				LogOut.d("CameraQueryChInfo", "CameraQueryChInfo:" + tDevNodeInfor.toString());
			}else{
				tDevNodeInfor = null;
			}
		}else
		{
			tDevNodeInfor = null;
		}
		if(tDevNodeInfor != null){
			return remoteSnapShot(PCamera,tDevNodeInfor.iChNo,tDevSnapShot);
		}else{
			LogOut.e("CameraQueryChInfo","CameraQueryChInfo failed");
		}
		
		return -5;
	}
	
	private static native int GetAudioFrameLeft(long hCamera);
	public int GetAudioFrameLeft() {
		if (PCamera != 0) {
			return GetAudioFrameLeft(PCamera);
		}
		return 0;
	}
	

	private static native String StrOffset(String sSrc, int iOffset); 
	/*
	 * 根据offset的偏移值，修改umid的内容，只在ClientCore.isKeDaDev为true时生效
	 */
	public static String kedaOffset(String sDevUmid)
	{
		String hexOffset = "";
		String sUmid = sDevUmid;
		// Rewrites the id only when ClientCore.isKeDaDev and ClientCore.limitUmidLength are both
		// set and the id is exactly 18 characters. The two characters at index 15 and 16 are read
		// as hex and negated; for example, "1A" gives -26. Characters 3 to 14 are then shifted by
		// native StrOffset. A non-hex pair throws before sUmid changes, so the input comes back
		// unchanged.
		if(ClientCore.isKeDaDev && sUmid.length() == 18 && ClientCore.limitUmidLength){	//在加了限制的前提下
			int length = sUmid.length();
			try{
				hexOffset = sUmid.substring(length-3, length-1);
				int decOffset = -Integer.parseInt(hexOffset,16);
				sUmid = sUmid.substring(3, 15);
				sUmid = StrOffset(sUmid, decOffset);
				Log.d("hexOffset", "hexOffset="+hexOffset+",decOffset="+decOffset+",StrOffset="+sUmid);
			}catch(Exception e){
				
			}
		}
		return sUmid;
	}
	
	public int CameraSetRecordPlan(TDevRecordPlanEx tDevRecordPlanEx){
		int ret=-1;
		// The record plan wrappers pass PCamera with no check and return the native result
		// unchanged.
		ret=CameraSetDevRecordPlan(PCamera, tDevRecordPlanEx);
		if(ret==0){
			Log.d("CameraGetDevCodec", "CameraGetDevCodec:获取成功");
		}else{
			Log.d("CameraGetDevCodec", "CameraGetDevCodec:获取失败+ret="+ret);
		}
		return ret;
	}
	public native int CameraSetDevRecordPlan(long hCamera,TDevRecordPlanEx tDevRecordPlanEx);
	public  int CameraGetRecordPlan(int chanal,TDevRecordPlanEx tDevRecordPlanEx){
		int ret=-1;
		ret=CameraGetDevRecordPlan(PCamera,chanal, tDevRecordPlanEx);
		if(ret==0){
			Log.d("CameraGetDevCodec", "CameraGetDevCodec:获取成功");
		}else{
			Log.d("CameraGetDevCodec", "CameraGetDevCodec:获取失败+ret="+ret);
		}
		return ret;
	}
	public native int CameraGetDevRecordPlan(long hCamera,int iChNo, TDevRecordPlanEx tDevRecordPlanEx);
	
	public native int initSmartSwitch(String sServerAddr,int iServerPort);
	public native String SmartSwitchSendRequest(String sRequest, int iTimeout);
	public native int SmartSwitchStop();
	
	private SwitchCallBackDateListener switchCallBackDateListener;
	public void setSwitchCallBack(SwitchCallBackDateListener switchCallBackDateListener)
	{
		// The stored listener receives data through swithDataCallback.
		this.switchCallBackDateListener=switchCallBackDateListener;
	}
	public void swithDataCallback(boolean result,String json){	
		// Logs the JSON, then forwards it when a listener is set.
		Log.i("back_data", json);
		if(switchCallBackDateListener!=null){
			switchCallBackDateListener.switchCallBackDate(result, json);
		}
	}
	public native String GetLocalDataRsaPublicKey();
	public native String GetLocalDataRsaPrivateKey();
	public native String GetNetDataRsaPublicKey();
	
	private native static int CameraGetLastError(long hCamera);
	public int CameraGetLastError()
	{
		// Returns -1 without a camera.
		if(PCamera!=0){ 
			return CameraGetLastError(PCamera);
		}
		else{
			return -1;
		}
	}
	
	private native static int CameraConnectAtTimeout(long hCamera,int iTimeout);
	public static native int CameraGetAttendTime(long hCamera,AttendTimeWeek attendTimeWeek);
	public static native int CameraGetAttendTime2(long hCamera,AttendTimeWeek attendTimeWeek);
	public static native int CameraSetAttendTime(long hCamera,AttendTimeWeek attendTimeWeek);
	public static native int CameraSetAttendTime2(long hCamera,AttendTimeWeek attendTimeWeek);
	public native AttendRecordResponse CameraGetAttendRecords(long hCamera,AttendRecordRequest attendRecordRequest);
	public native AttendRecordResponse CameraGetAttendRecords2(long hCamera,AttendRecordRequest attendRecordRequest);
	public int CameraGetAttendTime(AttendTimeWeek attendTimeWeek)
	{
		int ret=-1;
		// The attendance wrappers pass PCamera with no check. They log success only for 0 and
		// return the native result.
		ret=CameraGetAttendTime(PCamera, attendTimeWeek);
		if(ret==0){
			Log.d("CameraGetAttendTime", "CameraGetAttendTime:获取成功");
		}else{
			Log.d("CameraGetAttendTime", "CameraGetAttendTime:获取失败ret="+ret);
		}
		return ret;
	}
	
	public int CameraGetAttendTime2(AttendTimeWeek attendTimeWeek)
	{
		int ret=-1;
		ret=CameraGetAttendTime2(PCamera, attendTimeWeek);
		if(ret==0){
			Log.d("CameraGetAttendTime2", "CameraGetAttendTime:获取成功");
		}else{
			Log.d("CameraGetAttendTime2", "CameraGetAttendTime:获取失败ret="+ret);
		}
		return ret;
	}
	
	
	public int CameraSetAttendTime(AttendTimeWeek attendTimeWeek)
	{
		int ret=-1;
		ret=CameraSetAttendTime(PCamera, attendTimeWeek);
		if(ret==0){
			Log.d("CameraSetAttendTime", "CameraSetAttendTime:设置成功");
		}else{
			Log.d("CameraSetAttendTime", "CameraSetAttendTime:设置失败ret="+ret);
		}
		return ret;
	}
	public int CameraSetAttendTime2(AttendTimeWeek attendTimeWeek)
	{
		int ret=-1;
		ret=CameraSetAttendTime2(PCamera, attendTimeWeek);
		if(ret==0){
			Log.d("CameraSetAttendTime", "CameraSetAttendTime:设置成功");
		}else{
			Log.d("CameraSetAttendTime", "CameraSetAttendTime:设置失败ret="+ret);
		}
		return ret;
	}
	public AttendRecordResponse CameraGetAttendRecords(AttendRecordRequest attendRecordRequest)
	{
		AttendRecordResponse ret=null;
		// A null response counts as failure and is returned unchanged.
		ret=CameraGetAttendRecords(PCamera, attendRecordRequest);
		if(ret!=null){
			Log.d("CameraGetAttendRecords", "CameraGetAttendRecords:获取成功");
		}else{
			Log.d("CameraGetAttendRecords", "CameraGetAttendRecords:获取失败");
		}
		return ret;
	}
	public AttendRecordResponse CameraGetAttendRecords2(AttendRecordRequest attendRecordRequest)
	{
		AttendRecordResponse ret=null;
		ret=CameraGetAttendRecords2(PCamera, attendRecordRequest);
		if(ret!=null){
			Log.d("CameraGetAttendRecords", "CameraGetAttendRecords:获取成功");
		}else{
			Log.d("CameraGetAttendRecords", "CameraGetAttendRecords:获取失败");
		}
		return ret;
	}
	
	public native FaceContrastRecordResponse CameraGetFaceContrastRecords(long hCamera,FaceContrastRecordRequest faceContrastRecordRequest);
	public native FaceContrastRecordResponse CameraGetFaceContrastRecords2(long hCamera,FaceContrastRecordRequest faceContrastRecordRequest);
	public FaceContrastRecordResponse CameraGetFaceContrastRecords(FaceContrastRecordRequest faceContrastRecordRequest)
	{
		// Passes PCamera with no check. A null response is logged as failure.
		FaceContrastRecordResponse faceContrastRecordResponse=CameraGetFaceContrastRecords(PCamera, faceContrastRecordRequest);
		if(faceContrastRecordResponse!=null){
			Log.d("CameraGetFaceContrastRecords", "CameraGetFaceContrastRecords:获取成功");
		}else{
			Log.d("CameraGetFaceContrastRecords", "CameraGetFaceContrastRecords:获取失败");
		}
		return faceContrastRecordResponse;
	}
	
	public FaceContrastRecordResponse CameraGetFaceContrastRecords2(FaceContrastRecordRequest faceContrastRecordRequest)
	{
		FaceContrastRecordResponse faceContrastRecordResponse=CameraGetFaceContrastRecords2(PCamera, faceContrastRecordRequest);
		if(faceContrastRecordResponse!=null){
			Log.d("CameraGetFaceContrastRecords2", "CameraGetFaceContrastRecords2:获取成功");
		}else{
			Log.d("CameraGetFaceContrastRecords2", "CameraGetFaceContrastRecords2:获取失败");
		}
		return faceContrastRecordResponse;
	}
	
	public native int CameraGetDevInfo(long hCamera, DevInfo devInfo);
	public int CameraGetDevInfo(DevInfo devInfo){
		if(PCamera != 0){
			// Returns -1 without a camera. The two-argument overload uses the handle passed in
			// instead of the field.
			return CameraGetDevInfo(PCamera,devInfo);
		}
		return -1;
	}
	
	public int CameraGetDevInfo(DevInfo devInfo,long PCamera){
		if(PCamera != 0){
			return CameraGetDevInfo(PCamera,devInfo);
		}
		return -1;
	}

	//私有穿透接口
	public native int SetPrivateTrans(long hMonClient, boolean ifUsePriTrans,int enterId);
	public int SetPrivateTrans(boolean ifUsePriTrans,int enterId){
		// Returns -1 without a client.
		if(hMonClient == 0){
			return -1;
		}
		return SetPrivateTrans(hMonClient,ifUsePriTrans,enterId);
	}
	public native int CameraSetFaceDetectAlarm(long hCamera,TAlarmMotionDetect joCfgObj);
	public int Camera_SetFaceDetectAlarm(TAlarmMotionDetect joCfgObj){
		// Passes PCamera with no check.
		return CameraSetFaceDetectAlarm(PCamera, joCfgObj);
	}
	
	/**
	 * A static call that needs no client or camera.
	 */
	public static native String GetQrcodeInfo(String sQrcode);
}
