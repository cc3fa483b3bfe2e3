/*
 * Sends account, device, alarm, push, room and cloud requests to a platform server, and reports
 * each result to an Android Handler as a Message whose what is a success code or a negative
 * failure code. Host settings sit in static fields set by setupHost. Most requests use the shared
 * static PostClient, which picks a reachable server with isServerConnected and posts on a new
 * thread; excute can use a WebSocket instead. Many requests take two steps: a setter stores its
 * arguments in fields, then excute with the matching code has sendMessage build the request text
 * from them. reciveMessage parses the replies and drops the session on 405, 451 or logout.
 */
package com.Player.web.websocket;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.Player.Core.Utils.LogUtil;
import com.Player.Source.LogOut;
import com.Player.web.request.P2pConnectInfo;
import com.Player.web.request.RequestGetDeviceCloudStorageBody;
import com.Player.web.request.SenceRoom;
import com.Player.web.response.ResponseAddNode;
import com.Player.web.response.ResponseBanner;
import com.Player.web.response.ResponseBaseDictionary;
import com.Player.web.response.ResponseBatchQueryFileUrl;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDeleteDeviceCloudStorageMsg;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevShareInfo;
import com.Player.web.response.ResponseDevState;
import com.Player.web.response.ResponseDeviceHtmlMsg;
import com.Player.web.response.ResponseDeviceLastVersion;
import com.Player.web.response.ResponseDeviceSuperPasswordInfo;
import com.Player.web.response.ResponseFileDetail;
import com.Player.web.response.ResponseFileList;
import com.Player.web.response.ResponseGetBabyInfo;
import com.Player.web.response.ResponseGetCookbook;
import com.Player.web.response.ResponseGetCourses;
import com.Player.web.response.ResponseGetDeviceCloudStorageMsg;
import com.Player.web.response.ResponseGetDevicePayMsg;
import com.Player.web.response.ResponseGetInfomation;
import com.Player.web.response.ResponseGetPublicAccountInfo;
import com.Player.web.response.ResponseGetRooms;
import com.Player.web.response.ResponseGetSences;
import com.Player.web.response.ResponseGetServerList;
import com.Player.web.response.ResponseGetShareDeviceList;
import com.Player.web.response.ResponseLogin;
import com.Player.web.response.ResponseLoginThirdParty;
import com.Player.web.response.ResponseQueryAlarm;
import com.Player.web.response.ResponseQueryAlarmSettings;
import com.Player.web.response.ResponseQueryUserInfo;
import com.Player.web.response.ResponseQueryUserPush;
import com.Player.web.response.ResponseRefreshSession;
import com.Player.web.response.ResponseResetPwd;
import com.Player.web.response.ResponseServer;
import com.Player.web.response.UserInfo;
import com.alibaba.fastjson.JSON;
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
 * 平台服务器请求类
 */
public class WebRequest {

    public static String HTTP = "http://";
    public static String HTTPS = "https://";
    public static boolean USER_HTTPS = true;
    /**
     * 服务器地址为空;
     **/
    public static final int SERVER_IS_NULL = -100;

    /**
     * 服务器地址连接失败;
     **/
    public static final int SERVER_CONNECT_FAILED = -101;


    /**
     * 返回数据解析失败
     **/
    public static final int PARSE_DATA_FAILED = -103;

    /**
     * 请求返回成功;
     **/
    public static final int SERVER_RESPONSE_SUCCEED = 200;
    /**
     * Sent before the main result when ClientCore.isLoginHandlerBackServer is set, with the chosen
     * auth_ip string as obj. A handler can therefore get two messages for one login, SMS, e-mail
     * code or register call, and should tell them apart by what.
     */
    public static final int AUTH_SERVER_RESPONSE_SUCCEED = 201;

    /**
     * 用户未登录
     **/
    public static final int USER_NO_LOGIN = -102;
    /**
     * Has the same value, -102, as USER_NO_LOGIN, so a handler that switches on what cannot tell
     * the two apart by code alone.
     */
    public static final int LOCAL_DEV_CACHE_PATH_NULL = -102;

    public static final int UMID_INVALID = -104;
    /**
     * Request type codes, passed as function to excute, sendMessage and reciveMessage. A code
     * needs a case in sendMessage for its text to be built; without one the text is empty. It also
     * needs a branch in reciveMessage, or the reply is parsed as a generic dictionary.
     * CLIENT_MESSAGE_GET_SERVER is special: over HTTP, excute answers it from the server lookup
     * alone, and GetAddressHandler uses its value 100 for the address step.
     */
    public static final int CLIENT_MESSAGE_GET_SERVER = 100;
    public static final int CLIENT_MESSAGE_GET_SERVER_LIST = 101;
    /**
     * Parsed the same way as CLIENT_MESSAGE_GET_SERVER in reciveMessage, so a successful 200 reply
     * to this code also resets ipAddress from the returned auth_ip.
     */
    public static final int CLIENT_MESSAGE_GET_ADDRESS_BY_PARAM = 103;
    public static final int CLIENT_MESSAGE_REGIST = 201;
    public static final int CLIENT_MESSAGE_LOGIN = 202;
    /**
     * A reply to this code always triggers the session reset in onIoTTokenInvalid, whatever code
     * the server answered with, but the invalid-token listener is not called for it.
     */
    public static final int CLIENT_MESSAGE_LOGOUT = 203;
    public static final int CLIENT_MESSAGE_LOGIN_THIRD_PARTY = 204;
    /**
     * reciveMessage has an empty branch for this code, so a reply to it produces no Message for
     * the handler.
     */
    public static final int CLIENT_MESSAGE_QUERY_USER_RIGHT = 206;
    public static final int CLIENT_MESSAGE_MODIFY_PAWSSWORD = 210;
    public static final int CLIENT_MESSAGE_RESET_PAWSSWORD = 211;
    public static final int CLIENT_MESSAGE_RESET_PAWSSWORD1 = 212;
    public static final int CLIENT_MESSAGE_SEND_SMS = 213;
    public static final int CLIENT_MESSAGE_REFRESH_SESSION = 215;
    public static final int CLIENT_MESSAGE_UNREGISTER_USER_ACCOUNT = 216;
    public static final int CLIENT_MESSAGE_SEND_EMAIL_CODE = 217;

    public static final int CLIENT_MESSAGE_DEV_SHARE_INFO = 230;
    public static final int CLIENT_MESSAGE_GET_DEV_LIST = 231;
    public static final int CLIENT_MESSAGE_ADD_DEV = 232;
    public static final int CLIENT_MESSAGE_DELETE_DEV = 233;
    public static final int CLIENT_MESSAGE_MODIFY_DEV = 234;
    public static final int CLIENT_MESSAGE_MODIFY_DEV_NUM = 238;
    public static final int CLIENT_MESSAGE_QUERY_ALARM_LIST = 261;
    public static final int CLIENT_MESSAGE_DELETE_ALARM_LIST = 262;
    public static final int CLIENT_MESSAGE_QUERY_ALARM_SETTINGS = 271;
    public static final int CLIENT_MESSAGE_ALARM_SETTINGS = 272;
    public static final int CLIENT_MESSAGE_PUSH_SETTINGS = 279;
    public static final int CLIENT_MESSAGE_QUERY_USER_INFO = 208;
    public static final int ClIENT_MESSAGE_SET_USER_INFO = 209;
    public static final int CLIENT_MESSAGE_QUERY_DEV_STATE = 235;
    public static final int CLIENT_MESSAGE_QUERY_DEV_STATE1 = 237;
    public static final int CLIENT_MESSAGE_QUERY_BANNER = 312;
    public static final int CLIENT_MESSAGE_QUERY_INFOMATION = 401;
    public static final int CLIENT_MESSAGE_QUERY_BABY_INFO = 402;
    public static final int CLIENT_MESSAGE_QUERY_COOKBOOK = 403;
    public static final int CLIENT_MESSAGE_QUERY_COURSES = 404;
    /**
     * The share methods below pass the literals 239 and 240 to PostClient; these are the values of
     * these two codes.
     */
    public static final int CLIENT_MESSAGE_GET_SHARE = 239;
    public static final int CLIENT_MESSAGE_ADD_SHARE = 240;
    public static final int CLIENT_MESSAGE_GET_SENCE_LIST = 241;
    public static final int CLIENT_MESSAGE_ADD_SENCE = 242;
    public static final int CLIENT_MESSAGE_DELETE_SENCE = 243;
    public static final int CLIENT_MESSAGE_EDIT_SENCE = 244;
    public static final int CLIENT_MESSAGE_GET_ROOM_LIST = 245;
    public static final int CLIENT_MESSAGE_ADD_ROOM = 246;
    public static final int CLIENT_MESSAGE_DELETE_ROOM = 247;
    public static final int CLIENT_MESSAGE_EDIT_ROOM = 248;
    public static final int CLIENT_MESSAGE_ADD_REPORT = 302;
    public static final int CLIENT_MESSAGE_UPLOAD_IMG = 303;
    public static final int CLIENT_MESSAGE_DEV_NODE_ORDER = 2301;
    public static final int CLIENT_MESSAGE_GET_PAY_MSG = 3014;
    public static final int CLIENT_MESSAGE_GET_CLOUD_STORAGE = 280;
    public static final int CLIENT_MESSAGE_DELETE_CLOUD_STORAGE = 281;
    public static final int CLIENT_MESSAGE_GET_HTML_MSG = 3008;
    public static final int CLIENT_MESSAGE_LAST_VERSON = 304;
    public static final int CLIENT_MESSAGE_GET_DEVICE_SUPER_PASSWORD_INFO = 2302;
    public static final int CLIENT_MESSAGE_GET_PUBLIC_ACCOUNT_INFO = 221;
    public static final int CLIENT_MESSAGE_QUERY_USER_PUSH = 278;
    /**
     * Its request text reads the fields stored by setClearUserByDeviceId, so that setter must run
     * before excute is called with this code.
     */
    public static final int CLIENT_MESSAGE_CLEAR_USER_BY_DEVICE_ID = 164;
    /**
     * Shared by every instance. The login, register, reset and modifyUserPassword methods
     * overwrite it, excute replaces it with the stored full name when auto login is on, and most
     * requests pass it to isServerConnected to choose the server for this user. An empty value
     * makes the lookup independent of any account.
     */
    public static String userName = "";//用户名
    /**
     * Set by registeredUser and loginServerAtUserId, and read when the REGIST or LOGIN request
     * text is built or the HTTP login is sent, so it holds the last password given to this
     * instance.
     */
    private String password = "";//密码
    public static String ipAddress = "";//获取合适的服务器ip地址
    /**
     * Entry server. When it is empty, most request methods send SERVER_IS_NULL and return. Joined
     * with aPort and sBackDoMainIp it also forms the saved login key, e.g. s1, 8888 and an empty
     * backup give s1-8888-.
     */
    public static String aHost;//服务器地址
    /**
     * Used for the appointed auth server, for every ws URL built in this class and in the saved
     * login key.
     */
    public static int aPort;//服务器端口
    public static String aClientId = ""; //appId
    /**
     * Also overwritten by resetUserPassword and setUserPush, so later requests carry the last
     * language given to any of them.
     */
    public static int aLangId;//语言ID
    public static String aCustomFlag = "";//平台标记
    public static String aClientVer = "";//版本号
    public static String aClientTime = "";// 时间
    public static String sBackDoMainIp = "";//后备域名IP
    /**
     * Sent with every server lookup made here. Several PostClient calls below pass the literal 3
     * instead, which equals this field's initial value.
     */
    public static int aClientType = 3;//客户端类型
    /**
     * Push token set by setPushToken or setUserPush. It is sent with logout, push settings and
     * push queries, and it replaces an empty notify_param when alarm settings are built.
     */
    public static String client_token = "";
    /**
     * Sent with registration. It is public and static and is not assigned in this class, so the
     * value sent is whatever callers set, 0 by default.
     */
    public static int email_active;

    /**
     * Filled by the modifyUserPassword overloads and read by the MODIFY_PAWSSWORD request. The two
     * shorter overloads leave ver_code and ver_type as an earlier call left them.
     */
    private String old_passwd = "";
    private String new_passwd = "";
    private String ver_code = "";
    /**
     * Verification code sent with registration, stored by registeredUser.
     */
    private String code;
    private String phone_areacode = "";
    private int ver_type = 0;

    /**
     * Registration details stored by registeredUser. The REGIST case of sendMessage reads them
     * from here, while the HTTP register path passes the same fields straight to
     * PostClient.regist.
     */
    private String user_email = "";
    private String nickName = "";
    private String user_phone = "";
    private String user_id_card = "";
    /**
     * Set by loginServerAtUserId and kept afterwards. While it is true, lookups in excute,
     * resetUserPassword and the cloud calls pass 1 as the last isServerConnected argument, and the
     * alarm and push request texts carry it.
     */
    static boolean localLogin;

    /**
     * Supplies the Android context, the init check, p2p client control, the current-server record,
     * the login flags and the device-list cache settings; setClientCore can swap it.
     */
    ClientCore clientCore;


    /**
     * Keeps the core only. All host settings come from the static fields, so setupHost must have
     * run before any request is made.
     */
    public WebRequest(ClientCore clientCore) {
        this.clientCore = clientCore;
    }

    /**
     * 初始化服务器地址、端口号、以及语言类型
     */
    public static void setupHost(String aHost, int aPort, String aClientId, int aLangId, String aCustomFlag, String aClientVer, String aClientTime, String sBackDoMainIp) {
        // The values are static, so every instance sees the last call. postClient is not reset
        // here, and most methods reuse an existing client that has a serverUrl, so a client built
        // for an earlier host can stay until a method replaces it.
        WebRequest.aHost = aHost;
        WebRequest.aPort = aPort;
        WebRequest.aClientId = aClientId;
        WebRequest.aLangId = aLangId;
        WebRequest.aCustomFlag = aCustomFlag;
        WebRequest.aClientVer = aClientVer;
        WebRequest.aClientTime = aClientTime;
        WebRequest.sBackDoMainIp = sBackDoMainIp;
    }


    /**
     * Stored by logoutServer and read only when sendMessage builds the LOGOUT request.
     */
    private int disableAlarm;

    /**
     * 注销用户、退出账号 请求
     *
     * @param disableAlarm 是否禁用推送消息
     */
    public void logoutServer(int disableAlarm) {
        // Only stores the flag. The request itself is sent by a later
        // excute(CLIENT_MESSAGE_LOGOUT, handler), whose reply then resets the local session.
        this.disableAlarm = disableAlarm;
    }

