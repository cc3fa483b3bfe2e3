/*
 * Client for a JSON-over-HTTP(S) account and device service. It resolves the configured domain, or
 * falls back to a spare IP, asks that entry server which server to use, and then sends every later
 * request to that server's URL. isServerConnected does and caches that lookup, and nearly every
 * request method calls it first, so the first request after startup or after a user change starts
 * a lookup. State shared by all calls lives on one lazily created instance and is written by
 * setCurrentBestServerSuccess: the chosen HTTP, WebSocket and cloud URLs, the saved ust address,
 * returnState and the last ResponseServer. All traffic goes through httpPost, which hands over to
 * httpsPost when ClientCore.UseHttps is set and RSA-encrypts bodies when ClientCore.needEncryp is
 * set.
 */
package com.Player.web.websocket;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.Player.Source.LogOut;
import com.Player.web.request.RequestGetDeviceCloudStorageBody;
import com.Player.web.request.SenceRoom;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDeleteDeviceCloudStorageMsg;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDeviceHtmlMsg;
import com.Player.web.response.ResponseDeviceLastVersion;
import com.Player.web.response.ResponseGetDeviceCloudStorageMsg;
import com.Player.web.response.ResponseGetDevicePayMsg;
import com.Player.web.response.ResponseGetRooms;
import com.Player.web.response.ResponseGetSences;
import com.Player.web.response.ResponseGetShareDeviceList;
import com.Player.web.response.ResponseLogin;
import com.Player.web.response.ResponseLoginThirdParty;
import com.Player.web.response.ResponseQueryUserInfo;
import com.Player.web.response.ResponseServer;
import com.alibaba.fastjson.JSON;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Holds the server-selection state for the whole app. The request methods below read
 * bestServerUrl, and only setBestServerUrl, setBestServerUrlFromLocal and
 * setCurrentBestServerSuccess write it.
 */
public class PostClient {
	/**
	 * Instance shared through getInstansea; it stays null until the first call to that method.
	 */
	public static PostClient postClient;
	/**
	 * Last parsed server lookup. Its userName is what getUserId returns, which is the key the
	 * isServerConnected cache checks against.
	 */
	public ResponseServer responseServer;
	/**
	 * Outcome code of the last lookup: reset to 0 at the start of each lookup, set to -10000 when
	 * neither DNS nor backIp gives an address, and set to the server's h.e when a lookup reply is
	 * rejected.
	 */
	public int returnState=0;
	public static int TIME_OUT = 6000;
	/**
	 * Domain resolved by DomainParser for the lookup and for registAll. If it is empty,
	 * isServerConnected returns false at once.
	 */
	public String serverUrl = "";
	/**
	 * Spare IP used only when resolving serverUrl yields no address.
	 */
	public String backIp = "";
	/**
	 * Full request URL of the chosen server, ending in "/umeye_api". Every gated request method
	 * posts here.
	 */
	public String bestServerUrl = "";
	public String bestWSServer = "";
	/**
	 * Set true by the first lookup reply that passes setCurrentBestServerSuccess. Nothing in this
	 * class sets it back to false, so once it is set, later checks for the same user return early.
	 */
	public boolean hasCheckedServer;
	/**
	 * Saved from a normal lookup reply so that a later open-user reply from searchAddressByParam
	 * can reuse it. It is empty and 0 until such a reply has arrived.
	 */
	public String ust_ip = "";
	public int ust_port = 0;
	public String bestCloudSerUrl = "";

	/**
	 * Lazy singleton accessor. The arguments are used only when the instance is first created;
	 * every later call returns the existing object and ignores them.
	 */
	public static PostClient getInstansea(String serverUrl, String backIp) {
		if (postClient == null) {
			postClient = new PostClient(serverUrl, backIp);
		}
		return postClient;
	}

	/**
	 * 初始化需要带入域名和ip地址，分别为了解析最近的服务器和备用ip地址
	 * 
	 * @param serverUrl
	 *            域名
	 * @param backIp
	 *            备用ip地址
	 */
	public PostClient(String serverUrl, String backIp) {
		// An empty domain is only logged here. The failure shows up later, when isServerConnected
		// returns false without sending anything.
		if (TextUtils.isEmpty(serverUrl)) {
			LogOut.e("PostClient", "域名传入空");
		}
		this.serverUrl = serverUrl;
		this.backIp = backIp;
	}

	/**
	 * Returns "" when no lookup has stored a ResponseServer yet, or when the last lookup parsed to
	 * null. In both cases isServerConnected() then asks with an empty user id.
	 */
	public String getUserId() {
		return responseServer != null ? responseServer.userName : "";
	}

	/**
	 * 使用当前用户id检查是否能连接到服务器
	 * @return 是否能连接到服务器
	 */
	public boolean isServerConnected() {
		// Client type 3 and empty custom flag and client id are the defaults for every gated
		// request method, so those methods always check against the current user.
		return isServerConnected(getUserId(), "", "", 3, 0);
	}

