/*
 * Turns method arguments into JSON request strings, one builder per numbered server function. Each
 * static method creates a request object and usually a matching body object, copies its arguments
 * into the body, and fills a Header. The header gets the function argument in i and
 * ClientCore.ver_server in v, and for most builders ClientCore.SESSION_ID in s; the request is
 * then serialized with toJsonString. The only shared state is static (ClientCore, or ClientCoreSCS
 * for buildCommonRequest), and it is read when a builder runs, so a string built earlier keeps the
 * values of that moment. Passwords and no-login user ids go through AesEncryptionUtil first, and
 * clearUserByDeviceId adds an MD5 check code and RSA encryption.
 */
package com.Player.web.websocket;

import android.text.TextUtils;

import com.Player.web.request.P2pConnectInfo;
import com.Player.web.request.RequestAddAdvice;
import com.Player.web.request.RequestAddAdviceBody;
import com.Player.web.request.RequestAddDev;
import com.Player.web.request.RequestAddDevBody;
import com.Player.web.request.RequestAddDeviceShareInfo;
import com.Player.web.request.RequestAddDeviceShareInfoBody;
import com.Player.web.request.RequestAddRoom;
import com.Player.web.request.RequestAddRoomBody;
import com.Player.web.request.RequestAddSence;
import com.Player.web.request.RequestAddSenceBody;
import com.Player.web.request.RequestAlarmSetting;
import com.Player.web.request.RequestAlarmSettingBody;
import com.Player.web.request.RequestBanner;
import com.Player.web.request.RequestBannerBody;
import com.Player.web.request.RequestBaseDictionary;
import com.Player.web.request.RequestBatchQueryFileUrl;
import com.Player.web.request.RequestBatchQueryFileUrlBody;
import com.Player.web.request.RequestClearUserByDeviceId;
import com.Player.web.request.RequestClearUserByDeviceIdBody;
import com.Player.web.request.RequestCommon;
import com.Player.web.request.RequestDeleteAlarm;
import com.Player.web.request.RequestDeleteAlarmBody;
import com.Player.web.request.RequestDeleteDev;
import com.Player.web.request.RequestDeleteDevBody;
import com.Player.web.request.RequestDeleteDeviceCloudStorage;
import com.Player.web.request.RequestDeleteDeviceCloudStorageBody;
import com.Player.web.request.RequestDeleteRooms;
import com.Player.web.request.RequestDeleteRoomsBody;
import com.Player.web.request.RequestDevList;
import com.Player.web.request.RequestDevListBody;
import com.Player.web.request.RequestDevNodeOrder;
import com.Player.web.request.RequestDevNodeOrderBody;
import com.Player.web.request.RequestDevShareInfo;
import com.Player.web.request.RequestDevShareInfoBody;
import com.Player.web.request.RequestDevState;
import com.Player.web.request.RequestDevStateBody;
import com.Player.web.request.RequestDeviceSuperPasswordInfo;
import com.Player.web.request.RequestDeviceSuperPasswordInfoBody;
import com.Player.web.request.RequestEditRoom;
import com.Player.web.request.RequestEditRoomBody;
import com.Player.web.request.RequestEditSence;
import com.Player.web.request.RequestEditSenceBody;
import com.Player.web.request.RequestFileDetail;
import com.Player.web.request.RequestFileDetailBody;
import com.Player.web.request.RequestFileList;
import com.Player.web.request.RequestFileListBody;
import com.Player.web.request.RequestFindPwd;
import com.Player.web.request.RequestFindPwdBody;
import com.Player.web.request.RequestGetDevcieLastVersion;
import com.Player.web.request.RequestGetDevcieLastVersionBody;
import com.Player.web.request.RequestGetDeviceCloudStorage;
import com.Player.web.request.RequestGetDeviceCloudStorageBody;
import com.Player.web.request.RequestGetDeviceHtmlMsg;
import com.Player.web.request.RequestGetDeviceHtmlMsgBody;
import com.Player.web.request.RequestGetDevicePayMsg;
import com.Player.web.request.RequestGetDevicePayMsgBody;
import com.Player.web.request.RequestGetDeviceShareInfo;
import com.Player.web.request.RequestGetDeviceShareInfoBody;
import com.Player.web.request.RequestGetPublicAccountInfo;
import com.Player.web.request.RequestGetPublicAccountInfoBody;
import com.Player.web.request.RequestGetServerList;
import com.Player.web.request.RequestGetServerListBody;
import com.Player.web.request.RequestLogin;
import com.Player.web.request.RequestLoginBody;
import com.Player.web.request.RequestLoginThirdParty;
import com.Player.web.request.RequestLoginThirdPartyBody;
import com.Player.web.request.RequestLogout;
import com.Player.web.request.RequestLogoutBody;
import com.Player.web.request.RequestLogoutUserAccount;
import com.Player.web.request.RequestLogoutUserAccountBody;
import com.Player.web.request.RequestModifyDev;
import com.Player.web.request.RequestModifyDevBody;
import com.Player.web.request.RequestModifyDevBodyNum;
import com.Player.web.request.RequestModifyDevNum;
import com.Player.web.request.RequestModifyPwd;
import com.Player.web.request.RequestModifyPwdBody;
import com.Player.web.request.RequestPushSetting;
import com.Player.web.request.RequestPushSettingBody;
import com.Player.web.request.RequestQueryAlarm;
import com.Player.web.request.RequestQueryAlarmBody;
import com.Player.web.request.RequestQueryAlarmSetting;
import com.Player.web.request.RequestQueryAlarmSettingBody;
import com.Player.web.request.RequestQueryUserInfo;
import com.Player.web.request.RequestQueryUserInfoBody;
import com.Player.web.request.RequestQueryUserPush;
import com.Player.web.request.RequestQueryUserPushBody;
import com.Player.web.request.RequestRefreshSession;
import com.Player.web.request.RequestRegist;
import com.Player.web.request.RequestRegistBody;
import com.Player.web.request.RequestResetPassword;
import com.Player.web.request.RequestResetPasswordBody;
import com.Player.web.request.RequestSearchAddressByParam;
import com.Player.web.request.RequestSearchAddressByParamBody;
import com.Player.web.request.RequestSendEmailCode;
import com.Player.web.request.RequestSendEmailCodeBody;
import com.Player.web.request.RequestSendSMS;
import com.Player.web.request.RequestSendSMSBody;
import com.Player.web.request.RequestServer;
import com.Player.web.request.RequestServerBody;
import com.Player.web.request.RequestSetUserInfo;
import com.Player.web.request.RequestSetUserInfoBody;
import com.Player.web.request.SenceRoom;
import com.Player.web.request.scs.RequestLoginBodySCS;
import com.Player.web.request.scs.RequestLoginSCS;
import com.Player.web.request.scs.RequestRegistBodySCS;
import com.Player.web.request.scs.RequestRegistSCS;
import com.Player.web.request.scs.RequestResetPwdBodySCS;
import com.Player.web.request.scs.RequestResetPwdSCS;
import com.Player.web.request.scs.RequestServerBodySCS;
import com.Player.web.request.scs.RequestServerSCS;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Has no fields, so no instance state. Every member is a static builder that returns a new string
 * on each call; none keeps a reference to what it built.
 */
public class TextRequest {

	/**
	 * Sends a body that is already JSON text. fastjson's JSONObject.parseObject turns jsonStr into
	 * a generic object placed in b, so any JSON object can go under any function number without a
	 * dedicated body class. Text that fastjson cannot parse raises its exception out of this
	 * method, and no string is returned.
	 */
	public static String getCommonJsonStr(int function,String jsonStr){
		RequestBaseDictionary requestBaseDictionary = new RequestBaseDictionary();
		requestBaseDictionary.b = JSONObject.parseObject(jsonStr);
		Header header = new Header();
		header.i = function ;
		// The version and session are read from ClientCore at call time. Changing either static
		// value affects only the strings built after the change.
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestBaseDictionary.h = header;
		return requestBaseDictionary.toJsonString();
	}
	/**
	 * Same as the overload above, except that the caller passes the session written to s instead
	 * of ClientCore.SESSION_ID. A request can therefore carry a session other than the one
	 * currently stored.
	 */
	public static String getCommonJsonStr(int function,String jsonStr,String session){
		RequestBaseDictionary requestBaseDictionary = new RequestBaseDictionary();
		requestBaseDictionary.b = JSONObject.parseObject(jsonStr);
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = session;
		requestBaseDictionary.h = header;
		return requestBaseDictionary.toJsonString();
	}
    
