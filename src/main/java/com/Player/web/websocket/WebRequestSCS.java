package com.Player.web.websocket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.Player.Source.LogOut;
import com.Player.web.request.P2pConnectInfo;
import com.Player.web.request.RequestGetDeviceCloudStorageBody;
import com.Player.web.request.SenceRoom;
import com.Player.web.response.ResponseAddNode;
import com.Player.web.response.ResponseBanner;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDeviceHtmlMsg;
import com.Player.web.response.ResponseDeviceLastVersion;
import com.Player.web.response.ResponseGetBabyInfo;
import com.Player.web.response.ResponseGetCookbook;
import com.Player.web.response.ResponseGetCourses;
import com.Player.web.response.ResponseGetDeviceCloudStorageMsg;
import com.Player.web.response.ResponseGetDevicePayMsg;
import com.Player.web.response.ResponseGetInfomation;
import com.Player.web.response.ResponseGetRooms;
import com.Player.web.response.ResponseGetSences;
import com.Player.web.response.ResponseGetServerList;
import com.Player.web.response.ResponseGetShareDeviceList;
import com.Player.web.response.ResponseQueryAlarm;
import com.Player.web.response.ResponseQueryAlarmSettings;
import com.Player.web.response.ResponseQueryUserInfo;
import com.Player.web.response.ResponseResetPwd;
import com.Player.web.response.scs.ResponseLoginSCS;
import com.Player.web.response.scs.ResponseServerSCS;
import com.alibaba.fastjson.JSONException;
import com.tool.websocket.WebSocket;
import com.tool.websocket.WebSocketConnection;
import com.tool.websocket.WebSocketConnectionHandler;
import com.tool.websocket.WebSocketException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 发送http请求类
 * excute:异步方式以websocket或post的形式发送请求
 * postClient：实例化对象发送post请求
 */
public class WebRequestSCS {
    /**
     * Supplies the UST client start and stop calls, the P2P connection state polled by
     * checkConnect, best-server storage and the device-list cache used by the login and
     * device-list paths. It is swapped with setClientCoreSCS.
     */
    ClientCoreSCS clientCore;

    public static String HTTP = "http://";
    public static String HTTPS = "https://";
    public static int PORT = 28475;

    public static boolean USER_HTTPS = true;

    /**
     * These codes travel as Message.what. SERVER_RESPONSE_SUCCEED only means a reply object was
     * produced; the server's own result is in h.e of the attached response. On connect failure the
     * attached response usually carries postClient.returnState in h.e instead.
     */
    public static final int SERVER_IS_NULL = -100;// 服务器地址为空
    public static final int SERVER_CONNECT_FAILED = -101;// 服务器连接失败
    public static final int PARSE_DATA_FAILED = -103;//解析异常
    public static final int SERVER_RESPONSE_SUCCEED = 200;// 服务器响应成功
    /**
     * Sent ahead of the main result only when ClientCoreSCS.isLoginHandlerBackServer is set, and
     * its obj is the scs_ip string, not a response object, so receivers must switch on what before
     * casting.
     */
    public static final int AUTH_SERVER_RESPONSE_SUCCEED = 201;// 返回所在认证服务器地址
    public static final int USER_NO_LOGIN = -102;// 用户未成功登录
    public static final int LOCAL_DEV_CACHE_PATH_NULL = -102;// 缓存路径为空
    public static final int UMID_INVALID = -104;// UMID非法

    /**
     * Function numbers serve as the request id given to TextRequest and as the case keys in
     * sendMessage and reciveMessage. Adding a new generic request means adding a case to both
     * switches, or no text is built and no reply is delivered.
     */
    public static final int CLIENT_MESSAGE_GET_SERVER = 20101;					//获取服务器IP地址
    public static final int CLIENT_MESSAGE_GET_SERVER_LIST = 101;				//获取服务器列表
    public static final int CLIENT_MESSAGE_REGIST = 20201;						//注册用户
    public static final int CLIENT_MESSAGE_LOGIN = 20202;						//用户登录
    public static final int CLIENT_MESSAGE_LOGOUT = 203;						//用户注销
    public static final int CLIENT_MESSAGE_QUERY_USER_RIGHT = 206;				//查询用户权限
    public static final int CLIENT_MESSAGE_MODIFY_PAWSSWORD = 210;				//修改登陆密码
    public static final int CLIENT_MESSAGE_RESET_PAWSSWORD = 20203;				//重置用户密码
    public static final int CLIENT_MESSAGE_RESET_PAWSSWORD1 = 212;				//重置用户密码
    public static final int CLIENT_MESSAGE_SEND_SMS = 213;						    //发送短信
    public static final int CLIENT_MESSAGE_GET_DEV_LIST = 231;					//获取设备列表
    public static final int CLIENT_MESSAGE_ADD_DEV = 232;						//添加设备
    public static final int CLIENT_MESSAGE_DELETE_DEV = 233;					//删除设备
    public static final int CLIENT_MESSAGE_MODIFY_DEV = 234;					//修改设备
    public static final int CLIENT_MESSAGE_MODIFY_DEV_NUM = 238;					//修改设备通道个数
    public static final int CLIENT_MESSAGE_QUERY_ALARM_LIST = 261;               //查询告警列表
    public static final int CLIENT_MESSAGE_DELETE_ALARM_LIST = 262;               //删除告警列表
    public static final int CLIENT_MESSAGE_QUERY_ALARM_SETTINGS = 271;               //查询告警订阅
    public static final int CLIENT_MESSAGE_ALARM_SETTINGS = 272;               //订阅告警
    public static final int CLIENT_MESSAGE_PUSH_SETTINGS = 279;               //设置告警推送
    public static final int CLIENT_MESSAGE_QUERY_USER_INFO = 208;               //获取用户基本信息
    public static final int ClIENT_MESSAGE_SET_USER_INFO = 209;                //配置用户基本信息
    public static final int CLIENT_MESSAGE_QUERY_DEV_STATE = 235;               //手机端查询设备状态
    public static final int CLIENT_MESSAGE_QUERY_DEV_STATE1 = 237;               //web端查询设备状态
    public static final int CLIENT_MESSAGE_QUERY_BANNER = 312;               //获取banner图
    public static final int CLIENT_MESSAGE_QUERY_INFOMATION = 401;               //获取小知识咨询信息

    public static final int CLIENT_MESSAGE_QUERY_BABY_INFO = 402;               //获取宝宝信息
    public static final int CLIENT_MESSAGE_QUERY_COOKBOOK = 403;               //获取食谱信息
    public static final int CLIENT_MESSAGE_QUERY_COURSES = 404;               //课程
    public static final int CLIENT_MESSAGE_GET_SHARE = 239;               //请求共享列表
    public static final int CLIENT_MESSAGE_ADD_SHARE = 240;               //分享设备到其他用户
    public static final int CLIENT_MESSAGE_GET_SENCE_LIST = 241;               //请求情景列表
    public static final int CLIENT_MESSAGE_ADD_SENCE = 242;               //添加情景
    public static final int CLIENT_MESSAGE_DELETE_SENCE = 243;               //删除情景
    public static final int CLIENT_MESSAGE_EDIT_SENCE = 244;               //修改情景
    public static final int CLIENT_MESSAGE_GET_ROOM_LIST = 245;               //请求房间列表
    public static final int CLIENT_MESSAGE_ADD_ROOM = 246;               //增加房间
    public static final int CLIENT_MESSAGE_DELETE_ROOM = 247;               //删除房间
    public static final int CLIENT_MESSAGE_EDIT_ROOM = 248;               //修改房间
    public static final int CLIENT_MESSAGE_ADD_REPORT = 302;								//故障上报
    public static final int CLIENT_MESSAGE_UPLOAD_IMG = 303;								//上传头像
    public static final int CLIENT_MESSAGE_GET_PAY_MSG = 3014;                 //获取设备支付信息
    public static final int CLIENT_MESSAGE_GET_CLOUD_STORAGE = 280;                 //获取设备云存储信息
    public static final int CLIENT_MESSAGE_GET_HTML_MSG = 3008;                 //获取设备HTML5播放信息

    public static final int CLIENT_MESSAGE_LAST_VERSON = 304;			//获取版本信息



    /**
     * Shared by all instances and threads. It is written by the first successful address probe, by
     * login (from bestWSServer) and by every successful get-server reply. While it is empty, every
     * WebSocket request first goes through getAddress.
     */
    public static String ipAddress = "";//websocket方式登录使用get server获取的ip，以http完整地址形式存储
    /**
     * aHost and the fields below are filled by setupHost. Every entry point that checks aHost
     * sends SERVER_IS_NULL and returns when it is null or empty. The share, room and scene methods
     * do not check it.
     */
    public static String aHost;
    public static int aPort;
    public static String aClientId = "";
    public static int aLangId = 0;
    public static String aCustomFlag = "";
    public static String aClientVer = "";
    public static String aClientTime = "";
    public static String sBackDoMainIp = "";
    /**
     * The only client-identity field kept per instance. It is sent with every discovery, login,
     * SMS and reset call, while setMobilePush and queryUserInfo pass a literal 3 in its place.
     */
    public int aClientType = 3;//终端类型

    /**
     * appKey and appId go into the get-server text and the login call, and registeredUser also
     * sends appId, so setupHost must run before any of these.
     */
    public static String appKey = "";
    public static String appId = "";

    /**
     * One client shared by every instance. sendSMS, registeredUser, loginServerAtUserId,
     * queryServerByUser and a logout reply replace it with a fresh one, which drops any best
     * server it had found. The InitePostClient variants reuse it.
     */
    public static PostClientSCS postClient;

    private String old_passwd = "";
    private String new_passwd = "";
    private String ver_code = "";
    private String user_email = "";
    private String nickName = "";
    private String user_phone = "";//手机号码
    private String user_id_card = "";//用户身份证
    private String client_id;
    private int client_type;
    /**
     * Static, so every this.userName assignment in the setters below changes the user name seen by
     * all later requests, including the discovery key used by excute.
     */
    public static String userName = "";
    private String password = "";
    private String nick_name;

    /**
     * Stored by logoutServer and read only when sendMessage builds the logout request.
     */
    private int disableAlarm;//客户端退出登陆是否需要通知设备端

    /**
     * Read by the logout and push-settings requests, and used as the notify_param fallback for
     * alarm settings. setPushToken and setUserPush both overwrite it.
     */
    public static String client_token = "";//push-token

