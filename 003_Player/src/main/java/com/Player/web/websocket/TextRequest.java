/*
 * Builds the JSON text for each request the client sends, with one static method per request kind
 * and no state of its own. Each method fills a new request object and its body from the arguments.
 * It then attaches a new Header whose i is the caller's interface number and whose v is 2, and
 * returns request.toJsonString(). Most builders copy the static ClientCore.SESSION_ID into
 * header.s when they run; the file-query builders take the session as an argument, and
 * buildCommonRequest reads ClientCoreSCS.SESSION_ID. A group that includes getServer, sendSMS,
 * regist, login and the SCS account builders leaves header.s unset.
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
 * Has no fields and only static methods, so every call builds fresh objects. The only state calls
 * share is the static session value some of them read at the moment they run.
 */
public class TextRequest {
	
	
	
	/**
	 * The caller's mode is sent as no_login_mode and also decides where user_id comes from (see
	 * the branch below). appid is sent as custom_flag, not as app_id. The header gets i and
	 * version 2 but no session, so this builder does not depend on ClientCore.SESSION_ID being
	 * set.
	 */
	public static String getServer(int i, String user_id, String appid, String client_id, int client_type,int mode) {
		RequestServer request = new RequestServer();
		RequestServerBody body = new RequestServerBody();
		body.client_id = client_id;
		body.client_type = client_type;
		body.custom_flag = appid;
		body.no_login_mode =mode;
		// With mode 1 the caller's user_id is ignored and replaced by
		// AesEncryptionUtil.encryptUser(appid, client_type, client_id). Any other mode, for
		// example 0, sends user_id exactly as given, including null.
		if(mode==1){
			body.user_id=AesEncryptionUtil.encryptUser(appid, client_type, client_id);
		}else{
			body.user_id = user_id;
		}
		Header header = new Header();
		header.i = i;
		header.v=2;
		request.b = body;
		request.h = header;
		
		return request.toJsonString();
		
	}
	
	
	
	/**
	 * Same body rules as getServer, using the SCS request types and adding app_key and app_id. The
	 * two similar parameters differ: appid becomes custom_flag and feeds encryptUser, while app_id
	 * is sent unchanged as app_id. The mode-1 rule for user_id matches getServer, so a change to
	 * one branch may need the same change in the other.
	 */
	public static String getServerSCS(int i, String user_id, String appid, String client_id, int client_type,int mode,String appkey,String app_id) {
		RequestServerSCS request = new RequestServerSCS();
		RequestServerBodySCS body = new RequestServerBodySCS();
		body.client_id = client_id;
		body.client_type = client_type;
		body.custom_flag = appid;
		body.no_login_mode =mode;
		if(mode==1){
			body.user_id=AesEncryptionUtil.encryptUser(appid, client_type, client_id);
		}else{
			body.user_id = user_id;
		}
		body.app_key = appkey;
		body.app_id = app_id;
		Header header = new Header();
		header.i = i;
		header.v=2;
		request.b = body;
		request.h = header;
		
		return request.toJsonString();
		
	}
	
	
	/**
	 * Unlike getServer, this sends appid as app_id rather than custom_flag and sends c as
	 * client_ver. It assigns neither user_id nor no_login_mode, and it sets no session in the
	 * header.
	 */
	public static String getServer1(int i, String appid, String client_id, int client_type,String c) {
		RequestServer request = new RequestServer();
		RequestServerBody body = new RequestServerBody();
		body.client_id = client_id;
		body.client_type = client_type;
		body.client_ver = c;
		body.app_id = appid;
		Header header = new Header();
		header.i = i;
		header.v=2;
		request.b = body;
		request.h = header;
		
		return request.toJsonString();
	}
		
		
	/**
	 * Puts appid into custom_flag and area_code into phone_areacode; type and phone_num pass
	 * through unchanged. No session is set, so it can be built before ClientCore.SESSION_ID holds
	 * a value.
	 */
	public static String sendSMS(int i, int type, String phone_num, String appid, String area_code) {
			RequestSendSMS request = new RequestSendSMS();
			RequestSendSMSBody body = new RequestSendSMSBody();
			body.type = type;
			body.phone_num = phone_num;
			body.custom_flag = appid;
			body.phone_areacode = area_code;
			Header header = new Header();
			header.i = i;
			header.v=2;
			request.b = body;
			request.h = header;
			
			return request.toJsonString();
	}
	
