package com.Player.Core;

import android.text.TextUtils;
import android.util.Log;
import com.Player.Source.DeviceGetVersionCallBack;
import com.Player.Source.LogOut;
import com.Player.Source.TFileListNode;
import com.Player.Source.TLoginBackParam;
import com.Player.Source.TLoginParam;
import com.stream.NewAllStreamParser;

public class PlayerClient {
	public static int	NPC_D_MPI_MON_USER_POP_ADD_CAMERA			= 1			;	//添加设备
	public static int	NPC_D_MPI_MON_USER_POP_DEL_CAMERA			= 2			;	//删除设备
	public static int	NPC_D_MPI_MON_USER_POP_CH_CAMERA_CONN_PARAM	= 3			;	//修改设备连接参数
	public static int	NPC_D_MPI_MON_USER_POP_CH_CAMERA_NAME		= 4			;	//修改设备名称
	public static int	NPC_D_MPI_MON_USER_POP_TRY_DISABLE			= 60		;	//使用试用期
	public static int	NPC_D_MPI_MON_USER_POP_REALPLAY				= 61		;	//实时视频
	public static int	NPC_D_MPI_MON_USER_POP_MANUAL_RECORD		= 62		;	//高级设置－手动录象（自动录象）
	public static int	NPC_D_MPI_MON_USER_POP_PTZ					= 63		;	//摄像头控制
	public static int	NPC_D_MPI_MON_USER_POP_BACKPLAY				= 64		;	//录像回放
	public static int	NPC_D_MPI_MON_USER_POP_RECV_ALARM			= 65		;	//接受报警信息
	public static int	NPC_D_MPI_MON_USER_POP_DEV_EMP				= 66		;	//设备维修
	public static int	NPC_D_MPI_MON_USER_POP_ARMING				= 67		;	//布撤防
	public static int	NPC_D_MPI_MON_USER_POP_VOC_TALK				= 68		;	//双向语音对讲
	public static int	NPC_D_MPI_MON_USER_POP_LOCAL_RECORD			= 69		;	//本地录像（手动录像）
	public static int	NPC_D_MPI_MON_USER_POP_LOCAL_PHOTO			= 70		;	//本地拍照
	
	public static int	NPC_D_MPI_MON_PUSH_TYPE_CONFIG				= 1			;   //配置修改
	public static int   NPC_D_MPI_MON_PUSH_TYPE_ORDER				= 2			;   //客户端指令
	public static int   NPC_D_MPI_MON_PUSH_TYPE_PROMPT				= 3			;   //提示信息
	public static int   NPC_D_MPI_MON_PUSH_TYPE_DEVN_UPDATE_NODE	= 4			;   //设备节点添加或修改
	public static int   NPC_D_MPI_MON_PUSH_TYPE_DEVN_DEL_NODE		= 5			;   //设备节点删除
	public static int   NPC_D_MPI_MON_PUSH_TYPE_UPDATE_GPOP			= 6			;
	public static int   NPC_D_MPI_MON_PUSH_TYPE_DEV_ALARM			= 7			;
	public static int   NPC_D_MPI_MON_PUSH_TYPE_ANNO_MSG			= 11		;
	public static int   NPC_D_MPI_MON_PUSH_TYPE_REQU_REFRESH_DEVLIST= 9			;
	public static int   NPC_D_MPI_MON_PUSH_TYPE_PWD_MODIFYED		= 10		;
	
	public static int   NPC_D_MPI_MON_CLIENT_CONN_STATE_NO_CONNECT				= 0				;   
	public static int   NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECTING				= 1				;   
	public static int   NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECT_OK				= 2          	;   
	public static int   NPC_D_MPI_MON_CLIENT_CONN_STATE_LOGIN_OK				= 3          	;   
	public static int   NPC_D_MPI_MON_CLIENT_CONN_STATE_DISCONNECT				= 4          	;  
	