    /*设备节点相关请求参数*/
    private String parent_node_id;
    /**
     * Holds the last parsed device-list reply. Because the field has the same name as its type,
     * ResponseDevList in expressions here means this field.
     */
    private ResponseDevList ResponseDevList;
    private String node_id;
    private String node_name;
    private int node_type;
    private int conn_mode;
    private int vendor_id;
    private String dev_umid;
    private String dev_addr;
    private String dev_user;
    private int dev_port;
    private String dev_passwd;
    private int dev_ch_num;
    private int dev_ch_no;
    private int dev_stream_no;
    private int only_umid;
    private int limit_appid;
    private int dev_type;
    private List<String> sub_names;
    private String from_user;
    private String to_user;
    /**
     * Declared as Object so that the array stored by queryAlarmSettings(String[]) can be kept and
     * passed unchanged to TextRequest.queryAlarmSettings.
     */
    private Object dev_ids;
    /**
     * When this is empty at send time, sendMessage replaces it with client_token and writes that
     * value back here, so the token stays for later alarm-settings calls until alarmSettings sets
     * it again.
     */
    private String notify_param;
    private int enable_push;
    private int disable_push_other_users;
    private String platform_flag;
    private int enable_wechat_push;
    private int unread_count;
    private String custom_param;
    private int update_channelname;
    /**
     * devsUmid feeds CLIENT_MESSAGE_QUERY_DEV_STATE and deviceids feeds
     * CLIENT_MESSAGE_QUERY_DEV_STATE1. Each getDevState overload fills only its own list.
     */
    private List<String> devsUmid;
    private List<String> deviceids;

    /**
     * Keeps only the core reference. All request state sits in fields that the setter methods fill
     * before excute is called.
     */
    public WebRequestSCS(ClientCoreSCS clientCore) {
        this.clientCore = clientCore;
    }

    /**
     * Must run before any request, because every later method reads these statics. Calling it
     * again changes the host for new PostClientSCS instances but leaves an existing postClient and
     * ipAddress as they are.
     */
    public static void setupHost(String mHost, int mPort, String aClientId,int aLangId,String aCustomFlag, String aClientVer, String aClientTime, String sBackDoMainIp1, String appKey1, String appId1) {
        aHost = mHost;
        aPort = mPort;

        WebRequestSCS.aClientId = aClientId;
        WebRequestSCS.aLangId = aLangId;
        WebRequestSCS.aCustomFlag = aCustomFlag;
        WebRequestSCS.aClientVer = aClientVer;
        WebRequestSCS.aClientTime = aClientTime;
        sBackDoMainIp = sBackDoMainIp1;
        appKey = appKey1;
        appId = appId1;
    }

    /**
     * Rebuilds the shared client when it is missing or has no serverUrl. Otherwise it keeps the
     * client but blanks bestServerUrl and bestWSServer, so the next isServerConnected call cannot
     * reuse the previously chosen server unless readServerByUser restores it from the cache.
     */
    private void InitePostClient() {
        if (postClient == null) {
            postClient = new PostClientSCS(aHost, sBackDoMainIp);
        } else {
            if (TextUtils.isEmpty(postClient.serverUrl)) {
                postClient = new PostClientSCS(aHost, sBackDoMainIp);
            } else {
                postClient.bestServerUrl = "";
                postClient.bestWSServer = "";
            }
        }
    }

    /**
     * Works like the method above, but clears the chosen server only when isClear is true. The
     * share, room and scene methods pass false, so they keep whatever server the last login
     * picked.
     */
    private void InitePostClient(boolean isClear) {
        if (postClient == null) {
            postClient = new PostClientSCS(aHost, sBackDoMainIp);
        } else {
            if (TextUtils.isEmpty(postClient.serverUrl)) {
                postClient = new PostClientSCS(aHost, sBackDoMainIp);
            } else {
                if (isClear) {
                    postClient.bestServerUrl = "";
                    postClient.bestWSServer = "";
                }
            }
        }
    }


    /**
     * Needs a non-null postClient, because a valid cache entry is pushed into it through
     * setBestServerUrlFromLocal. It loads the entry saved under "userInfo-" plus the user name and
     * accepts it only when the saved month and day equal today's and the saved user name matches.
     * On acceptance it copies the entry into the caller's object. It returns the key so the caller
     * can save a fresh reply under the same name.
     */
    private String readServerByUser(final Context context, final String userName, ResponseServerSCS responseServer){
        ResponseServerSCS target = responseServer;
        String userSavekey = "userInfo-" + userName;
        responseServer = SharedPrefsUtil.getLoginInfoSCS(context, userSavekey);
        int currentMonth = 0;
        int currentDay = 0;
        // 本地保存的认证服务器地址只在保存当天有效
        SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd");
        // Formatting today with "MM-dd" and splitting on "-" gives the month and day, so March 7
        // yields "03-07", then month 3 and day 7. Both start at 0, which never matches a real
        // saved date.
        String times = sDateFormat.format(new Date(System.currentTimeMillis()));
        String[] days = times.split("-");
        if(days != null && days.length == 2){
            currentMonth = Integer.parseInt(days[0]);
            currentDay = Integer.parseInt(days[1]);
        }
        // An entry saved on 03-07 is accepted only while today is 03-07, and on 03-08 the stored
        // login info is cleared. The year is not compared.
        if(responseServer == null || currentMonth != responseServer.month || currentDay != responseServer.day) {
            SharedPrefsUtil.clearLoginInfo(context);
        }else {
            // An entry with a day that still matches but no scs_ip, or one saved for another user,
            // is neither used nor cleared.
            if (responseServer != null && responseServer.b != null && !TextUtils.isEmpty(responseServer.b.scs_ip)
                    && userName.equals(responseServer.userName)) {
                // When the cached address cannot be applied to postClient, the entry is cleared so
                // later calls do not keep retrying it.
                if(!postClient.setBestServerUrlFromLocal(responseServer.b.scs_ip, responseServer.b.scs_port)){
                    SharedPrefsUtil.clearLoginInfo(context);
                } else if (target != null) {
                    target.h = responseServer.h;
                    target.b = responseServer.b;
                    target.userName = responseServer.userName;
                    target.month = responseServer.month;
                    target.day = responseServer.day;
                }
            }
        }
        // loginServerAtUserId uses this key to save the fresh get-server reply, so the cache read
        // and the cache write always use the same name.
        return userSavekey;
    }

    /**
     * 设置设备通知的Client_token的值
     *
     * @param push_token
     */

    public static void setPushToken(String push_token) {
        // Only stores the token; it takes effect in the next logout, push-settings or
        // alarm-settings request built from it.
        client_token = push_token;
    }

    /**
     * Overrides discovery in sendSMS, registeredUser and loginServerAtUserId whenever
     * ClientCoreSCS.isAppointServer is set, and the address used is aHost with this port.
     */
    public static int specifiedServerPort = 8888;// 指定与认证服务器建立连接的端口
    public static int appointUstPort = 8300;