    /**
     * mac is also written by getDeviceSuperPasswordInfo, so whichever setter ran last decides the
     * value that both the clear-user and the super-password requests send.
     */
    private String mac;
    private String pkid;
    private String rsaPubKey;
    private String comp_id;
    /**
     * dev_umid is also written by addNodeInfo and modifyNodeInfo, so a clear-user request built
     * after those setters sends their value.
     */
    private String dev_umid;

    /**
     * Store-only. The CLEAR_USER_BY_DEVICE_ID case of sendMessage reads these five fields when
     * excute sends the request.
     */
    public void setClearUserByDeviceId(String comp_id, String dev_umid, String pkid, String mac, String rsaPubKey) {
        this.comp_id = comp_id;
        this.dev_umid = dev_umid;
        this.pkid = pkid;
        this.mac = mac;
        this.rsaPubKey = rsaPubKey;
    }

    /**
     * Shared by all instances and threads. sendSMS, sendEmailCode, queryServerByUser and both
     * login methods always replace it, and onIoTTokenInvalid replaces it after a session loss. The
     * others reuse it unless it is null or its serverUrl is empty, so a reused client keeps the
     * best server it found before.
     */
    public static PostClient postClient;
    /**
     * Empty or "0" marks the root. reciveMessage then flags the parsed device list as the root
     * directory.
     */
    private String parent_node_id;
    /**
     * page_size 0 is the only size for which the parsed device list is also written to the local
     * cache.
     */
    private int page_index;//分页索引
    private int page_size;// 每页个数
    /**
     * Last parsed device list. It is kept in this field as well as sent to the handler, and each
     * GET_DEV_LIST reply overwrites it.
     */
    private com.Player.web.response.ResponseDevList ResponseDevList;


    /**
     * Device list for CLIENT_MESSAGE_QUERY_DEV_STATE, set by getDevState(List).
     */
    private List<String> devsUmid;
    /**
     * Device list for CLIENT_MESSAGE_QUERY_DEV_STATE1, set by getDevState(int, List).
     */
    private List<String> deviceids;
    /**
     * Sent with both device-state requests. The one-argument getDevState forces it to 0.
     */
    private int need_arm_state;

    /**
     * Builds a new PostClient when none exists or its serverUrl is empty. Otherwise it keeps the
     * client but clears bestServerUrl and bestWSServer, so the cached choice is dropped before the
     * next lookup.
     */
    private void InitePostClient() {
        if (postClient == null) {
            postClient = new PostClient(aHost, sBackDoMainIp);
        } else if (TextUtils.isEmpty(postClient.serverUrl)) {
            postClient = new PostClient(aHost, sBackDoMainIp);
        } else {
            postClient.bestServerUrl = "";
            postClient.bestWSServer = "";
        }
    }

    /**
     * Same as the no-argument form, except that an existing client keeps its best URLs unless
     * needInit is true. The request methods below call it with false, which reuses the last chosen
     * server.
     */
    private void InitePostClient(boolean needInit) {
        if (postClient == null) {
            postClient = new PostClient(aHost, sBackDoMainIp);
        } else if (TextUtils.isEmpty(postClient.serverUrl)) {
            postClient = new PostClient(aHost, sBackDoMainIp);
        } else {
            if (needInit) {
                postClient.bestServerUrl = "";
                postClient.bestWSServer = "";
            }
        }
    }

    /**
     * Loads the server record cached under userInfo-userName. The record is used only if it was
     * saved in the same month, day and hour as now, for the same user, and has an auth_ip;
     * postClient's best server is then preset from it. A missing or stale record, or a preset that
     * fails, clears the stored login info. The key is returned so callers can save a fresh record
     * under it. The parameter is reassigned, so the caller's ResponseServer object is not changed.
     */
    private String readServerByUser(String userName, ResponseServer responseServer) {
        // For user 86user1 the key is userInfo-86user1; for an empty name, as in local or
        // third-party login, it is userInfo-.
        String userSavekey = "userInfo" + "-" + userName;
        responseServer = SharedPrefsUtil.getLoginInfo(clientCore.getContext(), userSavekey);
        int month = 0, day = 0, hour = 0;
        // The pattern MM-dd-HH gives e.g. 03-15-09, which splits into month 3, day 15 and hour 9.
        // The login methods stamp records with the same pattern, so both sides compare like
        // values.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-HH");
        String[] date = simpleDateFormat.format(new Date(System.currentTimeMillis())).split("-");
        if (date != null && date.length == 3) {
            month = Integer.parseInt(date[0]);
            day = Integer.parseInt(date[1]);
            hour = Integer.parseInt(date[2]);
        }
        // Example: a record stamped month 3, day 15, hour 9 is accepted from 09:00 to 09:59 on
        // that day and cleared from 10:00 on. clearLoginInfo is given only the context, not this
        // key.
        if (responseServer == null || month != responseServer.month || day != responseServer.day || hour != responseServer.hour) {
            SharedPrefsUtil.clearLoginInfo(clientCore.getContext());
        } else if (responseServer != null && responseServer.b != null && !TextUtils.isEmpty(responseServer.b.auth_ip)) {
            if (userName.equals(responseServer.userName)) {
                // Returns false when the cached address cannot be set. The cache is then cleared,
                // and the following isServerConnected call decides the server itself.
                boolean flag = postClient.setBestServerUrlFromLocal(responseServer.b.auth_ip, responseServer.b.http_port);
                if (!flag) {
                    SharedPrefsUtil.clearLoginInfo(clientCore.getContext());
                }
            }
        }
        return userSavekey;
    }

    /**
     * 给服务器设置token推送
     *
     * @param client_token 对应平台token
     */
    public static void setPushToken(String client_token) {
        WebRequest.client_token = client_token;
    }

    public static int appointUstPort = 8300;