	/**
	 * user_id_type does two jobs: it is sent as custom_flag, and with client_type and client_id it
	 * keys AesEncryptionUtil.encryptPassword for the password. login and modifyPassword pass the
	 * same three values to encryptPassword. strValue is sent as email_active, langIndex as
	 * client_lang and phone_code as code.
	 */
	public static String regist(int i, String user_id, String user_passwd,
			String user_id_type, int client_type, String client_id,
			String user_email, String user_name, String user_phone,
			String user_id_card, int strValue, int langIndex, String phone_code,String area_code) {
		RequestRegist request = new RequestRegist();
		RequestRegistBody body = new RequestRegistBody();
		body.user_id = user_id;
		body.client_id = client_id;
		body.custom_flag = user_id_type;
		body.client_type = client_type;

		body.user_name = user_name;
		body.user_phone = user_phone;
		body.user_email = user_email;
		body.user_id_card = user_id_card;
		body.email_active = strValue;
		body.client_lang = langIndex;
		body.user_passwd = AesEncryptionUtil.encryptPassword(
				user_id_type, client_type, client_id, user_passwd);
		body.code = phone_code;
		body.phone_areacode = area_code;
		Header header = new Header();
		header.i = i;
		header.v=2;
		request.b = body;
		request.h = header;
		
		return request.toJsonString();
	}
	
	
	/**
	 * Same password handling as regist: encryptPassword gets user_id_type, client_type and
	 * client_id together with the plain password, and user_id_type also goes out as custom_flag.
	 * version is sent as client_ver. No session is set in the header.
	 */
	public static String login(int i, String user_id, String user_passwd,
			String user_id_type, int client_type, String client_id,
			String version) {
		RequestLogin request = new RequestLogin();
		RequestLoginBody body = new RequestLoginBody();
		body.user_id = user_id;
		body.client_id = client_id;
		body.custom_flag = user_id_type;
		body.client_type = client_type;
		body.client_ver = version;
		body.user_passwd = AesEncryptionUtil.encryptPassword(
				user_id_type, client_type, client_id, user_passwd);
		Header header = new Header();
		header.i = i;
		header.v=2;
		// Only this builder assigns request.r, always as a new Rextra; loginSCS and
		// loginThirdParty leave it unassigned.
		request.r = new Rextra();
		request.b = body;
		request.h = header;
		
		return request.toJsonString();
	}
	
	
/**
 * The body holds client id, type, token and the disable_push flag, but no user id. The session in
 * the header is the only per-user value beyond those.
 */
public static String logout(int i, String user_id_type, int client_type, String client_id, String client_token,int disable_push) {
		
		RequestLogout request = new RequestLogout();
		RequestLogoutBody body = new RequestLogoutBody();
		body.client_id = client_id;
		body.custom_flag = user_id_type;
		body.client_type = client_type;
		body.client_token = client_token;
		body.disable_push = disable_push;

		Header header = new Header();
		header.i = i;
		header.v=2;
		// The session is copied from the static ClientCore.SESSION_ID when the string is built. A
		// string built earlier keeps the old value even if the static field changes before it is
		// sent.
		header.s=ClientCore.SESSION_ID;
		request.b = body;
		request.h = header;
		
		return request.toJsonString();
	}
	

	
	/**
	 * Both the old and the new password pass through encryptPassword with the same id type, client
	 * type and client id as login. The middle password argument is not encrypted (see the note
	 * below). ver_type is passed through to tell the two paths apart on the receiving side.
	 */
	public static  String modifyPassword(int i, String user_id,
			String user_id_type, int client_type, String client_id,
			String old_user_passwd, String user_passwd, String new_user_passwd,int ver_type) {
		RequestModifyPwd request = new RequestModifyPwd();
		RequestModifyPwdBody body = new RequestModifyPwdBody();
		body.user_id = user_id;
		body.client_id = client_id;
		body.custom_flag = user_id_type;
		body.client_type = client_type;
		// TextUtils.isEmpty is true for both null and "", so either one leaves old_passwd
		// unassigned rather than encrypting an empty value.
		if (!TextUtils.isEmpty(old_user_passwd)) {
			body.old_passwd = AesEncryptionUtil.encryptPassword(user_id_type, client_type, client_id, old_user_passwd);
		}
		// user_passwd carries the verification code
		body.ver_code = user_passwd;
		body.new_passwd = AesEncryptionUtil.encryptPassword(user_id_type, client_type, client_id, new_user_passwd);
		body.ver_type=ver_type;
		Header header = new Header();
		header.i = i;
		header.v=2;
		header.s=ClientCore.SESSION_ID;
		request.b = body;
		request.h = header;
		
		return request.toJsonString();
	}
	
	
	/**
	 * Sends only user_id and send_lang, with no session in the header. resetPasswordContent is the
	 * session-bearing variant that also sends client_id.
	 */
	public static String resetUserPassword(int i,String user_id, int send_lang) {
		RequestFindPwd request = new RequestFindPwd();
		RequestFindPwdBody body = new RequestFindPwdBody();
		body.user_id = user_id;
		body.send_lang = send_lang;

		Header header = new Header();
		header.i = i;
		header.v=2;
		request.b = body;
		request.h = header;
		
		return request.toJsonString();
	}
	
	
	/**
	 * Pages through the children of one node. page_index and page_size are passed through without
	 * checks.
	 */
	public static String nodeList(int i, String node_id, int page_index, int page_size) {
		RequestDevList request = new RequestDevList();
		RequestDevListBody body = new RequestDevListBody();
		// A null or empty node_id is replaced by "0", so parent_node_id is never null or empty.
		// For example, nodeList(i, null, 0, 20) sends parent_node_id "0" with page_index 0 and
		// page_size 20.
		if(TextUtils.isEmpty(node_id)){
			node_id="0";
		}
		body.parent_node_id = node_id;


		body.page_index = page_index;
		body.page_size = page_size;

		Header header = new Header();
		header.i = i;
		header.v=2;
		header.s=ClientCore.SESSION_ID;
		request.b = body;
		request.h = header;
		
		return request.toJsonString();
	}
	/**
	 * Like nodeList, a null or empty parent_node_id becomes "0". dev_passwd is sent as given and
	 * does not pass through AesEncryptionUtil, unlike account passwords. custom is sent as
	 * custom_param, and the sub_names list is placed in the body as the same reference, so
	 * changing it before serialisation changes the output.
	 */
	public static String addNodeInfo(int i, String parent_node_id, int node_type, String node_name,
			int conn_mode, int vendor_id, String dev_umid, String dev_addr, int dev_port, String dev_user,
			String dev_passwd, int dev_ch_num, int dev_ch_no, int dev_stream_no, int dev_type, List<String> sub_names,int only_umid,int limit_appid,String custom) {
		RequestAddDev request = new RequestAddDev();
		RequestAddDevBody body = new RequestAddDevBody();
		if(TextUtils.isEmpty(parent_node_id)){
			parent_node_id="0";
		}
		body.parent_node_id = parent_node_id;
		 body.node_type = node_type;
		 body.node_name = node_name;
		 body.conn_mode = conn_mode;
		 body.vendor_id =vendor_id;
		 body.dev_umid = dev_umid;
		 body.dev_addr = dev_addr;
		 body.dev_port = dev_port;
		 body.dev_user = dev_user;
		 body.dev_passwd = dev_passwd;
		 body.dev_ch_num = dev_ch_num;
		 body.dev_ch_no = dev_ch_no;
		 body.dev_stream_no = dev_stream_no;
		 body.dev_type = dev_type;
		 body.sub_names = sub_names;
		 body.only_umid = only_umid;
		 body.limit_appid = limit_appid;
		 body.custom_param = custom;
		Header header = new Header();
		header.i = i;
		header.v=2;
		header.s=ClientCore.SESSION_ID;
		request.b = body;
		request.h = header;
		return request.toJsonString();
	}
	
