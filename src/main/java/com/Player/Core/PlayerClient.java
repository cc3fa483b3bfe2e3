/*
 * Wraps one NewAllStreamParser in a client facade. A server client is created, connected and
 * logged in, its handle is kept in the static ClientID, and account, device-tree, alarm, push,
 * list and search calls are forwarded with that handle. Device work runs as create camera,
 * connect, act, disconnect and destroy, either inside one call or through CameraConnect, which
 * keeps one camera open and caches its version in the parser's PCameraVersion. Custom functions
 * turn a request object into JSON bytes, send them through CallCustomFuncExEx and parse the reply
 * with JSON.parseObject, falling back to RESPONSE_FAIL. Native list handles must be moved to
 * first, iterated and then released.
 */
package com.Player.Core;

import android.text.TextUtils;
import android.util.Log;
import com.Player.Source.DeviceGetVersionCallBack;
import com.Player.Source.LogOut;
import com.Player.Source.TFileListNode;
import com.Player.Source.TLoginBackParam;
import com.Player.Source.TLoginParam;
import com.stream.NewAllStreamParser;
import com.Player.Source.TAccepterUser;
import com.Player.Source.TAlarmPushInfor;
import com.Player.Source.TAlarmSetInfor;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TSearchDev;
import com.Player.Source.TVendor;
import android.os.Handler;
import android.os.Message;
import com.Player.Source.Date_Time;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevCodeInfo;
import com.Player.Source.TDevIpInfo;
import com.Player.Source.TDevStorageInfo;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TGroupInfor;
import com.Player.Source.TWifiApInfor;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TBabyInfo;
import com.Player.Source.TCameraParam;
import com.Player.Source.TCurriculumInfo;
import com.Player.Source.TDemoDevInfo;
import com.Player.Source.TDemoSrvInfo;
import com.Player.Source.TFileOpOrder;
import com.Player.Source.TFoodInfo;
import com.Player.Source.TNewVerInfo;
import com.Player.Source.TSystemMsg;
import com.Player.Core.CoustomFun.Entity.CFResponse;
import com.Player.Source.TDCleanPlanInfo;
import com.Player.Core.CoustomFun.Entity.CFOpCodeDef;
import com.Player.Core.CoustomFun.Request.CFGetSupportListRequest;
import com.Player.Core.CoustomFun.Response.CFGetSupportFuncListResponse;
import com.Player.Source.TDevCodeSuport;
import com.Player.Source.TDevRecordPlanEx;
import com.Player.Source.TDevSnapShot;
import com.Player.Source.TDevSystemInfo;
import com.Player.Source.TDevUpgradeInfo;
import com.Player.Source.TDevVersionInfo;
import com.Player.Source.TEmailConfig;
import com.Player.Source.TVideoAttribute;
import com.alibaba.fastjson.JSON;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import com.Player.Core.CoustomFun.Entity.CFChlidChannel;
import com.Player.Core.CoustomFun.Entity.CFChlidCommand;
import com.Player.Core.CoustomFun.Entity.CFCodeConfig;
import com.Player.Core.CoustomFun.Entity.CFRecordPlan;
import com.Player.Core.CoustomFun.Entity.CFVideoImg;
import com.Player.Core.CoustomFun.Entity.CFWifi;
import com.Player.Core.CoustomFun.Entity.CFWiredNet;
import com.Player.Core.CoustomFun.Request.CFGetCodeConfigRequest;
import com.Player.Core.CoustomFun.Request.CFGetDeviceInfoRequest;
import com.Player.Core.CoustomFun.Request.CFGetRecordPlanRequest;
import com.Player.Core.CoustomFun.Request.CFGetStorageFormatRequest;
import com.Player.Core.CoustomFun.Request.CFGetStorageInfoRequest;
import com.Player.Core.CoustomFun.Request.CFGetVideoImgConfigRequest;
import com.Player.Core.CoustomFun.Request.CFGetWifiConfigRequest;
import com.Player.Core.CoustomFun.Request.CFGetWiredNetRequest;
import com.Player.Core.CoustomFun.Request.CFSetCodeConfigRequest;
import com.Player.Core.CoustomFun.Request.CFSetDeviceRecoveryRequest;
import com.Player.Core.CoustomFun.Request.CFSetDeviceRestartRequest;
import com.Player.Core.CoustomFun.Request.CFSetRecordPlanRequest;
import com.Player.Core.CoustomFun.Request.CFSetVideoImgConfigRequest;
import com.Player.Core.CoustomFun.Request.CFSetWifiConfigRequest;
import com.Player.Core.CoustomFun.Request.CFSetWiredNetRequest;
import com.Player.Core.CoustomFun.Response.CFComResponse;
import com.Player.Core.CoustomFun.Response.CFGetCodeConfigResponse;
import com.Player.Core.CoustomFun.Response.CFGetDeviceInfoResponse;
import com.Player.Core.CoustomFun.Response.CFGetRecordPlanResponse;
import com.Player.Core.CoustomFun.Response.CFGetStorageInfoResponse;
import com.Player.Core.CoustomFun.Response.CFGetVideoImgConfigResponse;
import com.Player.Core.CoustomFun.Response.CFGetWifiConfgResponse;
import com.Player.Core.CoustomFun.Response.CFGetWiredNetResponse;
import android.graphics.Bitmap;
import com.Player.Core.CoustomFun.Entity.CFLastVersion;
import com.Player.Core.CoustomFun.Entity.CFRemoteRecord;
import com.Player.Core.CoustomFun.Entity.CFSetUpdateResult;
import com.Player.Core.CoustomFun.Entity.CFUpdateInfo;
import com.Player.Core.CoustomFun.Request.CFCheckUpdateRequest;
import com.Player.Core.CoustomFun.Request.CFGetUpdateProcessRequest;
import com.Player.Core.CoustomFun.Request.CFSetDeviceUpdateRequest;
import com.Player.Core.CoustomFun.Request.CFSetRemoteRecordRequest;
import com.Player.Core.CoustomFun.Request.CFSetRemoteSnapRequest;
import com.Player.Core.CoustomFun.Response.CFCheckUpdateResponse;
import com.Player.Core.CoustomFun.Response.CFGetUpdateProcessResponse;
import com.Player.Core.CoustomFun.Response.CFSetRemoteRecordResponse;
import com.Player.Core.CoustomFun.Response.CFSetUpdateResponse;
import com.Player.Core.UserImg.UserImgEntity.AddImgStruct;
import com.Player.Core.UserImg.UserImgEntity.DelImgStruct;
import com.Player.Core.UserImg.UserImgEntity.UserImgCompareInfo;
import com.Player.Core.UserImg.UserImgEntity.UserImgSnapImgInfo;
import com.Player.Core.UserImg.UserImgEntity.UserImgStruct;
import com.Player.Core.Utils.CommenUtil;
import com.Player.Core.Utils.LogUtil;
import com.Player.Source.AttendRecordRequest;
import com.Player.Source.AttendRecordResponse;
import com.Player.Source.AttendTimeWeek;
import com.Player.Source.DevInfo;
import com.Player.Source.FaceContrastRecordRequest;
import com.Player.Source.FaceContrastRecordResponse;
import com.Player.Source.OnThumbDataListener;
import java.io.File;
import java.util.ArrayList;

/**
 * Return conventions differ from method to method. Many int wrappers give -1 when there is no
 * client, the bind and add-limit helpers give -8 for no parser and -9 for no client, the SFI
 * helpers give -2, GetPushMsg gives -200 and LoginEx gives one negative code per stage. Check the
 * sentinel of each method instead of assuming one scheme.
 */
public class PlayerClient {
	/**
	 * Permission codes. They are public static but not final, so code that assigns one changes the
	 * value every PlayerClient sees. The numbering jumps from 4 to 60.
	 */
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
	
	/**
	 * Push message type codes. The values are not in declaration order (ANNO_MSG is 11 while 9 and
	 * 10 come after it), so match by value, not by position.
	 */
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
	
	/**
	 * Connection state codes 0 to 4. IsLogin and RequestSendSecurityCode compare ClientGetState
	 * results against the same-named fields in Constants, not these, so editing these values does
	 * not change that logic.
	 */
	public static int   NPC_D_MPI_MON_CLIENT_CONN_STATE_NO_CONNECT				= 0				;   
	public static int   NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECTING				= 1				;   
	public static int   NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECT_OK				= 2          	;   
	public static int   NPC_D_MPI_MON_CLIENT_CONN_STATE_LOGIN_OK				= 3          	;   
	public static int   NPC_D_MPI_MON_CLIENT_CONN_STATE_DISCONNECT				= 4          	;  
	
	/**
	 * Alarm type codes 1 through 24. Unlike the other groups they are final, so they are
	 * compile-time constants and can be used as switch labels.
	 */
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
	
    /**
     * Second vendor id range, mostly in steps of ten from 2010, with 2011 between. vendorID below
     * returns the Constants copies of the HZXM and UMSP ids, not these fields.
     */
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
	
	/**
	 * Motion mode codes are sparse (1, 2, 6, 10, 11). Unused gaps must not be treated as valid
	 * modes by code that iterates over a range.
	 */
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
	
	/**
	 * Function ids 1 to 11 for the JSON protocol. The two child groups below number their
	 * sub-functions from 1 again, so a child id has meaning only together with its parent function
	 * id.
	 */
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
	
	/**
	 * List-type codes: black list is 1 and white list is 2, the reverse of declaration order.
	 */
	public static final int NPC_D_USER_WHITE_LIST = 2;
	public static final int NPC_D_USER_BLACK_LIST = 1;
	
	/**
	 * Server address and port used by LoginEx and by the create-on-demand paths. Either InitParam
	 * sets them, and CLTStartClient overwrites them too.
	 */
	private String Address;
	private int Port;
	/**
	 * Credentials and device flag sent by LoginEx. DeviceFlag is also passed along by ARMSetAlarm.
	 */
	private String UserName;
	private String PassWord;
	private String DeviceFlag;
    /**
     * Parser that owns every native client and camera handle. It is public and non-final, and
     * several methods create a new one when they find null, so a reference held elsewhere can
     * point at an older instance.
     */
    public NewAllStreamParser Newstreamparser = null;
    /**
     * Static, so every PlayerClient shares one server client handle. 0 means there is none, and
     * several methods create one on demand when they find 0. Creating a client through any
     * instance replaces the handle all instances use.
     */
    public static long ClientID = 0;
	/**
	 * Login options supplied by the six-argument InitParam and handed unchanged to ClientLoginEx.
	 */
	private TLoginParam myLoginParam;
    /**
     * Filled in by ClientLoginEx. QueryUserGlobalPopIfExist reads its permission table later
     * without asking the server again.
     */
    private TLoginBackParam myLoginBackParam;
    /**
     * Positive id returned by the last successful security code request, kept so that
     * RegisterBySecurityCode can send it back. It stays 0 until one succeeds.
     */
    private int dwCheckId = 0;
	/**
	 * Wall-clock milliseconds of the last successful login. RealseClient waits until 4000 ms have
	 * passed since this time. Before any login it is 0, so the wait ends at once.
	 */
	private long loginTime = 0;
	/**
	 * Returned by LoginEx when both ping attempts fail, so it can be told apart from the -1 to -3
	 * stage failures.
	 */
	public static int NO_INTERNET = -4;
	/**
	 * When true, LoginEx pings Address before creating the client.
	 */
	private boolean isPing ;
	
	/**
	 * When true, CameraGetFaceContrastRecords returns a response carrying the failure code instead
	 * of null.
	 */
	public boolean needRequestResult;
	/**
	 * Optional listener that receives PCameraVersion after each successful camera connect in this
	 * class. setVersionCallBack assigns it, or callers set the public field directly.
	 */
	public DeviceGetVersionCallBack deviceGetVersionCallBack;

	/**
	 * Set by CameraDisconnectAsyncAndRelease. CameraConnect returns 1 straight after a fresh
	 * connect, but all its other paths end with a check on this flag, which disconnects and yields
	 * -1 while it is true.
	 */
	private boolean isRelease = false;
	
	/**
	 * Builds the parser first, because CLTInitClientEnv returns -1 without touching the
	 * environment when Newstreamparser is null. The login reply holder exists before any LoginEx
	 * can fill it.
	 */
	public PlayerClient() {
		LogOut.i("Version:", Constants.Version);

		//初始化视频解析
		Newstreamparser = new NewAllStreamParser();
		CLTInitClientEnv();
		myLoginBackParam = new TLoginBackParam();
	}


	/**
	 * Stores the connection and login data only. Nothing is created or connected until LoginEx or
	 * a create-on-demand path runs.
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

	/**
	 * Forwards to a static parser setting, so the mode applies to every parser, not just this
	 * client's.
	 */
	public void SetSaveMode(int i_iSaveMode) {
		NewAllStreamParser.SetSaveMode(i_iSaveMode);
		LogOut.d("SetSaveMode", "SetSaveMode:"+i_iSaveMode);
	}

	public void SetSaveDirName(String i_sDirName) {
		NewAllStreamParser.SetSaveDirName(i_sDirName);
	}

	/**
	 * Static parser-wide setting, like SetSaveMode and SetSaveDirName.
	 */
	public void SetVendorClientFlag(String sDevVendorFlag, String sClientCustomFlag) {
		NewAllStreamParser.SetVendorClientFlag(sDevVendorFlag, sClientCustomFlag);
	}
	
	public void SetMD5Flag(boolean isMD5) {
		NewAllStreamParser.SetMd5Flag(isMD5);
	}
	

	/**
	 * Unlike the six-argument form, this one creates and connects a client at once and replaces
	 * the shared ClientID.
	 */
	public  boolean InitParam(String Address, int Port){

		this.Address = Address;
		this.Port = Port;
		//创建连接服务器
		ClientID = Newstreamparser.CreateClient(Address, Port);
		// A 0 handle means creation failed. ClientID keeps that 0, so later calls see no client.
		if (ClientID ==0)
			return false;
		//连接服务器
		int ClientConnectServer = Newstreamparser.ClientConnectServer(ClientID);
		// On a negative connect result ClientID still holds the new, unconnected handle.
		if (ClientConnectServer<0){
			return false;
		}
		return true;
	}
	
	public  void SetClientCode(String code){
		NewAllStreamParser.SetClientCode(code);
	}


	/**
	 * Plain alias for LoginEx.
	 */
	public int Login(){


		return LoginEx();
	}
	/**
	 * Returns 1 on success and one negative code per stage: NO_INTERNET (-4) when both pings fail,
	 * -1 when the client cannot be created, -2 when connect fails and -3 when login fails. Each
	 * call creates a new client handle in ClientID. It is synchronized on this, like RealseClient
	 * and CameraConnect, so these cannot interleave.
	 */
	public synchronized int LoginEx() {

		// The ping stage runs only when the flag is set and an address is known. A second ping is
		// tried before giving up, so one lost reply does not stop the login.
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

		// Recorded only after login succeeds, so a failed attempt does not delay RealseClient.
		loginTime = System.currentTimeMillis();
		LogOut.d("PlayerClient", "登录服务器成功.");
        return 1;
	}


	/**
	 * Uses whatever ClientID currently holds. With no client that is 0, and the parser decides the
	 * result.
	 */
	public int Logout(){
		return Newstreamparser.ClientLogout(ClientID);
	}
	