    //获取服务器
	public static String getServer(int function,String user_id,String custom_flag,String client_id,int client_type,int no_login){
		// Server lookup. Unlike the session-bearing builders further down, this method never
		// assigns s in the header, so only the function number and version go with the body.
		RequestServer requestServer = new RequestServer();
		RequestServerBody requestServerBody = new RequestServerBody();
		requestServerBody.client_id = client_id;
		requestServerBody.client_type = client_type;
		requestServerBody.custom_flag = custom_flag;
        requestServerBody.no_login_mode = no_login;
        // Only no_login == 1 replaces the user id: AesEncryptionUtil.encryptUser builds it from
        // custom_flag, client_type and client_id, and the user_id argument is ignored. Any other
        // value, for example 0 or 2, sends user_id unchanged. In both cases no_login itself is
        // copied into no_login_mode.
        if(no_login == 1){
            requestServerBody.user_id = AesEncryptionUtil.encryptUser( custom_flag,  client_type,  client_id);
        }else
            requestServerBody.user_id = user_id;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		requestServer.b = requestServerBody;
		requestServer.h = header;
		return  requestServer.toJsonString();
	}

    //获取服务器(SCS)
    public static String getServerSCS(int function,String user_id,String custom_flag,String client_id,int client_type,int no_login,String appKeySCS,String app_id){
        // SCS variant of getServer, with the same body fields and the same no_login == 1 rule for
        // user_id. It also adds app_key (from appKeySCS) and app_id. Its version still comes from
        // ClientCore.ver_server rather than ClientCoreSCS, and it sets no session.
        RequestServerSCS requestServer = new RequestServerSCS();
        RequestServerBodySCS requestServerBody = new RequestServerBodySCS();
        requestServerBody.client_id = client_id;
        requestServerBody.client_type = client_type;
        requestServerBody.custom_flag = custom_flag;
        requestServerBody.no_login_mode = no_login;
        if(no_login == 1){
            requestServerBody.user_id = AesEncryptionUtil.encryptUser( custom_flag,  client_type,  client_id);
        }else
            requestServerBody.user_id = user_id;
        requestServerBody.app_key = appKeySCS;
        requestServerBody.app_id = app_id;
        Header header = new Header();
        header.i = function ;
        header.v = ClientCore.ver_server;
        requestServer.b = requestServerBody;
        requestServer.h = header;
        return  requestServer.toJsonString();
    }

	//获取服务器
	public static String getServer1(int function,String custom_flag,String client_id,int client_type,String client_ver){
		
		// Shorter server query that sends only client_id, client_type and client_ver. The
		// custom_flag argument is stored in the body's app_id field, not in custom_flag. No user
		// id, no no-login flag and no session are written.
		RequestServer requestServer = new RequestServer();
		RequestServerBody requestServerBody = new RequestServerBody();
		requestServerBody.client_id = client_id;
		requestServerBody.client_type = client_type;
		requestServerBody.client_ver = client_ver;
		requestServerBody.app_id = custom_flag;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		requestServer.b = requestServerBody;
		requestServer.h = header;

		return  requestServer.toJsonString();
	}

	//发送短信
	public static String sendSMS(int function,int type,String phone_num,String custom_flag,String phone_areacode) {
		// Verification SMS request, built without a session because s is not assigned. type,
		// phone_num, custom_flag and phone_areacode are copied exactly as given; the number and
		// the area code stay separate fields, and nothing is checked or reformatted here.
		RequestSendSMS requestSendSMS = new RequestSendSMS();
		RequestSendSMSBody requestSendSMSBody = new RequestSendSMSBody();
		requestSendSMSBody.type = type;
		requestSendSMSBody.phone_num = phone_num;
		requestSendSMSBody.custom_flag = custom_flag;
		requestSendSMSBody.phone_areacode = phone_areacode;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		requestSendSMS.b = requestSendSMSBody;
		requestSendSMS.h = header;

		return  requestSendSMS.toJsonString();
		
	}

	/**
	 * 注册请求包
	 * @param function		功能号
	 * @param user_id		用户号码
	 * @param user_passwd	注册密码，必须有
	 * @param custom_flag	应用号
	 * @param client_type	终端类型
	 * @param client_id		终端标识
	 * @param user_email	邮箱
	 * @param nickName		昵称
	 * @param user_phone	电话号
	 * @param user_id_card	身份证号
	 * @param email_active	邮箱激活码
	 * @param client_lang	语言编码
	 * @param code			验证码
	 * @return				json请求包
	 */
	public static String regist(int function,String user_id,String user_passwd,String custom_flag,int client_type,
						 String client_id,String user_email,String nickName,String user_phone,
							String user_id_card,int email_active,int client_lang,String code,String phone_areacode){
		// Registration request. Every profile value is copied as given (nickName goes into
		// user_name), and no session is attached. The password is the only argument transformed
		// before it enters the body.
		RequestRegist requestRegist = new RequestRegist();
		RequestRegistBody requestRegistBody = new RequestRegistBody();
		requestRegistBody.user_id = user_id;
		requestRegistBody.client_id = client_id;
		requestRegistBody.custom_flag = custom_flag;
		requestRegistBody.client_type = client_type;
		requestRegistBody.user_name = nickName;
		requestRegistBody.user_phone = user_phone;
		requestRegistBody.user_email = user_email;
		requestRegistBody.user_id_card = user_id_card;
		requestRegistBody.email_active = email_active;
		requestRegistBody.client_lang = client_lang;
		// The password is encrypted with encryptPassword, which takes custom_flag, client_type and
		// client_id along with the plain password. login and modifyPassword call encryptPassword
		// with the same three arguments, so any change to how those values are chosen here applies
		// to those builders as well.
		requestRegistBody.user_passwd = AesEncryptionUtil.encryptPassword(custom_flag,client_type,client_id,user_passwd);
		requestRegistBody.code = code;
		requestRegistBody.phone_areacode = phone_areacode;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		requestRegist.b = requestRegistBody;
		requestRegist.h = header;
		
		return  requestRegist.toJsonString();
	}
	
	/**
	 * 注册Scs请求包
	 * @param function		功能号
	 * @param user_id		用户号码
	 * @param user_passwd	注册密码，必须有
	 * @param custom_flag	应用号
	 * @param client_type	终端类型
	 * @param client_id		终端标识
	 * @param user_email	邮箱
	 * @param nickName		昵称
	 * @param user_phone	电话号
	 * @param client_lang	语言编码
	 * @param active_type	激活码类型
	 * @param var_code  	验证码
	 * @param app_id  		应用id
	 * @return				json请求包
	 */
	public static String registSCS(String custom_flag,int function,String client_id,int client_type,String app_id,String user_id,String user_passwd,String user_email,String nickName,String user_phone,
										int client_lang,int active_type,String var_code){
		// SCS registration. The parameter order differs from regist: custom_flag comes first and
		// function second, so a call copied from regist's argument order would put values in the
		// wrong places. The password goes through encryptPasswordSCS, which takes only user_id;
		// loginSCS and resetPwdSCS use the same call. No session is set.
		RequestRegistSCS requestRegist = new RequestRegistSCS();
		RequestRegistBodySCS requestRegistBody = new RequestRegistBodySCS();
		requestRegistBody.user_id = user_id;
		requestRegistBody.client_id = client_id;
		requestRegistBody.app_id = app_id;
		requestRegistBody.client_type = client_type;
		requestRegistBody.user_name = nickName;
		requestRegistBody.user_phone = user_phone;
		requestRegistBody.user_email = user_email;
		requestRegistBody.user_phone = user_phone;
		requestRegistBody.active_type = active_type;
		requestRegistBody.client_lang = client_lang;
		// encryptPasswordSCS takes user_id as its first input. If user_id changes between
		// registration and a later loginSCS or resetPwdSCS, the second call receives a different
		// first argument for the same password.
		requestRegistBody.user_passwd = AesEncryptionUtil.encryptPasswordSCS(user_id,user_passwd);
		requestRegistBody.var_code = var_code;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		requestRegist.b = requestRegistBody;
		requestRegist.h = header;
		return requestRegist.toJsonString();
	}
	