	/**
	 * The parameter names shift on the way in: dev_type fills node_type, and dev_model_type fills
	 * the body's dev_type. This builder sends one node_id; deleteNodeInfos fills node_ids from an
	 * array and otherwise sets the same fields.
	 */
	public static String deleteNodeInfo(int i, String node_id, int dev_type, int id_type,int dev_model_type,String share_sou,String share_to) {

		RequestDeleteDev request = new RequestDeleteDev();
		RequestDeleteDevBody body = new RequestDeleteDevBody();
		 body.node_id = node_id;
		 body.node_type = dev_type;
		 body.id_type = id_type;
		 body.dev_type=dev_model_type;
		 body.share_to=share_to;
		 body.share_sou=share_sou;
		Header header = new Header();
		header.i = i;
		header.v=2;
		header.s=ClientCore.SESSION_ID;
		request.b = body;
		request.h = header;
		
		return request.toJsonString();
	}
	
			
	/**
	 * Unlike addNodeInfo, node_id is not defaulted to "0", so a null id is sent as null. The
	 * channel count is not part of this body; modifyNodeNum sends dev_ch_num on its own.
	 * update_channelname is passed through unchanged.
	 */
	public static String modifyNodeInfo(int i, String node_id, String node_name,
			int node_type, int id_type, int vendor_id,String dev_umid,
			String dev_addr, int dev_port, String dev_user, String dev_passwd,
			int dev_ch_no, int dev_stream_no, String custom_param,int update_channelname) {
		RequestModifyDev request = new RequestModifyDev();
		RequestModifyDevBody body = new RequestModifyDevBody();
		
		 body.node_type = node_type;
		 body.id_type = id_type;
		 body.vendor_id =vendor_id;
		 body.node_id = node_id;
		 body.dev_addr = dev_addr;
		 body.node_name = node_name;
		 body.dev_umid = dev_umid;
		 body.dev_port = dev_port;
		 body.dev_user = dev_user;
		 body.dev_passwd = dev_passwd;
		 body.dev_ch_no = dev_ch_no;
		 body.dev_stream_no = dev_stream_no;
		 body.custom_param=custom_param;
		 body.update_channelname=update_channelname;
		
		Header header = new Header();
		header.i = i;
		header.v=2;
		header.s=ClientCore.SESSION_ID;
		request.b = body;
		request.h = header;
		
		return request.toJsonString();
	}
	
		
	/**
	 * Sends custom_flag and langId as client_lang, with no session in the header.
	 */
	public static String getServerList(int i,String custom_flag, int langId) {
		RequestGetServerList request = new RequestGetServerList();
		RequestGetServerListBody body = new RequestGetServerListBody();
		body.custom_flag = custom_flag;
		body.client_lang = langId;

		Header header = new Header();
		header.i = i;
		header.v=2;
		request.b = body;
		request.h = header;
		
		return request.toJsonString();
	}
	
	/**
	 * The boolean os becomes no_login_mode, 1 for true and 0 for false. user_id_type is sent as
	 * client_type and dev_node_id as dev_id. alarm_events is assigned as the same array, and sort,
	 * start_time and end_time are strings passed through without parsing.
	 */
	public static String queryAlarm(int i, int page_index, int page_size,
			String sort, String user_id, String dev_node_id, int []alarm_events, String start_time,
			String end_time,String custom_flag,int user_id_type,String client_id,boolean os) {
		RequestQueryAlarm request = new RequestQueryAlarm();
		RequestQueryAlarmBody body = new RequestQueryAlarmBody();
			body.page_index = page_index;
			body.page_size = page_size;
			body.sort = sort;
			 body.user_id=user_id;
			 body.dev_id=dev_node_id;
			 body.alarm_events=alarm_events;
			 body.start_time=start_time;
			 body.end_time=end_time;
			 body.client_id=client_id;
			 body.custom_flag=custom_flag;
			 body.client_type=user_id_type;
			 body.no_login_mode=os?1:0;

			Header header = new Header();
		header.i = i;
		header.v=2;
		header.s=ClientCore.SESSION_ID;
		request.b = body;
		request.h = header;
		
		return request.toJsonString();
	}
	
	
	/**
	 * Sets both the single alarm_id and the alarm_ids array from separate arguments, so a caller
	 * can fill either or both. The remaining filter fields use the same mapping as queryAlarm,
	 * including os becoming 1 or 0 in no_login_mode, but this body has no paging or sort.
	 */
	public static String deleteAlarm(int i,String id,
			String[] ids, String user_id, String dev_node_id, int []alarm_events, String start_time,
			String end_time,String custom_flag,int user_id_type,String client_id,boolean os) {
		RequestDeleteAlarm request = new RequestDeleteAlarm();
		RequestDeleteAlarmBody body = new RequestDeleteAlarmBody();
		  body.alarm_ids=ids;
		  body.alarm_id=id;
			 body.user_id=user_id;
			 body.dev_id=dev_node_id;
			 body.alarm_events=alarm_events;
			 body.start_time=start_time;
			 body.end_time=end_time;
			 body.client_id=client_id;
			 body.custom_flag=custom_flag;
			 body.client_type=user_id_type;
			 body.no_login_mode=os?1:0;

			Header header = new Header();
		header.i = i;
		header.v=2;
		header.s=ClientCore.SESSION_ID;
		request.b = body;
		request.h = header;
		
		return request.toJsonString();
	}
	
	
	/**
	 * dev_node_id is typed Object and assigned unchanged to dev_id, so its JSON shape is whatever
	 * the caller passes. os maps to no_login_mode as 1 or 0.
	 */
	public static String queryAlarmSettings(int i,String client_id,
			int user_id_type, Object dev_node_id, String custom_flag,boolean os) {
		RequestQueryAlarmSetting request = new RequestQueryAlarmSetting();
		RequestQueryAlarmSettingBody body = new RequestQueryAlarmSettingBody();
			 body.dev_id=dev_node_id;
			 body.client_id=client_id;
			 body.client_type=user_id_type;
			 body.custom_flag=custom_flag;
			 body.no_login_mode=os?1:0;

		
		Header header = new Header();
		
		header.i = i;
		header.v=2;
		header.s=ClientCore.SESSION_ID;
		request.b = body;
		request.h = header;
		
		return request.toJsonString();
	}
	
	
	/**
	 * key_string is sent as alarm_events. os decides which device list is sent: true puts p2pInfos
	 * into no_login_devs and leaves devs unassigned, while false puts the trailing device ids into
	 * devs and ignores p2pInfos. Calling with no trailing ids gives devs an empty array, not null.
	 */
	public static String alarmSettings(int i,int opcode,String client_id,
			int user_id_type,int notify_type,String notify_param,int[]key_string,int disable_notify,String custom_flag,boolean os,P2pConnectInfo[] p2pInfos,String... devs) {
		RequestAlarmSetting request = new RequestAlarmSetting();
		RequestAlarmSettingBody body = new RequestAlarmSettingBody();
		 body.opcode=opcode;
		 body.alarm_events=key_string;
		 body.notify_type=notify_type;
		 body.notify_param=notify_param;
		 body.disable_notify=disable_notify;
		 body.client_id=client_id;
		 body.client_type=user_id_type;
		 body.custom_flag=custom_flag;
		 body.no_login_mode=os?1:0;
		 if(os){
		body.no_login_devs=p2pInfos;
		 }else{
			 body.devs=devs;
		 }
			 
			Header header = new Header();
		header.i = i;
		header.v=2;
		header.s=ClientCore.SESSION_ID;
		request.b = body;
		request.h = header;
		
		return request.toJsonString();
	}
	
	
	/**
	 * Several names change on the way in: user_id becomes client_id, user_id_type becomes
	 * client_type, push_enable becomes enable_push and enable_weixin_push becomes
	 * enable_wechat_push. os maps to no_login_mode as 1 or 0. The remaining values are copied as
	 * given.
	 */
	public static String  setUserPush(int i,int push_enable,String user_id,
			int user_id_type,int client_lang, String client_token,String custom_flag,int disable_push_other_users,int unread_count,boolean os ,String param_type,String param_content,String platform_flag,int enable_weixin_push) {
		RequestPushSetting request = new RequestPushSetting();
		RequestPushSettingBody body = new RequestPushSettingBody();
			 body.client_lang=client_lang;
			 body.client_token=client_token;
			body.custom_flag=custom_flag;
			body.disable_push_other_users=disable_push_other_users;
			body.enable_push=push_enable;
			body.client_id=user_id;
			body.client_type=user_id_type;
			body.unread_count=unread_count;
			body.no_login_mode=os?1:0;
			body.param_type=param_type;
			body.param_content=param_content;
			body.platform_flag=platform_flag;
			body.enable_wechat_push=enable_weixin_push;
			Header header = new Header();
		header.i = i;
		header.v=2;
		header.s=ClientCore.SESSION_ID;
		request.b = body;
		request.h = header;
		
		return request.toJsonString();
	}
	