    /**
     * 短信验证码请求
     *
     * @param type           类别，为1时按手机号查找所在服务器
     * @param phone_num      手机号
     * @param phone_areacode 国家代码
     * @param handler        返回数据
     */
    public void sendSMS(final int type, final String phone_num, final String phone_areacode, final Handler handler) {
        // Always starts from a new PostClient, so no earlier best server is reused. With
        // ClientCore.isAppointServer set, the configured host and port are forced as the auth
        // server.
        clientCore.CheckInvalidInit();
        postClient = new PostClient(aHost, sBackDoMainIp);
        if (ClientCore.isAppointServer) {
            LogOut.d("isAppointServer", "指定认证服务器连接：" + aHost + ":" + aPort);
            postClient.setBestServerUrl(aHost, aPort);
        }
        new Thread() {
            public void run() {

                // For type 1 the lookup key is the area code joined to the number, e.g. 86 and 123
                // give 86123, so the server holding that phone is chosen. Any other type looks up
                // with an empty key.
                if (postClient.isServerConnected(type == 1 ? phone_areacode + phone_num : "", aCustomFlag, aClientId, aClientType, 0)) {
                    // With the back-server flag set, the handler first gets the auth_ip string,
                    // and the SMS reply follows as a second message.
                    if (ClientCore.isLoginHandlerBackServer && postClient.responseServer != null && postClient.responseServer.b != null) {
                        String auth_ip = postClient.responseServer.b.auth_ip;
                        LogOut.d("isLoginHandlerBackServer", userName + "所在认证服务器连接：" + auth_ip);
                        handler.sendMessage(Message.obtain(handler, AUTH_SERVER_RESPONSE_SUCCEED, auth_ip));
                    }
                    ResponseCommon responseCommon = postClient.sendSMS(type, phone_num, phone_areacode);
                    // A 200 header with a non-empty s becomes ClientCore.SESSION_ID. Any other
                    // reply sets SESSION_ID to an empty string, so a failed request also ends the
                    // session value held before.
                    if (responseCommon != null && responseCommon.h != null && responseCommon.h.e == 200 && !TextUtils.isEmpty(responseCommon.h.s)) {
                        ClientCore.SESSION_ID = responseCommon.h.s;
                    } else {
                        ClientCore.SESSION_ID = "";
                    }
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseCommon));
                } else {
                    // When the lookup fails, a bare ResponseCommon carries postClient.returnState
                    // as h.e, so the handler can read h.e in both the success and the failure
                    // case.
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
     * 注册帐号请求
     *
     * @param aUserId        用户名
     * @param aPassword      密码
     * @param user_email     用户邮箱
     * @param nickName       用户昵称
     * @param user_phone     用户手机号码
     * @param user_id_card   用户身份证件号码
     * @param code           验证码
     * @param phone_areacode 国家代码
     * @param handler        返回数据
     */
    public void registeredUser(String aUserId, String aPassword, String user_email, String nickName, String user_phone, String user_id_card, String code, String phone_areacode,
                               Handler handler) {
        // Stores the details in static userName and in fields. Unlike sendSMS, it reuses
        // postClient when that client has a serverUrl, keeping the best server it chose before.
        clientCore.CheckInvalidInit();
        userName = aUserId;
        password = aPassword;
        this.user_email = user_email;
        this.nickName = nickName;
        this.user_phone = user_phone;
        this.user_id_card = user_id_card;
        this.code = code;
        this.phone_areacode = phone_areacode;

        if (postClient == null) {
            postClient = new PostClient(aHost, sBackDoMainIp);
        } else if (TextUtils.isEmpty(postClient.serverUrl)) {
            postClient = new PostClient(aHost, sBackDoMainIp);
        }
        if (ClientCore.isAppointServer) {
            LogOut.d("isAppointServer", "指定认证服务器连接：" + aHost + ":" + aPort);
            postClient.setBestServerUrl(aHost, aPort);
        }
        new Thread() {
            public void run() {
                // Registration looks up the server with an empty user key and the local flag 0.
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    if (ClientCore.isLoginHandlerBackServer && postClient.responseServer != null && postClient.responseServer.b != null) {
                        String auth_ip = postClient.responseServer.b.auth_ip;
                        LogOut.d("isLoginHandlerBackServer", userName + "所在认证服务器连接：" + auth_ip);
                        handler.sendMessage(Message.obtain(handler, AUTH_SERVER_RESPONSE_SUCCEED, auth_ip));
                    }

                    // The user name is sent as the open id argument of PostClient.regist, and the
                    // reply's session id is stored under the same rule as in sendSMS.
                    String openid = userName;
                    ResponseCommon responseCommon = postClient.regist(openid, password, user_email, nickName, user_phone, user_id_card, email_active, aLangId, code, phone_areacode);
                    if (responseCommon != null && responseCommon.h != null && responseCommon.h.e == 200 && !TextUtils.isEmpty(responseCommon.h.s)) {
                        ClientCore.SESSION_ID = responseCommon.h.s;
                    } else {
                        ClientCore.SESSION_ID = "";
                    }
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
     * 登录请求
     *
     * @param locallogin 是否本地登录
     * @param areacode   国家代码
     * @param username   用户名
     * @param pass       密码
     * @param handler    返回数据
     */
    public void loginServerAtUserId(final boolean locallogin, final String areacode, final String username, String pass, final Handler handler) {
        // On a background thread, login proceeds in this order: choose the server, cache that
        // choice, report the auth server or restart the p2p client, then log in or make up a local
        // login, and finally send SERVER_RESPONSE_SUCCEED or SERVER_CONNECT_FAILED.
        clientCore.CheckInvalidInit();
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("loginServerAtUserId", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }
        // userName becomes the area code joined to the account, e.g. 86 and user1 give 86user1.
        // This full name is used for the lookup and for the server cache key.
        userName = areacode + username;
        password = pass;
        localLogin = locallogin;
        // A fresh client for every login, so no server chosen earlier for another account carries
        // over.
        postClient = new PostClient(aHost, sBackDoMainIp);
        new Thread() {
            public void run() {
                // A local login clears the user name, so the lookup ignores the account and the
                // cache key becomes userInfo-; the lookup is also flagged as local with 1.
                if (locallogin) {
                    userName = "";
                }
                // Fallback record. If the lookup reply is not a 200 with a body,
                // postClient.responseServer is replaced by this fresh object before the later
                // steps read it.
                ResponseServer responseServer = new ResponseServer();
                if (ClientCore.isAppointServer) {
                    LogOut.d("isAppointServer", "指定认证服务器连接：" + aHost + ":" + aPort);
                    postClient.setBestServerUrl(aHost, aPort);
                }
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, locallogin ? 1 : 0)) {
                    // Storing bestWSServer here lets later WebSocket requests connect at once
                    // instead of resolving an address.
                    ipAddress = postClient.bestWSServer;
                    if (postClient.responseServer != null && postClient.responseServer.b != null && postClient.responseServer.h.e == 200) {
                        // Reading the cache here can replace postClient's best server with the one
                        // saved this hour for the same user. The key it returns is where the fresh
                        // record is saved below.
                        String userSavekey = readServerByUser(userName, responseServer);
                        postClient.responseServer.userName = userName;
                        // Records every endpoint from the lookup in ClientCore: auth, p2p, cloud
                        // and pay. The last argument is false here and true in the third-party
                        // login.
                        clientCore.setCurrentBestServer(postClient.responseServer.b.auth_ip,
                                postClient.responseServer.b.http_port,
                                postClient.responseServer.b.ust_ip,
                                postClient.responseServer.b.ust_port,
                                postClient.responseServer.b.cloud_ip,
                                postClient.responseServer.b.cloud_port,
                                postClient.responseServer.b.pay_ip,
                                postClient.responseServer.b.pay_port, false);
                        // Stamps the record with the current month, day and hour, so
                        // readServerByUser accepts it only within this hour.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-HH");
                        String[] date = simpleDateFormat.format(new Date(System.currentTimeMillis())).split("-");
                        if (date != null && date.length == 3) {
                            postClient.responseServer.month = Integer.parseInt(date[0]);
                            postClient.responseServer.day = Integer.parseInt(date[1]);
                            postClient.responseServer.hour = Integer.parseInt(date[2]);
                        }
                        SharedPrefsUtil.setLoginInfo(clientCore.getContext(), userSavekey, postClient.responseServer);
                    } else if (responseServer != null) {
                        postClient.responseServer = responseServer;
                    }
                    // With isLoginHandlerBackServer set, the handler learns the auth server before
                    // the login result. A local login skips this message.
                    if (!locallogin && ClientCore.isLoginHandlerBackServer && postClient.responseServer != null && postClient.responseServer.b != null) {
                        String auth_ip = postClient.responseServer.b.auth_ip;
                        LogOut.d("isLoginHandlerBackServer", userName + "所在认证服务器连接：" + auth_ip);
                        LogUtil.LOGE("handler.sendMessage1");
                        handler.sendMessage(Message.obtain(handler, AUTH_SERVER_RESPONSE_SUCCEED, auth_ip));
                    }
                    // Without that flag, the p2p client is restarted on the lookup's ust address
                    // only if checkConnect does not see state 2. Because && stops early,
                    // checkConnect runs only when the other conditions hold, and it can block this
                    // thread for about five seconds.
                    if (!ClientCore.isLoginHandlerBackServer && postClient.responseServer != null && postClient.responseServer.b != null && !checkConnect()) {
                        clientCore.CLTStopClient();
                        clientCore.CLTStartClient(postClient.responseServer.b.ust_ip, postClient.responseServer.b.ust_port);
                        ClientCore.ustServerAddress = postClient.responseServer.b.ust_ip;
                        ClientCore.ustServerPort = postClient.responseServer.b.ust_port;
                    }
                    ResponseLogin responseLogin = null;
                    // A local login never calls the server's login. It returns a made-up 200 reply
                    // marked isLocalLogin, stores a user record with empty account and session,
                    // and marks the core as logged in.
                    if (locallogin) {
                        LogUtil.LOGE("locallogin true");
                        responseLogin = new ResponseLogin();
                        responseLogin.h = new Header();
                        responseLogin.isLocalLogin = true;
                        responseLogin.h.e = 200;
                        // saveKey joins host, port and backup address with dashes, e.g. s1, 8888
                        // and an empty backup give s1-8888-.
                        String saveKey = aHost + "-" + aPort + "-" + sBackDoMainIp;
                        UserInfo userInfo = new UserInfo("", "", "", "", aClientId, true, true, "", saveKey);
                        UserInfo.setUserInfo(clientCore.getContext(), userInfo);
                        clientCore.isAutualLogin = true;
                    } else {
                        LogUtil.LOGE("locallogin false");
                        responseLogin = postClient.Login(userName, password, aCustomFlag, aClientType, aClientId, aClientVer);
                        // Success needs header code 200 and a non-empty session id. Only then is
                        // the account saved with its area code, name and session, and marked as
                        // logged in; otherwise SESSION_ID is cleared.
                        if (responseLogin != null && responseLogin.h != null && responseLogin.h.e == 200 && !TextUtils.isEmpty(responseLogin.h.s)) {
                            ClientCore.SESSION_ID = responseLogin.h.s;
                            String saveKey = aHost + "-" + aPort + "-" + sBackDoMainIp;
                            UserInfo userInfo = new UserInfo("", areacode, username, "", aClientId, false, true, ClientCore.SESSION_ID, saveKey);
                            UserInfo.setUserInfo(clientCore.getContext(), userInfo);
                            clientCore.isAutualLogin = true;
                        } else {
                            ClientCore.SESSION_ID = "";
                        }
                    }
                    LogUtil.LOGE("handler.sendMessage2");
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseLogin));
                } else if (locallogin) {
                    ResponseLogin responseLogin = new ResponseLogin();
                    responseLogin.h = new Header();
                    responseLogin.isLocalLogin = true;
                    responseLogin.h.e = 200;
                    LogUtil.LOGE("handler.sendMessage3");
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseLogin));
                    String saveKey = aHost + "-" + aPort + "-" + sBackDoMainIp;
                    UserInfo userInfo = new UserInfo("", "", "", "", aClientId, true, true, "", saveKey);
                    UserInfo.setUserInfo(clientCore.getContext(), userInfo);
                    clientCore.isAutualLogin = true;
                } else {
                    // A failed online login reports returnState as h.e with SERVER_CONNECT_FAILED.
                    ResponseLogin responseLogin = new ResponseLogin();
                    responseLogin.h = new Header();
                    responseLogin.h.e = postClient.returnState;
                    LogUtil.LOGE("handler.sendMessage4");
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseLogin));
                }
                super.run();
            }
        }.start();
    }

    /**
     * 第三方登录请求
     *
     * @param open_id   第三方id
     * @param open_name 第三方名称
     * @param open_type 第三方类型
     * @param open_user 第三方用户
     * @param handler   返回数据
     */
    public void loginServerAtUserIdByThirdParty(final String open_id, final String open_name, final int open_type, final String open_user,
                                                final Handler handler) {
        // Third-party login runs in this order: find the entry server, look up the server for this
        // open id with searchAddressByParam, then log in on the chosen server URL and cache the
        // server record. Every outcome ends with exactly one result message, success or failure,
        // after any auth-server message.
        clientCore.CheckInvalidInit();
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("loginServerAtUserId", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }
        // userName is cleared, so the first lookup and the cache key userInfo- do not depend on
        // any account. It is set to the server's user_id only after a successful login.
        userName = "";
        postClient = new PostClient(aHost, sBackDoMainIp);
        new Thread() {
            public void run() {
                ResponseServer responseServer = new ResponseServer();
                if (ClientCore.isAppointServer) {
                    LogOut.d("isAppointServer", "指定认证服务器连接：" + aHost + ":" + aPort);
                    postClient.setBestServerUrl(aHost, aPort);
                }
                ResponseLoginThirdParty responseLoginThirdParty = null;
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    ipAddress = postClient.bestWSServer;
                    // Any lookup reply other than a 200 with a body ends in SERVER_CONNECT_FAILED
                    // with a null obj.
                    if (postClient.responseServer != null && postClient.responseServer.b != null && postClient.responseServer.h.e == 200) {
                        String userSavekey = readServerByUser(userName, responseServer);
                        clientCore.setCurrentBestServer(postClient.responseServer.b.auth_ip,
                                postClient.responseServer.b.http_port,
                                postClient.responseServer.b.ust_ip,
                                postClient.responseServer.b.ust_port,
                                postClient.responseServer.b.cloud_ip,
                                postClient.responseServer.b.cloud_port,
                                postClient.responseServer.b.pay_ip,
                                postClient.responseServer.b.pay_port, true);
                        LogUtil.LOGE("locallogin false");
                        // Passes the open user and open id, the literal 1, the localLogin value
                        // left by the last loginServerAtUserId call, and the app package name.
                        ResponseServer responseServer1 = postClient.searchAddressByParam(aClientId, aClientType, aCustomFlag,
                                open_user, open_id, 1, localLogin, clientCore.getContext().getPackageName());
                        if (responseServer1 != null && responseServer1.h != null) {
                            String serverUrl = "";
                            // On 200, the endpoints of the first lookup, not of responseServer1,
                            // are recorded again, and the login goes to postClient.bestServerUrl.
                            if (responseServer1.b != null && responseServer1.h.e == 200) {
                                clientCore.setCurrentBestServer(postClient.responseServer.b.auth_ip,
                                        postClient.responseServer.b.http_port,
                                        postClient.responseServer.b.ust_ip,
                                        postClient.responseServer.b.ust_port,
                                        postClient.responseServer.b.cloud_ip,
                                        postClient.responseServer.b.cloud_port,
                                        postClient.responseServer.b.pay_ip,
                                        postClient.responseServer.b.pay_port, true);
                                serverUrl = postClient.bestServerUrl;
                                ipAddress = postClient.bestWSServer;
                            } else {
                                // Code 406 is still treated as usable: the login goes to
                                // bestServerUrl, but ipAddress is not updated. Any other code
                                // reports SERVER_CONNECT_FAILED with null and ends the thread.
                                if (responseServer1.h.e != 406) {
                                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, null));
                                    return;
                                }
                                serverUrl = postClient.bestServerUrl;
                            }
                            if (ClientCore.isLoginHandlerBackServer && postClient.responseServer != null && postClient.responseServer.b != null) {
                                String auth_ip = postClient.responseServer.b.auth_ip;
                                LogOut.d("isLoginHandlerBackServer", userName + "所在认证服务器连接：" + auth_ip);
                                LogUtil.LOGE("handler.sendMessage1");
                                handler.sendMessage(Message.obtain(handler, AUTH_SERVER_RESPONSE_SUCCEED, auth_ip));
                            }
                            if (!ClientCore.isLoginHandlerBackServer && postClient.responseServer != null && postClient.responseServer.b != null && !checkConnect()) {
                                clientCore.CLTStopClient();
                                clientCore.CLTStartClient(postClient.responseServer.b.ust_ip, postClient.responseServer.b.ust_port);
                                ClientCore.ustServerAddress = postClient.responseServer.b.ust_ip;
                                ClientCore.ustServerPort = postClient.responseServer.b.ust_port;
                            }
                            // An empty serverUrl skips the login and falls through to a
                            // SERVER_RESPONSE_SUCCEED message whose obj is null.
                            if (!TextUtils.isEmpty(serverUrl)) {
                                LogUtil.LOGE("locallogin false");
                                responseLoginThirdParty = postClient.LoginThirdParty(serverUrl, aClientId, aClientType, "", aCustomFlag,
                                        open_type, open_id, open_name, open_user, aClientVer);
                                if (responseLoginThirdParty != null && responseLoginThirdParty.h != null
                                        && responseLoginThirdParty.h.e == 200 && !TextUtils.isEmpty(responseLoginThirdParty.h.s)) {
                                    ClientCore.SESSION_ID = responseLoginThirdParty.h.s;
                                    String saveKey = aHost + "-" + aPort + "-" + sBackDoMainIp;
                                    // The account name comes from the body of the server's reply,
                                    // and it also replaces the shared static userName.
                                    userName = responseLoginThirdParty.b.user_id;
                                    UserInfo userInfo = new UserInfo("", "", userName, "", aClientId, false, true,
                                            ClientCore.SESSION_ID, open_id, open_user, open_type, saveKey);
                                    UserInfo.setUserInfo(clientCore.getContext(), userInfo);
                                    clientCore.isAutualLogin = true;
                                    // The record saved below is the one stored under the key
                                    // loginInfo, not the lookup reply. It is stamped with the new
                                    // user name and the current hour, and saved under the key
                                    // computed earlier from the empty name, userInfo-.
                                    postClient.responseServer = SharedPrefsUtil.getLoginInfo(clientCore.getContext(), "loginInfo");
                                    postClient.responseServer.userName = userName;
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-HH");
                                    String[] date = simpleDateFormat.format(new Date(System.currentTimeMillis())).split("-");
                                    if (date != null && date.length == 3) {
                                        postClient.responseServer.month = Integer.parseInt(date[0]);
                                        postClient.responseServer.day = Integer.parseInt(date[1]);
                                        postClient.responseServer.hour = Integer.parseInt(date[2]);
                                    }
                                    SharedPrefsUtil.setLoginInfo(clientCore.getContext(), userSavekey, postClient.responseServer);
                                } else {
                                    ClientCore.SESSION_ID = "";
                                }
                                LogUtil.LOGE("handler.sendMessage2");
                                // Sent whether or not the login succeeded. The handler tells the
                                // cases apart by h.e and h.s of the obj.
                                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseLoginThirdParty));
                                return;
                            }
                        } else if (responseServer != null) {
                            // When searchAddressByParam returns no header, the lookup reply is
                            // replaced by the blank record, and the handler then gets success with
                            // a null obj.
                            postClient.responseServer = responseServer;
                        }
                        handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseLoginThirdParty));
                    } else {
                        handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, null));
                    }
                } else {
                    // When the entry lookup fails, returnState travels as h.e with
                    // SERVER_CONNECT_FAILED.
                    responseLoginThirdParty = new ResponseLoginThirdParty();
                    responseLoginThirdParty.h = new Header();
                    responseLoginThirdParty.h.e = postClient.returnState;
                    LogUtil.LOGE("handler.sendMessage4");
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseLoginThirdParty));
                }
                super.run();
            }
        }.start();
    }

    /**
     * 修改密码（内部）
     */
    public void modifyUserPassword(String oldPwd, String newPwd) {
        // Store-only. It is sent by excute(CLIENT_MESSAGE_MODIFY_PAWSSWORD, handler), and ver_code
        // and ver_type keep their earlier values.
        this.old_passwd = oldPwd;
        this.new_passwd = newPwd;
    }

    /**
     * 修改密码（内部）
     *
     * @param userName 用户名
     * @param oldPwd   旧密码
     * @param newPwd   新密码
     */
    public void modifyUserPassword(String userName, String oldPwd, String newPwd) {
        // Also replaces the shared static userName used by later lookups and requests.
        WebRequest.userName = userName;
        this.old_passwd = oldPwd;
        this.new_passwd = newPwd;
    }

    /**
     * 修改密码（外部使用）
     *
     * @param userName 用户名
     * @param oldPwd   旧密码
     * @param new_pwd  新密码
     */
    public void modifyUserPassword(String userName, String oldPwd, String ver_code, String new_pwd, int ver_type) {
        // Full form. It sets every field the MODIFY_PAWSSWORD request reads, including the
        // verification code and its type.
        WebRequest.userName = userName;
        this.old_passwd = oldPwd;
        this.ver_code = ver_code;
        this.new_passwd = new_pwd;
        this.ver_type = ver_type;
    }

    /**
     * 恢复出厂密码请求 (内部)
     *
     * @param user_id  用户id
     * @param language 语言
     */
    public void resetUserPassword(String user_id, int language) {
        // Store-only form. The RESET_PAWSSWORD case of sendMessage reads userName and aLangId when
        // excute sends it. aLangId is static, so this language also applies to later requests.
        userName = user_id;
        aLangId = language;
    }

    /**
     * 恢复出厂密码请求
     *
     * @param user_id  用户ID
     * @param language 语言
     * @param handler  返回数据
     */
    public void resetUserPassword(final String user_id, int language, final Handler handler) {
        // Sends the reset at once: by WebSocket when ClientCore.isWebSocket is set, over HTTP
        // otherwise. userName and aLangId are updated before the host check, so they change even
        // if SERVER_IS_NULL is returned.
        clientCore.CheckInvalidInit();
        userName = user_id;
        aLangId = language;
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("ClientCore_error", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }
        if (ClientCore.isWebSocket) {
            // With no known ipAddress, GetAddressHandler first fetches server data and then opens
            // a second socket for the reset.
            final WebSocket webSocket = new WebSocketConnection();
            if (TextUtils.isEmpty(ipAddress)) {
                getAddress(aHost, new GetAddressHandler(CLIENT_MESSAGE_RESET_PAWSSWORD, webSocket, handler));
            } else {
                LogOut.d("excuteHost", "" + ipAddress);
                try {
                    // The request text is built in MyHandler.onOpen once the socket is open, and
                    // the reply is parsed in its onTextMessage.
                    webSocket.connect(ipAddress, new MyHandler(
                            CLIENT_MESSAGE_RESET_PAWSSWORD, webSocket, handler));
                } catch (WebSocketException e) {
                    LogOut.e("ClientCore_error", "WebSocket连接异常");
                    handler.sendEmptyMessage(SERVER_CONNECT_FAILED);
                    e.printStackTrace();
                }
            }
        } else {
            if (postClient == null) {
                postClient = new PostClient(aHost, sBackDoMainIp);
            } else if (TextUtils.isEmpty(postClient.serverUrl)) {
                postClient = new PostClient(aHost, sBackDoMainIp);
            }

            new Thread() {
                public void run() {
                    // Over HTTP the reply is parsed directly with responseResetPwd instead of
                    // reciveMessage, so the session check in onIoTTokenInvalid does not run on
                    // this path.
                    if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, localLogin ? 1 : 0)) {
                        String sendText = sendMessage(CLIENT_MESSAGE_RESET_PAWSSWORD);
                        String result = postClient.httpPost(postClient.bestServerUrl, sendText);
                        try {
                            // An empty body counts as a connection failure with a null obj, and a
                            // JSON error as PARSE_DATA_FAILED.
                            if (TextUtils.isEmpty(result)) {
                                handler.sendMessage(Message.obtain(handler,
                                        SERVER_CONNECT_FAILED, null));
                            } else {
                                ResponseResetPwd response = TextResponse
                                        .responseResetPwd(result);
                                handler.sendMessage(Message.obtain(handler,
                                        SERVER_RESPONSE_SUCCEED, response));
                            }
                        } catch (JSONException e) {
                            handler.sendMessage(Message.obtain(handler,
                                    PARSE_DATA_FAILED, null));
                        }
                    } else {
                        ResponseResetPwd response = new ResponseResetPwd();
                        response.h = new Header();
                        response.h.e = postClient.returnState;
                        handler.sendMessage(Message.obtain(handler,
                                SERVER_CONNECT_FAILED, response));
                    }
                }
            }.start();
        }

    }


    /**
     * dev_id is shared by the share-info, channel-count and alarm setters, so each of them
     * overwrites what the others stored.
     */
    private String dev_id;
    private String node_id;
    private String user_id;
    private int dev_type;
    private int dev_ch_num;

    /**
     * 获取设备分享信息请求
     *
     * @param dev_id 设备编号
     */
    public void getDevShareInfo(String dev_id) {
        // Store-only; the request is sent by excute(CLIENT_MESSAGE_DEV_SHARE_INFO, handler).
        this.dev_id = dev_id;
    }

    private int node_order;

    /**
     * 调整设备顺序请求
     *
     * @param node_id    设备/目录节点编号
     * @param node_order 调整顺序
     */
    public void modifyDevNodeOrder(String node_id, int node_order) {
        // Store-only; the request is sent by excute(CLIENT_MESSAGE_DEV_NODE_ORDER, handler).
        // node_id is shared with the modify, delete and channel-count setters.
        this.node_id = node_id;
        this.node_order = node_order;
    }


    /**
     * Runs when getAddress finishes waiting for a ws address. With an address, it first sends
     * CLIENT_MESSAGE_GET_SERVER over a socket and starts the p2p client from that reply. Then it
     * either forwards the reply, when function is 100, or opens another socket for the real
     * request with the same json. Without an address it reports SERVER_CONNECT_FAILED.
     */
    class GetAddressHandler extends Handler {
        int function;
        Handler handler;
        /**
         * Optional ready-made body. When set, the final socket sends it wrapped by
         * getCommonJsonStr instead of text built from fields.
         */
        String json;

        public GetAddressHandler(int function, WebSocket webSocket, Handler handler) {
            this.function = function;
            this.handler = handler;
        }

        public void handleMessage(android.os.Message msg) {
            LogOut.d("ipAddress", "GetAddressHandler:" + ipAddress);
            // ipAddress is the shared static field, so an address set by any probe in the meantime
            // counts here.
            if (TextUtils.isEmpty(ipAddress)) {
                handler.sendEmptyMessage(SERVER_CONNECT_FAILED);
            } else {
                try {
                    WebSocket webSocket = new WebSocketConnection();
                    webSocket.connect(ipAddress, new MyHandler(
                            100, webSocket, new Handler() {
                        public void handleMessage(
                                android.os.Message msg) {
                            ResponseServer responseServer = (ResponseServer) msg.obj;
                            if (responseServer != null && responseServer.b != null) {
                                // Without a usable reply the p2p client is still started, on a
                                // fixed fallback address with port 8300.
                                clientCore.CLTStartClient(responseServer);
                            } else {
                                clientCore.CLTStartClient("1.1.1.1", 8300);
                            }
                            // Function 100 is CLIENT_MESSAGE_GET_SERVER, whose reply is already
                            // the answer the caller asked for.
                            if (function == 100) {
                                GetAddressHandler.this.handler.sendMessage(Message.obtain(
                                        GetAddressHandler.this.handler,
                                        SERVER_RESPONSE_SUCCEED, responseServer));
                            } else {
                                WebSocket webSocket = new WebSocketConnection();
                                try {
                                    MyHandler myHandler = new MyHandler(
                                            function, webSocket,
                                            GetAddressHandler.this.handler);
                                    myHandler.json = GetAddressHandler.this.json;
                                    webSocket.connect(ipAddress, myHandler);
                                } catch (WebSocketException e) {
                                    LogOut.e("ClientCore_error", "WebSocket连接异常");
                                    GetAddressHandler.this.handler.sendEmptyMessage(SERVER_CONNECT_FAILED);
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
     * 向服务器发送请求
     *
     * @param function 请求类型
     * @param handler  返回数据
     */
    public void excute(final int function, final Handler handler) {
        // Used for requests whose text sendMessage builds from fields, so the matching setter must
        // run first. Checks init and host, then sends by WebSocket or over HTTP on a new thread;
        // results reach the handler through reciveMessage.
        clientCore.CheckInvalidInit();
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("ClientCore_error", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }
        if (ClientCore.isWebSocket) {
            final WebSocket webSocket = new WebSocketConnection();
            // With no known ws address, one is resolved first, and GetAddressHandler carries on
            // once getAddress finishes.
            if (TextUtils.isEmpty(ipAddress)) {
                getAddress(aHost, new GetAddressHandler(function, webSocket, handler));
            } else {
                LogOut.d("excuteHost", "" + ipAddress);
                try {
                    webSocket.connect(ipAddress, new MyHandler(function, webSocket,
                            handler));
                } catch (WebSocketException e) {
                    LogOut.e("ClientCore_error", "WebSocket连接异常");
                    handler.sendEmptyMessage(SERVER_CONNECT_FAILED);
                    e.printStackTrace();
                }
            }
        } else {
            if (postClient == null) {
                postClient = new PostClient(aHost, sBackDoMainIp);
            } else if (TextUtils.isEmpty(postClient.serverUrl)) {
                postClient = new PostClient(aHost, sBackDoMainIp);
            }
            // With auto login on, the stored full name replaces userName, so the lookup picks this
            // account's server.
            UserInfo userInfo = UserInfo.getUserInfo(clientCore.getContext());
            if (userInfo != null && userInfo.isAuto()) {
                WebRequest.userName = userInfo.getFullName();
            }
            new Thread() {
                public void run() {
                    // For CLIENT_MESSAGE_GET_SERVER, the lookup reply itself is turned into JSON
                    // and parsed as the answer, and nothing is posted.
                    boolean isLookupAddress = (function == CLIENT_MESSAGE_GET_SERVER);
                    if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, localLogin ? 1 : 0)) {
                        if (isLookupAddress) {
                            reciveMessage(function, JSON.toJSONString(postClient.responseServer), handler);
                            return;
                        }
                        String sendText = sendMessage(function);
                        // Posts to bestServerUrl, the auth server that isServerConnected chose.
                        String result = postClient.httpPost(postClient.bestServerUrl, sendText);
                        try {
                            if (TextUtils.isEmpty(result)) {
                                handler.sendMessage(Message.obtain(handler,
                                        SERVER_CONNECT_FAILED, null));
                            } else {
                                reciveMessage(function, result, handler);
                            }
                        } catch (JSONException e) {
                            handler.sendMessage(Message.obtain(handler, PARSE_DATA_FAILED, null));
                        }
                    } else {
                        // A non-zero returnState is turned into a reply text built by
                        // responseWithNetErrorToString(-10000) and parsed like a real reply, so
                        // the handler gets SERVER_RESPONSE_SUCCEED with that header. A returnState
                        // of 0 gives SERVER_CONNECT_FAILED with null instead.
                        if (postClient.returnState != 0) {
                            String result = TextResponse.responseWithNetErrorToString(-10000);
                            reciveMessage(function, result, handler);
                        } else {
                            handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, null));
                            return;
                        }

                    }
                }
            }.start();
        }
    }

    /**
     * Same flow as excute(function, handler), but the body is json wrapped by
     * TextRequest.getCommonJsonStr rather than text built from setter fields.
     */
    public void excute(final int function, final String json, final Handler handler) {
        clientCore.CheckInvalidInit();
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("ClientCore_error", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }
        if (ClientCore.isWebSocket) {
            final WebSocket webSocket = new WebSocketConnection();
            if (TextUtils.isEmpty(ipAddress)) {
                // The json travels with GetAddressHandler, so the socket opened after address
                // resolution sends it.
                GetAddressHandler getAddressHandler = new GetAddressHandler(function, webSocket, handler);
                getAddressHandler.json = json;
                getAddress(aHost, getAddressHandler);
            } else {
                LogOut.d("excuteHost", "" + ipAddress);
                try {
                    MyHandler myHandler = new MyHandler(
                            function, webSocket, handler);
                    myHandler.json = json;
                    webSocket.connect(ipAddress, myHandler);
                } catch (WebSocketException e) {
                    LogOut.e("ClientCore_error", "WebSocket连接异常");
                    handler.sendEmptyMessage(SERVER_CONNECT_FAILED);
                    e.printStackTrace();
                }
            }
        } else {
            if (postClient == null) {
                postClient = new PostClient(aHost, sBackDoMainIp);
            } else if (TextUtils.isEmpty(postClient.serverUrl)) {
                postClient = new PostClient(aHost, sBackDoMainIp);
            }
            UserInfo userInfo = UserInfo.getUserInfo(clientCore.getContext());
            if (userInfo != null && userInfo.isAuto()) {
                WebRequest.userName = userInfo.getFullName();
            }
            new Thread() {
                public void run() {
                    boolean isLookupAddress = (function == CLIENT_MESSAGE_GET_SERVER);
                    if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, localLogin ? 1 : 0)) {
                        if (isLookupAddress) {
                            reciveMessage(function, JSON.toJSONString(postClient.responseServer), handler);
                            return;
                        }
                        String sendText = TextRequest.getCommonJsonStr(function, json);
                        String result = postClient.httpPost(postClient.bestServerUrl, sendText);
                        try {
                            if (TextUtils.isEmpty(result)) {
                                handler.sendMessage(Message.obtain(handler,
                                        SERVER_CONNECT_FAILED, null));
                            } else {
                                reciveMessage(function, result, handler);
                            }
                        } catch (JSONException e) {
                            handler.sendMessage(Message.obtain(handler, PARSE_DATA_FAILED, null));
                        }
                    } else {
                        if (postClient.returnState != 0) {
                            String result = TextResponse.responseWithNetErrorToString(-10000);
                            reciveMessage(function, result, handler);
                        } else {
                            handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, null));
                            return;
                        }

                    }
                }
            }.start();
        }
    }

    /**
     * Result of the last DNS lookup. The lookup thread and getAddress's handler share it, and it
     * is null until a lookup succeeds.
     */
    InetAddress[] inetAddresses = null;

    /**
     * Resolves the server on a new thread and signals the handler twice: once right after the
     * lookup returns or fails, and once 5000 ms after the thread starts, in whichever order these
     * come.
     */
    void getAllByName(final String server, final Handler handler) {
        // Reset before each lookup, so addresses from an earlier domain are not probed again.
        inetAddresses = null;
        new Thread() {
            public void run() {
                // The delayed message is queued before the blocking lookup, so the handler still
                // runs after 5000 ms when the lookup hangs.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                }, 5000L);
                try {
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
     * Finds a working WebSocket address for the domain. Every resolved IP is probed by the private
     * excute, and the first reachable one is stored in ipAddress. A watcher thread waits up to
     * ClientCore.TIME_OUT ms in 100 ms steps, then tells the handler to go on.
     */
    void getAddress(String doman, final Handler handler) {

        // A Handler built without a Looper argument posts to the Looper of the thread that creates
        // it, so getAddress must be called from a thread that has one.
        getAllByName(doman, new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (inetAddresses != null) {
                    // Each message starts a probe for every resolved address, so an address can be
                    // probed twice, once per signal.
                    for (int i = 0; i < inetAddresses.length; i++) {
                        excute("ws://" + inetAddresses[i].getHostAddress()
                                + ":" + aPort + "/umeye_ws_api");
                    }
                }
                super.handleMessage(msg);
            }
        });
        new Thread() {
            public void run() {
                int times = 0;
                try {
                    // With a TIME_OUT of 3000 the loop runs at most 30 times; it stops early as
                    // soon as a probe fills ipAddress.
                    while (TextUtils.isEmpty(ipAddress) && times < ClientCore.TIME_OUT / 100) {
                        times++;
                        Thread.sleep(100);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Message 1 goes out whether or not an address was found; the receiver decides by
                // checking ipAddress.
                handler.sendEmptyMessage(1);
            }
        }.start();
    }

    /**
     * Checks one candidate on its own thread. Only a reachable candidate is stored, and only while
     * ipAddress is still empty, so later successes do not replace the first.
     */
    private void excute(final String ipadress) {

        try {
            new Thread() {
                public void run() {
                    WebSocket webSocket = new WebSocketConnection();
                    boolean isAvailable = webSocket.isAvailable(ipadress);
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
     * Drives one WebSocket request. It sends the request when the socket opens, passes the text
     * reply to dealMessage, which parses it and disconnects, and reports a close with any code
     * other than 1 as SERVER_CONNECT_FAILED.
     */
    class MyHandler extends WebSocketConnectionHandler {
        Handler handler;
        private int function;
        private WebSocket webSocket;
        String json;

        public MyHandler(int function, WebSocket webSocket, Handler handler) {
            this.handler = handler;
            this.function = function;
            this.webSocket = webSocket;
        }

        @Override
        public void onBinaryMessage(byte[] payload) {
            super.onBinaryMessage(payload);
        }

        @Override
        public void onRawTextMessage(byte[] payload) {

            super.onRawTextMessage(payload);
            return;
        }

        @Override
        public void onClose(int code, String reason) {
            // Close code 1 is the only one left silent. Any other code sends SERVER_CONNECT_FAILED
            // with arg1 and arg2 set to 0 and a null obj.
            if (code != 1) {
                String erro = "onClose code=" + code + ",reason=" + reason;
                LogOut.e("onClose", erro);
                handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, 0, 0, null));
            }
            super.onClose(code, reason);
        }

        @Override
        public void onOpen() {
            // A preset json is sent wrapped with the function code; otherwise the text comes from
            // sendMessage and the fields set before the call.
            if (json != null) {
                webSocket.sendTextMessage(TextRequest.getCommonJsonStr(function, json));
            } else {
                onOpenToSendMessage(function, webSocket);
            }
            super.onOpen();
        }

        @Override
        public void onTextMessage(String result) {
            try {
                // A JSON error becomes PARSE_DATA_FAILED; since dealMessage threw before its
                // disconnect call, the socket is not disconnected here.
                dealMessage(function, result, webSocket, handler);
            } catch (JSONException e) {
                handler.sendEmptyMessage(PARSE_DATA_FAILED);
                e.printStackTrace();
            }
            super.onTextMessage(result);
        }
    }

    /**
     * 发送请求
     *
     * @param function 请求的接口类型
     */
    String sendMessage(int function) {
        // Builds the request text for a function code from the fields the setters stored, plus the
        // static host settings. A code without a case gives an empty string, which
        // onOpenToSendMessage refuses to send, while the HTTP path posts it as it is. Only the
        // code is logged, because the text can hold passwords.
        String sendText = "";
        switch (function) {
            case CLIENT_MESSAGE_GET_SERVER_LIST:
                sendText = TextRequest.getServerList(function, WebRequest.aCustomFlag, WebRequest.aLangId);
                break;
            case CLIENT_MESSAGE_GET_SERVER:
                // GET_SERVER text uses the shared userName with the local flag fixed at 0.
                sendText = TextRequest.getServer(function, userName, aCustomFlag, aClientId, aClientType, 0);
                break;
            case CLIENT_MESSAGE_REGIST:
                sendText = TextRequest.regist(function, userName, password, aCustomFlag,
                        aClientType, aClientId, user_email, nickName, user_phone, user_id_card, email_active, aLangId, code, phone_areacode);
                break;
            case CLIENT_MESSAGE_LOGIN:
                sendText = TextRequest.login(function, userName, password, aCustomFlag, aClientType, aClientId, aClientVer);
                break;
            case CLIENT_MESSAGE_LOGOUT:
                sendText = TextRequest.logout(function, aCustomFlag, aClientType, aClientId, client_token, disableAlarm);
                break;
            case CLIENT_MESSAGE_CLEAR_USER_BY_DEVICE_ID:
                sendText = TextRequest.clearUserByDeviceId(function, comp_id, dev_umid, pkid, mac, rsaPubKey);
                break;
            case CLIENT_MESSAGE_MODIFY_PAWSSWORD:
                sendText = TextRequest.modifyPassword(function, userName, aCustomFlag,
                        aClientType, aClientId, old_passwd, ver_code, new_passwd, ver_type);
                break;
            case CLIENT_MESSAGE_REFRESH_SESSION:
                sendText = TextRequest.refreshSession(function);
                break;

            case CLIENT_MESSAGE_UNREGISTER_USER_ACCOUNT:
                sendText = TextRequest.logoutUserAccount(function);
                break;
            case CLIENT_MESSAGE_DEV_SHARE_INFO:
                sendText = TextRequest.getDevShareInfo(function, dev_id);
                break;
            case CLIENT_MESSAGE_DEV_NODE_ORDER:
                sendText = TextRequest.getDevNodeOrder(function, node_id, node_order);
                break;
            case CLIENT_MESSAGE_GET_PUBLIC_ACCOUNT_INFO:
                sendText = TextRequest.getPublicAccountInfo(function, aCustomFlag);
                break;
            case CLIENT_MESSAGE_RESET_PAWSSWORD:
                sendText = TextRequest.resetUserPassword(function, userName, aLangId);
                break;

            case CLIENT_MESSAGE_GET_DEV_LIST:
                sendText = TextRequest.nodeList(function,
                        parent_node_id, page_index, page_size);
                break;

            case CLIENT_MESSAGE_ADD_DEV:
                sendText = TextRequest.addNodeInfo(function, parent_node_id,
                        node_type, node_name, conn_mode, vendor_id, dev_umid,
                        dev_addr, dev_port, dev_user, dev_passwd, dev_ch_num,
                        dev_ch_no, dev_stream_no, dev_type, sub_names, only_umid, limit_appid, custom_param);
                break;
            case CLIENT_MESSAGE_DELETE_DEV:
                // The multi-node request is used whenever node_ids holds at least one id; only
                // deleteNodeInfos and deleteNodeInfoExs write node_ids.
                if (node_ids == null || node_ids.length <= 0) {
                    sendText = TextRequest.deleteNodeInfo(function,
                            node_id, node_type, id_type, dev_type, from_user, to_user);
                } else {
                    sendText = TextRequest.deleteNodeInfos(function,
                            node_ids, node_type, id_type, dev_type, from_user, to_user);
                }

                break;
            case CLIENT_MESSAGE_MODIFY_DEV:
                sendText = TextRequest.modifyNodeInfo(function,
                        node_id, node_name, node_type, id_type, vendor_id, dev_umid,
                        dev_addr, dev_port, dev_user, dev_passwd, dev_ch_no,
                        dev_stream_no, custom_param, update_channelname);
                break;

            case CLIENT_MESSAGE_MODIFY_DEV_NUM:
                sendText = TextRequest.modifyNodeNum(function, node_id,
                        dev_id, dev_ch_num);
                break;
            case CLIENT_MESSAGE_QUERY_ALARM_LIST:
                sendText = TextRequest.queryAlarm(function,
                        page_index, page_size, sort, user_id, dev_id, alarm_events, start_time, end_time, aCustomFlag, aClientType, aClientId, localLogin);
                break;
            case CLIENT_MESSAGE_DELETE_ALARM_LIST:
                sendText = TextRequest.deleteAlarm(function,
                        alarm_id, alarm_ids, user_id, dev_id, alarm_events, start_time, end_time, aCustomFlag, aClientType, aClientId, localLogin);
                break;

            case CLIENT_MESSAGE_QUERY_ALARM_SETTINGS:
                sendText = TextRequest.queryAlarmSettings(function, aClientId, aClientType, dev_ids, aCustomFlag, localLogin);
                break;
            case CLIENT_MESSAGE_ALARM_SETTINGS:
                // An empty notify_param falls back to the push token, and the field keeps that
                // token afterwards. The literal 1 is sent between aClientType and notify_param.
                if (TextUtils.isEmpty(notify_param)) {
                    notify_param = client_token;
                }
                sendText = TextRequest.alarmSettings(function, opcode, aClientId, aClientType, 1, notify_param,
                        alarm_event, disable_notify, aCustomFlag, localLogin, p2pConnectInfos, devs);
                break;

            case CLIENT_MESSAGE_PUSH_SETTINGS:
                sendText = TextRequest.setUserPush(function, enable_push, aClientId, aClientType, aLangId, client_token, aCustomFlag, disable_push_other_users, unread_count,
                        localLogin, param_type, param_content, platform_flag, enable_wechat_push);
                break;

            case CLIENT_MESSAGE_QUERY_USER_PUSH:
                sendText = TextRequest.queryUserPush(function, aClientId, aClientType, aCustomFlag, client_token, localLogin);
                break;
            case CLIENT_MESSAGE_QUERY_DEV_STATE:
                // The two device-state codes read different lists: devsUmid from
                // getDevState(List), and deviceids from getDevState(int, List).
                sendText = TextRequest.getDevState(function, aCustomFlag, this.need_arm_state, devsUmid);
                break;
            case CLIENT_MESSAGE_QUERY_DEV_STATE1:
                sendText = TextRequest.getDevState(function, aCustomFlag, this.need_arm_state, deviceids);
                break;
            case CLIENT_MESSAGE_QUERY_BANNER:
                sendText = TextRequest.getBanner(function, aClientId, aClientType, aCustomFlag);
                break;
            case CLIENT_MESSAGE_QUERY_INFOMATION:
                // These four content queries carry nothing beyond the function code.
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
            case CLIENT_MESSAGE_GET_DEVICE_SUPER_PASSWORD_INFO:
                sendText = TextRequest.getDeviceSuperPasswordInfo(function, notice_type, mac, time, email, phone_area, phone);
                break;
            // Cloud file requests read the public fields filled by setCloudFileList,
            // setCloudFileDetail and setBatchQueryFileUrl; start_time and end_time are shared with
            // the alarm setters.
            case CLIENT_CLOUD_FILE_LIST:
                sendText = TextRequest.getFileList(function, s, file_type, umid_id, channel, check_sub_file, start_time, end_time, schema);
                break;

            case CLIENT_CLOUD_FILE_DETAIL:
                sendText = TextRequest.getFileDetail(function, s, file_id, check_sub_file, schema);
                break;

            case CLIENT_CLOUD_BATCH_QUERY_FILE_URL:
                sendText = TextRequest.batchQueryFileUrl(function, s, file_ids, check_sub_file, schema);
                break;

            default:
                break;
        }

        // 请求文本可能含有密码，日志中只记录请求类型
        LogOut.d("ConnectServer", "sendTextMessage function:" + function);
        return sendText;
    }

    /**
     * Sends the text from sendMessage over the open socket; an empty text is only logged, and
     * nothing is sent for that request.
     */
    public void onOpenToSendMessage(int function,
                                    WebSocket webSocket) {
        String sendText = sendMessage(function);

        if (!TextUtils.isEmpty(sendText)) {
            webSocket.sendTextMessage(sendText);
        } else {
            LogOut.e("Error", "请求文本为空");
        }
    }

    /**
     * Parses a reply by function code, sends the parsed object to the handler as
     * SERVER_RESPONSE_SUCCEED, updates shared state for some codes, and finally hands the header
     * to onIoTTokenInvalid. A code without its own branch is parsed as a generic dictionary; a
     * failed parse there is only logged. QUERY_USER_RIGHT has an empty branch. JSONException
     * reaches the caller.
     */
    void reciveMessage(int function, String result, Handler handler) throws JSONException {
        // 返回文本可能含有会话id，日志中只记录请求类型
        LogOut.d("ConnectServer", "onTextMessage function:" + function);
        ResponseCommon responseCommon = null;
        boolean isLogoutServer = false;
        if (function == CLIENT_MESSAGE_GET_SERVER
                || function == CLIENT_MESSAGE_GET_ADDRESS_BY_PARAM) {
            ResponseServer responseServer = TextResponse.getServer(result);
            if (responseServer != null && responseServer.b != null && responseServer.h.e == 200) {
                ipAddress = "ws://" + responseServer.b.auth_ip + ":" + aPort
                        + "/umeye_ws_api";
            }

            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, responseServer));
            responseCommon = responseServer;
        } else if (function == CLIENT_MESSAGE_GET_SERVER_LIST) {
            ResponseGetServerList responseGetServerList = TextResponse.getServerList(function, result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, responseGetServerList));
            responseCommon = responseGetServerList;
        } else if (function == CLIENT_MESSAGE_REGIST) {
            ResponseCommon commonSocketText = TextResponse
                    .responseWithNoData(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, commonSocketText));
            responseCommon = commonSocketText;
        } else if (function == CLIENT_MESSAGE_LOGIN) {
            ResponseCommon commonSocketText = TextResponse
                    .responseWithNoData(result);
            // Same session rule as the HTTP login: a 200 with a non-empty s sets SESSION_ID, and
            // anything else clears it.
            if (commonSocketText != null && commonSocketText.h != null && commonSocketText.h.e == 200 && !TextUtils.isEmpty(commonSocketText.h.s)) {
                ClientCore.SESSION_ID = commonSocketText.h.s;
            } else {
                ClientCore.SESSION_ID = "";
            }
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, commonSocketText));
            responseCommon = commonSocketText;
        } else if (function == CLIENT_MESSAGE_LOGOUT) {
            // Marks this reply, so onIoTTokenInvalid resets the session whatever code came back.
            isLogoutServer = true;
            ResponseCommon commonSocketText = TextResponse.responseWithNoData(result);
            responseCommon = commonSocketText;
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, commonSocketText));
        } else if (function == CLIENT_MESSAGE_UNREGISTER_USER_ACCOUNT) {
            ResponseCommon commonSocketText = TextResponse
                    .responseWithNoData(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, commonSocketText));
            responseCommon = commonSocketText;
        } else if (function == CLIENT_MESSAGE_SEND_EMAIL_CODE) {
            ResponseCommon commonSocketText = TextResponse
                    .responseWithNoData(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, commonSocketText));
            responseCommon = commonSocketText;
        } else if (function == CLIENT_MESSAGE_QUERY_USER_RIGHT) {

        } else if (function == CLIENT_MESSAGE_MODIFY_PAWSSWORD) {
            ResponseCommon commonSocketText = TextResponse
                    .responseWithNoData(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, commonSocketText));
            responseCommon = commonSocketText;
        } else if (function == CLIENT_MESSAGE_RESET_PAWSSWORD) {
            ResponseResetPwd commonSocketText = TextResponse
                    .responseResetPwd(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, commonSocketText));
            responseCommon = commonSocketText;
        } else if (function == CLIENT_MESSAGE_REFRESH_SESSION) {
            ResponseRefreshSession ResponseRefreshSession = TextResponse.refreshSession(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, ResponseRefreshSession));
            responseCommon = ResponseRefreshSession;
        } else if (function == CLIENT_MESSAGE_CLEAR_USER_BY_DEVICE_ID) {
            ResponseCommon commonSocketText14 = TextResponse
                    .responseWithNoData(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, commonSocketText14));
            responseCommon = commonSocketText14;
        } else if (function == CLIENT_MESSAGE_GET_DEV_LIST) {
            this.ResponseDevList = TextResponse.nodeList(function, result);
            // parent_node_id is the value getNodeList stored for this request; empty or "0" marks
            // the root.
            if (this.ResponseDevList != null && (TextUtils.isEmpty(parent_node_id) || parent_node_id.equals("0"))) {
                this.ResponseDevList.isRootDir = true;
            }
            // The list is written to cacheListPath only when caching is on, a path is set, the
            // reply has nodes and page_size is 0.
            if (this.ResponseDevList != null && this.ResponseDevList.b != null && this.ResponseDevList.b.nodes != null && !TextUtils.isEmpty(clientCore.cacheListPath) && clientCore.isDevListCache) {
                if (page_size == 0) {
                    clientCore.writeLocalNodeList(clientCore.cacheListPath, this.ResponseDevList.b.nodes);
                }
            }
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, this.ResponseDevList));
            responseCommon = this.ResponseDevList;
        } else if (function == CLIENT_MESSAGE_MODIFY_DEV_NUM) {
            ResponseCommon commonSocketText10 = TextResponse
                    .responseWithNoData(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, commonSocketText10));
            responseCommon = commonSocketText10;
        } else if (function == CLIENT_MESSAGE_ADD_DEV) {
            ResponseAddNode responseAddNode = TextResponse.responseAddNode(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, responseAddNode));
            responseCommon = responseAddNode;
        } else if (function == CLIENT_MESSAGE_DELETE_DEV) {
            ResponseCommon commonSocketText6 = TextResponse.responseWithNoData(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, commonSocketText6));
            responseCommon = commonSocketText6;
        } else if (function == CLIENT_MESSAGE_MODIFY_DEV) {
            ResponseCommon commonSocketText7 = TextResponse.responseWithNoData(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, commonSocketText7));
            responseCommon = commonSocketText7;
        } else if (function == CLIENT_MESSAGE_ALARM_SETTINGS) {
            ResponseCommon commonSocketText8 = TextResponse.responseWithNoData(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, commonSocketText8));
            responseCommon = commonSocketText8;
        } else if (function == CLIENT_MESSAGE_PUSH_SETTINGS) {
            ResponseCommon commonSocketText9 = TextResponse.responseWithNoData(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, commonSocketText9));
            responseCommon = commonSocketText9;
        } else if (function == CLIENT_MESSAGE_QUERY_USER_PUSH) {
            ResponseQueryUserPush ResponseQueryUserPush = TextResponse.queryUserPush(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, ResponseQueryUserPush));
            responseCommon = ResponseQueryUserPush;
        } else if (function == CLIENT_MESSAGE_QUERY_DEV_STATE) {
            ResponseDevState ResponseDevState = TextResponse.getDevState(function, result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, ResponseDevState));
            responseCommon = ResponseDevState;
        } else if (function == CLIENT_MESSAGE_QUERY_DEV_STATE1) {
            ResponseDevState ResponseDevState = TextResponse.getDevState(function, result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, ResponseDevState));
            responseCommon = ResponseDevState;
        } else if (function == CLIENT_MESSAGE_DELETE_ALARM_LIST) {
            ResponseCommon commonSocketText = TextResponse.responseWithNoData(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, commonSocketText));
            responseCommon = commonSocketText;
        } else if (function == CLIENT_MESSAGE_QUERY_ALARM_SETTINGS) {
            ResponseQueryAlarmSettings ResponseQueryAlarmSettings = TextResponse.queryAlarmSettings(function, result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, ResponseQueryAlarmSettings));
            responseCommon = ResponseQueryAlarmSettings;
        } else if (function == CLIENT_MESSAGE_QUERY_ALARM_LIST) {
            ResponseQueryAlarm ResponseQueryAlarm = TextResponse.queryAlarm(function, result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, ResponseQueryAlarm));
            responseCommon = ResponseQueryAlarm;
        } else if (function == CLIENT_MESSAGE_DEV_NODE_ORDER) {
            ResponseCommon commonSocketText11 = TextResponse.responseWithNoData(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, commonSocketText11));
            responseCommon = commonSocketText11;
        } else if (function == CLIENT_MESSAGE_DEV_SHARE_INFO) {
            ResponseDevShareInfo ResponseDevShareInfo = TextResponse.getDevShareInfo(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, ResponseDevShareInfo));
            responseCommon = ResponseDevShareInfo;
        } else if (function == CLIENT_MESSAGE_GET_PUBLIC_ACCOUNT_INFO) {
            ResponseGetPublicAccountInfo ResponseGetPublicAccountInfo = TextResponse.getPublicAccountInfo(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, ResponseGetPublicAccountInfo));
            responseCommon = ResponseGetPublicAccountInfo;
        } else if (function == CLIENT_MESSAGE_QUERY_BANNER) {
            ResponseBanner ResponseBanner = TextResponse.getBanner(function, result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, ResponseBanner));
            responseCommon = ResponseBanner;
        } else if (function == CLIENT_MESSAGE_QUERY_INFOMATION) {
            ResponseGetInfomation ResponseGetInfomation = TextResponse.queryInfomation(function, result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, ResponseGetInfomation));
            responseCommon = ResponseGetInfomation;
        } else if (function == CLIENT_MESSAGE_QUERY_BABY_INFO) {
            ResponseGetBabyInfo ResponseGetBabyInfo = TextResponse.getBabyInfo(function, result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, ResponseGetBabyInfo));
            responseCommon = ResponseGetBabyInfo;
        } else if (function == CLIENT_MESSAGE_QUERY_COOKBOOK) {
            ResponseGetCookbook ResponseGetCookbook = TextResponse.getCookbook(function, result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, ResponseGetCookbook));
            responseCommon = ResponseGetCookbook;
        } else if (function == CLIENT_MESSAGE_QUERY_COURSES) {
            ResponseGetCourses ReponseGetCourses = TextResponse.getCoursesInfo(function, result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, ReponseGetCourses));
            responseCommon = ReponseGetCourses;
        } else if (function == CLIENT_MESSAGE_GET_DEVICE_SUPER_PASSWORD_INFO) {
            ResponseDeviceSuperPasswordInfo ResponseDeviceSuperPasswordInfo = TextResponse.getDeviceSuperPasswordInfo(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, ResponseDeviceSuperPasswordInfo));
            responseCommon = ResponseDeviceSuperPasswordInfo;
        } else if (CLIENT_CLOUD_FILE_DETAIL == function) {
            ResponseFileDetail ResponseFileDetail = TextResponse.getFileDetail(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, ResponseFileDetail));
            responseCommon = ResponseFileDetail;
        } else if (CLIENT_CLOUD_BATCH_QUERY_FILE_URL == function) {
            ResponseBatchQueryFileUrl ResponseBatchQueryFileUrl = TextResponse.getBatchQueryFileUrl(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, ResponseBatchQueryFileUrl));
            responseCommon = ResponseBatchQueryFileUrl;
        } else if (CLIENT_CLOUD_FILE_LIST == function) {
            ResponseFileList responseFileList = TextResponse.getFileList(result);
            handler.sendMessage(Message.obtain(handler,
                    SERVER_RESPONSE_SUCCEED, responseFileList));
            responseCommon = responseFileList;
        } else {
            // Fallback: the generic dictionary goes to the handler, and a ResponseCommon carrying
            // only its header is built, so the token check below still sees the code.
            ResponseBaseDictionary responseBaseDictionary = TextResponse.geCommonData(result);
            if (responseBaseDictionary != null) {
                ResponseCommon responseCommon1 = new ResponseCommon();
                responseCommon1.h = responseBaseDictionary.h;
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseBaseDictionary));
                responseCommon = responseCommon1;
            } else {
                Log.e("server_response", "convert error");
            }
        }
        // Runs after every branch. With a null responseCommon, as in the empty QUERY_USER_RIGHT
        // branch or a failed fallback parse, the reset happens only if isLogoutServer is set.
        onIoTTokenInvalid(responseCommon, handler, isLogoutServer);
    }

    /**
     * Codes 405 and 451, or any logout reply, end the local session. The reset is posted to the
     * handler's thread and clears SESSION_ID, replaces postClient with a new one for aHost, and
     * turns off auto login in the stored UserInfo. Except after logout, it then tells
     * iotTokenInvalidListener the code. Exceptions in the reset are caught and printed.
     */
    public void onIoTTokenInvalid(final ResponseCommon responseCommon, Handler handler, final boolean isLogoutServer) {
        if ((responseCommon != null && responseCommon.h != null && (responseCommon.h.e == 405 || responseCommon.h.e == 451)) || isLogoutServer) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        ClientCore.SESSION_ID = "";
                        postClient = new PostClient(aHost, sBackDoMainIp);
                        clientCore.isAutualLogin = false;
                        UserInfo userInfo = UserInfo.getUserInfo(clientCore.getContext());
                        if (userInfo != null) {
                            userInfo.setSessionId("");
                            userInfo.setAuto(false);
                            UserInfo.setUserInfo(clientCore.getContext(), userInfo);
                        }
                        // responseCommon cannot be null here: without a logout the outer condition
                        // only holds when the header carried 405 or 451.
                        if (!isLogoutServer && clientCore.iotTokenInvalidListener != null) {
                            clientCore.iotTokenInvalidListener.onIoTTokenInvalid(responseCommon.h.e);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Parses first and disconnects after, so the handler is messaged before the socket closes; a
     * parse exception skips the disconnect.
     */
    public void dealMessage(int function, String result,
                            WebSocket webSocket, Handler handler) throws JSONException {
        reciveMessage(function, result, handler);
        webSocket.disconnect();
    }

    /**
     * 获取节点列表请求
     *
     * @param parent_node_id 父节点，为空或 0 时为根目录
     * @param page_index     分页索引
     * @param page_size      每页个数
     */
    public void getNodeList(String parent_node_id, int page_index,
                            int page_size) {
        // Store-only; the request is sent by excute(CLIENT_MESSAGE_GET_DEV_LIST, handler).
        // parent_node_id and the page fields are also written by addNodeInfo and queryAlarm.
        this.parent_node_id = parent_node_id;
        this.page_index = page_index;
        this.page_size = page_size;
    }

    /**
     * Device details read by the ADD_DEV and MODIFY_DEV requests; each setter overwrites what the
     * other stored.
     */
    private String node_name;
    private int conn_mode;
    private int vendor_id;
    private String dev_addr, dev_user, dev_passwd;
    private int dev_port, dev_stream_no;
    private List<String> sub_names;
    private int only_umid;
    private int limit_appid;
    private int dev_ch_no;

    /**
     * 添加新节点请求（外部使用）
     *
     * @param node_name      节点名称
     * @param parent_node_id 父节点，需要添加到的目录 id
     * @param node_type      节点类型
     * @param conn_mode      连接方式
     * @param vendor_id      设备厂商
     * @param dev_umid       设备序列号
     * @param dev_addr       设备地址
     * @param dev_port       端口号
     * @param dev_user       登录帐号
     * @param dev_passwd     登录密码
     * @param dev_ch_num     设备通道数量
     * @param dev_ch_no      通道号
     * @param dev_stream_no  码流类型
     * @param dev_type       设备型号
     * @param sub_names      子通道名称
     * @param only_umid      仅使用umid连接
     * @param limit_appid    限定appid
     */
    public void addNodeInfo(String node_name, String parent_node_id, int node_type, int conn_mode,
                            int vendor_id, String dev_umid, String dev_addr, int dev_port, String dev_user,
                            String dev_passwd, int dev_ch_num, int dev_ch_no, int dev_stream_no, int dev_type, List<String> sub_names,
                            int only_umid, int limit_appid) {
        // Store-only; the request is sent by excute(CLIENT_MESSAGE_ADD_DEV, handler). This form
        // leaves custom_param as an earlier call set it, and the request still sends that value.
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

    private String custom_param;

    public void addNodeInfo(String node_name, String parent_node_id, int node_type, int conn_mode,
                            int vendor_id, String dev_umid, String dev_addr, int dev_port, String dev_user,
                            String dev_passwd, int dev_ch_num, int dev_ch_no, int dev_stream_no, int dev_type, List<String> sub_names,
                            int only_umid, int limit_appid, String custom_param) {
        // Same as the form above, and also sets custom_param.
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
     * node_type and id_type are shared by the add, modify and delete setters.
     */
    private int node_type;
    private int id_type;
    /**
     * Read only by the MODIFY_DEV request.
     */
    private int update_channelname;

    /**
     * 修改节点请求（外部使用）
     *
     * @param node_id            节点编号
     * @param node_name          节点显示名称
     * @param node_type          节点类型
     * @param id_type            设备id类型
     * @param vendor_id          设备厂商
     * @param dev_umid           设备id
     * @param dev_addr           设备地址
     * @param dev_port           端口号
     * @param dev_user           设备登录帐号
     * @param dev_passwd         设备登录密码
     * @param dev_ch_no          通道号
     * @param dev_stream_no      码流类型
     * @param custom_param       附加参数
     * @param update_channelname 通道名称修改方式
     */
    public void modifyNodeInfo(String node_id, String node_name, int node_type, int id_type,
                               int vendor_id, String dev_umid, String dev_addr, int dev_port, String dev_user,
                               String dev_passwd, int dev_ch_no, int dev_stream_no, String custom_param, int update_channelname) {
        // Store-only; the request is sent by excute(CLIENT_MESSAGE_MODIFY_DEV, handler).
        // dev_ch_num, sub_names and the other fields used only by add are left untouched.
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
     * from_user and to_user go with delete requests; deleteNodeInfo and deleteNodeInfos reset them
     * to empty strings.
     */
    private String from_user;
    private String to_user;
    private String[] node_ids;

    public void deleteNodeInfoEx(String node_id, int node_type, int id_type, int dev_type, String from_user, String to_user) {
        // Store-only single-node delete that also names the from and to user; it is sent by
        // excute(CLIENT_MESSAGE_DELETE_DEV, handler).
        this.node_id = node_id;
        this.node_type = node_type;
        this.id_type = id_type;
        this.dev_type = dev_type;
        this.from_user = from_user;
        this.to_user = to_user;
    }

    /**
     * 删除节点请求（外部使用）
     *
     * @param node_id   节点编号
     * @param node_type 节点类型
     * @param id_type   设备id类型
     * @param dev_type  设备类型
     */
    public void deleteNodeInfo(String node_id, int node_type, int id_type, int dev_type) {
        // Same as deleteNodeInfoEx, with empty from_user and to_user.
        this.node_id = node_id;
        this.node_type = node_type;
        this.id_type = id_type;
        this.dev_type = dev_type;
        this.from_user = "";
        this.to_user = "";
    }

    public void deleteNodeInfoExs(String[] node_ids, int node_type, int id_type, int dev_type, String from_user, String to_user) {
        // Array form: a non-empty node_ids makes sendMessage use the multi-node delete request.
        this.node_ids = node_ids;
        this.node_type = node_type;
        this.id_type = id_type;
        this.dev_type = dev_type;
        this.from_user = from_user;
        this.to_user = to_user;
    }

    /**
     * 删除节点请求（外部使用）
     *
     * @param node_ids  节点编号
     * @param node_type 节点类型
     * @param id_type   设备id类型
     * @param dev_type  设备类型
     */
    public void deleteNodeInfos(String[] node_ids, int node_type, int id_type, int dev_type) {
        // Array form with empty from_user and to_user.
        this.node_ids = node_ids;
        this.node_type = node_type;
        this.id_type = id_type;
        this.dev_type = dev_type;
        this.from_user = "";
        this.to_user = "";
    }

    /**
     * 修改设备通道号
     *
     * @param node_id    设备/目录节点编号
     * @param dev_id     设备或共享设备id
     * @param dev_ch_num 通道号
     */
    public void modifyDevNum(String node_id, String dev_id, int dev_ch_num) {
        // Store-only; the request is sent by excute(CLIENT_MESSAGE_MODIFY_DEV_NUM, handler).
        this.node_id = node_id;
        this.dev_id = dev_id;
        this.dev_ch_num = dev_ch_num;
    }

    /**
     * start_time and end_time are also written by setCloudFileList, so the alarm and cloud
     * requests read whichever setter ran last.
     */
    private String sort, start_time, end_time;
    private String[] alarm_ids;
    private int[] alarm_events;

    /**
     * 报警查询
     *
     * @param page_index   页索引
     * @param page_size    每页数量
     * @param sort         排序
     * @param user_id      用户编号
     * @param dev_id       设备编号
     * @param alarm_events 报警类型数组
     * @param start_time   开始时间
     * @param end_time     结束时间
     */
    public void queryAlarm(int page_index, int page_size, String sort,
                           String user_id, String dev_id, int[] alarm_events, String start_time, String end_time) {
        // Store-only; the request is sent by excute(CLIENT_MESSAGE_QUERY_ALARM_LIST, handler). It
        // also carries the static client settings and localLogin.
        this.page_index = page_index;
        this.page_size = page_size;
        this.sort = sort;
        this.user_id = user_id;
        this.dev_id = dev_id;
        this.alarm_events = alarm_events;
        this.start_time = start_time;
        this.end_time = end_time;
    }

    private String alarm_id;

    /**
     * 报警删除
     *
     * @param alarm_id     报警编号
     * @param alarm_ids    报警编号数组
     * @param user_id      用户编号
     * @param dev_id       设备编号
     * @param alarm_events 报警类型数组
     * @param start_time   开始时间
     * @param end_time     结束时间
     */
    public void deleteAlarm(String alarm_id, String[] alarm_ids,
                            String user_id, String dev_id, int[] alarm_events,
                            String start_time, String end_time) {
        // Store-only; the request is sent by excute(CLIENT_MESSAGE_DELETE_ALARM_LIST, handler),
        // with alarm_id and alarm_ids both sent as given.
        this.alarm_id = alarm_id;
        this.alarm_ids = alarm_ids;
        this.user_id = user_id;
        this.dev_id = dev_id;
        this.alarm_events = alarm_events;
        this.start_time = start_time;
        this.end_time = end_time;
    }

    /**
     * Typed as Object and passed unchanged to TextRequest.queryAlarmSettings.
     */
    private Object dev_ids;

    /**
     * 报警设置查询
     *
     * @param dev_ids 设备编号等信息
     */
    public void queryAlarmSettings(Object dev_ids) {
        // Store-only; the request is sent by excute(CLIENT_MESSAGE_QUERY_ALARM_SETTINGS, handler).
        this.dev_ids = dev_ids;
    }

    private String notify_param;
    private int disable_notify;
    private int opcode;
    private int[] alarm_event;

    private String devs[];

    /**
     * 报警设置
     *
     * @param opcode       为1时开启通知，否则关闭
     * @param notify_param 报警通知参数，为空时使用推送token
     * @param alarm_event  报警类型
     * @param devs         设备
     */
    public void alarmSettings(int opcode, String notify_param, int[] alarm_event, String... devs) {
        // Store-only; the request is sent by excute(CLIENT_MESSAGE_ALARM_SETTINGS, handler).
        // disable_notify is derived from opcode: 1 gives 0, and any other value, e.g. 0 or 2,
        // gives 1.
        this.opcode = opcode;
        this.notify_param = notify_param;
        this.alarm_event = alarm_event;
        this.devs = devs;
        if (this.opcode == 1) {
            this.disable_notify = 0;
        } else {
            this.disable_notify = 1;
        }

    }

    /**
     * 报警设置
     *
     * @param opcode         操作码
     * @param notify_param   报警通知参数，为空时使用推送token
     * @param alarm_event    报警类型
     * @param disable_notify 是否禁用推送消息
     * @param devs           设备
     */
    public void alarmSettingsEx(int opcode, String notify_param, int[] alarm_event, int disable_notify, String... devs) {
        // Same as alarmSettings, but disable_notify is taken as given instead of derived from
        // opcode.
        this.opcode = opcode;
        this.notify_param = notify_param;
        this.alarm_event = alarm_event;
        this.devs = devs;
        this.disable_notify = disable_notify;
    }

    /**
     * Static, so it is shared by every instance and sent with every later ALARM_SETTINGS request
     * until it is replaced.
     */
    private static P2pConnectInfo p2pConnectInfos[];

    public static void alarmSettings(P2pConnectInfo p2pConnectInfos[]) {
        WebRequest.p2pConnectInfos = p2pConnectInfos;
    }


    private String param_type;
    private String param_content;

    private String platform_flag;
    private int enable_push;
    private int disable_push_other_users;
    private int unread_count;
    private int enable_wechat_push;


    /**
     * 移动端推送设置
     *
     * @param enable_push              是否开启推送
     * @param client_lang              客户端语言
     * @param client_token             客户端推送id
     * @param disable_push_other_users 禁止同一服务器其他用户推送
     * @param unread_count             未读消息数
     * @param param_type               参数类型
     * @param param_content            参数内容
     * @param platform_flag            推送平台
     * @param enable_wechat_push       微信推送
     */
    public void setUserPush(int enable_push, int client_lang, String client_token,
                            int disable_push_other_users, int unread_count, String param_type, String param_content, String platform_flag, int enable_wechat_push) {
        // Store-only; the request is sent by excute(CLIENT_MESSAGE_PUSH_SETTINGS, handler).
        // client_lang and client_token overwrite the static aLangId and client_token, so they also
        // change logout, alarm and other later requests.
        this.enable_push = enable_push;
        this.platform_flag = platform_flag;
        WebRequest.aLangId = client_lang;
        WebRequest.client_token = client_token;
        this.disable_push_other_users = disable_push_other_users;
        this.unread_count = unread_count;
        this.param_type = param_type;
        this.param_content = param_content;
        this.enable_wechat_push = enable_wechat_push;
    }

    public void getDevState(List<String> devs) {
        // Sets need_arm_state to 0 and the list for QUERY_DEV_STATE.
        this.need_arm_state = 0;
        devsUmid = devs;
    }

    public void getDevState(int need_arm_state, List<String> devs) {
        // For QUERY_DEV_STATE1; devsUmid is left unchanged.
        this.need_arm_state = need_arm_state;
        deviceids = devs;
    }

    private int notice_type;
    private String time, email, phone_area, phone;

    public void getDeviceSuperPasswordInfo(int notice_type, String mac, String time, String email, String phone_area, String phone) {
        // Store-only; the request is sent by excute(CLIENT_MESSAGE_GET_DEVICE_SUPER_PASSWORD_INFO,
        // handler). mac is shared with the clear-user setter.
        this.notice_type = notice_type;
        this.mac = mac;
        this.time = time;
        this.email = email;
        this.phone_area = phone_area;
        this.phone = phone;
    }

    public ClientCore getClientCore() {
        return clientCore;
    }

    public void setClientCore(ClientCore clientCore) {
        this.clientCore = clientCore;
    }

    /**
     * 移动端推送设置
     *
     * @param userName           用户名
     * @param client_token       客户端token
     * @param enable_push        是否开启推送
     * @param platform_flag      推送平台
     * @param enable_wechat_push 微信推送
     * @param handler            返回数据
     */
    public void setMobilePush(final String userName, final String client_token, final int enable_push, final String platform_flag, final int
            enable_wechat_push, final Handler handler) {
        // Sends the push setting at once instead of through excute. The userName argument only
        // steers the server choice; the static userName is not changed.
        clientCore.CheckInvalidInit();
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("setMobilePush", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }
        this.enable_push = enable_push;
        // Clears the cached best server first, so the server comes from this user's record of this
        // hour or from a fresh lookup.
        InitePostClient();
        new Thread() {
            public void run() {
                ResponseServer responseServer = new ResponseServer();
                readServerByUser(userName, responseServer);
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseCommon responseCommon = postClient.setMobilePush(enable_push, aCustomFlag, 3, aClientId, 0, client_token, platform_flag, enable_wechat_push);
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
     * Runs only the server lookup for userName on a fresh PostClient, then sends
     * postClient.responseServer as filled by that lookup.
     */
    public void queryServerByUser(final String userName, final Handler handler) {
        clientCore.CheckInvalidInit();
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("queryServerByUser", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }
        postClient = new PostClient(aHost, sBackDoMainIp);
        new Thread() {
            public void run() {
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, postClient.responseServer));
                } else {
                    ResponseServer responseCommon = new ResponseServer();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Reuses the last chosen server unless this user's record of this hour gives another, then
     * queries the profile.
     */
    public void queryUserInfo(final String userName, final Handler handler) {
        clientCore.CheckInvalidInit();
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("queryUserInfo", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }
        InitePostClient(false);
        new Thread() {
            public void run() {
                ResponseServer responseServer = new ResponseServer();
                readServerByUser(userName, responseServer);
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseQueryUserInfo responseCommon = postClient.queryUserInfo(userName, aCustomFlag, 3, aClientId);
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseCommon));
                } else {
                    ResponseQueryUserInfo responseCommon = new ResponseQueryUserInfo();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Polls the p2p server state until it is 2: one query, then up to five more, each followed by
     * a 1000 ms sleep, so the calling thread can block for about five seconds. Returns true only
     * for state 2.
     */
    protected boolean checkConnect() {
        int state = clientCore.QueryP2pServerConnState();
        Log.d("QueryP2pServerConnState", "QueryP2pServerConnState:" + state);
        int i = 0;
        // Example: states 0, 0, 2 give true after two sleeps; six states other than 2 give false
        // after five sleeps.
        while (state != 2 && i < 5) {
            state = clientCore.QueryP2pServerConnState();
            Log.d("QueryP2pServerConnState", "QueryP2pServerConnState:" + state);
            i++;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (state == 2) {
            return true;
        }
        return false;
    }

    /**
     * Shares devices at once through PostClient, on the server last chosen for the shared
     * userName. The literal 240 equals CLIENT_MESSAGE_ADD_SHARE.
     */
    public void addShareDevice(final Handler handler, final int opcode, final int shareType, final List<String> node_ids, final String toUserId, final List<Integer> dev_rights) {
        clientCore.CheckInvalidInit();
        InitePostClient(false);
        new Thread() {
            public void run() {
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseCommon responseCommon = postClient.addShareDevice(240, opcode, shareType, node_ids, toUserId, dev_rights);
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
     * The literal 239 equals CLIENT_MESSAGE_GET_SHARE. On a failed lookup the obj is a plain
     * ResponseCommon rather than a ResponseGetShareDeviceList, so the handler must check its type.
     */
    public void getShareDeviceList(final Handler handler, final int shareType) {
        clientCore.CheckInvalidInit();
        InitePostClient(false);
        new Thread() {
            public void run() {
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseGetShareDeviceList responseCommon = postClient.getShareDeviceList(239, shareType);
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
     * The literal 302 equals CLIENT_MESSAGE_ADD_REPORT; the content and contact go to the server
     * as given.
     */
    public void addReport(final Handler handler, final String content, final String contact) {
        clientCore.CheckInvalidInit();
        InitePostClient(false);
        new Thread() {
            public void run() {
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseCommon responseCommon = postClient.addReport(302, content, contact);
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
     * Same pattern as the share calls: reuse the client, look up the server for userName, send,
     * and report either the reply or returnState.
     */
    public void addRoom(final Handler handler, final String roomName, final String roomIcon, final List<String> devs) {
        clientCore.CheckInvalidInit();
        InitePostClient(false);
        new Thread() {
            public void run() {
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseCommon responseCommon = postClient.addRoom(WebRequest.CLIENT_MESSAGE_ADD_ROOM, roomName, roomIcon, devs);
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
     * On a failed lookup the obj is a plain ResponseCommon rather than a ResponseGetRooms.
     */
    public void getRoomList(final Handler handler) {
        clientCore.CheckInvalidInit();
        InitePostClient(false);
        new Thread() {
            public void run() {
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseGetRooms responseCommon = postClient.getRooms(WebRequest.CLIENT_MESSAGE_GET_ROOM_LIST);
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
     * Deletes the listed rooms with CLIENT_MESSAGE_DELETE_ROOM on the server chosen for userName.
     */
    public void deleteRoomList(final Handler handler, final List<String> ids) {
        clientCore.CheckInvalidInit();
        InitePostClient(false);
        new Thread() {
            public void run() {
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseCommon responseCommon = postClient.deleteRooms(WebRequest.CLIENT_MESSAGE_DELETE_ROOM, ids);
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
     * Replaces the name, icon and device list of one room with CLIENT_MESSAGE_EDIT_ROOM.
     */
    public void editRoom(final Handler handler, final String roomId, final String roomName, final String roomIcon, final List<String> devs) {
        clientCore.CheckInvalidInit();
        InitePostClient(false);
        new Thread() {
            public void run() {
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseCommon responseCommon = postClient.editRoom(WebRequest.CLIENT_MESSAGE_EDIT_ROOM, roomId, roomName, roomIcon, devs);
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
     * Creates a scene from rooms with CLIENT_MESSAGE_ADD_SENCE, following the same
     * lookup-then-send pattern.
     */
    public void addSence(final Handler handler, final String senceName, final String senceIcon, final List<SenceRoom> rooms) {
        clientCore.CheckInvalidInit();
        InitePostClient(false);
        new Thread() {
            public void run() {
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseCommon responseCommon = postClient.addSence(WebRequest.CLIENT_MESSAGE_ADD_SENCE, senceName, senceIcon, rooms);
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
     * On a failed lookup the obj is a plain ResponseCommon rather than a ResponseGetSences.
     */
    public void getSenceList(final Handler handler) {
        clientCore.CheckInvalidInit();
        InitePostClient(false);
        new Thread() {
            public void run() {
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseGetSences responseCommon = postClient.getSences(WebRequest.CLIENT_MESSAGE_GET_SENCE_LIST);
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
     * Deletes the listed scenes with CLIENT_MESSAGE_DELETE_SENCE.
     */
    public void deleteSenceList(final Handler handler, final List<String> ids) {
        clientCore.CheckInvalidInit();
        InitePostClient(false);
        new Thread() {
            public void run() {
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseCommon responseCommon = postClient.deleteSences(WebRequest.CLIENT_MESSAGE_DELETE_SENCE, ids);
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
     * Replaces one scene's name, icon and rooms with CLIENT_MESSAGE_EDIT_SENCE.
     */
    public void editSence(final Handler handler, final String senceId, final String senceName, final String senceIcon, final List<SenceRoom> rooms) {
        clientCore.CheckInvalidInit();
        InitePostClient(false);
        new Thread() {
            public void run() {
                if (postClient.isServerConnected(WebRequest.userName, aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseCommon responseCommon = postClient.editSence(WebRequest.CLIENT_MESSAGE_EDIT_SENCE, senceId, senceName, senceIcon, rooms);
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
     * Sends the profile fields at once with ClIENT_MESSAGE_SET_USER_INFO and the static client
     * settings; it does not update the fields that registeredUser stored.
     */
    public void editUserInfo(final Handler handler, final String user_email, final String user_name, final String user_phone, final String img, final String telephone, final String sex, final String address, final String birth_time, final String online_duration) {
        clientCore.CheckInvalidInit();
        InitePostClient(false);
        new Thread() {
            public void run() {
                if (postClient.isServerConnected(WebRequest.userName, aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseCommon responseCommon = postClient.editUserInfo(ClIENT_MESSAGE_SET_USER_INFO, aClientId,
                            aClientType, aCustomFlag, user_email, user_name, user_phone, img, telephone, sex, address, birth_time, online_duration);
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
     * Queries the latest version with CLIENT_MESSAGE_LAST_VERSON; on lookup failure the obj is an
     * empty ResponseDeviceLastVersion carrying returnState.
     */
    public void getDeviceLastVersion(final Handler handler, final String enter_id, final String mode, final int client_lang) {
        clientCore.CheckInvalidInit();
        InitePostClient(false);
        new Thread() {
            public void run() {
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseDeviceLastVersion responseCommon = postClient.getDeviceLastVersion(CLIENT_MESSAGE_LAST_VERSON,
                            enter_id, mode, client_lang);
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
     * Queries payment data for the listed devices with CLIENT_MESSAGE_GET_PAY_MSG.
     */
    public void getDevicePayMessage(final Handler handler, final List<String> umids) {
        clientCore.CheckInvalidInit();
        InitePostClient(false);
        new Thread() {
            public void run() {
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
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
     * Queries cloud storage records with CLIENT_MESSAGE_GET_CLOUD_STORAGE, with paging, mode,
     * event and time range passed straight through.
     */
    public void getDeviceCloudStorage(final Handler handler, final List<RequestGetDeviceCloudStorageBody.camera> cameras, final int pageIndex, final int pageSize, final int createMode, final int alarmEvent, final String startTime, final String endTime) {
        clientCore.CheckInvalidInit();
        InitePostClient(false);
        new Thread() {
            public void run() {
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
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
     * Requests the HTML5 data for one device channel with CLIENT_MESSAGE_GET_HTML_MSG; every
     * argument is passed straight through.
     */
    public void getDeviceHtml5Msg(final Handler handler, final String key, final String umid, final String userId, final String userPass, final int channel, final int expire_time, final int stream) {
        clientCore.CheckInvalidInit();
        InitePostClient(false);
        new Thread() {
            public void run() {
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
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
     * Runs synchronously and returns PostClient.registAll's result. An empty host returns null
     * without messaging the handler.
     */
    public CheckInfo registAll(final Handler handler) {
        clientCore.CheckInvalidInit();
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("queryUserInfo", "服务器地址为空");
            return null;
        }
        if (postClient == null) {
            postClient = new PostClient(aHost, sBackDoMainIp);
        } else if (TextUtils.isEmpty(postClient.serverUrl)) {
            postClient = new PostClient(aHost, sBackDoMainIp);
        }
        return postClient.registAll(handler);
    }

    /**
     * Synchronous like registAll; an empty host returns null.
     */
    public List<CheckInfo> testRegistAll(final Handler handler) {
        clientCore.CheckInvalidInit();
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("queryUserInfo", "服务器地址为空");
            return null;
        }
        if (postClient == null) {
            postClient = new PostClient(aHost, sBackDoMainIp);
        } else if (TextUtils.isEmpty(postClient.serverUrl)) {
            postClient = new PostClient(aHost, sBackDoMainIp);
        }
        return postClient.testRegistAll(handler);
    }

    /**
     * Store-only; it sets the shared userName for a later request.
     */
    public void verifyRegist(String aUserId) {
        userName = aUserId;
    }

    /**
     * Same flow as excute over HTTP, but posts to bestCloudSerUrl, the cloud server chosen by the
     * lookup, and has no WebSocket path and no GET_SERVER shortcut.
     */
    public void excuteCloudService(final int function, final Handler handler) {
        clientCore.CheckInvalidInit();
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("ClientCore_error", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }
        if (postClient == null) {
            postClient = new PostClient(aHost, sBackDoMainIp);
        } else if (TextUtils.isEmpty(postClient.serverUrl)) {
            postClient = new PostClient(aHost, sBackDoMainIp);
        }
        new Thread() {
            public void run() {
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, localLogin ? 1 : 0)) {
                    String sendText = sendMessage(function);
                    String result = postClient.httpPost(postClient.bestCloudSerUrl, sendText);
                    try {
                        if (TextUtils.isEmpty(result)) {
                            handler.sendMessage(Message.obtain(handler,
                                    SERVER_CONNECT_FAILED, null));
                        } else {
                            reciveMessage(function, result, handler);
                        }
                    } catch (JSONException e) {
                        handler.sendMessage(Message.obtain(handler, PARSE_DATA_FAILED, null));
                    }
                } else {
                    if (postClient.returnState != 0) {
                        String result = TextResponse.responseWithNetErrorToString(-10000);
                        reciveMessage(function, result, handler);
                    } else {
                        handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, null));
                        return;
                    }

                }
            }
        }.start();
    }

    /**
     * 向服务器发送请求(使用云服务)
     *
     * @param function 请求类型
     * @param handler  返回数据
     */
    public void excuteCloudService(final int function, final String json, final String param, final Handler handler) {
        // The body is json plus param, wrapped by getCommonJsonStr, and posted to the cloud
        // server.
        clientCore.CheckInvalidInit();
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("ClientCore_error", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }
        if (postClient == null) {
            postClient = new PostClient(aHost, sBackDoMainIp);
        } else if (TextUtils.isEmpty(postClient.serverUrl)) {
            postClient = new PostClient(aHost, sBackDoMainIp);
        }
        new Thread() {
            public void run() {
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, localLogin ? 1 : 0)) {
                    String sendText = TextRequest.getCommonJsonStr(function, json, param);
                    String result = postClient.httpPost(postClient.bestCloudSerUrl, sendText);
                    try {
                        if (TextUtils.isEmpty(result)) {
                            handler.sendMessage(Message.obtain(handler,
                                    SERVER_CONNECT_FAILED, null));
                        } else {
                            reciveMessage(function, result, handler);
                        }
                    } catch (JSONException e) {
                        handler.sendMessage(Message.obtain(handler, PARSE_DATA_FAILED, null));
                    }
                } else {
                    if (postClient.returnState != 0) {
                        String result = TextResponse.responseWithNetErrorToString(-10000);
                        reciveMessage(function, result, handler);
                    } else {
                        handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, null));
                        return;
                    }

                }
            }
        }.start();
    }

    /**
     * Like the overload above, but parses replies with reciveCloudMessage, for answers in the
     * generic dictionary form.
     */
    public void excuteCloudService2(final int function, final String json, final String param, final Handler handler) {
        clientCore.CheckInvalidInit();
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("ClientCore_error", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }
        if (postClient == null) {
            postClient = new PostClient(aHost, sBackDoMainIp);
        } else if (TextUtils.isEmpty(postClient.serverUrl)) {
            postClient = new PostClient(aHost, sBackDoMainIp);
        }
        new Thread() {
            public void run() {
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, localLogin ? 1 : 0)) {
                    String sendText = TextRequest.getCommonJsonStr(function, json, param);
                    String result = postClient.httpPost(postClient.bestCloudSerUrl, sendText);
                    try {
                        if (TextUtils.isEmpty(result)) {
                            handler.sendMessage(Message.obtain(handler,
                                    SERVER_CONNECT_FAILED, null));
                        } else {
                            reciveCloudMessage(function, result, handler);
                        }
                    } catch (JSONException e) {
                        handler.sendMessage(Message.obtain(handler, PARSE_DATA_FAILED, null));
                    }
                } else {
                    if (postClient.returnState != 0) {
                        String result = TextResponse.responseWithNetErrorToString(-10000);
                        reciveCloudMessage(function, result, handler);
                    } else {
                        handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, null));
                        return;
                    }

                }
            }
        }.start();
    }

    /**
     * 处理返回的结果(用于返回的数据格式不同的)
     *
     * @param function 请求的接口名
     * @param result   返回的数据
     * @param handler  返回信息
     * @throws JSONException
     */
    void reciveCloudMessage(int function, String result, Handler handler) throws JSONException {
        // Always parses as the generic dictionary, whatever the function, then runs the same token
        // check with isLogoutServer false.
        LogOut.d("ConnectServer", "onTextMessage:" + result);
        ResponseCommon responseCommon = null;
        boolean isLogoutServer = false;
        ResponseBaseDictionary responseBaseDictionary = TextResponse.geCommonData(result);
        if (responseBaseDictionary != null) {
            ResponseCommon responseCommon1 = new ResponseCommon();
            responseCommon1.h = responseBaseDictionary.h;
            handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseBaseDictionary));
            responseCommon = responseCommon1;
        } else {
            Log.e("server_response", "convert error");
        }
        onIoTTokenInvalid(responseCommon, handler, isLogoutServer);
    }

    /**
     * Cloud file request codes handled in sendMessage and reciveMessage; excuteCloudService sends
     * them to bestCloudSerUrl.
     */
    public static final int CLIENT_CLOUD_BATCH_QUERY_FILE_URL = 20002;
    public static final int CLIENT_CLOUD_FILE_DETAIL = 20001;
    public static final int CLIENT_CLOUD_FILE_LIST = 20003;
    /**
     * Request parameter shared by all three cloud file setters; each call overwrites it.
     */
    public String s;
    public String file_id;
    public String file_ids[];
    public int check_sub_file;
    public int schema;
    public int file_type;
    public String umid_id;
    public int channel;

    /**
     * 云存储 获取批量查询文件地址
     *
     * @param s              请求参数
     * @param file_ids       文件 id数组
     * @param check_sub_file 是否检测子文件状态
     * @param schema         url模版
     */
    public void setBatchQueryFileUrl(String s, String file_ids[], int check_sub_file, int schema) {
        // Store-only; read by the CLIENT_CLOUD_BATCH_QUERY_FILE_URL request.
        this.s = s;

        this.file_ids = file_ids;
        this.check_sub_file = check_sub_file;
        this.schema = schema;

    }

    /**
     * 云存储 获取文件详情
     *
     * @param s              请求参数
     * @param file_id        文件id
     * @param check_sub_file 是否检测子文件状态
     * @param schema         url模版
     */
    public void setCloudFileDetail(String s, String file_id, int check_sub_file, int schema) {

        // Store-only; read by the CLIENT_CLOUD_FILE_DETAIL request.
        this.s = s;
        this.file_id = file_id;
        this.check_sub_file = check_sub_file;
        this.schema = schema;
    }

    /**
     * 云存储 获取文件列表
     *
     * @param s              请求参数
     * @param file_type      文件类型
     * @param umid_id        设备 umid 或者 id
     * @param channel        通道号
     * @param check_sub_file 是否检测子文件状态
     * @param start_time     开始时间
     * @param end_time       结束时间
     * @param schema         url模版
     */
    public void setCloudFileList(String s, int file_type, String umid_id, int channel, int check_sub_file, String start_time, String end_time, int
            schema) {
        // Store-only; read by the CLIENT_CLOUD_FILE_LIST request. It also overwrites the time
        // fields used by the alarm requests.
        this.s = s;
        this.file_type = file_type;
        this.umid_id = umid_id;
        this.channel = channel;
        this.check_sub_file = check_sub_file;
        this.schema = schema;
        this.start_time = start_time;
        this.end_time = end_time;
    }

    /**
     * 验证码请求
     *
     * @param email     邮箱
     * @param send_lang 发送内容语言
     * @param type      验证码类别，为2时按邮箱查找所在服务器
     * @param handler   返回数据
     */
    public void sendEmailCode(final String email, final int send_lang, final int type, final Handler handler) {
        // Type 2 looks up the server by e-mail, and other types use an empty key. Like sendSMS, it
        // starts from a new PostClient and takes the session id from a 200 reply.
        clientCore.CheckInvalidInit();
        postClient = new PostClient(aHost, sBackDoMainIp);
        if (ClientCore.isAppointServer) {
            LogOut.d("isAppointServer", "指定认证服务器连接：" + aHost + ":" + aPort);
            postClient.setBestServerUrl(aHost, aPort);
        }
        new Thread() {
            public void run() {

                if (postClient.isServerConnected(type == 2 ? email : "", aCustomFlag, aClientId, aClientType, 0)) {
                    if (ClientCore.isLoginHandlerBackServer && postClient.responseServer != null && postClient.responseServer.b != null) {
                        String auth_ip = postClient.responseServer.b.auth_ip;
                        LogOut.d("isLoginHandlerBackServer", userName + "所在认证服务器连接：" + auth_ip);
                        handler.sendMessage(Message.obtain(handler, AUTH_SERVER_RESPONSE_SUCCEED, auth_ip));
                    }
                    ResponseCommon responseCommon = postClient.sendEmailCode(email, send_lang, type);
                    if (responseCommon != null && responseCommon.h != null && responseCommon.h.e == 200 && !TextUtils.isEmpty(responseCommon.h.s)) {
                        ClientCore.SESSION_ID = responseCommon.h.s;
                    } else {
                        ClientCore.SESSION_ID = "";
                    }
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
     * 删除云存储文件
     *
     * @param handler  返回数据
     * @param cs_files 云存储文件编号
     */
    public void deleteDeviceCloudStorage(final Handler handler, final List<Integer> cs_files) {
        // Looks up with an empty user key, so the server is chosen without regard to the account,
        // and reuses the last best server.
        InitePostClient(false);
        new Thread() {
            public void run() {
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseDeleteDeviceCloudStorageMsg responseDeleteDeviceCloudStorageMsg = postClient.deleteDeviceCloudStorageMessage(CLIENT_MESSAGE_DELETE_CLOUD_STORAGE, cs_files);
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseDeleteDeviceCloudStorageMsg));
                } else {
                    ResponseDeleteDeviceCloudStorageMsg responseCommon = new ResponseDeleteDeviceCloudStorageMsg();
                    responseCommon.h = new Header();
                    responseCommon.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, responseCommon));
                }
                super.run();
            }
        }.start();
    }
}