	/**
	 * 重置密码SCS请求包
	 * @param function		功能号
	 * @param user_id		用户号码
	 * @param user_passwd	新密码，必须有
	 * @param client_type	终端类型
	 * @param client_id		终端标识
	 * @param var_code  	验证码
	 * @param app_id  		应用id
	 * @return				json请求包
	 */
	public static String resetPwdSCS(int function,String app_id,String client_id,String user_id,int client_type,String user_passwd,String var_code){
		// SCS password reset, sent without a session. The new password is encrypted with
		// encryptPasswordSCS(user_id, ...) before user_id is copied into the body. Both steps read
		// the same argument, so this order has no effect on the result.
		RequestResetPwdSCS resetPwdSCS = new RequestResetPwdSCS();
		RequestResetPwdBodySCS resetPwdBodySCS = new RequestResetPwdBodySCS();
		resetPwdBodySCS.app_id = app_id;
		resetPwdBodySCS.client_id = client_id;
		resetPwdBodySCS.client_type = client_type;
		resetPwdBodySCS.user_passwd = AesEncryptionUtil.encryptPasswordSCS(user_id,user_passwd);
		resetPwdBodySCS.var_code = var_code;
		resetPwdBodySCS.user_id = user_id;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		resetPwdSCS.b = resetPwdBodySCS;
		resetPwdSCS.h = header;
		return resetPwdSCS.toJsonString();
	}
	/**
	 * 用户登录
	 * @param function		功能号
	 * @param user_id		用户
	 * @param user_passwd	注册密码，必须有
	 * @param custom_flag	应用号
	 * @param client_type	终端类型
	 * @param client_id		终端标识
	 * @param version		APP的版本号
	 * @return				json请求包
	 */
	public static String loginSCS(int function,String user_id,String user_passwd,String custom_flag,int client_type,String client_id,String version,String app_id,int client_lang,String app_key){
		// SCS login. Unlike login, it also sends client_lang, app_id and app_key. The password
		// goes through encryptPasswordSCS, which takes only user_id, instead of encryptPassword,
		// which takes app flag and client identity. No session is put in the header.
		RequestLoginSCS loginSCS = new RequestLoginSCS();
		RequestLoginBodySCS loginBodySCS = new RequestLoginBodySCS();
		loginBodySCS.user_id = user_id;
		loginBodySCS.client_id = client_id;
		loginBodySCS.custom_flag = custom_flag;
		loginBodySCS.client_type = client_type;
		loginBodySCS.client_ver = version;
		loginBodySCS.user_passwd = AesEncryptionUtil.encryptPasswordSCS(user_id,user_passwd);
		loginBodySCS.client_lang = client_lang;
		loginBodySCS.app_id = app_id;
		loginBodySCS.app_key = app_key;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		loginSCS.b = loginBodySCS;
		loginSCS.h = header;
		
		return  loginSCS.toJsonString();
	}
	/**
	 * 用户登录
	 * @param function		功能号
	 * @param user_id		用户
	 * @param user_passwd	注册密码，必须有
	 * @param custom_flag	应用号
	 * @param client_type	终端类型
	 * @param client_id		终端标识
	 * @param version		APP的版本号
	 * @return				json请求包
	 */
	public static String login(int function,String user_id,String user_passwd,String custom_flag,int client_type,String client_id,String version){
		// Login request with user id, client identity and app version. s is left unassigned, so no
		// session is sent.
		RequestLogin requestLogin = new RequestLogin();
		RequestLoginBody requestLoginBody = new RequestLoginBody();
		requestLoginBody.user_id = user_id;
		requestLoginBody.client_id = client_id;
		requestLoginBody.custom_flag = custom_flag;
		requestLoginBody.client_type = client_type;
		requestLoginBody.client_ver = version;
		// Uses the same encryptPassword inputs as regist: custom_flag, client_type, client_id and
		// the password.
		requestLoginBody.user_passwd = AesEncryptionUtil.encryptPassword(custom_flag,client_type,client_id,user_passwd);
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		requestLogin.b = requestLoginBody;
		requestLogin.h = header;
		
		return  requestLogin.toJsonString();
	}
	
	
	/**
	 * 用户注销
	 * @param function			功能号
	 * @param custom_flag		应用标识
	 * @param client_id			客户端唯一标识
	 * @param client_token		客户端推送标识
	 * @param disable_push		关闭推送标志
	 * @return
	 */
	public static String logout(int function,String custom_flag,int client_type,String client_id,String client_token,
								int disable_push){
		// Logout. This builder carries the current ClientCore.SESSION_ID. client_token and
		// disable_push are copied unchanged, with disable_push as an int.
		RequestLogout requestLogout = new RequestLogout();
		RequestLogoutBody requestLogoutBody = new RequestLogoutBody();
		requestLogoutBody.client_id = client_id;
		requestLogoutBody.custom_flag = custom_flag;
		requestLogoutBody.client_type = client_type;
		requestLogoutBody.client_token = client_token;
		requestLogoutBody.disable_push = disable_push;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestLogout.b = requestLogoutBody;
		requestLogout.h = header;
		return  requestLogout.toJsonString();
		
	}
	
	/**
	 * 修改密码
	 * @param function		功能号
	 * @param user_id		用户号
	 * @param custom_flag	应用号
	 * @param client_type	设备类型
	 * @param client_id		客户端唯一标识
	 * @param old_passwd	原密码
	 * @param verCode		验证码
	 * @param new_passwd	新密码
	 * @param ver_type		验证码类型
	 * @return
	 */
	public static String modifyPassword(int function,String user_id,String custom_flag,int client_type
	            ,String client_id,String old_passwd,String verCode,String new_passwd,int ver_type){
		// Password change, sent with the current session. Both passwords pass through
		// encryptPassword with the same custom_flag, client_type and client_id used by login.
		RequestModifyPwd requestModifyPwd = new RequestModifyPwd();
		RequestModifyPwdBody requestModifyPwdBody = new RequestModifyPwdBody();
		requestModifyPwdBody.user_id = user_id;
		requestModifyPwdBody.client_id = client_id;
		requestModifyPwdBody.custom_flag = custom_flag;
		requestModifyPwdBody.client_type = client_type;
		// TextUtils.isEmpty is true for both null and "". In that case old_passwd stays unassigned
		// and the body carries only ver_code and ver_type to authorise the change. new_passwd has
		// no such check and is always handed to encryptPassword.
		if(!TextUtils.isEmpty(old_passwd))
			requestModifyPwdBody.old_passwd = AesEncryptionUtil.encryptPassword(custom_flag,client_type,client_id,old_passwd);
		requestModifyPwdBody.ver_code = verCode;
		requestModifyPwdBody.new_passwd = AesEncryptionUtil.encryptPassword(custom_flag,client_type,client_id,new_passwd);
		requestModifyPwdBody.ver_type = ver_type;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestModifyPwd.b = requestModifyPwdBody;
		requestModifyPwd.h = header;
		return  requestModifyPwd.toJsonString();
		
	}

	/**
	 * Password recovery by user id, with lang copied into send_lang. No session is attached,
	 * unlike resetPasswordContent further down.
	 */
	public static String resetUserPassword(int function, String user_id, int lang){
		RequestFindPwd findPwd = new RequestFindPwd();
		RequestFindPwdBody findPwdBody = new RequestFindPwdBody();
		findPwdBody.user_id=user_id;
		findPwdBody.send_lang=lang;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		findPwd.b = findPwdBody;
		findPwd.h = header;
		return  findPwd.toJsonString();

	}

	/**
	 * 设备列表
	 * @param function		功能号
	 * @param parent_node_id父节点ID，为空时使用"0"
	 * @param page_index	当前页码
	 * @param page_size		每页显示行数
	 * @return
	 */
	public static String nodeList(int function,String parent_node_id,int page_index,int page_size){
		// Paged node list under one parent, sent with the current session. page_index and
		// page_size are copied without range checks.
		RequestDevList devList = new RequestDevList();
		RequestDevListBody devListBody = new RequestDevListBody();
		// A null or empty parent becomes "0". For example, nodeList(f, "", 1, 20) sends
		// parent_node_id "0", page_index 1 and page_size 20.
		if(TextUtils.isEmpty(parent_node_id))
			parent_node_id = "0";
		devListBody.parent_node_id = parent_node_id;
		devListBody.page_index = page_index;
		devListBody.page_size = page_size;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		devList.b = devListBody;
		devList.h = header;
		return  devList.toJsonString();
	}
	