	/**
	 * Builds a header-only request and never assigns b. For the same i and session it gives the
	 * same output as getRooms and getSences, so only the caller's interface number tells them
	 * apart.
	 */
	public static String commonRequest(int i){
		RequestCommon request = new RequestCommon();
		Header header = new Header();
		header.i = i;
		header.v=2;
		header.s=ClientCore.SESSION_ID;
		request.h = header;
		return request.toJsonString();
	}
	
		/**
		 * authority is sent as custom_flag and ufn as need_arm_state. getDevStateContent builds
		 * the same request without assigning need_arm_state.
		 */
		public static String getDevState(int i, String authority, int ufn, List<String> dev_node_ids) {
			RequestDevState request = new RequestDevState();
			RequestDevStateBody body = new RequestDevStateBody();
			body.custom_flag = authority;
			body.devs = dev_node_ids;
			body.need_arm_state = ufn;
			Header header = new Header();
			header.i = i;
			header.v=2;
			header.s=ClientCore.SESSION_ID;
			request.h  = header;
			request.b = body;
			return request.toJsonString();
		}
		
		

		
		/**
		 * The user id is sent as client_id and login_type as client_type, alongside custom_flag
		 * and the current session.
		 */
		public static String getBanner(int i,String user_id,int login_type,String custom_flag){
			RequestBanner request = new RequestBanner();
			RequestBannerBody body = new RequestBannerBody();
			 body.custom_flag=custom_flag;
			 body.client_id=user_id;
			 body.client_type=login_type;
				Header header = new Header();
				
			 header.i=i;
			 header.v=2;
			 header.s=ClientCore.SESSION_ID;
			request.h=header;
			request.b = body;
			return request.toJsonString();
		}
		
		
		
		//重置密码
		
		public static String resetPasswordContent(int i,String user_id,String client_id){
			// Differs from resetUserPassword by also sending client_id and by carrying the current
			// session in the header.
			RequestResetPassword request = new RequestResetPassword();
			RequestResetPasswordBody body = new RequestResetPasswordBody();
			body.user_id=user_id;
			body.client_id=client_id;
			
			Header header = new Header();
			header.i=i;
			header.v=2;
			header.s=ClientCore.SESSION_ID;
			
			request.h=header;
			request.b=body;
			return request.toJsonString();
			
		}
		
		
		/**
		 * Same request type and fields as getDevState except that need_arm_state is not assigned.
		 */
		public static String getDevStateContent(int i,String custom_flag,List<String> dev_node_ids)
		{
			RequestDevState request = new RequestDevState();
			RequestDevStateBody body = new RequestDevStateBody();
			body.custom_flag=custom_flag;
			
			body.devs=dev_node_ids;
			
			Header header = new Header();
			header.i=i;
			header.v=2;
			header.s=ClientCore.SESSION_ID;
			request.h=header;
			request.b = body;
			return request.toJsonString();
		}
		
		/**
		 * authority is sent as custom_flag and user_id_type as client_type, together with user_id,
		 * client_id and the session.
		 */
		public static String queryUserInfo(int i,String user_id,String authority,int user_id_type,String client_id){
			RequestQueryUserInfo request = new RequestQueryUserInfo();
			RequestQueryUserInfoBody body = new RequestQueryUserInfoBody();
			body.user_id=user_id;
			body.client_id=client_id;
			body.client_type=user_id_type;
			body.custom_flag=authority;
			Header header = new Header();
			header.i=i;
			header.v=2;
			header.s=ClientCore.SESSION_ID;
			request.h=header;
			request.b=body;
			
		return request.toJsonString();
		}
		
		/**
		 * Changes only the channel count: dev_nums fills dev_ch_num, and node_id and dev_id
		 * identify the target. The other node fields are left to modifyNodeInfo.
		 */
		public static String modifyNodeNum(int i,String node_id,String dev_id,int dev_nums) {
			RequestModifyDevNum request = new RequestModifyDevNum();
			RequestModifyDevBodyNum body = new RequestModifyDevBodyNum();
			
			body.dev_id=dev_id;
			body.node_id=node_id;
			body.dev_ch_num=dev_nums;
			
			Header header = new Header();
			header.i = i;
			header.v=2;
			header.s=ClientCore.SESSION_ID;
		
			request.b = body;
			request.h = header;
			
			return request.toJsonString();
		}
		
		
		/**
		 * opcode and share_type pass through unchanged. node_ids and dev_rights are placed in the
		 * body as the same list references, and to_userid names the receiving account.
		 */
		public static String addShareDevice(int i, int opcode, int share_type, List<String> node_ids, String to_userid,
				List<Integer> dev_rights) {
			RequestAddDeviceShareInfo request = new RequestAddDeviceShareInfo();

			RequestAddDeviceShareInfoBody body = new RequestAddDeviceShareInfoBody();
			body.node_ids = node_ids;
			body.opcode = opcode;
			body.dev_rights = dev_rights;
			body.to_userid = to_userid;

			body.share_type = share_type;

			Header header = new Header();
			header.i = i;
			header.v=2;
			header.s = ClientCore.SESSION_ID;
			request.h = header;
			request.b = body;
			
			return request.toJsonString();
		}
		
		/**
		 * Sends only share_type plus the session, and returns the JSON string for the list
		 * request.
		 */
		public static String getShareDeviceList(int i, int share_type) {
			RequestGetDeviceShareInfo request = new RequestGetDeviceShareInfo();
			RequestGetDeviceShareInfoBody body = new RequestGetDeviceShareInfoBody();
			body.share_type = share_type;
			Header header = new Header();
			header.i = i;
			header.v=2;
			header.s = ClientCore.SESSION_ID;
			request.h = header;
			request.b = body;
			
			return request.toJsonString();
		}
		
		
		/**
		 * Sends the free text content and contact as given, with the current session.
		 */
		public static String addReport(int i, String content,String contact) {
			RequestAddAdvice request = new RequestAddAdvice();
			RequestAddAdviceBody body = new RequestAddAdviceBody();
			body.content = content;
			body.contact = contact;
			Header header = new Header();
			header.i = i;
			header.v=2;
			header.s = ClientCore.SESSION_ID;
			request.h = header;
			request.b = body;
			return request.toJsonString();
		}
		