	public static final int  NPC_D_MON_ALARM_TYPE_DEV_FAULT				= 1          	;
    public static final int  NPC_D_MON_ALARM_TYPE_MOTION				= 2          	;
    public static final int  NPC_D_MON_ALARM_TYPE_VIDEO_BLIND			= 3          	;
    public static final int  NPC_D_MON_ALARM_TYPE_VIDEO_LOSS			= 4          	;
    public static final int  NPC_D_MON_ALARM_TYPE_PROBE					= 5          	;
    public static final int  NPC_D_MON_ALARM_TYPE_PIR					= 6          	;
    public static final int  NPC_D_MON_ALARM_TYPE_DOORBELL				= 7          	;
    public static final int  NPC_D_MON_ALARM_TYPE_DISK_ERROR			= 8          	;
    public static final int  NPC_D_MON_ALARM_TYPE_DISK_FULL				= 9          	;
    public static final int  NPC_D_MON_ALARM_TYPE_CROSS_LINE			= 10         	;
    public static final int  NPC_D_MON_ALARM_TYPE_AREA_INTRUSION		= 11         	;
    public static final int  NPC_D_MON_ALARM_TYPE_AREA_IN				= 12         	;
    public static final int  NPC_D_MON_ALARM_TYPE_AREA_OUT				= 13         	;
    public static final int  NPC_D_MON_ALARM_TYPE_LOSS					= 14         	;
    public static final int  NPC_D_MON_ALARM_TYPE_PICKUP				= 15         	;
    public static final int  NPC_D_MON_ALARM_TYPE_FAST_MOVE				= 16         	;
    public static final int  NPC_D_MON_ALARM_TYPE_FACE					= 17         	;
    public static final int  NPC_D_MON_ALARM_TYPE_KNOCK					= 18         	;
    public static final int  NPC_D_MON_ALARM_TYPE_LINGER				= 19         	;
    public static final int  NPC_D_MON_ALARM_TYPE_STOP_CAR				= 20         	;
    public static final int  NPC_D_MON_ALARM_TYPE_CROWDE				= 21         	;
    public static final int  NPC_D_MON_ALARM_TYPE_BLACK_LIST			= 22         	;
    public static final int  NPC_D_MON_ALARM_TYPE_WHITE_LIST			= 23         	;
    public static final int  NPC_D_MON_ALARM_TYPE_NON_WHITE_LIST		= 24         	;
	
	// 弹窗通知类型
	public static int NPC_D_MON_ALARM_NOTIFY_TYPE_PHONE_PUSH = 1;
	public static int NPC_D_MON_ALARM_NOTIFY_TYPE_SMS = 2;
	public static int NPC_D_MON_ALARM_NOTIFY_TYPE_EMAIL = 3;
	
	// 联动操作类型
	public static int NPC_D_MON_ALARM_ACTION_TYPE_PHOTO = 1; // 抓拍
	public static int NPC_D_MON_ALARM_ACTION_TYPE_VIDEO = 2; // 录像
	public static int NPC_D_MON_ALARM_ACTION_TYPE_PTZ = 3; // 云台
	
	// 布防，通知，联动控制
	public static int NPC_D_MON_ALARM_CTRL_ARM_PAUSE = 1; // 暂停布防
	public static int NPC_D_MON_ALARM_CTRL_ARM_CONTINUE = 2; // 继续布防
	public static int NPC_D_MON_ALARM_CTRL_NFT_PAUSE = 3; // 暂停通知
	public static int NPC_D_MON_ALARM_CTRL_NFT_CONTINUE = 4; // 继续通知
	public static int NPC_D_MON_ALARM_CTRL_ACT_PAUSE = 5; // 暂停联动
	public static int NPC_D_MON_ALARM_CTRL_ACT_CONTINUE = 6; // 继续联动
	
	// 设备厂商和客户端标识
    public static int NPC_D_MON_VENDOR_ID_NSPB = 1001;
    public static int NPC_D_MON_VENDOR_ID_NSPX = 1002;
    public static int NPC_D_MON_VENDOR_ID_NSPJ = 1003;
    public static int NPC_D_MON_VENDOR_ID_OWSP = 1004;
    public static int NPC_D_MON_VENDOR_ID_HKSP = 1005;
    public static int NPC_D_MON_VENDOR_ID_FCAM = 1006;
    public static int NPC_D_MON_VENDOR_ID_HMCP = 1007;
    public static int NPC_D_MON_VENDOR_ID_HDTP = 1008;
    public static int NPC_D_MON_VENDOR_ID_UMSP = 1009;
    public static int NPC_D_MON_VENDOR_ID_RTSP = 1010; // RTSP 标准协议
    public static int NPC_D_MON_VENDOR_ID_HTTP = 1011; // HTTP 标准协议
    public static int NPC_D_MON_VENDOR_ID_SIP  = 1012; // SIP 标准协议
    public static int NPC_D_MON_VENDOR_ID_RTMP = 1013; // RTMP 标准协议
	
