/*
 * Discovers a service endpoint and then sends JSON requests to it over HTTP POST. A domain is
 * resolved, or a backup IP is used, and a query to it returns the best server's host and port.
 * These are stored in bestServerUrl and bestWSServer, and every later request method posts there.
 * Each request method first calls isServerConnected(), which runs discovery only until one
 * succeeds. All network traffic goes through httpPost, which can RSA-wrap the body and unwrap the
 * reply, and it returns null on any failure.
 */
package com.Player.web.websocket;

import android.text.TextUtils;

import com.Player.Source.LogOut;
import com.Player.web.request.RequestGetDeviceCloudStorageBody;
import com.Player.web.request.SenceRoom;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevState;
import com.Player.web.response.ResponseDeviceHtmlMsg;
import com.Player.web.response.ResponseDeviceLastVersion;
import com.Player.web.response.ResponseGetDeviceCloudStorageMsg;
import com.Player.web.response.ResponseGetDevicePayMsg;
import com.Player.web.response.ResponseGetRooms;
import com.Player.web.response.ResponseGetSences;
import com.Player.web.response.ResponseGetShareDeviceList;
import com.Player.web.response.ResponseQueryUserInfo;
import com.Player.web.response.scs.ResponseLoginSCS;
import com.Player.web.response.scs.ResponseServerSCS;
import com.alibaba.fastjson.JSON;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Holds the shared client through a static field, with mutable endpoint state that every request
 * method reads, so one instance serves the whole process once created.
 */
public class PostClientSCS {
	public static int TIME_OUT = 6000;
	/**
	 * Domain that discovery resolves; it is only read while no discovery has succeeded yet.
	 */
	public String serverUrl = "";
	/**
	 * Passed only to DomainParser during resolution; the discovery URL itself uses
	 * WebRequestSCS.PORT.
	 */
	public int port = 28475;
	/**
	 * Empty until discovery or setBestServerUrlFromLocal fills it; all request methods except
	 * nodeList post here.
	 */
	public String bestServerUrl = "";

	public String bestWSServer = "";
	public static PostClientSCS postClient;
	/**
	 * Last parsed discovery reply, kept even when it carried an error code.
	 */
	public ResponseServerSCS responseServer;
	/**
	 * Server error code from the last failed discovery; it stays 0 when the failure was
	 * resolution, network or parsing rather than a non-200 code.
	 */
	public int returnState = 0;
	public String backIp = "";//备用ip

	/**
	 * Only the first call's arguments take effect; later calls return the existing instance and
	 * ignore serverUrl and backIp.
	 */
	public static PostClientSCS getInstansea(String serverUrl, String backIp) {
		if (postClient == null) {
			postClient = new PostClientSCS(serverUrl, backIp);
		}
		return postClient;
	}

	/**
	 * An empty domain is only logged and still stored, so the failure shows up later when
	 * isServerConnected returns false.
	 */
	public PostClientSCS(String serverUrl, String backIp) {
		if (TextUtils.isEmpty(serverUrl)) {
			LogOut.e("PostClient", "域名传入空");
		}
		this.serverUrl = serverUrl;
		this.backIp = backIp;

	}

	/**
	 * User id from the last successful discovery, reused by the no-argument isServerConnected
	 * overload.
	 */
	public String currentUserId = "";

	/**
	 * Reuses the stored user id with empty flag and client id and fixed type and mode values; once
	 * a discovery has succeeded it returns true without any network call.
	 */
	public boolean isServerConnected() {
		return isServerConnected(currentUserId, "", "", 3, 0);
	}

	/**
	 * Set only after a successful discovery and never cleared in this class, so discovery runs at
	 * most once successfully per instance.
	 */
	private boolean hasLogin;