		/**
		 * link_ids is placed in the body as the same list reference, with name and img as given.
		 */
		public static String addRoom(int i,String name,String img,List<String> link_ids){
			RequestAddRoom request = new RequestAddRoom();
			
			RequestAddRoomBody body = new RequestAddRoomBody();
			body.name=name;
			body.img=img;
			body.link_ids=link_ids;
			Header header = new Header();
			header.i = i;
			header.v=2;
			header.s = ClientCore.SESSION_ID;
			request.h = header;
			request.b = body;
			
			return request.toJsonString();
		}
		
		
		/**
		 * scene_items is a list of SenceRoom values placed in the body as given, alongside name
		 * and img.
		 */
		public static String addSence(int i,String name,String img,List<SenceRoom> scene_items){
			RequestAddSence request = new RequestAddSence();
			RequestAddSenceBody body = new RequestAddSenceBody();
			body.img=img;
			body.name=name;
			body.scene_items=scene_items;
			
			Header header = new Header();
			header.i = i;
			header.v=2;
			header.s = ClientCore.SESSION_ID;
			request.b = body;
			request.h = header;
			
			return request.toJsonString();
		}
		
		
		/**
		 * Header-only request, with the same output as commonRequest and getSences for an equal i.
		 */
		public static String getRooms(int i){
			RequestCommon request = new RequestCommon();
			Header header = new Header();
			header.i = i;
			header.v=2;
			header.s = ClientCore.SESSION_ID;
			request.h = header;
			
			return request.toJsonString();
		}
		
		/**
		 * Header-only request, with the same output as commonRequest and getRooms for an equal i.
		 */
		public static String getSences(int i){
			RequestCommon request = new RequestCommon();
			Header header = new Header();
			header.i = i;
			header.v=2;
			header.s = ClientCore.SESSION_ID;
			request.h = header;
			
			return request.toJsonString();
		}
		
		/**
		 * ids carries the list reference passed by the caller, with the current session in the
		 * header.
		 */
		public static String deleteRooms(int i,List<String> id){
			RequestDeleteRooms request = new  RequestDeleteRooms();
			RequestDeleteRoomsBody body = new RequestDeleteRoomsBody();
			body.ids=id;
			Header header = new Header();
			header.i = i;
			header.v=2;
			header.s = ClientCore.SESSION_ID;
			request.h = header;
			request.b = body;
			
			return request.toJsonString();
		}
		
		/**
		 * Built with the room deletion types, so the body has the same ids field as deleteRooms;
		 * only the interface number i separates the two requests.
		 */
		public static String deleteSences(int i,List<String> id){
			RequestDeleteRooms request = new  RequestDeleteRooms();
			RequestDeleteRoomsBody body = new RequestDeleteRoomsBody();
			body.ids=id;
			Header header = new Header();
			header.i = i;
			header.v=2;
			header.s = ClientCore.SESSION_ID;
			request.h = header;
			request.b = body;
			
			return request.toJsonString();
		}
		
		
		/**
		 * id selects the room to change; name, img and link_ids are sent as given, with link_ids
		 * as the same list reference.
		 */
		public static String editRoom(int i,String id, String name, String img, List<String> link_ids){
			RequestEditRoom request = new RequestEditRoom();
			RequestEditRoomBody body = new RequestEditRoomBody();
			body.id=id;
			body.img=img;
			body.name=name;
			body.link_ids=link_ids;
			Header header = new Header();
			header.i = i;
			header.v=2;
			header.s = ClientCore.SESSION_ID;
			request.h = header;
			request.b = body;
			
			return request.toJsonString();
			
		}
		
		/**
		 * id selects the scene; scene_items replaces the item list in the body as the same
		 * reference.
		 */
		public static String editSence(int i,String id,String name,String img,List<SenceRoom> scene_items){
			RequestEditSence request = new RequestEditSence();
			RequestEditSenceBody body = new RequestEditSenceBody();
			body.img=img;
			body.name=name;
			body.scene_items=scene_items;
			body.id=id;
			
			Header header = new Header();
			header.i = i;
			header.v=2;
			header.s = ClientCore.SESSION_ID;
			request.h = header;
			request.b = body;
			return request.toJsonString();
		}
	
		
		/**
		 * user_id is sent as client_id and user_id_type as client_type. sex, birth_time and
		 * online_duration are strings passed through without parsing or checks.
		 */
		public static String editUserInfo(int i,String user_id, int user_id_type,String custom_flag, String user_email, String user_name, 
				String user_phone, String img, String telephone, String sex, String address, String birth_time, String online_duration)
		{
			RequestSetUserInfo request = new RequestSetUserInfo();
			RequestSetUserInfoBody body = new RequestSetUserInfoBody();
			body.client_id=user_id;
			body.client_type=user_id_type;
			body.custom_flag=custom_flag;
			
			body.user_email=user_email;
			body.user_name=user_name;
			body.user_phone=user_phone;
			body.img=img;
			body.telephone=telephone;
			body.sex=sex;
			body.address=address;
			body.online_duration=online_duration;
			body.birth_time=birth_time;
		
			Header header = new Header();
			header.i = i;
			header.v=2;
			header.s = ClientCore.SESSION_ID;
			request.h = header;
			request.b = body;
			
			return request.toJsonString();
		}
		
		/**
		 * enterId is sent as enter_id, model as given and lang as client_lang, with the current
		 * session.
		 */
		public static String getDeviceLastVersion(int i,String enterId, String model, int lang){
			
			RequestGetDevcieLastVersion request = new RequestGetDevcieLastVersion();
			RequestGetDevcieLastVersionBody body = new RequestGetDevcieLastVersionBody();
			body.enter_id=enterId;
			body.model=model;
			body.client_lang=lang;
			
			Header header = new Header();
			header.i = i;
			header.v=2;
			header.s = ClientCore.SESSION_ID;
			request.h = header;
			request.b = body;
			
			return request.toJsonString();
		}
		