    public static int NPC_D_MON_VENDOR_ID_HZHK = 2010;
    public static int NPC_D_MON_VENDOR_ID_HKPU = 2011;
    public static int NPC_D_MON_VENDOR_ID_HZDH = 2020;
    public static int NPC_D_MON_VENDOR_ID_SZRM = 2030;
    public static int NPC_D_MON_VENDOR_ID_SZHH = 2040;
    public static int NPC_D_MON_VENDOR_ID_SZHB = 2050;
    public static int NPC_D_MON_VENDOR_ID_HZXM = 2060;
    public static int NPC_D_MON_VENDOR_ID_ZSLB = 2070;
    public static int NPC_D_MON_VENDOR_ID_CDSB = 2080;
    public static int NPC_D_MON_VENDOR_ID_SHHW = 2090;
    public static int NPC_D_MON_VENDOR_ID_JSLP = 2100;
    public static int NPC_D_MON_VENDOR_ID_SHTL = 2110;
    public static int NPC_D_MON_VENDOR_ID_SZLC = 2120;
    public static int NPC_D_MON_VENDOR_ID_WST  = 2130;
    
    public static int NPC_D_MON_VENDOR_ID_GZQH  = 2140;
    
    public static int NPC_D_MON_VENDOR_ID_ALRS  = 2150;
    public static int NPC_D_MON_VENDOR_ID_GZJK  = 2160;
    public static int NPC_D_MON_VENDOR_ID_SZQH  = 2170;
    public static int NPC_D_MON_VENDOR_ID_HHWS  = 2180;

	// 资源树结点类型
	public static int NPC_D_MPI_MON_DEV_NODE_TYPE_DIR = 0; // 文件夹结点
	public static int NPC_D_MPI_MON_DEV_NODE_TYPE_DVR = 1; // DVR结点
	public static int NPC_D_MPI_MON_DEV_NODE_TYPE_CAMERA = 2; // 通道结点
	public static int NPC_D_MPI_MON_DEV_NODE_TYPE_IPC = 3; // 独立IPC结点
	
	// 资源树连接类型
	public static int NPC_D_MPI_MON_DEV_NODE_CONNECT_DER = 0; // 缺省
	public static int NPC_D_MPI_MON_DEV_NODE_CONNECT_SERVER = 1; // P2P服务器服务
	public static int NPC_D_MPI_MON_DEV_NODE_CONNECT_CLOUD = 2; // 二维码云服务
	
	// 对Json协议的控制消息定义
	public static int NPC_D_DPS_CUSTOM_NI_Direction_UP = 1;  //向上
	public static int NPC_D_DPS_CUSTOM_NI_Direction_DOWN = 2;// 向下
	public static int NPC_D_DPS_CUSTOM_NI_Direction_LEFT = 3; //向左
	public static int NPC_D_DPS_CUSTOM_NI_Direction_RIGHT = 4; //向右
	public static int NPC_D_DPS_CUSTOM_NI_Direction_STOP = 5; //停止
	