	/**
	 * Swallows any exception from RealseClient. Because of the wait there, it can block for up to
	 * 4 s after a login.
	 */
	public synchronized void Realse(){
		
		try {

			RealseClient();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Clears the static saveModeisRun, then uninitializes the environment. CLTUninitClientEnv sets
	 * saveModeisRun back to true, so the flag ends up true when this returns.
	 */
	public void CLTStopClient()
	{
		NewAllStreamParser.saveModeisRun = false;

		CLTUninitClientEnv();
		Newstreamparser.CLTStopClient();
	}
	
	/**
	 * Variant that only stops the parser's client. It skips the environment teardown and the
	 * saveModeisRun flag and does nothing when there is no parser.
	 */
	public void CLTStopClientEX()
	{
		if(Newstreamparser != null){

			Newstreamparser.CLTStopClient();
		}
	}

	/**
	 * Sleeps in 200 ms steps until 4000 ms have passed since loginTime, then cleans up the shared
	 * ClientID handle with false as the second argument. Example: called 1500 ms after login, it
	 * sleeps 13 times (about 2600 ms). It holds this instance's monitor throughout, so
	 * CameraConnect and LoginEx wait as well.
	 */
	public synchronized void RealseClient() {

		try 
		{
			//登录后至少等待4秒再清理
			while (System.currentTimeMillis() - loginTime < 4000) {
				Thread.sleep(200);
			}
            // ClientID is not reset to 0 here, so later calls still pass the old handle value.
            Newstreamparser.ClientCleanup(ClientID,false);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	/**
	 * Message text for an id, read through the shared handle.
	 */
	public String GetMessage(int MessageID){
		return Newstreamparser.Client_GetMessage(ClientID, MessageID);
	}

	/**
	 * Reuses the shared client when one exists and reconnects it only if its state is neither
	 * LOGIN_OK nor CONNECT_OK. Otherwise it creates and connects a new one from Address and Port.
	 */
	public int RequestSendSecurityCode(String phoneNo){

		if (ClientID!=0) {

			int ret = -1;
			int status = Newstreamparser.ClientGetState(ClientID);
			// Both connected and logged-in states allow sending. Any other state, such as
			// disconnected, gets a reconnect first.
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
			
			// A positive parser result is a check id. It is saved for RegisterBySecurityCode and
			// reported to the caller as 1. Example: the parser returns 57, dwCheckId becomes 57
			// and the method returns 1. Zero or negative values pass through unchanged.
			if(ret > 0){
				dwCheckId=ret;
				ret=1;
			}

			return ret;
		}else {

			// No client yet: Address and Port must already have been set by an InitParam or
			// CLTStartClient, or creation is attempted with null or 0.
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

		// Sends the dwCheckId saved by the last successful RequestSendSecurityCode, so that call
		// must come first. Unlike RequestSendSecurityCode, an existing client is used without a
		// state check.
		if (ClientID!=0) {

			int ret = Newstreamparser.Client_RegisterBySecurityCode(ClientID, pUserName, pPassWord, pSecurityCode, dwCheckId, pDeviceflag);

			return ret;
		}else {

			// Without a client, this path creates and connects one. dwCheckId then still holds
			// whatever an earlier request stored, or 0.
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
        
	    // Works only on the login reply cached by LoginEx, with no server call. An all-permission
	    // flag above 0 wins before the table is searched.
	    if(myLoginBackParam.bIfAllPop > 0)
	    {
	    	return 1;
	    }
	    else
	    {
	    	// Linear scan of the first iUserPopNum entries. Example: table starting 61, 64 with
	    	// count 2 returns 2 for iPopId 64 and 0 for 70.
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
	
	/**
	 * Asks the server for the global permission first. A positive answer is returned as is.
	 * Otherwise a null node returns that non-positive answer, and a non-null node falls through to
	 * a per-device check.
	 */
	public int CheckPoporNot(TFileListNode tmpFileListNode, int iPopId){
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
	    		// Logs each device permission entry before the device check; it does not affect
	    		// the result.
	    		for(int i=0; i<tmpFileListNode.iDevPopNum; i++)
		    	{
		    		Log.w("tmpFileListNode.ucDevPopTable", "tmpFileListNode.ucDevPopTable["+i+"] is:"+tmpFileListNode.ucDevPopTable[i]);
		    	}
	    		
	    		// The device check receives the whole node, so its permission table and count must
	    		// be filled in.
	    		ret = Newstreamparser.Client_CheckDevPop(ClientID,tmpFileListNode,iPopId);
	    	    return ret;
	    	}
	    	
	    }
	}
	
	/**
	 * Raw state code for the shared handle. Compare it with the Constants connection states.
	 */
	public int ClientGetState(){
		return Newstreamparser.ClientGetState(ClientID);
	}
	
	
	/**
	 * True only for LOGIN_OK. CONNECT_OK and the other states all count as not logged in, which
	 * makes the add, modify and delete wrappers below log in again first.
	 */
	public boolean IsLogin()
	{
		
		int iRet = Newstreamparser.ClientGetState(ClientID);
	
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
		
		// No login check here, unlike the node wrappers. The call goes out on whatever handle
		// ClientID holds.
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
		 // Login on demand: when not logged in, LoginEx runs first, and its non-positive code (for
		 // example -3 for a failed login) is returned in place of the folder result.
		 int ret = -1 ;
		 
		if (IsLogin()) {			
			ret = Newstreamparser.Client_AddFileFoldNode(ClientID, myFileListNode, pNodeName);
		}else {
			// A successful login returns 1, which then gets overwritten by the add result.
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
         // Returns null both when login fails and when the parser itself returns null.
         // GetLastError or GetLastErrorEx can help tell these apart.
         String ret = null;
         int ret1 =0;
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



    public String AddDevNodeEx(TFileListNode FileListNodeobj,
            int NodeType,
            String pNodeName,
            int iConnMode,
            int dwVendorId,
            String pDevId,
            String pDevUsername,
            String pDevPwd,
            int iChNo, int streamtype){
        // Same login-on-demand pattern as AddDevNode, with connection mode, vendor id, user name
        // and stream type also passed on.
        String ret = null;
        int b_loginret = 0;
        if (IsLogin()) {
            ret = Newstreamparser.Client_AddDevNodeEx(ClientID,
                    FileListNodeobj,
                    NodeType,
                    pNodeName,
                    iConnMode,
                    dwVendorId,
                    pDevId, pDevUsername, pDevPwd,
                    iChNo, streamtype);
        } else {
            b_loginret = LoginEx();
            if (b_loginret > 0) {
                ret = Newstreamparser.Client_AddDevNodeEx(ClientID,
                        FileListNodeobj,
                        NodeType,
                        pNodeName,
                        iConnMode,
                        dwVendorId,
                        pDevId, pDevUsername, pDevPwd,
                        iChNo, streamtype);
            }
        }
        return ret;
    }

    public String AddDevNodeExEx(TFileListNode FileListNodeobj,
            int NodeType,
            String pNodeName,
            int iConnMode,
            int dwVendorId,
            String pDevId,
            String pAddress, int devport,
            String pDevUsername,
            String pDevPwd,
            int iChNo, int streamtype, int devicetype){
        // Extends AddDevNodeEx with a direct address, port and device type. Null still means login
        // or add failed.
        String ret = null;
        int b_loginret = 0;
        if (IsLogin()) {
            ret = Newstreamparser.Client_AddDevNodeExEx(ClientID,
                    FileListNodeobj,
                    NodeType,
                    pNodeName,
                    iConnMode,
                    dwVendorId,
                    pDevId, pAddress, devport,
                    pDevUsername, pDevPwd,
                    iChNo, streamtype, devicetype);
        } else {
            b_loginret = LoginEx();
            if (b_loginret > 0) {
                ret = Newstreamparser.Client_AddDevNodeExEx(ClientID,
                        FileListNodeobj,
                        NodeType,
                        pNodeName,
                        iConnMode,
                        dwVendorId,
                        pDevId, pAddress, devport,
                        pDevUsername, pDevPwd,
                        iChNo, streamtype, devicetype);
            }
        }
        return ret;
    }

    public int UMEye_AddP2pCloudDev(TFileListNode FileListNodeobj,
            String pNodeName,
            String pDevId,
            String pDevUsername,
            String pDevPwd,
            int iChNo,int streamtype){
        // Starts at 0 rather than -1, so a failed login returns 0 and a non-zero value comes only
        // from the parser.
        int ret = 0;
        int b_loginret = 0;
        if (IsLogin()) {
            ret = Newstreamparser.Client_AddP2pCloudDev(ClientID,
                    FileListNodeobj,
                    pNodeName,
                    pDevId,
                    pDevUsername,
                    pDevPwd,
                    iChNo,
                    streamtype);
        } else {
            b_loginret = LoginEx();
            if (b_loginret > 0) {
                ret = Newstreamparser.Client_AddP2pCloudDev(ClientID,
                        FileListNodeobj,
                        pNodeName,
                        pDevId, pDevUsername, pDevPwd,
                        iChNo, streamtype);
            }
        }
        return ret;
    }
    public int UMEye_AddP2pCloudCamera(TFileListNode FileListNodeobj,
            String pNodeName,
            String pDevId,
            String pDevUsername,
            String pDevPwd, int iChNo, 
            int streamtype){
        // Same 0-on-failed-login rule as UMEye_AddP2pCloudDev, but for one camera channel iChNo.
        int ret = 0;
        int b_loginret = 0;
        if (IsLogin()) {
            ret = Newstreamparser.Client_AddP2pCloudCamera(ClientID, FileListNodeobj, pNodeName, pDevId, pDevUsername, pDevPwd, iChNo,streamtype);
        } else {
            b_loginret = LoginEx();
            if (b_loginret > 0) {
                ret = Newstreamparser.Client_AddP2pCloudCamera(ClientID, FileListNodeobj, pNodeName, pDevId, pDevUsername, pDevPwd, iChNo, streamtype);
            }
        }
        return ret;
    }
   
    public int UMEye_AddDirectDev(TFileListNode FileListNodeobj,
            String pNodeName,
            int dwVendorId,
            String pAddress, int devport,
            String pDevUser,
            String pDevPwd, int iChNo,int streamtype){
        // Direct-address counterpart of the cloud add. The vendor id picks the protocol, and
        // address and port replace the UMID.
        int ret = 0;
        int b_loginret = 0;
        if (IsLogin()) {
            ret = Newstreamparser.Client_AddDirectDev(ClientID,
                    FileListNodeobj,
                    pNodeName,
                    dwVendorId,
                    pAddress, devport,
                    pDevUser, pDevPwd, iChNo, streamtype);
        } else {
            b_loginret = LoginEx();
            if (b_loginret > 0) {
                ret = Newstreamparser.Client_AddDirectDev(ClientID,
                        FileListNodeobj,
                        pNodeName,
                        dwVendorId,
                        pAddress, devport,
                        pDevUser, pDevPwd, iChNo, streamtype);
            }
        }
        return ret;
    }

    public int UMEye_AddDirectCamera(TFileListNode FileListNodeobj,
            String pNodeName,
            int dwVendorId,
            String pAddress, int devport,
            String pDevUser, String pDevPwd,
            int iChNo,int streamtype){
        // Per-channel direct-address add. It follows the same 0 result when login fails.
        int ret = 0;
        int b_loginret = 0;
        if (IsLogin()) {
            ret = Newstreamparser.Client_AddDirectCamera(ClientID,
                    FileListNodeobj,
                    pNodeName,
                    dwVendorId,
                    pAddress, devport,
                    pDevUser, pDevPwd, iChNo, streamtype);
        } else {
            b_loginret = LoginEx();
            if (b_loginret > 0) {
                ret = Newstreamparser.Client_AddDirectCamera(ClientID,
                        FileListNodeobj,
                        pNodeName,
                        dwVendorId,
                        pAddress, devport,
                        pDevUser, pDevPwd, iChNo, streamtype);
            }
        }
        return ret;
    }

    
    public int UMEye_ModifyDirectCamera(TFileListNode FileListNodeobj,
            String pNodeName,
            int dwVendorId,
            String pAddress,
            int devport, String pDevUser, String pDevPwd,
            int iChNo, int in_bIfModStreamNo,int streamtype){
        // in_bIfModStreamNo is forwarded as a flag telling the parser whether streamtype should
        // also be changed.
        int ret = 0;
        int b_loginret = 0;
        if (IsLogin()) {
            ret = Newstreamparser.Client_ModifyDirectCamera(ClientID,
                    FileListNodeobj,
                    pNodeName,
                    dwVendorId,
                    pAddress, devport, pDevUser, pDevPwd,
                    iChNo, in_bIfModStreamNo, streamtype);
        } else {
            b_loginret = LoginEx();
            if (b_loginret > 0) {
                ret = Newstreamparser.Client_ModifyDirectCamera(ClientID,
                        FileListNodeobj,
                        pNodeName,
                        dwVendorId,
                        pAddress, devport, pDevUser, pDevPwd,
                        iChNo, in_bIfModStreamNo, streamtype);
            }
        }
        return ret;
    }

    
    public int UMEye_ModifyDirectDev(TFileListNode FileListNodeobj,
            String pNodeName,
            int dwVendorId,
            String pAddress,
            int devport,
            String pDevUser, String pDevPwd,
            int in_bIfModStreamNo,
            int streamtype){
        // Device-level modify: no channel number is passed, unlike UMEye_ModifyDirectCamera.
        int ret = 0;
        int b_loginret = 0;
        if (IsLogin()) {
            ret = Newstreamparser.Client_ModifyDirectDev(ClientID,
                    FileListNodeobj,
                    pNodeName,
                    dwVendorId,
                    pAddress, devport, pDevUser, pDevPwd,
                    in_bIfModStreamNo, streamtype);
        } else {
            b_loginret = LoginEx();
            if (b_loginret > 0) {
                ret = Newstreamparser.Client_ModifyDirectDev(ClientID,
                        FileListNodeobj,
                        pNodeName,
                        dwVendorId,
                        pAddress, devport, pDevUser, pDevPwd,
                        in_bIfModStreamNo, streamtype);
            }
        }
        return ret;
    }

    public int UMEye_ModifyP2pCloudDev(TFileListNode FileListNodeobj,
            String pNodeName,
            String pDevId,
            String pDevUsername,
            String pDevPwd,
            int in_bIfModStreamNo,
            int streamtype){
        // Cloud-device modify. A failed login returns 0, as in the other UMEye wrappers.
        int ret = 0;
        int b_loginret = 0;
        if (IsLogin()) {
            ret = Newstreamparser.Client_ModifyP2pCloudDev(ClientID,
                    FileListNodeobj,
                    pNodeName,
                    pDevId, pDevUsername, pDevPwd,
                    in_bIfModStreamNo, streamtype);
        } else {
            b_loginret = LoginEx();
            if (b_loginret > 0) {
                ret = Newstreamparser.Client_ModifyP2pCloudDev(ClientID,
                        FileListNodeobj,
                        pNodeName,
                        pDevId, pDevUsername, pDevPwd,
                        in_bIfModStreamNo, streamtype);
            }
        }
        return ret;
    }
    public int UMEye_ModifyP2pCloudCamera(TFileListNode FileListNodeobj,
            String pNodeName,
            String pDevId,
            String pDevUsername,
            String pDevPwd,
            int iChNo, int in_bIfModStreamNo,
            int streamtype){
        // Cloud-camera modify with a channel number. It otherwise follows UMEye_ModifyP2pCloudDev.
        int ret = 0;
        int b_loginret = 0;
        if (IsLogin()) {
            ret = Newstreamparser.Client_ModifyP2pCloudCamera(ClientID,
                    FileListNodeobj,
                    pNodeName,
                    pDevId, pDevUsername, pDevPwd,
                    iChNo, in_bIfModStreamNo,
                    streamtype);
        } else {
            b_loginret = LoginEx();
            if (b_loginret > 0) {
                ret = Newstreamparser.Client_ModifyP2pCloudCamera(ClientID,
                        FileListNodeobj,
                        pNodeName,
                        pDevId, pDevUsername, pDevPwd, iChNo,
                        in_bIfModStreamNo, streamtype);
            }
        }
        return ret;
    }

    public int ModifyNodeName(TFileListNode FileListNodeobj,
            String pNodeName){
        // iRet carries the LoginEx code when not logged in, so a failed login shows up as a value
        // from -1 to -4, while a successful one is overwritten by the rename result.
        int iRet = -1;
        if (IsLogin()) {
            iRet = Newstreamparser.Client_ModifyNodeName(ClientID,
                    FileListNodeobj,
                    pNodeName);
        } else {
            iRet = LoginEx();
            if (iRet > 0) {
                iRet = Newstreamparser.Client_ModifyNodeName(ClientID,
                        FileListNodeobj,
                        pNodeName);
            }
        }
        return iRet;
    }

    public int DelDevNode(TFileListNode FileListNodeobj){
        // Same login-on-demand pattern as ModifyNodeName, with the same failure codes.
        int iRet = -1;
        if (IsLogin()) {
            iRet = Newstreamparser.Client_DelDevNode(ClientID,
                    FileListNodeobj);
        } else {
            iRet = LoginEx();
            if (iRet > 0) {
                iRet = Newstreamparser.Client_DelDevNode(ClientID,
                        FileListNodeobj);
            }
        }
        return iRet;
    }

    
    public String GetLastError(){
        // Returns null when no client exists, so the parser is never asked with a 0 handle.
        if (ClientID == 0) {
            return null;
        }
        return Newstreamparser.GetLastError(ClientID);
    }
    
    public int GetLastErrorEx(){
        // Numeric form of GetLastError. It returns -1 when no client exists.
        if (ClientID == 0) {
            return -1;
        }
        return Newstreamparser.GetLastErrorEx(ClientID);
    }

  
    public long DevListQuery(int dwQueryNodeId) {
        // Returns a native list handle. The expected order is DevListMoveFirst, repeated
        // DevListGetNextNode, then DevListRelease with the same handle. There is no ClientID
        // check, so before a client exists 0 is passed.
        long hDevList = Newstreamparser.ClientListQuery(ClientID,
                dwQueryNodeId);
        return hDevList;
    }

    public int DevListMoveFirst(long hDevList) {
        int iret = Newstreamparser.ClientListMoveFirst(ClientID, hDevList);
        return iret;
    }

    
    /**
     * Call only after DevListMoveFirst on the same handle. What marks the end of the list is up to
     * the parser.
     */
    public TFileListNode DevListGetNextNode(long hDevList) {
        return Newstreamparser.ClientListGetNextNode(ClientID, hDevList);
    }

    /**
     * Frees the list handle. Do not use it afterwards.
     */
    public int DevListRelease(long hDevList) {
        return Newstreamparser.ClientList_Release(ClientID, hDevList);
    }

    
    public int EMPDevEmpower(String pDevId,
            String pPopIdTable, String pAccepterUserIdTable) {
        // The popedom and accepter tables are passed as strings in whatever format the parser
        // expects.
        return Newstreamparser.EMPDevEmpower(ClientID,
                pDevId, pPopIdTable, pAccepterUserIdTable);
    }

    
    public int CancelDevEmpower(String pDevId,
            String pAccepterUserIdTable) {
        return Newstreamparser.CancelDevEmpower(ClientID,
                pDevId, pAccepterUserIdTable);
    }

    
    public int QueryDevAccepterUserList(String pDevId){
        // Loads the accepter list into the parser. It is then read with GetAccepterUserByIndex and
        // freed with ReleaseDevAccepterUserList.
        return Newstreamparser.QueryDevAccepterUserList(ClientID,
                pDevId);
    }

    public TAccepterUser GetAccepterUserByIndex(int index){
        // Reads from the list loaded by QueryDevAccepterUserList. No client handle is involved, so
        // the list lives inside the parser.
        return Newstreamparser.GetAccepterUserByIndex(index);
    }

    public int ReleaseDevAccepterUserList(){
        return Newstreamparser.ReleaseDevAccepterUserList();
    }

    public String QueryDevEmpowerUserId(String pDevId){
        return Newstreamparser.QueryDevEmpowerUserId(ClientID,
                pDevId);
    }

    public int CoordinateSetDevCoor(String pDevId,
            int iLongitude, int iLatitude){
        // Longitude and latitude are passed as ints, in the scale the parser uses.
        return Newstreamparser.CoordinateSetDevCoor(ClientID,
                pDevId, iLongitude, iLatitude);
    }

    public int CoordinateDelDevCoor(String pDevId){
        return Newstreamparser.CoordinateDelDevCoor(ClientID,
                pDevId);
    }

  
    /**
     * Forwards to the parser's ARMSetAlarm without a device flag. It returns -1 when there is no
     * client.
     */
    public int ARMSetAlarmEx(String pDevId, String pAlarmTypeTable) {
        if (ClientID == 0) {
            return -1;
        }
        return Newstreamparser.ARMSetAlarm(ClientID, pDevId, pAlarmTypeTable);
    }

 
    /**
     * Forwards to the parser's ARMSetAlarmEx together with the DeviceFlag stored by InitParam. It
     * returns -1 when there is no client.
     */
    public int ARMSetAlarm(String pDevId, String pAlarmTypeTable) {
        if (ClientID == 0) {
            return -1;
        }
        return Newstreamparser.ARMSetAlarmEx(ClientID, pDevId, pAlarmTypeTable, DeviceFlag);
    }

    
    public int ARMCancelAlarm(String pDevId) {
        if (ClientID == 0) {
            return -1;
        }
        return Newstreamparser.ARMCancelAlarm(ClientID, pDevId);
    }

  
    /**
     * iNotifyType takes values such as the NOTIFY_TYPE codes above. The parameter string goes
     * through unchanged.
     */
    public int ARMSetNotifyParam(String pDevId, int iNotifyType,
            String pNotifyParam) {
        if (ClientID == 0) {
            return -1;
        }
        return Newstreamparser.ARMSetNotifyParam(ClientID, pDevId,
                iNotifyType, pNotifyParam);
    }


    public int CancelNotifyParam(String pDevId,
            int iNotifyType, String pNotifyParam) {
        if (ClientID == 0) {
            return -1;
        }
        return Newstreamparser.CancelNotifyParam(ClientID, pDevId,
                iNotifyType, pNotifyParam);
    }

    
    public TAlarmSetInfor QueryArmInfo(String pDevId){
        // Returns null when there is no client or no parser, so callers must check for null.
        if ((ClientID != 0) && (Newstreamparser != null)) {
            return Newstreamparser.Client_QueryArmInfo(ClientID, pDevId);
        }
        return null;
    }

    public int GetPushMsg() {
        // The -200 sentinel is distinct from parser codes. The second argument is always 0 here.
        if (ClientID == 0) {
            return -200;
        }
        return Newstreamparser.Client_GetPushMsg(ClientID, 0);
    }

    /**
     * Usually read after GetPushMsg has reported an alarm push. It returns null and logs when
     * there is no client.
     */
    public TAlarmPushInfor GetPushAlarmInfo() {
        if (ClientID == 0) {
            LogOut.e("GetPushAlarmInfo", "PlayerClient GetPushAlarmInfo ClientID<=0.");
            return null;
        }
        return Newstreamparser.Client_GetPushAlarmInfo(ClientID);
    }

    /**
     * Returns the node a modify push referred to, or null when there is no client.
     */
    public TFileListNode GetModifyNode() {
        if (ClientID == 0) {
            LogOut.e("GetModifyNode", "PlayerClient GetModifyNode ClientID<=0.");
            return null;
        }
        return Newstreamparser.Client_GetModifyNode(ClientID);
    }

    public int CLTForgetPwd(String Address, int port, String in_pUserId) {
        // Uses the existing client when there is one and returns the raw parser value. Otherwise
        // it creates a client from the given address and port, and on that path maps any positive
        // result to 1 and anything else to -1. Example: a raw 3 stays 3 when the client is reused
        // but becomes 1 on the fresh path.
        if (0 != ClientID) {
            return Newstreamparser.Client_ForgetPwd(ClientID, in_pUserId);
        }
        ClientID = Newstreamparser.CreateClient(Address, port);
        if (0 == ClientID) {
            return -1;
        } else {
            int ret = Newstreamparser.ClientConnectServer(ClientID);
            if (ret < 0) {
                return -1;
            }
            ret = Newstreamparser.Client_ForgetPwd(ClientID, in_pUserId);
            if (ret > 0) {
                return 1;
            }
            return -1;
        }
    }
    public int RegisterAccountByNoActiveV2(
            String in_pClientId, int in_iClientType, String in_pUserId,
            String in_pUserPwd, String in_pFindPwdEmail,
            String in_pUserName, String in_pLinkTelno, String in_pIdentityCard) {
        // Creates and connects a client only when none exists. The registration call itself always
        // runs on the shared handle.
        if (0 == ClientID) {
            ClientID = Newstreamparser.CreateClient(Address, Port);
            if (0 == ClientID) {
                return -1;
            }
            int ret = Newstreamparser.ClientConnectServer(ClientID);
            if (ret < 0) {
                return -1;
            }
        }
        return Newstreamparser.Client_RegisterAccountByNoActiveV2(
                ClientID,
                in_pClientId, in_iClientType, in_pUserId,
                in_pUserPwd, in_pFindPwdEmail,
                in_pUserName, in_pLinkTelno, in_pIdentityCard);
    }

    /**
     * 设备主动注册账号.
     *
     * @param in_pClientId     the in_p client id
     * @param in_iClientType   the in_i client type
     * @param in_pUserId       the in_p user id
     * @param in_pUserPwd      the in_p user pwd
     * @param in_pFindPwdEmail the in_p find pwd email
     * @param in_pUserName     the in_p user name
     * @param in_pLinkTelno    the in_p link telno
     * @return the int
     */
    public int RegisterAccountByNoActive(
            String in_pClientId, int in_iClientType, String in_pUserId,
            String in_pUserPwd, String in_pFindPwdEmail,
            String in_pUserName, String in_pLinkTelno) {
        // Always creates a new client, replacing ClientID even when one exists, then connects.
        // Connection failures return -1, otherwise the raw registration result is returned.
        ClientID = Newstreamparser.CreateClient(Address, Port);
        int ret = 0;
        Log.i("Register", "ClientID:" + ClientID + "CreateClient：创建客户端");
        if (0 == ClientID) {

            return -1;
        } else {
            ret = Newstreamparser.ClientConnectServer(ClientID);
            if (ret < 0) {
                LogOut.e("Register",
                        "ClientID:" + ClientID + "ClientConnectServer：连接服务器失败");
                return -1;
            }
            ret = Newstreamparser.Client_RegisterAccountByNoActive(
                    ClientID, in_pClientId, in_iClientType,
                    in_pUserId, in_pUserPwd, in_pFindPwdEmail,
                    in_pUserName, in_pLinkTelno);
            return ret;
        }
    }

    public String QueryRegEmail(String in_pUserId) {
        // Returns an empty string, not null, when a client cannot be created or connected.
        if (0 != ClientID) {
            return Newstreamparser.Client_QueryRegEmail(ClientID, in_pUserId);
        }
        ClientID = Newstreamparser.CreateClient(Address, Port);
        if (0 == ClientID) {
            return "";
        } else {
            int ret = Newstreamparser.ClientConnectServer(ClientID);
            if (ret < 0) {
                return "";
            }
            return Newstreamparser.Client_QueryRegEmail(ClientID, in_pUserId);
        }
    }

    // Handle for querying the registration email and sending the reset password email
    long sendRestHandle = 0;
    private static final int NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT = 3;

    /**
     * Query reg email string.
     *
     * @param Address  the address
     * @param Port     the port
     * @param in_pUserId the in_p user id
     * @param deviceID : 语言以及用户注册自定义设备号
     * @return the string
     */
    public String QueryRegEmailEx(String Address, int Port, String in_pUserId, String deviceID) {
        // Uses a separate reset-password handle, not ClientID. The handle is created once and
        // reused by this method and SendResetPasswordEmailEx until destroySendResetPWDHandle
        // clears it, so a later Address, Port or deviceID argument is ignored while it exists.
        String email = "";
        if (null == Newstreamparser) {
            Newstreamparser = new NewAllStreamParser();
        }
        // Existing handle: it is queried directly with an empty third argument.
        if (sendRestHandle != 0) {
            email = Newstreamparser.queryRegEmailSendResetPWD(sendRestHandle, in_pUserId, "");
            return email;
        }
        // A 0 handle means creation failed. The field stays 0 so the next call tries again.
        sendRestHandle = Newstreamparser.createSendResetPWDHandle(Address, Port, in_pUserId, deviceID);
        if (sendRestHandle == 0) {
            return "";
        }
        email = Newstreamparser.queryRegEmailSendResetPWD(sendRestHandle, in_pUserId, "");
        Log.w("QueryRegEmailEx", "QueryRegEmailEx:" + email);
        return email;
    }

    public int SendResetPasswordEmailEx(String Address, int Port, String in_pUserId, String deviceID, String language) {
        // Shares sendRestHandle with QueryRegEmailEx, so either can create it and the other reuses
        // it. language is passed only to the send step.
        if (null == Newstreamparser) {
            Newstreamparser = new NewAllStreamParser();
        }
        if (sendRestHandle != 0) {
            int ret = Newstreamparser.SendResetPasswordEmail(sendRestHandle, in_pUserId, language);
            return ret;
        }
        // Returns -1 if the handle cannot be created. Otherwise the raw send result is returned.
        sendRestHandle = Newstreamparser.createSendResetPWDHandle(Address, Port, in_pUserId, deviceID);
        if (sendRestHandle == 0) {
            return -1;
        }
        int ret = Newstreamparser.SendResetPasswordEmail(sendRestHandle, in_pUserId, language);
        return ret;
    }

    public void destroySendResetPWDHandle() {
        // Setting the field back to 0 makes the next reset call create a new handle, and makes a
        // repeated destroy do nothing.
        if (sendRestHandle != 0) {

            Newstreamparser.destroySendResetPWDHandle(sendRestHandle);
            sendRestHandle = 0;
        }
    }

    public int SendResetPasswordEmail(String Address, int port, String in_pUserId) {
        // ClientID-based variant. It creates and connects a client from the given address only
        // when none exists.
        if (0 != ClientID) {
            int ret = Newstreamparser.Client_SendResetPasswordEmail(
                    ClientID, in_pUserId);
            return ret;
        }
        ClientID = Newstreamparser.CreateClient(Address, port);
        if (0 == ClientID) {
            return -1;
        } else {
            int ret = Newstreamparser.ClientConnectServer(ClientID);
            if (ret < 0) {
                return -1;
            }
            ret = Newstreamparser.Client_SendResetPasswordEmail(
                    ClientID, in_pUserId);
            return ret;
        }
    }

    /**
     * 根据注册邮箱发送重置资源.
     * @param in_pUserId the in_p user id
     * @return the int
     */
    public int SendResetPasswordEmail(String in_pUserId) {
        // Returns -1 instead of creating a client, so a client must already exist.
        if (0 != ClientID) {
            int ret = Newstreamparser.Client_SendResetPasswordEmail(ClientID,
                    in_pUserId);
            return ret;
        } else {
            return -1;
        }
    }

    

    // 搜索设备,超时搜索时间为超时检测的时间,单位为秒
    public int StartSearchDev(int waitsec)  {
        // Local device search with no client handle. waitsec is the detection timeout in seconds,
        // as the comment above says.
        return Newstreamparser.Client_StartSearchDev(waitsec);
    }

    /**
     * 搜索设备.
     *
     * @return the int
     */
    public int StartSearchDev() {
        return Newstreamparser.Client_StartSearchDev();
    }

    /**
     * 搜索设备结果.
     *
     * @return the int
     */
    public int GetSearchDevNum() {
        // Returns the parser's search table result. Entries are then read with SearchDevByIndex.
        return Newstreamparser.Client_GetSearchDevTable();
    }

    /**
     * 停止搜索设备.
     *
     * @return the int
     */
    public int StopSearchDev() {
        return Newstreamparser.Client_StopSearchDev();
    }

    /**
     * 根据索引获取设备信息
     * @param index
     * @return
     */
    public TSearchDev SearchDevByIndex(int index) {
        // Valid only after a search has filled the table. The index should be below the count
        // GetSearchDevNum reports.
        return Newstreamparser.Client_SearchDevByIndex(index);
    }

    /**
     * 修改IP.
     *
     * @param in_dwVendorId   the in_dw vendor id
     * @param in_pDevId       the in_p dev id
     * @param in_pAdapterMac  the in_p adapter mac
     * @param in_pOldIpaddr   the in_p old ipaddr
     * @param in_pNewIpaddr   the in_p new ipaddr
     * @param in_pNewNetmask  the in_p new netmask
     * @param in_pNewGateway  the in_p new gateway
     * @return the int
     */
    public int ModifyDevIpaddr(int in_dwVendorId, String in_pDevId,
            String in_pAdapterMac, String in_pOldIpaddr,
            String in_pNewIpaddr, String in_pNewNetmask, String in_pNewGateway) {
        // Works on a device found by search, addressed by vendor id, device id and adapter MAC,
        // without the server client.
        return Newstreamparser.Client_ModifyDevIpaddr(in_dwVendorId, in_pDevId,
                in_pAdapterMac, in_pOldIpaddr, in_pNewIpaddr, in_pNewNetmask, in_pNewGateway);
    }

    
    /**
     * in_bEnable is an int flag passed on as is, and the adapter is named as well as given by MAC.
     */
    public int EnableDevDhcp(int in_dwVendorId, String in_pDevId,
            String in_pAdapterMac, String in_pAdapterName, int in_bEnable) {
        return Newstreamparser.Client_EnableDevDhcp(in_dwVendorId, in_pDevId,
                in_pAdapterMac, in_pAdapterName, in_bEnable);
    }

    /**
     * 修改设备密码.
     *
     * @param in_dwVendorId   the in_dw vendor id
     * @param in_pDevId       the in_p dev id
     * @param in_pAdapterMac  the in_p adapter mac
     * @param in_pOldPwd the in_p old pwd
     * @param in_pNewPwd      the in_p new pwd
     * @return the int
     */
    public int ModifyDevPwd(int in_dwVendorId, String in_pDevId,
            String in_pAdapterMac, String in_pOldPwd, String in_pNewPwd) {
        // Changes the password of a searched device, not an account password. That is
        // ModifyUserPwd.
        return Newstreamparser.Client_ModifyDevPwd(in_dwVendorId, in_pDevId,
                in_pAdapterMac, in_pOldPwd, in_pNewPwd);
    }

    /**
     * 修改设备名称.
     *
     * @param in_dwVendorId   the in_dw vendor id
     * @param in_pDevId       the in_p dev id
     * @param in_pAdapterMac  the in_p adapter mac
     * @param in_pDevName the in_p dev name
     * @return the int
     */
    public int ModifyDevName(int in_dwVendorId, String in_pDevId,
            String in_pAdapterMac, String in_pDevName) {
        return Newstreamparser.Client_ModifyDevName(in_dwVendorId, in_pDevId,
                in_pAdapterMac, in_pDevName);
    }

    /**
     * 获取设备厂商信息.
     *
     * @return the query mn vendor
     */
    public int GetQueryMnVendor() {
        // Returns 0 when there is no client. Otherwise the parser's result, whose entries are then
        // read with GetMnVendor(index).
        if (0 != ClientID) {
            return Newstreamparser.Client_GetQueryMnVendor(ClientID);
        }
        return 0;
    }

    /**
     * 根据索引获取厂商信息
     *
     * @param index the index
     * @return the mn vendor
     */
    public TVendor GetMnVendor(int index) {
        return Newstreamparser.Client_GetMnVendor(index);
    }

    /**
     * 查询设备节点信息.
     *
     * @param FileListNodeobj the file list nodeobj
     * @return the t dev node infor
     */
    public TDevNodeInfor QueryDevNodeInfo(TFileListNode FileListNodeobj) {
        // Passes ClientID even when it is 0. Only a null parser gives null here.
        if (null != Newstreamparser) {
            return Newstreamparser.Client_QueryDevNodeInfo(ClientID, FileListNodeobj);
        }
        return null;
    }

    /**
     * 修改设备节点信息.
     *
     * @param FileListNodeobj the file list nodeobj
     * @param DevNodeInforobj the devNodeinfor
     * @return the int
     */
    public int ModifyDevNodeInfo(TFileListNode FileListNodeobj, TDevNodeInfor DevNodeInforobj) {
        // Returns -1 when there is no client or no parser. Otherwise the parser's result.
        if (0 != ClientID) {
            if (null != Newstreamparser) {
                return Newstreamparser.Client_ModifyDevNodeInfo(ClientID, FileListNodeobj,
                        DevNodeInforobj);
            }
            return -1;
        }
        return -1;
    }
   


	/**
	 * 处理SDK平台各模块调用等
	 */

	/**
	 * 修改设备密码
	 */
	public int Client_ModifyDevPwd(String pDevId, String pDevOldPwd, String pDevNewPwd)
	{
		// The else binds to the inner if, so with no client iRet stays -1, and with a null parser
		// it is set to -1 again.
		int iRet=-1;
		if(ClientID!=0)
			if (null!=Newstreamparser)
				iRet = Newstreamparser.Client_ModifyDevPwd(ClientID, pDevId, pDevOldPwd, pDevNewPwd);
			else
				iRet = -1;

		return iRet;
	}

	//----------------------------------------------------------------------------------------------
	//---------------------------------- ARM alarm relation_start ---------------------------------
	/**
	 * 设置通道的报警联动行为
	 */
	public int ARMSetAlarmAction(String pDevId, int iActionType, int iStopType, int iPhotoSpaceTime,
										int iActionTotalTime, int iPtzCruiseId)
	{
		// Same nested-if shape as Client_ModifyDevPwd: -1 unless both client and parser exist.
		int iRet=-1;
		if(ClientID!=0)
			if (null!=Newstreamparser)
				iRet = Newstreamparser.Client_ARMSetAlarmAction(ClientID, pDevId, iActionType, iStopType,
																iPhotoSpaceTime, iActionTotalTime, iPtzCruiseId);
			else
				iRet = -1;

		return iRet;
	}

	/**
	 * 取消通道某种报警联动行为
	 */
	public int ARMCancelAlarmAction(String pDevId, int iActionType)
	{
		// Cancels one action type for the device. -1 is returned without a client or parser.
		int iRet=-1;
		if(ClientID!=0)
			if (null!=Newstreamparser)
				iRet = Newstreamparser.Client_ARMCancelAlarmAction(ClientID, pDevId, iActionType);
			else
				iRet = -1;

		return iRet;
	}

	//----------------------------------- ARM alarm relation_end ----------------------------------
	//----------------------------------------------------------------------------------------------
	
	
	
	//----------------------------------------------------------------------------------------------
	//--------------------------------------- alarm record _start ----------------------------------
	/**
	 * 按条件查询报警记录
	 */
	public long AlarmRecordQuery(String in_pQueryDevId, int in_iQueryAlarmEvent, Date_Time Starttimeobj, Date_Time Endtimeobj)
	{
		// Returns -1 without a client, while AlarmRecordQueryAll returns 0 in the same case, so
		// each result must be checked against its own sentinel.
		long iRet=-1;
		if(ClientID!=0)
			iRet = Newstreamparser.Client_AlarmRecordQuery(ClientID,in_pQueryDevId,in_iQueryAlarmEvent,Starttimeobj,Endtimeobj);
		return iRet;
	}

	/**
	 * 查询所有的报警记录
	 */
	public long AlarmRecordQueryAll (String in_pQueryDevId)
	{
		// The returned handle is walked with Client_AlarmRecordGetNext and freed with
		// AlarmRecordRelease.
		long iRet=0;
		if(ClientID!=0)
			iRet = Newstreamparser.Client_AlarmRecordQueryAll(ClientID,in_pQueryDevId);
		return iRet;
	}

	/**
	 * 释放报警记录信息列表
	 */
	public int AlarmRecordRelease(long pAlarmRecord)
	{
		// Does nothing and returns -1 without a client, so a handle left over from an earlier
		// client is not freed through this call.
		int iRet=-1;
		if(ClientID!=0)
			iRet = Newstreamparser.Client_AlarmRecordRelease(ClientID, pAlarmRecord);
		return iRet;
	}

	/**
	 * 获取下一条报警记录
	 */
	public TAlarmPushInfor Client_AlarmRecordGetNext(long pAlarmRecord)
	{
		// Returns null without a client. The parser decides what marks the end of the list.
		TAlarmPushInfor objTop3RecordInfo=null;
		if(ClientID!=0)
			objTop3RecordInfo = Newstreamparser.Client_AlarmRecordGetNext(ClientID, pAlarmRecord);
		return objTop3RecordInfo;
	}

	/**
	 * 删除报警记录
	 */
	public int Client_AlarmRecordDelete(String in_pAlarmRecordId)
	{
		int iRet=-1;
		if(ClientID!=0)
			iRet = Newstreamparser.Client_AlarmRecordDelete(ClientID, in_pAlarmRecordId);
		return iRet;
	}

	/**
	 * 删除所有的或指定设备的报警记录
	 */
	public int  Client_AlarmRecordDeleteAll(int iDelMode, String in_pDevId)
	{
		// iDelMode picks between deleting everything and deleting one device's records, as the
		// comment says.
		int iRet=-1;
		if(ClientID!=0)
			iRet = Newstreamparser.Client_AlarmRecordDeleteAll(ClientID, iDelMode, in_pDevId);
		return iRet;
	}

	/**
	 * 获取报警通知参数
	 */
	public int  PlayerClient_GetClientAlarmNotifyParam()
	{
		 // Client-side setting that needs no handle.
		 return Newstreamparser.Client_GetClientAlarmNotifyParam();
		
	}
	
	/**
	 * 设置报警通知参数
	 */
	public int  PlayerClient_SetClientAlarmNotifyParam(int iIfMsgNotify)
	{
		 return Newstreamparser.Client_SetClientAlarmNotifyParam(iIfMsgNotify);
	}
	

	//----------------------------------- alarm record _end----------------------------------------
	//----------------------------------------------------------------------------------------------
	
	
	 
	//----------------------------------------------------------------------------------------------
	//----------------------------------------dev group relation _start ----------------------------
	/**
	 * 添加设备组关系
	 */
	public int DevGroupAddDevGroup(String in_pDevGroupId, String in_pAuthPwd)
	{
		// The auth password goes along with the group id. It returns -1 without a client.
		int iRet=-1;
		if(ClientID!=0)
			iRet = Newstreamparser.Client_DevGroupAddDevGroup(ClientID,in_pDevGroupId,in_pAuthPwd);
		return iRet;
	}

	/**
	 * 删除设备组关系
	 */
	public int DevGroupDelDevGroup(String in_pDevGroupId)
	{
		int iRet=-1;
		if(ClientID!=0)
			iRet = Newstreamparser.Client_DevGroupDelDevGroup(ClientID,in_pDevGroupId);
		return iRet;
	}

	/**
	 * 查询所有的设备组关系
	 */
	public int DevGroupQueryDevGroupList()
	{
		// Group list query. It returns -1 without a client.
		int iRet=-1;
		if(ClientID!=0)
			iRet = Newstreamparser.Client_DevGroupQueryDevGroupList(ClientID);
		return iRet;
	}

	/**
	 * 释放设备组关系列表
	 */
	public int  DevGroupListRelease(int pDevGroupList)
	{
		 // Group lists use int handles, unlike the long handles of the other lists in this class.
		 int iRet=-1;
		 iRet = Newstreamparser.Client_DevGroupListRelease(pDevGroupList);
		 return iRet;
	}
	
	/**
	 * 获取下一条设备组关系
	 */
	public TGroupInfor  Client_DevGroupListGetNextData(int pDevGroupList)
	{
		// Reads the next entry from an int group-list handle. There is no client check.
		TGroupInfor objDevGroupInfo=null;
		objDevGroupInfo = Newstreamparser.Client_DevGroupListGetNextData(pDevGroupList);
		return objDevGroupInfo;
	}
	
	/**
	 * 获取第一个节点保存数据指针位置
	 */
	public int DevGroupListGetFirsNodetPos( int pDevGroupList)
	{

		 // Returns the parser's first-node position for the group list. The list must already have
		 // been queried.
		 int MyPtr=-1;
		 MyPtr = Newstreamparser.Client_DevGroupListGetFirsNodetPos(pDevGroupList);
		 return MyPtr;
	}
	
	//---------------------------------- dev group relation _end-----------------------------------
	//----------------------------------------------------------------------------------------------
	
	
	//----------------------------------------------------------------------------------------------
	//-----------------------------------------Camera Relation Operations _start--------------------
	/**
	 * 获取设备WIFI配置
	 * @return TDevWifiInfor
	 */
	public TDevWifiInfor CameraGetWIFIConfig(String deviceid)
	{
		// Full per-call session: create from deviceid, connect, read the Wi-Fi settings, then
		// disconnect and destroy. Returns null when creation or connection fails.
		TDevWifiInfor tmpDevWifiInfo = null;
		long ret = 0;
		ret = Newstreamparser.Create_Camera(deviceid);

		if(ret != 0)
		{
			LogOut.e("CreateCamera", "CreateCamera success....");
			ret = Newstreamparser.Camera_Connect();
			if(ret > 0)
			{
                // The version callback fires only after a successful connect, so listeners see
                // versions of reachable devices only.
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
				LogOut.e("CreateCamera", "Camera_Connect success....");
				tmpDevWifiInfo = Newstreamparser.CameraGetWIFIConfig();
			}
		}
		
		// Teardown runs whether the connect succeeded or not, so no camera stays open.
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(ClientID);
		LogOut.e("CameraConnect", "Camera_Connect failed....");
		return tmpDevWifiInfo;
		
	}
	
	/**
	 * 设置设备WIFI配置
	 */
	public int CameraSetWIFIConfig(String deviceid,TDevWifiInfor DevWifiInforobj)
	{
		// Returns 0 when Create_Camera fails (ret holds its 0), the connect code when that is not
		// positive, otherwise the set result narrowed to int.
		long ret = -1;
		ret = Newstreamparser.Create_Camera(deviceid);
		if(ret != 0)
		{
			LogOut.e("CreateCamera", "CreateCamera success....");
			ret = Newstreamparser.Camera_Connect();
			if(ret > 0)
			{
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
				ret = Newstreamparser.CameraSetWIFIConfig(DevWifiInforobj);
			}
			// Teardown is inside the create-success branch, since there is no camera to tear down
			// when creation fails.
			Newstreamparser.Camera_Stop();
			Newstreamparser.Camera_Disconnect();
			Newstreamparser.DestroyCamera(ClientID);
		}
		return (int)ret;
	}
	
	/**
	 * 获取搜索到的WIFI列表中指定下标的WIFI AP信息
	 */
	public TWifiApInfor  CLTGetWifiApInfo(int index)
	{
		// Reads one entry from the access point list the parser keeps after a CameraSearchWifiAp
		// call.
		return Newstreamparser.CLTGetWifiApInfo(index);
	}
	
	
	/**
	 * 查找当前设备访问点（WIFI）列表
	 */
	public int CameraSearchWifiAp(String deviceid)
	{
		// Per-call scan: the access point list stays in the parser for CLTGetWifiApInfo, even
		// though the camera is destroyed at the end.
		long ret = -1;
		ret = Newstreamparser.Create_Camera(deviceid);
		if(ret != 0)
		{
			LogOut.e("CreateCamera", "CreateCamera success....");
			ret = Newstreamparser.Camera_Connect();
			if (ret > 0) {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                ret = Newstreamparser.CameraSearchWifiAp();
            }
		}
		// Stop, disconnect and destroy run on every path, including after a failed create.
		Newstreamparser.Camera_Stop();
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(ClientID);
		return (int)ret;
	}

	public int CameraSearchWifiApEx(String deviceid){
		// Uses the shared CameraConnect session and leaves the camera connected for later calls.
		// Anything other than 1 from CameraConnect gives -1.
		int ret =-1;
		int res = CameraConnect(deviceid);
		if (res == 1){
			ret = Newstreamparser.CameraSearchWifiAp();
		}
		return ret;
	}

	/**
	 * 设置设备登录密码
	 */
	public int CameraSetPassword(String deviceid,String userName,String in_pOldPwd,String in_pNewPwd)
	{
		// Per-call session: the result is 0 if creation fails, the connect code if connect fails,
		// otherwise the password change result.
		long ret = -1;
		ret = Newstreamparser.Create_Camera(deviceid);
		if(ret != 0)
		{
			LogOut.e("CreateCamera", "CreateCamera success....");
			ret = Newstreamparser.Camera_Connect();
			if(ret > 0)
			{
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
				ret = Newstreamparser.CameraSetDevPassword(userName, in_pOldPwd, in_pNewPwd);
			}
		}
			
		Newstreamparser.Camera_Stop();
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(ClientID);
		return (int)ret;
	}

    /**
     * 设置设备登录密码(UMID)
     */
    public int CameraSetPasswordByUmid(String umid, String userName, String in_pOldPwd, String in_pNewPwd)
    {
        // Cloud mode: the camera is created from the UMID with the vendor from vendorID, channel 0
        // and stream 1, and removed with RTS_DestroyCamera rather than DestroyCamera.
        long ret = -1;
        ret = Newstreamparser.RTS_CreateCameraOfCloud(vendorID(umid), umid, userName, in_pOldPwd, 0, 1);
        if (ret != 0)
        {
            LogOut.e("CreateCamera", "CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if(ret > 0)
            {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                LogOut.e("CreateCamera", "Camera_Connect success....");
                ret = Newstreamparser.CameraSetDevPassword(userName, in_pOldPwd, in_pNewPwd);
            }
        }

        Newstreamparser.Camera_Stop();
        Newstreamparser.Camera_Disconnect();
        Newstreamparser.RTS_DestroyCamera();

        return (int)ret;
    }
	
	/**
	 * 设置设备时间
	 */
	public int CameraSetDevTime(String deviceid,TDateTime tDateTime)
	{
	
		// Per-call time set. The result follows the same 0, connect code or set result pattern as
		// CameraSetPassword.
		long ret = -1;
		ret = Newstreamparser.Create_Camera(deviceid);
		if(ret != 0)
		{
			LogOut.f("CameraSetDevTime CreateCamera success....");
			ret = Newstreamparser.Camera_Connect();
			if(ret > 0)
			{
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
				ret = Newstreamparser.CameraSetDevTime(tDateTime);
				if (ret >0)
					LogOut.d("CameraSetDevTime","设置设备时间成功");
				else
					LogOut.e("CameraSetDevTime","设置设备时间失败");
			}else
			{
				LogOut.f("CameraSetDevTime Camera_Connect fail....");
			}
		}else 
		{
			LogOut.f("CameraSetDevTime CreateCamera fail....");
		}
		
		Newstreamparser.Camera_Stop();
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(ClientID);
		return (int)ret;
	}

	/**
	 * 获取设备时间
	 */
	public TDateTime  CameraGetDevTime(String deviceid)
	{
	
		// Returns null when creation, connection or the read fails. Teardown runs in every case.
		long ret = -1;
		TDateTime tDateTime = null;
		ret = Newstreamparser.Create_Camera(deviceid);
		if(ret != 0)
		{
			LogOut.d("CameraGetDevTime","CameraGetDevTime CreateCamera success....");
			ret = Newstreamparser.Camera_Connect();
			if(ret > 0)
			{
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
				tDateTime = Newstreamparser.CameraGetDevTime();
				if (tDateTime!= null)
					LogOut.d("CameraGetDevTime","获取设备时间成功："+tDateTime.toString());
				else
					LogOut.e("CameraGetDevTime","获取设备时间失败");
			}else
			{
				LogOut.e("CameraGetDevTime","CameraGetDevTime Camera_Connect fail...."+ret);
			}
		}else 
		{
			LogOut.e("CameraGetDevTime","CameraGetDevTime CreateCamera fail....");
		}
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(ClientID);
		return tDateTime;
	}

	/**
	 * 获取设备WIFI配置(UMID，云直连模式)
	 * @return TDevWifiInfor
	 */
	public TDevWifiInfor CameraGetWIFIConfig(String sDevUmid, String sDevUserName, String sDevPwd)
	{
		// Cloud read. The vendor comes from vendorID, so sDevUmid must be at least 2 characters
		// unless it is exactly 16.
		long ret = 0;
        ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid), sDevUmid, sDevUserName, sDevPwd, 0, 1);

        if(ret != 0)
		{
			LogOut.f("CameraGetWIFIConfig CreateCamera success....");
			ret = Newstreamparser.Camera_Connect();
			if(ret > 0)
			{
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                // On success the method stops, disconnects, destroys and returns here.
                TDevWifiInfor tmpDevWifiInfo = Newstreamparser.CameraGetWIFIConfig();
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                Newstreamparser.RTS_DestroyCamera();
                return tmpDevWifiInfo;
            }else
            {
                LogOut.f("CameraGetWIFIConfig Camera_Connect fail....");
            }
        }
		else
		{
            LogOut.f("CameraGetWIFIConfig CreateCamera fail....");
        }

        // Failure path: only the destroy runs, then null is returned.
        Newstreamparser.RTS_DestroyCamera();

        return null;

	}

    /**
     * 获取设备IP地址等等(UMID，云直连模式)
     * @return TDevIpInfo
     */
    public TDevIpInfo CameraGetIpConfig(String sDevUmid, String sDevUserName, String sDevPwd)
    {
        // Cloud read of the IP settings. Success returns the info after a full teardown. A
        // creation failure returns null without any destroy call.
        long ret = 0;
        ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid), sDevUmid, sDevUserName, sDevPwd, 0, 1);

        if(ret != 0)
        {
            LogOut.f("CameraGetWIFIConfig CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if(ret != 0)
            {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                TDevIpInfo tmpDevWifiInfo = Newstreamparser.CameraGetIpConfig();
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                Newstreamparser.RTS_DestroyCamera();
                if (tmpDevWifiInfo!= null)
                    LogOut.d("CameraGetIpConfig","获取ip地址成功："+tmpDevWifiInfo.toString());
                else
                    LogOut.e("CameraGetIpConfig","获取ip地址失败");
                return tmpDevWifiInfo;
            }else
            {
                LogOut.f("CameraGetWIFIConfig Camera_Connect fail....");
            }
            Newstreamparser.RTS_DestroyCamera();
        }
        else
        {
            LogOut.f("CameraGetWIFIConfig CreateCamera fail....");
        }

        return null;

    }

    /**
     * 获取设备时间(UMID，云直连模式）
     */
    public TDateTime CameraGetDevTime(String sDevUmid, String sDevUserName, String sDevPwd)
    {
        // Cloud time read. It returns null when creation or connection fails.
        long ret = 0;
        ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid), sDevUmid, sDevUserName, sDevPwd, 0, 1);

        if(ret != 0)
        {
            LogOut.f("CameraGetDevTime CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if(ret > 0)
            {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                TDateTime tDateTime = Newstreamparser.CameraGetDevTime();
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                Newstreamparser.RTS_DestroyCamera();
                if (tDateTime!= null)
                    LogOut.d("CameraGetDevTime","获取ip地址成功："+tDateTime.toString());
                else
                    LogOut.e("CameraGetDevTime","获取ip地址失败");
                return tDateTime;
            }else
            {
                LogOut.f("CameraGetDevTime Camera_Connect fail....");
            }
            Newstreamparser.RTS_DestroyCamera();
        }
        else
        {
            LogOut.f("CameraGetDevTime CreateCamera fail....");
        }

        return null;

    }

    /**
     * 设置设备时间(UMID，云直连模式）
     */
    public long CameraSetDevTime(String sDevUmid, String sDevUserName, String sDevPwd, TDateTime tDateTime)
    {
        // Returns the raw set result after teardown, or 0 when creation or connection failed.
        long ret = 0;
        ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid), sDevUmid, sDevUserName, sDevPwd, 0, 1);

        if(ret != 0)
        {
            LogOut.f("CameraSetDevTime CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if(ret > 0)
            {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                ret = Newstreamparser.CameraSetDevTime(tDateTime);
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                Newstreamparser.RTS_DestroyCamera();
                if (ret > 0) {
                    LogOut.d("CameraSetDevTime", "设置设备时间成功");
                }
                else {
                    LogOut.e("CameraSetDevTime", "设置设备时间失败");
                }
                return ret;
            }else
            {
                LogOut.f("CameraSetDevTime Camera_Connect fail....");
            }
            Newstreamparser.RTS_DestroyCamera();
        }
        else
        {
            LogOut.f("CameraSetDevTime CreateCamera fail....");
        }

        return 0;

    }

    /**
     * 获取存储状态信息(UMID，云直连模式）
     */
    public TDevStorageInfo CameraGetDevStorage(String sDevUmid, String sDevUserName, String sDevPwd)
    {
        // Cloud storage read. Null means creation, connection or the read itself failed.
        long ret = 0;
        ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid), sDevUmid, sDevUserName, sDevPwd, 0, 1);

        if(ret != 0)
        {
            LogOut.f("CameraGetDevStorage CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if(ret > 0)
            {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                TDevStorageInfo tDevStorageInfo = Newstreamparser.CameraGetDevStorage();
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                Newstreamparser.RTS_DestroyCamera();
                if (tDevStorageInfo!= null)
                    LogOut.d("CameraGetDevStorage","CameraGetDevStorage:"+tDevStorageInfo.toString());
                else
                    LogOut.e("CameraGetDevStorage","获取ip地址失败");
                return tDevStorageInfo;
            }else
            {
                LogOut.f("CameraGetDevStorage Camera_Connect fail....");
            }
            Newstreamparser.RTS_DestroyCamera();
        }
        else
        {
            LogOut.f("CameraGetDevStorage CreateCamera fail....");
        }

        return null;

    }

    /**
     * 格式化存储(UMID，云直连模式）
     */
    public long CameraFormateStorage(String sDevUmid, String sDevUserName, String sDevPwd, Handler.Callback myCallback, int... iSerialNo) throws InterruptedException {
        // Formats each serial number in turn over one connection and reports each through
        // myCallback. The callback runs on the calling thread, because handleMessage is called
        // directly.
        long ret = 0;
        ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid), sDevUmid, sDevUserName, sDevPwd, 0, 1);

        if(ret != 0)
        {
            LogOut.f("CameraFormateStorage CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if(ret > 0)
            {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                // Example: serials 1 and 2 produce two messages (arg1 1, then 2) and take at least
                // 6 s. The return value is the result for serial 2 only. With no serials, the
                // connect code is returned.
                for(int i = 0; i<iSerialNo.length;i++){
                    ret = Newstreamparser.CameraFormateStorage(iSerialNo[i]);
                    // what is 0 for a positive format result and 1 for anything else.
                    Message message = new Message();
                    message.arg1 = iSerialNo[i];
                    if (ret > 0){
                        message.what = 0;
                    }else {
                        message.what = 1;
                    }
                    myCallback.handleMessage(message);
                    // The 3 s pause after each format, including the last, makes the method block
                    // for at least 3 s per serial.
                    Thread.sleep(3000);
                }
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                Newstreamparser.RTS_DestroyCamera();
                return ret;
            }else
            {
                LogOut.f("CameraFormateStorage Camera_Connect fail....");
            }
            Newstreamparser.RTS_DestroyCamera();
        }
        else
        {
            LogOut.f("CameraFormateStorage CreateCamera fail....");
        }

        return 0;

    }

    /**
     * 获取设备编码信息(UMID，云直连模式）
     */
    public TDevCodeInfo CameraGetDevCode(String sDevUmid, String sDevUserName, String sDevPwd, int iChNo)
    {
        // Cloud read of the encoding settings for channel iChNo. The success path ends with only
        // RTS_DestroyCamera before returning.
        long ret = 0;
        ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid), sDevUmid, sDevUserName, sDevPwd, 0, 1);

        if(ret != 0)
        {
            LogOut.f("CameraGetDevCode CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if(ret > 0)
            {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                TDevCodeInfo tDevCodeInfo = Newstreamparser.CameraGetDevCode(iChNo);
                if (tDevCodeInfo!= null)
                    LogOut.d("CameraGetDevCode",tDevCodeInfo.toString());
                else
                    LogOut.e("CameraGetDevCode","获取设备编码失败");
                Newstreamparser.RTS_DestroyCamera();
                return tDevCodeInfo;
            }else
            {
                LogOut.f("CameraGetDevCode Camera_Connect fail....");
            }
            Newstreamparser.RTS_DestroyCamera();
        }
        else
        {
            LogOut.f("CameraGetDevStorage CreateCamera fail....");
        }

        return null;

    }

    /**
     * 设置设备ip(UMID，云直连模式）
     */
    public long CameraSetIpConfig(String sDevUmid, String sDevUserName, String sDevPwd, TDevIpInfo tmpDevWifiInfo)
    {
        // Cloud IP set. It returns the raw set result, or 0 when creation or connection failed.
        long ret = 0;
        ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid), sDevUmid, sDevUserName, sDevPwd, 0, 1);

