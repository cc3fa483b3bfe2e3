/*
 * Picks the relay server a client should use and starts the native stream client against it.
 * getCurrentBestServer first tries a server record cached in shared preferences and checks that it
 * can be reached. If the record is stale or cannot be reached, authUstServer asks the
 * authentication server through PostClient1, caches the answer, and falls back to the cached
 * record or a fixed address when the answer has no server. The caller's Handler gets
 * SERVER_RESPONSE_SUCCEED with the record, or SERVER_CONNECT_FAILED; setupHost must run first,
 * since aHost, aClientId, aCustomFlag and aClientVer feed both the cache check and PostClient1.
 */
package com.Player.web.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.Player.Source.LogOut;
import com.Player.web.response.ResponseServer1;
import com.stream.NewAllStreamParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChainClient{
	public static final String WebSdkApi_Error = "WebSdkApi_Error";
	
	
	public static final int SERVER_RESPONSE_SUCCEED = 200;
	public static final int SERVER_CONNECT_FAILED = -101;
	
	public static final int CLIENT_MESSAGE_GET_SERVER = 41001;
	
    public String userName = "";
	public String aHost; 
	public int aPort;
	public String aClientId = "";
	public int aLangId;
	public String aCustomFlag = "";
	public String aClientVer = "";
	public String aClientTime = "";
	//aClientType取值1-安卓，2-苹果，3-pc桌面端，4-android采集端，5-web终端，6-华为移动设备
	public int aClientType = 3;
    
	NewAllStreamParser Newstreamparser = null;
	
	static ChainClient clientCore;
	
	private Context context;
	private String localFilePath = "";
	
	/**
	 * Runs the reachability check of the cached server off the calling thread; being
	 * single-threaded, checks from repeated calls run one after another.
	 */
	ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor() ;   
	
	/**
	 * Built once by InitePostClient and then reused, so later server records never replace it;
	 * sendRequst needs it to exist.
	 */
	public PostClient1 postClient;
	
	public String ustServerAddress = "";
	public int ustServerPort = 8300;
	
	public ResponseServer1 responseServer1;
	
	public ChainClient() {
		Newstreamparser = new NewAllStreamParser();
	}
	
	/**
	 * Shared instance, created on the first call.
	 */
	public static ChainClient getInstance() {
		if (clientCore == null) {
			return clientCore = new ChainClient();
		} else {
			return clientCore;
		}
	}
	
	
	public void setupHost(Context context, String aHost, int aPort, String aClientId, int aLangId,
			String aCustomFlag, String aClientVer, String aClientTime) {
		setContext(context);
		
		this.aHost = aHost; 
		this.aPort = aPort;
		this.aClientId = aClientId;
		this.aLangId = aLangId;
		this.aCustomFlag = aCustomFlag;
		this.aClientVer = aClientVer;
		this.aClientTime = aClientTime;
	}
	
	
	public void setContext(Context context) {
		this.context = context;
		// Derives the path from the package name: package "a.b" gives
		// "//data//data//a.b//localFile.data".
		localFilePath = "//data//data//" + context.getPackageName() + "//localFile.data";
	}

	public  void getCurrentBestServer(Context con, Handler customHandler) {
		getCurrentBestServer(con, "", customHandler);
	}
	
	/**
	 * The reachability check reports to a Handler created on the calling thread, so this must be
	 * called from a thread with a Looper, and the result is handled on that thread.
	 */
	public void getCurrentBestServer(final Context con, final String userName, final Handler handler) {
		final ResponseServer1 responseServer = SharedPrefsUtil.getLoginInfo1(con, "loginInfo_chanClient");
		
		if (responseServer == null) {
			authUstServer(con, handler);
		} else {
			// Compares today's month and day with the pair setCurrentBestServer stamped on the
			// record. Both must match, so a record expires at the first local midnight after it
			// was saved; an empty or changed aHost also forces a new lookup.
			int currentMonth = 0;
			int currentDay = 0;
			SimpleDateFormat formatter = new SimpleDateFormat ("MM-dd");
			String[] date = formatter.format(new Date(System.currentTimeMillis()))
			        .split("-");
			if (date != null && date.length == 2) {
				currentMonth = Integer.parseInt(date[0]);
				currentDay = Integer.parseInt(date[1]);
			}
			// 缓存记录只在当天且服务器地址未变时有效
			if (currentMonth != responseServer.month
			        || currentDay != responseServer.day || TextUtils.isEmpty(aHost) ||!aHost.equals(responseServer.host) ) {
				LogOut.i("getCurrentBestServer", "读取到" + responseServer.month + "-" + responseServer.day + ",保存记录超过一天，重新获取ust服务器");
				authUstServer(con, handler);
			} else {
				singleThreadExecutor.execute(new HostConnectableRunable(responseServer.b.ust_ip, responseServer.b.ust_port, new Handler() {
					@Override
					public void handleMessage(android.os.Message msg) {
						// A what of 1 is treated as reachable, and the cached record is then
						// adopted without asking the authentication server; any other value falls
						// back to authUstServer.
						if (msg.what == 1) {
							LogOut.i("getCurrentBestServer", "读取到" + responseServer.month + "-" + responseServer.day + "号保存记录：" + responseServer.b.ust_ip);
							
							ustServerAddress = responseServer.b.ust_ip;
							ustServerPort = responseServer.b.ust_port;
							
							responseServer1 = responseServer;
							
							InitePostClient(responseServer);
							
							// A zero handle means the native client did not start, and it is
							// reported as SERVER_CONNECT_FAILED.
							long client_handle = CLTStartClient(responseServer);
	        				if (client_handle != 0) {
								handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseServer));
	        				} else {
	        					handler.sendEmptyMessage(SERVER_CONNECT_FAILED);
								LogOut.e(WebSdkApi_Error, "启动客户端失败");
	        				}
						} else {
							LogOut.e("getCurrentBestServer", "读取到保存记录：" + responseServer.b.ust_ip + ",该服务器无法连接，正在重新获取ust服务器");
							authUstServer(con, handler);
						}
						super.handleMessage(msg);
					}
				}));
			}
		}
	}

	private void authUstServer(final Context con, final Handler handler) {
		InitePostClient(null);
		new Thread() {
			@Override
			public void run() {
				// If the authentication server is not connected, the caller gets
				// SERVER_CONNECT_FAILED with no attempt at the cache or the fixed address.
				if (postClient.isServerConnected()) {
					ResponseServer1 postServerAddress = postClient.responseServer;
					if (postServerAddress != null && postServerAddress.b != null) {
						ustServerAddress = postServerAddress.b.ust_ip;
						ustServerPort = postServerAddress.b.ust_port;
						responseServer1 = postServerAddress;		
						
						// Caching before the start means a fresh record is saved even when the
						// native start then fails.
						setCurrentBestServer(con, postServerAddress); 
						long client_handle = CLTStartClient(postServerAddress);
						
						LogOut.i("getCurrentBestServer", "获取到新的认证服务器：" + postServerAddress.b.ust_ip + ",启动客户端：" + client_handle);
						if (client_handle != 0) {
							handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, postServerAddress));
						} else {
							handler.sendEmptyMessage(SERVER_CONNECT_FAILED);
							LogOut.e(WebSdkApi_Error, "启动客户端失败");
						}
					} 
					//获取失败时使用本地缓存的地址信息
					else {
						// This fallback reuses the cached record whatever its date or host, unlike
						// the check in getCurrentBestServer, and does not save it again.
						ResponseServer1 cacheresponseServer = SharedPrefsUtil.getLoginInfo1(con, "loginInfo_chanClient");
						if(cacheresponseServer!=null&&cacheresponseServer.b!=null){

							ustServerAddress = cacheresponseServer.b.ust_ip;
							ustServerPort = cacheresponseServer.b.ust_port;
							responseServer1 = cacheresponseServer;		
							long cache_handle = CLTStartClient(cacheresponseServer);
							if (cache_handle != 0) {
								handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, cacheresponseServer));
							} else {
								handler.sendEmptyMessage(SERVER_CONNECT_FAILED);
								LogOut.e(WebSdkApi_Error, "启动客户端失败");
							}
						
						}else{
							ustServerAddress = "1.1.1.1";
							ustServerPort = 8300;							
							
							LogOut.e("getCurrentBestServer", "获取到新的ust服务器失败,启动局域网连接，外网不可访问！！！");
							
							// Starts the native client on the fixed address but still reports
							// SERVER_CONNECT_FAILED to the caller.
							CLTStartClient("1.1.1.1", 8300);
							handler.sendEmptyMessage(SERVER_CONNECT_FAILED);
						}
						
					}
				} else {
					handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, null));
				}
				super.run();
			}
		}.start();
	}
	
	/**
	 * Returns -1 without calling the native layer when the record has no server block or an empty
	 * ust_ip.
	 */
	public long CLTStartClient(ResponseServer1 postServerAddress) {
		if(Newstreamparser == null)
			Newstreamparser = new NewAllStreamParser();
		
		if(postServerAddress.b != null&&!TextUtils.isEmpty(postServerAddress.b.ust_ip)) 
			return Newstreamparser.RTS_CreateClient(postServerAddress.b.ust_ip, postServerAddress.b.ust_port);
		else
			return -1;
	}
	
	public long CLTStartClient(String ust_ip, int ust_port) {
		if(Newstreamparser == null)
			Newstreamparser = new NewAllStreamParser();
		
		return Newstreamparser.RTS_CreateClient(ust_ip, ust_port);
	}
	
	public int CLTStopClient() {
		if (Newstreamparser != null) {
			int ret = Newstreamparser.RTS_DestroyClient();
			return ret;
		} else {
			return -1;
		}
	}
	
	public String CLTLogData(int timeOut) {
		if (Newstreamparser == null) {
			return "";
		} else {
			return Newstreamparser.CLTGetLogData(timeOut);
		}
	}
	
	/**
	 * Stamps the record with the current aHost and today's month and day, the three values
	 * getCurrentBestServer checks, then saves it; the record passed in is changed in place.
	 */
	public boolean setCurrentBestServer(Context con, ResponseServer1 postServerAddress) {
		postServerAddress.host = aHost;
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat formatter = new SimpleDateFormat ("MM-dd");
		String[] date1 = formatter.format(date).split("-");
		if (date1 != null && date1.length == 2) {
			postServerAddress.month = Integer.parseInt(date1[0]);
			postServerAddress.day = Integer.parseInt(date1[1]);
		}
		return SharedPrefsUtil.setLoginInfo1(con, "loginInfo_chanClient", postServerAddress);
	}

	/**
	 * Only the first call builds postClient: from the record's auth_ip plus the record itself when
	 * present, otherwise from aHost.
	 */
	private void InitePostClient(ResponseServer1 responseServer) {
		if (postClient == null) {
			if(null != responseServer && responseServer.b != null && !TextUtils.isEmpty(responseServer.b.auth_ip)) {
				postClient = new PostClient1(responseServer.b.auth_ip);
				postClient.setBestServerUrl(responseServer);
			}	
			else 
				postClient = new PostClient1(aHost);
			
			postClient.setPara(aCustomFlag, aClientId, aClientVer);
		}
	}

	/**
	 * Logs and returns an empty string when postClient was never built or the request is empty, so
	 * it works only after a server lookup has built postClient.
	 */
	public String sendRequst(String request) {
		if (postClient == null) {
			LogOut.e("sendRequst", "未初始化postClient");
			return "";
		}
		if (TextUtils.isEmpty(request)) {
			LogOut.e("sendRequst", "请求参数为空");
			return "";
		}
		return postClient.sendRequst(request);
	}
}