		/**
		 * The list of device ids is sent as devs, using the same reference.
		 */
		public static String getDevicePayMessage(int i,List<String> list){
			
			RequestGetDevicePayMsg request = new RequestGetDevicePayMsg();
			RequestGetDevicePayMsgBody body = new RequestGetDevicePayMsgBody();
			body.devs=list;
			
			Header header = new Header();
			header.i = i;
			header.v=2;
			header.s = ClientCore.SESSION_ID;
			request.h = header;
			request.b = body;
			
			return request.toJsonString();
		}
		
/**
 * cameras takes a list of the body's nested camera type. create_mode, alarm_event and the paging
 * and time-range values are passed through unchanged.
 */
public static String getDeviceCloudStorageMessage(int i,List<RequestGetDeviceCloudStorageBody.camera> list,int page_index,int page_size,int create_mode,int alarm_event,String start_time,String end_time){
			
			RequestGetDeviceCloudStorage request = new RequestGetDeviceCloudStorage();
			RequestGetDeviceCloudStorageBody body = new RequestGetDeviceCloudStorageBody();
			body.cameras=list;
			body.alarm_event=alarm_event;
			body.page_index=page_index;
			body.page_size=page_size;
			body.create_mode=create_mode;
			body.start_time=start_time;
			body.end_time=end_time;
			
			Header header = new Header();
			header.i = i;
			header.v=2;
			header.s = ClientCore.SESSION_ID;
			request.h = header;
			request.b = body;
			
			return request.toJsonString();
		}


/**
 * user_passwd is sent as given and does not pass through AesEncryptionUtil. key, dev_id, channel,
 * stream and expire_time are also copied straight into the body.
 */
public static String getDeviceHtmlMessage(int i,String key, String dev_id, String user_id,String user_passwd,int channel,int expire_time,int stream){
	
	RequestGetDeviceHtmlMsg request = new RequestGetDeviceHtmlMsg();
	RequestGetDeviceHtmlMsgBody body = new RequestGetDeviceHtmlMsgBody();
	body.key=key;
	body.dev_id=dev_id;
	body.channel=channel;
	body.stream=stream;
	body.user_id=user_id;
	body.user_passwd=user_passwd;
	body.expire_time=expire_time;
	
	Header header = new Header();
	header.i = i;
	header.v=2;
	header.s = ClientCore.SESSION_ID;
	request.h = header;
	request.b = body;
	
	return request.toJsonString();
}

/**
 * Array form of deleteNodeInfo: nodeIds fills node_ids and node_id is not assigned. The other
 * fields use direct names, so dev_type here is the body's dev_type.
 */
public static String deleteNodeInfos(int i, String[] nodeIds, int node_type, int id_type, int dev_type, String share_sou, String share_to) {

	RequestDeleteDev request = new RequestDeleteDev();
	RequestDeleteDevBody body = new RequestDeleteDevBody();
	 body.node_ids = nodeIds;
	 body.node_type = node_type;
	 body.id_type = id_type;
	 body.dev_type=dev_type;
	 body.share_to=share_to;
	 body.share_sou=share_sou;
	Header header = new Header();
	header.i = i;
	header.v=2;
	header.s=ClientCore.SESSION_ID;
	request.b = body;
	request.h = header;
	
	return request.toJsonString();
}


	/**
	 * Wraps any caller-built body object as b without copying it, so its JSON form depends on how
	 * toJsonString handles that object. The session comes from ClientCoreSCS.SESSION_ID rather
	 * than ClientCore.SESSION_ID.
	 */
	public static String buildCommonRequest(int i,
			Object body) {
		RequestCommon request = new RequestCommon();

		Header header = new Header();
		header.i = i;
		header.s = ClientCoreSCS.SESSION_ID;
		header.v = 2;
		request.b = body;
		request.h = header;
		
		return request.toJsonString();
	}
	
	/**
	 * The password is passed through encryptPasswordSCS keyed by user_id alone, unlike login,
	 * which keys it on id type, client type and client id. user_id_type is sent as custom_flag. No
	 * Rextra and no session are set.
	 */
	public static String loginSCS(int i, String user_id, String user_passwd,
			String user_id_type, int client_type, String client_id,
			String client_ver, String app_id, int client_lang, String app_key) {
		RequestLoginSCS request = new RequestLoginSCS();
		RequestLoginBodySCS body = new RequestLoginBodySCS();
		body.user_id = user_id;
		body.client_id = client_id;
		body.custom_flag = user_id_type;
		body.client_type = client_type;
		body.client_ver = client_ver;

		body.user_passwd = AesEncryptionUtil.encryptPasswordSCS(user_id, user_passwd);
		
		body.client_lang = client_lang;
		
		body.app_id = app_id;
		body.app_key = app_key;

		Header header = new Header();
		header.i = i;
		header.v=2;
		request.b = body;
		request.h = header;
		
		return request.toJsonString();
	}

/**
 * @param customFlag 客户标识
 * @param i 接口
 * @param clientId 客户端ID
 * @param clientType 客户端类型
 * @param appId SCSAppid
 * @param userName 用户名
 * @param userPwd 密码
 * @param email 邮箱
 * @param name 别名
 * @param phone 手机号码
 * @param langId 语言类型
 * @param activeType 激活类型
 * @param verCode 验证码
 * @return
 */

public static String registSCS(String customFlag, int i,String clientId, int clientType,String appId, String userName, String userPwd,
		String email, String name, String phone, int langId, int activeType, String verCode) {
	// i comes second here, after customFlag, while in most builders the interface number is the
	// first argument. userName is sent as user_id and, with userPwd, feeds encryptPasswordSCS.
	// verCode is sent as var_code and activeType as active_type. No session is set.
	RequestRegistSCS request = new RequestRegistSCS();
	RequestRegistBodySCS body = new RequestRegistBodySCS();
	body.user_id = userName;
	body.client_id = clientId;
	body.client_type = clientType;
	body.app_id = appId;
	
	body.user_name = name;
	body.user_phone = phone;
	body.user_email = email;

	body.user_phone = phone;
	body.active_type = activeType;

	body.client_lang = langId;
	body.user_passwd = AesEncryptionUtil.encryptPasswordSCS(userName, userPwd);
	body.var_code = verCode;
	
	Header header = new Header();
	header.i = i;
	header.v=2;
	request.b = body;
	request.h = header;
	
	return request.toJsonString();
}

/**
 * Uses the same encryptPasswordSCS(userId, password) pairing as loginSCS and registSCS. varCode is
 * sent as var_code, and no session is set in the header.
 */
public static String resetPwdSCS(int i, String appId, String clientId,String userId, int clientType, String userPwd, String varCode) {

	RequestResetPwdSCS request = new RequestResetPwdSCS();
	RequestResetPwdBodySCS body = new RequestResetPwdBodySCS();
	
	body.app_id = appId;
	body.client_id = clientId;
	body.client_type = clientType;
	body.user_passwd = AesEncryptionUtil.encryptPasswordSCS(userId, userPwd);
	body.var_code = varCode;
	body.user_id = userId;

	Header header = new Header();
	header.i = i;
	header.v=2;
	request.b = body;
	request.h = header;
	
	return request.toJsonString();
}