	/**
	 * Synchronized on this instance, so concurrent callers run one after another. A caller that
	 * waits behind a successful lookup then takes the early return below instead of querying
	 * again.
	 */
	public synchronized boolean isServerConnected(String user_id, String custom_flag, String client_id, int client_type,
			int no_login_mode) {
		// Cache hit: a best URL exists, a lookup has passed, and the stored userName equals
		// user_id. A different user id forces a fresh lookup even when a server is already chosen.
		if (!TextUtils.isEmpty(bestServerUrl) && hasCheckedServer && user_id.equals(getUserId())) {
			return true;
		}

		if (TextUtils.isEmpty(serverUrl)) {
			LogOut.e("serverUrl", "serverUrl is NULL, calll setServerUrl(String serverUrl)");
			return false;
		}
		// This local shadows the field. The field is overwritten further down with whatever the
		// parse returns, null included.
		ResponseServer responseServer = null;
		returnState = 0;
		// Looks up the domain to get an IP. The request goes to that IP instead of the domain
		// name, and the port comes from WebRequest.aPort.
		String inetAddress = new DomainParser().parser(serverUrl);
		// ip地址为空，使用备用ip
		if (TextUtils.isEmpty(inetAddress)) {
			LogOut.e("serverUrl", "没有解析到可用IP地址，采用备用地址" + backIp);
			if (TextUtils.isEmpty(backIp)) {
				LogOut.e("serverUrl", "没有解析到可用IP地址，备用ip为空，域名解析失败");
				// -10000 is the same code that httpPost puts into the synthesized reply for
				// timeouts and refused connections, so callers see one failure value for "could
				// not reach a server".
				returnState = -10000;
				return false;
			}
			inetAddress = backIp;
		}

		// Request code 100 asks the entry server for the best server. The reply is handled by
		// setCurrentBestServerSuccess with isOpenUser false, which also saves the ust address.
		String requestJson = TextRequest.getServer(100, user_id, custom_flag, client_id,
				client_type, no_login_mode);
		LogOut.d("serverUrl", "查询最优服务器：" + requestJson);
		String result = httpPost((isHttps() ? WebRequest.HTTPS : WebRequest.HTTP) + inetAddress + ":" + WebRequest.aPort
				+ "/umeye_api", requestJson);
		// An empty reply leaves returnState at 0 and leaves the stored responseServer unchanged,
		// so the failure cannot be told apart from the code alone.
		if (TextUtils.isEmpty(result)) {
			return false;
		}
		LogOut.d("serverUrl", "查询最优服务器返回：" + result);
		responseServer = TextResponse.getServer(result);
		// Stored before the status check. A rejected reply still becomes the current
		// responseServer, and from then on its userName decides the cache key.
		this.responseServer = responseServer;
		return setCurrentBestServerSuccess(responseServer, user_id, false);
	}

	/**
	 * Open-user variant of the lookup (request code 103). It posts to bestServerUrl without
	 * calling isServerConnected, so an earlier lookup must already have set that URL. With
	 * bestServerUrl empty, new URL("") throws inside httpPost, which returns null, so this method
	 * returns null.
	 */
	public ResponseServer searchAddressByParam(String client_id, int client_type, String custom_flag, String open_user,
			String open_id, int type, boolean localLogin, String app_key) {
		String requestJson = TextRequest.searchAddressByParam(103, client_id, client_type,
				custom_flag, open_user, open_id, type, localLogin, app_key);
		LogOut.i("Login", "bestServerUrl:" + bestServerUrl + ",requestjson:" + requestJson);
		String result = httpPost(bestServerUrl, requestJson);
		if (!TextUtils.isEmpty(result)) {
			LogOut.d("Login", ":" + result);
			responseServer = TextResponse.searchAddressByParam(result);
			// Passes an empty user id, so getUserId becomes "" and a later isServerConnected()
			// with that id hits the cache. The boolean result is ignored: the parsed reply is
			// returned even when it was rejected.
			setCurrentBestServerSuccess(responseServer, "", true);
			return responseServer;
		}
		return null;
	}

	/**
	 * Builds both endpoints from one host and port. For example, with port 8888 they end in
	 * ":8888/umeye_api" and ":8888/umeye_ws_api". When ClientCore.isAppointAuthServer is set and
	 * AppointAuthServer is not empty, that host replaces auth_ip but the given port is kept.
	 */
	public void setBestServerUrl(String auth_ip, int auth_port) {
		if (ClientCore.isAppointAuthServer && !TextUtils.isEmpty(ClientCore.AppointAuthServer)) {
			auth_ip = ClientCore.AppointAuthServer;
		}
		this.bestServerUrl = (isHttps() ? WebRequest.HTTPS : WebRequest.HTTP) + auth_ip + ":" + auth_port
				+ "/umeye_api";
		this.bestWSServer = "ws://" + auth_ip + ":" + auth_port + "/umeye_ws_api";
		LogOut.d("getServer", "bestServerUrl=" + bestServerUrl + ",bestWSServer=" + bestWSServer);
	}