        if(ret != 0)
        {
            LogOut.f("CameraSetIpConfig CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if(ret > 0)
            {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                ret = Newstreamparser.CameraSetIpConfig(tmpDevWifiInfo);
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                Newstreamparser.RTS_DestroyCamera();
                return ret;
            }else
            {
                LogOut.f("CameraSetIpConfig Camera_Connect fail....");
            }
            Newstreamparser.RTS_DestroyCamera();
        }
        else
        {
            LogOut.f("CameraSetIpConfig CreateCamera fail....");
        }

        return 0;

    }

    //-----------------------------------------Camera Relation Operations _end----------------------
    //----------------------------------------------------------------------------------------------	
	
	


	/**
	 * Sets Wi-Fi through a cloud-created camera. Returns 0 if there is no client, or if create or
	 * connect fails. Otherwise it returns the parser's result after stopping, disconnecting and
	 * destroying the camera.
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
				ret = Newstreamparser.Camera_Connect();
				if(ret>0)
				{
	                if(deviceGetVersionCallBack!=null) {
	                	deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
	                }							
					ret = Newstreamparser.CameraSetWIFIConfig(DevWifiInforobj);
					Newstreamparser.Camera_Stop();
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.RTS_DestroyCamera();
					return ret;

				}else
				{
					LogOut.f("CameraSetWIFIConfig Camera_Connect fail....");
					// Connect failure destroys the camera. A creation failure needs no teardown.
					Newstreamparser.RTS_DestroyCamera();
				}
			}
		}
		return 0;
		
	}

	
	/**
	 * Address mode: the vendor id comes from the caller rather than from vendorID, and unlike the
	 * UMID form there is no ClientID check.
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
					Newstreamparser.RTS_DestroyCamera();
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


	/**
	 * Drops any current RTS camera first, then connects fresh by UMID. The connection stays open
	 * afterwards for later calls.
	 */
	public int CameraSearchWifiApEx(String sDevUmid,String sDevUserName,String sDevPwd)
	{
		int ret = -1;
		RtsCameraDisconnect();
		if (RtsCameraConnect(sDevUmid, sDevUserName, sDevPwd) == 1) {
			ret = Newstreamparser.CameraSearchWifiAp();
		}
		return ret;
	}

	
	
