/*
 * ClientCore is a process-wide singleton that an Android app talks to for server setup, login,
 * device lists, alarms, push settings, rooms, scenes and cloud files. Most calls build a new
 * WebRequest, fill it and run it, and the result comes back as a Message on the caller's Handler.
 * When isLocalList is set, device-list calls skip the network and instead read, change and rewrite
 * a JSON list kept through SharedPrefsUtil under localFilePath, encrypted with RSAUtils when that
 * works. The relay client lives in NewAllStreamParser; getCurrentBestServer picks its address from
 * a fixed LAN fallback, a cached ResponseServer stamped in the current clock hour, or a fresh
 * server query, and starts it on singleThreadExecutor. init(Context) must come first, because most
 * entry points call CheckInvalidInit and throw without it.
 */
package com.Player.web.websocket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.Player.web.response.ResponseAddNode;
import com.Player.web.response.ResponseAddNodeBody;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevListBody;
import com.Player.web.response.ResponseServer;
import com.Player.web.response.ResponseServerBody;
import com.Player.web.response.UserInfo;
import com.alibaba.fastjson.JSON;
import com.stream.NewAllStreamParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * The lint suppressions cover the anonymous Handler subclasses created inside authUstServer and
 * getCurrentBestServer, and the SimpleDateFormat("MM-dd-HH") built without a locale to stamp and
 * check cached server records.
 */