	/**
	 * Adds a node with the current session. All connection fields (address, port, device user and
	 * password, channel and stream numbers, type, sub_names, only_umid, limit_appid and
	 * custom_param) are copied unchanged.
	 */
	public static String addNodeInfo(int function,String parent_node_id,int node_type,String node_name,int conn_mode,
									 int vendor_id,String dev_umid, String dev_addr,int dev_port,String dev_user,
									 String dev_passwd, int dev_ch_num,int dev_ch_no,int dev_stream_no,int dev_type,
									 List<String> sub_names,int only_umid,int limit_appid,String custom_param){
		RequestAddDev requestAddDev = new RequestAddDev();
		RequestAddDevBody requestAddDevBody = new RequestAddDevBody();
		// Same default as nodeList: a null or empty parent_node_id becomes "0" before it is
		// stored.
		if(TextUtils.isEmpty(parent_node_id))
			parent_node_id = "0";
		requestAddDevBody.parent_node_id = parent_node_id;
		requestAddDevBody.node_type = node_type;
		requestAddDevBody.node_name = node_name;
		requestAddDevBody.conn_mode = conn_mode;
		requestAddDevBody.vendor_id = vendor_id;
		requestAddDevBody.dev_umid = dev_umid;
		requestAddDevBody.dev_addr = dev_addr;
		requestAddDevBody.dev_port = dev_port;
		requestAddDevBody.dev_user = dev_user;
		requestAddDevBody.dev_passwd = dev_passwd;
		requestAddDevBody.dev_ch_num = dev_ch_num;
		requestAddDevBody.dev_ch_no = dev_ch_no;
		requestAddDevBody.dev_stream_no = dev_stream_no;
		requestAddDevBody.dev_type = dev_type;
		requestAddDevBody.sub_names = sub_names;
		requestAddDevBody.only_umid = only_umid;
		requestAddDevBody.limit_appid = limit_appid;
		requestAddDevBody.custom_param = custom_param;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestAddDev.b = requestAddDevBody;
		requestAddDev.h = header;

		return requestAddDev.toJsonString();
	}
	/**
	 * Deletes one node by node_id; deleteNodeInfos sends an array of ids instead. from_user is
	 * written to share_sou and to_user to share_to, in that pairing, even though the assignments
	 * run in the opposite order.
	 */
	public static String deleteNodeInfo(int function,String node_id ,int node_type, int id_type, int dev_type,
											   String from_user, String to_user){
		RequestDeleteDev requestDeleteDev = new RequestDeleteDev();
		RequestDeleteDevBody requestDeleteDevBody = new RequestDeleteDevBody();
		requestDeleteDevBody.node_id = node_id;
		requestDeleteDevBody.node_type = node_type;
		requestDeleteDevBody.id_type = id_type;
		requestDeleteDevBody.dev_type = dev_type;
		requestDeleteDevBody.share_to = to_user;
		requestDeleteDevBody.share_sou = from_user;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestDeleteDev.b = requestDeleteDevBody;
		requestDeleteDev.h = header;
		return  requestDeleteDev.toJsonString();
	}
	
	/**
	 * Edits an existing node identified by node_id. Unlike addNodeInfo, it has no parent field and
	 * no "0" default. Every value, including the int update_channelname, is copied as given.
	 */
	public static String modifyNodeInfo(int function,String node_id,String node_name,int node_type,int id_type,int vendor_id,
										String dev_umid,String dev_addr,int dev_port,String dev_user,String dev_passwd,
										int dev_ch_no,int dev_stream_no,String custom_param,int update_channelname){
		RequestModifyDev requestModifyDev = new RequestModifyDev();
		RequestModifyDevBody requestModifyDevBody = new RequestModifyDevBody();

		requestModifyDevBody.node_type = node_type;
		requestModifyDevBody.id_type = id_type;
		requestModifyDevBody.vendor_id = vendor_id;
		requestModifyDevBody.node_id = node_id;
		requestModifyDevBody.dev_addr = dev_addr;
		requestModifyDevBody.node_name = node_name;
		requestModifyDevBody.dev_umid = dev_umid;
		requestModifyDevBody.dev_port = dev_port;
		requestModifyDevBody.dev_user = dev_user;
		requestModifyDevBody.dev_passwd = dev_passwd;
		requestModifyDevBody.dev_ch_no = dev_ch_no;
		requestModifyDevBody.dev_stream_no = dev_stream_no;
		requestModifyDevBody.custom_param = custom_param;
		requestModifyDevBody.update_channelname = update_channelname;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestModifyDev.b = requestModifyDevBody;
		requestModifyDev.h = header;

		return  requestModifyDev.toJsonString();
	}
	/**
	 * 获取服务器列表
	 * @param function			功能号
	 * @param custom_flag		应用标识
	 * @param lang_id			语言标识
	 * @return					json请求包
	 */
	public static String getServerList(int function,String custom_flag,int lang_id ){
		// Server list request without a session. lang_id is stored in the body's client_lang
		// field.
		RequestGetServerList requestGetServerList = new RequestGetServerList();
		RequestGetServerListBody requestGetServerListBody = new RequestGetServerListBody();
		requestGetServerListBody.custom_flag = custom_flag;
		requestGetServerListBody.client_lang = lang_id;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		requestGetServerList.b = requestGetServerListBody;
		requestGetServerList.h = header;
		return  requestGetServerList.toJsonString();
	}

	/**
	 * Paged alarm query with the current session. The boolean localLogin becomes no_login_mode
	 * (true gives 1, false gives 0). alarm_events, the time range strings and sort are passed
	 * through without checks.
	 */
	public static String queryAlarm(int function,int page_index,int page_size,String sort
									,String user_id,String dev_id,int[] alarm_events,String start_time
										,String end_time,String custom_flag,int client_type,String client_id,boolean localLogin){

		RequestQueryAlarm requestQueryAlarm = new RequestQueryAlarm();


		RequestQueryAlarmBody requestQueryAlarmBody = new RequestQueryAlarmBody();
		requestQueryAlarmBody.page_index = page_index;
		requestQueryAlarmBody.page_size = page_size;
		requestQueryAlarmBody.sort = sort;
		requestQueryAlarmBody.user_id = user_id;
		requestQueryAlarmBody.dev_id = dev_id;
		requestQueryAlarmBody.alarm_events = alarm_events;
		requestQueryAlarmBody.start_time = start_time;
		requestQueryAlarmBody.end_time = end_time;
		requestQueryAlarmBody.client_id = client_id;
		requestQueryAlarmBody.custom_flag = custom_flag;
		requestQueryAlarmBody.client_type = client_type;
		requestQueryAlarmBody.no_login_mode = localLogin?1:0;

		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestQueryAlarm.b = requestQueryAlarmBody;
		requestQueryAlarm.h = header;
		return  requestQueryAlarm.toJsonString();

	}


	/**
	 * Alarm deletion with the current session. Both the single alarm_id and the alarm_ids array
	 * are written. The user, device, event and time filters match those of queryAlarm, but there
	 * is no paging or sort. localLogin becomes no_login_mode 1 or 0.
	 */
	public static String deleteAlarm(int function,String alarm_id,String[] alarm_ids,String user_id,String dev_id,int[] alarm_events,String start_time
				,String end_time,String custom_flag,int client_type,String client_id,boolean localLogin){

		RequestDeleteAlarm requestDeleteAlarm = new RequestDeleteAlarm();

		RequestDeleteAlarmBody requestDeleteAlarmBody = new RequestDeleteAlarmBody();
		requestDeleteAlarmBody.alarm_ids = alarm_ids;
		requestDeleteAlarmBody.alarm_id = alarm_id;
		requestDeleteAlarmBody.user_id = user_id;
		requestDeleteAlarmBody.dev_id = dev_id;
		requestDeleteAlarmBody.alarm_events = alarm_events;
		requestDeleteAlarmBody.start_time = start_time;
		requestDeleteAlarmBody.end_time = end_time;
		requestDeleteAlarmBody.client_id = client_id;
		requestDeleteAlarmBody.custom_flag = custom_flag;
		requestDeleteAlarmBody.client_type = client_type;
		requestDeleteAlarmBody.no_login_mode = localLogin?1:0;

		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestDeleteAlarm.b = requestDeleteAlarmBody;
		requestDeleteAlarm.h = header;
		return  requestDeleteAlarm.toJsonString();

	}

	/**
	 * 查询报警设置
	 * @param function		功能号
	 * @param dev_id		设备ID
	 * @param client_id		设备标识
	 * @param client_type	设备类型
	 * @return
	 */
	public static String queryAlarmSettings(int function,String client_id,int client_type,Object dev_id,String custom_flag,boolean localLogin){
		// Alarm settings query. dev_id is typed Object, so fastjson writes it according to its
		// runtime type: a String becomes a JSON string, a list becomes an array. localLogin
		// becomes no_login_mode 1 or 0.
		RequestQueryAlarmSetting queryAlarmSetting = new RequestQueryAlarmSetting();
		RequestQueryAlarmSettingBody queryAlarmSettingBody = new RequestQueryAlarmSettingBody();
		queryAlarmSettingBody.dev_id = dev_id;
		queryAlarmSettingBody.client_id = client_id;
		queryAlarmSettingBody.client_type = client_type;
		queryAlarmSettingBody.custom_flag = custom_flag;
		queryAlarmSettingBody.no_login_mode = localLogin ? 1 : 0;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		queryAlarmSetting.b = queryAlarmSettingBody;
		queryAlarmSetting.h = header;
		return  queryAlarmSetting.toJsonString();
	}

