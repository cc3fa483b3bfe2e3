/*
 * Sets up the web request layer and the native stream parser, picks and starts a P2P relay (UST)
 * server, and sends device-list, alarm, push and account operations either to remote web requests
 * or to a device list stored on the phone. Most public methods build a new WebRequestSCS bound to
 * this instance, set its parameters and call excute with a message code, so results reach the
 * caller's Handler. The isLocalList flag switches every device-list operation between the remote
 * request and the stored list. That stored list is kept in shared preferences under localFilePath,
 * which setContext sets (setupHost calls it), so one of them must run before any local-list
 * operation. Server choice starts in getCurrentBestServer: it checks the network, reuses a
 * same-day cached server for the same host if that server answers, and otherwise asks for a new
 * one in authUstServer, which saves it through setCurrentBestServer and then starts the client.
 */
package com.Player.web.websocket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.Player.Core.PlayerClient;
import com.Player.Core.Utils.CommenUtil;
import com.Player.Source.LogOut;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TFileListNode;
import com.Player.web.request.ConnectInfo;
import com.Player.web.request.P2pConnectInfo;
import com.Player.web.request.RequestGetDeviceCloudStorageBody;
import com.Player.web.request.SenceRoom;
import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevListBody;
import com.Player.web.response.scs.ResponseServerBodySCS;
import com.Player.web.response.scs.ResponseServerSCS;
import com.alibaba.fastjson.JSON;
import com.stream.NewAllStreamParser;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Usually reached through getInstance. Each construction creates a new stream parser and sets the
 * parser's static saveModeisRun flag, so that flag is shared by every parser in the process.
 */
