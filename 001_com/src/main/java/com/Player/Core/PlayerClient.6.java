package com.Player.Core;
import android.util.Log;
import com.Player.Core.CoustomFun.Entity.CFOpCodeDef;
import com.Player.Core.CoustomFun.Entity.CFResponse;
import com.Player.Core.CoustomFun.Request.CFGetSupportListRequest;
import com.Player.Core.CoustomFun.Response.CFGetSupportFuncListResponse;
import com.Player.Source.DeviceGetVersionCallBack;
import com.Player.Source.LogOut;
import com.Player.Source.TDevCodeInfo;
import com.Player.Source.TDevCodeSuport;
import com.Player.Source.TDevRecordPlanEx;
import com.Player.Source.TDevSnapShot;
import com.Player.Source.TDevSystemInfo;
import com.Player.Source.TDevUpgradeInfo;
import com.Player.Source.TDevVersionInfo;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TEmailConfig;
import com.Player.Source.TVideoAttribute;
import com.alibaba.fastjson.JSON;
import com.stream.NewAllStreamParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PlayerClient {
	public NewAllStreamParser Newstreamparser = null;
	public static long ClientID = 0;
	public DeviceGetVersionCallBack deviceGetVersionCallBack;
	private boolean isRelease = false;

	/**
	 * 调用自定义功能的接口(独立)
	 * @param DeviceNo  设备ID
	 * @param command  CMD
	 * @param inputData jsonString -->byte[]
	 * @return  CFReponse
	 */
	public CFResponse CallCustomFuncExExEx(String DeviceNo,int command,byte[] inputData){
		// This runs outside the try, so a null inputData throws here instead of yielding ret -1.
		Log.i("custom",new String(inputData));
		long retCode = -1;
		CFResponse mCFResponse = null;
		try {
			// The parser is created on first use, because CameraConnect returns -1 without one.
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
		// The result is never null. A failed connection or any exception gives ret -1.
		if (mCFResponse == null){
			mCFResponse = new CFResponse();
			mCFResponse.ret = -1;
		}
		return mCFResponse;
	}

	//调用自定义功能，获取自定义数据格式的接口
	public byte[] CallCustomFuncData(){
		byte[] byteRet = null;
		try {
			// Null is returned when no parser exists or the call throws.
			if (Newstreamparser != null){
				byteRet = Newstreamparser.CallCustomFuncData();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return byteRet;
	}

	/**
	 * With no parser this reports 0 without asking the device.
	 */
	public int GetLoginStatus() {
		if (Newstreamparser == null) {
			return 0;
		}
		return Newstreamparser.GetLoginStatus();
	}

	public boolean SetClientPush(boolean bIfReciveMessage) {
		// With no parser nothing is set and false is returned.
		if (Newstreamparser == null) {
			return false;
		}
		return Newstreamparser.SetClientPush(bIfReciveMessage);
	}

	//绑定邮箱邮箱
	public int CameraGetEmailConfig(String DeviceNo, TEmailConfig tEmailConfig) {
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
		// The result is -1 if an exception came before any native call, else the last native
		// result narrowed to int.
		return (int) retCode;
	}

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
		Process p = null;
		String ip = Server;
		String result = null;
		try {
			// One echo request, with -w 100 as a deadline in seconds, so an unreachable host can
			// block this call that long.
			p = Runtime.getRuntime().exec( "ping -c 1 -w 100 " + ip );
			//读取ping的内容，可不加。
			InputStream input=p.getInputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(input));
			StringBuffer stringBuffer = new StringBuffer();
			String content = "";
			// The output is read to the end before waitFor, so the child cannot stall on a full
			// output pipe.
			while((content = in.readLine()) != null){
				stringBuffer.append(content);
			}
			Log.d("------ping-----", "result content : "+stringBuffer.toString());
			//ping的状态
			int status = p.waitFor();
			// Exit status 0 means a reply arrived. Any other status or an exception gives false.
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


	public TDevWifiInfor CameraGetWIFIConfigEx(String deviceid) {

		TDevWifiInfor tmpDevWifiInfo = null;
		// The old session is dropped first so the read always comes from a fresh connection to
		// deviceid. The setter below reuses an idle session instead.
		CameraDisconnect();
		if (CameraConnect(deviceid) == 1) {
			tmpDevWifiInfo = Newstreamparser.CameraGetWIFIConfig();
		}
		return tmpDevWifiInfo;
	}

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
		// Serialized on this instance so connect, disconnect and the async teardown threads never
		// touch the shared parser's camera at the same time.
		synchronized (PlayerClient.this) {
			long retCode = -1;
			if (Newstreamparser == null) {
				return (int) retCode;
			}
			// A zero PCamera means no camera session exists yet, so one is created and connected
			// from scratch.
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
				retCode = 1;
			}
			// Once CameraDisconnectAsyncAndRelease has run, any connection made here is dropped
			// again and -1 is returned, so a released client does not keep a live session.
			if (isRelease) {
				CameraDisconnect();
				return -1;
			} else {
				// Reaching here means failure or reuse: 0 if Create_Camera failed, the
				// non-positive Camera_Connect result if connecting failed, or 1 when the playing
				// session was reused.
				return (int) retCode;
			}
		}
	}

	/**
	 * IPC设备连接(地址)
	 */
	public int RtsCameraConnect(int iVendorId, String sDevAddr, int iDevPort, String sDevUserName, String sDevPwd) {
		long retCode = -1;
		if (Newstreamparser == null) {
			return (int) retCode;
		}
		// Not synchronized and without the release check, unlike CameraConnect. An existing
		// session is reported as 1 without being recreated.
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
		// Always returns -1, whatever the teardown did.
		int ret = -1;
		if (Newstreamparser != null) {
			Newstreamparser.Camera_Disconnect();
			Newstreamparser.RTS_DestroyCamera();
		}
		return ret;
	}

	public TDevWifiInfor CameraGetWIFIConfigEx(int vendorId, String sDevAddr,
											   int iDevPort, String sDevName, String sDevPwd) {

		TDevWifiInfor tmpDevWifiInfo = null;
		// Dropping any earlier session matters because RtsCameraConnect reuses a session whenever
		// PCamera is non-zero.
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
		int ret = -1;
		if (RtsCameraConnect(deviceid, sDevUserName, sDevPwd) == 1) {
			ret = Newstreamparser.CameraSetWIFIConfig(DevWifiInforobj);
		}
		return ret;
	}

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
		synchronized (PlayerClient.this) {
			int ret = -1;
			if (Newstreamparser != null) {
				Newstreamparser.Camera_Disconnect();
				Newstreamparser.DestroyCamera(1);
			}
			return ret;
		}
	}
	public void CameraDisconnectAsync() {
		// Teardown runs off the caller's thread. The lock makes it wait for any CameraConnect in
		// progress, which may finish first.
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
		// Set before the thread starts so that a CameraConnect waiting on the lock sees the
		// release and gives up its new session.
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

	public long CameraGetCameraSystemInfo(String deviceid,
										  TDevSystemInfo tDevSystemInfo) {
		long ret = -1;
		// The forced disconnect makes CameraConnect rebuild the session for deviceid even if one
		// is idle.
		CameraDisconnect();
		ret = CameraConnect(deviceid);
		if (ret == 1) {
			ret = Newstreamparser.CameraGetCameraSystemInfo(tDevSystemInfo);
			return ret;
		} else {
			return ret;
		}
	}

	public long CameraSetDevCode(String deviceid, TDevCodeInfo tDevCodeInfo) {
		long ret = -1;
		ret = CameraConnect(deviceid);
		if (ret == 1) {
			ret = Newstreamparser.CameraSetDevCode(tDevCodeInfo);
			return ret;
		} else {
			// A 0 from CameraConnect (Create_Camera failed) becomes -1, so callers see only 1 or
			// negative codes for connect failure.
			if (ret != 0) {
				return ret;
			} else {
				return -1;
			}
		}
	}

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

	public int remoteSnapShot(String deviceid, TDevSnapShot tDevSnapShot) {
		// A local parser hides the field, so the snapshot uses its own short session and leaves
		// the shared connection alone.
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
		// Disconnect and destroy run whether or not create or connect succeeded.
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.RTS_DestroyCamera();
		// Only a zero result with a non-null snapshot counts as success. Every other case,
		// including a positive result, returns -1.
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
		// Newstreamparser must already exist. These smart switch calls do not create it and would
		// throw on null.
		return Newstreamparser.initSmartSwitch(jsServerAddr,jsServerPort);
	}


	/**
	 * 发送请求
	 */
	public synchronized String SmartSwitchSendRequest(String request,int functionId){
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
		// The parser must already exist here as well.
		Newstreamparser.setSwitchCallBack(switchCallBackDateListener);
	}

	//获取设备的自定义功能列表
	public CFGetSupportFuncListResponse getDeviceSupportCoustomFun(String conn_parm){
		//1.new CFGetSupportListRequest对象，并赋值
		CFGetSupportListRequest customFunGetSupportList = new CFGetSupportListRequest();
		customFunGetSupportList.Operation  = CFOpCodeDef.GET_SUPPORT_FUNCTION_LIST;
		customFunGetSupportList.Request_Type = CFOpCodeDef.OP_CODE_GET;
		//2.调用调用自定义接口函数,返回CFResponse类型的封装结果
		CFResponse cfResponse = CallCustomFuncExEx(conn_parm, CFOpCodeDef.COUSTOM_FUNC_COMMAND, customFunGetSupportList.toJsonString().getBytes());

		// Failure is shown through Result, not an exception: a failed call or unparsable JSON sets
		// RESPONSE_FAIL on an otherwise empty response.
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

}