	/**
	 * Alarm settings change with the current session. opcode, notify_type, notify_param,
	 * alarm_events and disable_notify are copied as given. devs is a varargs parameter and must
	 * come last, after p2pConnectInfos.
	 */
	public static String alarmSettings(int function,int opcode,String client_id,int client_type,
									   int notify_type,String notify_param,int[] alarm_events,int disable_notify,String custom_flag,boolean localLogin,P2pConnectInfo[] p2pConnectInfos,String... devs){

		RequestAlarmSetting requestAlarmSetting = new RequestAlarmSetting();

		RequestAlarmSettingBody requestAlarmSettingBody = new RequestAlarmSettingBody();
		requestAlarmSettingBody.opcode = opcode;
		requestAlarmSettingBody.alarm_events = alarm_events;
		requestAlarmSettingBody.notify_type = notify_type;
		requestAlarmSettingBody.notify_param = notify_param;
		requestAlarmSettingBody.disable_notify = disable_notify;
		requestAlarmSettingBody.client_id  = client_id;
		requestAlarmSettingBody.client_type = client_type;
		requestAlarmSettingBody.custom_flag = custom_flag;
		requestAlarmSettingBody.no_login_mode = localLogin ? 1 : 0;
		// localLogin selects exactly one device list. true sends p2pConnectInfos as no_login_devs
		// and ignores devs; false sends devs and ignores p2pConnectInfos. A call with no trailing
		// strings gives devs an empty array rather than null.
		if(localLogin)
			requestAlarmSettingBody.no_login_devs = p2pConnectInfos;
		else
			requestAlarmSettingBody.devs = devs;

		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestAlarmSetting.b = requestAlarmSettingBody;
		requestAlarmSetting.h = header;

		return  requestAlarmSetting.toJsonString();
		
	}
	
	/**
	 * Push settings with the current session. The int flags (enable_push,
	 * disable_push_other_users, unread_count, enable_wechat_push) and the strings are copied as
	 * given. localLogin becomes no_login_mode 1 or 0.
	 */
	public static String setUserPush(int function,int enable_push,String client_id,int client_type,int client_lang,
									 String client_token,String custom_flag,int disable_push_other_users,int unread_count,
									 boolean localLogin,String param_type,String param_content,String platform_flag,int enable_wechat_push){

		RequestPushSetting requestPushSetting = new RequestPushSetting();

		RequestPushSettingBody requestPushSettingBody = new RequestPushSettingBody();
		requestPushSettingBody.client_lang = client_lang;
		requestPushSettingBody.client_token = client_token;
		requestPushSettingBody.custom_flag = custom_flag;
		requestPushSettingBody.disable_push_other_users = disable_push_other_users;
		requestPushSettingBody.enable_push = enable_push;
		requestPushSettingBody.client_id = client_id;
		requestPushSettingBody.client_type = client_type;
		requestPushSettingBody.unread_count = unread_count;
		requestPushSettingBody.no_login_mode = localLogin ? 1 : 0;
		requestPushSettingBody.param_type = param_type;
		requestPushSettingBody.param_content = param_content;
		requestPushSettingBody.platform_flag = platform_flag;
		requestPushSettingBody.enable_wechat_push = enable_wechat_push;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestPushSetting.b = requestPushSettingBody;
		requestPushSetting.h = header;

		return  requestPushSetting.toJsonString();
		
	}
	
	/**
	 * Request with a header only. b is never assigned, so only the function number,
	 * ClientCore.ver_server and the current session reach toJsonString.
	 */
	public static String commonRequest(int function){
		RequestCommon requestCommon = new RequestCommon();
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestCommon.h = header;

		return  requestCommon.toJsonString();
		
	}

	/**
	 * Device state query for the ids in devs, with the current session. need_arm_state is copied
	 * as an int; getDevStateContent builds the same request without it.
	 */
	public static String getDevState(int function,String custom_flag,int need_arm_state,List<String> devs ){
		RequestDevState requestDevState = new RequestDevState();
		RequestDevStateBody requestDevStateBody = new RequestDevStateBody();
		requestDevStateBody.custom_flag = custom_flag;
		requestDevStateBody.devs = devs;
		requestDevStateBody.need_arm_state = need_arm_state;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		
		requestDevState.h = header;
		requestDevState.b = requestDevStateBody;
		return  requestDevState.toJsonString();
	}
	/**
	 * Banner request carrying client_id, client_type and custom_flag, plus the current session.
	 */
	public static String getBanner(int function,String client_id,int client_type,String custom_flag){
		RequestBanner requestBanner = new RequestBanner();
		RequestBannerBody requestBannerBody = new RequestBannerBody();
		requestBannerBody.custom_flag = custom_flag;
		requestBannerBody.client_id = client_id;
		requestBannerBody.client_type = client_type;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;

		requestBanner.h = header;
		requestBanner.b = requestBannerBody;
		return  requestBanner.toJsonString();
	}
	/**
	 * Password reset request with user_id and client_id. Unlike resetUserPassword, it attaches the
	 * current session and sends no language.
	 */
	public static String resetPasswordContent(int function, String user_id, String client_id){
		RequestResetPassword requestResetPwdReq = new RequestResetPassword();
		RequestResetPasswordBody requestResetPasswordBody = new RequestResetPasswordBody();

		requestResetPasswordBody.user_id = user_id;
		requestResetPasswordBody.client_id = client_id;

		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;

		requestResetPwdReq.h = header;
		requestResetPwdReq.b = requestResetPasswordBody;
		return  requestResetPwdReq.toJsonString();
	}
	/**
	 * Same request type as getDevState, but need_arm_state is never assigned, so the body keeps
	 * whatever default RequestDevStateBody gives it.
	 */
	public static String getDevStateContent(int function,String custom_flag,List<String> devs){
		RequestDevState requestDevState = new RequestDevState();
		RequestDevStateBody requestDevStateBody = new RequestDevStateBody();
		requestDevStateBody.custom_flag = custom_flag;
		requestDevStateBody.devs = devs;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;

		requestDevState.h = header;
		requestDevState.b = requestDevStateBody;

		return  requestDevState.toJsonString();
	}

	/**
	 * User info lookup by user_id and client identity, sent with the current session.
	 */
	public static String queryUserInfo(int function,String user_id,String custom_flag,int client_type,String client_id){
		RequestQueryUserInfo queryUserInfo = new RequestQueryUserInfo();
		RequestQueryUserInfoBody queryUserInfoBody = new RequestQueryUserInfoBody();
		queryUserInfoBody.user_id = user_id;
		queryUserInfoBody.client_id = client_id;
		queryUserInfoBody.client_type = client_type;
		queryUserInfoBody.custom_flag = custom_flag;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;

		queryUserInfo.h = header;
		queryUserInfo.b = queryUserInfoBody;
		return  queryUserInfo.toJsonString();
	}
	
	/**
	 * Changes the channel count of a node. The body carries both node_id and dev_id alongside
	 * dev_ch_num, each copied as given.
	 */
	public static String modifyNodeNum(int function, String node_id,String dev_id,int dev_ch_num){
		RequestModifyDevNum requestModifyDevNum = new RequestModifyDevNum();
		RequestModifyDevBodyNum requestModifyDevBody = new RequestModifyDevBodyNum();
		requestModifyDevBody.dev_id = dev_id;
		requestModifyDevBody.node_id = node_id;
		requestModifyDevBody.dev_ch_num = dev_ch_num;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestModifyDevNum.b = requestModifyDevBody;
		requestModifyDevNum.h = header;

		return  requestModifyDevNum.toJsonString();
	}
	/**
	 * Sharing operation with the current session. opcode and shareType are copied as ints,
	 * toUserId goes into to_userid, and the node_ids and dev_rights lists are stored as given,
	 * with no check that their sizes match.
	 */
	public static String addShareDevice(int function,int opcode,int shareType,List<String> node_ids ,String toUserId,List<Integer> dev_rights){
		RequestAddDeviceShareInfo addDeviceShareInfo = new RequestAddDeviceShareInfo();
		RequestAddDeviceShareInfoBody addDeviceShareInfoBody = new RequestAddDeviceShareInfoBody();
		addDeviceShareInfoBody.node_ids = node_ids;
		addDeviceShareInfoBody.opcode = opcode;
		addDeviceShareInfoBody.dev_rights = dev_rights;
		addDeviceShareInfoBody.to_userid = toUserId;
		addDeviceShareInfoBody.share_type = shareType;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		addDeviceShareInfo.h = header;
		addDeviceShareInfo.b = addDeviceShareInfoBody;

		return  addDeviceShareInfo.toJsonString();
	}