@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class ClientCore {
	public static int TIME_OUT = 8000;
	public static final String WebSdkApi_Error = "WebSdkApi_Error";
	// Returned by CLTStartClient(ResponseServer) when the response body or its ust_ip is missing,
	// before any native call is made.
	public static final int LUNCH_FAILED = -1;
	// When true, getCurrentBestServer(Handler) skips discovery and connects the relay to aHost at
	// WebRequest.appointUstPort.
	public static boolean isAppointServer = false;// 是否指定穿透服务器
	public static String AppointAuthServer = "";// 指定认证服务器地址
	public static boolean isAppointAuthServer = false;// 是否启用自定义认证服务器地址
	public static boolean needEncryp = false;

	public static final String ERROR = "ClientCore_error";
	// Empty until init runs setContext, which sets it to a path under the app's data directory.
	// The same string is both the path of a file that readList migrates and the SharedPrefsUtil
	// key for the local device list. Local-list methods answer -102 while it is empty.
	public String localFilePath = "";
	// When true, the network branch of getNodeList first posts the list cached under cacheListPath
	// and then runs the network request, so the handler can get two 200 messages.
	public boolean isDevListCache = false;// 是否开启获取设备列表缓存
	// Filled in by loginServerAtUserId after it sends a network login; it is built from the
	// package name, aHost and the user id, so each host and user pair gets its own cache key.
	public String cacheListPath = "";// 缓存设备列表路径
	// Created on first use in the synchronized getInstance and never cleared.
	static ClientCore clientCore;
	public static boolean isLoginHandlerBackServer = false;
	static boolean UseHttps = false;// 是否使用https
	// Set true by the local-list branch of loginServerAtUserId and reported by IsLogin.
	boolean isAutualLogin = false;// 是否真实登录了
	public static boolean limitUmidLength = true;
	private static final String RECYCLE_TAG = "Vendor_Option";
	// Captured when the class loads, before either setHttps replaces the process default. Passing
	// a null verifier therefore restores the platform's own verifier rather than whichever one was
	// installed last.
	private static final HostnameVerifier PLATFORM_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	// Logged once by init.
	public static String getSdkVersion() {
		return "6.2";
	}

	// Makes init run only once per process; CheckInvalidInit throws while it is still false.
	private boolean isInit = false;
	// appStatus starts at KILLED in every new process, and onActivityCreated moves it to NORMAL. A
	// non-launch activity created while it is still KILLED means Android rebuilt the process from
	// a saved back stack.
	private static final int APP_STATUS_KILLED = 0;
	private static final int APP_STATUS_NORMAL = 1;
	private int appStatus = APP_STATUS_KILLED;
	private OnRecycleMemoryCallBack onRecycleMemoryCallBack;

	// Counts activities started minus activities stopped; the lifecycle callback uses the move to
	// 1 and back to 0 to start and stop the UstServiceThread.
	private int activityCount = 0;

	/**
	 * @description 设置https
	 * @param inputStream
	 *            证书输入流
	 * @return 是否设置成功
	 */

	public static boolean setHttps(InputStream inputStream, HostnameVerifier hv) {

		// Builds an empty keystore that trusts the single X.509 certificate read from the stream
		// under the alias "ca", makes a TLS context from it and installs it as the default socket
		// factory for every HttpsURLConnection in the process. It returns false for a null stream,
		// a stream reporting no available bytes, or any listed exception; UseHttps then stays as
		// it was. The caller keeps ownership of the stream, which is read but not closed here.
		try {
			if (inputStream == null || inputStream.available() <= 0)
				return false;

			SSLContext sc = SSLContext.getInstance("TLS");

			KeyStore keystore = null;
			String tmfAlgorithm = null;
			TrustManagerFactory tmf = null;

			keystore = KeyStore.getInstance(KeyStore.getDefaultType());
			// load(null, null) turns the keystore into an empty in-memory store; without it
			// setCertificateEntry throws KeyStoreException because the store is not initialised.
			keystore.load(null, null);

			CertificateFactory factory = CertificateFactory.getInstance("X.509");

			Certificate cer = factory.generateCertificate(inputStream);

			keystore.setCertificateEntry("ca", cer);

			tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
			tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
			tmf.init(keystore);

			// The null key managers mean no client certificate is offered; the null SecureRandom
			// lets the provider pick its default source.
			sc.init(null, tmf.getTrustManagers(), null);

			// Both defaults are static and process-wide, so they apply to HTTPS connections opened
			// afterwards by any code in the app, not only this SDK.
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
			HttpsURLConnection.setDefaultHostnameVerifier(hv == null ? PLATFORM_HOSTNAME_VERIFIER : hv);

			ClientCore.UseHttps = true;

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return false;
		} catch (KeyManagementException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (CertificateException e) {
			e.printStackTrace();
			return false;
		} catch (KeyStoreException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	// Same installation as the stream version, but tmf.init with a null KeyStore uses the
	// platform's default trust store, so in practice only the hostname verifier and the UseHttps
	// flag change. It returns false on any listed exception.
	public static boolean setHttps(HostnameVerifier hv) {

		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			sc.init(null, tmf.getTrustManagers(), new SecureRandom());

			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
			HttpsURLConnection.setDefaultHostnameVerifier(hv == null ? PLATFORM_HOSTNAME_VERIFIER : hv);

			ClientCore.UseHttps = true;

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return false;
		} catch (KeyManagementException e) {
			e.printStackTrace();
			return false;
		} catch (KeyStoreException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	// Private, so the only instance comes from getInstance. The parser is created at once and its
	// static saveModeisRun flag is set before any relay client exists.
	private ClientCore() {
		Newstreamparser = new NewAllStreamParser();
		NewAllStreamParser.saveModeisRun = true;
	}

	// Synchronized on the class, so two threads calling at the same time still get a single
	// instance.
	public static synchronized ClientCore getInstance() {
		if (clientCore == null) {
			clientCore = new ClientCore();
			return clientCore;
		} else {
			return clientCore;
		}
	}

	// Runs only once. It stores the application context, derives localFilePath and registers the
	// lifecycle callback on the Application. Later calls with another context change nothing.
	public void init(Context context) {
		if (!isInit) {
			Log.d("maker", "sdk version: " + getSdkVersion());
			setContext(context);
			Application app = (Application) context.getApplicationContext();
			app.registerActivityLifecycleCallbacks(mActivityLifecycleCallback);
			isInit = true;
		}
	}

	/**
	 * 设置指定服务器Host Ip
	 * 
	 * @param aHost
	 *            服务器IP或域名
	 * @param aPort
	 *            认证端口，如果为0，默认为8888
	 * @param aClientId
	 *            产商ID
	 * @param aLangId
	 *            语言ID
	 * @param aCustomFlag
	 *            后台定义ID标识
	 * @param aClientVer
	 *            客户端版本号
	 * @param aClientTime
	 *            时间串
	 * @param sBackDoMainIp
	 *            备用域名
	 */
	public void setupHost(String aHost, int aPort, String aClientId, int aLangId, String aCustomFlag,
			String aClientVer, String aClientTime, String sBackDoMainIp) {
		// setupHost needs init first because it reads stored UserInfo through context.
		CheckInvalidInit();

		this.aHost = aHost;
		// A port of 0 becomes 8888 both here and in the values passed to WebRequest; for example
		// setupHost(h, 0, ...) stores aPort 8888.
		aPort = aPort == 0 ? 8888 : aPort;
		this.aPort = aPort;
		this.aClientId = aClientId;
		this.aLangId = aLangId;
		this.aCustomFlag = aCustomFlag;
		this.aClientVer = aClientVer;
		this.aClientTime = aClientTime;
		this.sBackDoMainIp = sBackDoMainIp;
		WebRequest.setupHost(aHost, aPort, aClientId, aLangId, aCustomFlag, aClientVer, aClientTime, sBackDoMainIp);

		// Two fixed host strings switch vendor flags on NewAllStreamParser. Any other host leaves
		// the static flags as they were, so a flag set by an earlier setupHost call stays in
		// effect.
		String hztsVendorFlag = "v4.api.vendor.example";
		String tdksVendorFlag = "api.partner.example";
		LogOut.d("setupHost", "setupHost:" + aHost);

		if (hztsVendorFlag.equals(aHost)) {
			LogOut.d("sDevVendorFlag", "sDevVendorFlag: hzts");
			NewAllStreamParser.sDevVendorFlag = "hzts";
		} else if (tdksVendorFlag.equals(aHost)) {
			LogOut.d("sDevVendorFlag", "sDevVendorFlag: tdks");
			NewAllStreamParser.SetVendorClientFlag("tdks", "tiandikuanshi");
		}

		// The key joins host, port and backup domain with dashes: host "srv", port 8888 and backup
		// "bak" give "srv-8888-bak". The session id and local-mode flag saved for exactly that
		// triple are restored, so changing any of the three starts without a saved session.
		String saveKey = this.aHost + "-" + this.aPort + "-" + this.sBackDoMainIp;
		UserInfo userInfo = UserInfo.getUserInfo(context, saveKey);
		if (userInfo != null) {
			SESSION_ID = userInfo.getSessionId();
			if (userInfo.isLocalMode()) {
				setLocalList(true);
			}
		}
	}

	// Writes straight into NewAllStreamParser's static fields and needs no init.
	public static void setClientCustomFlag(String customflag, int clientFlagNum) {
		NewAllStreamParser.CustomFlag = customflag;
		NewAllStreamParser.clientFlagNum = clientFlagNum;
	}

	/**
	 * 功能：根据服务器信息启动穿透
	 */
	public long CLTStartClient(ResponseServer ResponseServer) {
		// The argument itself must not be null; only its body and ust_ip are checked.
		if (ResponseServer.b == null || TextUtils.isEmpty(ResponseServer.b.ust_ip)) {
			return LUNCH_FAILED;
		}
		return createClient(ResponseServer.b.ust_ip, ResponseServer.b.ust_port);
	}

	public long CLTStartClient(String ust_ip, int ust_port) {
		return createClient(ust_ip, ust_port);
	}

	// Reconnects to the last address passed to createClient; before any start these are "" and 0.
	public void CLTRestart() {
		createClient(tempUst, tempPort);
	}

	// tempUst and tempPort hold the last address given to RTS_CreateClient, which lets
	// createClient skip a reconnect to the same live server.
	private String tempUst = "";
	private int tempPort = 0;

	// If the address matches the last one and QueryP2pServerConnState reports 2, the existing
	// static hMonClient is returned without touching the connection. Otherwise the old client is
	// destroyed and a new one created, and the address is recorded even when the returned handle
	// is 0. For example, two calls with ("x", 8300) while connected return the same handle, while
	// a call with port 8301 tears down and reconnects. The nested state query is synchronized on
	// the same instance, which the reentrant lock allows.
	private synchronized long createClient(String ust_ip, int ust_port) {
		if (Newstreamparser != null && tempPort == ust_port && tempUst.equals(ust_ip)
				&& QueryP2pServerConnState() == 2) {
			return NewAllStreamParser.hMonClient;
		}

		// Destroying first keeps at most one native client alive at a time.
		CLTStopClient();

		// 启动穿透链接
		if (Newstreamparser == null) {
			Newstreamparser = new NewAllStreamParser();
		}
		long clientHandle = Newstreamparser.RTS_CreateClient(ust_ip, ust_port);// 启动穿透
		tempPort = ust_port;
		tempUst = ust_ip;
		return clientHandle;
	}

	/**
	 * 功能：关闭穿透中心数据处理
	 */
	public int CLTStopClient() {

		// 停止穿透链接
		if (Newstreamparser != null) {
			// Returns the native destroy result, or -1 when there is no parser. tempUst and
			// tempPort are not reset here.
			int result = Newstreamparser.RTS_DestroyClient();
			return result;
		}

		return -1;
	}

	public String CLTLogData(int isOutBuffer) {
		// Returns "" when there is no parser; isOutBuffer is passed to the native side unchanged.
		if (Newstreamparser == null) {
			return "";
		}
		String LogData = Newstreamparser.CLTGetLogData(isOutBuffer);
		return LogData;
	}

	/**
	 * 设置推送Token
	 * 
	 * @param client_token
	 */
	public void setPushToken(String client_token) {
		// Static on WebRequest, so the token applies to all later requests in the process.
		WebRequest.setPushToken(client_token);
	}

	/**
	 * 请求最优服务器与穿透地址
	 * 
	 * @param aUserId
	 *            用户名
	 * @param aIp
	 *            最优服
	 * @param handler
	 *            异步返回Message，UI线程
	 */
	public void authUstServerAtUserId(String aUserId, String aIp, Handler handler) {
		// Runs CLIENT_MESSAGE_GET_SERVER from the state held by WebRequest. authUstServer expects
		// the reply's msg.obj to be a ResponseServer or null.
		WebRequest webRequst = new WebRequest(this);
		webRequst.excute(WebRequest.CLIENT_MESSAGE_GET_SERVER, handler);
	}

	/**
	 * 返回最优服IP
	 */
	public void searchAddressByParam(Handler handler) {
		// Posts the address lookup result to handler; this method adds no processing.
		WebRequest webRequst = new WebRequest(this);
		webRequst.excute(WebRequest.CLIENT_MESSAGE_GET_ADDRESS_BY_PARAM, handler);
	}

	/**
	 * 获取最优服和最优穿透，并回调
	 * 
	 * @param userName
	 *            用户名
	 * @param handler
	 */
	public void authUstServer(final String userName, final Handler handler) {
		// Clears the cached auth address, which getCurrentServer reports, before asking for a new
		// one. The anonymous Handler below binds to the calling thread's Looper, so authUstServer
		// must be called on a thread that has one. The callback ends in one of three ways: a fresh
		// result is cached and started, then 200 is posted with it; the cached record is started,
		// then 200 is posted with it; or a fixed fallback address is started and -101 is posted.
		WebRequest.ipAddress = "";
		authUstServerAtUserId(userName, "", new Handler() {
			@Override
			public void handleMessage(Message msg) {
				final ResponseServer ResponseServer = (ResponseServer) msg.obj;
				if (ResponseServer != null && ResponseServer.b != null) {
					ustServerAddress = ResponseServer.b.ust_ip;
					ustServerPort = ResponseServer.b.ust_port;
					// Persists every address from the reply with loginIsThirdParty false and
					// stamps the current month, day and hour. getCurrentBestServer uses that stamp
					// to decide whether the cache is still fresh.
					setCurrentBestServer(ResponseServer.b.auth_ip, ResponseServer.b.http_port,
							ResponseServer.b.ust_ip, ResponseServer.b.ust_port, ResponseServer.b.cloud_ip,
							ResponseServer.b.cloud_port, ResponseServer.b.pay_ip, ResponseServer.b.pay_port, false);
					// The native start runs on the single-thread executor, so it does not block
					// the Looper thread and starts from different paths never overlap.
					singleThreadExecutor.execute(new Runnable() {
						@Override
						public void run() {
							long client_handle = CLTStartClient(ResponseServer);// 停止穿透，重新开启穿透
							LogOut.i("getCurrentBestServer",
									"获取到新的UST服务器：" + ResponseServer.b.ust_ip + ",启动客户端：" + client_handle);
							handler.sendMessage(Message.obtain(handler, 200, ResponseServer));
						}
					});
				} else {
					// 没有得到最优服数据时，使用缓存的服务器，没有缓存则启动本地网模式
					ResponseServer cacheResponseServer = SharedPrefsUtil.getLoginInfo(context, "loginInfo");
					// Fallback when the query gave no body: the relay is started from the last
					// saved record, and its ResponseServer is posted as the result.
					if (cacheResponseServer != null && cacheResponseServer.b != null) {
						ustServerAddress = cacheResponseServer.b.ust_ip;
						ustServerPort = cacheResponseServer.b.ust_port;
						singleThreadExecutor.execute(new Runnable() {
							@Override
							public void run() {
								CLTStartClient(cacheResponseServer);
								handler.sendMessage(Message.obtain(handler, 200, cacheResponseServer));
							}
						});
					} else {
						// No saved record either: the relay starts on the fixed fallback address,
						// and -101 tells the caller to switch to local-network mode.
						ustServerPort = 8300;
						LogOut.e("getCurrentBestServer", "获取到新的ust服务器失败,启动局域网连接，外网不可访问！！！");
						singleThreadExecutor.execute(new Runnable() {
							@Override
							public void run() {
								CLTStartClient("1.1.1.1", 8300);// 停止穿透，重新开启穿透
								handler.sendEmptyMessage(-101);// 表示需要启用本地网
							}
						});
					}
				}
				super.handleMessage(msg);
			}
		});
	}

	/**
	 * 获得最优服资源IP，内部会启动穿透服
	 * 
	 * @param handler
	 */
	public void getCurrentBestServer(Handler handler) {
		// With isAppointServer set, the relay connects straight to aHost at
		// WebRequest.appointUstPort and 200 is posted with an empty ResponseServer. Otherwise the
		// remembered user's full name is used only when that user is marked auto-login, and ""
		// otherwise.
		CheckInvalidInit();
		if (isAppointServer) {
			LogOut.d("isAppointServer", "指定穿透服务器连接：" + aHost + ":" + WebRequest.appointUstPort);
			ustServerAddress = aHost;
			singleThreadExecutor.execute(new Runnable() {
				@Override
				public void run() {
					CLTStartClient(aHost, WebRequest.appointUstPort);
					handler.sendMessage(Message.obtain(handler, 200, new ResponseServer()));
				}
			});
		} else {
			String fullName = "";
			UserInfo userInfo = UserInfo.getUserInfo(context);
			if (userInfo != null && userInfo.isAuto()) {
				fullName = userInfo.getFullName();
			}
			getCurrentBestServer(fullName, handler);
		}
	}

	/**
	 * 获得最优服资源IP，内部会启动穿透服，根据用户名优选服务器（用于登录）
	 * 
	 * @param userName
	 * @param handler
	 */
	public void getCurrentBestServer(final String userName, final Handler handler) {
		// Decision order: with isAPLanMode, the fixed fallback address on port 8888 is started and
		// 200 is posted with a null obj. With no cached record, a network check chooses between
		// the LAN start and authUstServer. With a cached record but no network, the cached relay
		// is started and 200 is posted with a null obj. With both, the cached record is reused
		// only if its hour stamp and host still match and its relay address answers a probe.
		CheckInvalidInit();
		if (isAPLanMode) {
			LogOut.e(WebSdkApi_Error, "客户端没有检测到外网！启动局域网模式");
			singleThreadExecutor.execute(new Runnable() {
				@Override
				public void run() {
					CLTStartClient("1.1.1.1", 8888);
					handler.sendMessage(Message.obtain(handler, 200, null));
				}
			});
		} else {
			final ResponseServer ResponseServer = SharedPrefsUtil.getLoginInfo(context, "loginInfo");
			if (ResponseServer == null) {
				NetTool.isNetWorkAvailable(new Handler() {
					@Override
					public void handleMessage(android.os.Message msg) {
						if (msg.what == 0) {
							LogOut.e(WebSdkApi_Error, "客户端没有检测到外网！启动局域网模式");
							singleThreadExecutor.execute(new Runnable() {
								@Override
								public void run() {
									CLTStartClient("1.1.1.1", 8888);
									// ResponseServer is null in this branch, so the 200 message
									// also carries a null obj.
									handler.sendMessage(Message.obtain(handler, 200, ResponseServer));
								}
							});
						} else {
							authUstServer(userName, handler);
						}
					};
				});

			} else {
				Log.d("LoginInfo", JSON.toJSONString(ResponseServer));
				NetTool.isNetWorkAvailable(new Handler() {
					@Override
					public void handleMessage(android.os.Message msg) {
						if (msg.what == 0) {
							LogOut.e(WebSdkApi_Error, "客户端没有检测到外网！启动缓存服务器局域网模式");
							singleThreadExecutor.execute(new Runnable() {
								@Override
								public void run() {
									CLTStartClient(ResponseServer);// 停止穿透，重新开启穿透
									handler.sendMessage(Message.obtain(handler, 200, null));
								}
							});
						} else {
							// The cache counts as fresh only while month, day and hour all equal
							// the stored stamp; this is the same clock hour, not a rolling 60
							// minutes. A record saved at 10:59 is stale at 11:00, while one saved
							// at 10:00 stays fresh until 10:59. If the split does not give three
							// parts, all three values stay 0, which never equals a stored month,
							// so a new query is forced.
							int currentMonth = 0;
							int currentDay = 0;
							int currentHour = 0;
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-HH");
							String[] date = simpleDateFormat.format(new Date(System.currentTimeMillis())).split("-");
							if (date != null && date.length == 3) {
								currentMonth = Integer.parseInt(date[0]);
								currentDay = Integer.parseInt(date[1]);
								currentHour = Integer.parseInt(date[2]);
							}
							// 缓存请求与当前请求月日时相等，而且host也相同
							if (currentMonth == ResponseServer.month && currentDay == ResponseServer.day
									&& currentHour == ResponseServer.hour && !TextUtils.isEmpty(aHost)
									&& aHost.equals(ResponseServer.host)) {
								// HostConnectableRunable probes the cached ust_ip and ust_port on
								// the executor. The Handler below treats what 1 as reachable and
								// any other value as a failed probe, which falls back to
								// authUstServer.
								singleThreadExecutor.execute(
										new HostConnectableRunable(ResponseServer.b.ust_ip, ResponseServer.b.ust_port,
												new Handler() {
													@Override
													public void handleMessage(android.os.Message msg) {
														if (msg.what == 1) {
															LogOut.i("getCurrentBestServer",
																	"读取到" + ResponseServer.month + "-" + ResponseServer.day
																			+ "-" + ResponseServer.hour + "号保存记录："
																			+ ResponseServer.b.ust_ip);
															ustServerAddress = ResponseServer.b.ust_ip;
															ustServerPort = ResponseServer.b.ust_port;
															WebRequest.ipAddress = "ws://" + ResponseServer.b.auth_ip + ":"
																	+ aPort + "/vendor_ws_api";
															singleThreadExecutor.execute(new Runnable() {
																@Override
																public void run() {
																	// A zero handle from the native start counts as
																	// failure, and -101 is posted instead of 200.
																	if (CLTStartClient(ResponseServer) != 0L) {
																		handler.sendMessage(
																				Message.obtain(handler, 200, ResponseServer));
																	} else {
																		handler.sendEmptyMessage(-101);
																		LogOut.e(WebSdkApi_Error, "启动客户端失败");
																	}
																}
															});
														} else {
															LogOut.e("getCurrentBestServer",
																	"读取到保存记录：" + ResponseServer.b.ust_ip
																			+ ",该服务器无法连接，正在重新获取ust服务器");
															authUstServer(userName, handler);
														}
														super.handleMessage(msg);
													}
												}));
							} else {
								LogOut.i("getCurrentBestServer",
										"读取到" + ResponseServer.month + "-" + ResponseServer.day + "-" + ResponseServer.hour
												+ "号保存记录：" + ResponseServer.b.ust_ip + ",保存记录超过一小时，重新获取ust服务器");
								authUstServer(userName, handler);
							}
						}
					}
				});
			}
		}
	}

	/**
	 * <pre>
	 * 不需要更新服务器：连接UST指定地址
	 * 说明：该接口会将ustIp与端口保存在缓存中。
	 * </pre>
	 * 
	 * @param ustIp
	 *            穿透服务器IP
	 * @param port
	 *            端口
	 * @return 是否保存成功
	 */
	public boolean setCurrentBestServer(String ustIp, int port) {
		// Read-modify-write of the "loginInfo" record. With no record, a new one is made with
		// header code 200, the given relay address, an empty auth_ip and port 0. An existing
		// record keeps its other addresses and gets the new relay address and current aHost. It
		// returns whatever SharedPrefsUtil reports for the write.
		CheckInvalidInit();
		ResponseServer ResponseServer = SharedPrefsUtil.getLoginInfo(context, "loginInfo");
		if (ResponseServer == null) {
			ResponseServer = new ResponseServer();
			Header h = new Header();
			h.e = 200;
			ResponseServer.h = h;
			ResponseServerBody ResponseServerBody = new com.Player.web.response.ResponseServerBody();
			ResponseServerBody.ust_ip = ustIp;
			ResponseServerBody.ust_port = port;
			ResponseServerBody.auth_ip = "";
			ResponseServerBody.http_port = 0;
			ResponseServer.b = ResponseServerBody;
			ResponseServer.isSelect = true;
			ResponseServer.userName = "";
			ResponseServer.host = aHost;
		} else {
			ResponseServer.b.ust_ip = ustIp;
			ResponseServer.b.ust_port = port;
			ResponseServer.host = aHost;
		}
		// Stamping the current month, day and hour makes getCurrentBestServer treat this record as
		// fresh for the rest of the current clock hour, provided aHost is unchanged.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-HH");
		String[] date = simpleDateFormat.format(new Date(System.currentTimeMillis())).split("-");
		if (date != null && date.length == 3) {
			ResponseServer.month = Integer.parseInt(date[0]);
			ResponseServer.day = Integer.parseInt(date[1]);
			ResponseServer.hour = Integer.parseInt(date[2]);
		}
		Log.d("LoginInfo", JSON.toJSONString(ResponseServer));
		return SharedPrefsUtil.setLoginInfo(context, "loginInfo", ResponseServer);
	}

	/**
	 * <pre>
	 * 更新服务器：连接AUTH、UST指定地址
	 * 说明：该接口会将服务器地址与端口保存在缓存中。
	 * </pre>
	 * 
	 * @param authIp
	 *            认证服务器IP
	 * @param authPort
	 *            认证服务器端口
	 * @param ustIp
	 *            穿透服务器IP
	 * @param ustPort
	 *            穿透服务器端口
	 * @param cloudIp
	 *            云点播IP
	 * @param cloudPort
	 *            云点播端口
	 * @param payIp
	 *            缓存IP
	 * @param payPort
	 *            缓存端口
	 * @param loginIsThirdParty
	 *            是否为第三方服务器
	 * @return 是否保存成功
	 */
	public boolean setCurrentBestServer(String authIp, int authPort, String ustIp, int ustPort, String cloudIp,
			int cloudPort, String payIp, int payPort, boolean loginIsThirdParty) {
		// Same read-modify-write as the two-argument version, but every address and port is
		// replaced and loginIsThirdParty is stored; authUstServer calls it with false after each
		// successful query.
		CheckInvalidInit();
		ResponseServer ResponseServer = SharedPrefsUtil.getLoginInfo(context, "loginInfo");
		if (ResponseServer == null) {
			ResponseServer = new ResponseServer();
			Header h = new Header();
			h.e = 200;
			ResponseServer.h = h;
			ResponseServerBody ResponseServerBody = new com.Player.web.response.ResponseServerBody();
			ResponseServerBody.auth_ip = authIp;
			ResponseServerBody.http_port = authPort;
			ResponseServerBody.ust_ip = ustIp;
			ResponseServerBody.ust_port = ustPort;
			ResponseServerBody.cloud_ip = cloudIp;
			ResponseServerBody.cloud_port = cloudPort;
			ResponseServerBody.pay_ip = payIp;
			ResponseServerBody.pay_port = payPort;
			ResponseServer.b = ResponseServerBody;
			ResponseServer.isSelect = true;
			ResponseServer.userName = "";
			ResponseServer.host = aHost;
			ResponseServer.loginIsThirdParty = loginIsThirdParty;
		} else {
			ResponseServer.b.auth_ip = authIp;
			ResponseServer.b.http_port = authPort;
			ResponseServer.b.ust_ip = ustIp;
			ResponseServer.b.ust_port = ustPort;
			ResponseServer.b.cloud_ip = cloudIp;
			ResponseServer.b.cloud_port = cloudPort;
			ResponseServer.b.pay_ip = payIp;
			ResponseServer.b.pay_port = payPort;
			ResponseServer.host = aHost;
			ResponseServer.loginIsThirdParty = loginIsThirdParty;
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-HH");
		String[] date = simpleDateFormat.format(new Date(System.currentTimeMillis())).split("-");
		if (date != null && date.length == 3) {
			ResponseServer.month = Integer.parseInt(date[0]);
			ResponseServer.day = Integer.parseInt(date[1]);
			ResponseServer.hour = Integer.parseInt(date[2]);
		}
		Log.d("LoginInfo", JSON.toJSONString(ResponseServer));
		return SharedPrefsUtil.setLoginInfo(context, "loginInfo", ResponseServer);
	}

	/**
	 * 获取缓存的认证、穿透等服务器信息
	 * 
	 * @return
	 */
	public ResponseServer getServer() {
		// Returns the saved record, or null before any server has been cached.
		return SharedPrefsUtil.getLoginInfo(context, "loginInfo");
	}

	// Public and static, so it can be changed at runtime. addNodeInfo and addNodeInfoEx check umid
	// length against it before removing blanks and answer -104 when it is longer, so an id whose
	// length goes over only because of spaces is still rejected.
	public static int UMID_MAX_LENGTH = 32;

	/**
	 * 发送短信验证码
	 * 
	 * @param type
	 *            验证码类型
	 * @param phone_num
	 *            手机号
	 * @param phone_areacode
	 *            手机区号前缀
	 */
	public void sendSMS(int type, String phone_num, String phone_areacode, Handler handler) {
		// An empty phone number or area code posts what 0 with no obj and sends nothing.
		WebRequest webRequst = new WebRequest(this);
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
		webRequst.sendSMS(type, phone_num, phone_areacode, handler);
	}

	/**
	 * 注册用户
	 * 
	 * @param UserID
	 *            用户ID
	 * @param UserPsw
	 *            用户密码
	 * @param email_address
	 *            邮箱（选填）
	 * @param aNickName
	 *            昵称（选填）
	 * @param phone_num
	 *            手机（选填）
	 * @param id_number
	 *            身份证（选填）
	 */
	public void registeredUser(String UserID, String UserPsw, String email_address, String aNickName, String phone_num,
			String id_number, Handler handler) {

		// Delegates with email_active 0, a null verify_code and an empty area code.
		registeredUser(UserID, UserPsw, email_address, aNickName, phone_num, id_number, 0, null, "", handler);
	}

	/**
	 * 注册用户
	 * 
	 * @param UserID
	 *            用户ID
	 * @param UserPsw
	 *            用户密码
	 * @param email_address
	 *            邮箱（选填）
	 * @param aNickName
	 *            昵称（选填）
	 * @param phone_num
	 *            手机（选填）
	 * @param id_number
	 *            身份证（选填）
	 * @param email_active
	 *            注册激活方式
	 * @param client_lang
	 *            注册语言
	 */
	public void registeredUser(String UserID, String UserPsw, String email_address, String aNickName, String phone_num,
			String id_number, int email_active, int client_lang, Handler handler) {
		// WebRequest.aLangId is static, so the language set here applies to every later request,
		// not only this registration.
		WebRequest.aLangId = client_lang;
		registeredUser(UserID, UserPsw, email_address, aNickName, phone_num, id_number, email_active, null, "", handler);
	}

	/**
	 * 使用邮箱注册
	 * 
	 * @param email_address
	 *            邮箱，同时作为用户名
	 * @param UserPsw
	 *            用户密码
	 * @param aNickName
	 *            昵称（选填）
	 * @param phone_num
	 *            手机（选填）
	 * @param id_number
	 *            身份证（选填）
	 * @param verify_code
	 *            验证码
	 */
	public void registeredEmail(String email_address, String UserPsw, String aNickName, String phone_num,
			String id_number, String verify_code, Handler handler) {
		// The email doubles as the user id, and activation mode 4 is passed through.
		registeredUser(email_address, UserPsw, email_address, aNickName, phone_num, id_number, 4, verify_code, "",
				handler);
	}

	/**
	 * 注册用户
	 * 
	 * @param UserID
	 *            用户ID
	 * @param UserPsw
	 *            用户密码
	 * @param email_address
	 *            邮箱（选填）
	 * @param aNickName
	 *            昵称（选填）
	 * @param phone_num
	 *            手机（选填）
	 * @param id_number
	 *            身份证（选填）
	 * @param email_active
	 *            注册激活方式
	 * @param verify_code
	 *            邮箱或短信验证码
	 * @param phone_areacode
	 *            手机区号前缀
	 */
	@Deprecated
	public void registeredUser(String UserID, String UserPsw, String email_address, String aNickName, String phone_num,
			String id_number, int email_active, String verify_code, String phone_areacode, Handler handler) {
		// email_active is static on WebRequest and is set before validation, so it keeps the new
		// value even when the call is rejected. An empty user id or password posts what 0 with no
		// obj.
		WebRequest.email_active = email_active;
		WebRequest webRequst = new WebRequest(this);
		if (TextUtils.isEmpty(UserID)) {
			LogOut.e(ERROR, "用户名为空");
			handler.sendEmptyMessage(0);
			return;
		}
		if (TextUtils.isEmpty(UserPsw)) {
			LogOut.e(ERROR, "密码为空");
			handler.sendEmptyMessage(0);
			return;
		}
		webRequst.registeredUser(UserID, UserPsw, email_address, aNickName, phone_num, id_number, verify_code,
				phone_areacode, handler);
	}

	/**
	 * 使用手机注册新帐号，用户名为区号加手机号
	 * 
	 * @param phone_areacode
	 *            手机区号前缀
	 * @param user_id
	 *            手机号
	 * @param user_pw
	 *            密码
	 * @param email_address
	 *            邮箱
	 * @param nickname
	 *            昵称
	 * @param id_number
	 *            身份证
	 * @param verify_code
	 *            短信验证码
	 * @param handler
	 *            异步返回Message，UI线程
	 */

	public void registeredPhone(String phone_areacode, String user_id, String user_pw, String email_address,
			String nickname, String id_number, String verify_code, Handler handler) {
		// The account name is the area code followed by the number, while phone_num keeps only the
		// number: area code "44" and user_id "7000" register "447000" with phone "7000", using
		// activation mode 3.
		String phone_num = phone_areacode + user_id;
		registeredUser(phone_num, user_pw, email_address, nickname, user_id, id_number, 3, verify_code, phone_areacode,
				handler);
	}

	/**
	 * 用户登陆
	 * 
	 * @param aUserCode
	 *            用户类型
	 * @param aUserId
	 *            用户ID
	 * @param aPassword
	 *            用户密码
	 */
	public void loginServerAtUserId(final String aUserCode, final String aUserId, String aPassword, Handler handler) {
		// In local-list mode without local push support, nothing goes over the network. A UserInfo
		// marked local and auto-login is saved under the host-port-backup key, isAutualLogin is
		// set, and 200 is posted with a ResponseCommon flagged isLocalLogin. Otherwise the real
		// login is sent.
		CheckInvalidInit();
		WebRequest webRequst = new WebRequest(this);
		if (!isSuportLocalAlarmPush && isLocalList) {
			String saveKey = aHost + "-" + aPort + "-" + sBackDoMainIp;
			UserInfo userInfo = new UserInfo("", "", "", "", aClientId, true, true, "", saveKey);
			UserInfo.setUserInfo(context, userInfo);
			isAutualLogin = true;
			ResponseCommon ResponseCommon = new ResponseCommon();
			ResponseCommon.h = new Header();
			ResponseCommon.isLocalLogin = true;
			ResponseCommon.h.e = 200;
			handler.sendMessage(Message.obtain(handler, 200, ResponseCommon));

		} else {
			webRequst.loginServerAtUserId(isLocalList, aUserCode, aUserId, aPassword, handler);
			// Set as soon as the login is sent, not when it succeeds. Package "p", host "h" and
			// user "u" give "//data//data//p//devlisthu.data". This string is also used as a
			// SharedPrefsUtil key through readList.
			cacheListPath = "//data//data//" + context.getPackageName() + "//devlist" + aHost + aUserId + ".data";
		}
	}

	/**
	 * 第三方登陆
	 * 
	 * @param open_id
	 *            第三方ID
	 * @param open_name
	 *            第三方名字
	 * @param open_type
	 *            第三方类型
	 * @param open_user
	 *            第三方用户
	 */
	public void loginServerAtUserIdByThirdParty(String open_id, String open_name, int open_type, String open_user,
			Handler handler) {
		CheckInvalidInit();
		WebRequest webRequst = new WebRequest(this);
		webRequst.loginServerAtUserIdByThirdParty(open_id, open_name, open_type, open_user, handler);
	}

	/**
	 * 注销登录
	 */
	public void logoutServer(int alarm_type, Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		// Local mode never contacted a server, so logout only signals the IoT token change, posts
		// a 200 ResponseCommon and clears isLocalList. The network path sends alarm_type with the
		// logout request.
		if (isLocalList) {
			webRequst.onIoTTokenInvalid(null, handler, true);
			ResponseCommon ResponseCommon = new ResponseCommon();
			ResponseCommon.h = new Header();
			ResponseCommon.h.e = 200;
			handler.sendMessage(Message.obtain(handler, 200, ResponseCommon));
			isLocalList = false;
		} else {
			webRequst.logoutServer(alarm_type);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_LOGOUT, handler);
		}
	}

	/**
	 * 获取设备是否被分享
	 */
	public void getDevShareInfo(String node_id, Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		// Posts the share-state reply for node_id to handler.
		webRequst.getDevShareInfo(node_id);
		webRequst.excute(WebRequest.CLIENT_MESSAGE_DEV_SHARE_INFO, handler);
	}

	/**
	 * 修改节点排序，本地列表时修改所有节点的排序值
	 * 
	 * @param node_id
	 *            节点ID
	 * @param node_order
	 *            节点排序
	 */
	public void modifyDevNodeOrder(final String node_id, final int node_order, Handler handler) {
		// In local mode every stored node gets node_order, whatever node_id is passed. Here and in
		// the other local writes, a failed write still posts what 200 but with a null obj, so
		// callers must check msg.obj rather than what alone.
		final WebRequest webRequst = new WebRequest(this);
		if (isLocalList) {
			if (TextUtils.isEmpty(localFilePath)) {
				handler.sendEmptyMessage(-102);
				LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> devItemInfos = readList(localFilePath);
			for (int i = 0; i < devItemInfos.size(); i++) {
				DevItemInfo devItemInfo = devItemInfos.get(i);
				devItemInfo.node_order = node_order;
			}
			boolean isSuccess = writeLocalNodeList(localFilePath, devItemInfos);
			if (isSuccess) {
				ResponseCommon commonSocketText = new ResponseCommon();
				Header header = new Header();
				header.e = 200;
				commonSocketText.h = header;
				handler.sendMessage(Message.obtain(handler, 200, commonSocketText));
			} else {
				handler.sendEmptyMessage(200);
			}
		} else {
			webRequst.modifyDevNodeOrder(node_id, node_order);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_DEV_NODE_ORDER, handler);
		}
	}

	/**
	 * 获取设备节点列表
	 * 
	 * @param parent_node_id
	 *            父节点ID
	 * @param page_index
	 *            当前分页
	 * @param page_size
	 *            每页显示数量
	 */
	public void getNodeList(boolean isLocalList, final String parent_node_id, int page_index, int page_size,
			final Handler handler) {
		// The flag is stored in the field directly, so WebRequest.localLogin is not updated as
		// setLocalList would do. The local read runs on a new thread and posts its result from
		// there.
		this.isLocalList = isLocalList;

		if (isLocalList) {

			new Thread() {

				@Override
				public void run() {
					// Locks on the localFilePath String instance, which makes concurrent
					// getNodeList reads of the local list take turns.
					synchronized (localFilePath) {
						ResponseDevList ResponseDevList = readLocalNodeList(localFilePath);
						// readLocalNodeList always returns an object, so the list is always
						// posted; an empty or "0" parent marks it as the root directory.
						if (ResponseDevList != null
								&& (TextUtils.isEmpty(parent_node_id) || parent_node_id.equals("0"))) {
							ResponseDevList.isRootDir = true;
						}

						handler.sendMessage(Message.obtain(handler, 200, ResponseDevList));
					}
					super.run();
				}

			}.start();

		} else

		{
			// Refreshes the static SESSION_ID from stored UserInfo before the request is built.
			UserInfo userInfo = UserInfo.getUserInfo(context);
			if (userInfo != null) {
				SESSION_ID = userInfo.getSessionId();
			}
			if (isDevListCache) {
				ResponseDevList ResponseDevList1 = readLocalNodeList(cacheListPath);

				// body b is always set by readLocalNodeList, but nodes is null when the stored
				// JSON parses to null; in that case no cached message is sent.
				if (ResponseDevList1 != null && ResponseDevList1.b.nodes != null) {
					ResponseDevList1.isDevListCache = true;
					if (TextUtils.isEmpty(parent_node_id) || parent_node_id.equals("0")) {
						ResponseDevList1.isRootDir = true;
					}
					handler.sendMessage(Message.obtain(handler, 200, ResponseDevList1));
				}
			}

			WebRequest webRequst = new WebRequest(this);
			webRequst.getNodeList(parent_node_id, page_index, page_size);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_GET_DEV_LIST, handler);
		}

	}

	public void getNodeList(String parent_node_id, int page_index, int page_size, Handler handler) {
		// Keeps whatever list mode is currently set.
		getNodeList(isLocalList, parent_node_id, page_index, page_size, handler);
	}

	/**
	 * 修改当前用户密码
	 * 
	 * @param UserPsw
	 *            当前密码
	 * @param NewPsw
	 *            新密码
	 */
	public void modifyUserPassword(String UserPsw, String NewPsw, Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		// Changes the logged-in user's password; the reply goes to handler.
		webRequst.modifyUserPassword(UserPsw, NewPsw);
		webRequst.excute(WebRequest.CLIENT_MESSAGE_MODIFY_PAWSSWORD, handler);
	}

	/**
	 * 修改指定用户密码
	 * 
	 * @param user_id
	 *            用户id
	 * @param old_password
	 *            老的密码
	 * @param password
	 *            新密码
	 */
	public void modifyUserPassword(String user_id, String old_password, String password, Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		// Targets a named user rather than the current session user.
		webRequst.modifyUserPassword(user_id, old_password, password);
		webRequst.excute(WebRequest.CLIENT_MESSAGE_MODIFY_PAWSSWORD, handler);
	}

	/**
	 * 使用验证码修改密码
	 * 
	 * @param verify_code
	 *            验证码
	 */
	public void modifyUserPassword(String userID, String UserPsw, String verify_code, String NewPsw, int type,
			Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		// Verification-code variant; type is passed to WebRequest unchanged.
		webRequst.modifyUserPassword(userID, UserPsw, verify_code, NewPsw, type);
		webRequst.excute(WebRequest.CLIENT_MESSAGE_MODIFY_PAWSSWORD, handler);
	}

	/**
	 * 重置用户密码
	 * 
	 * @param account_id
	 *            重置账号
	 * @param language
	 *            语言
	 */
	public void resetUserPassword(String account_id, int language, Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		// WebRequest posts the reset result to handler itself.
		webRequst.resetUserPassword(account_id, language, handler);
	}

	/**
	 * 添加节点信息
	 * 
	 * @param node_name
	 *            节点名
	 * @param parent_node_id
	 *            父节点ID
	 * @param node_type
	 *            节点类型 1 - 设备 2 - 通道
	 * @param conn_mode
	 *            连接方式
	 * @param vendor_id
	 *            厂商标识
	 * @param umid
	 *            UMID
	 * @param ip
	 *            IP
	 * @param port
	 *            端口
	 * @param user_name
	 *            用户名
	 * @param password
	 *            密码
	 * @param dev_ch_num
	 *            通道数
	 * @param dev_ch_no
	 *            通道号
	 * @param stream_no
	 *            码流标识
	 * @param handler
	 *            Handler
	 */
	public void addNodeInfo(String node_name, String parent_node_id, int node_type, int conn_mode, int vendor_id,
			String umid, String ip, int port, String user_name, String password, int dev_ch_num, int dev_ch_no,
			int stream_no, int only_umid, int limit_appid, Handler handler) {
		// In local mode a new node id is the current list size plus localDateId, both ints. With 3
		// stored items and localDateId 1000, the device gets "1003"; its channels, added one by
		// one, get "1004", "1005" and so on because the size grows. The sum wraps negative when
		// localDateId is within the list size of Integer.MAX_VALUE. A node_type of 1 is stored as
		// DEVICE_DVR with dev_ch_num child channels, and any other type as DEVICE_CAMREA.
		if (!TextUtils.isEmpty(umid) && umid.length() > UMID_MAX_LENGTH) {
			handler.sendEmptyMessage(-104);
			LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
			return;
		}
		// replaceBlank runs after the length check, so blanks count toward UMID_MAX_LENGTH.
		umid = CommenUtil.replaceBlank(umid);

		if (umid.contains("\n") || umid.contains("\r\n"))
			Log.i("dev_umid", "存在换行符");

		WebRequest webRequst = new WebRequest(this);
		if (isLocalList) {
			if (TextUtils.isEmpty(localFilePath)) {
				handler.sendEmptyMessage(-102);
				LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> devItemInfos = readList(localFilePath);

			// Empty ip and umid are normalised to "" before they go into the stored connection
			// parameters and dev ids.
			if (TextUtils.isEmpty(ip)) {
				ip = "";
			}
			if (TextUtils.isEmpty(umid)) {
				umid = "";
			}

			int localDateId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
			DevItemInfo devItemInfo = FileUtils.toDevItemInfo(node_name, parent_node_id, node_type, conn_mode,
					vendor_id, (devItemInfos.size() + localDateId) + "", umid, ip, port, user_name, password, dev_ch_num,
					dev_ch_no, stream_no, node_type == 1 ? DeviceTypeDef.DEVICE_DVR
							: DeviceTypeDef.DEVICE_CAMREA,
					null, null);
			// Both node types use the parent's own node id and dev_ch_num to derive dev_id; child
			// channels below use their channel index instead.
			if (node_type == 1) {
				devItemInfo.dev_id = encryptDevId(String.valueOf(devItemInfo.node_id), umid, dev_ch_num);
			} else if (node_type == 2) {
				devItemInfo.dev_id = encryptDevId(String.valueOf(devItemInfo.node_id), umid, dev_ch_num);
			}
			devItemInfos.add(devItemInfo);

			// Channels are named "<name> 1", "<name> 2" and so on, and get channel and device
			// channel numbers 0 to dev_ch_num-1. They are appended right after the device, and
			// modifyDevNum relies on that order.
			if (node_type == 1) {
				for (int i = 0; i < dev_ch_num; i++) {
					DevItemInfo devItemInfo1 = FileUtils.toDevItemInfo(node_name + " " + String.valueOf(i + 1),
							devItemInfo.node_id, 2, conn_mode, vendor_id,
							(devItemInfos.size() + localDateId) + "", umid, ip, port, user_name, password, i, i,
							stream_no, DeviceTypeDef.DEVICE_CAMREA, null, null);
					devItemInfo1.dev_id = encryptDevId(String.valueOf(devItemInfo1.node_id), umid, i);
					devItemInfos.add(devItemInfo1);
				}
			}
			// On success the reply carries the new device's node id, not the ids of its channels.
			boolean isSuccess = writeLocalNodeList(localFilePath, devItemInfos);
			if (isSuccess) {
				ResponseAddNode commonSocketText = new ResponseAddNode();
				Header header = new Header();
				header.e = 200;
				commonSocketText.h = header;
				commonSocketText.b = new ResponseAddNodeBody();
				commonSocketText.b.node_id = devItemInfo.node_id;
				handler.sendMessage(Message.obtain(handler, 200, commonSocketText));
			} else {
				handler.sendEmptyMessage(200);
			}
		} else {
			// The network path derives the device type from node_type in the same way and sends no
			// channel names.
			webRequst.addNodeInfo(node_name, parent_node_id, node_type, conn_mode, vendor_id, umid, ip, port,
					user_name, password, dev_ch_num, dev_ch_no, stream_no,
					node_type == 1 ? DeviceTypeDef.DEVICE_DVR : DeviceTypeDef.DEVICE_CAMREA, null,
					only_umid, limit_appid);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_ADD_DEV, handler);
		}
	}

	/**
	 * 添加节点信息，带自定义参数
	 * 
	 * @param custom_param
	 *            客户自定义参数
	 */
	public void addNodeInfo(String node_name, String parent_node_id, int node_type, int conn_mode, int vendor_id,
			String umid, String ip, int port, String user_name, String password, int dev_ch_num, int dev_ch_no,
			int stream_no, int only_umid, int limit_appid, String custom_param, Handler handler) {
		// Same as the overload above, except that custom_param is stored on the device and on
		// every generated channel, and is sent in the network request.
		if (!TextUtils.isEmpty(umid) && umid.length() > UMID_MAX_LENGTH) {
			handler.sendEmptyMessage(-104);
			LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
			return;
		}
		umid = CommenUtil.replaceBlank(umid);

		if (umid.contains("\n") || umid.contains("\r\n"))
			Log.i("dev_umid", "存在换行符");

		WebRequest webRequst = new WebRequest(this);
		if (isLocalList) {
			if (TextUtils.isEmpty(localFilePath)) {
				handler.sendEmptyMessage(-102);
				LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> devItemInfos = readList(localFilePath);

			if (TextUtils.isEmpty(ip)) {
				ip = "";
			}
			if (TextUtils.isEmpty(umid)) {
				umid = "";
			}

			int localDateId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
			DevItemInfo devItemInfo = FileUtils.toDevItemInfo(node_name, parent_node_id, node_type, conn_mode,
					vendor_id, (devItemInfos.size() + localDateId) + "", umid, ip, port, user_name, password, dev_ch_num,
					dev_ch_no, stream_no, node_type == 1 ? DeviceTypeDef.DEVICE_DVR
							: DeviceTypeDef.DEVICE_CAMREA,
					null, custom_param);
			if (node_type == 1) {
				devItemInfo.dev_id = encryptDevId(String.valueOf(devItemInfo.node_id), umid, dev_ch_num);
			} else if (node_type == 2) {
				devItemInfo.dev_id = encryptDevId(String.valueOf(devItemInfo.node_id), umid, dev_ch_num);
			}
			devItemInfos.add(devItemInfo);

			if (node_type == 1) {
				for (int i = 0; i < dev_ch_num; i++) {
					DevItemInfo devItemInfo1 = FileUtils.toDevItemInfo(node_name + " " + String.valueOf(i + 1),
							devItemInfo.node_id, 2, conn_mode, vendor_id,
							(devItemInfos.size() + localDateId) + "", umid, ip, port, user_name, password, i, i,
							stream_no, DeviceTypeDef.DEVICE_CAMREA, null, custom_param);
					devItemInfo1.dev_id = encryptDevId(String.valueOf(devItemInfo1.node_id), umid, i);
					devItemInfos.add(devItemInfo1);
				}
			}
			boolean isSuccess = writeLocalNodeList(localFilePath, devItemInfos);
			if (isSuccess) {
				ResponseAddNode commonSocketText = new ResponseAddNode();
				Header header = new Header();
				header.e = 200;
				commonSocketText.h = header;
				commonSocketText.b = new ResponseAddNodeBody();
				commonSocketText.b.node_id = devItemInfo.node_id;
				handler.sendMessage(Message.obtain(handler, 200, commonSocketText));
			} else {
				handler.sendEmptyMessage(200);
			}
		} else {
			webRequst.addNodeInfo(node_name, parent_node_id, node_type, conn_mode, vendor_id, umid, ip, port,
					user_name, password, dev_ch_num, dev_ch_no, stream_no,
					node_type == 1 ? DeviceTypeDef.DEVICE_DVR : DeviceTypeDef.DEVICE_CAMREA, null,
					only_umid, limit_appid, custom_param);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_ADD_DEV, handler);
		}
	}

	/**
	 * 添加节点信息，可指定设备类型与通道名称
	 * 
	 * @param dev_type
	 *            设备类型
	 * @param sub_names
	 *            通道名称列表
	 */
	public void addNodeInfoEx(String node_name, String parent_node_id, int node_type, int conn_mode, int vendor_id,
			String umid, String ip, int port, String user_name, String password, int dev_ch_num, int dev_ch_no,
			int stream_no, int dev_type, List<String> sub_names, int only_umid, int limit_appid, Handler handler) {
		// Like addNodeInfo, except that the caller gives dev_type and may name channels through
		// sub_names. When node_type is 1 and dev_ch_num is above 0, sub_names must not be null
		// because its size is read for every channel.
		if (!TextUtils.isEmpty(umid) && umid.length() > UMID_MAX_LENGTH) {
			handler.sendEmptyMessage(-104);
			LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
			return;
		}
		umid = CommenUtil.replaceBlank(umid);
		WebRequest webRequst = new WebRequest(this);
		if (isLocalList) {
			if (TextUtils.isEmpty(localFilePath)) {
				handler.sendEmptyMessage(-102);
				LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> devItemInfos = readList(localFilePath);

			if (TextUtils.isEmpty(ip)) {
				ip = "";
			}
			if (TextUtils.isEmpty(umid)) {
				umid = "";
			}

			int localDateId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
			DevItemInfo devItemInfo = FileUtils.toDevItemInfo(node_name, parent_node_id, node_type, conn_mode,
					vendor_id, (devItemInfos.size() + localDateId) + "", umid, ip, port, user_name, password, dev_ch_num,
					dev_ch_no, stream_no, dev_type, sub_names, null);
			if (node_type == 1) {
				devItemInfo.dev_id = encryptDevId(String.valueOf(devItemInfo.node_id), umid, dev_ch_num);
			} else if (node_type == 2) {
				devItemInfo.dev_id = encryptDevId(String.valueOf(devItemInfo.node_id), umid, dev_ch_num);
			}
			devItemInfos.add(devItemInfo);

			if (node_type == 1) {
				for (int i = 0; i < dev_ch_num; i++) {
					DevItemInfo devItemInfo1;
					// A non-empty name at index i is used with type DEVICE_CAMREA; a missing or
					// empty name falls back to "<name> i+1" with the caller's dev_type.
					if (sub_names.size() > i && !TextUtils.isEmpty(sub_names.get(i))) {
						devItemInfo1 = FileUtils.toDevItemInfo(sub_names.get(i), devItemInfo.node_id,
								2, conn_mode, vendor_id, (devItemInfos.size() + localDateId) + "",
								umid, ip, port, user_name, password, i, i, stream_no, DeviceTypeDef.DEVICE_CAMREA, null,
								null);
					} else {
						devItemInfo1 = FileUtils.toDevItemInfo(node_name + " " + String.valueOf(i + 1),
								devItemInfo.node_id, 2, conn_mode, vendor_id,
								(devItemInfos.size() + localDateId) + "", umid, ip, port, user_name, password, i, i,
								stream_no, dev_type, null, null);
					}
					devItemInfo1.dev_id = encryptDevId(String.valueOf(devItemInfo1.node_id), umid, i);
					devItemInfos.add(devItemInfo1);
				}
			}
			boolean isSuccess = writeLocalNodeList(localFilePath, devItemInfos);
			if (isSuccess) {
				ResponseAddNode commonSocketText = new ResponseAddNode();
				Header header = new Header();
				header.e = 200;
				commonSocketText.h = header;
				commonSocketText.b = new ResponseAddNodeBody();
				commonSocketText.b.node_id = devItemInfo.node_id;
				handler.sendMessage(Message.obtain(handler, 200, commonSocketText));
			} else {
				handler.sendEmptyMessage(200);
			}
		} else {
			webRequst.addNodeInfo(node_name, parent_node_id, node_type, conn_mode, vendor_id, umid, ip, port,
					user_name, password, dev_ch_num, dev_ch_no, stream_no, dev_type, sub_names, only_umid, limit_appid);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_ADD_DEV, handler);
		}
	}

	/**
	 * 添加节点信息，可指定设备类型、通道名称与自定义参数
	 * 
	 * @param custom_param
	 *            客户自定义参数
	 */
	public void addNodeInfoEx(String node_name, String parent_node_id, int node_type, int conn_mode, int vendor_id,
			String umid, String ip, int port, String user_name, String password, int dev_ch_num, int dev_ch_no,
			int stream_no, int dev_type, List<String> sub_names, int only_umid, int limit_appid, String custom_param,
			Handler handler) {
		// Adds custom_param on top of addNodeInfoEx and applies it to the device and every channel
		// built here.
		if (!TextUtils.isEmpty(umid) && umid.length() > UMID_MAX_LENGTH) {
			handler.sendEmptyMessage(-104);
			LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
			return;
		}
		umid = CommenUtil.replaceBlank(umid);
		WebRequest webRequst = new WebRequest(this);
		if (isLocalList) {
			if (TextUtils.isEmpty(localFilePath)) {
				handler.sendEmptyMessage(-102);
				LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> devItemInfos = readList(localFilePath);

			if (TextUtils.isEmpty(ip)) {
				ip = "";
			}
			if (TextUtils.isEmpty(umid)) {
				umid = "";
			}

			int localDateId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
			DevItemInfo devItemInfo = FileUtils.toDevItemInfo(node_name, parent_node_id, node_type, conn_mode,
					vendor_id, (devItemInfos.size() + localDateId) + "", umid, ip, port, user_name, password, dev_ch_num,
					dev_ch_no, stream_no, dev_type, sub_names, custom_param);
			if (node_type == 1) {
				devItemInfo.dev_id = encryptDevId(String.valueOf(devItemInfo.node_id), umid, dev_ch_num);
			} else if (node_type == 2) {
				devItemInfo.dev_id = encryptDevId(String.valueOf(devItemInfo.node_id), umid, dev_ch_num);
			}
			devItemInfos.add(devItemInfo);

			if (node_type == 1) {
				for (int i = 0; i < dev_ch_num; i++) {
					DevItemInfo devItemInfo1;
					if (sub_names.size() > i && !TextUtils.isEmpty(sub_names.get(i))) {
						devItemInfo1 = FileUtils.toDevItemInfo(sub_names.get(i), devItemInfo.node_id,
								2, conn_mode, vendor_id, (devItemInfos.size() + localDateId) + "",
								umid, ip, port, user_name, password, i, i, stream_no, DeviceTypeDef.DEVICE_CAMREA, null,
								custom_param);
					} else {
						devItemInfo1 = FileUtils.toDevItemInfo(node_name + " " + String.valueOf(i + 1),
								devItemInfo.node_id, 2, conn_mode, vendor_id,
								(devItemInfos.size() + localDateId) + "", umid, ip, port, user_name, password, i, i,
								stream_no, dev_type, null, custom_param);
					}
					devItemInfo1.dev_id = encryptDevId(String.valueOf(devItemInfo1.node_id), umid, i);
					devItemInfos.add(devItemInfo1);
				}
			}
			boolean isSuccess = writeLocalNodeList(localFilePath, devItemInfos);
			if (isSuccess) {
				ResponseAddNode commonSocketText = new ResponseAddNode();
				Header header = new Header();
				header.e = 200;
				commonSocketText.h = header;
				commonSocketText.b = new ResponseAddNodeBody();
				commonSocketText.b.node_id = devItemInfo.node_id;
				handler.sendMessage(Message.obtain(handler, 200, commonSocketText));
			} else {
				handler.sendEmptyMessage(200);
			}
		} else {
			webRequst.addNodeInfo(node_name, parent_node_id, node_type, conn_mode, vendor_id, umid, ip, port,
					user_name, password, dev_ch_num, dev_ch_no, stream_no, dev_type, sub_names, only_umid, limit_appid,
					custom_param);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_ADD_DEV, handler);
		}
	}

	/**
	 * 修改设备配置信息，本地列表时同时更新子通道的连接参数
	 * 
	 * @param node_id
	 *            节点ID
	 * @param node_name
	 *            节点名字
	 * @param node_type
	 *            节点类型
	 * @param conn_mode
	 *            连接方式
	 * @param vendor_id
	 *            厂商ID
	 * @param umid
	 *            UMID
	 * @param ip
	 *            IP
	 * @param port
	 *            端口
	 * @param user_name
	 *            用户名
	 * @param password
	 *            密码
	 * @param handler
	 */
	public void modifyNodeInfo(String node_id, String node_name, int node_type, int conn_mode, int vendor_id,
			String umid, String ip, int port, String user_name, String password, int dev_ch_no, int stream_no,
			String custom_param, int update_channelname, Handler handler) {
		// In local mode only node_name and conn_params change. The matching node gets dev_ch_no as
		// both channel fields, and each direct child gets the new connection details but keeps its
		// own channel number from its stored conn_params.
		WebRequest webRequst = new WebRequest(this);
		if (isLocalList) {
			if (TextUtils.isEmpty(localFilePath)) {
				handler.sendEmptyMessage(-102);
				LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> devItemInfos = readList(localFilePath);
			for (int i = 0; i < devItemInfos.size(); i++) {
				DevItemInfo devItemInfo = devItemInfos.get(i);
				if (String.valueOf(devItemInfo.node_id).equals(node_id)) {
					devItemInfo.node_name = node_name;
					devItemInfo.conn_params = DevItemInfo.toConnectParams(vendor_id, umid, ip, port, user_name, password,
							dev_ch_no, dev_ch_no, stream_no);
				} else if (String.valueOf(devItemInfo.parent_node_id).equals(node_id)) {
					// The child's existing conn_params are parsed only to keep its DevChNo; all
					// other connection fields come from the arguments.
					ConnectInfo connectInfo = ConnectInfo.changetoConnectInfo(devItemInfo.conn_params);
					devItemInfo.conn_params = DevItemInfo.toConnectParams(vendor_id, umid, ip, port, user_name,
							password, connectInfo.DevChNo, connectInfo.DevChNo, stream_no);
				}
			}
			boolean isSuccess = writeLocalNodeList(localFilePath, devItemInfos);
			if (isSuccess) {
				ResponseCommon commonSocketText = new ResponseCommon();
				Header header = new Header();
				header.e = 200;
				commonSocketText.h = header;
				handler.sendMessage(Message.obtain(handler, 200, commonSocketText));
			} else {
				handler.sendEmptyMessage(200);
			}
		} else {
			webRequst.modifyNodeInfo(node_id, node_name, node_type, conn_mode, vendor_id, umid, ip, port, user_name,
					password, dev_ch_no, stream_no, custom_param, update_channelname);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_MODIFY_DEV, handler);
		}
	}

	/**
	 * 删除节点信息，同时删除其子通道
	 * 
	 * @param node_id
	 *            当前节点ID
	 * @param node_type
	 *            节点类型
	 * @param from_user
	 *            当前节点所属原用户（分享记录）
	 */
	public void deleteNodeInfoEx(String node_id, int node_type, int alarm_type, int dev_type, String from_user,
			String to_user, Handler handler) {
		// Local mode removes the matching node and its direct children, one level deep. Camera
		// nodes and children also go into deleteChildItems, whose connection details are handed to
		// alarmSettings(P2pConnectInfo[]) before removal. The second alarmSettings call uses a
		// throwaway Handler, which binds to the current Looper; when isSuportLocalAlarmPush is
		// false it only posts what 4 to that Handler.
		WebRequest webRequst = new WebRequest(this);
		if (isLocalList) {
			if (TextUtils.isEmpty(localFilePath)) {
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
					if (devItemInfo.node_type == NodeTypeDef.CAMREA_NODE) {
						deleteChildItems.add(devItemInfo);
					}
				} else if (String.valueOf(devItemInfo.parent_node_id).equals(node_id)) {
					deleteItems.add(devItemInfo);
					deleteChildItems.add(devItemInfo);
				}
			}
			int[] alarm_event = new int[0];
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
			alarmSettings(2, "", alarm_event, new Handler(), "");
			// deleteItems holds the same instances read from the list, so removeAll drops exactly
			// those entries.
			devItemInfos.removeAll(deleteItems);
			boolean isSuccess = writeLocalNodeList(localFilePath, devItemInfos);
			if (isSuccess) {
				ResponseCommon commonSocketText = new ResponseCommon();
				Header header = new Header();
				header.e = 200;
				commonSocketText.h = header;
				handler.sendMessage(Message.obtain(handler, 200, commonSocketText));
			} else {
				handler.sendEmptyMessage(200);
			}

		} else {
			webRequst.deleteNodeInfoEx(node_id, node_type, alarm_type, dev_type, from_user, to_user);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_DELETE_DEV, handler);
		}
	}

	/**
	 * 删除节点信息，同时删除其子通道
	 * 
	 * @param node_id
	 *            当前节点ID
	 * @param node_type
	 *            节点类型 1 为DVR 2 为IPC
	 */
	public void deleteNodeInfo(String node_id, int node_type, int alarm_type, Handler handler) {
		// Local handling matches deleteNodeInfoEx; the network request derives the device type
		// from node_type (1 gives DEVICE_DVR).
		WebRequest webRequst = new WebRequest(this);
		if (isLocalList) {
			if (TextUtils.isEmpty(localFilePath)) {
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
					if (devItemInfo.node_type == NodeTypeDef.CAMREA_NODE) {
						deleteChildItems.add(devItemInfo);
					}
				} else if (String.valueOf(devItemInfo.parent_node_id).equals(node_id)) {
					deleteItems.add(devItemInfo);
					deleteChildItems.add(devItemInfo);
				}
			}
			int[] alarm_event = new int[0];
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
			alarmSettings(2, "", alarm_event, new Handler(), "");
			devItemInfos.removeAll(deleteItems);
			boolean isSuccess = writeLocalNodeList(localFilePath, devItemInfos);
			if (isSuccess) {
				ResponseCommon commonSocketText = new ResponseCommon();
				Header header = new Header();
				header.e = 200;
				commonSocketText.h = header;
				handler.sendMessage(Message.obtain(handler, 200, commonSocketText));
			} else {
				handler.sendEmptyMessage(200);
			}

		} else {
			webRequst.deleteNodeInfo(node_id, node_type, alarm_type,
					node_type == 1 ? DeviceTypeDef.DEVICE_DVR : DeviceTypeDef.DEVICE_CAMREA);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_DELETE_DEV, handler);
		}
	}

	/**
	 * 批量删除节点信息，同时删除其子通道
	 * 
	 * @param node_ids
	 *            节点ID数组
	 * @param node_type
	 *            节点类型
	 * @param from_user
	 *            当前节点所属原用户（分享记录）
	 */
	public void deleteNodeInfoExs(String[] node_ids, int node_type, int alarm_type, int dev_type, String from_user,
			String to_user, Handler handler) {
		// Batch form of deleteNodeInfoEx: a node or a direct child of any id in node_ids is
		// removed. node_ids must not be null, since Arrays.asList wraps it.
		WebRequest webRequst = new WebRequest(this);
		if (isLocalList) {
			if (TextUtils.isEmpty(localFilePath)) {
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
					if (devItemInfo.node_type == NodeTypeDef.CAMREA_NODE) {
						deleteChildItems.add(devItemInfo);
					}
				} else if (nodes.contains(String.valueOf(devItemInfo.parent_node_id))) {
					deleteItems.add(devItemInfo);
					deleteChildItems.add(devItemInfo);
				}
			}
			int[] alarm_event = new int[0];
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
			alarmSettings(2, "", alarm_event, new Handler(), "");
			devItemInfos.removeAll(deleteItems);
			boolean isSuccess = writeLocalNodeList(localFilePath, devItemInfos);
			if (isSuccess) {
				ResponseCommon commonSocketText = new ResponseCommon();
				Header header = new Header();
				header.e = 200;
				commonSocketText.h = header;
				handler.sendMessage(Message.obtain(handler, 200, commonSocketText));
			} else {
				handler.sendEmptyMessage(200);
			}

		} else {
			webRequst.deleteNodeInfoExs(node_ids, node_type, alarm_type, dev_type, from_user, to_user);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_DELETE_DEV, handler);
		}
	}

	/**
	 * 批量删除节点信息，同时删除其子通道
	 * 
	 * @param node_ids
	 *            节点ID数组
	 * @param node_type
	 *            节点类型
	 */
	public void deleteNodeInfos(String[] node_ids, int node_type, int alarm_type, Handler handler) {
		// Batch form of deleteNodeInfo with the same local steps; the network device type again
		// comes from node_type.
		WebRequest webRequst = new WebRequest(this);
		if (isLocalList) {
			if (TextUtils.isEmpty(localFilePath)) {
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
					if (devItemInfo.node_type == NodeTypeDef.CAMREA_NODE) {
						deleteChildItems.add(devItemInfo);
					}
				} else if (nodes.contains(String.valueOf(devItemInfo.parent_node_id))) {
					deleteItems.add(devItemInfo);
					deleteChildItems.add(devItemInfo);
				}
			}
			int[] alarm_event = new int[0];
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
			alarmSettings(2, "", alarm_event, new Handler(), "");
			devItemInfos.removeAll(deleteItems);
			boolean isSuccess = writeLocalNodeList(localFilePath, devItemInfos);
			if (isSuccess) {
				ResponseCommon commonSocketText = new ResponseCommon();
				Header header = new Header();
				header.e = 200;
				commonSocketText.h = header;
				handler.sendMessage(Message.obtain(handler, 200, commonSocketText));
			} else {
				handler.sendEmptyMessage(200);
			}

		} else {
			webRequst.deleteNodeInfos(node_ids, node_type, alarm_type,
					node_type == 1 ? DeviceTypeDef.DEVICE_DVR : DeviceTypeDef.DEVICE_CAMREA);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_DELETE_DEV, handler);
		}
	}

	/**
	 * 选择点击设备，根据node_id记录
	 * 
	 * @param node_id
	 */
	public boolean setPlayHistory(String node_id) {
		// Works only on the local list: the node whose id matches gets isSelectToPlay and every
		// other node is cleared. The list is rewritten only when not empty. Network mode always
		// returns false.
		if (isLocalList) {
			if (TextUtils.isEmpty(localFilePath)) {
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
			if (!devItemInfos.isEmpty()) {
				return writeLocalNodeList(localFilePath, devItemInfos);
			}
			return false;
		}
		return false;
	}

	/**
	 * 获取服务器列表
	 */
	public void getServerList(Handler handler) {
		// Runs CLIENT_MESSAGE_GET_SERVER_LIST and posts the reply to handler.
		WebRequest webRequst = new WebRequest(this);
		webRequst.excute(WebRequest.CLIENT_MESSAGE_GET_SERVER_LIST, handler);
	}

	/**
	 * 查询报警数据，按alarm_time排序
	 * 
	 * @param current_page
	 *            当前分页
	 * @param page_size
	 *            每页数量
	 * @param user_id
	 *            指定用户
	 * @param dev_id
	 *            查询指定设备
	 * @param alarm_events
	 *            查询指定类型
	 * @param start_time
	 *            YYYY-MM-DD HH:NN:SS
	 * @param end_time
	 *            YYYY-MM-DD HH:NN:SS
	 */
	public void queryAlarm(int current_page, int page_size, String user_id, String dev_id, int[] alarm_events,
			String start_time, String end_time, Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		// Results are always ordered by "alarm_time"; the other filters pass through as given.
		webRequst.queryAlarm(current_page, page_size, "alarm_time", user_id, dev_id, alarm_events, start_time, end_time);
		webRequst.excute(WebRequest.CLIENT_MESSAGE_QUERY_ALARM_LIST, handler);
	}

	/**
	 * 查询所有报警列表，不分页
	 * 
	 * @param handler
	 *            回调是为该用户所有设备报警列表
	 */
	public void queryAlarmList(Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		// Here and in the other alarm and cloud methods, local mode without local push support
		// posts what 4, the value of CLIENT_UNSUPPORT_LOCAL_PUSH, with no obj. Zero paging values
		// and null filters ask for the whole list.
		if (!isSuportLocalAlarmPush && isLocalList) {
			handler.sendEmptyMessage(4);
		} else {
			webRequst.queryAlarm(0, 0, "alarm_time", null, null, null, null, null);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_QUERY_ALARM_LIST, handler);
		}
	}

	/**
	 * 查询单个设备所有报警列表，不分页
	 * 
	 * @param dev_id
	 *            UMID/报警录像DevId
	 * @param handler
	 */
	public void queryAlarmList(String dev_id, Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		if (!isSuportLocalAlarmPush && isLocalList) {
			handler.sendEmptyMessage(4);
		} else {
			// Only dev_id is set, so the list covers one device without paging.
			webRequst.queryAlarm(0, 0, "alarm_time", null, dev_id, null, null, null);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_QUERY_ALARM_LIST, handler);
		}
	}

	/**
	 * 删除一条报警信息
	 * 
	 * @param alarm_id
	 *            报警ID
	 */
	public void deleteAlarm(String alarm_id, Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		if (!isSuportLocalAlarmPush && isLocalList) {
			handler.sendEmptyMessage(4);
		} else {
			// The single id goes in the first slot and all other filters stay null.
			webRequst.deleteAlarm(alarm_id, null, null, null, null, null, null);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_DELETE_ALARM_LIST, handler);
		}
	}

	/**
	 * 删除多条报警信息
	 * 
	 * @param alarm_ids
	 *            报警ID数组
	 */
	public void deleteAlarm(String[] alarm_ids, Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		if (!isSuportLocalAlarmPush && isLocalList) {
			handler.sendEmptyMessage(4);
		} else {
			// The id array goes in the second slot, so several alarms are deleted by id.
			webRequst.deleteAlarm(null, alarm_ids, null, null, null, null, null);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_DELETE_ALARM_LIST, handler);
		}
	}

	/**
	 * 按条件删除报警信息
	 * 
	 * @param alarm_id
	 *            报警ID
	 * @param user_id
	 *            指定用户
	 * @param dev_id
	 *            指定设备
	 * @param alarm_events
	 *            指定类型
	 * @param start_time
	 *            YYYY-MM-DD HH:NN:SS
	 * @param end_time
	 *            YYYY-MM-DD HH:NN:SS
	 * @param handler
	 */
	public void deleteAllAlarm(String alarm_id, String user_id, String dev_id, int[] alarm_events, String start_time,
			String end_time, Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		if (!isSuportLocalAlarmPush && isLocalList) {
			handler.sendEmptyMessage(4);
		} else {
			// Deletes by any mix of id, user, device, event types and time range.
			webRequst.deleteAlarm(alarm_id, null, user_id, dev_id, alarm_events, start_time, end_time);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_DELETE_ALARM_LIST, handler);
		}
	}

	/**
	 * 删除所有报警信息
	 * 
	 * @param handler
	 */
	public void deleteAllAlarm(Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		if (!isSuportLocalAlarmPush && isLocalList) {
			handler.sendEmptyMessage(4);
		} else {
			// Every filter is null, which asks the server to delete all of this user's alarms.
			webRequst.deleteAlarm(null, null, null, null, null, null, null);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_DELETE_ALARM_LIST, handler);
		}
	}

	/**
	 * 查询设备报警设置
	 * 
	 * @param node_id
	 *            设备
	 * @param handler
	 */
	public void queryAlarmSettings(String node_id, Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		if (!isSuportLocalAlarmPush && isLocalList) {
			handler.sendEmptyMessage(4);
		} else {
			// Asks for one node's alarm settings; the reply goes to handler.
			webRequst.queryAlarmSettings(node_id);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_QUERY_ALARM_SETTINGS, handler);
		}
	}

	/**
	 * 查询多个设备报警设置
	 * 
	 * @param node_ids
	 *            设备数组
	 * @param handler
	 */
	public void queryAlarmSettings(String[] node_ids, Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		if (!isSuportLocalAlarmPush && isLocalList) {
			handler.sendEmptyMessage(4);
		} else {
			// Array form, asking for several nodes' settings in one request.
			webRequst.queryAlarmSettings(node_ids);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_QUERY_ALARM_SETTINGS, handler);
		}
	}

	/**
	 * 获取资讯信息
	 */
	public void queryInfomation(Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		// This and the three methods below only run a fixed message id and post the reply to
		// handler.
		webRequst.excute(WebRequest.CLIENT_MESSAGE_QUERY_INFOMATION, handler);
	}

	/**
	 * 获取宝宝信息列表
	 */
	public void getBabyInfo(Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		webRequst.excute(WebRequest.CLIENT_MESSAGE_QUERY_BABY_INFO, handler);
	}

	/**
	 * 获取菜谱信息
	 */
	public void getCookbook(Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		webRequst.excute(WebRequest.CLIENT_MESSAGE_QUERY_COOKBOOK, handler);
	}

	/**
	 * 获取课程信息
	 */
	public void getCoursesInfo(Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		webRequst.excute(WebRequest.CLIENT_MESSAGE_QUERY_COURSES, handler);
	}

	/**
	 * 返回真实是否登录
	 * 
	 * @return
	 */
	public boolean IsLogin() {
		// Returns isAutualLogin without checking the session.
		return isAutualLogin;
	}

	/**
	 * 返回是否登录
	 * 
	 * @return
	 */
	public boolean IsLoginEx() {

		// For a stored local-mode user the answer is that user's auto-login flag; otherwise it is
		// true whenever SESSION_ID is non-empty.
		UserInfo userInfo = UserInfo.getUserInfo(context);
		if (userInfo != null && userInfo.isLocalMode()) {
			return userInfo.isAuto();
		} else {
			return !TextUtils.isEmpty(SESSION_ID);
		}
	}

	/**
	 * 返回当前用户信息
	 */
	public UserInfo getUserInfo() {
		// Reads stored UserInfo through context, so init must have run.
		return UserInfo.getUserInfo(context);
	}

	/**
	 * 销毁登录前创建的资源
	 */
	public void RelaseClient() {
		// Stops the relay and clears local mode, the auth address, WebRequest.postClient and the
		// session id. tempUst and tempPort stay, so CLTRestart afterwards reconnects to the last
		// relay address.
		CLTStopClient();
		isLocalList = false;
		WebRequest.ipAddress = "";
		WebRequest.postClient = null;
		SESSION_ID = "";
	}

	/**
	 * 设置设备报警推送
	 * 
	 * @param node_id
	 * @param alarm_event
	 */
	public void alarmSettings(int node_id, String notify_param, int[] alarm_event, Handler handler, String... devs) {
		// devs is a varargs list of device ids sent along with node_id and the event types.
		WebRequest webRequst = new WebRequest(this);
		if (!isSuportLocalAlarmPush && isLocalList) {
			handler.sendEmptyMessage(4);
		} else {
			webRequst.alarmSettings(node_id, notify_param, alarm_event, devs);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_ALARM_SETTINGS, handler);
		}
	}

	/**
	 * 设置设备报警推送
	 * 
	 * @param node_id
	 * @param alarm_event
	 */
	public void alarmSettingsEx(int node_id, String notify_param, int[] alarm_event, int alarm_record, Handler handler,
			String... devs) {
		// Same as alarmSettings, plus an alarm_record value for the server.
		WebRequest webRequst = new WebRequest(this);
		if (!isSuportLocalAlarmPush && isLocalList) {
			handler.sendEmptyMessage(4);
		} else {
			webRequst.alarmSettingsEx(node_id, notify_param, alarm_event, alarm_record, devs);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_ALARM_SETTINGS, handler);
		}
	}

	/**
	 * 本地设备列表的报警设置
	 * 
	 * @param p2pConnectInfoo
	 *            设备连接信息
	 */
	public void alarmSettings(P2pConnectInfo[] p2pConnectInfoo) {
		// Static path that passes the local connection details to WebRequest; the local delete
		// methods call it.
		WebRequest.alarmSettings(p2pConnectInfoo);
	}

	/**
	 * 设置用户推送
	 * 
	 * @param enable_push
	 *            推送开启设置
	 * @param client_lang
	 *            客户端语言
	 * @param client_token
	 *            手机推送Token
	 * @param handler
	 */
	public void setUserPush(int enable_push, int client_lang, String client_token, int disable_alarm_nodes,
			int disable_alarm_record, String user_name, String password, int is_open, Handler handler) {
		// In local mode without push support, the reply uses what 4 and carries a ResponseCommon
		// with header code 4, so handlers can read either one.
		WebRequest webRequst = new WebRequest(this);
		if (!isSuportLocalAlarmPush && isLocalList) {
			ResponseCommon responseCommon = new ResponseCommon();
			responseCommon.h = new Header();
			responseCommon.h.e = 4;
			handler.sendMessage(Message.obtain(handler, CLIENT_UNSUPPORT_LOCAL_PUSH, responseCommon));
		} else {
			webRequst.setUserPush(enable_push, client_lang, client_token, disable_alarm_nodes, disable_alarm_record,
					user_name, password, null, is_open);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_PUSH_SETTINGS, handler);
		}
	}

	// Delegates with null user name and password.
	public void setUserPush(int enable_push, int client_lang, String client_token, int disable_alarm_nodes,
			int disable_alarm_record, int is_open, Handler handler) {
		setUserPush(enable_push, client_lang, client_token, disable_alarm_nodes, disable_alarm_record, null, null,
				is_open, handler);
	}

	public void setUserPush(final int enable_push, int client_lang, String client_token, int disable_alarm_nodes,
			int disable_alarm_record, String user_name, String password, String jgId, int is_open, Handler handler) {
		// Same as the nine-argument form, except that jgId is passed on instead of null.
		WebRequest webRequst = new WebRequest(this);
		if (!isSuportLocalAlarmPush && isLocalList) {
			ResponseCommon responseCommon = new ResponseCommon();
			responseCommon.h = new Header();
			responseCommon.h.e = CLIENT_UNSUPPORT_LOCAL_PUSH;
			handler.sendMessage(Message.obtain(handler, CLIENT_UNSUPPORT_LOCAL_PUSH, responseCommon));
		} else {
			webRequst.setUserPush(enable_push, client_lang, client_token, disable_alarm_nodes, disable_alarm_record,
					user_name, password, jgId, is_open);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_PUSH_SETTINGS, handler);
		}
	}

	public void setUserPush(final int enable_push, final int client_lang, final String client_token,
			final int disable_alarm_nodes, final int disable_alarm_record, final String jgId, final int is_open,
			final Handler handler) {
		// Delegates with null user name and password but keeps jgId.
		setUserPush(enable_push, client_lang, client_token, disable_alarm_nodes, disable_alarm_record, null, null, jgId,
				is_open, handler);
	}

	// Used as both msg.what and header code when local mode refuses push or alarm work.
	public final static int CLIENT_UNSUPPORT_LOCAL_PUSH = 4;
	// Static switch: when true, local-list mode no longer short-circuits login, alarm, push or
	// cloud-storage calls, and they go to the network like normal calls.
	public static boolean isSuportLocalAlarmPush = false;// 本地列表模式下是否支持报警推送

	// Copied from setupHost and read by the local login key, encryptDevId, getCurrentServer and
	// the cloud token text.
	String aHost, aClientId, aClientVer, aClientTime, aCustomFlag, sBackDoMainIp;
	int aPort, aLangId, no_login_mode;
	Context context;
	public static boolean isKeDaDev = false;
	/** 单线程 */
	ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

	// Static session token: restored by setupHost and getNodeList from stored UserInfo, cleared by
	// RelaseClient, and read by IsLoginEx.
	public static String SESSION_ID = "";
	// Updated by server discovery; restartClientCore reconnects to this address and the port
	// below.
	public static String ustServerAddress = "";
	public static int ustServerPort = 8300;
	// Created in the constructor; each relay method checks it for null and returns -1 or ""
	// instead.
	NewAllStreamParser Newstreamparser = null;

	private boolean isLocalList;

	// Only the application context is kept, so the singleton holds no reference to an Activity
	// passed to init. localFilePath comes from the package name.
	private void setContext(Context context) {
		this.context = context.getApplicationContext();
		localFilePath = "//data//data//" + context.getPackageName() + "//localFile.data";
	}

	public Context getContext() {
		return context;
	}

	// Never returns null: the body always exists with header code 200, though nodes is null when
	// readList returns null.
	public ResponseDevList readLocalNodeList(String LocalfilePath) {
		ResponseDevList ResponseDevList = new ResponseDevList();
		Header header = new Header();
		header.e = 200;
		ResponseDevListBody ResponseDevListBody = new ResponseDevListBody();
		ResponseDevListBody.nodes = readList(LocalfilePath);
		ResponseDevList.b = ResponseDevListBody;
		ResponseDevList.h = header;
		return ResponseDevList;
	}

	// Each call first checks for an old plain file at the path. If one exists, its content is
	// copied into SharedPrefsUtil under the same string key, encrypted or raw if encryption fails,
	// and the file is deleted, so the migration does work only once. The stored value, or "[]"
	// when there is none, is then decoded and parsed. P2P nodes (conn_mode 2) get umid from DevId,
	// and conn_mode 0 nodes get ip from DevIp: a conn_mode 2 node whose conn_params hold DevId
	// "ABC" comes back with umid "ABC".
	private List<DevItemInfo> readList(String localFilePath) {
		CheckInvalidInit();
		try {
			// 旧版本保存在文件中的列表转存到加密存储后删除文件
			File localFile = new File(localFilePath);
			if (localFile.exists()) {
				String readOldNodeList = FileUtils.readFile(localFilePath);
				if (!TextUtils.isEmpty(readOldNodeList)) {
					LogOut.i("local", "读取到之前设备列表，转存中");
					try {
						LogOut.i("local", "存在文件数据，转写加密数据");
						SharedPrefsUtil.putDeviceValue(context, localFilePath,
								RSAUtils.localDataEncryptWithRSA(readOldNodeList));
					} catch (Exception e) {
						LogOut.i("local", "存在文件数据，转写失败写入原始数据");
						SharedPrefsUtil.putDeviceValue(context, localFilePath, readOldNodeList);
					}
				}
				// The file is deleted even when it was empty, and a failed delete is ignored.
				localFile.delete();
			} else {
				LogOut.i("local", "未采用本地文件保存，文件查找失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A value that starts with "[" and ends with "]" is taken as plain JSON, the form written
		// by the write fallback; anything else is decrypted.
		String readNodeList = SharedPrefsUtil.getDeviceValue(context, localFilePath, "[]");
		if (readNodeList.startsWith("[") && readNodeList.endsWith("]")) {
			LogOut.i("local", "读取未加密数据，使用原始数据");
		} else {
			try {
				LogOut.i("local", "读取加密数据，开始解密");
				readNodeList = RSAUtils.localDataDecryptWithRSA(readNodeList);
			} catch (Exception e) {
				LogOut.i("local", "解密失败，数据置空");
				// Data that cannot be decrypted reads as an empty list, and the next local write
				// replaces the stored value with that list.
				readNodeList = "[]";
				e.printStackTrace();
			}
		}
		List<DevItemInfo> devItemInfos = new ArrayList<>();
		if (!TextUtils.isEmpty(readNodeList)) {
			// If parseArray gives null, readList returns null rather than an empty list.
			devItemInfos = JSON.parseArray(readNodeList, DevItemInfo.class);
			if (devItemInfos != null) {
				LogOut.d("DevItemInfo", "DevItemInfo size:" + devItemInfos.size());
				for (int i = 0; i < devItemInfos.size(); i++) {
					DevItemInfo devItemInfo = devItemInfos.get(i);
					if (TextUtils.isEmpty(devItemInfo.conn_params)) {
						LogOut.w("conn_params", devItemInfo.node_name + ", conn_params is NULL，devItemInfo.node_type:"
								+ devItemInfo.node_type);
					} else {
						ConnectInfo connectInfo = ConnectInfo.changetoConnectInfo(devItemInfo.conn_params);
						if (devItemInfo.conn_mode == 2) {
							devItemInfo.umid = connectInfo.DevId;
						} else if (devItemInfo.conn_mode == 0) {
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

	// A null list returns false. Otherwise the JSON is stored encrypted, or stored raw if
	// encryption throws, and the result of SharedPrefsUtil's write is returned. The path is only a
	// key.
	public boolean writeLocalNodeList(String LocalfilePath, List<DevItemInfo> devItemInfos) {
		CheckInvalidInit();
		if (devItemInfos == null) {
			LogOut.e("writeLocalNodeList", "写入记录出错，设备列表为null");
			return false;
		}
		String jsonString = JSON.toJSONString(devItemInfos);
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				LogOut.e("writeLocalNodeList", "写入加密数据");
				return SharedPrefsUtil.putDeviceValue(context, LocalfilePath,
						RSAUtils.localDataEncryptWithRSA(jsonString));
			} catch (Exception e) {
				LogOut.e("writeLocalNodeList", "写入加密数据失败，写入原始数据");
				return SharedPrefsUtil.putDeviceValue(context, LocalfilePath, jsonString);
			}
		} else {
			LogOut.e("writeLocalNodeList", "写入记录出错，设备列表json串为null");
			return false;
		}
	}

	public boolean isLocalList() {
		return isLocalList;
	}

	// Also mirrors the flag into WebRequest.localLogin, which the direct field writes elsewhere do
	// not.
	public void setLocalList(boolean isLocalList) {
		this.isLocalList = isLocalList;
		WebRequest.localLogin = isLocalList;
	}

	/**
	 * 查看设备在线状态
	 * 
	 * @param devs
	 *            UMID/DevId列表
	 * @param handler
	 */
	public void getDevState(List<String> devs, Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		// With isKeDaDev set, each id is mapped through kedaOffset into a new list, so the
		// caller's list is not changed.
		if (ClientCore.isKeDaDev && devs != null) {
			List<String> offsetDevs = new ArrayList<String>();
			for (String dev : devs) {
				offsetDevs.add(NewAllStreamParser.kedaOffset(dev));
			}
			devs = offsetDevs;
		}
		webRequst.getDevState(devs);
		webRequst.excute(WebRequest.CLIENT_MESSAGE_QUERY_DEV_STATE, handler);
	}

	/**
	 * 查看设备在线状态
	 * 
	 * @param need_arm_state
	 *            是否需要返回设备布防状态:0为不返回:1为返回
	 * @param devs
	 * @param handler
	 */
	public void getDevState(int need_arm_state, List<String> devs, Handler handler) {
		// This overload sends the ids unmapped and asks for arm state when need_arm_state is 1.
		WebRequest webRequst = new WebRequest(this);
		webRequst.getDevState(need_arm_state, devs);
		webRequst.excute(WebRequest.CLIENT_MESSAGE_QUERY_DEV_STATE1, handler);
	}

	/**
	 * 获取banner
	 * 
	 * @param handler
	 */
	public void getBanners(Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		webRequst.excute(WebRequest.CLIENT_MESSAGE_QUERY_BANNER, handler);
	}

	String saveDirName = "";

	public String getSaveDirName() {
		return saveDirName;
	}

	public void setSaveDirName(String saveDirName) {
		this.saveDirName = saveDirName;
	}

	/**
	 * 查询p2p服务状态
	 * 
	 * @return
	 */
	public synchronized int QueryP2pServerConnState() {
		// Returns -1 when there is no parser. createClient and restartClientCore treat 2 as
		// already connected, and restartClientCore waits 2 s when it reads 1.
		if (Newstreamparser == null) {
			return -1;
		}
		return Newstreamparser.QueryP2pServerConnState();
	}

	public static String ver_api = "1.0.1";
	public static int ver_server = 4;
	// volatile, because the flag is set and read from different threads, including the executor.
	public static volatile boolean isAPLanMode = false;

	public String encryptDevId(String node_id, String umid, int ch) {
		// Uses aCustomFlag and aClientId from setupHost, so the derived id depends on the host
		// configuration in effect when the node is created.
		return AesEncryptionUtil.encryptDevId(aCustomFlag, 3, aClientId, node_id, umid, ch);
	}

	/**
	 * 获取当前服务器信息 0：穿透IP 1：认证IP
	 * 
	 * @return
	 */
	public String[] getCurrentServer() {
		String[] serverInfo = new String[2];
		serverInfo[0] = ClientCore.ustServerAddress;
		if (WebRequest.ipAddress.contains("ws://")) {
			String ipaddress = WebRequest.ipAddress;
			ipaddress = ipaddress.substring(ipaddress.indexOf("//") + 2, ipaddress.indexOf(":" + aPort));
			serverInfo[1] = ipaddress;

		} else {
			serverInfo[1] = WebRequest.ipAddress;
		}
		return serverInfo;
	}

	/**
	 * 未登录时设置用户推送
	 * 
	 * @param enable_push
	 *            推送开启设置
	 * @param user_name
	 *            用户名
	 * @param client_token
	 *            推送Token
	 * @param platform_flag
	 *            平台标识
	 * @param handler
	 */
	public void setUserPushWithNoLogin(int enable_push, String user_name, String client_token, String platform_flag,
			int is_open, Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		// WebRequest sends the push settings for the named user without a session and posts the
		// reply itself.
		webRequst.setMobilePush(user_name, client_token, enable_push, platform_flag, is_open, handler);
	}

	public void queryUserInfo(String user_id, Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		// Looks up user_id; WebRequest posts the reply to handler.
		webRequst.queryUserInfo(user_id, handler);
	}

	/**
	 * 修改设备路数
	 * 
	 * @param node_id
	 *            节点ID
	 * @param dev_id
	 *            设备ID
	 * @param dev_ch_num
	 *            通道数
	 * @param handler
	 */
	public void modifyDevNum(final String node_id, String dev_id, final int dev_ch_num, Handler handler) {
		// In local mode the first node with node_id is found and must be a device (node_type 1),
		// or -103 is posted. Shrinking removes children whose dev_ch_no is at or above the new
		// count. Growing creates channels from the old count up to the new count minus one. A
		// count equal to the stored one only logs, and the list is still rewritten.
		final WebRequest webRequst = new WebRequest(this);
		if (isLocalList) {
			if (TextUtils.isEmpty(localFilePath)) {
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
			// devItemInfo is set only on a match, so this is null when no node has node_id. The
			// node_type check below is what rejects a non-device.
			if (devItemInfo == null) {
				handler.sendEmptyMessage(-103);
				return;
			}
			if (devItemInfo.node_type != 1) {
				LogOut.e("modifyDevNum", "修改的不是设备节点");
				handler.sendEmptyMessage(-103);
				return;
			}
			if (devItemInfo.dev_ch_num == dev_ch_num) {
				LogOut.w("modifyDevNum", "设备通道数已经是" + dev_ch_num);
			}
			if (devItemInfo.dev_ch_num > dev_ch_num) {
				List<DevItemInfo> deleteChildItems = new ArrayList<DevItemInfo>();
				for (int i = 0; i < devItemInfos.size(); i++) {
					DevItemInfo devItemInfo1 = devItemInfos.get(i);
					if (String.valueOf(devItemInfo1.parent_node_id).equals(node_id) && devItemInfo1.dev_ch_no >= dev_ch_num) {
						deleteChildItems.add(devItemInfo1);
					}
				}
				devItemInfos.removeAll(deleteChildItems);
			} else if (devItemInfo.dev_ch_num < dev_ch_num) {
				List<DevItemInfo> addChildItems = new ArrayList<DevItemInfo>();
				for (int i = devItemInfo.dev_ch_num; i < dev_ch_num; i++) {
					// Each new channel reuses the device's umid and ip, plus port, user, password
					// and stream number parsed from the device's own conn_params. Its id is the
					// clock value plus index + 1 + i.
					ConnectInfo connectInfo = ConnectInfo.changetoConnectInfo(devItemInfo.conn_params);
					DevItemInfo devItemInfo1 = FileUtils.toDevItemInfo(devItemInfo.node_name + " " + String.valueOf(i + 1),
							devItemInfo.node_id, 2, devItemInfo.conn_mode, devItemInfo.vendor_id,
							(int) (System.currentTimeMillis() % Integer.MAX_VALUE) + index + 1 + i + "", devItemInfo.umid, devItemInfo.ip, connectInfo.DevPort, connectInfo.DevUserName,
							connectInfo.DevUserPwd, i, i, connectInfo.DevStreamNo, devItemInfo.dev_type, null,
							devItemInfo.custom_param);
					devItemInfo1.dev_id = encryptDevId(String.valueOf(devItemInfo1.node_id), devItemInfo.umid, i);
					addChildItems.add(devItemInfo1);
				}
				// New channels are inserted right after the device's existing channels, which
				// assumes they sit directly behind the device as addNodeInfo writes them. A device
				// at index 2 going from 4 to 6 channels gets channels 4 and 5, named "<name> 5"
				// and "<name> 6", inserted at position 7.
				devItemInfos.addAll(index + devItemInfo.dev_ch_num + 1, addChildItems);
			}
			devItemInfo.dev_ch_num = dev_ch_num;
			// 为节点ID为空或为0的节点生成节点ID
			for (int i = 0; i < devItemInfos.size(); i++) {
				DevItemInfo devItemInfo1 = devItemInfos.get(i);
				if (devItemInfo1.node_id.equals("0") || TextUtils.isEmpty(devItemInfo1.node_id)) {
					// A node with an empty or "0" id gets the clock value plus its list index, so
					// nodes fixed in the same pass get different ids.
					String PlayNode_dwNodeId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE) + i + "";
					Log.d("currentTimeMillis", "PlayNode.dwNodeId" + PlayNode_dwNodeId);
					devItemInfo1.node_id = PlayNode_dwNodeId;
				}
			}
			boolean isSuccess = writeLocalNodeList(localFilePath, devItemInfos);
			if (isSuccess) {
				ResponseCommon commonSocketText = new ResponseCommon();
				Header header = new Header();
				header.e = 200;
				commonSocketText.h = header;
				handler.sendMessage(Message.obtain(handler, 200, commonSocketText));
			} else {
				handler.sendEmptyMessage(200);
			}

		} else {
			webRequst.modifyDevNum(node_id, dev_id, dev_ch_num);
			webRequst.excute(WebRequest.CLIENT_MESSAGE_MODIFY_DEV_NUM, handler);
		}
	}

	// 预连接设备
	public void preConnectDev(List<DevItemInfo> devs, int maxPreconnect) {
		// Picks the conn_params of P2P nodes (conn_mode 2) that are devices or root-level
		// channels, in list order, up to maxPreconnect. maxPreconnect must be at least 1 whenever
		// devs contains such a node, because the first match is stored in slot 0.
		String[] conenctP = new String[maxPreconnect];
		if (devs != null) {
			int index = 0;
			for (int i = 0; i < devs.size(); i++) {
				DevItemInfo DvrNode = devs.get(i);
				if (DvrNode.conn_mode == 2) {
					if (DvrNode.node_type == 1) {
						conenctP[index] = DvrNode.conn_params;
						// The loop stops once the last slot is filled, so with maxPreconnect 3
						// only the first three matches are kept.
						if (index == conenctP.length - 1)
							break;
						index++;
					} else if (DvrNode.node_type == 2
							&& (TextUtils.isEmpty(DvrNode.parent_node_id) || DvrNode.parent_node_id.equals("0"))) {
						conenctP[index] = DvrNode.conn_params;
						if (index == conenctP.length - 1)
							break;
						index++;
					}
				}
			}
			for (int i = 0; i < conenctP.length; i++) {
				// At most ten pre-connect threads start, whatever maxPreconnect is; empty slots
				// are skipped.
				if (!TextUtils.isEmpty(conenctP[i]) && i < 10) {
					String conenctp = conenctP[i];
					new PreConnectDevThread(conenctp).start();
				}
			}
		}

	}

	// Turns native list nodes into DevItemInfo entries using QueryDevNodeInfo, skipping nodes it
	// gives no info for and marking each with dev_type 1. A non-empty result replaces the stored
	// local list.
	private ResponseDevList getLocalDevParaList(PlayerClient playerClient, List<TFileListNode> NodeList) {
		Log.d("getLocalDevParaList", "NodeList.size():" + NodeList.size());
		List<DevItemInfo> devItemInfos = new ArrayList<DevItemInfo>();
		for (int i = 0; i < NodeList.size(); i++) {
			TFileListNode tmpFileListNode = NodeList.get(i);
			TDevNodeInfor info = playerClient.QueryDevNodeInfo(tmpFileListNode);
			Log.d("getLocalDevParaList", "TFileListNode.sNodeName:" + tmpFileListNode.sNodeName + ",tmpFileListNode.iNodeType:"
					+ tmpFileListNode.iNodeType);
			if (info != null) {
				Log.d("getLocalDevParaList", "TFileListNode.sNodeName:" + tmpFileListNode.sNodeName + ",info.pDevId:"
						+ info.pDevId + ",tmpFileListNode.dwNodeId:" + tmpFileListNode.dwNodeId + ",tmpFileListNode.iConnMode:"
						+ tmpFileListNode.iConnMode);
				devItemInfos.add(FileUtils.toDevItemInfo(tmpFileListNode.sNodeName, tmpFileListNode.dwParentNodeId,
						tmpFileListNode.iNodeType, info.iConnMode, info.dwVendorId, tmpFileListNode.dwNodeId, info.pDevId,
						info.pAddress, info.devport, info.pDevUser, info.pDevPwd, info.iChNo, info.iChNo, info.streamtype,
						1, null, null));
			} else {
				Log.e("getLocalDevParaList", "获取参数错误");
			}
		}
		Log.d("getLocalDevParaList", "devItemInfos.size():" + devItemInfos.size());
		ResponseDevList ResponseDevList = new ResponseDevList();
		Header header = new Header();
		header.e = 200;
		ResponseDevListBody ResponseDevListBody = new ResponseDevListBody();
		ResponseDevListBody.nodes = devItemInfos;
		ResponseDevList.b = ResponseDevListBody;
		ResponseDevList.h = header;
		if (devItemInfos.size() > 0) {
			LogOut.d("writeLocalNodeList", "writeLocalNodeList:" + writeLocalNodeList(localFilePath, devItemInfos));
		}
		return ResponseDevList;
	}

	/**
	 * 递归获取设备列表
	 * 
	 * @param dwQueryNodeId
	 *            查询的节点ID
	 * @return
	 */
	public List<TFileListNode> GetDevList(PlayerClient playerClient, String dwQueryNodeId, List<TFileListNode> NodeList) {
		// Walks the native device list depth-first, adding into and returning the NodeList passed
		// in. dwQueryNodeId must be numeric, since Integer.parseInt runs before the empty check
		// below. Types 0 and 1 are added and searched for children, type 2 is added only, and
		// other types are logged and dropped. Direct children of the root get parent id "0".
		long hLocalDevList = playerClient.DevListQuery(Integer.parseInt(dwQueryNodeId));
		if (hLocalDevList != 0) {
			Log.d("GetDevList", "GetOldVersionLocalDevList LocalDeviceList:" + hLocalDevList);
			int MoveFirst = playerClient.DevListMoveFirst(hLocalDevList);
			Log.d("GetDevList", "GetOldVersionLocalDevList DevListMoveFirst:" + MoveFirst);
			while (true) {
				TFileListNode tmpFileListNode = playerClient.DevListGetNextNode(hLocalDevList);
				if (tmpFileListNode != null) {
					Log.d("GetDevList", "GetOldVersionLocalDevList DevListGetNextNode:" + tmpFileListNode.sNodeName);

					if (dwQueryNodeId.equals("0") || TextUtils.isEmpty(dwQueryNodeId)) {
						tmpFileListNode.dwParentNodeId = "0";
					}
					if (tmpFileListNode.iNodeType == 0 || tmpFileListNode.iNodeType == 1) {
						NodeList.add(tmpFileListNode);
						GetDevList(playerClient, tmpFileListNode.dwNodeId, NodeList);
					} else if (tmpFileListNode.iNodeType == 2) {
						NodeList.add(tmpFileListNode);
					} else {
						System.out.println("其他类型的节点");
					}
				} else {
					break;
				}
			}
			// The native list handle is released after the loop ends, once DevListGetNextNode
			// returns null.
			playerClient.DevListRelease(hLocalDevList);
			return NodeList;
		} else {
			return NodeList;
		}

	}

	/**
	 * 功能：设置连接服务超时时间 返回值:-1未开启
	 */
	public int SetDevP2pConnTimeout(final int timeOut) {
		// Returns the native result, or -1 when there is no parser.
		if (Newstreamparser != null) {
			final int result = Newstreamparser.SetDevP2pConnTimeout(timeOut);
			return result;
		}
		return -1;
	}

	/**
	 * 重启链接服务
	 */
	public void restartClientCore() {
		// Does nothing without a parser. In LAN mode or with no known relay address, it runs full
		// discovery with a throwaway Handler, which needs a Looper on the calling thread.
		// Otherwise it returns at once when the state is 2, and else restarts at the stored
		// address on the executor.
		if (Newstreamparser != null) {
			if (isAPLanMode || TextUtils.isEmpty(ustServerAddress)) {
				getCurrentBestServer(new Handler());
				return;
			}
			if (QueryP2pServerConnState() == 2) { // 链接服务已连接
				return;
			}
			singleThreadExecutor.execute(new Runnable() {
				@Override
				public void run() {
					// State 1 gets a 2 s wait on the executor thread before the restart.
					if (QueryP2pServerConnState() == 1) {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					CLTStartClient(ustServerAddress, ustServerPort);// 停止穿透，重新开启穿透
				}
			});
		}
	}

	public void queryServerByUser(String user_id, Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		// WebRequest queries which server serves user_id and posts the reply itself.
		webRequst.queryServerByUser(user_id, handler);
	}

	public CheckInfo registAll(Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		// Returns whatever WebRequest.registAll returns; the handler gets any asynchronous reply.
		return webRequst.registAll(handler);
	}

	public List<CheckInfo> registAlls(Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		// Same pattern, returning the list from WebRequest.testRegistAll.
		return webRequst.testRegistAll(handler);
	}

	public void addShareDevice(Handler handller, int from_user_id, int share_type, List<String> node_ids, String to_user_id,
			List<Integer> rights) {
		WebRequest webRequst = new WebRequest(this);
		// Sends the share request; share_type and rights pass through unchanged.
		webRequst.addShareDevice(handller, from_user_id, share_type, node_ids, to_user_id, rights);
	}

	public void getShareDeviceList(Handler handler, int node_type) {
		WebRequest webRequst = new WebRequest(this);
		// Asks for shared devices of the given node_type.
		webRequst.getShareDeviceList(handler, node_type);
	}

	public void addReport(String content, String call_way, Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		// Sends a user report with content and call_way.
		webRequst.addReport(handler, content, call_way);
	}

	/**
	 * 添加房间
	 */
	public void addRoom(Handler handler, String name, String icon, List<String> devs) {
		WebRequest webRequst = new WebRequest(this);
		// Room and scene methods from here down build one WebRequest each and pass the arguments
		// through; the replies go to the given handler.
		webRequst.addRoom(handler, name, icon, devs);
	}

	public void getRooms(Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		webRequst.getRoomList(handler);

	}

	public void deleteRooms(Handler handler, List<String> roomIds) {
		WebRequest webRequst = new WebRequest(this);
		webRequst.deleteRoomList(handler, roomIds);

	}

	public void editRoom(Handler handler, String room_id, String nanme, String icon, List<String> devIds) {
		WebRequest webRequst = new WebRequest(this);
		webRequst.editRoom(handler, room_id, nanme, icon, devIds);
	}

	public void addSence(Handler handler, String name, String icon, List<SenceRoom> rooms) {
		WebRequest webRequst = new WebRequest(this);
		webRequst.addSence(handler, name, icon, rooms);
	}

	public void getSences(Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		webRequst.getSenceList(handler);

	}

	public void deleteSences(Handler handler, List<String> sences_ids) {
		WebRequest webRequst = new WebRequest(this);
		webRequst.deleteSenceList(handler, sences_ids);
	}

	public void editSences(Handler handler, String sences_id, String sences_name, String icon, List<SenceRoom> rooms) {
		WebRequest webRequst = new WebRequest(this);
		webRequst.editSence(handler, sences_id, sences_name, icon, rooms);

	}

	/**
	 * 添加或更新用户信息
	 * 
	 * @param handler
	 * @param email
	 * @param name
	 * @param phone
	 * @param img
	 */
	public void editUserInfo(Handler handler, String email, String name, String phone, String img) {
		WebRequest webRequst = new WebRequest(this);
		// Delegates with "" for every extended profile field.
		webRequst.editUserInfo(handler, email, name, phone, img, "", "", "", "", "");
	}

	/**
	 * 添加或更新用户信息
	 * 
	 * @param handler
	 * @param email
	 * @param name
	 * @param phone
	 * @param img
	 * @param telephone
	 * @param sex
	 * @param address
	 * @param birth_time
	 * @param online_duration
	 */
	public void editUserInfo(Handler handler, String email, String name, String phone, String img, String telephone,
			String sex, String address, String birth_time, String online_duration) {
		WebRequest webRequst = new WebRequest(this);
		// Sends every profile field given, including telephone, sex, address, birth time and
		// online duration.
		webRequst.editUserInfo(handler, email, name, phone, img, telephone, sex, address, birth_time, online_duration);
	}

	/**
	 * 检测设备是否需要升级
	 * 
	 * @param handler
	 * @param vendorId
	 *            厂商标识
	 * @param hardVer
	 *            硬件版本
	 */
	public void getDeviceLastVersion(Handler handler, String vendorId, String hardVer) {
		WebRequest webRequst = new WebRequest(this);
		// Also sends aLangId from setupHost, so the language follows the host configuration.
		webRequst.getDeviceLastVersion(handler, vendorId, hardVer, aLangId);
	}

	/**
	 * 获取设备包月信息
	 * 
	 * @param handler
	 * @param dev_ids
	 *            设备umid
	 */
	public void getDeviceServiceList(Handler handler, List<String> dev_ids) {
		WebRequest webRequst = new WebRequest(this);
		// Asks for the monthly service state of the listed device ids.
		webRequst.getDevicePayMessage(handler, dev_ids);
	}

	public void getDeviceCloudStorage(Handler handler, List<RequestGetDeviceCloudStorageBody.camera> dev_ids,
			int page_index, int page_size, int order_mode, int file_type, String start_time,
			String start_end) {
		// Local mode without local push support posts what 4 instead of calling the cloud.
		if (!isSuportLocalAlarmPush && isLocalList) {
			handler.sendEmptyMessage(4);
		} else {
			WebRequest webRequst = new WebRequest(this);
			webRequst.getDeviceCloudStorage(handler, dev_ids, page_index, page_size, order_mode, file_type, start_time,
					start_end);
		}
	}

	/**
	 * 获取html5方式加载码流信息
	 * 
	 * @param handler
	 * @param app_id
	 * @param umid
	 * @param user_id
	 * @param password
	 * @param ch_no
	 * @param stream_type
	 */
	public void getDeviceHtmlMsg(Handler handler, String app_id, String umid, String user_id, String password, int ch_no,
			int env_type, int stream_type) {
		WebRequest webRequst = new WebRequest(this);
		// Asks for the HTML5 stream details for one device channel and stream type.
		webRequst.getDeviceHtml5Msg(handler, app_id, umid, user_id, password, ch_no, env_type, stream_type);
	}

	/**
	 * 验证是否可注册
	 * 
	 * @param handler
	 * @param user_id
	 *            用户名
	 */
	public void verifyRegist(String user_id, Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		// Sends its check under CLIENT_MESSAGE_GET_SERVER, so the handler receives it under that
		// id.
		webRequst.verifyRegist(user_id);
		webRequst.excute(WebRequest.CLIENT_MESSAGE_GET_SERVER, handler);
	}

	/**
	 * 设置私有传输
	 * 
	 * @param enterId
	 */
	public int SetPrivateTrans(boolean isUsePrivateTrans, int enterId) {
		// Returns the native result, or -1 when there is no parser.
		if (Newstreamparser != null) {
			return Newstreamparser.SetPrivateTrans(isUsePrivateTrans, enterId);
		}
		return -1;
	}

	/**
	 * 刷新session(续期)
	 * 
	 * @param handler
	 */
	public void refreshSession(Handler handler) {
		WebRequest webRequest = new WebRequest(this);
		// Runs the session refresh and posts the reply to handler.
		webRequest.excute(WebRequest.CLIENT_MESSAGE_REFRESH_SESSION, handler);
	}

	/**
	 * 用户注销
	 * 
	 * @param handler
	 */
	public void logoutUserAccount(Handler handler) {
		WebRequest webRequest = new WebRequest(this);
		// Runs the account-removal request under CLIENT_MESSAGE_UNREGISTER_USER_ACCOUNT.
		webRequest.excute(WebRequest.CLIENT_MESSAGE_UNREGISTER_USER_ACCOUNT, handler);
	}

	/**
	 * 发送邮箱验证码
	 * 
	 * @param user_email
	 *            用户邮箱
	 * @param send_lang
	 *            语言
	 * @param type
	 *            类型
	 */
	public void sendEmailCode(String user_email, int send_lang, int type, Handler handler) {
		WebRequest webRequest = new WebRequest(this);
		// WebRequest sends the email code and posts the reply itself.
		webRequest.sendEmailCode(user_email, send_lang, type, handler);
	}

	/**
	 * 获取超级密码信息
	 * 
	 * @param notice_type
	 *            通知方式
	 * @param dev_mac
	 *            设备MAC地址
	 * @param sys_version
	 *            时间
	 * @param email
	 *            接受邮箱
	 * @param tel_prefix
	 *            电话号码区号
	 * @param tel
	 *            电话号码
	 */
	public void getDeviceSuperPasswordInfo(int notice_type, String dev_mac, String sys_version, String email,
			String tel_prefix, String tel, Handler handler) {
		WebRequest webRequest = new WebRequest(this);
		// Fills the request with the device and contact details, then runs it under its own
		// message id.
		webRequest.getDeviceSuperPasswordInfo(notice_type, dev_mac, sys_version, email, tel_prefix, tel);
		webRequest.excute(WebRequest.CLIENT_MESSAGE_GET_DEVICE_SUPER_PASSWORD_INFO, handler);
	}

	public void sendCommonJsonStr(int msgId, String jsonStr, Handler handler) {
		// Sends a caller-built JSON string under any message id, with no checks here.
		WebRequest webRequest = new WebRequest(this);
		webRequest.excute(msgId, jsonStr, handler);
	}

	// Runs only for a stored auto-login user; otherwise, and when encryption throws, nothing is
	// sent and handler gets no message. The token text is custom flag, user, client type, client
	// id and Unix seconds joined by CRLF; 12345678 ms gives 12345. A non-empty key encrypts it
	// with RSAUtils, otherwise RSAUtils2 uses its named key.
	public void sendCloudJsonStr(int msgId, String jsonStr, String key, Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		UserInfo userInfo = UserInfo.getUserInfo(context);
		if (userInfo != null && userInfo.isAuto()) {
			String user_id = userInfo.getFullName();
			try {
				String sToken = "";
				String un_key = aCustomFlag + "\r\n" + user_id + "\r\n" + WebRequest.aClientType + "\r\n" + WebRequest.aClientId
						+ "\r\n" + System.currentTimeMillis() / 1000;
				if (!TextUtils.isEmpty(key)) {
					sToken = RSAUtils.localDataEncryptWithRSA(un_key, key);
				} else {
					sToken = RSAUtils2.encryptRSAForBase64("GetCloudServiceDataRsaPublicKey", "", un_key);
				}
				webRequst.excuteCloudService2(msgId, jsonStr, sToken, handler);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("encrypt", "encrypt failed");
			}
		}
	}

	/**
	 * 获取云点播文件流地址
	 * 
	 * @param file_ids
	 *            文件id数组
	 * @param check_sub
	 *            是否访问子用户
	 * @param handler
	 */
	public void batchCloudQueryFileURL(String[] file_ids, int check_sub, int schema, String key, Handler handler) {
		// Builds the same CRLF token as sendCloudJsonStr, with the same rule for choosing the key,
		// then sends the file-URL request as cloud service 20002. Without an auto-login user, or
		// if encryption throws, nothing is sent.
		WebRequest webRequst = new WebRequest(this);
		UserInfo userInfo = UserInfo.getUserInfo(context);
		if (userInfo != null && userInfo.isAuto()) {
			String user_id = userInfo.getFullName();
			try {
				String sToken = "";
				if (!TextUtils.isEmpty(key)) {
					sToken = RSAUtils.localDataEncryptWithRSA(
							aCustomFlag + "\r\n" + user_id + "\r\n" + WebRequest.aClientType + "\r\n" + WebRequest.aClientId
							+ "\r\n" + System.currentTimeMillis() / 1000,
							key);
				} else {
					sToken = RSAUtils2.encryptRSAForBase64("GetCloudServiceDataRsaPublicKey", "", aCustomFlag + "\r\n"
							+ user_id + "\r\n" + WebRequest.aClientType + "\r\n" + WebRequest.aClientId + "\r\n"
							+ System.currentTimeMillis() / 1000);
				}
				webRequst.setBatchQueryFileUrl(sToken, file_ids, check_sub, schema);
				webRequst.excuteCloudService(20002, handler);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("encrypt", "encrypt failed");
			}
		}
	}

	/**
	 * 获取文件详细信息
	 * 
	 * @param file_id
	 *            云点播文件ID
	 * @param check_sub_file
	 *            是否访问子用户
	 * @param handler
	 */
	public void getCloudFileDetail(String file_id, int check_sub_file, int schema, String key, Handler handler) {
		// Same token construction and silent exit; the file-detail request goes out as cloud
		// service 20001.
		WebRequest webRequst = new WebRequest(this);
		UserInfo userInfo = UserInfo.getUserInfo(context);
		if (userInfo != null && userInfo.isAuto()) {
			String user_id = userInfo.getFullName();
			try {
				String sToken = "";
				if (!TextUtils.isEmpty(key)) {
					sToken = RSAUtils.localDataEncryptWithRSA(
							aCustomFlag + "\r\n" + user_id + "\r\n" + WebRequest.aClientType + "\r\n" + WebRequest.aClientId
							+ "\r\n" + System.currentTimeMillis() / 1000,
							key);
				} else {
					sToken = RSAUtils2.encryptRSAForBase64("GetCloudServiceDataRsaPublicKey", "", aCustomFlag + "\r\n"
							+ user_id + "\r\n" + WebRequest.aClientType + "\r\n" + WebRequest.aClientId + "\r\n"
							+ System.currentTimeMillis() / 1000);
				}
				webRequst.setCloudFileDetail(sToken, file_id, check_sub_file, schema);
				webRequst.excuteCloudService(20001, handler);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("encrypt", "encrypt failed");
			}
		}
	}

	/**
	 * 获取云文件列表
	 * 
	 * @param file_type
	 *            文件类型
	 * @param ch_id
	 *            设备umid
	 * @param channel
	 *            通道号
	 * @param check_sub
	 *            是否访问子用户
	 * @param schema
	 *            返回Url的协议
	 * @param handler
	 */
	public void getCloudFileList(int file_type, String ch_id, String start_time, String end_time, int channel,
			int check_sub, int schema, String key, Handler handler) {
		// Same token construction and silent exit; the file-list request with time range, channel
		// and schema goes out as cloud service 20003.
		WebRequest webRequst = new WebRequest(this);
		UserInfo userInfo = UserInfo.getUserInfo(context);
		if (userInfo != null && userInfo.isAuto()) {
			String user_id = userInfo.getFullName();
			try {
				String sToken = "";
				if (!TextUtils.isEmpty(key)) {
					sToken = RSAUtils.localDataEncryptWithRSA(
							aCustomFlag + "\r\n" + user_id + "\r\n" + WebRequest.aClientType + "\r\n" + WebRequest.aClientId
							+ "\r\n" + System.currentTimeMillis() / 1000,
							key);
				} else {
					sToken = RSAUtils2.encryptRSAForBase64("GetCloudServiceDataRsaPublicKey", "", aCustomFlag + "\r\n"
							+ user_id + "\r\n" + WebRequest.aClientType + "\r\n" + WebRequest.aClientId + "\r\n"
							+ System.currentTimeMillis() / 1000);
				}
				webRequst.setCloudFileList(sToken, file_type, ch_id, channel, check_sub, start_time, end_time, schema);
				webRequst.excuteCloudService(20003, handler);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("encrypt", "encrypt failed");
			}
		}
	}

	IoTTokenInvalidListener iotTokenInvalidListener;

	// Stores the listener in a package-visible field for other classes of this package to call.
	public void setIotTokenInvalidListener(IoTTokenInvalidListener iotTokenInvalidListener) {
		this.iotTokenInvalidListener = iotTokenInvalidListener;
	}

	public static boolean isWebSocket = false;

	// Counts started activities, not created ones, so the UstServiceThread runs only while at
	// least one activity is started. It is created when the count goes to 1 and told to stop when
	// it drops to 0. A stop followed by a start of another activity leaves the count at 1 without
	// creating a new thread.
	Application.ActivityLifecycleCallbacks mActivityLifecycleCallback = new Application.ActivityLifecycleCallbacks() {
		private UstServiceThread ustServiceThread;

		@Override
		public void onActivityStopped(Activity activity) {
			activityCount--;
			if (activityCount == 0) {
				if (ustServiceThread != null) {
					ustServiceThread.setRun(false);
					ustServiceThread = null;
				}
			}
		}

		@Override
		public void onActivityStarted(Activity activity) {
			activityCount++;
			if (activityCount == 1) {
				ustServiceThread = new UstServiceThread();
				ustServiceThread.start();
			}
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

		}

		@Override
		public void onActivityResumed(Activity activity) {

		}

		@Override
		public void onActivityPaused(Activity activity) {

		}

		@Override
		public void onActivityDestroyed(Activity activity) {

		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			// 进程被回收后从非启动页恢复时，重新启动应用
			Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
			try {
				if (!intent.getComponent().getClassName().equals(activity.getClass().getName())) {
					Log.e("activityName", intent.getComponent().getClassName() + "----" + activity.getClass().getName());
					if (appStatus != APP_STATUS_NORMAL) {
						Log.e("activityName", "restart...");
						if (onRecycleMemoryCallBack == null) {
							// NEW_TASK with CLEAR_TASK throws away the restored back stack, so the
							// app restarts from its launch activity. A registered callback takes
							// over that decision instead.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TASK);
							activity.startActivity(intent);
						} else {
							onRecycleMemoryCallBack.onRecycled();
						}
						// Returning early leaves appStatus unchanged, so activities rebuilt from
						// the same stack keep being sent back to the launch activity.
						return;
					}
				}
			} catch (Exception e) {
				// A package without a launch intent gives a null intent; the exception is caught
				// here and the app is then marked NORMAL.
				e.printStackTrace();
			}
			appStatus = APP_STATUS_NORMAL;
		}
	};

	/**
	 * 获取公众号信息
	 * 
	 * @param handler
	 */
	public void getPublicAccountInfo(Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		// Runs the public-account query and posts the reply to handler.
		webRequst.excute(WebRequest.CLIENT_MESSAGE_GET_PUBLIC_ACCOUNT_INFO, handler);
	}

	/**
	 * 查询用户推送
	 * 
	 * @param handler
	 */
	public void queryUserPush(Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		// Runs the push-settings query for the current user.
		webRequst.excute(WebRequest.CLIENT_MESSAGE_QUERY_USER_PUSH, handler);
	}

	public void setOnRecycleMemoryCallBack(OnRecycleMemoryCallBack onRecycleMemoryCallBack) {
		// When set, onActivityCreated calls this callback instead of relaunching the app after the
		// process is rebuilt.
		this.onRecycleMemoryCallBack = onRecycleMemoryCallBack;
	}

	void CheckInvalidInit() {
		// Package-private guard used by setup, discovery, login and local-list storage methods.
		if (!isInit) {
			throw new RuntimeException("You must invoke init(Context context) first");
		}
	}

	/*
	 * comp_id 厂商标识 umid 设备UMID pkid 公钥ID mac 设备MAC地址 pubkey 公钥证书
	 */
	public void clearUserByDeviceId(String comp_id, String umid, String pkid, String mac, String pubkey,
			Handler handler) {
		WebRequest webRequst = new WebRequest(this);
		// Passes the five device details to WebRequest and runs the clear-user request.
		webRequst.setClearUserByDeviceId(comp_id, umid, pkid, mac, pubkey);
		webRequst.excute(WebRequest.CLIENT_MESSAGE_CLEAR_USER_BY_DEVICE_ID, handler);
	}

	/*
	 * 删除云存储文件，cs_files 为文件ID列表
	 */
	public void deleteDeviceCloudStorage(Handler handler, List<Integer> cs_files) {
		// Local mode without local push support posts what 4; otherwise the listed cloud files are
		// deleted.
		if (!isSuportLocalAlarmPush && isLocalList) {
			handler.sendEmptyMessage(4);
		} else {
			WebRequest webRequst = new WebRequest(this);
			webRequst.deleteDeviceCloudStorage(handler, cs_files);
		}
	}

}