	public static int NPC_D_DPS_CUSTOM_NI_MODEL_SPOT = 1;		//定点
	public static int NPC_D_DPS_CUSTOM_NI_MODEL_AUTO = 2;	    //自动
	public static int NPC_D_DPS_CUSTOM_NI_MODEL_STOP = 6;       //停止
	public static int NPC_D_DPS_CUSTOM_NI_MODEL_CHARGE_STATION = 10;//充电
	public static int NPC_D_DPS_CUSTOM_NI_MODEL_SLEEP = 11; //休眠
	
	
	// 支持的视频分辨率
	public static int NPC_D_MON_VEDIO_RESOLUTION_1080P = 1; // 视频分辨率 1920 * 1080
	public static int NPC_D_MON_VEDIO_RESOLUTION_720P = 2; // 视频分辨率 1280 * 720
	public static int NPC_D_MON_VEDIO_RESOLUTION_D1 = 3; // 视频分辨率 704 * 576
	public static int NPC_D_MON_VEDIO_RESOLUTION_HD1 = 4; // 视频分辨率 704 * 288
	public static int NPC_D_MON_VEDIO_RESOLUTION_BCIF = 5; // 视频分辨率 320 * 288
	public static int NPC_D_MON_VEDIO_RESOLUTION_CIF = 6; // 视频分辨率 352 * 288
	public static int NPC_D_MON_VEDIO_RESOLUTION_QCIF = 7; // 视频分辨率 176 * 144
	public static int NPC_D_MON_VEDIO_RESOLUTION_VGA = 8; // 视频分辨率 640 * 480
	public static int NPC_D_MON_VEDIO_RESOLUTION_QVGA = 9; // 视频分辨率 320 * 240
	public static int NPC_D_MON_VEDIO_RESOLUTION_SVCD = 10; // 视频分辨率 480 * 480
	public static int NPC_D_MON_VEDIO_RESOLUTION_QQVGA = 11; // 视频分辨率 160 * 128
	public static int NPC_D_MON_VEDIO_RESOLUTION_SXVGA = 12; // 视频分辨率 1280 * 960
	public static int NPC_D_MON_VEDIO_RESOLUTION_UXGA = 13; // 视频分辨率 1600 * 1200
	
	public static int NPC_D_DPS_JSON_FUNCID_SUPPORT_LIST = 1; //获取设备功能列表
	public static int NPC_D_DPS_JSON_FUNCID_DEV_CODEC 	 = 2; //IPC编解码相关
	public static int NPC_D_DPS_JSON_FUNCID_DEV_IP 	     = 3; //IPC网络相关	
	public static int NPC_D_DPS_JSON_FUNCID_DEV_WIFI 	 = 4; //IPC wifi相关
	public static int NPC_D_DPS_JSON_FUNCID_GET_WIFIAP_LIST 	 = 5; //IPC 获取wifi列表
	public static int NPC_D_DPS_JSON_FUNCID_DEV_ALARM 	 = 6; //IPC 报警相关
	public static int NPC_D_DPS_JSON_FUNCID_DEV_INFO 	 = 7; //IPC 配置相关	
	public static int NPC_D_DPS_JSON_FUNCID_RECORD_PLAY	 = 8; //IPC 回放
	public static int NPC_D_DPS_JSON_FUNCID_STORAGE 	 = 9; //IPC 存储
	public static int NPC_D_DPS_JSON_FUNCID_COLOR 	     = 10; //IPC 色彩
	public static int NPC_D_DPS_JSON_FUNCID_MANAGEMENT   = 11; //IPC 管理
	
	
	public static int NPC_D_CHILD_JSON_STORAGE_FUNCID_QUERY   =1;     //查询存储状态
	public static int NPC_D_CHILD_JSON_STORAGE_FUNCID_FORMATTING   =2; //格式化SD卡

	public static int NPC_D_CHILD_JSON_MANAGE_FUNCID_RESTART   =1;     //重启
	public static int NPC_D_CHILD_JSON_MANAGE_FUNCID_RESET   =2;       //恢复出厂设置
	
	public static final int NPC_D_USER_WHITE_LIST = 2;
	public static final int NPC_D_USER_BLACK_LIST = 1;
	
	private String Address;
	private int Port;
	private String UserName;
	private String PassWord;
	private String DeviceFlag;
    public NewAllStreamParser Newstreamparser = null;
    /**
     * Static and shared by all instances. 0 means no client has been created, and the request and
     * register methods create one on demand when it is 0.
     */
    public static long ClientID = 0;
	private TLoginParam myLoginParam;
    private TLoginBackParam myLoginBackParam;
    /**
     * Holds the positive result of the last security code request. RegisterBySecurityCode passes
     * it back, so the request must come before registration.
     */
    private int dwCheckId = 0;
	private long loginTime = 0;
	public static int NO_INTERNET = -4;
	private boolean isPing ;
	
	public boolean needRequestResult;
	public DeviceGetVersionCallBack deviceGetVersionCallBack;

	private boolean isRelease = false;
	
	public PlayerClient() {
		LogOut.i("Version:", Constants.Version);

		//初始化视频解析
		Newstreamparser = new NewAllStreamParser();
		// The client environment is initialised once per instance, right after the stream parser
		// is created.
		CLTInitClientEnv();
		myLoginBackParam = new TLoginBackParam();
	}