	/**
	 * Share list query; the body holds only share_type.
	 */
	public static String getShareDeviceList(int function,int shareType){
		RequestGetDeviceShareInfo getDeviceShareInfo = new RequestGetDeviceShareInfo();
		RequestGetDeviceShareInfoBody getDeviceShareInfoBody = new RequestGetDeviceShareInfoBody();
		getDeviceShareInfoBody.share_type = shareType;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		getDeviceShareInfo.h = header;
		getDeviceShareInfo.b = getDeviceShareInfoBody;
		return  getDeviceShareInfo.toJsonString();
	}

	/**
	 * Feedback request: content and contact go into a RequestAddAdvice body with the current
	 * session.
	 */
	public static String addReport(int function,String content,String contact){
		RequestAddAdvice addReport = new RequestAddAdvice();
		RequestAddAdviceBody addReportBody = new RequestAddAdviceBody();
		addReportBody.content = content;
		addReportBody.contact = contact;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		addReport.h = header;
		addReport.b = addReportBody;
		return  addReport.toJsonString();
	}

	// 新增房间
	public static String addRoom(int function,String roomName, String roomIcon,List<String> devs){
		// New room: roomName goes into name, roomIcon into img, and the device id list into
		// link_ids.
		RequestAddRoom requestAddRoom = new RequestAddRoom();
		RequestAddRoomBody requestAddRoomBody = new RequestAddRoomBody();
		requestAddRoomBody.name = roomName;
		requestAddRoomBody.img = roomIcon;
		requestAddRoomBody.link_ids = devs;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestAddRoom.h = header;
		requestAddRoom.b = requestAddRoomBody;

		return  requestAddRoom.toJsonString();
	}

	// 新增情景
	public static String addSence(int function,String senceName, String senceIcon,List<SenceRoom> rooms){
		// New scene: senceName goes into name, senceIcon into img, and the SenceRoom list into
		// scene_items.
		RequestAddSence requestAddSence = new RequestAddSence();
		RequestAddSenceBody requestAddSenceBody = new RequestAddSenceBody();
		requestAddSenceBody.img = senceIcon;
		requestAddSenceBody.name = senceName;
		requestAddSenceBody.scene_items = rooms;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestAddSence.h = header;
		requestAddSence.b = requestAddSenceBody;

		return  requestAddSence.toJsonString();
	}

	// 获取所有房间
	public static String getRooms(int function){
		// Builds the same header-only request as commonRequest. What it asks for depends solely on
		// the function number passed in.
		RequestCommon getRooms = new RequestCommon();
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		getRooms.h = header;
		return  getRooms.toJsonString();
	}

	// 获取所有情景
	public static String getSences(int function){
		// Also identical to commonRequest; only the function number separates it from getRooms.
		RequestCommon requestSences = new RequestCommon();
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestSences.h = header;
		return  requestSences.toJsonString();
	}

	// 删除房间
	public static String deleteRooms(int function,List<String> ids){
		// Sends the list of room ids to delete in the ids field.
		RequestDeleteRooms deleteRooms = new RequestDeleteRooms();
		RequestDeleteRoomsBody RequestDeleteRoomsBodys = new RequestDeleteRoomsBody();
		RequestDeleteRoomsBodys.ids = ids;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		deleteRooms.h = header;
		deleteRooms.b = RequestDeleteRoomsBodys;

		return  deleteRooms.toJsonString();
	}

	// 删除情景
	public static String deleteSences(int function,List<String> ids){
		// Uses the room classes RequestDeleteRooms and RequestDeleteRoomsBody, so the JSON has the
		// same shape as deleteRooms. Only the function number tells the two requests apart.
		RequestDeleteRooms deleteSences = new RequestDeleteRooms();
		RequestDeleteRoomsBody RequestDeleteRoomsBodys = new RequestDeleteRoomsBody();
		RequestDeleteRoomsBodys.ids = ids;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		deleteSences.h = header;
		deleteSences.b = RequestDeleteRoomsBodys;
		return  deleteSences.toJsonString();
	}

	// 修改房间

	public static String editRoom(int function, String roomId,String roomName, String roomIcon,List<String> devs){
		// Room edit: same fields as addRoom plus the room id. The whole link_ids list is sent, not
		// a difference from the previous list.
		RequestEditRoom requestEditRoom = new RequestEditRoom();
		RequestEditRoomBody requestEditRoomBody = new RequestEditRoomBody();
		requestEditRoomBody.id = roomId;
		requestEditRoomBody.img = roomIcon;
		requestEditRoomBody.name = roomName;
		requestEditRoomBody.link_ids = devs;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestEditRoom.h = header;
		requestEditRoom.b = requestEditRoomBody;
		return  requestEditRoom.toJsonString();
	}


	/**
	 * Scene edit: same fields as addSence plus the scene id in id.
	 */
	public static String editSence(int function,String senceId,String senceName, String senceIcon,List<SenceRoom> rooms){
		RequestEditSence requestEditSence = new RequestEditSence();
		RequestEditSenceBody requestEditSenceBody = new RequestEditSenceBody();
		requestEditSenceBody.img = senceIcon;
		requestEditSenceBody.name = senceName;
		requestEditSenceBody.scene_items = rooms;
		requestEditSenceBody.id = senceId;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestEditSence.h = header;
		requestEditSence.b = requestEditSenceBody;
		return  requestEditSence.toJsonString();
	}

	/**
	 * User profile update with the current session. Every field, including sex, birth_time and
	 * online_duration, is a string copied without formatting or checks.
	 */
	public static String editUserInfo(int function,String client_id, int client_type,String custom_flag,
		  							String user_email,String user_name,String user_phone,String img
									,String telephone,String sex,String address,String birth_time,String online_duration){

		RequestSetUserInfo setUserInfo = new RequestSetUserInfo();
		RequestSetUserInfoBody setUserInfoBody = new RequestSetUserInfoBody();
		setUserInfoBody.client_id = client_id;
		setUserInfoBody.client_type = client_type;
		setUserInfoBody.custom_flag = custom_flag;
		setUserInfoBody.user_email = user_email;
		setUserInfoBody.user_name = user_name;
		setUserInfoBody.user_phone = user_phone;
		setUserInfoBody.img = img;
		setUserInfoBody.telephone = telephone;
		setUserInfoBody.sex = sex;
		setUserInfoBody.address = address;
		setUserInfoBody.online_duration = online_duration;
		setUserInfoBody.birth_time = birth_time;

		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		setUserInfo.h = header;
		setUserInfo.b = setUserInfoBody;

		return setUserInfo.toJsonString();
	}
	/**
	 * Latest device version query. The mode argument goes into the body's model field, along with
	 * enter_id and client_lang.
	 */
	public static String getDeviceLastVersion(int function,String enter_id ,String mode,int client_lang){
		RequestGetDevcieLastVersion requestGetDevcieLastVersion = new RequestGetDevcieLastVersion();
		RequestGetDevcieLastVersionBody requestGetDevcieLastVersionBody = new RequestGetDevcieLastVersionBody();
		requestGetDevcieLastVersionBody.enter_id = enter_id;
		requestGetDevcieLastVersionBody.model = mode;
		requestGetDevcieLastVersionBody.client_lang = client_lang;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestGetDevcieLastVersion.h = header;
		requestGetDevcieLastVersion.b = requestGetDevcieLastVersionBody;

		return  requestGetDevcieLastVersion.toJsonString();
	}
	/**
	 * Payment information query for the device ids in list, which is stored as devs.
	 */
	public static String getDevicePayMessage(int function,List<String> list){
		RequestGetDevicePayMsg requestGetDevicePayMsg = new RequestGetDevicePayMsg();
		RequestGetDevicePayMsgBody requestGetDevicePayMsgBody = new RequestGetDevicePayMsgBody();
		requestGetDevicePayMsgBody.devs = list;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestGetDevicePayMsg.h = header;
		requestGetDevicePayMsg.b = requestGetDevicePayMsgBody;
		return  requestGetDevicePayMsg.toJsonString();
	}
	/**
	 * Paged cloud storage query over a list of cameras. The filters alarmEvent, createMode and the
	 * start and end time strings are copied as given under snake_case names.
	 */
	public static String getDeviceCloudStorageMessage(int function, List<RequestGetDeviceCloudStorageBody.camera> cameras,int pageIndex,int pageSize,int createMode,int alarmEvent, String startTime, String endTime){
		RequestGetDeviceCloudStorage requestGetDeviceCloudStorage = new RequestGetDeviceCloudStorage();
		RequestGetDeviceCloudStorageBody requestGetDeviceCloudStorageBody = new RequestGetDeviceCloudStorageBody();
		requestGetDeviceCloudStorageBody.cameras = cameras;
		requestGetDeviceCloudStorageBody.alarm_event = alarmEvent;
		requestGetDeviceCloudStorageBody.page_index = pageIndex;
		requestGetDeviceCloudStorageBody.page_size = pageSize;
		requestGetDeviceCloudStorageBody.create_mode = createMode;
		requestGetDeviceCloudStorageBody.start_time = startTime;
		requestGetDeviceCloudStorageBody.end_time = endTime;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestGetDeviceCloudStorage.h = header;
		requestGetDeviceCloudStorage.b = requestGetDeviceCloudStorageBody;
		return  requestGetDeviceCloudStorage.toJsonString();
	}
	/**
	 * Device page request. umid goes into dev_id; key, channel, stream, expire_time, userId and
	 * userPass are copied as given.
	 */
	public static String getDeviceHtmlMessage(int function, String key, String umid, String userId, String userPass,int channel,int expire_time,int stream){
		RequestGetDeviceHtmlMsg reGetDeviceHtmlMsg = new RequestGetDeviceHtmlMsg();
		RequestGetDeviceHtmlMsgBody requestGetDeviceHtmlMsgBody = new RequestGetDeviceHtmlMsgBody();
		requestGetDeviceHtmlMsgBody.key = key;
		requestGetDeviceHtmlMsgBody.dev_id = umid;
		requestGetDeviceHtmlMsgBody.channel = channel;
		requestGetDeviceHtmlMsgBody.stream = stream;
		requestGetDeviceHtmlMsgBody.user_id = userId;
		requestGetDeviceHtmlMsgBody.user_passwd = userPass;
		requestGetDeviceHtmlMsgBody.expire_time = expire_time;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		reGetDeviceHtmlMsg.h = header;
		reGetDeviceHtmlMsg.b = requestGetDeviceHtmlMsgBody;
		return  reGetDeviceHtmlMsg.toJsonString();

	}
	