@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class ClientCoreSCS {
	public static int TIME_OUT = 8000;
    //websdk报错
    public static final String WebSdkApi_Error = "WebSdkApi_Error";
    //启动失败
    public static final int LUNCH_FAILED = -1;
    public static int ver_server = 4;
    public static final String ERROR = "ClientCore_error";
    // Set by setContext. readList and writeLocalNodeList use it as the shared-preferences key and
    // as the path of the older file format, and getNodeList uses the string object as its lock.
    public String localFilePath = "";
    // When true, getNodeList first sends the list cached under cacheListPath and then still sends
    // the remote request, so the handler can get two 200 messages for one call.
    public boolean isDevListCache = false;
	// Set by loginServerAtUserId from the package, host and user, so each host and user pair gets
	// its own cache key.
	public String cacheListPath = "";
	// Created lazily by getInstance; the constructor stays public, so other instances can exist
	// beside it.
	static ClientCoreSCS clientCore;
	// When false and the local list is active, the alarm, push and cloud-storage methods reply at
	// once with CLIENT_UNSUPPORT_LOCAL_PUSH and send no request.
	public static boolean isSuportLocalAlarmPush = false;
	public static boolean isWebSocket = false;
	// When true, getDevState passes each device id through NewAllStreamParser.kedaOffset before it
	// sends the request.
	public static boolean isKeDaDev = false;
	// Message "what" value (4) that the alarm and push methods send when they refuse to work in
	// local-list mode.
	public static final int CLIENT_UNSUPPORT_LOCAL_PUSH = 4;
	/**指定服务器*/
	public static boolean isAppointServer = false;
	public static String AppointAuthServer = "";
	/**指定认证服务器*/
	public static boolean isAppointAuthServer = false;
    /**加密处理**/
    public static boolean needEncryp = false;

    // Static flag kept with the other client-wide switches; this class only declares it.
    public static boolean isLoginHandlerBackServer = false;

    public static String ver_api = "1.0.1";

    // Runs the reachability checks in getCurrentBestServer one at a time, away from the caller's
    // thread.
    ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

	// The parser built here lets createClient, CLTStopClient and the query methods work without a
	// null check failing right after construction.
	public ClientCoreSCS() {
		Newstreamparser = new NewAllStreamParser();
		NewAllStreamParser.saveModeisRun = true;
	}

	// IsLogin treats any non-empty value as logged in, and RelaseClient empties it.
	public static String SESSION_ID = "";
	// Last UST address chosen by server selection. restartClientCore reconnects to it, and
	// RelaseClient does not clear it, so a restart after release can still reuse it.
	public static String ustServerAddress = "";
	// Defaults to 8300, and authUstServer sets it back to 8300 when neither a fresh nor a cached
	// server is available.
	public static int ustServerPort = 8300;
	NewAllStreamParser Newstreamparser = null;
	// addNodeInfo and addNodeInfoEx reject a dev_umid longer than this and send -104 to the
	// handler.
	public static int UMID_MAX_LENGTH = 32;

    // Creates the shared instance on the first call and returns the same object afterwards; the
    // check has no lock around it.
    public static ClientCoreSCS getInstance(){
        if(clientCore == null){
            clientCore = new ClientCoreSCS();
            return clientCore;
        }
        return clientCore;
    }

	// Only stored and returned by getSaveDirName and setSaveDirName in this class.
	String saveDirName = "";

	// Filled by setupHost. aHost also forms the device-list cache key and is compared with the
	// host saved with a cached server; aCustomFlag and aClientId feed encryptDevId; aLangId goes
	// to getDeviceLastVersion.
	String aHost;
	int aPort;
	String aClientId;
	int aLangId;
	String aCustomFlag;
	String aClientVer;
	String aClientTime;
    String sBackDoMainIp = "";
    String appKey = "";
    int no_login_mode;

	// Calls setContext first, so localFilePath is ready, then stores the parameters and passes
	// them on to WebRequestSCS's static setup. The parser's vendor flags change only when aHost
	// exactly matches one of two fixed host strings; any other host leaves them unchanged.
	public void setupHost(Context context, String aHost, int aPort,
						  String aClientId, int aLangId, String aCustomFlag, String aClientVer,
						  String aClientTime, String sBackDoMainIp, String appKey,String appId) {
		setContext(context);
		this.aHost = aHost;
		this.aPort = aPort;
		this.aClientId = aClientId;
		this.aLangId = aLangId;
		this.aCustomFlag = aCustomFlag;
		this.aClientVer = aClientVer;
		this.aClientTime = aClientTime;
        this.sBackDoMainIp = sBackDoMainIp;
        this.appKey = appKey;
		WebRequestSCS.setupHost(aHost, aPort,
				aClientId, aLangId, aCustomFlag, aClientVer, aClientTime, sBackDoMainIp, appKey,appId);
        String hztsVendorFlag = "v4.api.hosta.example";
        String tdksVendorFlag = "api.hostb.example";
		LogOut.d("setupHost", "setupHost:" + aHost);
		// String.equals is case-sensitive, so a host that differs only in letter case does not set
		// the vendor flag.
		if(hztsVendorFlag.equals(aHost)){//按服务器地址单独设置厂商标志
			LogOut.d("sDevVendorFlag", "sDevVendorFlag: hzts");
			NewAllStreamParser.sDevVendorFlag = "hzts";
		}else if(tdksVendorFlag.equals(aHost)){
            LogOut.d("sDevVendorFlag", "sDevVendorFlag: tdks");
			NewAllStreamParser.SetVendorClientFlag("tdks", "tiandikuanshi");
        }
	}

    // Writes to static fields of NewAllStreamParser, so the flag applies to every parser instance,
    // including one created later.
    public static void setClientCustomFlag(String customflag, int flagNums) {
    	NewAllStreamParser.CustomFlag = customflag;
    	NewAllStreamParser.clientFlagNum = flagNums;
	}
    
    /**
	 * 登陆后启动客户端核心库
	 */
	public long CLTStartClient(ResponseServerSCS responseServer){
        // Starts only when the response has a body with a non-empty ust_ip. Otherwise it returns
        // LUNCH_FAILED (-1) and leaves the running client as it is.
        if(responseServer.b != null && !TextUtils.isEmpty(responseServer.b.ust_ip)) return createClient(responseServer.b.ust_ip, responseServer.b.ust_port);
        return LUNCH_FAILED;
    }

	public long CLTStartClient(String ust_ip, int ust_port){
		return createClient(ust_ip, ust_port);
	}

	/**
	 * 重新启动客户端核心库
	 */
	public void CLTRestart(){
		// Uses the address and port that createClient last recorded; before any start these are ""
		// and 0.
		createClient(tempUst, tempPort);
	}
	// Recorded after each RTS_CreateClient so that createClient can tell a repeat request for the
	// same server.
	private String tempUst = "";
	private int tempPort = 0;
	/**
	 * 启动客户端核心库
	 * @param ust_ip 核心库服务器
	 */
	private synchronized long createClient(String ust_ip, int ust_port){
        // Skips the restart only when the address and port both match the last start and the
        // connection state is 2. For example, a second call with the same ip and port while
        // connected returns NewAllStreamParser.hMonClient and does nothing else.
        if (Newstreamparser != null){
            if (tempPort == ust_port && tempUst.equals(ust_ip)
                    && QueryP2pServerConnState() == 2)//地址和端口相同且已连接时，
                //不再对客户端进行重新启动操作
                return NewAllStreamParser.hMonClient;
        }
		// Destroys the old native client before creating the new one, so the old and new clients
		// are never live at the same time.
		CLTStopClient();
		if (Newstreamparser == null) {
			Newstreamparser = new NewAllStreamParser();
		}
		long client = Newstreamparser.RTS_CreateClient(ust_ip, ust_port);
		// The address is recorded whatever handle RTS_CreateClient returned, so CLTRestart retries
		// the last requested server even after a failed start.
		tempPort = ust_port;
		tempUst = ust_ip;
		return client;
	}
	
	/**
	 * 关闭客户端核心库
	 */
	public int CLTStopClient(){
		// Returns the native destroy result, or -1 when there is no parser.
		if(Newstreamparser!=null){
			int ret = Newstreamparser.RTS_DestroyClient();
			return ret;
		}
		return -1;
	}
	/**
	 * 获取web链接以及P2P连接日志数据
	 */
	public String CLTLogData(int waittime){
		// Returns "" without a parser; otherwise waittime is passed as is to the native log call.
		if (null==Newstreamparser) {
			return "";
		}
		return Newstreamparser.CLTGetLogData(waittime);
	}
	

    public void setPushToken(String client_token){
        WebRequestSCS.setPushToken(client_token);
    }

	// Sends a CLIENT_MESSAGE_GET_SERVER request; the reply object, a ResponseServerSCS, reaches
	// the handler given here.
	public void authUstServerAtUserId(final String aUserId, String aIp, final Handler handler) {
        WebRequestSCS webRequst = new WebRequestSCS(this);
        webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_GET_SERVER, handler);
	}
    // Asks for a UST server. It then saves and starts a fresh one, or starts the cached one, or
    // falls back to a fixed address. Each branch reports to the caller's handler: 200 with the
    // server object, or -101 for the fallback.
    private void authUstServer(final Context con,final String userName, final Handler handler){
        WebRequestSCS.ipAddress = "";
        authUstServerAtUserId(userName,"",new Handler(){
            public void handleMessage(android.os.Message msg) {
                ResponseServerSCS responseServer = (ResponseServerSCS) msg.obj;
                // A reply counts as usable only when it has a body; its ust_ip is not checked
                // here, but CLTStartClient checks it before it starts anything.
                if(responseServer != null && responseServer.b != null){
                    /*在认证获取到服务器后 进行 p2p连接服务器*/
                    ustServerAddress = responseServer.b.ust_ip;
                    ustServerPort = responseServer.b.ust_port;
                    // Saving before starting lets a later call on the same day take the cached
                    // branch in getCurrentBestServer.
                    setCurrentBestServer(con,responseServer.b.ust_ip,responseServer.b.ust_port);
                    long client_handle = CLTStartClient(responseServer);
                    LogOut.i("getCurrentBestServer", "获取到新的UST服务器：" + responseServer.b.ust_ip
                            + ",启动客户端：" + client_handle);
                    handler.sendMessage(Message.obtain(handler,
                            200, responseServer));
                }else {
                    // The cached record is used as it is, and its saved date is not refreshed
                    // here.
                    ResponseServerSCS cacheresponseServer = SharedPrefsUtil.getLoginInfoSCS(con, "loginInfo");
                    if(cacheresponseServer != null && cacheresponseServer.b != null){
                        ustServerAddress = cacheresponseServer.b.ust_ip;
                        ustServerPort = cacheresponseServer.b.ust_port;
                        CLTStartClient(cacheresponseServer);
                        handler.sendMessage(Message.obtain(handler,
                                200, cacheresponseServer));
                    }else {
                        // Last resort: the address and port are hard-coded, ustServerAddress is
                        // left as it was, and the caller gets -101 even though a client was
                        // started.
                        ustServerPort = 8300;
                        LogOut.e("getCurrentBestServer", "获取到新的ust服务器失败,启动局域网连接，外网不可访问！！！");
                        CLTStartClient("1.1.1.1",8300);
                        handler.sendEmptyMessage(-101);
                    }
                }
                super.handleMessage(msg);
            };
        });
    }

	// When isAppointServer is set, it connects straight to aHost on WebRequestSCS.appointUstPort
	// and replies 200 with an empty ResponseServerSCS without waiting for the connection.
	// Otherwise it runs the full selection with an empty user name.
	public void getCurrentBestServer(final Context con , final Handler handler){
		if(isAppointServer){
			 LogOut.d("isAppointServer", "指定穿透服务器连接：" + aHost + ":"
	                        + WebRequestSCS.appointUstPort);
			ustServerAddress = aHost;
	        CLTStartClient (aHost, WebRequestSCS.appointUstPort);
	        handler.sendMessage(Message.obtain(handler,
			        200, new ResponseServerSCS()));
		}else{
			getCurrentBestServer(con , "",handler);
		}
	}

	// The flow depends on whether a server record is cached under "loginInfo" and whether NetTool
	// finds a network. With no network it starts a local or cached client and replies 200. With a
	// network it reuses the cache only when it is from today, from the same host, and reachable;
	// otherwise it calls authUstServer.
	public void getCurrentBestServer(final Context con, final String userName, final Handler handler) {
	        setContext(con);
	        // Read once and captured by the handlers below, so a record saved by authUstServer
	        // during this call does not change what this call sees.
	        final ResponseServerSCS responseServer = SharedPrefsUtil.getLoginInfoSCS(con, "loginInfo");
	        /**第一次获取穿透服务器**/
	        if(responseServer == null){
	        	/**外网检测**/
	        	NetTool.isNetWorkAvailable(new Handler(){
	        		public void handleMessage(android.os.Message msg) {
	        			// what == 0 means no network was found. With no cache, the 200 reply
	        			// carries a null object.
	        			if(msg.what == 0){
	        				// 没有外网，可以启动本地局域网连接 点对点模式
							LogOut.e(WebSdkApi_Error, "客户端没有检测到外网！启动局域网模式");
	        				CLTStartClient ("1.1.1.1", 8300);
	                        // 启动完p2p连接服务器后，返回成功
	                        handler.sendMessage(Message.obtain(handler,
	                                200, responseServer));
	        			}else{//有网，认证大体服务器
	        				authUstServer(con, userName, handler);
	        			}
					};
				});
	        }
	        /**
	         *有缓存记录穿透服务器
	         * **/
	        else{
	        	/**外网检测**/
	        	NetTool.isNetWorkAvailable(new Handler(){
	        		public void handleMessage(android.os.Message msg) {
	        			if(msg.what == 0){
	        				LogOut.e(WebSdkApi_Error, "客户端没有检测到外网！启动缓存服务器局域网模式");
	        				// 没有外网，可以启动本地局域网连接 点对点模式
	                        CLTStartClient(responseServer);
	                        handler.sendMessage(Message.obtain(handler,
	                                200, responseServer));
	        			}else{
	        				// Stays 0 if the formatted date cannot be split into two parts, and no
	        				// saved record would then match.
	        				int currentMonth = 0;
	        				int currentDay = 0;
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
							// "MM-dd" gives, for example, "03-07", which splits into month 3 and
							// day 7. Only month and day are compared with the saved record, so the
							// year plays no part in the check.
							String[] date = simpleDateFormat.format(new Date(System.currentTimeMillis())).split(
											"-");
							if (date != null && date.length == 2) {
								currentMonth = Integer.parseInt(date[0]);
								currentDay = Integer.parseInt(date[1]);
							}
							//等于同一天，并且 IP一致，视为可以继续使用保存记录，否则重新获取
							if (currentMonth == responseServer.month && currentDay == responseServer.day && !TextUtils.isEmpty(aHost)//判断上次缓存的IP地址是否等于当前要查询的IP    解决跨平台后出现的请求别的平台服务器的问题
									&& aHost.equals(responseServer.host)
									) {
								// HostConnectableRunable tests whether the cached server's ip and
								// port can be reached, on the single-thread executor, and reports
								// what == 1 when they can.
								singleThreadExecutor.execute(new HostConnectableRunable(
										responseServer.b.ust_ip,
										responseServer.b.ust_port, new Handler() {
											public void handleMessage(
													android.os.Message msg) {
												if (msg.what == 1) {// 能检测通
													LogOut.i("getCurrentBestServer",
															"读取到" + responseServer.month + "-"
																	+ responseServer.day
																	+ "号保存记录："
																	+ responseServer.b.ust_ip);
													//这里有可能存在之前的穿透服务器已经被删除了的问题
													ustServerAddress = responseServer.b.ust_ip;
													// Any non-zero handle from CLTStartClient counts as
													// started and gives 200; a zero handle gives -101.
													if (CLTStartClient(responseServer) != 0L) {
														handler.sendMessage(Message.obtain(handler,
																	200,
																	responseServer));
													}else{
														handler.sendEmptyMessage(-101);
														LogOut.e(WebSdkApi_Error, "启动客户端失败");
													}
												}else{
													LogOut.e("getCurrentBestServer",
															"读取到保存记录："
																	+ responseServer.b.ust_ip
																	+ ",该服务器无法连接，正在重新获取ust服务器");		
													// The cached server cannot be reached, so a new one
													// is requested, which overwrites the saved record.
													authUstServer(con, userName, handler);
												}
												super.handleMessage(msg);
											};
										}));
							}else{
								LogOut.i("getCurrentBestServer", "读取到" + responseServer.month + "-"
										+ responseServer.day + "号保存记录："
										+ responseServer.b.ust_ip
										+ ",保存记录超过一天，重新获取ust服务器");
								// A record from another day, or saved for another host, is not
								// used.
								authUstServer(con, userName, handler);
							}
	        			}
					}
				});
	        }
	 }

	/**
	 * 根据返回参数设置当前最佳穿透服务器
	 */
    public boolean setCurrentBestServer(Context con,String ust_ip,int ust_port) {
        // Loads the existing record, or builds one with header code 200 and empty scs fields.
        // Either way it stores the new ust address, the current aHost and today's month and day,
        // and returns what SharedPrefsUtil.setLoginInfo returns.
        ResponseServerSCS responseServer = SharedPrefsUtil.getLoginInfoSCS(con, "loginInfo");
        if(responseServer == null){
            responseServer = new ResponseServerSCS();
            Header h = new Header();
            h.e = 200;
            responseServer.h = h;
            ResponseServerBodySCS responseServerBody = new ResponseServerBodySCS();

            responseServerBody.ust_ip = ust_ip;
            responseServerBody.ust_port = ust_port;
            responseServerBody.scs_ip = "";
            responseServerBody.scs_port = 0;
            responseServer.b = responseServerBody;
            responseServer.isSelect = true;
            responseServer.userName = "";
            responseServer.host = aHost;
        }else{
            // An existing record keeps every other field (scs address, user name, selection flag);
            // only the ust address and host are replaced.
            responseServer.b.ust_ip = ust_ip;
            responseServer.b.ust_port = ust_port;
            responseServer.host = aHost;
        }
        // Same "MM-dd" stamp that getCurrentBestServer compares; if the split fails, the old month
        // and day are kept.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        String[] date = simpleDateFormat.format(new Date(System.currentTimeMillis()))
                .split("-");
        if (date != null && date.length == 2) {
            responseServer.month = Integer.parseInt(date[0]);
            responseServer.day = Integer.parseInt(date[1]);
        }
        return SharedPrefsUtil.setLoginInfo(con, "loginInfo",
                responseServer);
    }


	// An empty phone number or area code sends what == 0 to the handler and logs the reason; no
	// request is made.
	public void sendSMS(final int type,String phone_num, String phone_areacode, final Handler handler) {
		WebRequestSCS webRequst = new WebRequestSCS(this);
	    if (TextUtils.isEmpty(phone_num)) {
	        LogOut.e(ERROR, "手机号为空");
	        handler.sendEmptyMessage(0);
	        return;
	    }
	    if (TextUtils.isEmpty(phone_areacode)) {
	        LogOut.e(ERROR, "国家手机编码为空");
	        handler.sendEmptyMessage(0);
	        return;
	    }
	    webRequst.sendSMS(type,phone_num, phone_areacode,handler);
	}



	// Requires user_id, user_passwd and user_email to be non-empty, checked in that order; the
	// first empty one sends 0 and stops. Name and phone may be empty.
	public void registeredUser(String client_id, int client_type,
							   String user_id, String user_passwd, String user_email,
							   String user_name, String user_phone, int client_lang,int active_type,final String var_code,
							   Handler handler) {
		WebRequestSCS webRequst = new WebRequestSCS(this);
	    if (TextUtils.isEmpty(user_id)) {
	        LogOut.e(ERROR, "用户名为空");
	        handler.sendEmptyMessage(0);
	        return;
	    }
	    if (TextUtils.isEmpty(user_passwd)) {
	        LogOut.e(ERROR, "密码为空");
	        handler.sendEmptyMessage(0);
	        return;
	    }

	    if (TextUtils.isEmpty(user_email)) {
	        LogOut.e(ERROR, "邮箱为空");
	        handler.sendEmptyMessage(0);
	        return;
	    }
	    webRequst.registeredUser(client_id, client_type, user_id, user_passwd, user_email,
				user_name, user_phone, client_lang,active_type,var_code, handler);
	}

    // setContext stores the application context here; loginServerAtUserId replaces it with the
    // context it is given.
    private Context context;
    // In local-list mode without local push support, it replies 200 at once with isLocalLogin set
    // and contacts no server. Otherwise it sends the login request and sets cacheListPath.
    public void loginServerAtUserId(Context context,String user_id, String user_passwd, final Handler handler){
        WebRequestSCS webRequst = new WebRequestSCS(this);
        this.context = context;
        if(!isSuportLocalAlarmPush  && isLocalList){
            ResponseCommon responseCommon = new ResponseCommon();
            responseCommon.h = new Header();
            responseCommon.isLocalLogin = true;
            responseCommon.h.e = 200;
            handler.sendMessage(Message.obtain(handler,
                    200, responseCommon));
        }else{
            webRequst.loginServerAtUserId(context,isLocalList,user_id,user_passwd,handler);
            // For package "p", host "h" and user "u" this gives "//data//data//p//devlisthu.data";
            // the path is then used as a storage key.
            cacheListPath = "//data//data//" + context.getPackageName() + "//devlist" + aHost + user_id + ".data";
        }
    }
	// In local-list mode it replies 200 at once and turns local mode off. Otherwise it sends a
	// logout request carrying disableAlarm, and the remote reply reaches the handler.
	public void logoutServer(int disableAlarm, Handler handler){

        WebRequestSCS webRequst = new WebRequestSCS(this);
        if(isLocalList){
            ResponseCommon responseCommon = new ResponseCommon();
            responseCommon.h = new Header();
            responseCommon.h.e = 200;
            handler.sendMessage(Message.obtain(handler,
                    200, responseCommon));
            isLocalList = false;
        }else{
            webRequst.logoutServer(disableAlarm);
            webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_LOGOUT, handler);
        }
	}


    // Stores isLocalList, which changes the mode used by every later device and alarm call, not
    // just this one. In local mode the list is read on a new thread and paging is ignored; in
    // remote mode the optional cache reply comes first, followed by the server request.
    public void getNodeList(final boolean isLocalList,final String parent_node_id,int page_index,int page_size,final Handler handler ){
		this.isLocalList = isLocalList;
		if(isLocalList){
			new Thread(){
				public void run() {
					// Locks on the localFilePath string so that reads from concurrent getNodeList
					// threads do not overlap.
					synchronized (localFilePath) {
						ResponseDevList responseDevList = readLocalNodeList(localFilePath);
						// readLocalNodeList returns a wrapper object, so this check passes; only
						// its nodes list can be null.
						if(responseDevList!=null){
							// An empty parent id or "0" means the root level, which is marked on
							// the result as isRootDir.
							if(TextUtils.isEmpty(parent_node_id) || parent_node_id.equals("0"))
								responseDevList.isRootDir = true;
						}
                        handler.sendMessage(Message.obtain(handler,200, responseDevList));
					}
				};
			}.start();
		}else{

            if(isDevListCache){
                ResponseDevList ResponseDevList = readLocalNodeList(cacheListPath);
                if(ResponseDevList != null){
                    // The cached reply is sent only when the stored list was parsed; a null node
                    // list sends nothing and leaves the handler to the remote reply.
                    if(ResponseDevList.b.nodes != null) {
                        ResponseDevList.isDevListCache = true;
                        if(TextUtils.isEmpty(parent_node_id) || parent_node_id.equals("0"))
                            ResponseDevList.isRootDir = true;
                        handler.sendMessage(Message.obtain(handler, 200, ResponseDevList));
                    }
                }
            }
			WebRequestSCS webRequst = new WebRequestSCS(this);
			webRequst.getNodeList(parent_node_id, page_index,  page_size);
        	webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_GET_DEV_LIST, handler);
		}
	}
	
	// Keeps the mode set by the last call that passed isLocalList.
	public void getNodeList(String parent_node_id,int page_index,int page_size , final Handler handler) {
		getNodeList(isLocalList, parent_node_id, page_index, page_size, handler);
	}



	// These overloads differ only in whether a user name and a verification code go into the
	// request. All three use CLIENT_MESSAGE_MODIFY_PAWSSWORD.
	public void modifyUserPassword(String aOldPassword, String aNewPassword, Handler handler) {
		WebRequestSCS webRequst = new WebRequestSCS(this);
		webRequst.modifyUserPassword(aOldPassword, aNewPassword);
		webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_MODIFY_PAWSSWORD, handler);
		
	}


	public void modifyUserPassword(String userName,String aOldPassword, String aNewPassword, Handler handler) {
		WebRequestSCS webRequst = new WebRequestSCS(this);
		webRequst.modifyUserPassword(userName,aOldPassword, aNewPassword);
		webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_MODIFY_PAWSSWORD, handler);
		
	}
    public void modifyUserPassword(String userName,String aOldPassword,String ver_code, String aNewPassword, Handler handler) {
        WebRequestSCS webRequst = new WebRequestSCS(this);
        webRequst.modifyUserPassword(userName,aOldPassword,ver_code, aNewPassword);
        webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_MODIFY_PAWSSWORD, handler);

    }
	
	// The fixed 20203 is passed as the first argument of the request; the reply reaches the
	// handler through WebRequestSCS.
	public void resetUserPassword(String app_id,String client_id, String user_id,
			int client_type, String user_passwd, String var_code,
			Handler handler) {
		WebRequestSCS webRequst = new WebRequestSCS(this);
		webRequst.resetUserPassword(20203, app_id, client_id, user_id,
				client_type, user_passwd, var_code, handler);
	}

	// A node with node_type 1 is stored as a DVR and gets dev_ch_num child channel nodes of type 2
	// named "name 1", "name 2" and so on; any other node_type is stored alone as a camera. In
	// remote mode the same data goes into an add-device request.
	public void addNodeInfo(
            String node_name, String parent_node_id, int node_type,
			int conn_mode, int vendor_id, String dev_umid,
			String dev_addr, int dev_port, String dev_user, String dev_passwd,
			int dev_ch_num, int dev_ch_no, int dev_stream_no,int only_umid ,int limit_appid,final Handler handler) {
        /*umid长度超过上限*/
        if(!TextUtils.isEmpty(dev_umid) && dev_umid.length() > UMID_MAX_LENGTH){
            // The length check runs on the raw value, before whitespace is removed.
            handler.sendEmptyMessage(-104);
            LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
            return;
        }
        /*去除所有空格及回车换行符*/
        dev_umid = CommenUtil.replaceBlank(dev_umid);
	    if(dev_umid.contains("\n") || dev_umid.contains("\r\n")){
	       Log.i("dev_umid","存在换行符");
	    }

        WebRequestSCS webRequst = new WebRequestSCS(this);

		if(isLocalList){
            if(TextUtils.isEmpty(localFilePath)){
                handler.sendEmptyMessage(-102);
                LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
                return;
            }
			List<DevItemInfo> devItemInfos = readList(localFilePath);
			
			if(TextUtils.isEmpty(dev_addr))
				dev_addr = "";
			if(TextUtils.isEmpty(dev_umid))
				dev_umid = "";
			// The remainder fits in an int. Node ids are this value plus the current list size, so
			// with 5 stored nodes and a value of 1000 the parent gets "1005".
			int nodeId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE );
			// The parent's id uses the size before it is added. Each child uses the size at the
			// time it is built, so with the numbers above the children get "1006", "1007" and so
			// on.
			DevItemInfo devItemInfo = FileUtils.toDevItemInfo(node_name, parent_node_id, node_type, conn_mode, vendor_id,devItemInfos.size() + nodeId +"", dev_umid, dev_addr, dev_port, dev_user, dev_passwd, dev_ch_num, dev_ch_no, dev_stream_no,node_type == 1?DeviceTypeDef.DEVICE_DVR:DeviceTypeDef.DEVICE_CAMREA, null);
			// The parent's dev_id is built from its node id, umid and channel count, while each
			// child's uses its channel index.
			if(node_type == 1)
				devItemInfo.dev_id = encryptDevId(String.valueOf(devItemInfo.node_id),dev_umid,dev_ch_num);
            else if(node_type == 2)
                devItemInfo.dev_id = encryptDevId(String.valueOf(devItemInfo.node_id),dev_umid,dev_ch_num);
			devItemInfos.add(devItemInfo);
			if(node_type == 1){
				for (int i = 0; i < dev_ch_num; i++) {
					// Channel i is passed as both dev_ch_num and dev_ch_no, and its display name
					// counts from 1 while its index counts from 0.
					DevItemInfo devItemInfo2 = FileUtils.toDevItemInfo(node_name +" " + String.valueOf(i + 1), devItemInfo.node_id, 2, conn_mode, vendor_id, devItemInfos.size() + nodeId +"", dev_umid, dev_addr, dev_port, dev_user, dev_passwd, i, i, dev_stream_no, DeviceTypeDef.DEVICE_CAMREA,null);
					devItemInfo2.dev_id = encryptDevId(String.valueOf(devItemInfo2.node_id),dev_umid,i);
					devItemInfos.add(devItemInfo2);
				}
			}
			// A failed write still sends what == 200, but with no object, so callers must check
			// msg.obj to tell success from failure.
			boolean isSuccess = writeLocalNodeList(localFilePath, devItemInfos);
			if(isSuccess){
				ResponseCommon commonSocketText = new ResponseCommon();
				Header header = new Header();
				header.e = 200;
				commonSocketText.h = header;
				handler.sendMessage(Message.obtain(handler,
						200, commonSocketText));
			}else{
				handler.sendEmptyMessage(200);
			}
		}else{
			webRequst.addNodeInfo(node_name, parent_node_id, node_type,
					conn_mode, vendor_id, dev_umid, dev_addr, dev_port,
					dev_user, dev_passwd, dev_ch_num, dev_ch_no, dev_stream_no,node_type == 1?DeviceTypeDef.DEVICE_DVR:DeviceTypeDef.DEVICE_CAMREA, null, only_umid,limit_appid);
			webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_ADD_DEV, handler);
		}
	}
    // Same as addNodeInfo, except that the caller supplies dev_type and optional channel names. In
    // local mode a DVR (node_type 1) needs a non-null sub_names, because its size is read for
    // every channel.
    public void addNodeInfoEx(
            String node_name, String parent_node_id, int node_type,
            int conn_mode, int vendor_id, String dev_umid,
            String dev_addr, int dev_port, String dev_user, String dev_passwd,
            int dev_ch_num, int dev_ch_no, int dev_stream_no,int dev_type,List<String> sub_names,
            int only_umid ,int limit_appid,
            final Handler handler) {
        /*umid长度超过上限*/
        if(!TextUtils.isEmpty(dev_umid) && dev_umid.length() > UMID_MAX_LENGTH){
            handler.sendEmptyMessage(-104);
            LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
            return;
        }
        /*去除所有空格及回车换行符*/
        dev_umid = CommenUtil.replaceBlank(dev_umid);
        WebRequestSCS webRequst = new WebRequestSCS(this);

        if(isLocalList){
            if(TextUtils.isEmpty(localFilePath)){
                handler.sendEmptyMessage(-102);
                LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
                return;
            }
            List<DevItemInfo> devItemInfos = readList(localFilePath);

            if(TextUtils.isEmpty(dev_addr))
                dev_addr = "";
            if(TextUtils.isEmpty(dev_umid))
                dev_umid = "";
            int nodeId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE );
            DevItemInfo devItemInfo = FileUtils.toDevItemInfo(node_name, parent_node_id, node_type, conn_mode, vendor_id,devItemInfos.size() + nodeId +"", dev_umid, dev_addr, dev_port, dev_user, dev_passwd, dev_ch_num, dev_ch_no, dev_stream_no,dev_type, sub_names);
            if(node_type == 1)
                devItemInfo.dev_id = encryptDevId(String.valueOf(devItemInfo.node_id),dev_umid,dev_ch_num);
            else if(node_type == 2)
                devItemInfo.dev_id = encryptDevId(String.valueOf(devItemInfo.node_id),dev_umid,dev_ch_num);
            devItemInfos.add(devItemInfo);
            if(node_type == 1){
                for (int i = 0; i < dev_ch_num; i++) {
                    DevItemInfo devItemInfo2;
                    // A non-empty name at position i gives a channel of camera type. A missing or
                    // empty name gives "name i+1" with the caller's dev_type.
                    if(sub_names.size() > i && !TextUtils.isEmpty(sub_names.get(i))){
                        devItemInfo2 = FileUtils.toDevItemInfo(sub_names.get(i), devItemInfo.node_id, 2, conn_mode, vendor_id, devItemInfos.size() + nodeId +"", dev_umid, dev_addr, dev_port, dev_user, dev_passwd, i, i, dev_stream_no, DeviceTypeDef.DEVICE_CAMREA,null);
                    }else{
                        devItemInfo2 = FileUtils.toDevItemInfo(node_name +" " + String.valueOf(i + 1), devItemInfo.node_id, 2, conn_mode, vendor_id, devItemInfos.size() + nodeId +"", dev_umid, dev_addr, dev_port, dev_user, dev_passwd, i, i, dev_stream_no, dev_type, null);
                    }
                    devItemInfo2.dev_id = encryptDevId(String.valueOf(devItemInfo2.node_id),dev_umid,i);
                    devItemInfos.add(devItemInfo2);
                }
            }
            boolean isSuccess = writeLocalNodeList(localFilePath, devItemInfos);
            if(isSuccess){
                ResponseCommon commonSocketText = new ResponseCommon();
                Header header = new Header();
                header.e = 200;
                commonSocketText.h = header;
                handler.sendMessage(Message.obtain(handler,
                        200, commonSocketText));
            }else{
                handler.sendEmptyMessage(200);
            }
        }else{
            webRequst.addNodeInfo(node_name, parent_node_id, node_type,
                    conn_mode, vendor_id, dev_umid, dev_addr, dev_port,
                    dev_user, dev_passwd, dev_ch_num, dev_ch_no, dev_stream_no,dev_type, sub_names, only_umid,limit_appid);
            webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_ADD_DEV, handler);
        }
    }
	
	/**
	 * 修改设备与分组信息
	 */
	public void modifyNodeInfo(final String node_id,final String node_name,
			final int node_type, final int id_type, final int vendor_id,
			final String dev_umid, final String dev_addr, final int dev_port,
			final String dev_user, final String dev_passwd, final int dev_ch_no,
			final int dev_stream_no ,final String custom_param , final int update_channelname,final Handler handler) {

		// In local mode the node with node_id gets the new name and connection parameters. Its
		// direct children get the new connection parameters but keep their own channel number,
		// read back from their stored conn_params. node_type, id_type, custom_param and
		// update_channelname are sent only in remote mode.
		WebRequestSCS webRequst = new WebRequestSCS(this);

		if (isLocalList) {
            if(TextUtils.isEmpty(localFilePath)){
                handler.sendEmptyMessage(-102);
                LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
                return;
            }
			List<DevItemInfo> devItemInfos = readList(localFilePath);

			for (int i = 0; i < devItemInfos.size(); i++) {

				DevItemInfo devItemInfo = devItemInfos.get(i);
				if (String.valueOf(devItemInfo.node_id).equals(node_id)) {
					devItemInfo.node_name = node_name;
					// dev_ch_no is passed for both channel arguments of the connection string.
					devItemInfo.conn_params = DevItemInfo.toConnectParams(vendor_id, dev_umid, dev_addr, dev_port,
							dev_user, dev_passwd, dev_ch_no, dev_ch_no, dev_stream_no);
				}else if (String.valueOf(devItemInfo.parent_node_id).equals(node_id)) {
					ConnectInfo connectInfo = ConnectInfo.changetoConnectInfo(devItemInfo.conn_params);
					devItemInfo.conn_params = DevItemInfo.toConnectParams(vendor_id, dev_umid, dev_addr, dev_port,
							dev_user, dev_passwd, connectInfo.DevChNo, connectInfo.DevChNo, dev_stream_no);
				}
			}
			boolean isSuccess = writeLocalNodeList(localFilePath, devItemInfos);
			if (isSuccess) {
				ResponseCommon commonSocketText = new ResponseCommon();
				Header header = new Header();
				header.e = 200;
				commonSocketText.h = header;
				handler.sendMessage(Message.obtain(handler,
						200, commonSocketText));
			} else {
				handler.sendEmptyMessage(200);
			}
		} else {
			webRequst.modifyNodeInfo(node_id, node_name, node_type, id_type,
					vendor_id, dev_umid, dev_addr, dev_port, dev_user,
					dev_passwd, dev_ch_no, dev_stream_no ,custom_param , update_channelname);
			webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_MODIFY_DEV, handler);
		}
	}

	// Local mode removes the node with node_id and its direct children only. A camera node, and
	// every child, is first passed to the static alarmSettings, and an alarm-settings call with
	// opcode 2 and no events is sent. dev_type, from_user and to_user are sent only in remote
	// mode.
	public void deleteNodeInfoEx(final String node_id,final int node_type,final int id_type,int dev_type , String from_user, String to_user,
            final Handler handler) {

        WebRequestSCS webRequst = new WebRequestSCS(this);

        if (isLocalList) {
            if(TextUtils.isEmpty(localFilePath)){
                handler.sendEmptyMessage(-102);
                LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
                return;
            }
            List<DevItemInfo> devItemInfos = readList(localFilePath);
            List<DevItemInfo> deleteItems = new ArrayList<DevItemInfo>();
            List<DevItemInfo> deleteChildItems = new ArrayList<DevItemInfo>();
            for (int i = 0; i < devItemInfos.size(); i++) {

                DevItemInfo devItemInfo = devItemInfos.get(i);
                if (String.valueOf(devItemInfo.node_id).equals(node_id)) {
                    deleteItems.add(devItemInfo);
                    // A camera node is included in the alarm list as well, while a group or DVR
                    // parent is only deleted.
                    if(devItemInfo.node_type == NodeTypeDef.CAMREA_NODE){
                        deleteChildItems.add(devItemInfo);
                    }
                }else if (String.valueOf(devItemInfo.parent_node_id).equals(node_id)) {
                    deleteItems.add(devItemInfo);
                    deleteChildItems.add(devItemInfo);
                }
            }
            int [] alarm_event = new int[0];
            P2pConnectInfo[] p2pConnectInfos = new P2pConnectInfo[deleteChildItems.size()];
            for (int i = 0; i < p2pConnectInfos.length; i++) {
                DevItemInfo devItemInfo = deleteChildItems.get(i);
                P2pConnectInfo p2pConnectInfo = new P2pConnectInfo();
                p2pConnectInfo.umid = devItemInfo.umid;
                p2pConnectInfo.user = devItemInfo.dev_user;
                p2pConnectInfo.passwd = devItemInfo.dev_passaword;
                p2pConnectInfo.dev_name = devItemInfo.node_name;
                p2pConnectInfo.dev_id = devItemInfo.dev_id;
                p2pConnectInfo.channel = devItemInfo.dev_ch_no;
                p2pConnectInfos[i] = p2pConnectInfo;
            }
            alarmSettings(p2pConnectInfos);
            // Uses a new Handler as the reply target, so the result of this alarm request is not
            // sent to the caller.
            alarmSettings(2,"",alarm_event,new Handler(),"");

            devItemInfos.removeAll(deleteItems);
            boolean isSuccess = writeLocalNodeList(localFilePath, devItemInfos);
            if (isSuccess) {
                ResponseCommon commonSocketText = new ResponseCommon();
                Header header = new Header();
                header.e = 200;
                commonSocketText.h = header;
                handler.sendMessage(Message.obtain(handler,
                        200, commonSocketText));
            } else {
                handler.sendEmptyMessage(200);
            }
        } else {
            webRequst.deleteNodeInfoEx(node_id, node_type, id_type,dev_type, from_user,to_user);
            webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_DELETE_DEV, handler);
        }
    }

	// Same local deletion as deleteNodeInfoEx. In remote mode the device type is derived from
	// node_type: 1 means DVR and anything else means camera.
	public void deleteNodeInfo(final String node_id,final int node_type,final int id_type , final Handler handler) {
		WebRequestSCS webRequst = new WebRequestSCS(this);
		
		if(isLocalList){
            if(TextUtils.isEmpty(localFilePath)){
                handler.sendEmptyMessage(-102);
                LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
                return;
            }
			List<DevItemInfo> devItemInfos = readList(localFilePath);
			List<DevItemInfo> deleteItems = new ArrayList<DevItemInfo>();
			List<DevItemInfo> deleteChildItems = new ArrayList<DevItemInfo>();
			for (int i = 0; i < devItemInfos.size(); i++) {
				
				DevItemInfo devItemInfo = devItemInfos.get(i);
				if (String.valueOf(devItemInfo.node_id).equals(node_id)) {
					deleteItems.add(devItemInfo);
					if(devItemInfo.node_type == NodeTypeDef.CAMREA_NODE){
						deleteChildItems.add(devItemInfo);
					}
				}else if (String.valueOf(devItemInfo.parent_node_id).equals(node_id)) {
					deleteItems.add(devItemInfo);
					deleteChildItems.add(devItemInfo);
				}
			}
			int [] alarm_event = new int[0];
			P2pConnectInfo[] p2pConnectInfos = new P2pConnectInfo[deleteChildItems.size()];
			for (int i = 0; i < p2pConnectInfos.length; i++) {
				DevItemInfo devItemInfo = deleteChildItems.get(i);
				P2pConnectInfo p2pConnectInfo = new P2pConnectInfo();
				p2pConnectInfo.umid = devItemInfo.umid;
				p2pConnectInfo.user = devItemInfo.dev_user;
				p2pConnectInfo.passwd = devItemInfo.dev_passaword;
				p2pConnectInfo.dev_name = devItemInfo.node_name;
				p2pConnectInfo.dev_id = devItemInfo.dev_id;
				p2pConnectInfo.channel = devItemInfo.dev_ch_no;
				p2pConnectInfos[i] = p2pConnectInfo;
			}
			alarmSettings(p2pConnectInfos);
			alarmSettings(2,"",alarm_event,new Handler(),"");
			
			devItemInfos.removeAll(deleteItems);
			boolean isSuccess = writeLocalNodeList(localFilePath, devItemInfos);
			if(isSuccess){
				ResponseCommon commonSocketText = new ResponseCommon();
				Header header = new Header();
				header.e = 200;
				commonSocketText.h = header;
				handler.sendMessage(Message.obtain(handler,
						200, commonSocketText));
			}else{
				handler.sendEmptyMessage(200);
			}
		}else{
			webRequst.deleteNodeInfo(node_id, node_type, id_type,node_type == 1?DeviceTypeDef.DEVICE_DVR:DeviceTypeDef.DEVICE_CAMREA);
			webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_DELETE_DEV, handler);
		}
	}
	// Multi-id version of deleteNodeInfoEx: a node matches when its id, or its parent's id, is one
	// of node_ids.
	public void deleteNodeInfoExs(final String[] node_ids,final int node_type,final int id_type,int dev_type , String from_user, String to_user,
            final Handler handler) {

        WebRequestSCS webRequst = new WebRequestSCS(this);

        if (isLocalList) {
            if(TextUtils.isEmpty(localFilePath)){
                handler.sendEmptyMessage(-102);
                LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
                return;
            }
            List<DevItemInfo> devItemInfos = readList(localFilePath);
            List<DevItemInfo> deleteItems = new ArrayList<DevItemInfo>();
            List<DevItemInfo> deleteChildItems = new ArrayList<DevItemInfo>();
            // Membership is checked with List.contains, which compares strings, so an id only
            // matches when its decimal text is identical.
            List<String> nodes = Arrays.asList(node_ids);
            for (int i = 0; i < devItemInfos.size(); i++) {

                DevItemInfo devItemInfo = devItemInfos.get(i);
                if (nodes.contains(String.valueOf(devItemInfo.node_id))) {
                    deleteItems.add(devItemInfo);
                    if(devItemInfo.node_type == NodeTypeDef.CAMREA_NODE){
                        deleteChildItems.add(devItemInfo);
                    }
                }else if (nodes.contains(String.valueOf(devItemInfo.parent_node_id))) {
                    deleteItems.add(devItemInfo);
                    deleteChildItems.add(devItemInfo);
                }
            }
            int [] alarm_event = new int[0];
            P2pConnectInfo[] p2pConnectInfos = new P2pConnectInfo[deleteChildItems.size()];
            for (int i = 0; i < p2pConnectInfos.length; i++) {
                DevItemInfo devItemInfo = deleteChildItems.get(i);
                P2pConnectInfo p2pConnectInfo = new P2pConnectInfo();
                p2pConnectInfo.umid = devItemInfo.umid;
                p2pConnectInfo.user = devItemInfo.dev_user;
                p2pConnectInfo.passwd = devItemInfo.dev_passaword;
                p2pConnectInfo.dev_name = devItemInfo.node_name;
                p2pConnectInfo.dev_id = devItemInfo.dev_id;
                p2pConnectInfo.channel = devItemInfo.dev_ch_no;
                p2pConnectInfos[i] = p2pConnectInfo;
            }
            alarmSettings(p2pConnectInfos);
            alarmSettings(2,"",alarm_event,new Handler(),"");

            devItemInfos.removeAll(deleteItems);
            boolean isSuccess = writeLocalNodeList(localFilePath, devItemInfos);
            if (isSuccess) {
                ResponseCommon commonSocketText = new ResponseCommon();
                Header header = new Header();
                header.e = 200;
                commonSocketText.h = header;
                handler.sendMessage(Message.obtain(handler,
                        200, commonSocketText));
            } else {
                handler.sendEmptyMessage(200);
            }
        } else {
            webRequst.deleteNodeInfoExs(node_ids, node_type, id_type,dev_type, from_user,to_user);
            webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_DELETE_DEV, handler);
        }
    }
	// Multi-id version of deleteNodeInfo; the remote device type comes from node_type in the same
	// way.
	public void deleteNodeInfos(final String[] node_ids,final int node_type,final int id_type , final Handler handler) {
		WebRequestSCS webRequst = new WebRequestSCS(this);

		if(isLocalList){
            if(TextUtils.isEmpty(localFilePath)){
                handler.sendEmptyMessage(-102);
                LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
                return;
            }
			List<DevItemInfo> devItemInfos = readList(localFilePath);
			List<DevItemInfo> deleteItems = new ArrayList<DevItemInfo>();
			List<DevItemInfo> deleteChildItems = new ArrayList<DevItemInfo>();
			List<String> nodes = Arrays.asList(node_ids);
			for (int i = 0; i < devItemInfos.size(); i++) {

				DevItemInfo devItemInfo = devItemInfos.get(i);
				if (nodes.contains(String.valueOf(devItemInfo.node_id))) {
					deleteItems.add(devItemInfo);
					if(devItemInfo.node_type == NodeTypeDef.CAMREA_NODE){
						deleteChildItems.add(devItemInfo);
					}
				}else if (nodes.contains(String.valueOf(devItemInfo.parent_node_id))) {
					deleteItems.add(devItemInfo);
					deleteChildItems.add(devItemInfo);
				}
			}
			int [] alarm_event = new int[0];
			P2pConnectInfo[] p2pConnectInfos = new P2pConnectInfo[deleteChildItems.size()];
			for (int i = 0; i < p2pConnectInfos.length; i++) {
				DevItemInfo devItemInfo = deleteChildItems.get(i);
				P2pConnectInfo p2pConnectInfo = new P2pConnectInfo();
				p2pConnectInfo.umid = devItemInfo.umid;
				p2pConnectInfo.user = devItemInfo.dev_user;
				p2pConnectInfo.passwd = devItemInfo.dev_passaword;
				p2pConnectInfo.dev_name = devItemInfo.node_name;
				p2pConnectInfo.dev_id = devItemInfo.dev_id;
				p2pConnectInfo.channel = devItemInfo.dev_ch_no;
				p2pConnectInfos[i] = p2pConnectInfo;
			}
			alarmSettings(p2pConnectInfos);
			alarmSettings(2,"",alarm_event,new Handler(),"");


			devItemInfos.removeAll(deleteItems);
			boolean isSuccess = writeLocalNodeList(localFilePath, devItemInfos);
			if(isSuccess){
				ResponseCommon commonSocketText = new ResponseCommon();
				Header header = new Header();
				header.e = 200;
				commonSocketText.h = header;
				handler.sendMessage(Message.obtain(handler,
						200, commonSocketText));
			}else{
				handler.sendEmptyMessage(200);
			}
		}else{
			webRequst.deleteNodeInfos(node_ids, node_type, id_type,node_type == 1?DeviceTypeDef.DEVICE_DVR:DeviceTypeDef.DEVICE_CAMREA);
			webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_DELETE_DEV, handler);
		}
	}
	/**
	 *  保存设备播放记录
	 *  仅对本地设备列表有效，标记选中的设备后重新写入本地列表
	 */
	public boolean setPlayHistory(String node_id){
		// Marks the node with node_id as isSelectToPlay and clears the flag on every other node,
		// so at most one node is selected. Returns false in remote mode, without a path, or when
		// the list is empty.
		if(isLocalList){
            if(TextUtils.isEmpty(localFilePath)){
                LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
                return false;
            }
			List<DevItemInfo> devItemInfos = readList(localFilePath);
			for (int i = 0; i < devItemInfos.size(); i++) {

				DevItemInfo devItemInfo = devItemInfos.get(i);
				if (String.valueOf(devItemInfo.node_id).equals(node_id)) {
					devItemInfo.isSelectToPlay = true;
				} else {
					devItemInfo.isSelectToPlay = false;
				}
			}
			if(!devItemInfos.isEmpty()){
                return writeLocalNodeList(localFilePath, devItemInfos);
            }
            return false;
		}
        return false;
	}
	
	public void getServerList(Handler handler) {
		WebRequestSCS webRequst = new WebRequestSCS(this);
		webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_GET_SERVER_LIST, handler);
	}

	/**
	 * 查询报警记录
	 * @param page_index	页索引
	 * @param page_size	每页返回的记录数
	 * @param user_id	用户ID
	 * @param dev_id	设备ID
	 * @param alarm_events	报警类型
	 * @param start_time	开始时间
	 * @param end_time	结束时间
	 */
	public void queryAlarm(int page_index,int page_size,
			String user_id,String dev_id,int [] alarm_events,String start_time,String end_time,Handler handler) {
		// Results are sorted by "alarm_time"; the filters are passed as given, and null means that
		// filter is not set.
		WebRequestSCS webRequst = new WebRequestSCS(this);
		webRequst.queryAlarm(page_index,page_size,"alarm_time",user_id,  dev_id, alarm_events,start_time ,end_time);
		webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_QUERY_ALARM_LIST, handler);
	}
	
	/**
	 * 查询报警记录
	 */
	public void queryAlarmList(Handler handler) {
		// Sends the alarm query with page 0, size 0 and every filter null.
		WebRequestSCS webRequst = new WebRequestSCS(this);
		// This guard appears in every alarm and push method: a local list without local push
		// support gets CLIENT_UNSUPPORT_LOCAL_PUSH instead of a request.
		if(!isSuportLocalAlarmPush  && isLocalList){
			handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
		}else{
			webRequst.queryAlarm(0,0,"alarm_time",null,  null, null,null , null);
			webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_QUERY_ALARM_LIST, handler);
		}
	}
	
	/**
	 * 查询报警记录
	 * @param dev_id 设备ID
	 */
	public void queryAlarmList(String dev_id, Handler handler) {
		WebRequestSCS webRequst = new WebRequestSCS(this);
		if(!isSuportLocalAlarmPush  && isLocalList){
            handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
        }else{
			webRequst.queryAlarm(0,0,"alarm_time",null,  dev_id, null,null , null);
			webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_QUERY_ALARM_LIST, handler);
		}
	}
	
	/**
	 * 删除报警记录
	 * @param alarm_id 报警记录ID
	 */
	public void deleteAlarm(String alarm_id, Handler handler) {
		WebRequestSCS webRequst = new WebRequestSCS(this);
		if(!isSuportLocalAlarmPush  && isLocalList){
            handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
        }else{
			// The single id goes in the first slot and the id array in the second;
			// deleteAlarm(String[]) fills them the other way round.
			webRequst.deleteAlarm(alarm_id, null ,null,null,null,null,null);
			webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_DELETE_ALARM_LIST, handler);
		}
	}
	
	/**
	 * 删除报警记录
	 * @param alarm_ids 删除多个报警记录
	 */
	public void deleteAlarm(String[] alarm_ids, Handler handler) {
		WebRequestSCS webRequst = new WebRequestSCS(this);
		if(!isSuportLocalAlarmPush  && isLocalList){
            handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
        }else{
			webRequst.deleteAlarm(null,alarm_ids ,null,null,null,null,null);
			webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_DELETE_ALARM_LIST, handler);
		}
	}
	
	/**
	 * 删除所有报警记录
	 * @param alarm_id	报警记录ID
	 * @param user_id	用户ID
	 * @param dev_id	设备ID
	 * @param alarm_events	报警类型
	 * @param start_time	开始时间
	 * @param end_time	结束时间
	 */
	public void deleteAllAlarm(String alarm_id,
			String user_id,String dev_id,int [] alarm_events,String start_time,String end_time,Handler handler) {
		WebRequestSCS webRequst = new WebRequestSCS(this);
		if(!isSuportLocalAlarmPush  && isLocalList){
            handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
        }else{
			webRequst.deleteAlarm(alarm_id,null,user_id,  dev_id, alarm_events,start_time ,end_time);
			webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_DELETE_ALARM_LIST, handler);
		}
	}
	
	/**
	 * 删除所有报警记录
	 */
	public void deleteAllAlarm(Handler handler) {
		WebRequestSCS webRequst = new WebRequestSCS(this);
		if(!isSuportLocalAlarmPush  && isLocalList){
            handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
        }else{
			// With every filter null, the delete request carries no limits.
			webRequst.deleteAlarm(null,null,null,  null, null,null ,null);
			webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_DELETE_ALARM_LIST, handler);
		}
	}
	
	/**
	 * 查询报警设置
	 * @param aNodeId 设备ID
	 */
	public void queryAlarmSettings(String aNodeId,Handler handler) {
		WebRequestSCS webRequst = new WebRequestSCS(this);
		if(!isSuportLocalAlarmPush  && isLocalList){
            handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
        }else{
	        webRequst.queryAlarmSettings(aNodeId);
			webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_QUERY_ALARM_SETTINGS, handler);
		}
	}

    // Sends the request with no parameters beyond what WebRequestSCS adds itself; the reply
    // reaches the handler.
    public void queryInfomation(final Handler handler) {
        WebRequestSCS webRequst = new WebRequestSCS(this);
        webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_QUERY_INFOMATION, handler);
    }


    public void getBabyInfo(final Handler handler) {
        WebRequestSCS webRequst = new WebRequestSCS(this);
        webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_QUERY_BABY_INFO, handler);
    }

    public void getCookbook(final Handler handler) {
        WebRequestSCS webRequst = new WebRequestSCS(this);
        webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_QUERY_COOKBOOK, handler);
    }

    public void getCoursesInfo(final Handler handler) {
        WebRequestSCS webRequst = new WebRequestSCS(this);
        webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_QUERY_COURSES, handler);
    }

	// Only checks that the session id is set; it does not ask the server.
	public boolean IsLogin() {
		return !TextUtils.isEmpty(SESSION_ID);
	}

    // Stops the native client, leaves local mode, and clears the request address, post client and
    // session. The UST address and port are kept.
    public void RelaseClient(){
		CLTStopClient ();
    	isLocalList = false;
    	WebRequestSCS.ipAddress = "";
    	WebRequestSCS.postClient = null;
    	SESSION_ID = "";
    }


	// devs are device ids passed as varargs; none at all sends an empty array.
	public void alarmSettings(int opcode ,String notify_param, int[] alarm_event, Handler handler,String... devs ) {
		WebRequestSCS webRequst = new WebRequestSCS(this);
		if(!isSuportLocalAlarmPush  && isLocalList){
			handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
		}else{
			webRequst.alarmSettings(opcode ,notify_param,  alarm_event, devs);
			webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_ALARM_SETTINGS, handler);
		}
	}
	/**
	 * 告警设置
	 * @param opcode	操作
	 * @param notify_param	用户的消息推送参数
	 * @param alarm_event	设备报警类型
	 * @param devs	设备ID
	 */
	public void alarmSettingsEx(int opcode ,String notify_param, int[] alarm_event, int disable_notify,Handler handler,String... devs ) {
		// Same as alarmSettings, with the extra disable_notify value added to the request.
		WebRequestSCS webRequst = new WebRequestSCS(this);
		if(!isSuportLocalAlarmPush  && isLocalList){
			handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
		}else{
			webRequst.alarmSettingsEx(opcode ,notify_param,  alarm_event,disable_notify, devs);
			webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_ALARM_SETTINGS, handler);
		}
	}
    /**
     * 告警设置
     * @param  p2pConnectInfos 设备的连接信息
     */
    public void alarmSettings(P2pConnectInfo[] p2pConnectInfos) {
        // Passes the connection data of each device to the static WebRequestSCS.alarmSettings; the
        // delete methods use it before they remove local nodes.
        WebRequestSCS.alarmSettings(p2pConnectInfos);
    }

	/**
	 * 设置开启 关闭 推送功能
	 */
	public void setUserPush(int enable_push, int client_lang, String client_token,
							int disable_push_other_users, int unread_count, String param_type, String param_content,
							String platform_flag, int enable_wechat_push,Handler handler){
        // Unlike the other guarded methods, the refusal here comes with a ResponseCommon whose
        // header code is CLIENT_UNSUPPORT_LOCAL_PUSH.
        WebRequestSCS webRequst = new WebRequestSCS(this);
		 if(!isSuportLocalAlarmPush  && isLocalList){
			ResponseCommon responseCommon = new ResponseCommon();
	        responseCommon.h = new Header();
	        responseCommon.h.e = CLIENT_UNSUPPORT_LOCAL_PUSH;
	        handler.sendMessage(Message.obtain(handler,
	                CLIENT_UNSUPPORT_LOCAL_PUSH, responseCommon));
	    }else{
	        webRequst.setUserPush(enable_push, client_lang,
	                client_token, disable_push_other_users,  unread_count,
	                param_type, param_content,  platform_flag, enable_wechat_push);
	        webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_PUSH_SETTINGS, handler);
	    }
    }
    public void setUserPush(int enable_push, int client_lang, String client_token,
                            int disable_push_other_users, int unread_count,
                            String platform_flag, int enable_wechat_push,Handler handler){
        // param_type and param_content are sent as null.
        setUserPush(enable_push, client_lang,
                client_token, disable_push_other_users,  unread_count,
                null, null,  platform_flag, enable_wechat_push,handler);
    }

    /**
	 * 设置上下文
	 * @param context	客户端上下文
	 */
	public void setContext(Context context){
	    // Keeps the application context and not the one passed in. For package "p" the local list
	    // key becomes "//data//data//p//localFile.data". context must not be null.
	    this.context = context.getApplicationContext();
	    localFilePath = "//data//data//" + context.getPackageName() + "//localFile.data";
	}

    public Context getContext() {
        return context;
    }

    /**
     * 获取Sdk版本号
     */
    public static String getSdkVersion(){
        return "6.2";
    }
	/**
	 * 读取设备列表缓存文件
	 * @param localFilePath	设备列表缓存文件
	 */
	public ResponseDevList readLocalNodeList(String localFilePath) {
		// Wraps readList's result in a reply with header code 200. The nodes may be null when the
		// stored text did not parse, and callers check for that.
		ResponseDevList responseDevList = new ResponseDevList();
		Header header = new Header();
		header.e = 200;
		ResponseDevListBody responseDevListBody = new ResponseDevListBody();
		responseDevListBody.nodes = readList(localFilePath);
		responseDevList.b = responseDevListBody;
		responseDevList.h = header;
		return responseDevList;
	}

	/**
	 * 读取本地缓存文件
	 * 如果存在老版本的缓存文件，先加密转存，再删除老文件
	 * 之后读取保存的数据，加密数据先解密再解析
	 * @param localFilePath	本地缓存文件路径
	 */
	private List<DevItemInfo> readList(String localFilePath) {
			String nodesJson;
			
			try {
				File localFile = new File(localFilePath);
				if(localFile.exists()){
					String readOldNodeList = FileUtils.readFile(localFilePath);
					if(!TextUtils.isEmpty(readOldNodeList)){
						LogOut.i("local", "读取到之前设备列表，转存中");
						try {
							LogOut.i("local", "存在文件数据，转写加密数据");
							SharedPrefsUtil.putDeviceValue(context, localFilePath, RSAUtils.localDataEncryptWithRSA(readOldNodeList));
						} catch (Exception e) {
							LogOut.i("local", "存在文件数据，转写失败写入原始数据");
							//转换失败，写入原始数据
							SharedPrefsUtil.putDeviceValue(context, localFilePath, readOldNodeList);
						}
					}
					// The file is deleted even when it was empty, so the move happens at most once
					// per file.
					localFile.delete();
				}else{
					LogOut.i("local", "未采用本地文件保存，文件查找失败");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			String readNodeList = SharedPrefsUtil.getDeviceValue(context,localFilePath,"[]");
			// Plain JSON arrays start with "[" and end with "]", and writeLocalNodeList's fallback
			// stores exactly that form. Any other text is treated as encrypted.
			if(readNodeList.startsWith("[") && readNodeList.endsWith("]")){
				//读到非加密数据，使用原始数据
				LogOut.i("local", "读取未加密数据，使用原始数据");
			}else{
				try {
					//读到加密数据，进行解密
					LogOut.i("local", "读取加密数据，开始解密");
					readNodeList =  RSAUtils.localDataDecryptWithRSA(readNodeList);
				} catch (Exception e) {
					//解密失败，数据置空
					LogOut.i("local", "解密失败，数据置空");
					// A text that cannot be decrypted becomes an empty list; the stored value
					// itself stays until the next write replaces it.
					readNodeList = "[]";
					e.printStackTrace();
				}
			}
			List<DevItemInfo> devItemInfos = new ArrayList<DevItemInfo>();
			nodesJson = readNodeList;
			if (!TextUtils.isEmpty(readNodeList)) {
				// parseArray can return null; that null is returned to the caller in place of the
				// empty list.
				devItemInfos = JSON.parseArray(nodesJson, DevItemInfo.class);
				if (devItemInfos != null) {
				    LogOut.d("DevItemInfo" , "DevItemInfo size:" + devItemInfos.size());
					for (int i = 0; i < devItemInfos.size(); i++) {
						DevItemInfo devItemInfo = devItemInfos.get(i);
						if (TextUtils.isEmpty(devItemInfo.conn_params)) {
							LogOut.w("conn_params", devItemInfo.node_name + ", conn_params is NULL，" + "devItemInfo.node_type:" + devItemInfo.node_type);
						}
						else{
							ConnectInfo connectInfo = ConnectInfo.changetoConnectInfo(devItemInfo.conn_params);
							// conn_mode 2 takes umid from DevId and conn_mode 0 takes ip from
							// DevIp; entries with other modes keep the values they were stored
							// with.
							if(devItemInfo.conn_mode == 2){
								devItemInfo.umid = connectInfo.DevId;
							}else if(devItemInfo.conn_mode == 0){
								devItemInfo.ip = connectInfo.DevIp;
							}
						}
					}
				} else {
					LogOut.e("readLocalNodeList", "读取记录出错");
				}
			}
			return devItemInfos;
	}

	/**
	 * 写入缓存数据 
	 * 如果加密失败 就存入原始数据
	 * @param localFilePath	本地缓存文件路径
	 * @param devItemInfos	设备列表
	 */
	public boolean writeLocalNodeList(String localFilePath, List<DevItemInfo> devItemInfos) {
		// Serializes the whole list, encrypts it and stores it under the path key; if encryption
		// throws, the JSON is stored as plain text. Returns the store result, or false for a null
		// list. An empty list is stored as "[]".
		if(devItemInfos != null){
			String jsonString = JSON.toJSONString(devItemInfos);
			if (!TextUtils.isEmpty(jsonString)) {
				try {
					LogOut.e("writeLocalNodeList", "写入加密数据");
					return SharedPrefsUtil.putDeviceValue(context,localFilePath,RSAUtils.localDataEncryptWithRSA(jsonString));
				} catch (Exception e) {
					LogOut.e("writeLocalNodeList", "写入加密数据失败，写入原始数据");
					return SharedPrefsUtil.putDeviceValue(context,localFilePath,jsonString);
				}
			}
			else{
				LogOut.e("writeLocalNodeList", "写入记录出错，设备列表json串为null");
			}
		}else{
			LogOut.e("writeLocalNodeList", "写入记录出错，设备列表为null");
		}
		return false;
	}

	public boolean isLocalList() {
		return isLocalList;
	}

	public void setLocalList(boolean isLocalList) {
		this.isLocalList = isLocalList;
	}


	// The switch between the list stored on the phone and the server list. getNodeList,
	// setLocalList, logoutServer and RelaseClient change it.
	private boolean isLocalList;
	
	/**
	 * 获取设备在线状态
	 * 
	 * @param devs 设备ID集合
	 */
	public void getDevState(List<String> devs, final Handler handler) {
		// The offset is applied to a new list, so the caller's list stays as it was. A null list
		// is passed through without change.
		WebRequestSCS webRequst = new WebRequestSCS(this);
		if(isKeDaDev && devs != null){ //该类设备在调用获取在线状态的方法时 设备号需要偏移
			List<String> offsetDevs = new ArrayList<String>();
			for (String dev : devs) {
				offsetDevs.add(NewAllStreamParser.kedaOffset(dev));
			}
			devs = offsetDevs;
		}
        webRequst.getDevState(devs);
        webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_QUERY_DEV_STATE, handler);
	}

    // No offset is applied here, and the reply comes back under CLIENT_MESSAGE_QUERY_DEV_STATE1
    // rather than the code the other overload uses.
    public void getDevState(int need_arm_state, final List<String> devs, final Handler handler) {
        WebRequestSCS webRequst = new WebRequestSCS(this);
        webRequst.getDevState(need_arm_state, devs);
        webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_QUERY_DEV_STATE1, handler);
    }
    
    public void getBanners(final Handler handler){
    	WebRequestSCS webRequst = new WebRequestSCS(this);
    	webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_QUERY_BANNER, handler);
    }

	public String getSaveDirName() {
		return saveDirName;
	}

	public void setSaveDirName(String saveDirName) {
		this.saveDirName = saveDirName;
	}
	

	/**
	 * 查询p2p穿透服务器的连接状态
	 * @return  状态代号，未初始化时为-1，2表示已连接
	 */
	public int QueryP2pServerConnState() {
		// Returns -1 without a parser; createClient and restartClientCore treat 2 as connected,
		// and restartClientCore waits on 1.
		if (Newstreamparser == null) {
			return -1;
		}
		int state = Newstreamparser.QueryP2pServerConnState();
		return state;

    }

    /**生成加密的设备ID*/
    public String encryptDevId(String node_id, String umid, int ch){
    	// Combines the custom flag and client id from setupHost with the node id, umid and
    	// channel. If setupHost has not run, those two fields are null.
    	return AesEncryptionUtil.encryptDevId(aCustomFlag,3,aClientId ,node_id,umid,ch);
    }

    public void setUserPushWithNoLogin(int enable_push,String userName,String client_token,String platform_flag,int enable_wechat_push,final Handler handler)
    {
    	WebRequestSCS webRequst = new WebRequestSCS(this);
    	// Uses the stored context field, which setContext or the login call must have set.
    	webRequst.setMobilePush(context, userName, client_token, enable_push, platform_flag, enable_wechat_push, handler);
    }
    /**
     * 查询用户信息
     * @param userName 用户名
     */
    public void queryUserInfo(Context context,String userName,Handler handler){
    	WebRequestSCS webRequst = new WebRequestSCS(this);
    	webRequst.queryUserInfo(context, userName, handler);
    }
    // Local mode changes the channel count of a DVR node. Fewer channels removes children whose
    // dev_ch_no is at least the new count: 8 to 4 removes channels 4 to 7. More channels inserts
    // new children named from the parent. A missing node, or one that is not node_type 1, sends
    // -103.
    public void modifyDevNum(final String node_id,String dev_id,final int dev_ch_num,final Handler handler ){
        WebRequestSCS webRequst = new WebRequestSCS(this);

        if(isLocalList){
            if(TextUtils.isEmpty(localFilePath)){
                handler.sendEmptyMessage(-102);
                LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
                return;
            }
            List<DevItemInfo> devItemInfos = readList(localFilePath);
            DevItemInfo devItemInfo = null;
            int index = 0;
            for (int i = 0; i < devItemInfos.size(); i++) {
                DevItemInfo item = devItemInfos.get(i);
                if (String.valueOf(item.node_id).equals(node_id)) {
                    devItemInfo = item;
                    index = i;
                    break;
                }
            }
            if(devItemInfo == null){
                handler.sendEmptyMessage(-103);
                return;
            }
            if(devItemInfo.node_type != 1){
                LogOut.e("modifyDevNum", "修改的不是设备节点");
                handler.sendEmptyMessage(-103);
                return;
            }
            // Equal counts only log a warning; the list is still rewritten and 200 is sent.
            if(devItemInfo.dev_ch_num == dev_ch_num){
                LogOut.w("modifyDevNum", "设备通道数已经是" + dev_ch_num);
            }

            if(devItemInfo.dev_ch_num > dev_ch_num){
                List<DevItemInfo> deleteChildItems = new ArrayList<DevItemInfo>();
                for (int i = 0; i < devItemInfos.size(); i++) {
                    DevItemInfo devItemInfo2 = devItemInfos.get(i);
                    if (String.valueOf(devItemInfo2.parent_node_id).equals(node_id) && devItemInfo2.dev_ch_no >= dev_ch_num) {
                        deleteChildItems.add(devItemInfo2);
                    }
                }
                devItemInfos.removeAll(deleteChildItems);
            }else if(devItemInfo.dev_ch_num < dev_ch_num){
                List<DevItemInfo> addChildItems = new ArrayList<DevItemInfo>();
                for (int i = devItemInfo.dev_ch_num; i < dev_ch_num; i++) {
                    // The parent's connection string supplies the port, user, password and stream
                    // that each new channel reuses.
                    ConnectInfo connectInfo = ConnectInfo.changetoConnectInfo(devItemInfo.conn_params);
                    // New channels get a node id from the current milliseconds plus their list
                    // position. The loop below still replaces every empty or "0" id.
                    DevItemInfo devItemInfo2 = FileUtils.toDevItemInfo(devItemInfo.node_name +" " + String.valueOf(i + 1), devItemInfo.node_id, 2, devItemInfo.conn_mode, devItemInfo.vendor_id, (int) (System.currentTimeMillis() % Integer.MAX_VALUE) + index + 1 + i + "", devItemInfo.umid, devItemInfo.ip, connectInfo.DevPort, connectInfo.DevUserName, connectInfo.DevUserPwd, i, i, connectInfo.DevStreamNo, devItemInfo.dev_type,null);
                    devItemInfo2.dev_id = encryptDevId(String.valueOf(devItemInfo2.node_id),devItemInfo.umid,i);
                    addChildItems.add(devItemInfo2);
                }
                // Relies on the existing channels directly following their parent. A parent at
                // index 2 with 4 channels that grows to 6 gets its two new channels inserted at
                // index 7.
                devItemInfos.addAll(index + devItemInfo.dev_ch_num + 1, addChildItems);
            }
            // The parent's count is updated only after the children are changed, since both
            // branches compare against the old value.
            devItemInfo.dev_ch_num = dev_ch_num;
            for (int i = 0; i < devItemInfos.size(); i++) {
                DevItemInfo devItemInfo2 = devItemInfos.get(i);
                if(TextUtils.isEmpty(devItemInfo2.node_id) || devItemInfo2.node_id.equals("0")){
                    String nodeId =  (int) (System.currentTimeMillis() % Integer.MAX_VALUE) + i + "";
                    Log.d("currentTimeMillis", "PlayNode.dwNodeId" + nodeId);
                    devItemInfo2.node_id = nodeId;
                }
            }

            // As in the add methods, a failed write still sends 200, but with no object.
            boolean isSuccess = writeLocalNodeList(localFilePath, devItemInfos);
            if(isSuccess){
                ResponseCommon commonSocketText = new ResponseCommon();
                Header header = new Header();
                header.e = 200;
                commonSocketText.h = header;
                handler.sendMessage(Message.obtain(handler,
                        200, commonSocketText));
            }else{
                handler.sendEmptyMessage(200);
            }
        }else{
            // Remote mode sends dev_id as well; the local branch does not use it.
            webRequst.modifyDevNum( node_id,dev_id, dev_ch_num);
            webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_MODIFY_DEV_NUM, handler);
        }
    }

	/**
	 * 预连接设备
	 */
	public void preConnectDev(List<DevItemInfo> devs, int maxPreconnect) {
	    // Collects up to maxPreconnect connection strings from P2P nodes (conn_mode 2): DVR nodes
	    // and top-level channels only. A preconnect thread then starts for each filled entry below
	    // index 10. With maxPreconnect 3 and five such nodes, only the first three are used, and
	    // the loop stops once the last slot is filled.
	    String[] conenctP = new String[maxPreconnect];
	    if(devs != null){
			/*如果列表不为空，设置根目录下的前这么多台设备的连接字符串*/
	        int index = 0;
	        for (int i = 0; i < devs.size(); i++) {
	            DevItemInfo dvrNode = devs.get(i);

	            if (dvrNode.conn_mode == 2) {//目前只针对p2p设备进行预连接
	                if (dvrNode.node_type == 1) {//dvr设备
						conenctP[index] = dvrNode.conn_params;
						if(index == conenctP.length - 1){
							break;
						}
						index++;
	                }else if(dvrNode.node_type == 2){
	                    // Channels with an empty parent or "0" sit at the top level; channels
	                    // under a DVR are skipped, since the DVR's own entry covers them.
	                    if(TextUtils.isEmpty(dvrNode.parent_node_id) || dvrNode.parent_node_id.equals("0")){//一级通道单独配置链接
	                        conenctP[index] = dvrNode.conn_params;
							if(index == conenctP.length - 1){
								break;
							}
							index++;
	                    }
	                }
	            }
	        }
        for (int i = 0; i < conenctP.length; i++) {
            // Entries from index 10 on are skipped, so at most ten threads start whatever
            // maxPreconnect is.
            if(TextUtils.isEmpty(conenctP[i]) || i >=10){
                continue;
            }
            String conenctp = conenctP[i];
            new PreConnectDevThread(conenctp).start();
        }

    }else {
        return;
    }
	}
	
	
	
	//////////读取本地文件记录旧版本设备列表/////////////
	private ResponseDevList getLocalDevParaList(PlayerClient playerclient, List<TFileListNode> NodeList){
		Log.d("GetOldVersionLocalDevList", "NodeList.size():" + NodeList.size());
		List<DevItemInfo> devItemInfos = new ArrayList<DevItemInfo>();
		for (int i = 0; i < NodeList.size(); i++) {
			TFileListNode tmpFileListNode = NodeList.get(i);
			TDevNodeInfor info = playerclient.QueryDevNodeInfo(tmpFileListNode);
			Log.d("GetOldVersionLocalDevList", 
					"TFileListNode.sNodeName:" + tmpFileListNode.sNodeName
					+ ",tmpFileListNode.iNodeType:" + tmpFileListNode.iNodeType);
			if(info != null ){
				Log.d("GetOldVersionLocalDevList", 
						"TFileListNode.sNodeName:" + tmpFileListNode.sNodeName
						+ ",info.pDevId:" + info.pDevId
						+ ",tmpFileListNode.dwNodeId:" + tmpFileListNode.dwNodeId
						+ ",tmpFileListNode.iConnMode:" + tmpFileListNode.iConnMode);
				devItemInfos.add(FileUtils.toDevItemInfo(tmpFileListNode.sNodeName,
						tmpFileListNode.dwParentNodeId, tmpFileListNode.iNodeType,
						info.iConnMode, info.dwVendorId, tmpFileListNode.dwNodeId,
						info.pDevId, info.pAddress, info.devport,
						info.pDevUser, info.pDevPwd, info.iChNo, info.iChNo,info.streamtype,1,null));
			}else{
				Log.e("GetOldVersionLocalDevList", "获取参数错误");
			}
		}
		Log.d("GetOldVersionLocalDevList", "devItemInfos.size():" + devItemInfos.size());
		ResponseDevList responseDevList = new ResponseDevList();
		Header header = new Header();
		header.e = 200;
		ResponseDevListBody responseDevListBody = new ResponseDevListBody();
		responseDevListBody.nodes = devItemInfos;
		responseDevList.b = responseDevListBody;
		responseDevList.h = header;
		if(devItemInfos.size() > 0){
			LogOut.d("writeLocalNodeList", "writeLocalNodeList:" +
					writeLocalNodeList(localFilePath, devItemInfos));
		}
		return responseDevList;
	}
	
	/**
	 * 获取本地设备列表，采取DFS算法
	 * @param playerclient PlayerClient类
	 * @param dwQueryNodeId 指定节点ID的查询
	 * @param NodeList 节点列表
	 */
	public  List<TFileListNode> GetDevList(PlayerClient playerclient, String dwQueryNodeId, List<TFileListNode> NodeList) {
	    // Walks the native list depth-first. Types 0 and 1 are added and then searched for
	    // children, type 2 is added without a search, and other types are only printed. Results
	    // are appended in visiting order to NodeList, which is also returned. dwQueryNodeId must
	    // parse as an int.
	    long hDevList = playerclient.DevListQuery(Integer.parseInt(dwQueryNodeId));
	    if (hDevList != 0l) {
	        Log.d("GetOldVersionLocalDevList", "GetOldVersionLocalDevList LocalDeviceList:" + hDevList);
	        /*获取第一个输出节点*/
	        int MoveFirst = playerclient.DevListMoveFirst(hDevList);
	        Log.d("GetOldVersionLocalDevList", "GetOldVersionLocalDevList DevListMoveFirst:" + MoveFirst);
	        while (true) {
	        	TFileListNode tmpFileListNode = playerclient.DevListGetNextNode(hDevList);
	        	
	            
	        	if (tmpFileListNode != null) {
	        		Log.d("GetOldVersionLocalDevList", "GetOldVersionLocalDevList " +
	        				"DevListGetNextNode:"
	        				+ tmpFileListNode.sNodeName);
	        	}else{
	        		break;
	        	}
	        	
	        	
	        	// Top-level nodes are given parent "0", the same root marker that getNodeList and
	        	// preConnectDev test for.
	        	if (dwQueryNodeId.equals("0") || TextUtils.isEmpty(dwQueryNodeId)) {
	        		tmpFileListNode.dwParentNodeId = "0";
	        	}
	        	
	        	if (tmpFileListNode.iNodeType == 0 || 
	        			tmpFileListNode.iNodeType == 1) {
	        		NodeList.add(tmpFileListNode);
					GetDevList(playerclient, tmpFileListNode.dwNodeId, NodeList);
				} else if (tmpFileListNode.iNodeType == 2) {
					NodeList.add(tmpFileListNode);
				} else {
					System.out.println("其他类型的节点");
				}
			}
			// The native list handle is released only after the loop has read every node,
			// including the nested queries.
			playerclient.DevListRelease(hDevList);
			return NodeList;
		} else {
			return NodeList;
	    }

	
	}
	//////////读取本地文件记录旧版本设备列表/////////////


	
	/**
     * 设置p2p连接超时时间
     */
    public int SetDevP2pConnTimeout(int timeOut) {
        // Returns the native result, or -1 without a parser.
        if (Newstreamparser != null) {
            int ret = Newstreamparser.SetDevP2pConnTimeout(timeOut);
            return ret;
        }
        return -1;

    }
    
    /**
     * 重启客户端
     */
    public void restartClientCore(final Context con){
        // Does nothing without a parser or when the state is already 2. With a known address it
        // restarts on a new thread, waiting 2 seconds first if the state is 1. Otherwise it runs
        // server selection with a new Handler, so that result goes to no caller.
        if(Newstreamparser != null ){
            if(QueryP2pServerConnState() == 2) return;
            if(!TextUtils.isEmpty(ustServerAddress)){
            	/**延迟去执行启动客户端的操作 先让别的操作对客户端项销毁操作，
            	 * 然后在进行重连客户端
            	 * **/
            	new Thread(){
            		@Override
            		public void run() {
            			if(QueryP2pServerConnState() == 1){
            				try {
            					Thread.sleep(2000);
            				} catch (InterruptedException e) {
            					e.printStackTrace();
            				}
            			}
            			// createClient is synchronized, so this late start waits for any other
            			// start or stop still running.
            			CLTStartClient (ustServerAddress, ustServerPort);
            		}
            	}.start();
            }else{
            	/**如果上次穿透服务器地址为空，重新获取大体穿透服务器地址去链接**/
        		getCurrentBestServer(con ,new Handler ());
            }
            
            
        }
    }

    public void queryServerByUser(Context context,String userName,Handler handler){
    	WebRequestSCS webRequst = new WebRequestSCS(this);
    	webRequst.queryServerByUser(context,userName, handler);
    }
    public void addShareDevice(Handler handler,int opcode,int shareType,List<String> node_ids,String toUserId,List<Integer> dev_rights){
    	WebRequestSCS webRequst = new WebRequestSCS(this);
    	webRequst.addShareDevice(handler, opcode, shareType, node_ids, toUserId, dev_rights);
    }
    public void getShareDeviceList(Handler handler,int shareType){
    	WebRequestSCS webRequst = new WebRequestSCS(this);
    	webRequst.getShareDeviceList(handler, shareType);
    }
    public void addReport(String content,String contact,Handler handler){
    	WebRequestSCS webRequst = new WebRequestSCS(this);
    	webRequst.addReport(handler, content, contact);
    }
    /**添加房间**/
    public void addRoom(Handler handler,String roomName,String roomIcon,List<String> devs){
    	WebRequestSCS webRequst = new WebRequestSCS(this);
    	webRequst.addRoom(handler, roomName,roomIcon, devs);
    }
    public void getRooms(Handler handler){
    	WebRequestSCS webRequst = new WebRequestSCS(this);
    	webRequst.getRoomList(handler);
    }
    public void deleteRooms(Handler handler,List<String> ids){
    	WebRequestSCS webRequst = new WebRequestSCS(this);
    	webRequst.deleteRoomList(handler, ids);
    }
    public void editRoom(Handler handler,String roomId,String roomName,String roomIcon,List<String> devs){
    	WebRequestSCS webRequst = new WebRequestSCS(this);
    	webRequst.editRoom(handler,roomId, roomName,roomIcon,devs);
    }
    
    public void addSence(Handler handler,String senceName,String senceIcon,List<SenceRoom> rooms){
    	WebRequestSCS webRequst = new WebRequestSCS(this);
    	webRequst.addSence(handler, senceName,senceIcon,rooms);
    }
    public void getSences(Handler handler){
    	WebRequestSCS webRequst = new WebRequestSCS(this);
    	webRequst.getSenceList(handler);
    }
    public void deleteSences(Handler handler,List<String> ids){
    	WebRequestSCS webRequst = new WebRequestSCS(this);
    	webRequst.deleteSenceList(handler, ids);
    }
    public void editSences(Handler handler,String senceId,String senceName,
    		String senceIcon,List<SenceRoom> rooms){
    	WebRequestSCS webRequst = new WebRequestSCS(this);
    	webRequst.editSence(handler, senceId, senceName, senceIcon, rooms);
    }
    // The five extra profile fields are sent as empty strings.
    public void editUserInfo(Handler handler,String user_email,String user_name,String user_phone,String img){
    	WebRequestSCS webRequst = new WebRequestSCS(this);
    	webRequst.editUserInfo(handler, user_email, user_name, user_phone,img,
				"", "", "", "", "");
    }

    public void editUserInfo(Handler handler,String user_email,String user_name,String user_phone,String img,
                             String telephone,String sex,String address,String birth_time,String online_duration){
        WebRequestSCS webRequst = new WebRequestSCS(this);
        webRequst.editUserInfo(handler, user_email, user_name, user_phone,img,
                telephone, sex, address, birth_time, online_duration);
    }

    public void getDeviceLastVersion(Handler handler,String enter_id,String mode){
    	WebRequestSCS webRequst = new WebRequestSCS(this);
    	// Sends the language id stored by setupHost with the request.
    	webRequst.getDeviceLastVersion(handler, enter_id, mode, aLangId);
    }
    public void getDeviceServiceList(Handler handler,List<String> umids){
    	WebRequestSCS webRequst = new WebRequestSCS(this);
    	webRequst.getDevicePayMessage(handler, umids);
    }
	public void getDeviceCloudStorage(Handler handler, List<RequestGetDeviceCloudStorageBody.camera> cameras,
									  int pageIndex, int pageSize, int createMode, int alarmEvent,
									  String startTime, String endTime){
		// Uses the same local-push guard as the alarm methods, but builds the request object only
		// when it will be sent.
		if(!isSuportLocalAlarmPush  && isLocalList){
			handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
		}else {
			WebRequestSCS webRequst = new WebRequestSCS(this);
			webRequst.getDeviceCloudStorage(handler, cameras, pageIndex, pageSize, createMode, alarmEvent, startTime, endTime);
		}
	}
    public void getDeviceHtmlMsg(Handler handler,String key,String umid,
    		String userId,String userPass,int channel,int expire_time,
    		int stream){
    	// Passes the device login and channel details to the web layer, which sends the reply to
    	// the handler.
    	WebRequestSCS webRequst = new WebRequestSCS(this);
    	webRequst.getDeviceHtml5Msg(handler, key, umid, userId,
    			userPass, channel, expire_time, stream);
    }


    /**
     * 验证用户是否已经在平台注册
     */
    public void verifyRegist(String aUserId, Handler handler){
        WebRequestSCS webRequst = new WebRequestSCS(this);
        webRequst.verifyRegist(aUserId);
        // Reuses the CLIENT_MESSAGE_GET_SERVER code, so the handler gets the reply under the same
        // code as a server request.
        webRequst.excute(WebRequestSCS.CLIENT_MESSAGE_GET_SERVER, handler);
    }
    /**
     * 异步发送请求
     */
    public void asyncSendRequest(int function, Object requestBody, Handler handler) {
        // Sends requestBody under the given function code through the web layer, and the reply
        // reaches handler.
        WebRequestSCS webRequst = new WebRequestSCS(this);
        webRequst.asyncSendRequest(function, requestBody, handler);
    }
}