	/**
	 * Only stores the values; the connection happens later in LoginEx.
	 */
	public  void InitParam(String Address, int Port, String UserName, String PassWord, String DeviceFlag, TLoginParam tmpLoginParam)
	{
		this.Address = Address;
		this.Port = Port;
		this.UserName = UserName;
		this.PassWord = PassWord;
		this.DeviceFlag = DeviceFlag;
		myLoginParam = tmpLoginParam;
	}

	public void SetSaveMode(int i_iSaveMode) {
		NewAllStreamParser.SetSaveMode(i_iSaveMode);
		LogOut.d("SetSaveMode", "SetSaveMode:"+i_iSaveMode);
	}

	public void SetSaveDirName(String i_sDirName) {
		NewAllStreamParser.SetSaveDirName(i_sDirName);
	}

	public void SetVendorClientFlag(String sDevVendorFlag, String sClientCustomFlag) {
		NewAllStreamParser.SetVendorClientFlag(sDevVendorFlag, sClientCustomFlag);
	}
	
	public void SetMD5Flag(boolean isMD5) {
		NewAllStreamParser.SetMd5Flag(isMD5);
	}
	

	/**
	 * Creates and connects a client without logging in. It returns false if creation gives 0 or
	 * the connect call is negative.
	 */
	public  boolean InitParam(String Address, int Port){

		this.Address = Address;
		this.Port = Port;
		//创建连接服务器
		ClientID = Newstreamparser.CreateClient(Address, Port);
		if (ClientID ==0)
			return false;
		//连接服务器
		int ClientConnectServer = Newstreamparser.ClientConnectServer(ClientID);
		if (ClientConnectServer<0){
			return false;
		}
		return true;
	}
	
	public  void SetClientCode(String code){
		NewAllStreamParser.SetClientCode(code);
	}


	public int Login(){


		return LoginEx();
	}
	public synchronized int LoginEx() {

		// The reachability check runs only when isPing is set and Address is non-empty. Two ping
		// attempts are made before giving up with NO_INTERNET (-4), so one dropped probe does not
		// fail the login.
		if (isPing && !TextUtils.isEmpty(Address)) {
			long time = System.currentTimeMillis();
			boolean isConnneted = ping(Address);
			if (!isConnneted)
			{
				Log.e("LoginEx", "第一次 ping  服务器地址：" + Address+"  失败");
				isConnneted = ping(Address);
				if (!isConnneted) {
					Log.e("LoginEx", "第二次，ping  服务器地址：" + Address+"  失败");
					return NO_INTERNET;
				}
			}
			Log.e("LoginEx", "ping  服务器地址：" + Address+"  花费"+(System.currentTimeMillis() - time)+"毫秒");
		}

		//创建连接服务器
		ClientID = Newstreamparser.CreateClient(Address, Port);
		if (ClientID ==0)
		{
			LogOut.e("PlayerClient", "Newstreamparser CreateClient fail");
			return -1;
		}
			
		//连接服务器
		if (Newstreamparser.ClientConnectServer(ClientID)<0)
		{
			LogOut.e("PlayerClient", "Newstreamparser ClientConnectServer fail");
			return -2;
		}
		LogOut.d("PlayerClient", "连接服务器成功.");
		//登录 
		if (Newstreamparser.ClientLoginEx(ClientID, UserName,PassWord,DeviceFlag,myLoginParam,myLoginBackParam)<0)
		{
			LogOut.e("PlayerClient", "Newstreamparser ClientLoginEx fail");
			return -3;
		}

		// Recorded only on success; RealseClient uses this time to delay cleanup until 4 s after
		// login.
		loginTime = System.currentTimeMillis();
		LogOut.d("PlayerClient", "登录服务器成功.");
        // Returns 1 on success. Failures are -1 for create, -2 for connect, -3 for login and -4
        // for ping, so callers can tell which step failed.
        return 1;
	}


	public int Logout(){
		return Newstreamparser.ClientLogout(ClientID);
	}
	