	/**
	 * Array form of deleteNodeInfo: node_ids holds every id and node_id is not assigned. share_sou
	 * and share_to follow the same from_user/to_user pairing.
	 */
	public static String deleteNodeInfos(int function,String[] node_ids ,int node_type, int id_type, int dev_type,
								   String from_user, String to_user){
		RequestDeleteDev requestDeleteDev = new RequestDeleteDev();
		RequestDeleteDevBody requestDeleteDevBody = new RequestDeleteDevBody();
		requestDeleteDevBody.node_ids = node_ids;
		requestDeleteDevBody.node_type = node_type;
		requestDeleteDevBody.id_type = id_type;
		requestDeleteDevBody.dev_type = dev_type;
		requestDeleteDevBody.share_to = to_user;
		requestDeleteDevBody.share_sou = from_user;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestDeleteDev.b = requestDeleteDevBody;
		requestDeleteDev.h = header;


		return  requestDeleteDev.toJsonString();
	}
    
	/**
	 * Wraps any body object. This is the only builder that takes both session and version from
	 * ClientCoreSCS instead of ClientCore. body is stored in b as given, and toJsonString
	 * serializes its runtime type.
	 */
	public static String buildCommonRequest(int function, Object body){
		RequestCommon requestCommon = new RequestCommon();
		Header header = new Header();
		header.i = function ;
		header.s = ClientCoreSCS.SESSION_ID;
		header.v = ClientCoreSCS.ver_server;
		requestCommon.b = body;
		requestCommon.h = header;
		return requestCommon.toJsonString();
	}