    //短信验证码
    public void sendSMS(final int type, final String phone_num, final String phone_areacode, final Handler handler) {
        // Each SMS request starts from a new client, so any server chosen earlier is dropped and
        // discovery runs again on the worker thread.
        postClient = new PostClientSCS(aHost, sBackDoMainIp);

        if (ClientCoreSCS.isAppointServer) {// 判断是否指定认证服务器
            LogOut.d("isAppointServer", "指定认证服务器连接：" + aHost + ":" + specifiedServerPort);
            postClient.setBestServerUrl(aHost, specifiedServerPort);
        }

        new Thread() {
            @Override
            public void run() {
                // For type 1 the area code and number joined together, such as "86" plus the
                // number, serve as the discovery key; other types discover with an empty key.
                if (postClient.isServerConnected(type==1 ? phone_areacode + phone_num : "", aCustomFlag, aClientId, aClientType, 0)) {
                    // The server address is reported first, so a receiver gets
                    // AUTH_SERVER_RESPONSE_SUCCEED with a host string before the SMS result.
                    if (ClientCoreSCS.isLoginHandlerBackServer) {
                        if (postClient.responseServer != null && postClient.responseServer.b != null) {
                            String host = postClient.responseServer.b.scs_ip;
                            LogOut.d("isLoginHandlerBackServer", userName + "所在认证服务器连接：" + host);
                            handler.sendMessage(Message.obtain(handler, AUTH_SERVER_RESPONSE_SUCCEED, host));
                        }
                    }

                    ResponseCommon responseCommon = postClient.sendSMS(type, phone_num, phone_areacode);
                    // A reply with code 200 and a non-empty session id stores it globally. Any
                    // other reply, including a null one, sets SESSION_ID to null, which ends any
                    // session held before.
                    if (responseCommon != null && responseCommon.h != null && responseCommon.h.e == SERVER_RESPONSE_SUCCEED && !TextUtils.isEmpty(responseCommon.h.s)) {
                        ClientCoreSCS.SESSION_ID = responseCommon.h.s;
                    }else{
                        ClientCoreSCS.SESSION_ID = null;
                    }
                    // This is sent with SERVER_RESPONSE_SUCCEED even when the reply is null or
                    // carries a server error, so the receiver must check obj and h.e.
                    handler.sendMessage(Message.obtain(handler,
                            SERVER_RESPONSE_SUCCEED, responseCommon));
                } else {
                    // On failure the receiver still gets a ResponseCommon, and its header code is
                    // postClient.returnState, so the failure reason can be read the same way as a
                    // server code.
                    ResponseCommon responseCommon = new ResponseCommon();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler,
                            SERVER_CONNECT_FAILED, responseCommon));
                }
                // This Thread was created without a Runnable, so super.run() has nothing to run;
                // the work is all above.
                super.run();
            }
        }.start();
    }

    /**
     * 注册一个用户
     */
    public void registeredUser(final String client_id, final int client_type, final String user_id, final String user_passwd, String user_email, String user_name, final String user_phone, final int client_lang, final int active_type, final String var_code, final Handler handler) {
        // Assigning through this still writes the static userName, so registering also changes the
        // name used by later generic requests. The other values are kept in instance fields as
        // well as being sent.
        this.userName = user_id;
        this.client_id = client_id;
        this.client_type = client_type;
        this.nick_name = user_name;
        this.password = user_passwd;
        this.user_email = user_email;
        this.client_lang = client_lang;
        this.active_type = active_type;
        this.user_phone = user_phone;
        this.var_code = var_code;
        // Registration always rebuilds the shared client, so it rediscovers the server just as
        // sendSMS does.
        postClient = new PostClientSCS(aHost, sBackDoMainIp);

        if (ClientCoreSCS.isAppointServer) {// 判断是否指定认证服务器
            LogOut.d("isAppointServer", "指定认证服务器连接：" + aHost + ":" + specifiedServerPort);
            postClient.setBestServerUrl(aHost, specifiedServerPort);
        }

        new Thread() {
            @Override
            public void run() {
                // Discovery uses an empty user key here, because the account does not exist yet.
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    if (ClientCoreSCS.isLoginHandlerBackServer) {
                        if (postClient.responseServer != null && postClient.responseServer.b != null) {
                            String host = postClient.responseServer.b.scs_ip;
                            LogOut.d("isLoginHandlerBackServer", userName + "所在认证服务器连接：" + host);
                            handler.sendMessage(Message.obtain(handler, AUTH_SERVER_RESPONSE_SUCCEED, host));
                        }
                    }

                    // The session id is handled as in sendSMS: it is kept only on a 200 reply with
                    // a non-empty id, and set to null otherwise.
                    ResponseCommon responseCommon = postClient.regist(aCustomFlag, client_id, client_type, appId, user_id, user_passwd, user_email, user_name, user_phone, client_lang, active_type, var_code);
                    if (responseCommon != null && responseCommon.h != null && responseCommon.h.e == SERVER_RESPONSE_SUCCEED && !TextUtils.isEmpty(responseCommon.h.s)) {
                        ClientCoreSCS.SESSION_ID = responseCommon.h.s;
                    }else{
                        ClientCoreSCS.SESSION_ID = null;
                    }
                    handler.sendMessage(Message.obtain(handler,
                            SERVER_RESPONSE_SUCCEED, responseCommon));
                } else {
                    ResponseCommon responseCommon = new ResponseCommon();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler,
                            SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    static boolean localLogin;

    /**
     * Runs the full login sequence on a worker thread: read the day cache, discover the server,
     * save or restore server info, start the UST client when needed, then log in. The handler can
     * receive up to two messages. With a local login the server is still contacted for discovery,
     * but the reply is a synthetic success marked isLocalLogin.
     */
    public void loginServerAtUserId(final Context context, final boolean locallogin, String user_id, String user_passwd, final Handler handler) {

        // Fails at once without starting a thread when setupHost has not supplied a host.
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("loginServerAtUserId", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }

        this.userName = user_id;
        this.password = user_passwd;
        // Stored in a static field, so it also controls the flag that later excute,
        // asyncSendRequest and resetUserPassword calls pass to isServerConnected.
        localLogin = locallogin;

        // Every login starts from a fresh client, so a server chosen by an earlier user is never
        // reused by accident.
        postClient = new PostClientSCS(aHost, sBackDoMainIp);
        new Thread() {
            @Override
            public void run() {
                // Clearing the static userName means a local login discovers and caches under the
                // key "userInfo-", and later generic requests also send an empty user name.
                if(localLogin){
                    userName = "";
                }

                ResponseServerSCS responseServer = new ResponseServerSCS();
                // The cached entry for today, if any, is applied to postClient and copied into
                // responseServer so that it can stand in for the server's own reply further down.
                final String userSavekey = readServerByUser(context, userName, responseServer);

                // This runs after the cache read, so an appointed server always replaces a cached
                // address.
                if (ClientCoreSCS.isAppointServer) {// 判断是否指定认证服务器
                    LogOut.d("isAppointServer", "指定认证服务器连接：" + aHost + ":" + specifiedServerPort);
                    postClient.setBestServerUrl(aHost, specifiedServerPort);
                }

                // The last argument is 1 for a local login and 0 otherwise.
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType,localLogin ? 1 : 0)) {
                    // Later WebSocket requests use this address without resolving again.
                    ipAddress = postClient.bestWSServer;// http ip 用于websocket方式

                    // Only a fresh reply with code 200 is stamped with the user and today's date
                    // and saved, so the cache is refreshed at most by successful discoveries.
                    if (postClient.responseServer != null && postClient.responseServer.b != null && postClient.responseServer.h.e == SERVER_RESPONSE_SUCCEED){
                        postClient.responseServer.userName = userName;
                        clientCore.setCurrentBestServer(context, postClient.responseServer.b.ust_ip, postClient.responseServer.b.ust_port);

                        // This uses the same "MM-dd" split as readServerByUser, so a reply saved
                        // now is accepted by it until midnight.
                        SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd");
                        String times = sDateFormat.format(new Date(System.currentTimeMillis()));
                        String[] days = times.split("-");
                        if(days != null && days.length == 2){
                            postClient.responseServer.month = Integer.parseInt(days[0]);
                            postClient.responseServer.day = Integer.parseInt(days[1]);
                        }

                        SharedPrefsUtil.setLoginInfo(context, userSavekey, postClient.responseServer);
                    }else if (responseServer != null) {
                        postClient.responseServer = responseServer;
                    }

                    // A local login never sends AUTH_SERVER_RESPONSE_SUCCEED.
                    if(!localLogin) {
                        if (ClientCoreSCS.isLoginHandlerBackServer) {
                            if (postClient.responseServer != null && postClient.responseServer.b != null) {
                                String host = postClient.responseServer.b.scs_ip;
                                LogOut.d("isLoginHandlerBackServer", userName + "所在认证服务器连接：" + host);
                                handler.sendMessage(Message.obtain(handler, AUTH_SERVER_RESPONSE_SUCCEED, host));
                            }
                        }
                    }

                    // The UST client is restarted only when the caller is not collecting the
                    // server address itself and checkConnect reports no connection after its
                    // polling.
                    if (!ClientCoreSCS.isLoginHandlerBackServer) {
                        if (postClient.responseServer != null && postClient.responseServer.b != null) {
                            // checkConnect can block this worker thread for about five seconds
                            // before the restart decision.
                            if (!checkConnect()) {
                                clientCore.CLTStopClient();
                                clientCore.CLTStartClient(postClient.responseServer.b.ust_ip, postClient.responseServer.b.ust_port);
                                // The address is recorded globally so other code can see which UST
                                // server the client was started with.
                                ClientCoreSCS.ustServerAddress = postClient.responseServer.b.ust_ip;
                                ClientCoreSCS.ustServerPort = postClient.responseServer.b.ust_port;
                            }
                        }
                    }
                    // A local login skips the server login and gets a made-up success header. A
                    // remote login sets SESSION_ID as the other entry points do.
                    ResponseLoginSCS responseLogin = null;
                    if(localLogin){
                        responseLogin = new ResponseLoginSCS();
                        responseLogin.h = new Header();
                        responseLogin.isLocalLogin = true;
                        responseLogin.h.e = SERVER_RESPONSE_SUCCEED;
                    }else {
                        responseLogin = postClient.login(userName, password, aClientId, aClientType,
                                aClientId, appId, aClientVer, aLangId, appKey);
                        if (responseLogin != null && responseLogin.h != null && responseLogin.h.e == SERVER_RESPONSE_SUCCEED && !TextUtils.isEmpty(responseLogin.h.s)) {
                            ClientCoreSCS.SESSION_ID = responseLogin.h.s;
                        }else{
                            ClientCoreSCS.SESSION_ID = null;
                        }
                    }
                    // SERVER_RESPONSE_SUCCEED is sent even when postClient.login returned null or
                    // an error code, so the receiver must check h.e.
                    handler.sendMessage(Message.obtain(handler,
                            SERVER_RESPONSE_SUCCEED, responseLogin));
                } else {
                    // A local login reports success even when no server could be reached.
                    if(localLogin){
                        ResponseLoginSCS responseLogin = new ResponseLoginSCS();
                        responseLogin.h = new Header();
                        responseLogin.isLocalLogin = true;
                        responseLogin.h.e = SERVER_RESPONSE_SUCCEED;
                        handler.sendMessage(Message.obtain(handler,
                                SERVER_RESPONSE_SUCCEED, responseLogin));
                    }else{
                        // A failed remote login carries postClient.returnState in h.e with what
                        // set to SERVER_CONNECT_FAILED.
                        ResponseLoginSCS responseLogin = new ResponseLoginSCS();
                        responseLogin.h = new Header();
                        responseLogin.h.e = postClient.returnState;
                        handler.sendMessage(Message.obtain(handler,
                                SERVER_CONNECT_FAILED, responseLogin));
                    }
                }
                super.run();
            }
        }.start();
    }

    /***
     * 修改密码
     *
     * @param oldPwd
     * @param newPwd
     */
    public void modifyUserPassword(String oldPwd, String newPwd) {
        // Only stores the passwords; excute(CLIENT_MESSAGE_MODIFY_PAWSSWORD, handler) must follow
        // to send them.
        this.old_passwd = oldPwd;
        this.new_passwd = newPwd;
    }

    /**
     * 修改用户密码
     *
     * @param userName
     * @param oldPwd
     * @param newPwd
     */
    public void modifyUserPassword(String userName, String oldPwd, String newPwd) {
        // This overload also sets the static userName that the modify-password text and later
        // requests use.
        this.userName = userName;
        this.old_passwd = oldPwd;
        this.new_passwd = newPwd;
    }

    /**
     * 修改密码(带验证码)
     */
    public void modifyUserPassword(String userName, String oldPwd, String ver_code, String newPwd) {
        // The overloads without ver_code leave its previous value in place, and that value is what
        // the modify-password text will carry.
        this.userName = userName;
        this.old_passwd = oldPwd;
        this.ver_code = ver_code;
        this.new_passwd = newPwd;
    }

    /***
     * 重置密码
     *
     * @param user_id
     * @param language
     */
    public void resetUserPassword(String user_id, int language) {
        // Stores the user and also overwrites the static language id, which later get-server-list
        // and push requests send too. excute(CLIENT_MESSAGE_RESET_PAWSSWORD, handler) sends it.
        userName = user_id;
        aLangId = language;
    }

    /**
     * Sends a full password reset with all values given directly, not through fields. Over
     * WebSocket the text is built now and carried through to the socket. Over HTTP it is rebuilt
     * on the worker thread, and the reply reaches the handler as a ResponseCommon.
     */
    public void resetUserPassword(int function, String app_id, String client_id, String user_id, int client_type, String user_passwd, String var_code, final Handler handler) {
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("ClientCore_error", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }

        // The prebuilt text is passed on as sendText, so MyHandler.onOpen sends it without
        // consulting sendMessage, and the reply is parsed by the CLIENT_MESSAGE_RESET_PAWSSWORD
        // case of reciveMessage.
        if (ClientCoreSCS.isWebSocket) {
            final WebSocket webSocket = new WebSocketConnection();
            String resetText = TextRequest.resetPwdSCS(function, app_id, client_id, user_id, client_type, user_passwd, var_code);
            if (TextUtils.isEmpty(ipAddress)) {
                // With no known address the request waits for getAddress and GetAddressHandler,
                // which also start the UST client before the reset is sent.
                getAddress(aHost, new GetAddressHandler(CLIENT_MESSAGE_RESET_PAWSSWORD, webSocket, handler, resetText));
            } else {
                LogOut.d("excuteHost", "" + ipAddress);
                try {
                    webSocket.connect(ipAddress, new MyHandler(CLIENT_MESSAGE_RESET_PAWSSWORD, webSocket, handler, resetText));
                } catch (WebSocketException e) {
                    LogOut.e("ClientCore_error", "WebSocket连接异常");
                    handler.sendEmptyMessage(SERVER_CONNECT_FAILED);
                    e.printStackTrace();
                }
            }
        } else {
            // The existing client is kept when it already has a serverUrl, so a server chosen by
            // login is reused.
            if(postClient == null){
                postClient = new PostClientSCS(aHost, sBackDoMainIp);
            }else{
                if(TextUtils.isEmpty(postClient.serverUrl)){
                    postClient = new PostClientSCS(aHost, sBackDoMainIp);
                }
            }
            new Thread() {
                @Override
                public void run() {
                	// Discovery reuses the user name and local-login flag left by the last login
                	// or setter.
                	if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType,localLogin ? 1 : 0)) {
                        String sendText = TextRequest.resetPwdSCS(function, app_id, client_id, user_id, client_type, user_passwd, var_code);
                        String result = postClient.httpPost(postClient.bestServerUrl, sendText);
                        try {
                            if (TextUtils.isEmpty(result)) {
                                handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, null));
                            } else {
                                // A non-empty reply that is not valid JSON ends in
                                // PARSE_DATA_FAILED with a null obj.
                                ResponseCommon response = TextResponse.responseWithNoData(result);
                                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, response));
                            }
                        } catch (JSONException e) {
                            handler.sendMessage(Message.obtain(handler, PARSE_DATA_FAILED, null));
                        }
                    } else {
                    	// On connect failure the obj is a ResponseResetPwd, not the ResponseCommon
                    	// type sent on success.
                    	ResponseResetPwd response = new ResponseResetPwd();
                        response.h = new Header();
                        response.h.e = postClient.returnState;
                        handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, response));
                    }
                }
            }.start();
        }
    }


    /**
     * Only stores the flag for the next logout text; excute(CLIENT_MESSAGE_LOGOUT, handler)
     * performs the logout.
     */
    public void logoutServer(int disableAlarm) {
        this.disableAlarm = disableAlarm;
    }

    /**
     * Receives the single message that getAddress sends after its address probing ends, then
     * chains two WebSocket requests: a get-server request and, when needed, the caller's own
     * request. The caller's handler gets SERVER_CONNECT_FAILED when no address was found.
     */
    class GetAddressHandler extends Handler {
        int function;
        Handler handler;
        String sendText;

        /**
         * The webSocket argument is not kept. With this constructor sendText stays null, so the
         * chained request is built from fields by sendMessage when its socket opens.
         */
        public GetAddressHandler(int function, WebSocket webSocket, Handler handler) {
            this.function = function;
            this.handler = handler;
        }

        public GetAddressHandler(int function, WebSocket webSocket, Handler handler, String sendText) {
            this(function, webSocket, handler);
            this.sendText = sendText;
        }

        /**
         * The incoming message's content is ignored; only whether ipAddress was filled in during
         * probing decides the path.
         */
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            LogOut.d("ipAddress", "GetAddressHandler:" + ipAddress);
            // Probing timed out or every probe failed, so the request is abandoned.
            if (TextUtils.isEmpty(ipAddress)) {// 域名未解析完成
                handler.sendEmptyMessage(SERVER_CONNECT_FAILED);
            } else {//查到服务器的ip

                try {
                    // 先获取服务器地址并启动UST连接，再发送原请求
                    final WebSocket webSocket1 = new WebSocketConnection();
                    // sendText is null for this socket, so onOpen builds a get-server request from
                    // the static user and client fields. Its reply passes through reciveMessage,
                    // which updates ipAddress before the inner handler runs.
                    webSocket1.connect(ipAddress, new MyHandler(CLIENT_MESSAGE_GET_SERVER, webSocket1, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            //获取UST地址
                            ResponseServerSCS responseServer = ((ResponseServerSCS) msg.obj);
                            // The inner handler reacts to every message. A SERVER_CONNECT_FAILED
                            // from onClose or a PARSE_DATA_FAILED has a null obj, which leads to
                            // the else branch.
                            if (responseServer != null && responseServer.b != null) {
                                clientCore.CLTStartClient(responseServer);
                            } else {
                                // Without server info the UST client is still started, using a
                                // fixed address and port written here.
                                clientCore.CLTStartClient("1.1.1.1", 8300);
                            }
                            // For a plain get-server request the reply itself is the result, so no
                            // second socket is opened.
                            if (function == CLIENT_MESSAGE_GET_SERVER) {
                                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseServer));
                            } else {
                                // The second socket connects to ipAddress as rewritten from the
                                // get-server reply, so the original request reaches the scs server
                                // the reply named.
                                WebSocket webSocket = new WebSocketConnection();
                                try {
                                    webSocket.connect(ipAddress, new MyHandler(function, webSocket, handler, sendText));
                                } catch (WebSocketException e) {
                                    LogOut.e("ClientCore_error", "WebSocket连接异常");
                                    handler.sendEmptyMessage(SERVER_CONNECT_FAILED);
                                    e.printStackTrace();
                                }
                            }
                        }
                    }));
                } catch (WebSocketException e) {
                    LogOut.e("ClientCore_error", "WebSocket连接异常");
                    handler.sendEmptyMessage(SERVER_CONNECT_FAILED);
                    e.printStackTrace();
                }
            }

            super.handleMessage(msg);
        }

    }

    /**
     * 异步方式执行请求
     *
     * @param function
     * @param handler
     */
    public void excute(int function, final Handler handler) {
        // The generic request path: parameters must already be in fields from a setter. The text
        // is built by sendMessage and the reply parsed by reciveMessage, with the handler getting
        // the parsed object under SERVER_RESPONSE_SUCCEED, or a failure code with a null obj.
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("ClientCore_error", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }
        // The socket is created before the address is known; on the resolve path it is not used,
        // because GetAddressHandler opens its own sockets.
        if (ClientCoreSCS.isWebSocket) {
            final WebSocket webSocket = new WebSocketConnection();

            // With no address known yet, resolving and probing run first, and the caller's request
            // is sent only after a get-server round trip.
            if (TextUtils.isEmpty(ipAddress)) {
                getAddress(aHost, new GetAddressHandler(function, webSocket, handler));
            } else {
                LogOut.d("excuteHost", "" + ipAddress);
                try {
                    // No text is passed, so the request is built at open time and reads whatever
                    // the fields hold when the socket opens, not when excute was called.
                    webSocket.connect(ipAddress, new MyHandler(function, webSocket, handler));
                } catch (WebSocketException e) {
                    LogOut.e("ClientCore_error", "WebSocket连接异常");
                    handler.sendEmptyMessage(SERVER_CONNECT_FAILED);
                    e.printStackTrace();
                }
            }
        } else {
            // HTTP requests reuse the shared client and its chosen server unless it is missing or
            // has no serverUrl.
            if(postClient == null){
                postClient = new PostClientSCS(aHost, sBackDoMainIp);
            }else{
                if(TextUtils.isEmpty(postClient.serverUrl)){
                    postClient = new PostClientSCS(aHost, sBackDoMainIp);
                }
            }
            new Thread() {
                @Override
                public void run() {
                    // Discovery uses the static userName and the localLogin flag of the last
                    // login.
                    if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType,localLogin ? 1 : 0)) {
                        // An unknown function number yields an empty text, which is still posted;
                        // reciveMessage then has no case for it and the handler gets no message.
                        String sendText = sendMessage(function);
                        String result = postClient.httpPost(postClient.bestServerUrl, sendText);
                        try {
                            // An empty or null reply is reported as a connect failure, not a parse
                            // failure.
                            if (TextUtils.isEmpty(result)) {
                                handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, null));
                            } else {
                                // reciveMessage sends the success message itself, so nothing is
                                // sent here after it returns.
                                reciveMessage(function, result, handler);
                            }
                        } catch (JSONException e) {
                            handler.sendMessage(Message.obtain(handler, PARSE_DATA_FAILED, null));
                        }
                    } else {
                        // Unlike the dedicated methods, this failure message carries no response
                        // object, so returnState is not passed on.
                        handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, null));
                    }
                }
            }.start();
        }
    }

    /**
     * Sends a request body built by TextRequest.buildCommonRequest from any object, without
     * storing fields first. Over HTTP the handler gets the raw reply string. Over WebSocket the
     * reply goes through reciveMessage, so it is parsed only for function numbers that switch
     * handles.
     */
    public void asyncSendRequest(final int function, final Object requestBody, final Handler handler) {
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("ClientCore_error", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }
        if (ClientCoreSCS.isWebSocket) {
            final WebSocket webSocket = new WebSocketConnection();
            // The text is built before the connection, so the body object is serialized once in
            // its state at call time.
            String bodyText = TextRequest.buildCommonRequest(function, requestBody);

            if (TextUtils.isEmpty(ipAddress)) {
                getAddress(aHost, new GetAddressHandler(function, webSocket, handler, bodyText));
            } else {
                LogOut.d("excuteHost", "" + ipAddress);
                try {
                    webSocket.connect(ipAddress, new MyHandler(function, webSocket, handler, bodyText));
                } catch (WebSocketException e) {
                    LogOut.e("ClientCore_error", "WebSocket连接异常");
                    handler.sendEmptyMessage(SERVER_CONNECT_FAILED);
                    e.printStackTrace();
                }
            }
        } else {
            if(postClient == null){
                postClient = new PostClientSCS(aHost, sBackDoMainIp);
            }else{
                if(TextUtils.isEmpty(postClient.serverUrl)){
                    postClient = new PostClientSCS(aHost, sBackDoMainIp);
                }
            }
            new Thread() {
                @Override
                public void run() {
                    if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType,localLogin ? 1 : 0)) {
                        // The HTTP branch builds the text again on the worker thread, so changes
                        // to requestBody made before the thread runs are included here.
                        String sendText = TextRequest.buildCommonRequest(function, requestBody);
                        String result = postClient.httpPost(postClient.bestServerUrl, sendText);
                        try {
                            if (TextUtils.isEmpty(result)) {
                                handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, null));
                            } else {
                                // The result is passed on unparsed as a String.
                                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, result));
                            }
                        } catch (JSONException e) {
                            handler.sendMessage(Message.obtain(handler, PARSE_DATA_FAILED, null));
                        }
                    } else {
                        handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, null));
                    }
                }
            }.start();
        }
    }

    /**
     * Shared between the resolver thread and the probe handler; it is reset to null on every
     * getAllByName call and stays null when the lookup fails.
     */
    InetAddress[] inetAddresses = null;

    /**
     * Resolves the host on its own thread and signals the handler with what 0 twice: once 5000 ms
     * after the thread starts, and once when InetAddress.getAllByName returns or fails.
     */
    void getAllByName(final String server, final Handler handler) {// 并发获取ip
        inetAddresses = null;
        new Thread() {
            @Override
            public void run() {
                // The delayed message arrives after 5 seconds whether or not the lookup has
                // finished, so a slow lookup still lets probing run on whatever addresses are
                // known by then.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                }, 5000);

                try {
                    // An unknown host leaves inetAddresses null, and the handler then probes
                    // nothing.
                    inetAddresses = InetAddress.getAllByName(server);
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(0);
                super.run();
            }

        }.start();
    }

    /**
     * The Handler created inside is bound to the calling thread's Looper, so this must be called
     * from a thread that has one. Both the probing and the polling thread run in parallel, and the
     * caller's handler receives exactly one message, what 1.
     */
    @SuppressLint("HandlerLeak")
    void getAddress(final String doman, final Handler handler) {
        getAllByName(doman, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (inetAddresses != null) {
                    for (int i = 0; i < inetAddresses.length; i++) {
                        // Each resolved address is probed as a URL with the same port as PORT and
                        // the path /v1/c, each probe in its own thread.
                        excute("http://" + inetAddresses[i].getHostAddress() + ":28475/v1/c");
                    }
                }
                super.handleMessage(msg);
            }
        });

        // Polls for a probe result so the caller gets an answer even when every probe fails or the
        // lookup hangs.
        new Thread() {
            @Override
            public void run() {
                int times = 0;
                try {
                    // It checks every 100 ms and stops at TIME_OUT / 100 checks, so for example a
                    // TIME_OUT of 3000 gives at most 30 sleeps, about 3 seconds. It stops earlier
                    // as soon as ipAddress is set.
                    while (TextUtils.isEmpty(ipAddress) && times < ClientCoreSCS.TIME_OUT / 100) {
                        times++;
                        Thread.sleep(100);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Sent whether or not an address was found; GetAddressHandler decides by checking
                // ipAddress.
                handler.sendEmptyMessage(1);

            }

        }.start();

    }

    /**
     * Probes one candidate URL on a new thread and records it as ipAddress only if it answers and
     * no address is known yet.
     */
    private void excute(final String ipadress) {

        try {
            new Thread() {
                @Override
                public void run() {
                    WebSocket webSocket = new WebSocketConnection();
                    boolean isAvailable = webSocket.isAvailable(ipadress);
                    // The first probe to succeed while ipAddress is still empty stores its URL,
                    // and later successes leave it unchanged.
                    if (isAvailable && TextUtils.isEmpty(ipAddress)) {
                        ipAddress = ipadress;
                        LogOut.d("getAddress", "快速解析域名，查找能连接的服务器ip:" + ipAddress);

                    }
                }

            }.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles one request per connection: on open it sends either the prebuilt text or the text
     * sendMessage builds for the function, and the first text reply is parsed and the socket
     * closed through dealMessage. Results and failures go to the caller's handler.
     */
    class MyHandler extends WebSocketConnectionHandler {
        Handler handler;
        private int function;
        private WebSocket webSocket;

        private String sendText;

        /**
         * Without sendText, onOpen builds the request from fields at open time.
         */
        public MyHandler(int function, WebSocket webSocket, Handler handler) {
            this.handler = handler;
            this.function = function;
            this.webSocket = webSocket;
        }

        public MyHandler(int function, WebSocket webSocket, Handler handler, String sendText) {
            this(function, webSocket, handler);
            this.sendText = sendText;
        }

        @Override
        public void onBinaryMessage(byte[] payload) {
            super.onBinaryMessage(payload);
        }

        @Override
        public void onRawTextMessage(byte[] payload) {
            super.onRawTextMessage(payload);
        }

        @Override
        public void onClose(int code, String reason) {

            // Any close code other than 1 is reported as SERVER_CONNECT_FAILED with a null obj,
            // which the caller may receive after a successful reply as well if the close comes
            // with another code.
            if (code != 1) {
                String erro = "onClose code=" + code + ",reason=" + reason;
                LogOut.e("onClose", erro);
                handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, 0, 0, null));

            }

            super.onClose(code, reason);
        }

        @Override
        public void onOpen() {

            // Prebuilt text from resetUserPassword, asyncSendRequest or GetAddressHandler is sent
            // as it is; otherwise the text is built from fields for this function.
            if (sendText != null) {
                webSocket.sendTextMessage(sendText);
            } else {
                onOpenToSendMessage(function, webSocket);
            }

            super.onOpen();
        }

        @Override
        public void onTextMessage(String result) {
            try {
                // A reply that fails JSON parsing becomes PARSE_DATA_FAILED. In that case
                // dealMessage does not reach its disconnect call.
                dealMessage(function, result, webSocket, handler);
            } catch (JSONException e) {
                handler.sendEmptyMessage(PARSE_DATA_FAILED);
                e.printStackTrace();
            }
            super.onTextMessage(result);
        }
    }


    /**
     * Builds the request text for a function number from the fields last set by the setters plus
     * the static client identity. Unknown numbers give an empty string, which onOpenToSendMessage
     * refuses to send but the HTTP path in excute posts anyway.
     */
    String sendMessage(int function) {
        String sendText = "";

        switch (function) {

            // The user key and client identity here decide which server the get-server reply
            // names. The 0 is passed the same way loginServerAtUserId passes it for a remote
            // login.
            case CLIENT_MESSAGE_GET_SERVER:
                sendText = TextRequest.getServerSCS(function, userName, aCustomFlag, aClientId, aClientType,0,appKey,appId);// 获取服务器地址
                break;
            // Uses the static userName and the password set by loginServerAtUserId, so a WebSocket
            // login only works after that method has stored them.
            case CLIENT_MESSAGE_LOGIN:
                sendText = TextRequest.login(function, userName, password, aCustomFlag, aClientType,
                        aClientId, aClientVer);//登陆服务器
                break;
            // Uses the user and language stored by resetUserPassword(String, int).
            case CLIENT_MESSAGE_RESET_PAWSSWORD:
                sendText = TextRequest.resetUserPassword(function, userName, aLangId);// 重置密码
                break;
            case CLIENT_MESSAGE_GET_SERVER_LIST:
                sendText = TextRequest.getServerList(function, aCustomFlag,aLangId);// 获取服务器列表
                break;
            // Carries client_token and the disableAlarm flag from logoutServer.
            case CLIENT_MESSAGE_LOGOUT:
                sendText = TextRequest.logout(function, aCustomFlag, aClientType, aClientId, client_token, disableAlarm);
                break;
            // Sends the old and new passwords together with whichever ver_code was last stored.
            case CLIENT_MESSAGE_MODIFY_PAWSSWORD:
                sendText = TextRequest.modifyPassword(function, userName, aCustomFlag, aClientType, aClientId,
                        old_passwd, ver_code, new_passwd, 0);
                break;
            // Uses the parent node and paging stored by getNodeList; the reply handling treats a
            // page_size of 0 specially.
            case CLIENT_MESSAGE_GET_DEV_LIST:
                sendText = TextRequest.nodeList(function, parent_node_id, page_index, page_size);
                break;
            // Uses the values from the most recent addNodeInfo call; the shorter overload leaves
            // any custom_param from an earlier call in place.
            case CLIENT_MESSAGE_ADD_DEV:
                sendText = TextRequest.addNodeInfo(function, parent_node_id, node_type, node_name, conn_mode,
                        vendor_id, dev_umid, dev_addr, dev_port, dev_user, dev_passwd, dev_ch_num, dev_ch_no,
                        dev_stream_no, dev_type, sub_names, only_umid, limit_appid, custom_param);
                break;
            case CLIENT_MESSAGE_DELETE_DEV:
                // The batch form is chosen whenever node_ids holds at least one id, and the
                // single-id setters do not reset node_ids.
                if (node_ids != null && node_ids.length > 0) {
                    sendText = TextRequest.deleteNodeInfos(function, node_ids, node_type, id_type, dev_type, from_user, to_user);
                } else {
                    sendText = TextRequest.deleteNodeInfo(function, node_id, node_type, id_type, dev_type, from_user, to_user);
                }
                break;
            // Uses the values from modifyNodeInfo, including update_channelname.
            case CLIENT_MESSAGE_MODIFY_DEV:
                sendText = TextRequest.modifyNodeInfo(function, node_id, node_name, node_type, id_type, vendor_id, dev_umid, dev_addr, dev_port, dev_user, dev_passwd, dev_ch_no, dev_stream_no, custom_param, update_channelname);
                break;
            case CLIENT_MESSAGE_ALARM_SETTINGS:
                // An alarm setting with no explicit notify_param falls back to the push token, and
                // the static p2pConnectInfos array is included in every such request.
                if (TextUtils.isEmpty(notify_param)) notify_param = client_token;
                sendText = TextRequest.alarmSettings(function, opcode, aClientId, aClientType, 1, notify_param, alarm_event, disable_notify, aCustomFlag, localLogin, p2pConnectInfos, devs);
                break;
            // The static userName at this point is the one queryAlarm stored, which also changes
            // it for all other requests.
            case CLIENT_MESSAGE_QUERY_ALARM_LIST:
                sendText = TextRequest.queryAlarm(function, page_index, page_size, sort, userName, dev_id, alarm_events, start_time, end_time, aCustomFlag, aClientType, aClientId, localLogin);
                break;
            case CLIENT_MESSAGE_DELETE_ALARM_LIST:
                sendText = TextRequest.deleteAlarm(function, alarm_id, alarm_ids, userName, dev_id, alarm_events, start_time, end_time, aCustomFlag, aClientType, aClientId, localLogin);
                break;
            // client_token and aLangId come from the statics that setUserPush also overwrites.
            case CLIENT_MESSAGE_PUSH_SETTINGS:
                sendText = TextRequest.setUserPush(function, enable_push, aClientId, aClientType, aLangId, client_token, aCustomFlag, disable_push_other_users, unread_count, localLogin, param_type, param_content, platform_flag, enable_wechat_push);
                break;
            case CLIENT_MESSAGE_QUERY_ALARM_SETTINGS:
                sendText = TextRequest.queryAlarmSettings(function, aClientId, aClientType, dev_ids, aCustomFlag, localLogin);// 查询告警订阅
                break;
            // The two device-state functions differ only in which list they send: devsUmid for
            // this one and deviceids for the next.
            case CLIENT_MESSAGE_QUERY_DEV_STATE:
                sendText = TextRequest.getDevState(function, aCustomFlag, need_arm_state, devsUmid);//查询设备状态
                break;
            case CLIENT_MESSAGE_QUERY_DEV_STATE1:
                sendText = TextRequest.getDevState(function, aCustomFlag, need_arm_state, deviceids);//在设备列表页面查询设备状态
                break;
            // Uses node_id, dev_id and dev_ch_num from modifyDevNum.
            case CLIENT_MESSAGE_MODIFY_DEV_NUM:
                sendText = TextRequest.modifyNodeNum(function, node_id, dev_id, dev_ch_num);//修改设备通道数
                break;
            case CLIENT_MESSAGE_QUERY_BANNER:
                sendText = TextRequest.getBanner(function,aClientId,aClientType,aCustomFlag);
                break;
            // These four functions send a request with no parameters beyond the function number.
            case CLIENT_MESSAGE_QUERY_INFOMATION:
                sendText = TextRequest.commonRequest(function);
                break;
            case CLIENT_MESSAGE_QUERY_BABY_INFO:
                sendText = TextRequest.commonRequest(function);
                break;
            case CLIENT_MESSAGE_QUERY_COOKBOOK:
                sendText = TextRequest.commonRequest(function);
                break;
            case CLIENT_MESSAGE_QUERY_COURSES:
                sendText = TextRequest.commonRequest(function);
                break;
            // No text is built, so the caller's handler receives nothing on the WebSocket path.
            default:
                break;
        }
        // 请求文本可能含有密码，只记录功能号
        LogOut.d("ConnectServer", "sendTextMessage function:" + function);
        return sendText;
    }

    /**
     * 建立成功，发送消息
     *
     * @param function
     * @param webSocket
     */
    public void onOpenToSendMessage(int function, WebSocket webSocket) {
        // Used only when MyHandler has no prebuilt text. An empty result sends nothing, so no
        // reply arrives for the handler to parse.
        String sendText = sendMessage(function);
        if (!TextUtils.isEmpty(sendText)) {
            webSocket.sendTextMessage(sendText);
        } else {
            LogOut.e("Error", "请求文本为空");
        }

    }

    /**
     * 已收到消息，解析消息并处理后续事宜
     *
     * @param function
     * @param result
     * @param handler
     * @throws JSONException
     */
    void reciveMessage(int function, String result, Handler handler)
            throws JSONException {
        // Every literal "{}" in the reply, even inside a string value, becomes "[]". For example
        // {"b":{}} is parsed as {"b":[]}.
        result = result.replace("{}", "[]");
        LogOut.d("ConnectServer", "onTextMessage:" + result);
        // Each case parses the text into the matching response type and sends it with
        // SERVER_RESPONSE_SUCCEED, whatever code the server put in h.e. Functions without a case
        // produce no message at all.
        switch (function) {
            case CLIENT_MESSAGE_GET_SERVER_LIST:
                ResponseGetServerList responseGetServerList = TextResponse.getServerList(function, result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseGetServerList));
                break;
            case CLIENT_MESSAGE_LOGOUT:
                ResponseCommon commonResponse = TextResponse.responseWithNoData(result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, commonResponse));
                // A logout clears the session id to an empty string, where failed logins store
                // null. It also replaces the shared client so the next request starts discovery
                // again.
                ClientCoreSCS.SESSION_ID = "";
                postClient = new PostClientSCS(aHost, sBackDoMainIp);
                break;
            case CLIENT_MESSAGE_MODIFY_PAWSSWORD:
                ResponseCommon commonResponseChange = TextResponse.responseWithNoData(result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, commonResponseChange));
                break;
            case CLIENT_MESSAGE_GET_DEV_LIST:
                ResponseDevList = TextResponse.nodeList(function, result);
                // The list counts as the root list when parent_node_id is empty or "0". For
                // example getNodeList("0", 0, 0) is marked root, and getNodeList("abc", 1, 20) is
                // not.
                if (ResponseDevList != null && (TextUtils.isEmpty(parent_node_id) || parent_node_id.equals("0"))) {
                    ResponseDevList.isRootDir = true;
                }

                // It is cached only when the list is unpaged (page_size 0), the core has a cache
                // path and caching is enabled, so paged results never overwrite the local copy.
                if (ResponseDevList != null && ResponseDevList.b != null && ResponseDevList.b.nodes != null
                        && !TextUtils.isEmpty(clientCore.cacheListPath) && clientCore.isDevListCache && page_size == 0) {
                    clientCore.writeLocalNodeList(clientCore.cacheListPath, ResponseDevList.b.nodes);
                }
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, ResponseDevList));
                break;
            case CLIENT_MESSAGE_ADD_DEV:
                ResponseAddNode responseAddNode = TextResponse.responseAddNode(result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseAddNode));
                break;
            case CLIENT_MESSAGE_DELETE_DEV:
                ResponseCommon commonResponseResetDel = TextResponse.responseWithNoData(result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, commonResponseResetDel));
                break;
            case CLIENT_MESSAGE_MODIFY_DEV:
                ResponseCommon commonResponseResetMody = TextResponse.responseWithNoData(result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, commonResponseResetMody));
                break;
            case CLIENT_MESSAGE_ALARM_SETTINGS:
                ResponseCommon commonResponseAlarmSettings = TextResponse.responseWithNoData(result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, commonResponseAlarmSettings));
                break;
            case CLIENT_MESSAGE_QUERY_ALARM_LIST:
                ResponseQueryAlarm responseQueryAlarm = TextResponse.queryAlarm(function, result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseQueryAlarm));
                break;
            case CLIENT_MESSAGE_DELETE_ALARM_LIST:
                ResponseCommon commonResponseDeleteAlarmList = TextResponse.responseWithNoData(result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, commonResponseDeleteAlarmList));
                break;
            case CLIENT_MESSAGE_QUERY_ALARM_SETTINGS:
                ResponseQueryAlarmSettings responseQueryAlarmSettings = TextResponse.queryAlarmSettings(function, result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseQueryAlarmSettings));
                break;
            case CLIENT_MESSAGE_PUSH_SETTINGS:
                ResponseCommon commonResponsePushSettings = TextResponse.responseWithNoData(result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, commonResponsePushSettings));
                break;
            case CLIENT_MESSAGE_QUERY_DEV_STATE:
                com.Player.web.response.ResponseDevState responseDevState = TextResponse.getDevState(function, result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseDevState));
                break;
            case CLIENT_MESSAGE_QUERY_DEV_STATE1:
                com.Player.web.response.ResponseDevState responseDevState1 = TextResponse.getDevState(function, result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseDevState1));
                break;
            case CLIENT_MESSAGE_MODIFY_DEV_NUM:
                ResponseCommon commonModify = TextResponse.responseWithNoData(result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, commonModify));
                break;
            case CLIENT_MESSAGE_QUERY_BANNER:
                ResponseBanner banners = TextResponse.getBanner(function, result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, banners));
                break;
            case CLIENT_MESSAGE_QUERY_INFOMATION:
                ResponseGetInfomation infomations = TextResponse.queryInfomation(function, result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, infomations));
                break;
            case CLIENT_MESSAGE_QUERY_BABY_INFO:
                ResponseGetBabyInfo babyInfo = TextResponse.getBabyInfo(function, result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, babyInfo));
                break;
            case CLIENT_MESSAGE_QUERY_COOKBOOK:
                ResponseGetCookbook cookbook = TextResponse.getCookbook(function, result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, cookbook));
                break;
            case CLIENT_MESSAGE_QUERY_COURSES:
                ResponseGetCourses courses = TextResponse.getCoursesInfo(function, result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, courses));
                break;
            case CLIENT_MESSAGE_GET_SERVER:
                ResponseServerSCS responseServerSCS = TextResponse.getServerSCS(function, result);
                if(responseServerSCS != null && responseServerSCS.b != null && responseServerSCS.h.e == SERVER_RESPONSE_SUCCEED){
                    ipAddress = "http://" + responseServerSCS.b.scs_ip + ":" + responseServerSCS.b.scs_port + "/v1/c";
                }
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseServerSCS));
                break;
            case CLIENT_MESSAGE_REGIST:
                ResponseCommon responseRegist = TextResponse.responseWithNoData(result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseRegist));
                break;
            case CLIENT_MESSAGE_LOGIN:
                ResponseCommon responseLogin = TextResponse.responseWithNoData(result);
                // The same session rule as the HTTP login: a 200 reply with a non-empty id is
                // kept, and anything else sets SESSION_ID to null.
                if (responseLogin != null && responseLogin.h != null && responseLogin.h.e == SERVER_RESPONSE_SUCCEED && !TextUtils.isEmpty(responseLogin.h.s)) {
                    ClientCoreSCS.SESSION_ID = responseLogin.h.s;
                } else {
                    ClientCoreSCS.SESSION_ID = null;
                }
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseLogin));
                break;
            case CLIENT_MESSAGE_RESET_PAWSSWORD:
                ResponseCommon responseReset = TextResponse.responseWithNoData(result);
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseReset));
                break;
            // The default case sends nothing, so an unsupported function leaves the caller without
            // a reply.
            default:
                break;
        }
    }

    /**
     * Closes the socket only after the reply has been handled, so each connection serves exactly
     * one request. When parsing throws, the exception skips the disconnect and reaches
     * MyHandler.onTextMessage.
     */
    public void dealMessage(int function, String result,
                            WebSocket webSocket, Handler handler) throws JSONException {
        reciveMessage(function, result, handler);
        webSocket.disconnect();
    }

    /**
     * Stores the paging for the next excute(CLIENT_MESSAGE_GET_DEV_LIST). A page_size of 0 also
     * enables writing the result to the local device cache.
     */
    public void getNodeList(String parent_node_id, int page_index, int page_size) {
        this.parent_node_id = parent_node_id;
        this.page_index = page_index;
        this.page_size = page_size;
    }

    /**
     * This overload does not touch custom_param, so a value left by the longer overload is sent
     * with the next add request.
     */
    public void addNodeInfo(String node_name,
                            String parent_node_id, int node_type, int conn_mode,
                            int vendor_id, String dev_umid, String dev_addr,
                            int dev_port, String dev_user, String dev_passwd,
                            int dev_ch_num, int dev_ch_no, int dev_stream_no,
                            int dev_type, List<String> sub_names, int only_umid,
                            int limit_appid) {
        this.parent_node_id = parent_node_id;
        this.node_type = node_type;
        this.node_name = node_name;
        this.conn_mode = conn_mode;
        this.vendor_id = vendor_id;
        this.dev_umid = dev_umid;
        this.dev_addr = dev_addr;
        this.dev_port = dev_port;
        this.dev_user = dev_user;
        this.dev_passwd = dev_passwd;
        this.dev_ch_num = dev_ch_num;
        this.dev_ch_no = dev_ch_no;
        this.dev_stream_no = dev_stream_no;
        this.dev_type = dev_type;
        this.sub_names = sub_names;
        this.only_umid = only_umid;
        this.limit_appid = limit_appid;
    }

    /**
     * Same as the overload above, but it also sets custom_param, which goes into the add-device
     * text as its last value.
     */
    public void addNodeInfo(String node_name,
                            String parent_node_id, int node_type, int conn_mode,
                            int vendor_id, String dev_umid, String dev_addr,
                            int dev_port, String dev_user, String dev_passwd,
                            int dev_ch_num, int dev_ch_no, int dev_stream_no,
                            int dev_type, List<String> sub_names, int only_umid,
                            int limit_appid, String custom_param) {
        this.parent_node_id = parent_node_id;
        this.node_type = node_type;
        this.node_name = node_name;
        this.conn_mode = conn_mode;
        this.vendor_id = vendor_id;
        this.dev_umid = dev_umid;
        this.dev_addr = dev_addr;
        this.dev_port = dev_port;
        this.dev_user = dev_user;
        this.dev_passwd = dev_passwd;
        this.dev_ch_num = dev_ch_num;
        this.dev_ch_no = dev_ch_no;
        this.dev_stream_no = dev_stream_no;
        this.dev_type = dev_type;
        this.sub_names = sub_names;
        this.only_umid = only_umid;
        this.limit_appid = limit_appid;
        this.custom_param = custom_param;
    }

    /**
     * Fills every value the modify-device text reads; dev_ch_num is not part of it and keeps its
     * earlier value.
     */
    public void modifyNodeInfo(String node_id, String node_name,
                               int node_type, int id_type, int vendor_id, String dev_umid,
                               String dev_addr, int dev_port, String dev_user,
                               String dev_passwd, int dev_ch_no, int dev_stream_no,
                               String custom_param, int update_channelname) {
        this.node_id = node_id;
        this.node_name = node_name;
        this.node_type = node_type;
        this.id_type = id_type;
        this.vendor_id = vendor_id;
        this.dev_umid = dev_umid;
        this.dev_addr = dev_addr;
        this.dev_port = dev_port;
        this.dev_user = dev_user;
        this.dev_passwd = dev_passwd;
        this.dev_ch_no = dev_ch_no;
        this.dev_stream_no = dev_stream_no;
        this.custom_param = custom_param;
        this.update_channelname = update_channelname;
    }

    /**
     * Stores a single-node delete that names its from_user and to_user. The batch array node_ids
     * is left unchanged.
     */
    public void deleteNodeInfoEx(String node_id, int node_type, int id_type,
                                 int dev_type, String from_user, String to_user) {
        this.node_id = node_id;
        this.node_type = node_type;
        this.id_type = id_type;
        this.dev_type = dev_type;
        this.from_user = from_user;
        this.to_user = to_user;
    }

    /**
     * Stores a single-node delete with from_user and to_user set to empty strings, so values from
     * an earlier Ex call are not resent.
     */
    public void deleteNodeInfo(String node_id, int node_type, int id_type, int dev_type) {
        this.node_id = node_id;
        this.node_type = node_type;
        this.id_type = id_type;
        this.dev_type = dev_type;
        this.from_user = "";
        this.to_user = "";
    }

    /**
     * Stores a batch delete. Once node_ids is non-empty, sendMessage keeps choosing the batch form
     * on later deletes.
     */
    public void deleteNodeInfoExs(String[] node_ids, int node_type, int id_type,
                                  int dev_type, String from_user, String to_user) {
        this.node_ids = node_ids;
        this.node_type = node_type;
        this.id_type = id_type;
        this.dev_type = dev_type;
        this.from_user = from_user;
        this.to_user = to_user;
    }

    /**
     * Works like deleteNodeInfoExs, but sends empty from_user and to_user values.
     */
    public void deleteNodeInfos(String[] node_ids, int node_type, int id_type, int dev_type) {
        this.node_ids = node_ids;
        this.node_type = node_type;
        this.id_type = id_type;
        this.dev_type = dev_type;
        this.from_user = "";
        this.to_user = "";
    }

    /**
     * Stores the node, device id and channel count for excute(CLIENT_MESSAGE_MODIFY_DEV_NUM).
     */
    public void modifyDevNum(String node_id, String dev_id, int dev_ch_num) {
        this.node_id = node_id;
        this.dev_id = dev_id;
        this.dev_ch_num = dev_ch_num;
    }

    /**
     * Writing user_id into the static userName changes the user for every later request as well,
     * including discovery in excute.
     */
    public void queryAlarm(int page_index, int page_size, String sort, String user_id,
                           String dev_id, int[] alarm_events, String start_time,
                           String end_time) {
        this.page_index = page_index;
        this.page_size = page_size;
        this.sort = sort;
        this.userName = user_id;
        this.dev_id = dev_id;
        this.alarm_events = alarm_events;
        this.start_time = start_time;
        this.end_time = end_time;
    }

    /**
     * Either a single alarm_id or the alarm_ids array is sent, as TextRequest.deleteAlarm reads
     * them. This also overwrites the static userName.
     */
    public void deleteAlarm(String alarm_id, String[] alarm_ids,
                            String user_id, String dev_id, int[] alarm_events,
                            String start_time, String end_time) {
        this.alarm_id = alarm_id;
        this.alarm_ids = alarm_ids;
        this.userName = user_id;
        this.dev_id = dev_id;
        this.alarm_events = alarm_events;
        this.start_time = start_time;
        this.end_time = end_time;
    }

    public void queryAlarmSettings(String dev_id) {
        this.dev_id = dev_id;
    }

    /**
     * dev_ids is the value the CLIENT_MESSAGE_QUERY_ALARM_SETTINGS text reads.
     */
    public void queryAlarmSettings(String[] dev_ids) {
        this.dev_ids = dev_ids;
    }

    public void alarmSettings(int opcode, String notify_param, int[] alarm_event,
                              String... devs) {
        this.opcode = opcode;
        this.notify_param = notify_param;
        this.alarm_event = alarm_event;
        this.devs = devs;

        // disable_notify is derived from the opcode: opcode 1 gives 0 and any other value gives 1.
        // For example alarmSettings(0, "", events, "dev") sends disable_notify 1.
        if (this.opcode == 1) {
            this.disable_notify = 0;
        } else {
            this.disable_notify = 1;
        }
    }

    /**
     * Lets the caller choose disable_notify directly instead of deriving it from the opcode.
     */
    public void alarmSettingsEx(int opcode, String notify_param, int[] alarm_event, int disable_notify,
                                String... devs) {
        this.opcode = opcode;
        this.notify_param = notify_param;
        this.alarm_event = alarm_event;
        this.devs = devs;
        this.disable_notify = disable_notify;
    }
    private static P2pConnectInfo [] p2pConnectInfos;
    /**
     * Static, so the array set here is shared by all instances and included in every later
     * alarm-settings request until it is set again.
     */
    public static void alarmSettings(P2pConnectInfo [] p2pConnectInfos){
        WebRequestSCS.p2pConnectInfos = p2pConnectInfos;
    }

    /**
     * Writing through this still sets the static aLangId and client_token, so the language and
     * token also change for logout, get-server-list and alarm-settings requests.
     */
    public void setUserPush(int enable_push,
                            int client_lang, String client_token, int disable_push_other_users,
                            int unread_count, String param_type, String param_content, String platform_flag, int enable_wechat_push) {
        this.enable_push = enable_push;
        this.platform_flag = platform_flag;
        this.aLangId = client_lang;
        this.client_token = client_token;
        this.disable_push_other_users = disable_push_other_users;
        this.unread_count = unread_count;
        this.param_type = param_type;
        this.param_content = param_content;
        this.enable_wechat_push = enable_wechat_push;
    }

    /**
     * Feeds CLIENT_MESSAGE_QUERY_DEV_STATE and always resets need_arm_state to 0.
     */
    public void getDevState(List<String> dev) {
        this.need_arm_state = 0;
        this.devsUmid = dev;
    }

    /**
     * Feeds CLIENT_MESSAGE_QUERY_DEV_STATE1 with the caller's need_arm_state, leaving devsUmid
     * unchanged.
     */
    public void getDevState(int need_arm_state, List<String> dev) {
        this.need_arm_state = need_arm_state;
        this.deviceids = dev;
    }

    public ClientCoreSCS getClientCoreSCS() {
        return clientCore;
    }

    public void setClientCoreSCS(ClientCoreSCS clientCore) {
        this.clientCore = clientCore;
    }

    /**
     * Sets push options over HTTP for the given user, not the static one. It clears the chosen
     * server, restores it from today's cache when possible, then discovers and sends the push
     * setting. The handler gets a ResponseCommon on both success and failure.
     */
    public void setMobilePush(final Context context, final String userName, final String client_token, final int enable_push, final String platform_flag, final int enable_wechat_push, final Handler handler) {
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("setMobilePush", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }
        this.enable_push = enable_push;

        // Clearing the best server forces the next two steps to pick the server that belongs to
        // this user.
        InitePostClient();
        new Thread() {
            @Override
            public void run() {
                // The cache read here fills postClient with the user's server from today, if there
                // is one. The returned key is not needed.
                readServerByUser(context, userName, new ResponseServerSCS());
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType,0)) {
                    // The literal 3 and 0 are sent in place of the instance client type and
                    // another fixed value, and enable_push is also kept in the field.
                    ResponseCommon responseCommon = postClient.setMobilePush(enable_push, aCustomFlag, 3, aClientId, 0, client_token, platform_flag, enable_wechat_push);
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseCommon));
                } else {
                    ResponseCommon responseCommon = new ResponseCommon();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler,
                            SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Only discovers the server for userName, with a fresh client and no cache read, and hands
     * back postClient.responseServer as it is, which may be null.
     */
    public void queryServerByUser(final Context context, final String userName, final Handler handler) {
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("queryServerByUser", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }

        // Replacing the shared client also drops the server that login chose for later requests.
        postClient = new PostClientSCS(aHost, sBackDoMainIp);
        new Thread() {
            @Override
            public void run() {
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
                    // On success obj is the discovery reply itself; on failure a new
                    // ResponseServerSCS carries returnState.
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, postClient.responseServer));
                } else {
                    ResponseServerSCS responseCommon = new ResponseServerSCS();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler,
                            SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Follows the same clear, cache-restore and discover sequence as setMobilePush, then queries
     * the user's profile. The handler gets a ResponseQueryUserInfo either way.
     */
    public void queryUserInfo(final Context context, final String userName, final Handler handler) {
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("queryUserInfo", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }

        InitePostClient();
        new Thread() {
            @Override
            public void run() {
                // Restores today's server for this user before discovery.
                readServerByUser(context, userName, new ResponseServerSCS());

                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
                    // The literal 3 is passed in place of aClientType.
                    ResponseQueryUserInfo responseCommon = postClient.queryUserInfo(userName, aCustomFlag, 3, aClientId);

                    handler.sendMessage(Message.obtain(handler,
                            SERVER_RESPONSE_SUCCEED, responseCommon));
                } else {
                    ResponseQueryUserInfo responseCommon = new ResponseQueryUserInfo();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler,
                            SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Polls the P2P state until it equals 2, with at most five extra checks one second apart, so
     * it can block for about five seconds. Only a final value of 2 counts as connected.
     */
    protected boolean checkConnect() {
        int i = 0;
        int data = clientCore.QueryP2pServerConnState();
        Log.d("QueryP2pServerConnState", "QueryP2pServerConnState:" + data);
        // The first read happens before the loop with no wait. If it is already 2, the method
        // returns at once.
        while (data != 2 && i < 5) {
            data = clientCore.QueryP2pServerConnState();
            Log.d("QueryP2pServerConnState", "QueryP2pServerConnState:" + data);
            i++;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // For example the reads 0, 0, 2 return true after two sleeps, and six reads without a 2
        // return false.
        if (data == 2) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Shares nodes with another user through the existing client and its chosen server,
     * discovering with an empty user key. The handler gets a ResponseCommon in both cases.
     */
    public void addShareDevice(final Handler handler, final int opcode, final int shareType, final List<String> node_ids, final String toUserId, final List<Integer> dev_rights){
        // false keeps the best server found by login, so these requests go to the same server
        // unless the client had no serverUrl.
        InitePostClient(false);
        new Thread() {
            @Override
            public void run() {
                // An empty user key is used, so a server not already chosen is looked up without
                // the user.
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseCommon responseCommon = postClient.addShareDevice(CLIENT_MESSAGE_ADD_SHARE, opcode, shareType, node_ids, toUserId, dev_rights);
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseCommon));
                } else {
                    ResponseCommon responseCommon = new ResponseCommon();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Requests the share list for shareType. On success obj is a ResponseGetShareDeviceList, but
     * on failure it is a plain ResponseCommon, so receivers must check what before casting.
     */
    public void getShareDeviceList(final Handler handler, final int shareType) {
        InitePostClient(false);
        new Thread() {
            @Override
            public void run() {
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseGetShareDeviceList responseCommon = postClient.getShareDeviceList(CLIENT_MESSAGE_GET_SHARE, shareType);
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseCommon));
                } else {
                    ResponseCommon responseCommon = new ResponseCommon();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Submits a report with the given content and contact text, and the handler gets a
     * ResponseCommon with h.e from the server or from returnState.
     */
    public void addReport(final Handler handler, final String content, final String contact) {
        InitePostClient(false);
        new Thread() {
            @Override
            public void run() {
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseCommon responseCommon = postClient.addReport(CLIENT_MESSAGE_ADD_REPORT, content, contact);
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseCommon));
                } else {
                    ResponseCommon responseCommon = new ResponseCommon();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Creates a room with a name, icon and device list, reusing the server chosen by login; the
     * success and failure messages both carry a ResponseCommon.
     */
    public void addRoom(final Handler handler, final String roomName, final String roomIcon, final List<String> devs) {
        InitePostClient(false);
        new Thread() {
            @Override
            public void run() {
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseCommon responseCommon = postClient.addRoom(CLIENT_MESSAGE_ADD_ROOM, roomName, roomIcon, devs);
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseCommon));
                } else {
                    ResponseCommon responseCommon = new ResponseCommon();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Fetches rooms. A ResponseGetRooms is sent on success and a ResponseCommon on connect
     * failure, so the obj type depends on what.
     */
    public void getRoomList(final Handler handler) {
        InitePostClient(false);
        new Thread() {
            @Override
            public void run() {
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseGetRooms responseCommon = postClient.getRooms(CLIENT_MESSAGE_GET_ROOM_LIST);
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseCommon));
                } else {
                    ResponseCommon responseCommon = new ResponseCommon();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Deletes the rooms whose ids are listed; both outcomes carry a ResponseCommon.
     */
    public void deleteRoomList(final Handler handler, final List<String> ids) {
        InitePostClient(false);
        new Thread() {
            @Override
            public void run() {
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseCommon responseCommon = postClient.deleteRooms(CLIENT_MESSAGE_DELETE_ROOM, ids);
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseCommon));
                } else {
                    ResponseCommon responseCommon = new ResponseCommon();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Replaces a room's name, icon and devices by its id; the reply is a ResponseCommon in both
     * cases.
     */
    public void editRoom(final Handler handler, final String roomId, final String roomName, final String roomIcon, final List<String> devs) {
        InitePostClient(false);
        new Thread() {
            @Override
            public void run() {
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseCommon responseCommon = postClient.editRoom(CLIENT_MESSAGE_EDIT_ROOM, roomId, roomName, roomIcon, devs);
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseCommon));
                } else {
                    ResponseCommon responseCommon = new ResponseCommon();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Creates a scene from SenceRoom entries; both outcomes carry a ResponseCommon.
     */
    public void addSence(final Handler handler, final String senceName, final String senceIcon, final List<SenceRoom> rooms) {
        InitePostClient(false);
        new Thread() {
            @Override
            public void run() {
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseCommon responseCommon = postClient.addSence(CLIENT_MESSAGE_ADD_SENCE, senceName, senceIcon, rooms);
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseCommon));
                } else {
                    ResponseCommon responseCommon = new ResponseCommon();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Fetches scenes. A ResponseGetSences is sent on success and a ResponseCommon on connect
     * failure.
     */
    public void getSenceList(final Handler handler) {
        InitePostClient(false);
        new Thread() {
            @Override
            public void run() {
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseGetSences responseCommon = postClient.getSences(CLIENT_MESSAGE_GET_SENCE_LIST);
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseCommon));
                } else {
                    ResponseCommon responseCommon = new ResponseCommon();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Deletes the scenes whose ids are listed; both outcomes carry a ResponseCommon.
     */
    public void deleteSenceList(final Handler handler, final List<String> ids) {
        InitePostClient(false);
        new Thread() {
            @Override
            public void run() {
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseCommon responseCommon = postClient.deleteSences(CLIENT_MESSAGE_DELETE_SENCE, ids);
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseCommon));
                } else {
                    ResponseCommon responseCommon = new ResponseCommon();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Replaces a scene's name, icon and rooms by its id; both outcomes carry a ResponseCommon.
     */
    public void editSence(final Handler handler, final String senceId, final String senceName, final String senceIcon, final List<SenceRoom> rooms) {
        InitePostClient(false);
        new Thread() {
            @Override
            public void run() {
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseCommon responseCommon = postClient.editSence(CLIENT_MESSAGE_EDIT_SENCE, senceId, senceName, senceIcon, rooms);
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseCommon));
                } else {
                    ResponseCommon responseCommon = new ResponseCommon();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Updates the profile fields passed in, with the static client identity added. Unlike
     * registeredUser, it does not touch the stored userName or email fields.
     */
    public void editUserInfo(final Handler handler,
                             final String user_email, final String user_name,
                             final String user_phone, final String img,
                             final String telephone, final String sex,
                             final String address, final String birth_time,
                             final String online_duration) {
        InitePostClient(false);
        new Thread() {
            @Override
            public void run() {
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    // The function number used here is ClIENT_MESSAGE_SET_USER_INFO, spelled with
                    // a lower-case l.
                    ResponseCommon responseCommon = postClient.editUserInfo(ClIENT_MESSAGE_SET_USER_INFO, aClientId, aClientType, aCustomFlag,
                            user_email, user_name, user_phone, img,
                            telephone, sex, address,
                            birth_time, online_duration);

                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseCommon));
                } else {
                    ResponseCommon responseCommon = new ResponseCommon();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Asks for the latest version with enter_id, mode and the given language, independent of
     * aLangId. Both outcomes carry a ResponseDeviceLastVersion, so receivers can always cast to
     * that type.
     */
    public void getDeviceLastVersion(final Handler handler, final String enter_id, final String mode, final int client_lang) {
        InitePostClient(false);
        new Thread() {
            @Override
            public void run() {
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseDeviceLastVersion responseCommon = postClient.getDeviceLastVersion(CLIENT_MESSAGE_LAST_VERSON, enter_id, mode, client_lang);
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseCommon));
                } else {
                    ResponseDeviceLastVersion responseCommon = new ResponseDeviceLastVersion();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }


    /**
     * Queries payment details for the listed umids. Both outcomes carry a ResponseGetDevicePayMsg,
     * with returnState in h.e on failure.
     */
    public void getDevicePayMessage(final Handler handler, final List<String> umids) {
        InitePostClient(false);

        new Thread() {
            @Override
            public void run() {
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseGetDevicePayMsg responseGetDevicePayMsg = postClient.getDevicePayMessage(CLIENT_MESSAGE_GET_PAY_MSG, umids);
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseGetDevicePayMsg));
                } else {
                    ResponseGetDevicePayMsg responseCommon = new ResponseGetDevicePayMsg();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Queries cloud-storage records for the cameras with paging, mode, event and time range passed
     * through unchanged. Both outcomes carry a ResponseGetDeviceCloudStorageMsg.
     */
    public void getDeviceCloudStorage(final Handler handler, final List<RequestGetDeviceCloudStorageBody.camera> cameras, final int pageIndex, final int pageSize, final int createMode, final int alarmEvent, final String startTime, final String endTime) {
        InitePostClient(false);

        new Thread() {
            @Override
            public void run() {
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseGetDeviceCloudStorageMsg responseGetDeviceCloudStorageMsg = postClient.getDeviceCloudStorageMessage(CLIENT_MESSAGE_GET_CLOUD_STORAGE, cameras, pageIndex, pageSize, createMode, alarmEvent, startTime, endTime);
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseGetDeviceCloudStorageMsg));
                } else {
                    ResponseGetDeviceCloudStorageMsg responseCommon = new ResponseGetDeviceCloudStorageMsg();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Requests HTML5 playback details for one device channel and stream with the given expiry;
     * both outcomes carry a ResponseDeviceHtmlMsg.
     */
    public void getDeviceHtml5Msg(final Handler handler, final String key, final String umid, final String userId, final String userPass,
                                  final int channel, final int expire_time, final int stream) {
        InitePostClient(false);

        new Thread() {
            @Override
            public void run() {
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseDeviceHtmlMsg responseDeviceHtmlMsg = postClient.getDeviceHtmlMessage(CLIENT_MESSAGE_GET_HTML_MSG, key, umid, userId, userPass, channel, expire_time, stream);
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseDeviceHtmlMsg));
                } else {
                    ResponseDeviceHtmlMsg responseCommon = new ResponseDeviceHtmlMsg();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Only sets the static userName that later generic requests and discovery use; nothing is
     * sent.
     */
    public void verifyRegist(String aUserId){
        this.userName = aUserId;
    }

    // 请求
    private int opcode;// 操作码 1 订阅告警 0退订告警
    /**
     * alarm_events is read by the query and delete alarm-list requests, while the singular
     * alarm_event is read only by alarm settings.
     */
    private int[] alarm_events;// 告警事件列表
    private int[] alarm_event;// 告警事件列表
    private int disable_notify;// 是否禁用告警推送，1表示禁用，0表示启用推送
    private int page_index;// 当前页码
    /**
     * A page_size of 0 is the only case in which a device-list reply is written to the local
     * cache.
     */
    private int page_size;// 每页数量
    /**
     * Set to 0 by getDevState(List) and by the caller through the two-argument overload; both
     * device-state requests send it.
     */
    private int need_arm_state;
    /**
     * client_lang, active_type and var_code are kept by registeredUser only; the request itself
     * takes them from its parameters.
     */
    private int client_lang;
    private int active_type;
    private String var_code;
    private String sort;//排序方式
    /**
     * Shared by the alarm query and delete requests, modifyDevNum and queryAlarmSettings(String),
     * so each setter overwrites the value the others left.
     */
    private String dev_id;//设备id
    private String start_time;// 告警开始时间
    private String end_time;// 告警结束时间
    private String alarm_id;// 告警id
    private String[] alarm_ids;// 告警id列表
    private String[] devs;// 订阅设备umid列表
    /**
     * Once set by a batch delete setter it stays non-empty, and the delete request then prefers it
     * over node_id.
     */
    private String[] node_ids;// 节点id列表
    /**
     * Read by the delete and modify-device requests and set by their setters.
     */
    private int id_type;
    private String param_type;//参数类型
    private String param_content;//参数内容值

    public static int email_active;//是否已验证

}