	/**
	 * Sets the same two URLs as setBestServerUrl, but only if NetTool reports that the host and
	 * port accept a connection. It skips the appoint-server override and does not set
	 * hasCheckedServer, so the next isServerConnected call still runs a lookup and can replace
	 * these URLs.
	 */
	public boolean setBestServerUrlFromLocal(String auth_ip, int auth_port) {
		if (NetTool.isHostConnectable(auth_ip, auth_port)) {
			this.bestServerUrl = (isHttps() ? WebRequest.HTTPS : WebRequest.HTTP) + auth_ip + ":" + auth_port
					+ "/umeye_api";
			this.bestWSServer = "ws://" + auth_ip + ":" + auth_port + "/umeye_ws_api";
			LogOut.d("getServer", "bestServerUrl=" + bestServerUrl + ",bestWSServer=" + bestWSServer);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Cloud endpoint ending in "/v1/c". Unlike setBestServerUrl, it has no appoint-server
	 * override.
	 */
	public void setBestCloudSerUrl(String ip, int port) {
		this.bestCloudSerUrl = (isHttps() ? WebRequest.HTTPS : WebRequest.HTTP) + ip + ":" + port + "/v1/c";
		LogOut.d("getServer", "bestCloudSerUrl=" + bestCloudSerUrl);
	}

	/**
	 * Applies a lookup reply to the shared state. It returns true only when b is non-null and h.e
	 * is 200. A null reply returns false and leaves returnState alone. A rejected reply copies h.e
	 * into returnState when h is present.
	 */
	public boolean setCurrentBestServerSuccess(ResponseServer responseServer, String user_id, boolean isOpenUser) {
		boolean isSuccess = false;
		if (responseServer != null) {
			if (responseServer.b != null && responseServer.h.e == 200) {
				hasCheckedServer = true;
				// Stamps the reply with the user it was fetched for. isServerConnected compares
				// against this value on the next call.
				responseServer.userName = user_id;
				if (isOpenUser) {
					// 第三方账号使用umh地址，并沿用已保存的ust地址
					responseServer.b.auth_ip = responseServer.b.umh_ip;
					responseServer.b.http_port = responseServer.b.umh_port;
					responseServer.b.ust_ip = ust_ip;
					responseServer.b.ust_port = ust_port;
				} else {
					// A normal lookup saves its ust address for later open-user replies.
					ust_ip = responseServer.b.ust_ip;
					ust_port = responseServer.b.ust_port;
				}
				// Sets the HTTP and WebSocket URLs after auth_ip and http_port may have been
				// replaced above, so an open user's requests go to the umh address.
				setBestServerUrl(responseServer.b.auth_ip, responseServer.b.http_port);
				setBestCloudSerUrl(responseServer.b.cloud_ip, responseServer.b.cloud_port);
				LogOut.d("getServer", "bestServerUrl=" + bestServerUrl + ",bestWSServer=" + bestWSServer);
				isSuccess = true;
			} else {
				isSuccess = false;
				if (responseServer.h != null) {
					returnState = responseServer.h.e;
					Log.e("getServerError", returnState + "");
				}
			}
		}
		return isSuccess;
	}

	/**
	 * Pattern shared by the request methods below: check or perform the lookup, build the JSON
	 * body, post it to bestServerUrl, and parse any non-empty reply. They return null when the
	 * lookup fails or the reply is empty. Timeouts and refused connections still give a parsed
	 * object, because httpPost returns a synthesized error reply instead of null.
	 */
	public com.Player.web.response.ResponseDevState getDevState(String custom_flag, List<String> devs) {
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.getDevStateContent(237, custom_flag, devs);
		LogOut.i("getDevState", "requestjson:" + requestjson);
		String commonText = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(commonText)) {
			LogOut.d("getDevState", ":" + commonText);
			// Parsed straight with fastjson into ResponseDevState instead of through a
			// TextResponse helper, so the reply must match that class's field names.
			com.Player.web.response.ResponseDevState getInfo = JSON.parseObject(commonText,
					com.Player.web.response.ResponseDevState.class);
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
		String commonText = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(commonText)) {
			LogOut.d("resetPassword", ":" + commonText);
			ResponseCommon getInfo = JSON.parseObject(commonText, ResponseCommon.class);
			return getInfo;
		}
		return null;
	}

	/**
	 * Returns the server's login reply as parsed by TextResponse.responseLogin. Nothing in this
	 * method stores a session or user id on the client.
	 */
	public ResponseLogin Login(String userName, String password, String custom_flag, int client_type, String client_id,
			String version) {

		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.login(202, userName, password, custom_flag, client_type, client_id, version);
		// 请求中含有密码，不写入日志
		LogOut.i("Login", "bestServerUrl:" + bestServerUrl);
		String commonText = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(commonText)) {
			LogOut.d("Login", ":" + commonText);
			ResponseLogin commonSocketText = TextResponse.responseLogin(commonText);
			return commonSocketText;
		}
		return null;
	}