	/**
	 * File URL batch query. The session comes from the session_id argument, not from
	 * ClientCore.SESSION_ID, while the version is still ClientCore.ver_server. check_sub_file and
	 * schema are ints copied as given.
	 */
	public static String batchQueryFileUrl(int function,String session_id, String[] file_ids, int check_sub_file, int schema){
		RequestBatchQueryFileUrl batchQueryFileUrl = new RequestBatchQueryFileUrl();
		RequestBatchQueryFileUrlBody requestBatchQueryFileUrlBody = new RequestBatchQueryFileUrlBody();
		requestBatchQueryFileUrlBody.file_ids = file_ids;
		requestBatchQueryFileUrlBody.check_sub_file = check_sub_file;
		requestBatchQueryFileUrlBody.schema = schema;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = session_id;
		batchQueryFileUrl.b = requestBatchQueryFileUrlBody;
		batchQueryFileUrl.h = header;

		return  batchQueryFileUrl.toJsonString();
	}
	/**
	 * Single file detail query. Like batchQueryFileUrl, it takes its session from the session_id
	 * argument and its version from ClientCore.
	 */
	public static String getFileDetail(int function,String session_id, String fileId, int checkSubFile, int schema){
		RequestFileDetail requestFileDetail = new RequestFileDetail();
		RequestFileDetailBody requestFileDetailBodyz = new RequestFileDetailBody();
		requestFileDetailBodyz.file_id = fileId;
		requestFileDetailBodyz.check_sub_file = checkSubFile;
		requestFileDetailBodyz.schema = schema;
		Header header = new Header();
		header.i = function;
		header.v = ClientCore.ver_server;
		header.s = session_id;
		requestFileDetail.b = requestFileDetailBodyz;
		requestFileDetail.h = header;
		return  requestFileDetail.toJsonString();
	}
	/**
	 * File list query for one umid_id and channel over a time range. It uses the caller's
	 * session_id and sends fileType as file_type.
	 */
	public static String getFileList(int function,String session_id, int fileType, String umid_id, int channel, int check_sub_file, String start_time, String end_time, int schema){
		RequestFileList requestFileList = new RequestFileList();
		RequestFileListBody requestFileListBody = new RequestFileListBody();
		requestFileListBody.channel = channel;
		requestFileListBody.check_sub_file = check_sub_file;
		requestFileListBody.schema = schema;
		requestFileListBody.file_type = fileType;
		requestFileListBody.umid_id = umid_id;
		requestFileListBody.start_time = start_time;
		requestFileListBody.end_time = end_time;
		Header header = new Header();
		header.i = function;
		header.v = ClientCore.ver_server;
		header.s = session_id;
		requestFileList.b = requestFileListBody;
		requestFileList.h = header;
		return  requestFileList.toJsonString();
	}
	/**
	 * Share information query for one device, with the current session.
	 */
	public static String getDevShareInfo(int function, String dev_id ){
		RequestDevShareInfo requestDevShareInfo = new RequestDevShareInfo();
		RequestDevShareInfoBody requestDevShareInfoBody = new RequestDevShareInfoBody();
		requestDevShareInfoBody.dev_id = dev_id;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestDevShareInfo.b = requestDevShareInfoBody;
		requestDevShareInfo.h = header;

		return  requestDevShareInfo.toJsonString();
	}
	/**
	 * Sends node_id together with the node_order value to store, with the current session.
	 */
	public static String getDevNodeOrder(int function, String node_id, int node_order){
		RequestDevNodeOrder requestDevNodeSort = new RequestDevNodeOrder();
		RequestDevNodeOrderBody requestDevNodeSortBody = new RequestDevNodeOrderBody();
		requestDevNodeSortBody.node_id = node_id;
		requestDevNodeSortBody.node_order = node_order;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestDevNodeSort.b = requestDevNodeSortBody;
		requestDevNodeSort.h = header;

		return  requestDevNodeSort.toJsonString();
	}
	/**
	 * Header-only request that carries the current ClientCore.SESSION_ID and has no body.
	 */
	public static String refreshSession(int function){
		RequestRefreshSession requestRefreshSession = new RequestRefreshSession();
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestRefreshSession.h = header;

		return  requestRefreshSession.toJsonString();
	}
	/**
	 * Attaches a freshly created RequestLogoutUserAccountBody with no fields set, so b is
	 * non-null. This differs from commonRequest and refreshSession, which leave b unassigned.
	 */
	public static String logoutUserAccount(int function){
		RequestLogoutUserAccount requestUnregisterServer = new RequestLogoutUserAccount();
		RequestLogoutUserAccountBody requestUnregisterServerBody = new RequestLogoutUserAccountBody();
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestUnregisterServer.b = requestUnregisterServerBody;
		requestUnregisterServer.h = header;

		return  requestUnregisterServer.toJsonString();
	}
	/**
	 * Email verification code request. Unlike sendSMS, it includes the current session. lang goes
	 * into send_lang.
	 */
	public static String sendEmailCode(int function, String email, int lang, int type, String custom_flag){
		RequestSendEmailCode requestSendEmailCode = new RequestSendEmailCode();
		RequestSendEmailCodeBody requestSendEmailCodeBody = new RequestSendEmailCodeBody();
		requestSendEmailCodeBody.email = email;
		requestSendEmailCodeBody.send_lang = lang;
		requestSendEmailCodeBody.custom_flag = custom_flag;
		requestSendEmailCodeBody.type = type;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestSendEmailCode.b = requestSendEmailCodeBody;
		requestSendEmailCode.h = header;

		return  requestSendEmailCode.toJsonString();
	}
	/**
	 * Device super password request. notice_type, mac, time, email, phone_area and phone are
	 * copied as given, with the current session.
	 */
	public static String getDeviceSuperPasswordInfo(int function, int notice_type, String mac, String time, String email, String phone_area, String phone){
		RequestDeviceSuperPasswordInfo requestDeviceSuperPasswordInfo = new RequestDeviceSuperPasswordInfo();
		RequestDeviceSuperPasswordInfoBody requestDeviceSuperPasswordInfoBody = new RequestDeviceSuperPasswordInfoBody();
		requestDeviceSuperPasswordInfoBody.notice_type = notice_type;
		requestDeviceSuperPasswordInfoBody.mac = mac;
		requestDeviceSuperPasswordInfoBody.time = time;
		requestDeviceSuperPasswordInfoBody.email = email;
		requestDeviceSuperPasswordInfoBody.phone_area = phone_area;
		requestDeviceSuperPasswordInfoBody.phone = phone;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestDeviceSuperPasswordInfo.b = requestDeviceSuperPasswordInfoBody;
		requestDeviceSuperPasswordInfo.h = header;

		return  requestDeviceSuperPasswordInfo.toJsonString();
	}
	/**
	 * Public account info query; the body holds only custom_flag.
	 */
	public static String getPublicAccountInfo(int function, String custom_flag){
		RequestGetPublicAccountInfo requestGetPublicAccountInfo = new RequestGetPublicAccountInfo();
		RequestGetPublicAccountInfoBody requestGetPublicAccountInfoBody = new RequestGetPublicAccountInfoBody();
		requestGetPublicAccountInfoBody.custom_flag = custom_flag;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestGetPublicAccountInfo.b = requestGetPublicAccountInfoBody;
		requestGetPublicAccountInfo.h = header;

		return  requestGetPublicAccountInfo.toJsonString();
	}
	/**
	 * Push settings query. The boolean no_login_mode becomes 1 for true and 0 for false before it
	 * is stored.
	 */
	public static String queryUserPush(int function, String client_id, int client_type, String custom_flag
					, String client_token, boolean no_login_mode){
		RequestQueryUserPush requestQueryUserPush = new RequestQueryUserPush();
		RequestQueryUserPushBody requestQueryUserPushBody = new RequestQueryUserPushBody();
		requestQueryUserPushBody.client_id = client_id;
		requestQueryUserPushBody.client_type = client_type;
		requestQueryUserPushBody.custom_flag = custom_flag;
		requestQueryUserPushBody.client_token = client_token;
		requestQueryUserPushBody.no_login_mode = no_login_mode?1:0;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestQueryUserPush.b = requestQueryUserPushBody;
		requestQueryUserPush.h = header;

		return  requestQueryUserPush.toJsonString();
	}
	/**
	 * Deletes cloud storage files by id. The list goes into the body through setCs_files rather
	 * than direct field assignment.
	 */
	public static String deleteDeviceCloudStorageMessage(int function, List<Integer> cs_files){
		RequestDeleteDeviceCloudStorage requestDeleteDeviceClardStorage = new RequestDeleteDeviceCloudStorage();
		RequestDeleteDeviceCloudStorageBody requestDeleteDeviceCloudStorageBodys = new RequestDeleteDeviceCloudStorageBody();
		requestDeleteDeviceCloudStorageBodys.setCs_files(cs_files);
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestDeleteDeviceClardStorage.h = header;
		requestDeleteDeviceClardStorage.b = requestDeleteDeviceCloudStorageBodys;
		return  requestDeleteDeviceClardStorage.toJsonString();
	}
	/**
	 * Device user clearing. Only comp_id travels in plain form; the identifying fields are packed
	 * into a JSON object, stamped and check-coded, then RSA-encrypted with rsa_pub_key into the
	 * body's data field.
	 */
	public static String clearUserByDeviceId(int function, String comp_id, String umid, String pkid, String mac, String rsa_pub_key){
		RequestClearUserByDeviceId requestClearUserByDeviceId = new RequestClearUserByDeviceId();
		RequestClearUserByDeviceIdBody requestClearUserByDeviceIdBody = new RequestClearUserByDeviceIdBody();
		requestClearUserByDeviceIdBody.comp_id = comp_id;
		// The inner JSON holds pkid, umid, mac, time_stamp and ver_code. It is serialized with
		// toJSONString before encryption, so the outer request holds only the encrypted text.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("pkid",pkid);
		jsonObject.put("umid",umid);
		jsonObject.put("mac",mac);
		// Integer division turns milliseconds into whole seconds, dropping the remainder. For
		// example, 12345678 ms becomes "12345".
		String timeStamp = String.valueOf(System.currentTimeMillis()/1000);
		jsonObject.put("time_stamp",timeStamp);
		// The check text joins function, umid, pkid and the seconds string with newlines, in that
		// order. For example, function 7, umid "U", pkid "P" and time "12345" give
		// "7\nU\nP\n12345", and its MD5 goes into ver_code. mac is not part of this text.
		String md5Code = function+"\n"+umid+"\n"+pkid+"\n"+timeStamp;
		jsonObject.put("ver_code", MD5Util.stringToMD5(md5Code));
		// If RSA encryption throws, the stack trace is printed and data stays unassigned. The
		// method still returns a request string with comp_id and the header.
		try {
			requestClearUserByDeviceIdBody.data = RSAUtils.localDataEncryptWithRSA(jsonObject.toJSONString(), rsa_pub_key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestClearUserByDeviceId.b = requestClearUserByDeviceIdBody;
		requestClearUserByDeviceId.h = header;
		return  requestClearUserByDeviceId.toJsonString();
	}
	/**
	 * Address search. open_user is written to the body's param field, and no_login_mode becomes 1
	 * or 0 from the boolean. param_key, type and app_key are copied as given.
	 */
	public static String searchAddressByParam(int function, String client_id, int client_type, String custom_flag,
				String open_user, String param_key, int type, boolean no_login_mode, String app_key){
		RequestSearchAddressByParam requestSearchAddressByParam = new RequestSearchAddressByParam();
		RequestSearchAddressByParamBody requestSearchAddressByParamBody = new RequestSearchAddressByParamBody();
		requestSearchAddressByParamBody.client_id = client_id;
		requestSearchAddressByParamBody.client_type = client_type;
		requestSearchAddressByParamBody.custom_flag = custom_flag;
		requestSearchAddressByParamBody.param = open_user;
		requestSearchAddressByParamBody.param_key = param_key;
		requestSearchAddressByParamBody.type = type;
		requestSearchAddressByParamBody.app_key = app_key;
		requestSearchAddressByParamBody.no_login_mode = no_login_mode?1:0;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestSearchAddressByParam.b = requestSearchAddressByParamBody;
		requestSearchAddressByParam.h = header;

		return  requestSearchAddressByParam.toJsonString();
	}
	/**
	 * Third-party login. The open_type, open_id, open_name and open_user values are copied
	 * unchanged, alongside user_id, client identity and client_ver. Unlike login, the header
	 * carries the current session and no password is encrypted.
	 */
	public static String loginThirdParty(int function, String client_id, int client_type, String user_id, String custom_flag
			, int open_type, String open_id, String open_name,String open_user
			, String client_ver){
		RequestLoginThirdParty requestLoginThirdParty = new RequestLoginThirdParty();
		RequestLoginThirdPartyBody requestLoginThirdPartyBody = new RequestLoginThirdPartyBody();
		requestLoginThirdPartyBody.client_id = client_id;
		requestLoginThirdPartyBody.client_type = client_type;
		requestLoginThirdPartyBody.custom_flag = custom_flag;
		requestLoginThirdPartyBody.user_id = user_id;
		requestLoginThirdPartyBody.open_type = open_type;
		requestLoginThirdPartyBody.open_id = open_id;
		requestLoginThirdPartyBody.open_name = open_name;
		requestLoginThirdPartyBody.open_user = open_user;
		requestLoginThirdPartyBody.client_ver = client_ver;
		Header header = new Header();
		header.i = function ;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		requestLoginThirdParty.b = requestLoginThirdPartyBody;
		requestLoginThirdParty.h = header;

		return  requestLoginThirdParty.toJsonString();
	}

}