	/**
	 * Any exception from RealseClient is caught and printed, so release never throws to the
	 * caller.
	 */
	public synchronized void Realse(){
		
		try {

			RealseClient();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void CLTStopClient()
	{
		// The static saveModeisRun flag is cleared before the environment is uninitialised and the
		// client is stopped.
		NewAllStreamParser.saveModeisRun = false;

		CLTUninitClientEnv();
		Newstreamparser.CLTStopClient();
	}
	
	public void CLTStopClientEX()
	{
		// Unlike CLTStopClient, this skips the uninit and the saveModeisRun reset and only stops
		// the parser.
		if(Newstreamparser != null){

			Newstreamparser.CLTStopClient();
		}
	}

	public synchronized void RealseClient() {

		try 
		{
			//登录后至少等待4秒再清理
			while (System.currentTimeMillis() - loginTime < 4000) {
				Thread.sleep(200);
			}
            Newstreamparser.ClientCleanup(ClientID,false);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	public String GetMessage(int MessageID){
		return Newstreamparser.Client_GetMessage(ClientID, MessageID);
	}

	public int RequestSendSecurityCode(String phoneNo){

		if (ClientID!=0) {

			int ret = -1;
			int status = Newstreamparser.ClientGetState(ClientID);
			// Reconnects only when the client is neither connected nor logged in, so an existing
			// session is reused instead of being reconnected.
			if (status!=Constants.NPC_D_MPI_MON_CLIENT_CONN_STATE_LOGIN_OK&&status!=Constants.NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECT_OK) {
				
				ret = Newstreamparser.ClientConnectServer(ClientID);
				if (ret<0)
				{
					return -1;
				}
				ret = Newstreamparser.Client_RequestSendSecurityCode(ClientID, phoneNo);
			}else {
				
				ret = Newstreamparser.Client_RequestSendSecurityCode(ClientID, phoneNo);
			} 
			
			// A positive result is kept as the check id and reduced to 1. Zero or negative results
			// are returned unchanged.
			if(ret > 0){
				dwCheckId=ret;
				ret=1;
			}

			return ret;
		}else {

			// With no client yet, one is created and connected before the request. Both failures
			// return -1, the same code as a failed reconnect.
			ClientID = Newstreamparser.CreateClient(Address, Port);
			if (ClientID ==0)
			{
				return -1;
			}
			int ret = Newstreamparser.ClientConnectServer(ClientID);
			if (ret<0)
			{
				return -1;
			}

			ret = Newstreamparser.Client_RequestSendSecurityCode(ClientID, phoneNo);
			if(ret > 0){
				dwCheckId = ret;
				ret = 1;
			}

			return ret;
		}
	}
	



	/**
	 * 通过客户端验证码注册用户
	 * @param pUserName       用户名称
	 * @param pPassWord       用户密码
	 * @param pSecurityCode   验证码
	 * @param pDeviceflag   设备唯一标志 
	 */
	public int RegisterBySecurityCode(String pUserName,String pPassWord,String pSecurityCode,String pDeviceflag){

		// Uses the existing client as is, without checking its state, unlike
		// RequestSendSecurityCode.
		if (ClientID!=0) {

			int ret = Newstreamparser.Client_RegisterBySecurityCode(ClientID, pUserName, pPassWord, pSecurityCode, dwCheckId, pDeviceflag);

			return ret;
		}else {

			ClientID = Newstreamparser.CreateClient(Address, Port);
			if (ClientID ==0)
			{
				return -1;
			}

			
			int ret = Newstreamparser.ClientConnectServer(ClientID);
			if (ret<0)
			{
				return -1;
			}
			ret = Newstreamparser.Client_RegisterBySecurityCode(ClientID, pUserName, pPassWord, pSecurityCode, dwCheckId, pDeviceflag);

			return ret;
		}
	}
	
	/**
	 * 查询全局操作权限
	 * @param iPopId  权限id
	 *        0：没有权限
	 *        1：管理员拥有最大权限
	 *        2：存在于用户权限表
	 **/
	public int QueryUserGlobalPopIfExist(int iPopId){
        
	    // A positive bIfAllPop grants every permission (1) without checking the table. Otherwise
	    // only the first iUserPopNum entries of ucUserPopTable are searched, and a match returns
	    // 2.
	    if(myLoginBackParam.bIfAllPop > 0)
	    {
	    	return 1;
	    }
	    else
	    {
	    	for(int i=0; i<myLoginBackParam.iUserPopNum; i++)
	    	{
	    		if(myLoginBackParam.ucUserPopTable[i] == iPopId)
	    		{
	    			return 2;
	    		}
	    	}
	    	return 0;
	    }
	    
	}
	
	public int CheckPoporNot(TFileListNode tmpFileListNode, int iPopId){
		// A positive global permission result is returned directly. The per-device check runs only
		// when the global check fails and a node is given; with a null node the global result is
		// returned.
		int ret = Newstreamparser.Client_CheckGlobalPop(ClientID, iPopId);
	    if(ret > 0)
	    {
	    	return ret;
	    }
	    else
	    {
	    	if(tmpFileListNode == null)
	    	{
	    		return ret;
	    	}
	    	else
	    	{
	    		// Logs only the first iDevPopNum entries of the device permission table before the
	    		// device check.
	    		for(int i=0; i<tmpFileListNode.iDevPopNum; i++)
		    	{
		    		Log.w("tmpFileListNode.ucDevPopTable", "tmpFileListNode.ucDevPopTable["+i+"] is:"+tmpFileListNode.ucDevPopTable[i]);
		    	}
	    		
	    		ret = Newstreamparser.Client_CheckDevPop(ClientID,tmpFileListNode,iPopId);
	    	    return ret;
	    	}
	    	
	    }
	}
	
	public int ClientGetState(){
		return Newstreamparser.ClientGetState(ClientID);
	}
	
	
	public boolean IsLogin()
	{
		
		int iRet = Newstreamparser.ClientGetState(ClientID);
	
		// Only the LOGIN_OK state counts as logged in; CONNECT_OK alone returns false.
		if ( iRet != Constants.NPC_D_MPI_MON_CLIENT_CONN_STATE_LOGIN_OK )
			return false;
		
		return true;
	}
	
	/**
	 * 修改用户密码
	 * @param UserID       用户ID
	 * @param OldPassword  旧密码   
	 * @param NewPassword   	        新密码
	 */
	
	public int ModifyUserPwd(String UserID,String OldPassword,String NewPassword){
		
		int ret = -1;
		ret = Newstreamparser.Client_ModifyUserPwd(ClientID, UserID, OldPassword, NewPassword);
		
		return ret;
	}
		
		
	/**
	 * 添加文件夹节点，未登录时先登录
	 * @param myFileListNode      文件夹管理节点
	 * @param pNodeName             文件夹名称
	 */
		
	
	public int AddFileFoldNode(TFileListNode myFileListNode, String pNodeName){
		 int ret = -1 ;
		 
		// If not logged in, this logs in first and adds the folder only when LoginEx returns a
		// positive value. Otherwise the negative login code is returned.
		if (IsLogin()) {			
			ret = Newstreamparser.Client_AddFileFoldNode(ClientID, myFileListNode, pNodeName);
		}else {
			ret =LoginEx();
			if (ret>0) {
				ret = Newstreamparser.Client_AddFileFoldNode(ClientID, myFileListNode, pNodeName);
			}
		}

		return ret;
	}
	
	/**
	 * 添加节点（文件夹，DVR通道，IP_Camera），未登录时先登录
	 * @param myFileListNode 文件夹管理节点
	 * @param NodeType  添加的节点类型 
	 * @param pNodeName 文件夹名称或DVR通道名称或IPC通道名称
	 * @param pDevId IPC或者DVR的设备ID 或用户ID
	 * @param pDevPwd  IPC或者DVR的设备密码或用户密码
	 * @param iChNo  DVR通道号
	 * @return 登录失败时为 null
	 */
	public String AddDevNode(TFileListNode myFileListNode, int NodeType, String pNodeName, String pDevId, String pDevPwd, int iChNo){
         String ret = null;
         int ret1 =0;
		 // Returns null when the login attempt fails, because ret stays null and the login code in
		 // ret1 is discarded.
		 if (IsLogin()) {			
				ret = Newstreamparser.Client_AddDevNode(ClientID, myFileListNode, NodeType, pNodeName, pDevId, pDevPwd, iChNo);
		}else {
				ret1 =LoginEx();
				if (ret1>0) {
					ret = Newstreamparser.Client_AddDevNode(ClientID, myFileListNode, NodeType, pNodeName, pDevId, pDevPwd, iChNo);
				}
		}
         
         return ret;
	}

}
