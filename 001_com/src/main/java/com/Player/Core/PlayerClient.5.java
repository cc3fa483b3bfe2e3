package com.Player.Core;

import android.util.Log;
import com.Player.Core.CoustomFun.Entity.CFResponse;
import com.Player.Source.DeviceGetVersionCallBack;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TDCleanPlanInfo;
import com.Player.Source.TDateTime;
import com.stream.NewAllStreamParser;

/************************************************************************/
/* 播放器组件类                                                                     */
/************************************************************************/
public class PlayerClient {
	/**
	 * When set, this receives the device version after every successful connect, before the
	 * requested operation runs.
	 */
	public DeviceGetVersionCallBack deviceGetVersionCallBack;
	/**
	 * Created lazily on first use and then reused by every method except CameraSetAlarmMotion, so
	 * calls on one PlayerClient share one parser and must not overlap.
	 */
	public NewAllStreamParser Newstreamparser = null;
	/**
	 * Passed to DestroyCamera by every teardown below. Being static, it is the same value for all
	 * PlayerClient instances.
	 */
	public static long ClientID = 0;
    /**
     * Cloud variant, addressed by umid. The vendor is derived from the umid through vendorID.
     * Returns 0 if the camera could not be created, the Camera_Connect result if connect did not
     * return a positive value, otherwise the channel count from the parser.
     */
    public int CameraGetDevChNum(String umid,String sDevUserName,String sDevPwd){
        long ret = -1;
       try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            // A nonzero result means the camera was created. The same ret variable then carries
            // each later step's result, so the caller sees the value from the last step reached.
            ret = Newstreamparser.RTS_CreateCameraOfCloud(vendorID(umid) , umid,sDevUserName,sDevPwd,0,1);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.CameraGetDevChNum();
                }else{
                    Log.e("Camera_Connect", "Camera_Connect failed...." + ret);
                }
            }
           // Runs whether or not create or connect succeeded, so the cloud camera is released on
           // every path that does not throw.
           Newstreamparser.RTS_DestroyCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The long result is narrowed to int. Any value outside the int range is truncated, not
        // clamped.
        return (int) ret;
    }
	/**
	 * Device-number variant. Stop, disconnect and destroy happen only after a successful connect.
	 * On a failed connect the created camera is left for the next Create_Camera on the shared
	 * parser.
	 */
	public int CameraGetDevChNum(String DeviceNo){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.CameraGetDevChNum();
                    Newstreamparser.Camera_Stop();
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                }else{
                    Log.e("Camera_Connect", "Camera_Connect failed...." + ret);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}

    /**
     * Direct-address variant. sDevAddr and iDevPort identify the device and vendor is passed
     * through unchanged. The return codes are the same as for the cloud variant.
     */
    public int CameraGetDevChNum(int vendor,String sDevAddr,int iDevPort,String sDevUserName,String sDevPwd){
        long ret = -1;
      try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.RTS_CreateCameraOfAddr(vendor,sDevAddr,iDevPort,sDevUserName,sDevPwd,0,1);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.CameraGetDevChNum();
                    Newstreamparser.Camera_Stop();
                    Newstreamparser.Camera_Disconnect();
                }else{
                    Log.e("Camera_Connect", "Camera_Connect failed...." + ret);
                }
            }
          // Runs even when creation failed, so teardown does not depend on how far the sequence
          // got.
          Newstreamparser.RTS_DestroyCamera();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return (int)ret;
    }
	/**
	 * Uses its own local parser, which hides the shared field. This call therefore never disturbs
	 * a connection held by Newstreamparser. Its return codes match the other setters: 0, the
	 * connect result, or the motion-config result.
	 */
	public int CameraSetAlarmMotion(String DeviceNo,TAlarmMotionDetect joCfgObj){
		long ret = -1;
		try {
		NewAllStreamParser Newstreamparser = new NewAllStreamParser();
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.Camera_SetAlarmMotion(joCfgObj);
                    Newstreamparser.Camera_Disconnect();
                }
            }
            // Destroys the local camera on every non-throwing path, including when creation
            // returned 0.
            Newstreamparser.DestroyCamera(ClientID);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}

	/**
	 * Each Kl* method below opens a fresh connection for one request and closes it afterwards. The
	 * return is the operation's result, 0 if creation failed, or the connect result if connect was
	 * not positive.
	 */
	public int KlGetPowerState(String DeviceNo){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.KlGetPowerState();
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}
	
	public int KlPowerOff(String DeviceNo){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.KlPowerOff();
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}
	
	public int KlPowerOn(String DeviceNo){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.KlPowerOn();
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}
	
	public int KlGetBatteryState(String DeviceNo){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.KlGetBatteryState();
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}
	
	public int KlGetWorkState(String DeviceNo){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.KlGetWorkState();
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}
	
	public int KlSetWorkState(String DeviceNo,int workMode){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.KlSetWorkState(workMode);
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}
	
	public int KlSyncTime(String DeviceNo,TDateTime tDateTime){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.KlSyncTime(tDateTime);
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}
	
	public int KlControlDirection(String DeviceNo,int KlControlDirection){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.KlControlDirection(KlControlDirection);
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}
	
	/**
	 * Returns null on any failure: create failed, connect not positive, or an exception. A
	 * non-null result is whatever the parser's KlGetCleanPlan produced.
	 */
	public TDCleanPlanInfo[] KlGetCleanPlan(String DeviceNo){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    // The array is read before disconnecting and is returned after the camera is
                    // destroyed.
                    TDCleanPlanInfo[] infos = Newstreamparser.KlGetCleanPlan();
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                    return infos;
                }
            }
            Newstreamparser.DestroyCamera(ClientID);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Pushes tDateTime to the device before the plan, so time and plan are sent over one
	 * connection. setTime is passed on to KlSetCleanPlan as is.
	 */
	public int KlSetCleanPlan(String DeviceNo,TDCleanPlanInfo[] infos,TDateTime tDateTime,boolean setTime){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    // The time-sync result is discarded. Only the plan result reaches the caller,
                    // so a failed sync does not by itself change the return value.
                    Newstreamparser.KlSyncTime(tDateTime);
                    ret = Newstreamparser.KlSetCleanPlan(infos,setTime);
                    Newstreamparser.Camera_Disconnect();
                }
            }
            // Reached on every non-throwing path, including after a successful set, so the camera
            // is destroyed regardless of outcome.
            Newstreamparser.DestroyCamera(ClientID);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}
	
	/**
	 * Returns null when creation fails, when connect is not positive, or on an exception.
	 * Otherwise it returns the password the parser read.
	 */
	public String KlGetApPassword(String DeviceNo){
		long ret = -1;
		String password;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            // Nothing was created, so there is nothing to destroy before returning.
            if (ret == 0){
            	return  null;
            }
            Log.e("CreateCamera", "CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            // Connect failed but the camera exists, so it is destroyed before returning null.
            if (ret <= 0){
            	Newstreamparser.DestroyCamera(ClientID);
            	return null;
            }
            if (deviceGetVersionCallBack != null)
                deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
            Log.e("Camera_Connect", "Camera_Connect success....");
            password = Newstreamparser.KlGetApPassword();
            Newstreamparser.Camera_Disconnect();
            Newstreamparser.DestroyCamera(ClientID);
            return password;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns 0 if creation failed, the connect result if connect was not positive, otherwise the
	 * set result.
	 */
	public int KlSetApPassword(String DeviceNo,String password){
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.KlSetApPassword(password);
                    Newstreamparser.Camera_Disconnect();
                    Newstreamparser.DestroyCamera(ClientID);
                }
                Newstreamparser.DestroyCamera(ClientID);
            }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}

	/**
	 * Does not create or connect a camera. It only needs the shared parser instance. The parser's
	 * int result is returned unchanged.
	 */
	public int YXSmartWifiConfig(String ssid,String password){
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.YXSmartWifiConfig(ssid, password);

    }

	//自定义命令 :实现设备与手机之间的通信
	//注意CallCustomFunc不可同时使用，或多条同时使用的时候一定要等上一条  CallCustomFunc命令返回结果以后才能进行下一条命令
	public byte[] CallCustomFunc(String DeviceNo,int command,byte[] inputData){
		// byteRet stays null unless connect succeeded and the custom call returned data, so null
		// means the command produced no result.
		long ret = -1;
		byte[] byteRet = null;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                    {
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    }
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    byteRet = Newstreamparser.CallCustomFunc(command, inputData);
                }
                // Skipped when creation returned 0. The unconditional teardown after the try block
                // still runs in that case.
                Newstreamparser.Camera_Disconnect();
            }
		}catch (Exception e) {
			e.printStackTrace();
		}

		// Runs after the try block, so stop, disconnect and destroy also happen when an exception
		// was caught.
		Newstreamparser.Camera_Stop();
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(ClientID);
		return byteRet;
	}

    /**
     * Cloud variant of the custom command. It creates through PlayerClient_RTS_CreateCameraOfCloud
     * with the vendor from vendorID, and releases through RTS_DestroyCamera rather than
     * DestroyCamera(ClientID).
     */
    public byte[] CallCustomFunc(String sDevUmid,String sDevUserName,String sDevPwd,int command,byte[] inputData){
        long ret = -1;
        byte[] byteRet = null;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid) ,sDevUmid,sDevUserName,sDevPwd,0,1);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    byteRet = Newstreamparser.CallCustomFunc(command, inputData);
                }
                Newstreamparser.Camera_Disconnect();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try block, so the cloud camera is released even after a caught exception.
        Newstreamparser.RTS_DestroyCamera();
        return byteRet;
    }

    /**
     * Address variant of the custom command. It creates through
     * PlayerClient_RTS_CreateCameraOfAddr and is released through RTS_DestroyCamera.
     */
    public byte[] CallCustomFunc(int  iVendorId ,String sDevAddr,int  iDevPort,String sDevUserName,String sDevPwd,int command,byte[] inputData){
        long ret = -1;
        byte[] byteRet = null;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = PlayerClient_RTS_CreateCameraOfAddr(iVendorId ,sDevAddr,iDevPort,sDevUserName,sDevPwd,command,1);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    byteRet = Newstreamparser.CallCustomFunc(command, inputData);
                }
                Newstreamparser.Camera_Disconnect();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        Newstreamparser.RTS_DestroyCamera();
        return byteRet;
    }

	/**
	 * Returns an int status rather than response bytes: 0 if creation failed, the connect result
	 * if connect was not positive, otherwise the parser's CallCustomFuncEx result.
	 */
	public int CallCustomFuncEx(String DeviceNo,int command,byte[] inputData){
        // This log runs outside the try block, so a null inputData throws to the caller before any
        // connection is attempted.
        Log.i("custom", new String(inputData));
		long ret = -1;
		try {
			if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.CallCustomFuncEx(command, inputData);
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
		}

		// Teardown runs after the try block, even after a caught exception.
		Newstreamparser.Camera_Stop();
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(ClientID);
		return (int)ret;
	}

    /**
     * Never returns null. Any failure yields a CFResponse whose ret is -1, while a response from
     * the device is returned as it came.
     */
    public CFResponse CallCustomFuncExEx(String DeviceNo,int command,byte[] inputData){
        // As in CallCustomFuncEx, this log is outside the try block, so inputData must not be
        // null.
        Log.i("custom", new String(inputData));
        long ret = -1;
        CFResponse mCFResponse = null;
        try {
            if (Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }

            ret = Newstreamparser.Create_Camera(DeviceNo);
            if (ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if (ret > 0) {
                    if (deviceGetVersionCallBack != null)
                        deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    mCFResponse = Newstreamparser.CallCustomFuncExEx(command, inputData);
                    // If the parser returned null, this line throws. The catch absorbs it and the
                    // -1 fallback below applies.
                    Log.i("custom_response", mCFResponse.responseJson);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Teardown runs before the fallback is built, on every path that reaches here.
        Newstreamparser.Camera_Stop();
        Newstreamparser.Camera_Disconnect();
        Newstreamparser.DestroyCamera(ClientID);
        if(mCFResponse == null) {
            mCFResponse = new CFResponse();
            mCFResponse.ret = -1;
        }
        return mCFResponse;
    }

    /**
     * Unlike the methods above, this one leaves the connection open so later commands can reuse
     * it. The command is sent only when CameraConnect returns exactly 1, and nothing here
     * disconnects or destroys the camera.
     */
    public CFResponse CallCustomFuncExExHaveConnect(String DeviceNo,int command,byte[] inputData){
        // Outside any try block: a null inputData throws to the caller.
        Log.i("custom", new String(inputData));
        long ret = -1;
        CFResponse mCFResponse = null;
        ret = (long) CameraConnect(DeviceNo);
        if(ret==1){
            mCFResponse = Newstreamparser.CallCustomFuncExEx(command, inputData);
        }
        // A CFResponse with ret set to -1 stands for "not connected" or "no response", so callers
        // never receive null.
        if(mCFResponse == null) {
            mCFResponse = new CFResponse();
            mCFResponse.ret = -1;
        }
        return mCFResponse;
    }
}