	/**
	 * Short-circuits on a cached result; otherwise it resolves serverUrl, falls back to backIp,
	 * queries the discovery endpoint and stores the returned host and port. It returns true only
	 * when the reply has both parts and a header code of 200; for a reply with code 500,
	 * returnState becomes 500 and the result is false.
	 */
	public boolean isServerConnected(String user_id, String custom_flag, String client_id, int client_type, int no_login_mode) {
		if (!TextUtils.isEmpty(bestServerUrl) && hasLogin) {
			return true;
		}
		if (TextUtils.isEmpty(serverUrl)) {
			LogOut.e("serverUrl", "serverUrl is NULL, calll setServerUrl(String serverUrl)");
			return false;
		}
		// Cleared before each attempt so a stale error code from an earlier attempt is not
		// reported.
		returnState = 0;
		DomainParser domainParser = new DomainParser();
		// An empty result means resolution failed, which triggers the backup-address branch below.
		String inetAddress = domainParser.parser(serverUrl, port);
		if (TextUtils.isEmpty(inetAddress)) {//当解析结果为空时，备用方案
			LogOut.e("serverUrl", "没有解析到可用IP地址，采用备用地址" + backIp);
			if (!TextUtils.isEmpty(backIp)) {
				inetAddress = backIp;
			} else {
				LogOut.e("serverUrl", "没有解析到可用IP地址，备用ip为空，域名解析失败");
				return false;
			}
		}

		// The request carries the app key and id held by WebRequestSCS along with the caller's
		// identity fields.
		String requestBestServer = TextRequest.getServerSCS(20101, user_id, custom_flag, client_id, client_type, no_login_mode, WebRequestSCS.appKey, WebRequestSCS.appId);
		LogOut.d("serverUrl", "查询最优服务器：" + requestBestServer);
		// Discovery goes to the resolved or backup address directly, because bestServerUrl is not
		// known yet.
		String responseBestServer = httpPost(WebRequestSCS.HTTP + inetAddress + ":" + WebRequestSCS.PORT + "/v1/c", requestBestServer);
		if (TextUtils.isEmpty(responseBestServer)) {
			return false;
		}
		LogOut.d("serverUrl", "查询最优服务器返回：" + responseBestServer);
		responseServer = TextResponse.getServerSCS(20101, responseBestServer);
		if (responseServer != null) {
			// Both the body and the header must be present and the header code must be 200 before
			// the endpoint is accepted; any other combination leaves the cached state untouched.
			if (responseServer.b != null && responseServer.h != null && responseServer.h.e == 200) {
				setBestServerUrl(responseServer.b.scs_ip, responseServer.b.scs_port);
				currentUserId = user_id;
				hasLogin = true;
				LogOut.d("getServerSCS", "bestServerUrl=" + bestServerUrl + ",bestWSServer=" + bestWSServer);
				return true;
			} else {
				if (responseServer.h != null) {
					// A reply with no header leaves returnState at 0.
					returnState = responseServer.h.e;
				}
			}
		}
		return false;
	}

	public void setBestServerUrl(String scs_ip, int scs_port) {

		// A configured override replaces only the host; the port from the server reply is still
		// used.
		if (ClientCore.isAppointAuthServer && !TextUtils.isEmpty(ClientCore.AppointAuthServer)) {

			scs_ip = ClientCore.AppointAuthServer;
		}

		bestServerUrl = WebRequestSCS.HTTP + scs_ip + ":" + scs_port + "/v1/c";
		bestWSServer = "http://" + scs_ip + ":" + scs_port + "/umeye_ws_api";
		LogOut.d("getServerSCS", "bestServerUrl=" + bestServerUrl + ",bestWSServer=" + bestWSServer);

	}


	/**
	 * Sets the endpoints directly from a caller-known address, skipping discovery, but only when
	 * NetTool reports the host and port reachable; otherwise nothing changes and the result is
	 * false.
	 */
	public boolean setBestServerUrlFromLocal(String auth_ip, int auth_port ) {

		// This leaves hasLogin unchanged, so a later isServerConnected call still runs discovery
		// if none has succeeded, and a successful discovery overwrites these URLs.
		if (NetTool.isHostConnectable(auth_ip, auth_port)) {

			bestServerUrl = WebRequestSCS.HTTP + auth_ip + ":" + auth_port + "/v1/c";
			bestWSServer = "http://" + auth_ip + ":" + auth_port + "/umeye_ws_api";

			LogOut.d("getServerSCS", "bestServerUrl=" + bestServerUrl + ",bestWSServer=" + bestWSServer);

			return true;
		}

		return false;

	}

	/**
	 * Returns null both when no server is connected and when the POST yields nothing, so callers
	 * cannot tell the two apart from the result.
	 */
	public ResponseDevState getDevState(String custom_flag, List<String> devs) {
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}