    /** 批量查询文件URL
     * @param fun 接口
     * @param sessionId session
     * @param param 文件id列表
     * @param opcode check_sub_file
     * @param isencrypt schema
     * @return
     */
    public static String batchQueryFileUrl(int fun,String sessionId,String[] param,int opcode,int isencrypt){
        // file_ids carries the caller's array as given, and check_sub_file and schema are passed
        // through.
        RequestBatchQueryFileUrl request=new RequestBatchQueryFileUrl();
        RequestBatchQueryFileUrlBody body=new RequestBatchQueryFileUrlBody();
        body.file_ids=param;
        body.check_sub_file=opcode;
        body.schema=isencrypt;
        Header header=new Header();
        header.i=fun;
        header.v=2;
        // The session comes from the sessionId argument rather than a static field. This lets the
        // three file builders run with whatever session the caller holds.
        header.s=sessionId;
        request.b=body;
        request.h=header;
        return request.toJsonString();
    }


    /** 查询单个文件详情
     * @param fun 接口
     * @param sessionId session
     * @param param 文件id
     * @param opcode check_sub_file
     * @param isencrypt schema
     * @return
     */
    public static String getFileDetail(int fun,String sessionId,String param,int opcode,int isencrypt){
        // Single-file form of batchQueryFileUrl, with the same check_sub_file and schema mapping
        // and the session taken from the argument.
        RequestFileDetail request=new RequestFileDetail();
        RequestFileDetailBody body=new RequestFileDetailBody();
        body.file_id=param;
        body.check_sub_file=opcode;
        body.schema=isencrypt;
        Header header=new Header();
        header.i=fun;
        header.v=2;
        header.s=sessionId;
        request.b=body;
        request.h=header;
        return request.toJsonString();
    }



    /** 获取文件列表
     * @param fun 接口
     * @param sessionId session
     * @param param 文件类型
     * @param custom 设备UMID
     * @param channel 通道
     * @param opcode check_sub_file
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param isencrypt schema
     * @return
     */
    public static String getFileList(int fun,String sessionId,int param,String custom,int channel,int opcode,String startTime,String endTime,int isencrypt){
        // param is an int sent as file_type, and custom is sent as umid_id. channel and the start
        // and end time strings are passed through without parsing.
        RequestFileList request=new RequestFileList();
        RequestFileListBody body=new RequestFileListBody();
        body.channel=channel;
        body.check_sub_file=opcode;
        body.schema=isencrypt;
        body.file_type=param;
        body.umid_id=custom;
        body.start_time=startTime;
        body.end_time=endTime;
        Header header=new Header();
        header.i=fun;
        header.v=2;
        header.s=sessionId;
        request.b=body;
        request.h=header;
        return request.toJsonString();
    }








    /** 查看设备被共享关系集
     * @param fun 接口
     * @param dev_id 设备ID
     * @return
     */
    public static String getDevShareInfo(int fun,String dev_id){
        // Sends only dev_id, with ClientCore.SESSION_ID in the header.
        RequestDevShareInfo request = new RequestDevShareInfo();
        RequestDevShareInfoBody body=new RequestDevShareInfoBody();
        body.dev_id=dev_id;
        Header header=new Header();
        header.i=fun;
        header.v=2;
        header.s= ClientCore.SESSION_ID;
        request.b=body;
        request.h=header;
        return request.toJsonString();
    }



    /** 设备节点排序
     * @param fun 接口
     * @param dev_id 节点id
     * @param order 节点排序
     * @return
     */
    public static String getDevNodeOrder(int fun,String dev_id,int order){
        // Sends the given id as node_id and order as node_order.
        RequestDevNodeOrder request = new RequestDevNodeOrder();
        RequestDevNodeOrderBody body=new RequestDevNodeOrderBody();
        body.node_id=dev_id;
        body.node_order=order;
        Header header=new Header();
        header.i=fun;
        header.v=2;
        header.s= ClientCore.SESSION_ID;
        request.b=body;
        request.h=header;
        return request.toJsonString();
    }




    /** 刷新session
     * @param fun 接口
     * @return
     */
    public static String refreshSession(int fun){
        // Header-only request; b is never assigned.
        RequestRefreshSession request = new RequestRefreshSession();
        Header header=new Header();
        header.i=fun;
        header.v=2;
        header.s=ClientCore.SESSION_ID;
        request.h=header;
        return request.toJsonString();
    }



    /** 注销用户账号
     * @param fun 接口
     * @return
     */
    public static String logoutUserAccount(int fun){
        // Assigns a new body with no fields set, whereas refreshSession leaves b unassigned.
        RequestLogoutUserAccount request = new RequestLogoutUserAccount();
        RequestLogoutUserAccountBody body=new RequestLogoutUserAccountBody();
        Header header=new Header();
        header.i=fun;
        header.v=2;
        header.s=ClientCore.SESSION_ID;
        request.b=body;
        request.h=header;
        return request.toJsonString();
    }



    /** 发送email验证码
     * @param fun 接口
     * @param param 邮箱
     * @param channel 语言类型
     * @param opcode 类型
     * @param custom_flag 客户应用标识
     * @return
     */
    public static String sendEmailCode(int fun,String param,int channel,int opcode,String custom_flag){
        // The email address is sent as email, channel as send_lang and opcode as type. Unlike
        // sendSMS, this builder carries the current session.
        RequestSendEmailCode request = new RequestSendEmailCode();
        RequestSendEmailCodeBody body=new RequestSendEmailCodeBody();
        body.email=param;
        body.send_lang=channel;
        body.custom_flag=custom_flag;
        body.type=opcode;
        Header header=new Header();
        header.i=fun;
        header.v=2;
        header.s=ClientCore.SESSION_ID;
        request.b=body;
        request.h=header;
        return request.toJsonString();
    }




    /** 查询客户自定义超级密码
     * @param fun 接口
     * @param opcode 通知类型
     * @param dev_id 设备mac
     * @param param 时间
     * @param client_id 邮箱
     * @param c_idtype 区号
     * @param user_id 电话号码
     * @return
     */
    public static String getDeviceSuperPasswordInfo(int fun, int opcode, String dev_id, String param, String client_id, String c_idtype,String user_id){
        // Every argument moves into a differently named body field, so callers must pass values by
        // position as the parameter list states. The strings are copied unchanged.
        RequestDeviceSuperPasswordInfo request = new RequestDeviceSuperPasswordInfo();
        RequestDeviceSuperPasswordInfoBody body=new RequestDeviceSuperPasswordInfoBody();
        body.notice_type=opcode;
        body.mac=dev_id;
        body.time=param;
        body.email=client_id;
        body.phone_area=c_idtype;
        body.phone=user_id;
        Header header=new Header();
        header.i=fun;
        header.v=2;
        header.s=ClientCore.SESSION_ID;
        request.b=body;
        request.h=header;
        return request.toJsonString();
    }