	/**
	 * The gate still checks the server for the current user, but the request goes to the
	 * caller-supplied ip, not to bestServerUrl. The log line prints bestServerUrl even though that
	 * is not where the request is sent.
	 */
	public ResponseLoginThirdParty LoginThirdParty(String ip, String client_id, int client_type, String user_id,
			String custom_flag, int open_type, String open_id, String open_name, String open_user,
			String client_ver) {

		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.loginThirdParty(204, client_id, client_type, user_id,
				custom_flag, open_type, open_id, open_name, open_user, client_ver);
		LogOut.i("Login", "bestServerUrl:" + bestServerUrl + ",requestjson:" + requestjson);
		String commonText = httpPost(ip, requestjson);
		if (!TextUtils.isEmpty(commonText)) {
			LogOut.d("Login", ":" + commonText);
			ResponseLoginThirdParty ResponseLoginThirdParty = TextResponse.loginThirdParty(commonText);
			return ResponseLoginThirdParty;
		}
		return null;
	}

	/**
	 * 发送短信验证码，type表示用途
	 */
	public ResponseCommon sendSMS(int type, String phone_num, String phone_areacode) {
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		// The custom flag always comes from WebRequest.aCustomFlag rather than from a parameter,
		// as it does in sendEmailCode and regist.
		String requestjson = TextRequest.sendSMS(213, type, phone_num, WebRequest.aCustomFlag,
				phone_areacode);
		LogOut.i("sendSMS", "requestjson:" + requestjson);
		String commonText = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(commonText)) {
			LogOut.d("sendSMS", ":" + commonText);
			ResponseCommon commonSocketText = TextResponse.responseWithNoData(commonText);
			return commonSocketText;
		}
		return null;
	}

	/**
	 * 发送邮箱验证码，type表示用途
	 */
	public ResponseCommon sendEmailCode(String email, int send_lang, int type) {
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.sendEmailCode(217, email, send_lang, type,
				WebRequest.aCustomFlag);
		LogOut.i("sendSMS", "requestjson:" + requestjson);
		String commonText = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(commonText)) {
			LogOut.d("sendSMS", ":" + commonText);
			ResponseCommon commonSocketText = TextResponse.responseWithNoData(commonText);
			return commonSocketText;
		}
		return null;
	}

	/**
	 * Client type is fixed at 3 and the client id comes from WebRequest.aClientId, matching the
	 * defaults isServerConnected() uses.
	 */
	public ResponseCommon regist(String aUserId, String aPassword, String user_email, String nickName,
			String user_phone, String user_id_card, int email_active, int client_lang, String code,
			String phone_areacode) {
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.regist(201, aUserId, aPassword, WebRequest.aCustomFlag,
				3, WebRequest.aClientId, user_email, nickName, user_phone, user_id_card, email_active, client_lang,
				code, phone_areacode);
		// 请求中含有密码，不写入日志
		LogOut.i("regist", "bestServerUrl:" + bestServerUrl);
		String commonText = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(commonText)) {
			LogOut.d("regist", ":" + commonText);
			ResponseCommon commonSocketText = TextResponse.responseWithNoData(commonText);
			return commonSocketText;
		}
		return null;
	}

	/**
	 * 测试各个地址时用，在登录情况下
	 * 调用，并返回数据
	 */
	public ResponseDevList nodeList(String serverAddress) {
		// Sends the node-list request (code 231) to whatever address is passed in, with no
		// connection gate. It runs under whatever ClientCore.SESSION_ID holds; registAll stores a
		// fresh session just before calling it.
		String requestjson = TextRequest.nodeList(231, "0", 0, 0);
		LogOut.i("regist", "requestjson:" + requestjson);
		String commonText = httpPost(serverAddress, requestjson);
		if (!TextUtils.isEmpty(commonText)) {
			LogOut.d("regist", ":" + commonText);
			// Turns every "{}" in the reply into "[]" before parsing, so an empty object is read
			// as an empty list. For example, "x":{} becomes "x":[].
			commonText = commonText.replace("{}", "[]");
			ResponseDevList responseDevList = TextResponse.nodeList(231, commonText);
			return responseDevList;
		}
		return null;
	}

	
	/**
	 * Runs registAll up to three times and keeps only the rounds that failed. The first fully
	 * clean round ends the loop and is not added. A result of fail, fail, pass gives a list of
	 * two. An empty list means the first round passed.
	 */
	public List<CheckInfo> testRegistAll(Handler handler) {
		CheckInfo checkInfo = null;
		List<CheckInfo> checkInfos = new ArrayList<>();
		int total_check_num = 3;
		for (int i = 0; i < total_check_num; i++) {

			checkInfo = registAll(handler);
			// A round counts as failed when the domain did not resolve (null), it resolved to zero
			// addresses, or any step on any address failed.
			if (checkInfo == null || checkInfo.checkNum == 0 || checkInfo.loginError > 0 || checkInfo.registError > 0
					|| checkInfo.getNodeListError > 0) {
				checkInfos.add(checkInfo);
			} else {
				break;
			}

		}

		if (handler != null) {
			// Message 9 carries the list of failed rounds once all rounds are done.
			handler.sendMessage(Message.obtain(handler, 9, checkInfos));
		}

		return checkInfos;
	}

	@SuppressLint("SimpleDateFormat")
	public CheckInfo registAll(Handler handler) {
		String testUserName = "";
		String password = "123456";
		String user_email = "tester@mail.example";
		String nick_name = "apptest";
		String aPhoneNum = "13800000000";
		String server = "";
		String user_id_card = "";
		
		int client_lang = 2;
		ResponseCommon loginObj = null;
		List<HashMap<String, Object>> listResponseCommons = new ArrayList<HashMap<String, Object>>();

		CheckInfo checkInfo = new CheckInfo();
		try {
			// checkNum is the number of resolved addresses. testRegistAll treats 0 as a failed
			// round.
			InetAddress[] inets = DomainParser.getAllByName(serverUrl);
			checkInfo.checkNum = inets.length;
			for (int i = 0; i < inets.length; i++) {
				// The user name ends in a millisecond timestamp, so each address registers its own
				// account, for example "apptools" followed by 17 digits.
				testUserName = "apptools" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date(System.currentTimeMillis()));
				// One map per address collects the results. The same map object goes out in
				// several messages and keeps growing, so a handler that reads it later sees keys
				// added after its message was sent.
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("userName", testUserName);
				hashMap.put("server", inets[i].getHostAddress());
				LogOut.d("DomainParser", "DomainParser:" + hashMap.get("server"));
				if (handler != null) {
					handler.sendMessage(Message.obtain(handler, 1, hashMap));
				}
				String requestjson = TextRequest.regist(201, testUserName, password, WebRequest.aCustomFlag, 3,
						WebRequest.aClientId, user_email, nick_name, aPhoneNum, user_id_card, 0, client_lang, null, "");
				LogOut.i("regist", "requestjson:" + requestjson);
				// Address built the same way as in isServerConnected, with the resolved IP in
				// place of the lookup result.
				server = (isHttps() ? WebRequest.HTTPS : WebRequest.HTTP) + inets[i].getHostAddress() + ":" + WebRequest.aPort + "/umeye_api";
				String commonText = httpPost(server, requestjson);
				if (!TextUtils.isEmpty(commonText)) {
					LogOut.d("regist", ":" + commonText);
					ResponseCommon commonSocketText = TextResponse.responseWithNoData(commonText);
					hashMap.put("registObj", commonSocketText);
					if (handler != null) {
						handler.sendMessage(Message.obtain(handler, 2, hashMap));
					}
					// Logging in is tried only when h.e is 200. Any other register reply counts
					// one registError.
					if (commonSocketText != null && commonSocketText.h != null && commonSocketText.h.e == 200) {
						if (handler != null) {
							handler.sendMessage(Message.obtain(handler, 4, hashMap));
						}
						requestjson = TextRequest.login(202, testUserName, password,
								WebRequest.aCustomFlag, 3, WebRequest.aClientId,
								WebRequest.aClientVer);
						LogOut.i("Login", ",requestjson:" + requestjson);
						commonText = httpPost(server,requestjson);
						if (!TextUtils.isEmpty(commonText)) {
							LogOut.d("Login", ":" + commonText);
							// The login reply is parsed with responseWithNoData rather than
							// responseLogin; only h.e and h.s are read from it.
							loginObj = TextResponse.responseWithNoData(commonText);
							hashMap.put("loginObj", loginObj);
							if (handler != null) {
								handler.sendMessage(Message.obtain(handler, 5, hashMap));
							}
							if (loginObj != null && loginObj.h != null && loginObj.h.e == 200) {
								// Stores the new session globally before nodeList runs, because
								// nodeList sends no session of its own. After a successful pass
								// this session is still set when the method returns.
								ClientCore.SESSION_ID = loginObj.h.s;
								ResponseDevList responseDevList = nodeList(server);
								// Any missing part of the reply, or a status other than 200,
								// counts as one node-list error for this address.
								if (responseDevList == null || responseDevList.h == null || responseDevList.h.e != 200) {
									checkInfo.getNodeListError++;
								}
								hashMap.put("getNodeListObj", responseDevList);
								if (handler != null) {
									handler.sendMessage(Message.obtain(handler, 6, hashMap));
								}
							} else {
								// 删除sessionId
								ClientCore.SESSION_ID = "";
								checkInfo.loginError++;
							}

						} else {
							// 删除sessionId
							ClientCore.SESSION_ID = "";
							checkInfo.loginError++;
						}
					} else {
						checkInfo.registError++;
					}

				} else {
					checkInfo.registError++;
					if (handler != null) {
						handler.sendMessage(Message.obtain(handler, 2, hashMap));
					}
				}

				listResponseCommons.add(hashMap);
			}
			checkInfo.returnObj = listResponseCommons;
			if (handler != null) {
				handler.sendMessage(Message.obtain(handler, 3, checkInfo));
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
			if (handler != null) {
				handler.sendMessage(Message.obtain(handler, 0, null));
			}
			// A resolve failure returns null instead of a CheckInfo, which testRegistAll records
			// as a failed round.
			checkInfo = null;
		}

		return checkInfo;
	}

	public ResponseCommon setMobilePush(int enable_push, String custom_flag, int client_type, String client_id,
			int aLangId, String client_token, String platform_flag, int enable_wechat_push) {
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		// The fixed arguments 1, 0, false, "" and "" fill TextRequest.setUserPush slots that this
		// method does not expose.
		String requestjson = TextRequest.setUserPush(279, enable_push, client_id, client_type, aLangId,
				client_token, custom_flag, 1, 0, false, "", "", platform_flag, enable_wechat_push);
		LogOut.i("setMobilePush", "requestjson:" + requestjson);
		String commonText = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(commonText)) {
			LogOut.d("setMobilePush", ":" + commonText);
			ResponseCommon commonSocketText = TextResponse.responseWithNoData(commonText);
			return commonSocketText;
		}
		return null;
	}

	/**
	 * Read again on every call, so changing ClientCore.UseHttps affects the next URL built and the
	 * next post.
	 */
	private boolean isHttps() {
		return ClientCore.UseHttps;
	}

	/**
	 * Sends one JSON request and returns the reply as a UTF-8 string. It returns null when
	 * encryption fails, on decrypt failure, or on any other exception. Connect timeouts, read
	 * timeouts and refused connections return TextResponse's synthesized -10000 reply instead, so
	 * callers get non-empty text and a parsed error.
	 */
	public String httpPost(String server, String requestjson) {
		if (isHttps()) {
			return httpsPost(server, requestjson);
		}
		// 请求内容可能含有密码，只记录地址
		LogOut.i("server_request", server);
		boolean isEncrypt = false;
		if (ClientCore.needEncryp) {
			try {
				// Before encrypting, the ,"m":1, field in the body is rewritten to ,"m":2,. Only
				// that exact pattern, with a comma on each side, is matched.
				String str = requestjson.replace(",\"m\":1,", ",\"m\":2,");
				requestjson = RSAUtils.NetDataEncryptWithRSA(str);
				isEncrypt = true;
				LogOut.i("server_request", "加密数据成功，发送加密数据");
			} catch (Exception e) {
				LogOut.i("server_request", "加密数据失败，不发送请求");
				// On the HTTP path an encryption failure sends nothing and returns null. httpsPost
				// sends the unencrypted body instead.
				return null;
			}
		}
		URL url = null;
		try {
			url = new URL(server);
			HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setRequestMethod("POST");
			// Both timeouts are 20000 ms. A timeout lands in the SocketTimeoutException or
			// ConnectTimeoutException branch and returns the -10000 reply.
			httpURLConnection.setConnectTimeout(20000);
			httpURLConnection.setReadTimeout(20000);
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setDoInput(true);
			PrintWriter printWriter = new PrintWriter(httpURLConnection.getOutputStream());
			printWriter.write(requestjson);
			printWriter.flush();
			// Reading the input stream sends the flushed body and waits for the reply. An HTTP
			// error status makes getInputStream throw, which ends in the generic catch and returns
			// null.
			BufferedInputStream bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			int len = -1;
			byte[] buf = new byte[1024];
			// Copies the body in 1024-byte chunks until end of stream, then decodes all of it as
			// UTF-8.
			while ((len = bufferedInputStream.read(buf)) != -1) {
				byteArrayOutputStream.write(buf, 0, len);
				byteArrayOutputStream.flush();
			}
			byteArrayOutputStream.close();
			String strret = byteArrayOutputStream.toString("utf-8");
			// Only a reply to an encrypted request is decrypted. If decryption fails, the method
			// returns null, which callers treat like no reply at all.
			if (isEncrypt) {
				try {
					strret = RSAUtils.NetDataDecryptWithRSA(strret);
					LogOut.i("server_response", "加密数据接收解密成功，使用加密数据");
				} catch (Exception e) {
					strret = null;
					LogOut.i("server_response", "加密数据接收失败，置空处理" + e.toString());
				}
			} else {
				LogOut.i("server_response", "未加密数据接收成功，使用未加密数据");
			}
			LogOut.i("server_response", server + "->" + strret);
			return strret;
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			return TextResponse.responseWithNetErrorToString(-10000);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			return TextResponse.responseWithNetErrorToString(-10000);
		} catch (ConnectException e) {
			e.printStackTrace();
			return TextResponse.responseWithNetErrorToString(-10000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same flow as httpPost but over HttpsURLConnection, with the same timeouts, decoding and
	 * error mapping. The one difference is that an encryption failure falls back to sending the
	 * unencrypted body instead of returning null.
	 */
	public String httpsPost(String server, String requestjson) {
		// 请求内容可能含有密码，只记录地址
		LogOut.i("server_request", server);
		boolean isEncrypt = false;
		if (ClientCore.needEncryp) {
			try {
				String str = requestjson.replace(",\"m\":1,", ",\"m\":2,");
				requestjson = RSAUtils.NetDataEncryptWithRSA(str);
				isEncrypt = true;
				LogOut.i("server_request", "加密数据成功，发送加密数据");
			} catch (Exception e) {
				LogOut.i("server_request", "加密数据失败，发送原始数据");
				isEncrypt = false;
			}
		}
		URL url = null;
		try {
			url = new URL(server);
			HttpsURLConnection httpURLConnection = (HttpsURLConnection) url.openConnection();
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setConnectTimeout(20000);
			httpURLConnection.setReadTimeout(20000);
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setDoInput(true);
			PrintWriter printWriter = new PrintWriter(httpURLConnection.getOutputStream());
			printWriter.write(requestjson);
			printWriter.flush();
			BufferedInputStream bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			int len = -1;
			byte[] buf = new byte[1024];
			while ((len = bufferedInputStream.read(buf)) != -1) {
				byteArrayOutputStream.write(buf, 0, len);
				byteArrayOutputStream.flush();
			}
			byteArrayOutputStream.close();
			String strret = byteArrayOutputStream.toString("utf-8");
			if (isEncrypt) {
				try {
					strret = RSAUtils.NetDataDecryptWithRSA(strret);
					LogOut.i("server_response", "加密数据接收解密成功，使用加密数据");
				} catch (Exception e) {
					strret = null;
					LogOut.i("server_response", "加密数据接收失败，置空处理" + e.toString());
				}
			} else {
				LogOut.i("server_response", "未加密数据接收成功，使用未加密数据");
			}
			LogOut.i("server_response", server + "->" + strret);
			return strret;
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			return TextResponse.responseWithNetErrorToString(-10000);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			return TextResponse.responseWithNetErrorToString(-10000);
		} catch (ConnectException e) {
			e.printStackTrace();
			return TextResponse.responseWithNetErrorToString(-10000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	/**
	 * Replacing the domain does not clear hasCheckedServer or bestServerUrl, so the cached server
	 * stays in use for the same user until a lookup runs.
	 */
	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public ResponseQueryUserInfo queryUserInfo(String userName, String aCustomFlag, int client_type, String aClientId) {

		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		// Request code 208 fetches the user's profile. The reply is parsed by
		// TextResponse.queryUserInfo.
		String requestjson = TextRequest.queryUserInfo(208, userName, aCustomFlag, client_type,
				aClientId);
		LogOut.i("Login", "requestjson:" + requestjson);
		String commonText = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(commonText)) {
			LogOut.d("Login", ":" + commonText);
			ResponseQueryUserInfo responseQueryUserInfo = TextResponse.queryUserInfo(commonText);
			return responseQueryUserInfo;
		}
		return null;
	}
	
	
	/**
	 * 添加分享设备
	 */	
	public ResponseCommon addShareDevice(int function, int opcode, int shareType, List<String> node_ids,
			String toUserId, List<Integer> dev_rights) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.addShareDevice(function, opcode, shareType, node_ids, toUserId,
				dev_rights);
		LogOut.i("request_begin->", requestjson);
		
		String string = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(string)) {
			LogOut.d("request_end->", string);
			ResponseCommon commonSocketText = TextResponse.responseWithNoData(string);
			return commonSocketText;
		}
		return null;
	}

	/**
	 * 获取分享设备列表
	 */
	public ResponseGetShareDeviceList getShareDeviceList(int function, int shareType) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.getShareDeviceList(function, shareType);
		LogOut.i("request_begin->", requestjson);
		String string = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(string)) {
			LogOut.d("request_end->", string);
			ResponseGetShareDeviceList responseGetShareDeviceList = TextResponse
					.getShareList(string);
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
		String string = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(string)) {
			LogOut.d("request_end->", string);
			ResponseCommon commonSocketText = TextResponse.responseWithNoData(string);
			return commonSocketText;
		}
		return null;
	}

	/**
	 * 获取房间列表
	 */
	public ResponseGetRooms getRooms(int function) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.getRooms(function);
		LogOut.i("request_begin->", requestjson);
		String string = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(string)) {
			LogOut.d("request_end->", string);
			ResponseGetRooms responseGetRooms = TextResponse.getRooms(string);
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
		String string = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(string)) {
			LogOut.d("request_end->", string);
			ResponseCommon commonSocketText = TextResponse.responseWithNoData(string);
			return commonSocketText;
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
		String string = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(string)) {
			LogOut.d("request_end->", string);
			ResponseCommon commonSocketText = TextResponse.responseWithNoData(string);
			return commonSocketText;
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
		String string = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(string)) {
			LogOut.d("request_end->", string);
			ResponseCommon commonSocketText = TextResponse.responseWithNoData(string);
			return commonSocketText;
		}
		return null;
	}

	/**
	 * 获取场景列表
	 */
	public ResponseGetSences getSences(int function) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.getSences(function);
		LogOut.i("request_begin->", requestjson);
		String string = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(string)) {
			LogOut.d("request_end->", string);
			ResponseGetSences responseGetSences = TextResponse.getSences(string);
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
		String string = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(string)) {
			LogOut.d("request_end->", string);
			ResponseCommon commonSocketText = TextResponse.responseWithNoData(string);
			return commonSocketText;
		}
		return null;
	}

	/**
	 * 编辑场景
	 */
	public ResponseCommon editSence(int function, String senceId, String senceName, String senceIcon,
			List<SenceRoom> rooms) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.editSence(function, senceId, senceName, senceIcon, rooms);
		LogOut.i("request_begin->", requestjson);
		String string = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(string)) {
			LogOut.d("request_end->", string);
			ResponseCommon commonSocketText = TextResponse.responseWithNoData(string);
			return commonSocketText;
		}
		return null;
	}

	/**
	 * 添加反馈
	 */
	public ResponseCommon addReport(int function, String advice, String contact) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.addReport(function, advice, contact);
		LogOut.i("request_begin->", requestjson);
		String string = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(string)) {
			LogOut.d("request_end->", string);
			ResponseCommon commonSocketText = TextResponse.responseWithNoData(string);
			return commonSocketText;
		}
		return null;
	}

	/**
	 * 编辑自己的信息，包括邮箱地址，昵称，手机号码
	 */
	public ResponseCommon editUserInfo(int function, String client_id, int client_type, String custom_flag,
			String user_email, String user_name, String user_phone, String img) {
		// Short form: telephone, sex, address, birth_time and online_duration are sent as empty
		// strings.
		return editUserInfo(function, client_id, client_type, custom_flag, user_email, user_name, user_phone, img, "",
				"", "", "", "");
	}

	/**
	 * 编辑自己的信息，包括邮箱地址，昵称，手机号码
	 */
	public ResponseCommon editUserInfo(int function, String client_id, int client_type, String custom_flag,
			String user_email, String user_name, String user_phone, String img, String telephone, String sex,
			String address, String birth_time, String online_duration) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.editUserInfo(function, client_id, client_type, custom_flag, user_email,
				user_name, user_phone, img, telephone, sex, address, birth_time, online_duration);
		LogOut.i("request_begin->", requestjson);
		String string = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(string)) {
			LogOut.d("request_end->", string);
			ResponseCommon commonSocketText = TextResponse.responseWithNoData(string);
			return commonSocketText;
		}
		return null;
	}

	/**
	 * 获取设备的最新固件版本
	 */
	public ResponseDeviceLastVersion getDeviceLastVersion(int function, String enter_id, String mode,
			int client_lang) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.getDeviceLastVersion(function, enter_id, mode, client_lang);
		LogOut.i("request_begin->", requestjson);
		String string = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(string)) {
			LogOut.d("request_end->", string);
			ResponseDeviceLastVersion responseDeviceLastVersion = TextResponse.getDeviceLastVersion(string);
			return responseDeviceLastVersion;
		}
		return null;

	}

	/**
	 * 获取付费套餐信息
	 */
	public ResponseGetDevicePayMsg getDevicePayMessage(int function, List<String> umids) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.getDevicePayMessage(function, umids);
		LogOut.i("request_begin->", requestjson);
		String string = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(string)) {
			LogOut.d("request_end->", string);
			ResponseGetDevicePayMsg responseGetDevicePayMsg = TextResponse.getDevicePayMsg(string);
			return responseGetDevicePayMsg;
		}
		return null;

	}

	/**
	 * 获取云存数据
	 */
	public ResponseGetDeviceCloudStorageMsg getDeviceCloudStorageMessage(int function,
			List<RequestGetDeviceCloudStorageBody.camera> cameras, int pageIndex,
			int pageSize, int createMode, int alarmEvent, String startTime, String endTime) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.getDeviceCloudStorageMessage(function, cameras, pageIndex, pageSize,
				createMode, alarmEvent, startTime, endTime);
		LogOut.i("request_begin->", requestjson);
		String string = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(string)) {
			LogOut.d("request_end->", string);
			ResponseGetDeviceCloudStorageMsg responseGetDeviceCloudStorageMsg = TextResponse
					.getDeviceCloudMsg(string);
			return responseGetDeviceCloudStorageMsg;
		}
		return null;

	}

	/**
	 * 获取设备网页播放信息
	 */
	public ResponseDeviceHtmlMsg getDeviceHtmlMessage(int function, String key, String umid, String userId,
			String userPass, int channel, int expire_time, int stream) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.getDeviceHtmlMessage(function, key, umid, userId, userPass, channel,
				expire_time, stream);
		// 请求中含有密码，不写入日志
		LogOut.i("request_begin->", bestServerUrl);
		String string = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(string)) {
			LogOut.d("request_end->", string);
			ResponseDeviceHtmlMsg responseDeviceHtmlMsg = TextResponse.getDeviceHtmlMsg(string);
			return responseDeviceHtmlMsg;
		}
		return null;

	}

	/**
	 * 清除设备关联的用户信息
	 */
	public ResponseCommon clearUserByDeviceId(int function, String comp_id, String umid, String pkid,
			String mac, String rsaPubKey) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.clearUserByDeviceId(function, comp_id, umid, pkid, mac, rsaPubKey);
		LogOut.i("request_begin->", requestjson);
		String string = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(string)) {
			LogOut.d("request_end->", string);
			ResponseCommon responseCommon = TextResponse.responseWithNoData(string);
			return responseCommon;
		}
		return null;

	}

	/**
	 * 云存删除文件
	 */
	public ResponseDeleteDeviceCloudStorageMsg deleteDeviceCloudStorageMessage(int function, List<Integer> cs_files) {
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.deleteDeviceCloudStorageMessage(function, cs_files);
		LogOut.i("request_begin->", requestjson);
		String string = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(string)) {
			LogOut.d("request_end->", string);
			ResponseDeleteDeviceCloudStorageMsg responseDeleteDeviceCloudStorageMsg = TextResponse
					.deleteDeviceCloudMsg(string);
			return responseDeleteDeviceCloudStorageMsg;
		}
		return null;
	}

}