		String requestjson = TextRequest.getDevStateContent(237, custom_flag, devs);
		LogOut.i("getDevState", "requestjson:" + requestjson);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("getDevState", ":" + jsonStr);
			// Parsed directly with fastjson, while the other request methods go through
			// TextResponse helpers.
			ResponseDevState getInfo = JSON.parseObject(
					jsonStr, ResponseDevState.class);
			return getInfo;
		}
		return null;
	}

	public ResponseCommon resetPassword(String user_id, String client_id) {
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.resetPasswordContent(212, user_id, client_id);
		LogOut.i("resetPassword", "requestjson:" + requestjson);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("resetPassword", ":" + jsonStr);
			ResponseCommon getInfo = JSON.parseObject(
					jsonStr, ResponseCommon.class);
			return getInfo;
		}
		return null;
	}

	public ResponseLoginSCS login(String user_id, String user_passwd, String custom_flag, int client_type,
	                              String client_id, String client_ver, String app_id, int client_lang, String app_key) {
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}

		String requestjson = TextRequest.loginSCS(20202, user_id, user_passwd, custom_flag,
				client_type, client_id, client_ver, app_id, client_lang, app_key);
		// the request carries the password, so only the target is logged
		LogOut.i("Login", "bestServerUrl:" + bestServerUrl);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("Login", ":" + jsonStr);
			// Parsing is delegated to TextResponse; a null from it passes through unchanged.
			ResponseLoginSCS responseLoginSCS = TextResponse.responseLoginSCS(jsonStr);
			return responseLoginSCS;
		}
		return null;
	}

	public ResponseCommon sendSMS(int type, String phone_num, String phone_areacode) {
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		// Uses the custom flag held by WebRequestSCS, not one supplied by the caller.
		String requestjson = TextRequest.sendSMS(213, type, phone_num, WebRequestSCS.aCustomFlag, phone_areacode);
		LogOut.i("sendSMS", "requestjson:" + requestjson);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("sendSMS", ":" + jsonStr);
			ResponseCommon commonSocketText1 = TextResponse.responseWithNoData(jsonStr);

			return commonSocketText1;
		}
		return null;
	}

	public ResponseCommon regist(String aCustomFlag, String client_id, int client_type, String app_id,
	                             String user_id, String user_passwd, String user_email, String user_name,
	                             String user_phone, int client_lang, int active_type, String var_code) {
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.registSCS(aCustomFlag, 20201, client_id, client_type,
				app_id, user_id, user_passwd, user_email, user_name, user_phone, client_lang,
				active_type, var_code);
		// the request carries the password, so it is not logged
		LogOut.i("regist", "requestjson: user_id=" + user_id);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("regist", ":" + jsonStr);
			ResponseCommon commonSocketText1 = TextResponse.responseWithNoData(jsonStr);

			return commonSocketText1;
		}
		return null;
	}

	/**
	 * Skips the connection check and posts to the caller's address, so it works before discovery
	 * and independently of bestServerUrl.
	 */
	public ResponseDevList nodeList(String serverAddress) {
		String requestjson = TextRequest.nodeList(231, "0", 0, 0);
		LogOut.i("regist", "requestjson:" + requestjson);
		String jsonStr = httpPost(serverAddress, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("regist", ":" + jsonStr);
			// Replaces every "{}" in the raw text with "[]" before parsing, so for example
			// "list":{} becomes "list":[]; this applies anywhere in the text, including inside
			// string values.
			jsonStr = jsonStr.replace("{}", "[]");
			ResponseDevList responseDevList = TextResponse.nodeList(231, jsonStr);
			return responseDevList;
		}
		return null;
	}

	/**
	 * 设置手机离线推送开关
	 */
	public ResponseCommon setMobilePush(int enable_push, String custom_flag, int client_type,
	                                    String client_id, int aLangId, String client_token, String platform_flag, int enable_wechat_push) {
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}

		// Apart from the caller's values, the request builder receives fixed literal arguments in
		// the middle of its parameter list.
		String requestjson = TextRequest.setUserPush(279, enable_push, client_id, client_type, aLangId,
				client_token, custom_flag, 1, 0, false, "", "", platform_flag, enable_wechat_push);
		LogOut.i("setMobilePush", "requestjson:" + requestjson);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("setMobilePush", ":" + jsonStr);
			ResponseCommon commonSocketText1 = TextResponse.responseWithNoData(jsonStr);

			return commonSocketText1;
		}
		return null;
	}


	/**
	 * Returns the response body as a string, or null when encryption, connection, reading or
	 * decryption fails. Callers test the result with TextUtils.isEmpty, so null and an empty body
	 * are handled the same way.
	 */
	public String httpPost(String serverUrl, String pairList) {
		// the request body may carry passwords, so only the target is logged
		LogOut.i("server_request", serverUrl);
		URL url = null;
		boolean isEncrypt = false;
		// Encryption is a global switch; when it is on, the reply is also expected to be encrypted
		// and is decrypted below.
		if (ClientCore.needEncryp) {
			try {
				// Changes the first ",\"m\":1," field in the JSON to 2 before encrypting, so the
				// encrypted body carries a different m value than the plain one.
				String orianalString = pairList.replace(",\"m\":1,", ",\"m\":2,");
				pairList = RSAUtils.NetDataEncryptWithRSA(orianalString);
				isEncrypt = true;
				LogOut.i("server_request", "加密数据成功，发送加密数据");
			} catch (Exception e) {
				LogOut.i("server_request", "加密数据失败，取消发送");
				// When encryption fails, nothing is sent; returning null makes the caller treat it
				// as no response.
				return null;
			}
		}

		try {
			url = new URL(serverUrl);
			HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setRequestMethod("POST");
			// Each phase gets 20 seconds, so a failed request can block the calling thread for up
			// to about 40 seconds; callers should not run on the UI thread.
			httpURLConnection.setConnectTimeout(20 * 1000);
			httpURLConnection.setReadTimeout(20 * 1000);
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setDoInput(true);
			PrintWriter printWriter = new PrintWriter(httpURLConnection.getOutputStream());
			printWriter.write(pairList);
			printWriter.flush();

			// HttpURLConnection throws on 4xx and 5xx status codes here, which the outer catch
			// turns into a null result.
			BufferedInputStream bis = new BufferedInputStream(httpURLConnection.getInputStream());

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			int len;
			byte arr[] = new byte[1024];
			// Bytes are collected in 1024-byte chunks and decoded only once at the end, so
			// multi-byte UTF-8 characters split across chunks are not corrupted.
			while ((len = bis.read(arr)) != -1) {
				bos.write(arr, 0, len);
				bos.flush();
			}
			bos.close();
			String responseData = bos.toString("utf-8");

			// Uses the flag set during encryption, not the global switch, so a reply is decrypted
			// only when its own request was encrypted.
			if (isEncrypt) {
				try {
					responseData = RSAUtils.NetDataDecryptWithRSA(responseData);
					LogOut.i("server_response", "加密数据接收解密成功，使用加密数据");
				} catch (Exception e) {
					// A reply that cannot be decrypted is discarded as null rather than passed on
					// as raw ciphertext.
					responseData = null;
					LogOut.i("server_response", "加密数据接收失败，置空处理" + e.toString());
				}
			} else {
				LogOut.i("server_response", "未加密数据接收成功，使用未加密数据");
			}

			LogOut.i("server_response", serverUrl + "->" + responseData);
			return responseData;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	/**
	 * Changes only the domain used by future discoveries; it has no effect once a discovery has
	 * succeeded, because isServerConnected then returns early.
	 */
	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public ResponseQueryUserInfo queryUserInfo(String userName, String aCustomFlag, int client_type, String aClientId) {
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}

		// The caller's user name goes into the request, so it appears in the request log.
		String requestjson = TextRequest.queryUserInfo(208, userName, aCustomFlag, client_type,
				aClientId);
		LogOut.i("Login", "requestjson:" + requestjson);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("Login", ":" + jsonStr);
			ResponseQueryUserInfo responseQueryUserInfo = TextResponse.queryUserInfo(jsonStr);
			return responseQueryUserInfo;
		}
		return null;
	}

	/**
	 * 添加共享设备列表
	 */
	public ResponseCommon addShareDevice(int function, int opcode, int shareType, List<String> node_ids, String toUserId, List<Integer> dev_rights) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		// From here on, the request methods take the request code as the function parameter from
		// the caller instead of fixing it themselves.
		String requestjson = TextRequest.addShareDevice(function, opcode, shareType, node_ids, toUserId, dev_rights);
		LogOut.i("request_begin->", requestjson);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("request_end->", jsonStr);
			ResponseCommon commonSocketText1 = TextResponse.responseWithNoData(jsonStr);

			return commonSocketText1;
		}
		return null;
	}

	/**
	 * 获得共享设备列表
	 */
	public ResponseGetShareDeviceList getShareDeviceList(int function, int shareType) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.getShareDeviceList(function, shareType);
		LogOut.i("request_begin->", requestjson);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("request_end->", jsonStr);
			ResponseGetShareDeviceList responseGetShareDeviceList = TextResponse.getShareList(jsonStr);
			return responseGetShareDeviceList;
		}
		return null;
	}

	/**
	 * 添加房间
	 */
	public ResponseCommon addRoom(int function, String roomName, String roomIcon, List<String> devs) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.addRoom(function, roomName, roomIcon, devs);
		LogOut.i("request_begin->", requestjson);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("request_end->", jsonStr);
			ResponseCommon commonSocketText1 = TextResponse.responseWithNoData(jsonStr);

			return commonSocketText1;
		}
		return null;
	}

	/**
	 * 获得房间
	 */
	public ResponseGetRooms getRooms(int function) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.getRooms(function);
		LogOut.i("request_begin->", requestjson);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("request_end->", jsonStr);
			ResponseGetRooms responseGetRooms = TextResponse.getRooms(jsonStr);

			return responseGetRooms;
		}
		return null;
	}

	/**
	 * 删除房间
	 */
	public ResponseCommon deleteRooms(int function, List<String> ids) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.deleteRooms(function, ids);
		LogOut.i("request_begin->", requestjson);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("request_end->", jsonStr);
			ResponseCommon commonSocketText1 = TextResponse.responseWithNoData(jsonStr);

			return commonSocketText1;
		}
		return null;
	}

	/**
	 * 编辑房间
	 */
	public ResponseCommon editRoom(int function, String roomId, String roomName, String roomIcon, List<String> devs) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.editRoom(function, roomId, roomName, roomIcon, devs);
		LogOut.i("request_begin->", requestjson);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("request_end->", jsonStr);
			ResponseCommon commonSocketText1 = TextResponse.responseWithNoData(jsonStr);

			return commonSocketText1;
		}
		return null;
	}

	/**
	 * 添加场景
	 */
	public ResponseCommon addSence(int function, String senceName, String senceIcon, List<SenceRoom> rooms) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.addSence(function, senceName, senceIcon, rooms);
		LogOut.i("request_begin->", requestjson);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("request_end->", jsonStr);
			ResponseCommon commonSocketText1 = TextResponse.responseWithNoData(jsonStr);

			return commonSocketText1;
		}
		return null;
	}

	/**
	 * 获得场景
	 */
	public ResponseGetSences getSences(int function) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;

		}
		String requestjson = TextRequest.getSences(function);
		LogOut.i("request_begin->", requestjson);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("request_end->", jsonStr);
			ResponseGetSences responseGetSences = TextResponse.getSences(jsonStr);

			return responseGetSences;
		}
		return null;
	}

	/**
	 * 删除场景
	 */
	public ResponseCommon deleteSences(int function, List<String> ids) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.deleteSences(function, ids);
		LogOut.i("request_begin->", requestjson);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("request_end->", jsonStr);
			ResponseCommon commonSocketText1 = TextResponse.responseWithNoData(jsonStr);

			return commonSocketText1;
		}
		return null;
	}

	/**
	 * 编辑场景
	 */
	public ResponseCommon editSence(int function, String senceId, String senceName, String senceIcon, List<SenceRoom> rooms) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.editSence(function, senceId, senceName, senceIcon, rooms);
		LogOut.i("request_begin->", requestjson);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("request_end->", jsonStr);
			ResponseCommon commonSocketText1 = TextResponse.responseWithNoData(jsonStr);

			return commonSocketText1;
		}
		return null;
	}

	/**
	 * 添加报告
	 */
	public ResponseCommon addReport(int function, String advice, String contact) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;

		}
		String requestjson = TextRequest.addReport(function, advice, contact);
		LogOut.i("request_begin->", requestjson);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("request_end->", jsonStr);
			ResponseCommon commonSocketText1 = TextResponse.responseWithNoData(jsonStr);

			return commonSocketText1;
		}
		return null;
	}

	/**
	 * 用户编辑个人信息
	 */
	public ResponseCommon editUserInfo(int function, String client_id, int client_type,
	                                   String custom_flag, String user_email, String user_name, String user_phone, String img) {

		// Fills the five extended profile fields with empty strings and delegates to the full
		// overload.
		return editUserInfo(function, client_id, client_type, custom_flag, user_email, user_name, user_phone,
				img, "", "", "", "", "");
	}

	public ResponseCommon editUserInfo(int function, String client_id, int client_type,
	                                   String custom_flag, String user_email, String user_name, String user_phone, String img,
	                                   String telephone, String sex, String address, String birth_time, String online_duration) {
		// Every field, including the empty ones, is passed to TextRequest.editUserInfo, so what
		// the server receives for empty values depends on that builder.
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;

		}
		String requestjson = TextRequest.editUserInfo(function, client_id, client_type, custom_flag,
				user_email, user_name, user_phone, img, telephone, sex, address, birth_time, online_duration);
		LogOut.i("request_begin->", requestjson);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("request_end->", jsonStr);
			ResponseCommon commonSocketText1 = TextResponse.responseWithNoData(jsonStr);

			return commonSocketText1;
		}
		return null;
	}

	/**
	 * 获得更新版本号
	 */
	public ResponseDeviceLastVersion getDeviceLastVersion(int function, String enter_id, String mode, int client_lang) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;

		}
		String requestjson = TextRequest.getDeviceLastVersion(function, enter_id, mode, client_lang);
		LogOut.i("request_begin->", requestjson);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("request_end->", jsonStr);
			ResponseDeviceLastVersion responseDeviceLastVersion = TextResponse.getDeviceLastVersion(jsonStr);
			return responseDeviceLastVersion;
		}
		return null;
	}

	/**
	 * 获取设备付费消息
	 */
	public ResponseGetDevicePayMsg getDevicePayMessage(int function, List<String> umids) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;

		}
		String requestjson = TextRequest.getDevicePayMessage(function, umids);
		LogOut.i("request_begin->", requestjson);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("request_end->", jsonStr);
			ResponseGetDevicePayMsg responseGetDevicePayMsg = TextResponse.getDevicePayMsg(jsonStr);
			return responseGetDevicePayMsg;
		}
		return null;
	}

	/**
	 * 获取设备云消息
	 */
	public ResponseGetDeviceCloudStorageMsg getDeviceCloudStorageMessage(int function, List<RequestGetDeviceCloudStorageBody.camera> cameras, int pageIndex, int pageSize, int createMode, int alarmEvent, String startTime, String endTime) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;

		}
		// Paging and time-range values are passed through unchecked; the server applies its own
		// limits to them.
		String requestjson = TextRequest.getDeviceCloudStorageMessage(function, cameras, pageIndex, pageSize, createMode, alarmEvent, startTime, endTime);
		LogOut.i("request_begin->", requestjson);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			LogOut.d("request_end->", jsonStr);
			ResponseGetDeviceCloudStorageMsg responseGetDeviceCloudStorageMsg = TextResponse.getDeviceCloudMsg(jsonStr);
			return responseGetDeviceCloudStorageMsg;
		}
		return null;
	}

	/**
	 * 获取设备html消息
	 */
	public ResponseDeviceHtmlMsg getDeviceHtmlMessage(int function, String key, String umid, String userId, String userPass, int channel, int expire_time, int stream) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;

		}
		String requestjson = TextRequest.getDeviceHtmlMessage(function, key, umid, userId, userPass, channel, expire_time, stream);
		// the request carries the device password, so it is not logged
		LogOut.i("request_begin->", "getDeviceHtmlMessage umid=" + umid);
		String jsonStr = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(jsonStr)) {
			// Only the reply is logged here; it may contain access details for the device.
			LogOut.d("request_end->", jsonStr);
			ResponseDeviceHtmlMsg responseDeviceHtmlMsg = TextResponse.getDeviceHtmlMsg(jsonStr);
			return responseDeviceHtmlMsg;
		}
		return null;
	}

}