    /** 查询app公共信息
     * @param fun 接口
     * @param custom_flag 客户应用标识
     * @return
     */
    public static String getPublicAccountInfo(int fun,String custom_flag){
        // Sends custom_flag with the current session.
        RequestGetPublicAccountInfo request = new RequestGetPublicAccountInfo();
        RequestGetPublicAccountInfoBody body=new RequestGetPublicAccountInfoBody();
        body.custom_flag=custom_flag;
        Header header=new Header();
        header.i=fun;
        header.v=2;
        header.s=ClientCore.SESSION_ID;
        request.b=body;
        request.h=header;
        return request.toJsonString();
    }




    /** 查询用户推送设置
     * @param fun 接口
     * @param user_id 客户端ID
     * @param c_id 客户端类型
     * @param custom_flag 客户应用标识
     * @param push_id 推送ID
     * @param pl 是否本地登录
     * @return
     */
    public static String queryUserPush(int fun,String user_id,int c_id,String custom_flag,String push_id,boolean pl){
        // pl maps to no_login_mode as 1 or 0, and push_id is sent as client_token.
        RequestQueryUserPush request = new RequestQueryUserPush();
        RequestQueryUserPushBody body=new RequestQueryUserPushBody();
        body.client_id=user_id;
        body.client_type=c_id;
        body.custom_flag=custom_flag;
        body.client_token=push_id;
        body.no_login_mode=pl?1:0;
        Header header=new Header();
        header.i=fun;
        header.v=2;
        header.s=ClientCore.SESSION_ID;
        request.b=body;
        request.h=header;
        return request.toJsonString();
    }





    /** 删除设备云录像信息
     * @param fun 接口
     * @param dev_id 云录像文件ID列表
     * @return
     */
    public static String deleteDeviceCloudStorageMessage(int fun,List<Integer> dev_id){
        // Fills the body through setCs_files instead of assigning a field directly, so any logic
        // in that setter runs here.
        RequestDeleteDeviceCloudStorage request = new RequestDeleteDeviceCloudStorage();
        RequestDeleteDeviceCloudStorageBody body=new RequestDeleteDeviceCloudStorageBody();
        body.setCs_files(dev_id);
        Header header=new Header();
        header.i=fun;
        header.v=2;
        header.s=ClientCore.SESSION_ID;
        request.h=header;
        request.b=body;
        return request.toJsonString();
    }





    /** 清空设备用户
     * @param fun 接口
     * @param user_id comp_id
     * @param c_id 设备umid
     * @param idtype 设备pkid
     * @param field mac透传字段
     * @param rsa_pub_key RSA公钥
     * @return
     */
    public static String clearUserByDeviceId(int fun,String user_id,String c_id,String idtype,String field,String rsa_pub_key){
        // The device fields are gathered into one JSON object, stamped and given a digest. The
        // object is then RSA-encrypted with the caller's public key into body.data, and only
        // comp_id is sent in plain text.
        RequestClearUserByDeviceId request = new RequestClearUserByDeviceId();
        RequestClearUserByDeviceIdBody body=new RequestClearUserByDeviceIdBody();
        body.comp_id=user_id;
        JSONObject obj = new JSONObject();
        obj.put("pkid", idtype);
        obj.put("umid",c_id);
        obj.put("mac", field);
        // Seconds since the epoch, with the millisecond remainder dropped by integer division. The
        // same value goes into the JSON and into the digest input, so the two always agree.
        long time_stamp = System.currentTimeMillis()/1000;
        obj.put("time_stamp", String.valueOf(time_stamp));
        // The digest input joins the interface number, umid, pkid and time stamp with newlines.
        // For example, fun 5, c_id "A", idtype "B" and time stamp 100 give "5\nA\nB\n100". mac is
        // not part of the digest.
        String temp_body = fun+"\n"+c_id+"\n"+idtype+"\n"+time_stamp;
        String ver = MD5Util.stringToMD5(temp_body);
        obj.put("ver_code",ver);
        // If the RSA call throws, the stack trace is printed and data is not assigned. The request
        // is still built and returned.
        try {
            body.data=RSAUtils.localDataEncryptWithRSA(obj.toJSONString(), rsa_pub_key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Header header=new Header();
        header.i=fun;
        header.v=2;
        header.s=ClientCore.SESSION_ID;
        request.b=body;
        request.h=header;
        return request.toJsonString();
    }


    /**
     * 按参数查询地址
     *
     * @param method            接口
     * @param client_id         客户端标识
     * @param c_type            客户端类型
     * @param domain_id         客户应用标识
     * @param open_user         查询参数
     * @param param_key         参数类型
     * @param open_type         类型
     * @param webKey            是否本地登录
     * @param originParam       app_key
     * @return
     */
    public static String searchAddressByParam(int method, String client_id, int c_type, String domain_id, String open_user, String param_key, int open_type, boolean webKey, String originParam) {

        // webKey maps to no_login_mode as 1 or 0. The header still carries ClientCore.SESSION_ID
        // even when no_login_mode is 1.
        RequestSearchAddressByParam request = new RequestSearchAddressByParam();
        RequestSearchAddressByParamBody body = new RequestSearchAddressByParamBody();
        body.client_id = client_id;
        body.client_type = c_type;
        body.custom_flag = domain_id;
        body.param = open_user;
        body.param_key = param_key;
        body.type = open_type;
        body.app_key = originParam;
        body.no_login_mode = webKey?1:0;
        Header header = new Header();
        header.i = method;
        header.v = 2;
        header.s = ClientCore.SESSION_ID;
        request.b = body;
        request.h = header;
        return request.toJsonString();
    }

    /**
     * 第三方登录
     *
     * @param method            接口
     * @param client_id         客户端标识
     * @param c_type            客户端类型
     * @param user_id           用户ID
     * @param domain_id         客户应用标识
     * @param open_type         开放类型
     * @param open_id           开放类型绑定的ID
     * @param open_name         平台用户昵称
     * @param open_user         开放用户
     * @param client_ver        客户端版本号
     * @return
     */
    public static String loginThirdParty(int method, String client_id, int c_type, String user_id, String domain_id, int open_type, String open_id, String open_name, String open_user, String client_ver) {

        // Unlike login, no password is sent and no Rextra is attached, but the header carries
        // ClientCore.SESSION_ID. The open_* values and client_ver are copied as given.
        RequestLoginThirdParty request = new RequestLoginThirdParty();
        RequestLoginThirdPartyBody body = new RequestLoginThirdPartyBody();
        body.client_id = client_id;
        body.client_type = c_type;
        body.custom_flag = domain_id;
        body.user_id = user_id;
        body.open_type = open_type;
        body.open_id = open_id;
        body.open_name = open_name;
        body.open_user = open_user;
        body.client_ver = client_ver;
        Header header = new Header();
        header.i = method;
        header.v = 2;
        header.s = ClientCore.SESSION_ID;
        request.b = body;
        request.h = header;
        return request.toJsonString();
    }
}