	/**
	 * On success the camera stays connected and the scan result is returned. Only a failed connect
	 * tears down. Returns 0 when there is no parser or creation fails.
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
	 * Cloud read of camera parameters into joCfgObj. Returns -1 without a parser, 0 on creation
	 * failure, the connect code on connect failure, otherwise the read result.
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
			       Newstreamparser.RTS_DestroyCamera();
			       return (int)ret;
			   }else
			   {
				   Newstreamparser.RTS_DestroyCamera();
				}
			}		
		}
		return (int)ret;
	}
	
	/**
	 * Write counterpart of the cloud CameraGetCameraParam, with the same return rules.
	 */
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
			       Newstreamparser.RTS_DestroyCamera();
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
	 * Device-id form: returns -1 without a parser, 0 when creation fails, the connect code when it
	 * is not positive, otherwise the read result.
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
			       Newstreamparser.DestroyCamera(ClientID);
			       return ret;
			   }
			}		
		}
		return ret;
	}
	
	/**
	 * Device-id write form, with the same return rules as the device-id read narrowed to int.
	 */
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
		// Sends an empty custom flag. QueryNewVerInfoEx accepts one from the caller.
		String sClientCustomFlag = "";
		if( Newstreamparser!= null&& ClientID != 0 )
		{
			return Newstreamparser.ClientGetNewVerInfo(ClientID , iClientType , sCurVerNo , sClientCustomFlag );
		}
		return null;
		
	}
	
	
	public TNewVerInfo  QueryNewVerInfoEx(String iAddress,int iPort,int iClientType,String sCurVerNo,String sClientCustomFlag)
	{
		// Creates and connects a client from the given address only when none exists. Failure at
		// either step returns null.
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
		// -8 means no parser and -9 no client. These codes are shared by the three bind and
		// add-limit helpers below.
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

	/**
	 * Returns null without a parser. The file order fields go into out_joObj, and in_iTimeout
	 * bounds the wait.
	 */
	public byte[]  PlayerClient_SFIGetOpFileOrder(TFileOpOrder out_joObj,int in_iTimeout)
	{
		if(Newstreamparser==null) return null;
		return Newstreamparser.Client_SFIGetOpFileOrder(out_joObj,in_iTimeout);
	}
	
	/**
	 * Answers a read-file request; in_iRequId should match the id of the request being answered.
	 * Returns -2 without a parser.
	 */
	public int PlayerClient_SFIReturnReadFileResp(int in_iResult,int in_iRequId, String in_sFileName, byte[] in_jbFileDataBuf, int in_iFileDataLen)
	{
		if(Newstreamparser==null) return -2;
		return Newstreamparser.Client_SFIReturnReadFileResp(in_iResult,  in_iRequId,  in_sFileName,  in_jbFileDataBuf, in_iFileDataLen);
	}
	
	/**
	 * Answers a write-file request in the same way as the read reply, without data.
	 */
	public int PlayerClient_SFIReturnWriteFileResp(int in_iResult,int in_iRequId, String in_sFileName)
	{
		if(Newstreamparser==null) return -2;
		return Newstreamparser.Client_SFIReturnWriteFileResp(in_iResult,  in_iRequId,  in_sFileName);
	}
		

	/**
	 * Replaces the shared ClientID with the RTS client handle. Without a parser it returns -2 and
	 * ClientID stays as it was.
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
	    // Returns -2 without a parser. ClientID itself is not cleared here.
	    if(Newstreamparser==null) return -2;
		
	    return Newstreamparser.RTS_DestroyClient();	    
	}
	
	/**
	 * Destroys the current RTS camera. Returns -2 without a parser.
	 */
	public int PlayerClient_RTS_DestroyCamera() {
		if (Newstreamparser == null)
			return -2;
		return Newstreamparser.RTS_DestroyCamera();
	}
	

	public long PlayerClient_RTS_CreateCameraOfAddr(int iVendorId, String sDevAddr, int iDevPort,String sDevUserName,String sDevPwd,int iChNo,int iStreamNo)
	{
	    // Returns -2L without a parser, where the cloud variant returns 0.
	    if(Newstreamparser==null) return -2L;
		   
		return Newstreamparser.RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort,sDevUserName,sDevPwd,iChNo,iStreamNo);	    
	}

	//按云端模式创建摄像机
	public long PlayerClient_RTS_CreateCameraOfCloud(int iVendorId, String sDevUmid,String sDevUserName,String sDevPwd,int iChNo,int iStreamNo)
	{
	    // Returns 0 without a parser, the same value callers treat as creation failure when they
	    // check ret != 0.
	    if(Newstreamparser==null) return 0;
		   
		return Newstreamparser.RTS_CreateCameraOfCloud(iVendorId, sDevUmid,sDevUserName,sDevPwd,iChNo,iStreamNo);	    
	}
	

	
	/**
	 * System message list handle: query, MoveFirstMsg, GetNextMsg repeatedly, then RelSysMsgList.
	 * These helpers return 0 or null when there is no parser.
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
		// With no client, one is created and connected from the given Address and Port. The demo
		// list call itself takes no client handle.
		if(ClientID!=0)
		{
			if(Newstreamparser==null) return 0;
			return Newstreamparser.Parser_DLQueryVideodemoList( tDemoSrvInfo,  iLangKind,  sCustomFlag);	
		}
			
		ClientID = Newstreamparser.CreateClient(Address,Port);
		if (ClientID == 0)
			return -1L;

		// The connect result is held in a long, so a negative value reaches the -1L check below.
		long ret = Newstreamparser.ClientConnectServer(ClientID);// 连接服务器
		if(ret < 0)
		{
			return -1L;
		}
		
		ret = Newstreamparser.Parser_DLQueryVideodemoList( tDemoSrvInfo,  iLangKind,  sCustomFlag );
		return ret;	
	}
	
	/**
	 * Frees a demo list handle from Client_DLQueryVideodemoList. Returns 0 without a parser.
	 */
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
	
	/**
	 * Call after Client_DLMoveFirstDev on the same handle. Returns null without a parser.
	 */
	public TDemoDevInfo Client_DLGetNextDev(long iDemoList)
	{
		if(Newstreamparser==null) return null;
			
		return Newstreamparser.Parser_DLGetNextDev(iDemoList);		
	}
	
	/**
	 * Returns 0 without a parser, which cannot be told apart from a parser result of 0.
	 */
	public int QueryP2pServerConnState()
	{
		if(Newstreamparser==null) return 0;
			
		return Newstreamparser.QueryP2pServerConnState();		
	}
	
	//日志功能
	public String  CLTGetLogData(int timeOut)
	{
		// Waits up to timeOut for log data. Without a parser it returns an empty string.
		if(Newstreamparser==null) return "";
			
		return Newstreamparser.CLTGetLogData(timeOut);		
	}
	
	public int CLTInitClientEnv()
    {

		if(Newstreamparser==null) return -1;
		if(!NewAllStreamParser.saveModeisRun){

		}
        // The constructor calls this, so the client environment is ready as soon as the object
        // exists.
        return Newstreamparser.CLTInitClientEnv();	
    }
	
	/**
	 * Address and Port are stored before the null check, so they are kept even when -1 is
	 * returned.
	 */
	public int CLTStartClient(String server, int port)
    {
		Address = server;
		Port = port;
		if(Newstreamparser==null) return -1;
		
        return Newstreamparser.CLTStartClient(server,port);	
    }	
	
	
	/**
	 * Sets the static saveModeisRun to true before uninit. CLTStopClient relies on this order.
	 */
	public int CLTUninitClientEnv()
    {
		if(Newstreamparser==null) return -1;
		NewAllStreamParser.saveModeisRun = true;
		
        return Newstreamparser.CLTUninitClientEnv();	
    }
	
	public int CLTSetNetState(int state)
    {
		// Forwards a network state code to the parser. Returns 0 without a parser.
		if(Newstreamparser==null) return 0;
		
        return Newstreamparser.CLTSetNetState(state);	
    }
	

	/**
	 * Picks the vendor from the UMID's form: exactly 16 characters gives HZXM; otherwise a first
	 * pair of xm, Xm or xM gives HZXM; anything else gives UMSP. Example: "xm12345" gives HZXM,
	 * "XM12345" gives UMSP because the upper-case pair is not listed. A string shorter than 2
	 * characters makes substring throw, and null throws too.
	 */
	int vendorID(String umid)
	{
		if(umid.length()==16)
			return  Constants.NPC_D_MON_VENDOR_ID_HZXM;
		
		// substring(0, 2) is exactly two characters, so each contains test is an equality test on
		// the first pair.
		if(umid.substring(0,2).contains("xm")||umid.substring(0,2).contains("Xm")||umid.substring(0,2).contains("xM"))
				return Constants.NPC_D_MON_VENDOR_ID_HZXM;



		return  Constants.NPC_D_MON_VENDOR_ID_UMSP;
	}
	//--------------------------- 学校定制接口
	/*/向服务器获取进行获取食谱列表
     * 入口参数:clientID     返回参数：食谱列表
     * */
	public long preSchoolGetFoodList(){
        // Returns a food list handle for the shared client. Use it as the comment below describes.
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
        // A fresh TFoodInfo is passed on each call as the object the parser fills, so each call
        // gives a new instance.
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
        // Returns a timetable list handle to walk with MoveFirst, Next and Release.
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
	    // As with the food list, a new TCurriculumInfo is supplied for each entry.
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
	    // A new TBabyInfo is handed to the parser to fill and is returned.
	    return Newstreamparser.preSchoolGetBabyInfo(ClientID,new TBabyInfo());
	}
	
	   /*文字编码设置 
     * 入口参数
     *   in_iCharset 编码
     * */
    public int SetCharset(int in_iCharset)
    {
        // Always returns 0. Any exception from the parser, including a null parser, is only
        // printed.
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
          // Uses a local parser that hides the field, so this session never touches the shared
          // camera that CameraConnect manages. Returns 0 on creation failure, the connect code on
          // connect failure, otherwise the read result.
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
                      ret = Newstreamparser.Camera_GetAlarmMotion(joCfgObj);
                      Newstreamparser.Camera_Disconnect();
                      
                 }
              }
	   // Destroy runs on the local parser whether or not the connect succeeded.
	   Newstreamparser.DestroyCamera(ClientID);     
          } catch (Exception e) {
              e.printStackTrace();
          }
          return (int)ret;
    }
    
    
    
    /**
     * Like CameraGetAlarmMotion, it uses its own local parser, so the shared session is left
     * alone.
     */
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
                      // Parses DeviceNo into node data with type 2 to find out whether it carries
                      // its own channel.
                      TDevNodeInfor info = TDevNodeInfor.changeToTDevNodeInfor( DeviceNo,2);

														// No address and no device id parsed: the caller's
														// iChNo is used. Otherwise the channel parsed from
														// DeviceNo takes over.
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

	/************************************************************************/
	/* 播放器组件类                                                                     */
	/************************************************************************/
    public int CameraGetDevChNum(String umid,String sDevUserName,String sDevPwd){
        // Creates a parser if there is none, then runs a cloud session by UMID. The destroy at the
        // end runs on every path without an exception.
        long ret = -1;
       try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.RTS_CreateCameraOfCloud(vendorID(umid) , umid,sDevUserName,sDevPwd,0,1);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.CameraGetDevChNum();
                }else{
                    Log.e("Camera_Connect", "Camera_Connect failed...." + ret);
                }
            }
           Newstreamparser.RTS_DestroyCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (int) ret;
    }
	/**
	 * Device-id form: teardown runs only after a successful connect. Returns 0 when creation fails
	 * and the connect code when connect fails.
	 */
	public int CameraGetDevChNum(String DeviceNo){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.CameraGetDevChNum();
                    Newstreamparser.Camera_Stop();
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                }else{
                    Log.e("Camera_Connect", "Camera_Connect failed...." + ret);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}

    /**
     * Address form: the vendor comes from the caller, with channel 0 and stream 1. The RTS destroy
     * runs on every path without an exception.
     */
    public int CameraGetDevChNum(int vendor,String sDevAddr,int iDevPort,String sDevUserName,String sDevPwd){
        long ret = -1;
      try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.RTS_CreateCameraOfAddr(vendor,sDevAddr,iDevPort,sDevUserName,sDevPwd,0,1);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.CameraGetDevChNum();
                    Newstreamparser.Camera_Stop();
                    Newstreamparser.Camera_Disconnect();
                }else{
                    Log.e("Camera_Connect", "Camera_Connect failed...." + ret);
                }
            }
          Newstreamparser.RTS_DestroyCamera();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return (int)ret;
    }
	/**
	 * Local-parser write that leaves the shared session alone. The destroy runs whether or not the
	 * connect succeeded.
	 */
	public int CameraSetAlarmMotion(String DeviceNo,TAlarmMotionDetect joCfgObj){
		long ret = -1;
		try {
		NewAllStreamParser Newstreamparser = new NewAllStreamParser();
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.Camera_SetAlarmMotion(joCfgObj);
                    Newstreamparser.Camera_Disconnect();
                }
            }
            Newstreamparser.DestroyCamera(ClientID);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}

	/**
	 * Per-call session on the shared parser: create from DeviceNo, connect, one parser call, then
	 * disconnect and destroy after a successful connect. Returns 0 when creation fails and the
	 * connect code when connect fails. The other Kl status methods below follow the same shape.
	 */
	public int KlGetPowerState(String DeviceNo){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.KlGetPowerState();
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}
	
	/**
	 * Power-off command, with KlGetPowerState's session shape and return rules.
	 */
	public int KlPowerOff(String DeviceNo){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.KlPowerOff();
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}
	
	/**
	 * Power-on command, with the same session shape and return rules.
	 */
	public int KlPowerOn(String DeviceNo){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.KlPowerOn();
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}
	
	/**
	 * Battery read in one per-call session. The result is the parser's code narrowed to int.
	 */
	public int KlGetBatteryState(String DeviceNo){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.KlGetBatteryState();
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}
	
	/**
	 * Work-state read in one per-call session.
	 */
	public int KlGetWorkState(String DeviceNo){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.KlGetWorkState();
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}
	
	/**
	 * Sends workMode in one per-call session and returns the parser's result.
	 */
	public int KlSetWorkState(String DeviceNo,int workMode){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.KlSetWorkState(workMode);
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}
	
	/**
	 * Sets the device clock from tDateTime in one per-call session.
	 */
	public int KlSyncTime(String DeviceNo,TDateTime tDateTime){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.KlSyncTime(tDateTime);
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}
	
	/**
	 * Sends a direction code (for example an NI_Direction value) in one per-call session.
	 */
	public int KlControlDirection(String DeviceNo,int KlControlDirection){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.KlControlDirection(KlControlDirection);
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}
	
	/**
	 * Returns the plan array from a successful connect, or null when creation or connection fails
	 * or an exception is thrown.
	 */
	public TDCleanPlanInfo[] KlGetCleanPlan(String DeviceNo){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    TDCleanPlanInfo[] infos = Newstreamparser.KlGetCleanPlan();
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                    return infos;
                }
            }
            Newstreamparser.DestroyCamera(ClientID);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Syncs the device clock to tDateTime first and ignores that result, then sends the plan with
	 * setTime. The return value is the plan result only. The destroy after the branch runs whether
	 * or not the connect succeeded.
	 */
	public int KlSetCleanPlan(String DeviceNo,TDCleanPlanInfo[] infos,TDateTime tDateTime,boolean setTime){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    // The time sync shares the connection with the plan write, so both happen in
                    // one session.
                    Newstreamparser.KlSyncTime(tDateTime);
                    ret = Newstreamparser.KlSetCleanPlan(infos,setTime);
                    Newstreamparser.Camera_Disconnect();
                }
            }
            Newstreamparser.DestroyCamera(ClientID);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}
	
	/**
	 * Early returns: null when creation fails, null after a destroy when connect is not positive,
	 * otherwise the password read after a full teardown.
	 */
	public String KlGetApPassword(String DeviceNo){
		long ret = -1;
		String password;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret == 0){
            	return  null;
            }
            Log.e("CreateCamera", "CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if (ret <= 0){
            	Newstreamparser.DestroyCamera(ClientID);
            	return null;
            }
            if (deviceGetVersionCallBack != null)
                deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
            Log.e("Camera_Connect", "Camera_Connect success....");
            password = Newstreamparser.KlGetApPassword();
            Newstreamparser.Camera_Disconnect();
            Newstreamparser.DestroyCamera(ClientID);
            return password;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Per-call AP password write. After a successful connect, DestroyCamera is called once inside
	 * and once after the branch.
	 */
	public int KlSetApPassword(String DeviceNo,String password){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.KlSetApPassword(password);
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                }
                Newstreamparser.DestroyCamera(ClientID);
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}

	/**
	 * Needs no camera or client. It creates a parser when there is none and returns the parser's
	 * result for the SSID and password.
	 */
	public int YXSmartWifiConfig(String ssid,String password){
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.YXSmartWifiConfig(ssid, password);

    }

	//自定义命令 :实现设备与手机之间的通信
	//注意CallCustomFunc不可同时使用，或多条同时使用的时候一定要等上一条  CallCustomFunc命令返回结果以后才能进行下一条命令
	public byte[] CallCustomFunc(String DeviceNo,int command,byte[] inputData){
		// Returns null when creation or connection fails or an exception is thrown. The stop,
		// disconnect and destroy after the try block run on every path.
		long ret = -1;
		byte[] byteRet = null;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                    {
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    byteRet = Newstreamparser.CallCustomFunc(command, inputData);
                }
                Newstreamparser.Camera_Disconnect();
            }
		}catch (Exception e) {
			e.printStackTrace();
		}

		Newstreamparser.Camera_Stop();
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(ClientID);
		return byteRet;
	}

    /**
     * Cloud form: the camera is built from the UMID via vendorID, and RTS_DestroyCamera runs after
     * the try block on every path.
     */
    public byte[] CallCustomFunc(String sDevUmid,String sDevUserName,String sDevPwd,int command,byte[] inputData){
        long ret = -1;
        byte[] byteRet = null;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid) ,sDevUmid,sDevUserName,sDevPwd,0,1);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    byteRet = Newstreamparser.CallCustomFunc(command, inputData);
                }
                Newstreamparser.Camera_Disconnect();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        Newstreamparser.RTS_DestroyCamera();
        return byteRet;
    }

    /**
     * Address form with a caller-chosen vendor, otherwise the same as the UMID form.
     */
    public byte[] CallCustomFunc(int  iVendorId ,String sDevAddr,int  iDevPort,String sDevUserName,String sDevPwd,int command,byte[] inputData){
        long ret = -1;
        byte[] byteRet = null;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = PlayerClient_RTS_CreateCameraOfAddr(iVendorId ,sDevAddr,iDevPort,sDevUserName,sDevPwd,0,1);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    byteRet = Newstreamparser.CallCustomFunc(command, inputData);
                }
                Newstreamparser.Camera_Disconnect();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        Newstreamparser.RTS_DestroyCamera();
        return byteRet;
    }

	/**
	 * Logs inputData as a string with the default charset first, so a null inputData throws before
	 * any connection is made. Returns the parser's int result, or 0 or the connect code on
	 * failure.
	 */
	public int CallCustomFuncEx(String DeviceNo,int command,byte[] inputData){
        Log.i("custom", new String(inputData));
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.CallCustomFuncEx(command, inputData);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}

		Newstreamparser.Camera_Stop();
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(ClientID);
		return (int)ret;
	}

    /**
     * The custom-function call the CF request helpers below all use. It runs a full session per
     * call, and a null result (creation or connect failure, exception, or the parser returning
     * null) becomes a new CFResponse with ret RESPONSE_FAIL, so callers never get null.
     */
    public CFResponse CallCustomFuncExEx(String DeviceNo,int command,byte[] inputData){
        Log.i("custom", new String(inputData));
        long ret = -1;
        CFResponse mCFResponse = null;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }

            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    mCFResponse = Newstreamparser.CallCustomFuncExEx(command, inputData);
                    Log.i("custom_response", mCFResponse.responseJson);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        Newstreamparser.Camera_Stop();
        Newstreamparser.Camera_Disconnect();
        Newstreamparser.DestroyCamera(ClientID);
        // The fallback makes ret the only thing to check. responseJson is left unset in this case.
        if(mCFResponse == null) {
            mCFResponse = new CFResponse();
            mCFResponse.ret = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFResponse;
    }

    /**
     * Uses the shared CameraConnect session and leaves it open, so several commands can run over
     * one connection. There is no try block, unlike CallCustomFuncExExEx.
     */
    public CFResponse CallCustomFuncExExHaveConnect(String DeviceNo,int command,byte[] inputData){
        Log.i("custom", new String(inputData));
        long ret = -1;
        CFResponse mCFResponse = null;
        ret = CameraConnect(DeviceNo);
        if(ret==1){
            mCFResponse = Newstreamparser.CallCustomFuncExEx(command, inputData);
        }
        if(mCFResponse == null) {
            mCFResponse = new CFResponse();
            mCFResponse.ret = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFResponse;
    }


	/**
	 * 调用自定义功能的接口(独立)
	 * @param DeviceNo  设备ID
	 * @param command  CMD
	 * @param inputData jsonString -->byte[]
	 * @return  CFReponse
	 */
	public CFResponse CallCustomFuncExExEx(String DeviceNo,int command,byte[] inputData){
		// Shared-session variant wrapped in a try block. Connect failures and exceptions both end
		// in the RESPONSE_FAIL fallback.
		Log.i("custom",new String(inputData));
		long retCode = -1;
		CFResponse mCFResponse = null;
		try {
			if (Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
			retCode = CameraConnect(DeviceNo);
			if (retCode == 1) {
				Log.e("Camera_Connect", "Camera_Connect success....");
				mCFResponse = Newstreamparser.CallCustomFuncExEx(command,inputData);
				Log.i("custom_response",mCFResponse.responseJson);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mCFResponse == null){
			mCFResponse = new CFResponse();
			mCFResponse.ret = CFOpCodeDef.RESPONSE_FAIL;
		}
		return mCFResponse;
	}

	//调用自定义功能，获取自定义数据格式的接口
	public byte[] CallCustomFuncData(){
		// Returns the data buffer the parser keeps, or null without a parser.
		// setDeviceStorageFormat reads its reply this way.
		byte[] byteRet = null;
		try {
			if (Newstreamparser != null){
				byteRet = Newstreamparser.CallCustomFuncData();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return byteRet;
	}

	/**
	 * Returns 0 without a parser. Otherwise the parser's login status.
	 */
	public int GetLoginStatus() {
		if (Newstreamparser == null) {
			return 0;
		}
		return Newstreamparser.GetLoginStatus();
	}

	/**
	 * Turns push reception on or off. Returns false without a parser.
	 */
	public boolean SetClientPush(boolean bIfReciveMessage) {
		if (Newstreamparser == null) {
			return false;
		}
		return Newstreamparser.SetClientPush(bIfReciveMessage);
	}

	//绑定邮箱邮箱
	public int CameraGetEmailConfig(String DeviceNo, TEmailConfig tEmailConfig) {
		// Per-call session: fills tEmailConfig on success. The destroy runs whether or not the
		// connect succeeded.
		long retCode = -1;
		try {
			if (Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
			retCode = Newstreamparser.Create_Camera(DeviceNo);
			if (retCode != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				retCode = Newstreamparser.Camera_Connect();
				if (retCode > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					retCode = Newstreamparser.CameraGetEmailConfig(tEmailConfig);
					Newstreamparser.Camera_Disconnect();
				}
			}
			Newstreamparser.DestroyCamera(ClientID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) retCode;
	}

	/**
	 * Write counterpart of CameraGetEmailConfig with the same session shape and return rules.
	 */
	public int CameraSetEmailConfig(String DeviceNo, TEmailConfig tEmailConfig) {
		long retCode = -1;
		try {
			if (Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
			retCode = Newstreamparser.Create_Camera(DeviceNo);
			if (retCode != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				retCode = Newstreamparser.Camera_Connect();
				if (retCode > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					retCode = Newstreamparser.CameraSetEmailConfig(tEmailConfig);
					Newstreamparser.Camera_Disconnect();
				}
			}
			Newstreamparser.DestroyCamera(ClientID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) retCode;
	}

	//检测搭配是否在线
	public boolean ping(String Server) {
		// Runs the system ping binary with one packet and treats exit status 0 as reachable.
		// Output is read fully before waitFor so that the process is not held up by a full pipe.
		// An IOException or InterruptedException gives false.
		Process p = null;
		String ip = Server;
		String result = null;
		try {
			p = Runtime.getRuntime().exec( "ping -c 1 -w 100 " + ip );
			//读取ping的内容，可不加。
			InputStream input=p.getInputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(input));
			StringBuffer stringBuffer = new StringBuffer();
			String content = "";
			while((content = in.readLine()) != null){
				stringBuffer.append(content);
			}
			Log.d("------ping-----", "result content : "+stringBuffer.toString());
			//ping的状态
			int status = p.waitFor();
			if (status == 0) {
				result = "success";
				return true;
			} else {
				result = "failed";
			}
		} catch (IOException e) {
			result = "IOException";
		} catch (InterruptedException e) {
			result = "InterruptedException";
		} finally{
			Log.d("----result---", "result = "+result);
		}
		return false;
	}


	/**
	 * Per-call read of the on-screen widget attributes into tVideoWidget.
	 */
	public int CameraGetVideoWidgetAttribute(String DeviceNo,
											 TVideoAttribute tVideoWidget) {
		long retCode = -1;
		try {
			if (Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
			retCode = Newstreamparser.Create_Camera(DeviceNo);
			if (retCode != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				retCode = Newstreamparser.Camera_Connect();
				if (retCode > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					retCode = Newstreamparser
							.CameraGetVideoWidgetAttribute(tVideoWidget);
					Newstreamparser.Camera_Disconnect();
				}
			}
			Newstreamparser.DestroyCamera(ClientID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) retCode;
	}


	/**
	 * Write counterpart of CameraGetVideoWidgetAttribute, with the same session shape.
	 */
	public int CameraSetVideoWidgetAttribute(String DeviceNo,
											 TVideoAttribute tVideoWidget) {
		long retCode = -1;
		try {
			if (Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}

			retCode = Newstreamparser.Create_Camera(DeviceNo);

			if (retCode != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				retCode = Newstreamparser.Camera_Connect();
				if (retCode > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					retCode = Newstreamparser
							.CameraSetVideoWidgetAttribute(tVideoWidget);
					Newstreamparser.Camera_Disconnect();
				}
			}

			Newstreamparser.DestroyCamera(ClientID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) retCode;
	}


	/*
	 * 重命名摄像头
	 */
	public int CameraSetChName(String DeviceNo, int chNo, String name) {
		// Renames channel chNo in a per-call session.
		long retCode = -1;
		try {
			if (Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}

			retCode = Newstreamparser.Create_Camera(DeviceNo);
			if (retCode != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				retCode = Newstreamparser.Camera_Connect();
				if (retCode > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");
					retCode = Newstreamparser.CameraSetChName(chNo, name);
					Newstreamparser.Camera_Disconnect();
				}
			}
			Newstreamparser.DestroyCamera(ClientID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) retCode;
	}


	/**
	 * Forces a fresh session by disconnecting first, then leaves the new connection open. Returns
	 * null unless CameraConnect gives 1.
	 */
	public TDevWifiInfor CameraGetWIFIConfigEx(String deviceid) {

		TDevWifiInfor tmpDevWifiInfo = null;
		CameraDisconnect();
		if (CameraConnect(deviceid) == 1) {
			tmpDevWifiInfo = Newstreamparser.CameraGetWIFIConfig();
		}
		return tmpDevWifiInfo;
	}

	/**
	 * Reuses whatever session CameraConnect finds, without disconnecting first. A playing camera
	 * opened for another device counts as connected.
	 */
	public int CameraSetWIFIConfigEx(String deviceid,
									 TDevWifiInfor DevWifiInforobj) {
		int ret = -1;
		if (CameraConnect(deviceid) == 1) {
			ret = Newstreamparser.CameraSetWIFIConfig(DevWifiInforobj);
		}
		return ret;
	}

	/**
	 * 设备连接
	 */
	public int CameraConnect(String deviceid) {
		// Shared-session connect. With no camera (PCamera 0) it creates and connects one. If a
		// camera exists but isPlayedEx says it is not playing, it is torn down and recreated for
		// deviceid. If it is playing, it is reused and 1 is reported, whatever device it was
		// opened for. Returns 1 on success, -1 without a parser, 0 when creation fails, otherwise
		// the connect code.
		synchronized (PlayerClient.this) {
			long retCode = -1;
			if (Newstreamparser == null) {
				return (int) retCode;
			}
			if (Newstreamparser.PCamera == 0) {
				retCode = Newstreamparser.Create_Camera(deviceid);
				if (retCode != 0) {
					LogOut.e("CreateCamera", "CreateCamera success....");
					retCode = Newstreamparser.Camera_Connect();
					if (retCode > 0) {
						if (deviceGetVersionCallBack != null) {
							deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
						}
						LogOut.e("CreateCamera", "Camera_Connect success....");
						return 1;
					} else {
						LogOut.e("CameraConnect", "Camera_Connect failed....");
					}
				}
			} else if (!isPlayedEx()) {
				// Drops the idle camera before creating one for deviceid, so a stale session for
				// another device is not reused.
				Newstreamparser.Camera_Disconnect();
				Newstreamparser.DestroyCamera(1);
				retCode = Newstreamparser.Create_Camera(deviceid);
				if (retCode != 0) {
					LogOut.e("CreateCamera", "CreateCamera success....");
					retCode = Newstreamparser.Camera_Connect();
					if (retCode > 0) {
						if (deviceGetVersionCallBack != null) {
							deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
						}
						LogOut.e("CreateCamera", "Camera_Connect success....");
						return 1;
					} else {
						LogOut.e("CameraConnect", "Camera_Connect failed....");
					}
				}
			} else {
				// A playing camera is kept and counted as connected, so playback is not
				// interrupted.
				retCode = 1;
			}
			// Reached only when no fresh connect returned early. While isRelease is set, the
			// camera is dropped and -1 is returned.
			if (isRelease) {
				CameraDisconnect();
				return -1;
			} else {
				return (int) retCode;
			}
		}
	}

	/**
	 * IPC设备连接(地址)
	 */
	public int RtsCameraConnect(int iVendorId, String sDevAddr, int iDevPort, String sDevUserName, String sDevPwd) {
		// Address-mode counterpart with no playing check, no isRelease check and no lock: any
		// existing camera, whatever mode created it, counts as connected.
		long retCode = -1;
		if (Newstreamparser == null) {
			return (int) retCode;
		}
		if (Newstreamparser.PCamera == 0) {
			retCode = PlayerClient_RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, 0, 1);
			if (retCode != 0) {
				LogOut.e("CreateCamera", "CreateCamera success....");
				retCode = Newstreamparser.Camera_Connect();
				if (retCode > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					LogOut.e("CreateCamera", "Camera_Connect success....");
					return 1;
				} else {
					LogOut.e("CameraConnect", "Camera_Connect failed....");
				}
			}
		} else {
			retCode = 1;
		}
		return (int) retCode;
	}

	/**
	 * 设备连接退出
	 */
	public int RtsCameraDisconnect() {
		// Tears down the RTS camera when there is a parser. Always returns -1.
		int ret = -1;
		if (Newstreamparser != null) {
			Newstreamparser.Camera_Disconnect();
			Newstreamparser.RTS_DestroyCamera();
		}
		return ret;
	}

	/**
	 * Address-mode Wi-Fi read that always starts a fresh RTS session and leaves it open.
	 */
	public TDevWifiInfor CameraGetWIFIConfigEx(int vendorId, String sDevAddr,
											   int iDevPort, String sDevName, String sDevPwd) {

		TDevWifiInfor tmpDevWifiInfo = null;
		RtsCameraDisconnect();
		if (RtsCameraConnect(vendorId, sDevAddr, iDevPort, sDevName, sDevPwd) == 1) {
			tmpDevWifiInfo = Newstreamparser.CameraGetWIFIConfig();
		}
		return tmpDevWifiInfo;
	}

	/**
	 * 获取wifi配置信息
	 */
	public TDevWifiInfor CameraGetWIFIConfigEx(String sDevUmid, String sDevName, String sDevPwd) {

		// UMID-mode Wi-Fi read that always starts a fresh RTS session and leaves it open.
		TDevWifiInfor tmpDevWifiInfo = null;
		RtsCameraDisconnect();
		if (RtsCameraConnect(sDevUmid, sDevName, sDevPwd) == 1) {
			tmpDevWifiInfo = Newstreamparser.CameraGetWIFIConfig();
		}
		return tmpDevWifiInfo;
	}

	/**
	 * 云连接(UMID)
	 */
	public int RtsCameraConnect(String sDevUmid, String sDevUserName, String sDevPwd) {
		// Cloud counterpart of the address RtsCameraConnect, with the vendor from vendorID and the
		// same reuse of any existing camera.
		long retCode = -1;
		if (Newstreamparser == null) {
			return (int) retCode;
		}
		if (Newstreamparser.PCamera == 0) {
			retCode = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid), sDevUmid, sDevUserName, sDevPwd, 0, 1);
			if (retCode != 0) {
				LogOut.e("CreateCamera", "CreateCamera success....");
				retCode = Newstreamparser.Camera_Connect();
				if (retCode > 0) {
					if (deviceGetVersionCallBack != null) {
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					LogOut.e("CreateCamera", "Camera_Connect success....");
					return 1;
				} else {
					LogOut.e("CameraConnect", "Camera_Connect failed....");
				}
			}
		} else {
			retCode = 1;
		}
		return (int) retCode;
	}

	/**
	 * 设置设备wifi配置
	 */
	public int CameraSetWIFIConfigEx(String deviceid, String sDevUserName, String sDevPwd,
									 TDevWifiInfor DevWifiInforobj) {
		// Reuses any RTS camera that exists. Returns -1 unless RtsCameraConnect gives 1.
		int ret = -1;
		if (RtsCameraConnect(deviceid, sDevUserName, sDevPwd) == 1) {
			ret = Newstreamparser.CameraSetWIFIConfig(DevWifiInforobj);
		}
		return ret;
	}

	/**
	 * Address-mode Wi-Fi write over a reused or new RTS session.
	 */
	public int CameraSetWIFIConfigEx(int vendorId, String sDevAddr,
									 int iDevPort, String sDevName, String sDevPwd,
									 TDevWifiInfor DevWifiInforobj) {
		int ret = -1;
		if (RtsCameraConnect(vendorId, sDevAddr, iDevPort, sDevName, sDevPwd) == 1) {
			ret = Newstreamparser.CameraSetWIFIConfig(DevWifiInforobj);
		}
		return ret;
	}

	/**
	 * 设置退出
	 */
	public int CameraDisconnect() {
		// Synchronized on this, like CameraConnect, so teardown never runs between another
		// thread's create and connect. Always returns -1.
		synchronized (PlayerClient.this) {
			int ret = -1;
			if (Newstreamparser != null) {
				Newstreamparser.Camera_Disconnect();
				Newstreamparser.DestroyCamera(1);
			}
			return ret;
		}
	}
	/**
	 * Runs the same teardown on a new thread that waits for this instance's monitor, so it queues
	 * behind any CameraConnect, LoginEx or RealseClient in progress while the caller returns at
	 * once.
	 */
	public void CameraDisconnectAsync() {
		new Thread() {
			@Override
			public void run() {
				try {
					synchronized (PlayerClient.this) {
						int ret = -1;
						if (Newstreamparser != null) {
							Newstreamparser.Camera_Disconnect();
							Newstreamparser.DestroyCamera(1);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	public void CameraDisconnectAsyncAndRelease() {
		// The flag is set before the thread starts, so a CameraConnect that runs first already
		// sees it. Nothing in this class clears it again, so later non-fresh connects on this
		// instance keep returning -1.
		isRelease = true;
		new Thread() {
			@Override
			public void run() {
				try {
					synchronized (PlayerClient.this) {
						int ret = -1;
						if (Newstreamparser != null) {
							Newstreamparser.Camera_Disconnect();
							Newstreamparser.DestroyCamera(1);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Disconnects, reconnects and reads system info. A result other than 1 from CameraConnect is
	 * returned unchanged.
	 */
	public long CameraGetCameraSystemInfo(String deviceid,
										  TDevSystemInfo tDevSystemInfo) {
		long ret = -1;
		CameraDisconnect();
		ret = CameraConnect(deviceid);
		if (ret == 1) {
			ret = Newstreamparser.CameraGetCameraSystemInfo(tDevSystemInfo);
			return ret;
		} else {
			return ret;
		}
	}

	/**
	 * Reuses the current session. A creation failure (0 from CameraConnect) becomes -1, and other
	 * codes pass through. Example: a connect code of -5 returns -5.
	 */
	public long CameraSetDevCode(String deviceid, TDevCodeInfo tDevCodeInfo) {
		long ret = -1;
		ret = CameraConnect(deviceid);
		if (ret == 1) {
			ret = Newstreamparser.CameraSetDevCode(tDevCodeInfo);
			return ret;
		} else {
			if (ret != 0) {
				return ret;
			} else {
				return -1;
			}
		}
	}

	/**
	 * Disconnects first, then reads channel iChNo's encoding. Returns null unless CameraConnect
	 * gives 1.
	 */
	public TDevCodeInfo CameraGetDevCode(String deviceid, int iChNo) {
		TDevCodeInfo tDevCodeInfo = null;
		long ret = -1;
		CameraDisconnect();
		ret = CameraConnect(deviceid);
		if (ret == 1) {
			tDevCodeInfo = Newstreamparser.CameraGetDevCode(iChNo);
			if (tDevCodeInfo != null) {
				LogOut.d("CameraGetDevCode", tDevCodeInfo.toString());
			}
			return tDevCodeInfo;
		} else {
			return tDevCodeInfo;
		}
	}

	/**
	 * Fresh session, then fills tDevSystemInfo with the supported encoding parameters. Other
	 * connect codes pass through.
	 */
	public long CameraGetCodeSuportParam(String deviceid,
										 TDevCodeSuport tDevSystemInfo) {
		long ret = -1;
		CameraDisconnect();
		ret = CameraConnect(deviceid);
		if (ret == 1) {
			ret = Newstreamparser.CameraGetCodeSuportParam(tDevSystemInfo);
			return ret;
		} else {
			return ret;
		}
	}

	/**
	 * 检查版本
	 */
	public long CameraQueryDevVersion(String deviceid, String newVersion,
									  TDevUpgradeInfo tDevUpgradeInfo) {
		// Fresh session for the version query. The upgrade info comes back in tDevUpgradeInfo.
		long ret = -1;
		CameraDisconnect();
		ret = CameraConnect(deviceid);
		if (ret == 1) {
			ret = Newstreamparser.CameraQueryDevVersion(newVersion,
					tDevUpgradeInfo);
			return ret;
		} else {
			return ret;
		}
	}

	/**
	 * 远程设备升级
	 */
	public long CameraSendUpgrade(String deviceid,
								  TDevVersionInfo tDevVersionInfo) {
		// Reuses the current session, with 0 from CameraConnect mapped to -1 as in
		// CameraSetDevCode.
		long ret = -1;

		ret = CameraConnect(deviceid);
		if (ret == 1) {
			ret = Newstreamparser.CameraSendUpgrade(tDevVersionInfo);
			return ret;
		} else {
			if (ret != 0) {
				return ret;
			} else {
				return -1;
			}
		}
	}

	/**
	 * 下载升级包
	 */
	public long CameraDownloadNewVersion(String deviceid, int dwUpgradeId) {
		// Reuses the current session. dwUpgradeId picks the package, and connect failures are
		// mapped as in CameraSendUpgrade.
		long ret = -1;

		ret = CameraConnect(deviceid);
		if (ret == 1) {
			ret = Newstreamparser.CameraDownloadNewVersion(dwUpgradeId);
			return ret;
		} else {
			if (ret != 0) {
				return ret;
			} else {
				return -1;
			}
		}
	}

	/**
	 * Uses a local parser, so the shared session is left alone. The result is returned only when
	 * it is 0 and tDevSnapShot is not null. Every other outcome, including a connect failure,
	 * becomes -1.
	 */
	public int remoteSnapShot(String deviceid, TDevSnapShot tDevSnapShot) {
		NewAllStreamParser Newstreamparser = new NewAllStreamParser();
		long retCode = -1;
		retCode = Newstreamparser.Create_Camera(deviceid);
		if (retCode != 0) {
			LogOut.e("CreateCamera", "CreateCamera success....");
			retCode = Newstreamparser.Camera_Connect();
			if (retCode > 0) {
				if (deviceGetVersionCallBack != null) {
					deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
				}
				LogOut.e("CreateCamera", "Camera_Connect success....");
				retCode = Newstreamparser.remoteSnapShot(tDevSnapShot);
			} else {
				LogOut.e("CameraConnect", "Camera_Connect failed....");
			}
		}
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.RTS_DestroyCamera();
		if (retCode == 0 && tDevSnapShot != null) {

		} else
			return -1;
		return (int) retCode;
	}

	/**
	 * 返回录制计划接口
	 */
	public long CameraGetRecordPlan(String deviceid, int channl,
									TDevRecordPlanEx tDevRecordPlanEx) {
		// Reuses the current session for channel channl. 0 from CameraConnect becomes -1.
		long ret = -1;
		ret = CameraConnect(deviceid);
		if (ret == 1) {
			ret = Newstreamparser.CameraGetRecordPlan(channl, tDevRecordPlanEx);
			return ret;
		} else {
			if (ret != 0) {
				return ret;
			} else {
				return -1;
			}
		}

	}

	/**
	 * 修改指定通道的录制计划
	 */
	public long CameraSetRecordPlan(String deviceid,
									TDevRecordPlanEx tDevRecordPlanEx) {
		// Writes the plan held in tDevRecordPlanEx over the current session, with the same code
		// mapping.
		long ret = -1;
		ret = CameraConnect(deviceid);
		if (ret == 1) {
			ret = Newstreamparser.CameraSetRecordPlan(tDevRecordPlanEx);
			return ret;
		} else {
			if (ret != 0) {
				return ret;
			} else {
				return -1;
			}
		}
	}

	/**
	 * 初始化智能插座，连接服务器
	 */
	public synchronized int initSmartSwitch(String jsServerAddr,
														   int jsServerPort) {
		// Synchronized with the other switch calls so that initialization, requests and stop do
		// not overlap on the parser.
		return Newstreamparser.initSmartSwitch(jsServerAddr,jsServerPort);
	}


	/**
	 * 发送请求
	 */
	public synchronized String SmartSwitchSendRequest(String request,int functionId){
		// Sends a request string for functionId and returns the parser's string reply.
		return Newstreamparser.SmartSwitchSendRequest(request,functionId);
	}


	/**
	 * 停止接收数据并关闭连接
	 *
	 */
	public synchronized int  SmartSwitchStop(){
		return Newstreamparser.SmartSwitchStop();
	}

	/**
	 * 请求加入回调接口
	 */
	public void setSwitchCallBack(SwitchCallBackDateListener switchCallBackDateListener){
		// Registers the listener on the parser. A null parser would throw here.
		Newstreamparser.setSwitchCallBack(switchCallBackDateListener);
	}

	//获取设备的自定义功能列表
	public CFGetSupportFuncListResponse getDeviceSupportCoustomFun(String conn_parm){
		//1.new CFGetSupportListRequest对象，并赋值
		CFGetSupportListRequest customFunGetSupportList = new CFGetSupportListRequest();
		// Pattern shared by the CF helpers below: fill Operation and Request_Type, send the JSON
		// bytes through CallCustomFuncExEx, and on RESPONSE_SUCCESS parse responseJson into the
		// typed response. A parse exception leaves the default object with Result RESPONSE_FAIL.
		customFunGetSupportList.Operation  = CFOpCodeDef.GET_SUPPORT_FUNCTION_LIST;
		customFunGetSupportList.Request_Type = CFOpCodeDef.OP_CODE_GET;
		//2.调用调用自定义接口函数,返回CFResponse类型的封装结果
		CFResponse cfResponse = CallCustomFuncExEx(conn_parm, CFOpCodeDef.COUSTOM_FUNC_COMMAND, customFunGetSupportList.toJsonString().getBytes());

		// The default object is returned as is when the call fails, so callers always get a typed
		// response.
		CFGetSupportFuncListResponse customFunGetSupportFuncsResponse = new CFGetSupportFuncListResponse();
		if(cfResponse.ret== CFOpCodeDef.RESPONSE_SUCCESS){
			//3.对CFResponse.responseJson进行解析，和封装
			try{
				String result =  cfResponse.responseJson;
                customFunGetSupportFuncsResponse = JSON.parseObject(result,CFGetSupportFuncListResponse.class);
			}catch(Exception e){
				customFunGetSupportFuncsResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
			}

		}else{
			customFunGetSupportFuncsResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
		}
		return customFunGetSupportFuncsResponse;
	}



    public  CFGetCodeConfigResponse getDeviceCodeConfig(String conn_parm, int chNo)
    {
        // Get request for channel chNo. The channel goes in a CFChlidChannel value.
        CFGetCodeConfigRequest mCFGetCodeConfigRequest = new CFGetCodeConfigRequest();
        mCFGetCodeConfigRequest.Operation = CFOpCodeDef.CODE_CONFIG;
        mCFGetCodeConfigRequest.Request_Type = CFOpCodeDef.OP_CODE_GET;
        mCFGetCodeConfigRequest.Value = new CFChlidChannel();
        mCFGetCodeConfigRequest.Value.Channel = chNo;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFGetCodeConfigRequest.toJsonString().getBytes());
        CFGetCodeConfigResponse mCFGetCodeConfigResponse = new CFGetCodeConfigResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFGetCodeConfigResponse = JSON.parseObject(result, CFGetCodeConfigResponse.class);
            }
            catch (Exception e)
            {
                mCFGetCodeConfigResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
                mCFGetCodeConfigResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFGetCodeConfigResponse;
    }

    public  CFComResponse setDeviceCodeConfig(String conn_parm, int chNo, CFCodeConfig config)
    {
        // Sends config as the value of a CODE_CONFIG set. The reply is parsed as a generic
        // CFComResponse.
        CFSetCodeConfigRequest mCFSetCodeConfigRequest = new CFSetCodeConfigRequest();
        mCFSetCodeConfigRequest.Operation =  CFOpCodeDef.CODE_CONFIG;
        mCFSetCodeConfigRequest.Request_Type = CFOpCodeDef.OP_CODE_SET;
        mCFSetCodeConfigRequest.Value = config;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFSetCodeConfigRequest.toJsonString().getBytes());
        CFComResponse mCFComResponse = new CFComResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFComResponse = JSON.parseObject(result, CFComResponse.class);
            }
            catch (Exception e)
            {
                mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFComResponse;
    }
    public  CFGetWiredNetResponse getDeviceWiredNetConfig(String conn_parm)
    {
        // Get request without a value object.
        CFGetWiredNetRequest mCFComRequest = new CFGetWiredNetRequest();
        mCFComRequest.Operation = CFOpCodeDef.WIRED_NET_CONFIG;
        mCFComRequest.Request_Type = CFOpCodeDef.OP_CODE_GET;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFComRequest.toJsonString().getBytes());
        CFGetWiredNetResponse mCFGetWiredNetResponse = new CFGetWiredNetResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFGetWiredNetResponse = JSON.parseObject(result, CFGetWiredNetResponse.class);
            }
            catch (Exception e)
            {
                mCFGetWiredNetResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFGetWiredNetResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFGetWiredNetResponse;
    }

    public  CFComResponse setDeviceWiredNetConfig(String conn_parm, CFWiredNet mCFWiredNet)
    {
        // Sends mCFWiredNet as the value of a WIRED_NET_CONFIG set.
        CFSetWiredNetRequest mCFSetWiredNetRequest = new CFSetWiredNetRequest();
        mCFSetWiredNetRequest.Operation = CFOpCodeDef.WIRED_NET_CONFIG;
        mCFSetWiredNetRequest.Request_Type = CFOpCodeDef.OP_CODE_SET;
        mCFSetWiredNetRequest.Value = mCFWiredNet;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFSetWiredNetRequest.toJsonString().getBytes());
        CFComResponse mCFComResponse = new CFComResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFComResponse = JSON.parseObject(result, CFComResponse.class);
            }
            catch (Exception e)
            {
                mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFComResponse;
    }

    public  CFGetWifiConfgResponse getDeviceWifiConfig(String conn_parm)
    {
        // Wi-Fi get request with no value object, in the same pattern.
        CFGetWifiConfigRequest mCFGetWifiConfigRequest = new CFGetWifiConfigRequest();
        mCFGetWifiConfigRequest.Operation = CFOpCodeDef.WIFI_NET_CONFIG;
        mCFGetWifiConfigRequest.Request_Type = CFOpCodeDef.OP_CODE_GET;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFGetWifiConfigRequest.toJsonString().getBytes());
        CFGetWifiConfgResponse mCFGetWifiConfgResponse = new CFGetWifiConfgResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFGetWifiConfgResponse = JSON.parseObject(result, CFGetWifiConfgResponse.class);
            }
            catch (Exception e)
            {
                mCFGetWifiConfgResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFGetWifiConfgResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFGetWifiConfgResponse;
    }

    public  CFComResponse setDeviceWifiConfig(String conn_parm, CFWifi mCFWifi)
    {
        // Sends mCFWifi as the value of a WIFI_NET_CONFIG set.
        CFSetWifiConfigRequest mCFSetWifiConfigReques = new CFSetWifiConfigRequest();
        mCFSetWifiConfigReques.Operation = CFOpCodeDef.WIFI_NET_CONFIG;
        mCFSetWifiConfigReques.Request_Type = CFOpCodeDef.OP_CODE_SET;
        mCFSetWifiConfigReques.Value = mCFWifi;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFSetWifiConfigReques.toJsonString().getBytes());
        CFComResponse mCFComResponse = new CFComResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFComResponse = JSON.parseObject(result, CFComResponse.class);
            }
            catch (Exception e)
            {
                mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFComResponse;
    }

    public  CFGetDeviceInfoResponse getDeviceInfo(String conn_parm)
    {
        // The raw reply is logged before it is parsed.
        CFGetDeviceInfoRequest mCFGetDeviceInfoRequest = new CFGetDeviceInfoRequest();
        mCFGetDeviceInfoRequest.Operation = CFOpCodeDef.DEVICE_MESSAGE;
        mCFGetDeviceInfoRequest.Request_Type = CFOpCodeDef.OP_CODE_GET;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFGetDeviceInfoRequest.toJsonString().getBytes());
        CFGetDeviceInfoResponse mCFGetDeviceInfoResponse = new CFGetDeviceInfoResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                Log.i("coustom",result);
                mCFGetDeviceInfoResponse = JSON.parseObject(result, CFGetDeviceInfoResponse.class);
            }
            catch (Exception e)
            {
                mCFGetDeviceInfoResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFGetDeviceInfoResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFGetDeviceInfoResponse;
    }
    public  CFGetRecordPlanResponse getDeviceRecordPlan(String conn_parm, int chNo)
    {
        // Record plan get for channel chNo.
        CFGetRecordPlanRequest mCFGetRecordPlanRequest = new CFGetRecordPlanRequest();
        mCFGetRecordPlanRequest.Operation = CFOpCodeDef.RECORD_PLAN;
        mCFGetRecordPlanRequest.Request_Type = CFOpCodeDef.OP_CODE_GET;
        mCFGetRecordPlanRequest.Value = new CFChlidChannel();
        mCFGetRecordPlanRequest.Value.Channel = chNo;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFGetRecordPlanRequest.toJsonString().getBytes());
        CFGetRecordPlanResponse mCFGetRecordPlanResponse = new CFGetRecordPlanResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFGetRecordPlanResponse = JSON.parseObject(result, CFGetRecordPlanResponse.class);
            }
            catch (Exception e)
            {
                mCFGetRecordPlanResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFGetRecordPlanResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFGetRecordPlanResponse;
    }

    public  CFComResponse setDeviceWifiConfig(String conn_parm,CFRecordPlan mCFRecordPlan)
    {
        // This overload differs only in its CFRecordPlan parameter. It sends a RECORD_PLAN set,
        // not a Wi-Fi request.
        CFSetRecordPlanRequest mCFSetRecordPlanRequest = new CFSetRecordPlanRequest();
        mCFSetRecordPlanRequest.Operation = CFOpCodeDef.RECORD_PLAN;
        mCFSetRecordPlanRequest.Request_Type = CFOpCodeDef.OP_CODE_SET;
        mCFSetRecordPlanRequest.Value = mCFRecordPlan;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFSetRecordPlanRequest.toJsonString().getBytes());
        CFComResponse mCFComResponse = new CFComResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFComResponse = JSON.parseObject(result, CFComResponse.class);
            }
            catch (Exception e)
            {
                mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFComResponse;
    }

    public  CFGetStorageInfoResponse getDeviceStorageInfo(String conn_parm)
    {
        CFGetStorageInfoRequest mCFGetStorageInfoRequest = new CFGetStorageInfoRequest();
        // Storage get with child command STORAGE_GET_INFO.
        mCFGetStorageInfoRequest.Operation = CFOpCodeDef.STORAGE_MESSAGE;
        mCFGetStorageInfoRequest.Request_Type = CFOpCodeDef.OP_CODE_GET;
        mCFGetStorageInfoRequest.Value = new CFChlidCommand();
        mCFGetStorageInfoRequest.Value.Child = CFOpCodeDef.STORAGE_GET_INFO;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFGetStorageInfoRequest.toJsonString().getBytes());
        CFGetStorageInfoResponse mCFGetStorageInfoResponse = new CFGetStorageInfoResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFGetStorageInfoResponse = JSON.parseObject(result, CFGetStorageInfoResponse.class);
            }
            catch (Exception e)
            {
                mCFGetStorageInfoResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFGetStorageInfoResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFGetStorageInfoResponse;
    }

    public  CFComResponse setDeviceStorageFormat(String conn_parm)
    {
        // A SET with child command STORAGE_FORMAT, built on the CFGetStorageFormatRequest type.
        CFGetStorageFormatRequest mCFGetStorageFormatRequest = new CFGetStorageFormatRequest();
        mCFGetStorageFormatRequest.Operation = CFOpCodeDef.STORAGE_MESSAGE;
        mCFGetStorageFormatRequest.Request_Type = CFOpCodeDef.OP_CODE_SET;
        mCFGetStorageFormatRequest.Value = new CFChlidCommand();
        mCFGetStorageFormatRequest.Value.Child = CFOpCodeDef.STORAGE_FORMAT;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFGetStorageFormatRequest.toJsonString().getBytes());
        CFComResponse mCFComResponse = new CFComResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                // the format reply is read from the last custom function data buffer
                String result =  new String(CallCustomFuncData());
                // If CallCustomFuncData returns null, new String throws and the catch turns that
                // into RESPONSE_FAIL.
                mCFComResponse = JSON.parseObject(result, CFComResponse.class);
            }
            catch (Exception e)
            {
                mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFComResponse;
    }

    public  CFGetVideoImgConfigResponse getDeviceVideoImgConfig(String conn_parm,int chNo)
    {
        // Image settings get for channel chNo.
        CFGetVideoImgConfigRequest mCFGetVideoImgConfigRequest = new CFGetVideoImgConfigRequest();
        mCFGetVideoImgConfigRequest.Operation = CFOpCodeDef.IMAGE_MANAGEMENT;
        mCFGetVideoImgConfigRequest.Request_Type = CFOpCodeDef.OP_CODE_GET;
        mCFGetVideoImgConfigRequest.Value = new CFChlidChannel();
        mCFGetVideoImgConfigRequest.Value.Channel = chNo;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFGetVideoImgConfigRequest.toJsonString().getBytes());
        CFGetVideoImgConfigResponse mCFGetVideoImgConfigResponse = new CFGetVideoImgConfigResponse();
        // This preset channel survives only when the call or the parse fails. A successful parse
        // replaces the whole object.
        mCFGetVideoImgConfigResponse.Value.Channel = chNo;
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFGetVideoImgConfigResponse = JSON.parseObject(result, CFGetVideoImgConfigResponse.class);
            }
            catch (Exception e)
            {
                mCFGetVideoImgConfigResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFGetVideoImgConfigResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFGetVideoImgConfigResponse;
    }

    public  CFComResponse setDeviceVideoImgConfig(String conn_parm,CFVideoImg mCFVideoImg)
    {
        // Sends mCFVideoImg as the value of an IMAGE_MANAGEMENT set.
        CFSetVideoImgConfigRequest mCFSetVideoImgConfigRequest = new CFSetVideoImgConfigRequest();
        mCFSetVideoImgConfigRequest.Operation = CFOpCodeDef.IMAGE_MANAGEMENT;
        mCFSetVideoImgConfigRequest.Request_Type = CFOpCodeDef.OP_CODE_SET;
        mCFSetVideoImgConfigRequest.Value = mCFVideoImg;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFSetVideoImgConfigRequest.toJsonString().getBytes());
        CFComResponse mCFComResponse = new CFComResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFComResponse = JSON.parseObject(result, CFComResponse.class);
            }
            catch (Exception e)
            {
                mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFComResponse;
    }

    public  CFComResponse setDeviceRestart(String conn_parm)
    {
        CFSetDeviceRestartRequest mCFSetDeviceRestartRequest = new CFSetDeviceRestartRequest();
        mCFSetDeviceRestartRequest.Operation = CFOpCodeDef.DEVICE_MANAGEMENT;
        mCFSetDeviceRestartRequest.Request_Type = CFOpCodeDef.OP_CODE_SET;
        // Value is used without being created here, so the request type must provide it.
        mCFSetDeviceRestartRequest.Value.Child = CFOpCodeDef.DEVICE_RESTART;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFSetDeviceRestartRequest.toJsonString().getBytes());
        CFComResponse mCFComResponse = new CFComResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFComResponse = JSON.parseObject(result, CFComResponse.class);
            }
            catch (Exception e)
            {
                mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFComResponse;
    }

    /**
     * This builds a DEVICE_MANAGEMENT SET like setDeviceRestart, with the factory reset child code.
     */
    public  CFComResponse setDeviceRecovery(String conn_parm)
    {
        // Same transport as every other CF helper, so the whole session is opened and closed
        // within the call.
        CFSetDeviceRecoveryRequest mCFSetDeviceRecoveryRequest = new CFSetDeviceRecoveryRequest();
        mCFSetDeviceRecoveryRequest.Operation = CFOpCodeDef.DEVICE_MANAGEMENT;
        mCFSetDeviceRecoveryRequest.Request_Type = CFOpCodeDef.OP_CODE_SET;
        mCFSetDeviceRecoveryRequest.Value.Child = CFOpCodeDef.DEVICE_RECOVERY;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFSetDeviceRecoveryRequest.toJsonString().getBytes());
        CFComResponse mCFComResponse = new CFComResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFComResponse = JSON.parseObject(result, CFComResponse.class);
            }
            catch (Exception e)
            {
                mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFComResponse;
    }


	/**
	 * Media player class<br>
	 * 媒体播放器类<br>
	 */
	/**
	 * New media stream parser<br>
	 * 新的媒体流解析器<br>
	 */

	/**
	 * Client Handle<br>
	 * 客户端句柄<br>
	 */


	/**
	 * Check the Device Update
	 * 
	 * @return
	 */
	public CFCheckUpdateResponse checkDeviceUpdate(String conn_parm, String lastVersion)
	{
		// lastVersion travels in the value's nsv field.
		CFCheckUpdateRequest mCFCheckUpdate = new CFCheckUpdateRequest();
		mCFCheckUpdate.Operation = CFOpCodeDef.CHECK_UPDATE;
		mCFCheckUpdate.Request_Type = CFOpCodeDef.OP_CODE_GET;
		mCFCheckUpdate.Value = new CFLastVersion();
		mCFCheckUpdate.Value.nsv = lastVersion;
		CFResponse cfResponse = CallCustomFuncExEx(conn_parm, CFOpCodeDef.COUSTOM_FUNC_COMMAND, mCFCheckUpdate.toJsonString().getBytes());
		CFCheckUpdateResponse mCFCheckUpdateResponse = new CFCheckUpdateResponse();
		if (cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS)
		{
			try
			{
				// Copies responseJson into a new String before parsing. The parse rules match the
				// other helpers.
				String result = new String(cfResponse.responseJson);
				mCFCheckUpdateResponse = JSON.parseObject(result, CFCheckUpdateResponse.class);
			} catch (Exception e)
			{
				// 返回失败
				mCFCheckUpdateResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
			}
		} else
		{
			mCFCheckUpdateResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
		}
		return mCFCheckUpdateResponse;
	}

	/**
	 * Start or stop an update<br>
	 * 开始或停止更新,需要根据checkDeviceUpdate 的结果自定义cfUpdateInfo
	 * 
	 * @return
	 */
	public CFSetUpdateResponse setDeviceUpdate(String conn_parm, CFUpdateInfo updateInfo)
	{
		// updateInfo is sent unchanged as the request value.
		CFSetDeviceUpdateRequest mCFSetDeviceUpdateRequest = new CFSetDeviceUpdateRequest();
		mCFSetDeviceUpdateRequest.Operation = CFOpCodeDef.REQUEST_UPDATE;
		mCFSetDeviceUpdateRequest.Request_Type = CFOpCodeDef.OP_CODE_SET;
		mCFSetDeviceUpdateRequest.Value = updateInfo;
		CFResponse cfResponse = CallCustomFuncExEx(conn_parm, CFOpCodeDef.COUSTOM_FUNC_COMMAND, mCFSetDeviceUpdateRequest.toJsonString().getBytes());
		CFSetUpdateResponse mCFSetUpdateResponse = new CFSetUpdateResponse();
		if (cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS)
		{
			try
			{
				String result = cfResponse.responseJson;
				mCFSetUpdateResponse = JSON.parseObject(result, CFSetUpdateResponse.class);
			} catch (Exception e)
			{
				// 返回失败
				mCFSetUpdateResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
			}
		} else
		{
			mCFSetUpdateResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
		}
		return mCFSetUpdateResponse;
	}

	/**
	 * Get the Device Update Process,UGID is Return By the SetUpdate
	 * 
	 * @return
	 */
	public CFGetUpdateProcessResponse getDeviceUpdateProcess(String conn_parm, int ugid)
	{
		// Each progress poll is a separate full session through CallCustomFuncExEx.
		CFGetUpdateProcessRequest mCFGetUpdateProcessRequest = new CFGetUpdateProcessRequest();
		mCFGetUpdateProcessRequest.Operation = CFOpCodeDef.GET_UPDATE_PROGRESS;
		mCFGetUpdateProcessRequest.Request_Type = CFOpCodeDef.OP_CODE_GET;
		mCFGetUpdateProcessRequest.Value = new CFSetUpdateResult();
		mCFGetUpdateProcessRequest.Value.ugid = ugid;
		CFResponse cfResponse = CallCustomFuncExEx(conn_parm, CFOpCodeDef.COUSTOM_FUNC_COMMAND, mCFGetUpdateProcessRequest.toJsonString().getBytes());
		CFGetUpdateProcessResponse mCFGetUpdateProcessResponse = new CFGetUpdateProcessResponse();
		if (cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS)
		{
			try
			{
				String result = cfResponse.responseJson;
				mCFGetUpdateProcessResponse = JSON.parseObject(result, CFGetUpdateProcessResponse.class);
			} catch (Exception e)
			{
				// 返回失败
				mCFGetUpdateProcessResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
			}
		} else
		{
			mCFGetUpdateProcessResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
		}
		return mCFGetUpdateProcessResponse;
	}

	/**
	 * 设置远程录像,0关闭，1开启
	 * 
	 * @return
	 */
	public CFSetRemoteRecordResponse setDeviceRemoteRecord(String conn_parm, int state)
	{
		// state is written to the value's swtich field.
		CFSetRemoteRecordRequest mCFSetRemoteRecordRequest = new CFSetRemoteRecordRequest();
		mCFSetRemoteRecordRequest.Operation = CFOpCodeDef.REMOTE_RECORD;
		mCFSetRemoteRecordRequest.Request_Type = CFOpCodeDef.OP_CODE_SET;
		mCFSetRemoteRecordRequest.Value = new CFRemoteRecord();
		mCFSetRemoteRecordRequest.Value.swtich = state;
		CFResponse cfResponse = CallCustomFuncExEx(conn_parm, CFOpCodeDef.COUSTOM_FUNC_COMMAND, mCFSetRemoteRecordRequest.toJsonString().getBytes());
		CFSetRemoteRecordResponse mCFSetRemoteRecordResponse = new CFSetRemoteRecordResponse();
		if (cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS)
		{
			try
			{
				String result = cfResponse.responseJson;
				mCFSetRemoteRecordResponse = JSON.parseObject(result, CFSetRemoteRecordResponse.class);
			} catch (Exception e)
			{
				// 返回失败
				mCFSetRemoteRecordResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
			}
		} else
		{
			mCFSetRemoteRecordResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
		}
		return mCFSetRemoteRecordResponse;
	}

	/**
	 * 即时拍照
	 * 
	 * @return
	 */
	public CFComResponse setDeviceRemoteSnap(String conn_parm)
	{
		// The reply is parsed as CFSetRemoteRecordResponse and then cast. A failed cast is caught
		// like a parse error and gives RESPONSE_FAIL.
		CFSetRemoteSnapRequest mCFSetRemoteSnapRequest = new CFSetRemoteSnapRequest();
		mCFSetRemoteSnapRequest.Operation = CFOpCodeDef.REMOTE_SNAP;
		mCFSetRemoteSnapRequest.Request_Type = CFOpCodeDef.OP_CODE_SET;
		CFResponse cfResponse = CallCustomFuncExEx(conn_parm, CFOpCodeDef.COUSTOM_FUNC_COMMAND, mCFSetRemoteSnapRequest.toJsonString().getBytes());
		CFComResponse mCFComResponse = new CFComResponse();
		if (cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS)
		{
			try
			{
				String result = cfResponse.responseJson;
				mCFComResponse = (CFComResponse) JSON.parseObject(result, CFSetRemoteRecordResponse.class);
			} catch (Exception e)
			{
				// 返回失败
				mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
			}
		} else
		{
			mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
		}
		return mCFComResponse;
	}

	/**
	 * 添加用户图像指令
	 */
	public int addUserImg(String conn_parm, AddImgStruct addImgStruct, String url)
	{
		// Validation codes: -1 for an empty conn_parm and -2 for a missing file. When both checks
		// fail, -2 wins because the file check runs second.
		int ret = 0;
		if (TextUtils.isEmpty(conn_parm))
		{
			LogUtil.LOGD("conn_parm emputy");
			ret = -1;
		}
		File localFile = new File(url);
		if (!localFile.exists())
		{
			LogUtil.LOGD("file not exsit");
			ret = -2;
		}
		if (ret == 0)
		{
			// Needs the shared session connected and the device version known before choosing the
			// upload form.
			if (CameraGetDevInfo(conn_parm) == 0)
			{

				if (Newstreamparser.PCameraVersion != -1)
				{
					// Version 532 or lower uses the first upload call, newer versions the ...2
					// call. Example: 532 uses CallCustomFuncAddUserImg, 533 uses
					// CallCustomFuncAddUserImg2.
					if (Newstreamparser.PCameraVersion <= 532)
					{
						ret = Newstreamparser.CallCustomFuncAddUserImg(addImgStruct, url);
					} else
					{
						ret = Newstreamparser.CallCustomFuncAddUserImg2(addImgStruct, url);
					}
				} else
				{
					ret = -1;
				}
			}
		}

		return ret;
	}

	/**
	 * Same version split as addUserImg at 532. A version of -1 gives -1.
	 */
	public int deleteUserImg(String conn_parm, DelImgStruct delImgStruct)
	{
		int ret = 0;
		if (TextUtils.isEmpty(conn_parm))
		{
			LogUtil.LOGD("conn_parm emputy");
		} else
		{
			if (CameraGetDevInfo(conn_parm) == 0)
			{

				if (Newstreamparser.PCameraVersion != -1)
				{
					if (Newstreamparser.PCameraVersion <= 532)
					{
						ret = Newstreamparser.CallCustomFuncDelUserImg(delImgStruct);
					} else
					{
						ret = Newstreamparser.CallCustomFuncDelUserImg2(delImgStruct);
					}
				} else
				{
					ret = -1;
				}
			}
		}

		return ret;
	}

	/**
	 * Returns null on an empty conn_parm, a failed connect or an unknown version. Newer devices
	 * are queried on channel 0.
	 */
	public ArrayList<UserImgStruct> getAllUserImg(String conn_parm, int type)
	{
		int ret = 0;
		ArrayList<UserImgStruct> imgList = null;
		if (TextUtils.isEmpty(conn_parm))
		{
			LogUtil.LOGD("conn_parm emputy");

		} else
		{
			if (CameraGetDevInfo(conn_parm) == 0 && Newstreamparser.PCameraVersion != -1)
			{
				if (Newstreamparser.PCameraVersion <= 532)
				{
					imgList = Newstreamparser.CallCustomFuncGetUserImg(type);
				} else
				{
					imgList = Newstreamparser.CallCustomFuncGetUserImg2(type, 0);

				}
			}
		}

		return imgList;

	}

	/**
	 * The channel reaches only devices newer than version 532. Older devices ignore it.
	 */
	public ArrayList<UserImgStruct> getAllUserImg(String conn_parm, int type, int channel)
	{
		int ret = 0;
		ArrayList<UserImgStruct> imgList = null;
		if (TextUtils.isEmpty(conn_parm))
		{
			LogUtil.LOGD("conn_parm emputy");

		} else
		{
			if (CameraGetDevInfo(conn_parm) == 0 && Newstreamparser.PCameraVersion != -1)
			{
				if (Newstreamparser.PCameraVersion <= 532)
				{
					imgList = Newstreamparser.CallCustomFuncGetUserImg(type);
				} else
				{
					imgList = Newstreamparser.CallCustomFuncGetUserImg2(type, channel);

				}
			}
		}

		return imgList;

	}

	/**
	 * Is Playing<br>
	 * 是否正在播放
	 * 
	 * @return
	 */
	boolean isPlayedEx()
	{
		// Counts states 0, 1, 2, 7, 10, 111, -101 and -102 as playing.
		// PlayCoreGetCameraPlayerState turns -201 and -222 into 0, so those count too.
		int playState = PlayCoreGetCameraPlayerState();
		// 正在播放
		return (playState == 0 || playState == 1 || playState == 2 || playState == 10 || playState == 7 || playState == -101 || playState == -102 || playState == 111);
	}

	/**
	 * get One userImg<br>
	 * 获取单张用户头像
	 * 
	 * @param indexImg
	 * @return
	 */
	public Bitmap getUserImgByIndex(String conn_parm, UserImgStruct indexImg)
	{
		// Fetches the image bytes with the version-dependent call and decodes them with
		// CommenUtil.getBitmapFromByte. Returns null when the device is unreachable or its version
		// is unknown.
		int ret = 0;
		byte[] UserData = null;
		if (TextUtils.isEmpty(conn_parm))
		{
			LogUtil.LOGD("conn_parm emputy");

		} else
		{
			if (CameraGetDevInfo(conn_parm) == 0 && Newstreamparser.PCameraVersion != -1)
			{
				if (Newstreamparser.PCameraVersion <= 532)
				{
					UserData = Newstreamparser.CallCustomFuncGetUserImg(indexImg);
				} else
				{
					UserData = Newstreamparser.CallCustomFuncGetUserImg2(indexImg);

				}
				Bitmap userimg = CommenUtil.getBitmapFromByte(UserData);
				return userimg;
			}
		}

		return null;
	}

	/**
	 * @param dataHandler
	 * @param Length
	 * @return
	 */
	public UserImgCompareInfo JLImageCompareInfo(long dataHandler, int Length)
	{
		// Converts a native data handle and length into compare info. It creates a parser if there
		// is none.
		if (Newstreamparser == null)
		{
			Newstreamparser = new NewAllStreamParser();
		}
		UserImgCompareInfo userImgInfo = Newstreamparser.NativeChangeCompareImg(dataHandler, Length);
		return userImgInfo;
	}

	/**
	 * The ...2 variant of the compare conversion, for the newer data layout.
	 */
	public UserImgCompareInfo JLImageCompareInfo2(long dataHandler, int Length)
	{
		if (Newstreamparser == null)
		{
			Newstreamparser = new NewAllStreamParser();
		}
		UserImgCompareInfo userImgInfo = Newstreamparser.NativeChangeCompareImg2(dataHandler, Length);
		return userImgInfo;
	}

	/**
	 * @param dataHandler
	 * @param Length
	 * @return
	 */
	public UserImgSnapImgInfo JLImageSnapInfo(long dataHandler, int Length)
	{
		// Snapshot counterpart of JLImageCompareInfo.
		if (Newstreamparser == null)
		{
			Newstreamparser = new NewAllStreamParser();
		}
		UserImgSnapImgInfo userImgInfo = Newstreamparser.NativeChangeSnapImg(dataHandler, Length);
		return userImgInfo;
	}

	/**
	 * The ...2 variant of the snapshot conversion.
	 */
	public UserImgSnapImgInfo JLImageSnapInfo2(long dataHandler, int Length)
	{
		if (Newstreamparser == null)
		{
			Newstreamparser = new NewAllStreamParser();
		}
		UserImgSnapImgInfo userImgInfo = Newstreamparser.NativeChangeSnapImg2(dataHandler, Length);
		return userImgInfo;
	}

	/**
	 * 获取打卡规则
	 * 
	 * @param deviceid
	 * @param resObj
	 * @return
	 */
	public int CameraGetAttendTime(String deviceid, AttendTimeWeek resObj)
	{
		// Any non-zero code from CameraGetDevInfo is returned as is. With the version known,
		// devices at version 532 or lower use CameraGetAttendTime and newer ones
		// CameraGetAttendTime2.
		int ret = CameraGetDevInfo(deviceid);

		if (ret == 0)
		{
			if (Newstreamparser.PCameraVersion != -1)
			{
				if (Newstreamparser.PCameraVersion <= 532)
				{
					ret = Newstreamparser.CameraGetAttendTime(resObj);
				} else
				{
					ret = Newstreamparser.CameraGetAttendTime2(resObj);

				}
			} else
			{
				ret = -1;
			}
		} else if (ret != 0)
		{
			return ret;
		} else
		{
			ret = -1;
		}
		return ret;
	}

	/**
	 * 设置打卡规则
	 * 
	 * @param deviceid
	 * @param resObj
	 * @return
	 */
	public int CameraSetAttendTime(String deviceid, AttendTimeWeek resObj)
	{
		// Write counterpart of CameraGetAttendTime, with the same version split and code passing.
		int ret = CameraGetDevInfo(deviceid);

		if (ret == 0)
		{
			if (Newstreamparser.PCameraVersion != -1)
			{
				if (Newstreamparser.PCameraVersion <= 532)
				{
					ret = Newstreamparser.CameraSetAttendTime(resObj);
				} else
				{
					ret = Newstreamparser.CameraSetAttendTime2(resObj);

				}
			} else
			{
				ret = -1;
			}

		} else if (ret != 0)
		{
			return ret;
		} else
		{
			ret = -1;
		}
		return ret;
	}

	/**
	 * 查询打卡记录
	 * 
	 * @param deviceid
	 * @param resObj
	 * @return
	 */
	public AttendRecordResponse CameraGetAttendRecords(String deviceid, AttendRecordRequest resObj)
	{
		// Returns null unless the device info step gives 0 and the version is known. The version
		// decides which query form runs.
		long ret = CameraGetDevInfo(deviceid);

		if (ret == 0 && Newstreamparser.PCameraVersion != -1)
		{
			if (Newstreamparser.PCameraVersion <= 532)
			{
				return Newstreamparser.CameraGetAttendRecords(resObj);
			} else
			{
				return Newstreamparser.CameraGetAttendRecords2(resObj);
			}
		}
		return null;
	}

	/**
	 * 查询人脸对比记录
	 * 
	 * @param deviceid
	 * @param resObj
	 * @return
	 */
	public FaceContrastRecordResponse CameraGetFaceContrastRecords(String deviceid, FaceContrastRecordRequest resObj)
	{

		// Version split at 532 as for the attendance calls. On failure the code is prepared below
		// and returned only when needRequestResult is set.
		int ret = CameraGetDevInfo(deviceid);

		if (ret == 0)
		{
			if (Newstreamparser.PCameraVersion != -1)
			{
				if (Newstreamparser.PCameraVersion <= 532)
				{
					return Newstreamparser.CameraGetFaceContrastRecords(resObj);
				} else
				{
					return Newstreamparser.CameraGetFaceContrastRecords2(resObj);
				}
			} else
			{
				// Marks "connected but version unknown" with a value that cannot come from
				// CameraGetDevInfo.
				ret = -99999999;
			}
		} else
		{
			// Passes the connect error through PlayCoreGetCameraPlayerState, which returns a
			// non-zero argument unchanged except that -201 and -222 become 0.
			ret = PlayCoreGetCameraPlayerState(ret);
		}
		if (needRequestResult)
		{
			FaceContrastRecordResponse faceContrastRecordResponse = new FaceContrastRecordResponse();
			faceContrastRecordResponse.ret = ret;
			return faceContrastRecordResponse;
		}
		return null;
	}

	/**
	 * Disconnect Media stream disconnection case definition<br>
	 * 媒体流断开原因定义
	 **/

	/** Not receiving media data caused disconnection **/
	private static int NPC_D_MPI_MON_CAMERA_DISCAUSE_NON_MEDIA_DATA = 6;

	// 获取播放状态
	public int PlayCoreGetCameraPlayerState()
	{
		// Passing 0 makes GetCameraPlayState ask the parser instead of echoing a code.
		return PlayCoreGetCameraPlayerState(0);
	}

	// 获取播放状态
	public int PlayCoreGetCameraPlayerState(int CameraState)
	{
		// Any other value, including -10 and the parser's states, is passed through.
		int ret = GetCameraPlayState(CameraState);
		//做一下兼容
		if (ret == -201 || ret == -222)
		{
			// -201 (no parser) and -222 are reported as 0.
			ret = 0;
		}
		return ret;
	}

	/**
	 * A non-zero argument is returned as the state without asking the parser. With 0 the camera
	 * state is read, and state 3 with cause 6 becomes -10. Example: state 3 with cause 6 gives
	 * -10, state 3 with cause 2 gives 3, and no parser gives -201.
	 */
	public int GetCameraPlayState(int CameraErroState)
	{
		if (CameraErroState != 0)
		{
			Log.e("GetCameraPlayState", "CameraErroState is " + CameraErroState);
			return CameraErroState;
		}
		if (Newstreamparser != null)
		{
			int ret = Newstreamparser.CameraGetState();
			// 3: camera disconnected
			if (ret == 3)
			{
				// The cause is read only for state 3. Other states return at once.
				int DisconnectCause = Newstreamparser.CameraGetDisconnectCause();
				Log.w("CameraGetDisconnectCause", "摄像机断开" + DisconnectCause);
				if (DisconnectCause == NPC_D_MPI_MON_CAMERA_DISCAUSE_NON_MEDIA_DATA)
				{
					return -10;
				}
			}
			return ret;
		}
		return -201;
	}

	/**
	 * 判断是否在播放<br>
	 * Is Playing
	 * 
	 * @return
	 */
	public boolean isPlayed()
	{
		// Stricter than isPlayedEx: only state 2 counts.
		int playState = PlayCoreGetCameraPlayerState();

		return (playState == 2);

	}

	// 获取摄像机信息
	public int CameraGetDevInfo(String devID)
	{
		// Connects through CameraConnect, returns 0 when the version is already cached, and
		// otherwise reads DevInfo and caches usDevVerNo in PCameraVersion. Codes other than 1 pass
		// through, except that a creation failure (0) becomes -1.
		int ret = CameraConnect(devID);

		if (ret == 1)
		{
			// A version already cached for this parser skips the device query.
			if (-1 != Newstreamparser.PCameraVersion)
			{
				return 0;
			}
			DevInfo Devinfo = new DevInfo();

			ret = Newstreamparser.CameraGetDevInfo(Devinfo);
			if (ret == 0)
			{
				// The cached version is what the 532 checks above compare against.
				Newstreamparser.PCameraVersion = Devinfo.usDevVerNo;
				Log.d("PlayerClient", "获取版本号成功" + Devinfo.usDevVerNo);
				return ret;
			}

		}
		if (ret != 0)
		{
			return ret;
		}
		return -1;
	}

	/**
	 * Reads DevInfo for an explicit camera handle and caches its version. Any failure becomes -1.
	 */
	public int CameraGetDevInfo(long PCamera)
	{
		DevInfo Devinfo = new DevInfo();
		int ret = Newstreamparser.CameraGetDevInfo(Devinfo, PCamera);
		if (ret == 0)
		{
			Newstreamparser.PCameraVersion = Devinfo.usDevVerNo;
			Log.d("PlayerClient", "获取版本号成功" + Devinfo.usDevVerNo);

		} else
		{
			ret = -1;
		}
		return ret;
	}

	/**
	 * Connects and fills the caller's DevInfo without caching the version. Codes other than 1 from
	 * CameraConnect pass through unchanged.
	 */
	public int CameraGetDevInfo(String devID, DevInfo devInfo)
	{
		int ret = CameraConnect(devID);

		if (ret == 1)
		{
			ret = Newstreamparser.CameraGetDevInfo(devInfo);
		}
		return ret;
	}

	/**
	 * Uses a local parser, so the shared session is left alone. The destroy runs whether or not
	 * the connect succeeded.
	 */
	public int CameraSetFaceDetectAlarm(String DeviceNo, TAlarmMotionDetect joCfgObj)
	{
		long ret = -1;
		try
		{
			NewAllStreamParser Newstreamparser = new NewAllStreamParser();
			ret = Newstreamparser.Create_Camera(DeviceNo);
			if (ret != 0)
			{
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if (ret > 0)
				{
					if (deviceGetVersionCallBack != null)
					{
						deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
					}
					Log.e("Camera_Connect", "Camera_Connect success....");

					ret = Newstreamparser.Camera_SetFaceDetectAlarm(joCfgObj);

					Newstreamparser.Camera_Disconnect();
				}
			}

			Newstreamparser.DestroyCamera(ClientID);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return (int) ret;
	}

	public void setOnThumbDataListener(OnThumbDataListener onThumbDataListener)
	{
		// Registers the thumbnail listener on the current parser. A parser created later will not
		// have it.
		Newstreamparser.setJavaThumbDataCallback(onThumbDataListener);
	}

	public void setVersionCallBack(DeviceGetVersionCallBack deviceGetVersionCallBack)
	{
		// Applies to later connects only. Versions reported before this call are not replayed.
		this.deviceGetVersionCallBack = deviceGetVersionCallBack;
	}
}
