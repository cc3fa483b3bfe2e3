package com.Player.Core;
import android.os.Handler;
import android.os.Message;
import com.Player.Source.Date_Time;
import com.Player.Source.DeviceGetVersionCallBack;
import com.Player.Source.LogOut;
import com.Player.Source.TAlarmPushInfor;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevCodeInfo;
import com.Player.Source.TDevIpInfo;
import com.Player.Source.TDevStorageInfo;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TGroupInfor;
import com.Player.Source.TWifiApInfor;
import com.stream.NewAllStreamParser;

/**
 * 处理SDK平台各模块调用等
 */
public class PlayerClient {

	/**
	 * Shared with every method here; the camera methods create, use and tear down one camera on it
	 * at a time, so calls must not overlap.
	 */
	public NewAllStreamParser Newstreamparser = null;
	/**
	 * Static, so all instances share one client session; while it is 0 the session-based calls
	 * skip the parser and return their default.
	 */
	public static long ClientID = 0;
    /**
     * Optional; when set, it is given the parser's PCameraVersion each time a camera connects,
     * before the requested operation runs.
     */
    public DeviceGetVersionCallBack deviceGetVersionCallBack;

	/**
	 * 修改设备密码
	 */
	public int Client_ModifyDevPwd(String pDevId, String pDevOldPwd, String pDevNewPwd)
	{
		int iRet=-1;
		// When ClientID is 0 the parser is never called and -1 is returned.
		if(ClientID!=0)
			if (null!=Newstreamparser)
				iRet = Newstreamparser.Client_ModifyDevPwd(ClientID, pDevId, pDevOldPwd, pDevNewPwd);
			else
				iRet = -1;

		return iRet;
	}

	//----------------------------------------------------------------------------------------------
	//---------------------------------- ARM alarm relation_start ---------------------------------
	/**
	 * 设置通道的报警联动行为
	 */
	public int ARMSetAlarmAction(String pDevId, int iActionType, int iStopType, int iPhotoSpaceTime,
										int iActionTotalTime, int iPtzCruiseId)
	{
		int iRet=-1;
		if(ClientID!=0)
			if (null!=Newstreamparser)
				iRet = Newstreamparser.Client_ARMSetAlarmAction(ClientID, pDevId, iActionType, iStopType,
																iPhotoSpaceTime, iActionTotalTime, iPtzCruiseId);
			else
				iRet = -1;

		return iRet;
	}

	/**
	 * 取消通道某种报警联动行为
	 */
	public int ARMCancelAlarmAction(String pDevId, int iActionType)
	{
		int iRet=-1;
		if(ClientID!=0)
			if (null!=Newstreamparser)
				iRet = Newstreamparser.Client_ARMCancelAlarmAction(ClientID, pDevId, iActionType);
			else
				iRet = -1;

		return iRet;
	}

	//----------------------------------- ARM alarm relation_end ----------------------------------
	//----------------------------------------------------------------------------------------------
	
	
	
	//----------------------------------------------------------------------------------------------
	//--------------------------------------- alarm record _start ----------------------------------
	/**
	 * 按条件查询报警记录
	 */
	public long AlarmRecordQuery(String in_pQueryDevId, int in_iQueryAlarmEvent, Date_Time Starttimeobj, Date_Time Endtimeobj)
	{
		// Stays -1 when there is no client session.
		long iRet=-1;
		if(ClientID!=0)
			iRet = Newstreamparser.Client_AlarmRecordQuery(ClientID,in_pQueryDevId,in_iQueryAlarmEvent,Starttimeobj,Endtimeobj);
		return iRet;
	}

	/**
	 * 查询所有的报警记录
	 */
	public long AlarmRecordQueryAll (String in_pQueryDevId)
	{
		// Unlike the other guarded calls, the no-session value here is 0, not -1.
		long iRet=0;
		if(ClientID!=0)
			iRet = Newstreamparser.Client_AlarmRecordQueryAll(ClientID,in_pQueryDevId);
		return iRet;
	}

	/**
	 * 释放报警记录信息列表
	 */
	public int AlarmRecordRelease(long pAlarmRecord)
	{
		// The pAlarmRecord handle comes from AlarmRecordQuery or AlarmRecordQueryAll and is
		// released through the same session.
		int iRet=-1;
		if(ClientID!=0)
			iRet = Newstreamparser.Client_AlarmRecordRelease(ClientID, pAlarmRecord);
		return iRet;
	}

	/**
	 * 获取下一条报警记录
	 */
	public TAlarmPushInfor Client_AlarmRecordGetNext(long pAlarmRecord)
	{
		// Null when there is no session or the parser has no further record for this handle.
		TAlarmPushInfor objTop3RecordInfo=null;
		if(ClientID!=0)
			objTop3RecordInfo = Newstreamparser.Client_AlarmRecordGetNext(ClientID, pAlarmRecord);
		return objTop3RecordInfo;
	}

	/**
	 * 删除报警记录
	 */
	public int Client_AlarmRecordDelete(String in_pAlarmRecordId)
	{
		int iRet=-1;
		if(ClientID!=0)
			iRet = Newstreamparser.Client_AlarmRecordDelete(ClientID, in_pAlarmRecordId);
		return iRet;
	}

	/**
	 * 删除所有的或指定设备的报警记录
	 */
	public int  Client_AlarmRecordDeleteAll(int iDelMode, String in_pDevId)
	{
		int iRet=-1;
		if(ClientID!=0)
			iRet = Newstreamparser.Client_AlarmRecordDeleteAll(ClientID, iDelMode, in_pDevId);
		return iRet;
	}

	/**
	 * 获取报警通知参数
	 */
	public int  PlayerClient_GetClientAlarmNotifyParam()
	{
		 // No ClientID check; this goes straight to the parser.
		 return Newstreamparser.Client_GetClientAlarmNotifyParam();
		
	}
	
	/**
	 * 设置报警通知参数
	 */
	public int  PlayerClient_SetClientAlarmNotifyParam(int iIfMsgNotify)
	{
		 return Newstreamparser.Client_SetClientAlarmNotifyParam(iIfMsgNotify);
	}
	

	//----------------------------------- alarm record _end----------------------------------------
	//----------------------------------------------------------------------------------------------
	
	
	 
	//----------------------------------------------------------------------------------------------
	//----------------------------------------dev group relation _start ----------------------------
	/**
	 * 添加设备组关系
	 */
	public int DevGroupAddDevGroup(String in_pDevGroupId, String in_pAuthPwd)
	{
		int iRet=-1;
		if(ClientID!=0)
			iRet = Newstreamparser.Client_DevGroupAddDevGroup(ClientID,in_pDevGroupId,in_pAuthPwd);
		return iRet;
	}

	/**
	 * 删除设备组关系
	 */
	public int DevGroupDelDevGroup(String in_pDevGroupId)
	{
		int iRet=-1;
		if(ClientID!=0)
			iRet = Newstreamparser.Client_DevGroupDelDevGroup(ClientID,in_pDevGroupId);
		return iRet;
	}

	/**
	 * 查询所有的设备组关系
	 */
	public int DevGroupQueryDevGroupList()
	{
		int iRet=-1;
		if(ClientID!=0)
			iRet = Newstreamparser.Client_DevGroupQueryDevGroupList(ClientID);
		return iRet;
	}

	/**
	 * 释放设备组关系列表
	 */
	public int  DevGroupListRelease(int pDevGroupList)
	{
		 // No ClientID check; the list handle alone identifies the list.
		 int iRet=-1;
		 iRet = Newstreamparser.Client_DevGroupListRelease(pDevGroupList);
		 return iRet;
	}
	
	/**
	 * 获取下一条设备组关系
	 */
	public TGroupInfor  Client_DevGroupListGetNextData(int pDevGroupList)
	{
		TGroupInfor objDevGroupInfo=null;
		objDevGroupInfo = Newstreamparser.Client_DevGroupListGetNextData(pDevGroupList);
		return objDevGroupInfo;
	}
	
	/**
	 * 获取第一个节点保存数据指针位置
	 */
	public int DevGroupListGetFirsNodetPos( int pDevGroupList)
	{

		 int MyPtr=-1;
		 MyPtr = Newstreamparser.Client_DevGroupListGetFirsNodetPos(pDevGroupList);
		 return MyPtr;
	}
	
	//---------------------------------- dev group relation _end-----------------------------------
	//----------------------------------------------------------------------------------------------
	
	
	//----------------------------------------------------------------------------------------------
	//-----------------------------------------Camera Relation Operations _start--------------------
	/**
	 * 获取设备WIFI配置
	 * @return TDevWifiInfor
	 */
	public TDevWifiInfor CameraGetWIFIConfig(String deviceid)
	{
		// Stays null unless both creation and connection succeed.
		TDevWifiInfor tmpDevWifiInfo = null;
		long ret = 0;
		// A nonzero result means the camera object was created; Camera_Connect then counts as
		// connected only when it returns a positive value.
		ret = Newstreamparser.Create_Camera(deviceid);

		if(ret != 0)
		{
			LogOut.e("CreateCamera", "CreateCamera success....");
			ret = Newstreamparser.Camera_Connect();
			if(ret > 0)
			{
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
				LogOut.e("CreateCamera", "Camera_Connect success....");
				tmpDevWifiInfo = Newstreamparser.CameraGetWIFIConfig();
			}
		}
		
		// Disconnect and destroy run on every path, including when creation or connection failed.
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(ClientID);
		LogOut.e("CameraConnect", "Camera_Connect failed....");
		return tmpDevWifiInfo;
		
	}
	
	/**
	 * 设置设备WIFI配置
	 */
	public int CameraSetWIFIConfig(String deviceid,TDevWifiInfor DevWifiInforobj)
	{
		// Holds in turn the create handle, the connect result and the set result, so the returned
		// int is whichever step ran last.
		long ret = -1;
		ret = Newstreamparser.Create_Camera(deviceid);
		if(ret != 0)
		{
			LogOut.e("CreateCamera", "CreateCamera success....");
			ret = Newstreamparser.Camera_Connect();
			if(ret > 0)
			{
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
				ret = Newstreamparser.CameraSetWIFIConfig(DevWifiInforobj);
			}
			// Teardown here runs only when creation succeeded.
			Newstreamparser.Camera_Stop();
			Newstreamparser.Camera_Disconnect();
			Newstreamparser.DestroyCamera(ClientID);
		}
		// The long result is narrowed to int; values outside the int range wrap.
		return (int)ret;
	}
	
	/**
	 * 获取搜索到的WIFI列表中指定下标的WIFI AP信息
	 */
	public TWifiApInfor  CLTGetWifiApInfo(int index)
	{
		// The index refers to the list filled by the most recent CameraSearchWifiAp or
		// CameraSearchWifiApEx.
		return Newstreamparser.CLTGetWifiApInfo(index);
	}
	
	
	/**
	 * 查找当前设备访问点（WIFI）列表
	 */
	public int CameraSearchWifiAp(String deviceid)
	{
		long ret = -1;
		ret = Newstreamparser.Create_Camera(deviceid);
		if(ret != 0)
		{
			LogOut.e("CreateCamera", "CreateCamera success....");
			ret = Newstreamparser.Camera_Connect();
			if (ret > 0) {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                ret = Newstreamparser.CameraSearchWifiAp();
            }
		}
		Newstreamparser.Camera_Stop();
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(ClientID);
		return (int)ret;
	}

	/**
	 * Searches only when CameraConnect returns exactly 1, and leaves the connection in place
	 * afterwards; it does not stop, disconnect or destroy the camera.
	 */
	public int CameraSearchWifiApEx(String deviceid){
		int ret =-1;
		int res = CameraConnect(deviceid);
		if (res == 1){
			ret = Newstreamparser.CameraSearchWifiAp();
		}
		return ret;
	}

	/**
	 * 设置设备登录密码
	 */
	public int CameraSetPassword(String deviceid,String userName,String in_pOldPwd,String in_pNewPwd)
	{
		// As in the other setters, the returned value is the result of the last step that ran.
		long ret = -1;
		ret = Newstreamparser.Create_Camera(deviceid);
		if(ret != 0)
		{
			LogOut.e("CreateCamera", "CreateCamera success....");
			ret = Newstreamparser.Camera_Connect();
			if(ret > 0)
			{
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
				ret = Newstreamparser.CameraSetDevPassword(userName, in_pOldPwd, in_pNewPwd);
			}
		}
			
		Newstreamparser.Camera_Stop();
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(ClientID);
		return (int)ret;
	}

    /**
     * 设置设备登录密码(UMID)
     */
    public int CameraSetPasswordByUmid(String umid, String userName, String in_pOldPwd, String in_pNewPwd)
    {
        long ret = -1;
        // Cloud mode: the device is reached by UMID, with the vendor from vendorID and the old
        // password as login, so teardown uses RTS_DestroyCamera rather than DestroyCamera.
        ret = Newstreamparser.RTS_CreateCameraOfCloud(vendorID(umid), umid, userName, in_pOldPwd, 0, 1);
        if (ret != 0)
        {
            LogOut.e("CreateCamera", "CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if(ret > 0)
            {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                LogOut.e("CreateCamera", "Camera_Connect success....");
                ret = Newstreamparser.CameraSetDevPassword(userName, in_pOldPwd, in_pNewPwd);
            }
        }

        // Stop, disconnect and destroy run whether or not creation and connection succeeded.
        Newstreamparser.Camera_Stop();
        Newstreamparser.Camera_Disconnect();
        Newstreamparser.RTS_DestroyCamera();

        return (int)ret;
    }
	
	/**
	 * 设置设备时间
	 */
	public int CameraSetDevTime(String deviceid,TDateTime tDateTime)
	{
	
		long ret = -1;
		ret = Newstreamparser.Create_Camera(deviceid);
		if(ret != 0)
		{
			LogOut.f("CameraSetDevTime CreateCamera success....");
			ret = Newstreamparser.Camera_Connect();
			if(ret > 0)
			{
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
				ret = Newstreamparser.CameraSetDevTime(tDateTime);
				// The setter counts only a positive result as success.
				if (ret >0)
					LogOut.d("CameraSetDevTime","设置设备时间成功");
				else
					LogOut.e("CameraSetDevTime","设置设备时间失败");
			}else
			{
				LogOut.f("CameraSetDevTime Camera_Connect fail....");
			}
		}else 
		{
			LogOut.f("CameraSetDevTime CreateCamera fail....");
		}
		
		Newstreamparser.Camera_Stop();
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(ClientID);
		return (int)ret;
	}

	/**
	 * 获取设备时间
	 */
	public TDateTime  CameraGetDevTime(String deviceid)
	{
	
		long ret = -1;
		TDateTime tDateTime = null;
		ret = Newstreamparser.Create_Camera(deviceid);
		if(ret != 0)
		{
			LogOut.d("CameraGetDevTime","CameraGetDevTime CreateCamera success....");
			ret = Newstreamparser.Camera_Connect();
			if(ret > 0)
			{
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
				tDateTime = Newstreamparser.CameraGetDevTime();
				if (tDateTime!= null)
					LogOut.d("CameraGetDevTime","获取设备时间成功："+tDateTime.toString());
				else
					LogOut.e("CameraGetDevTime","获取设备时间失败");
			}else
			{
				LogOut.e("CameraGetDevTime","CameraGetDevTime Camera_Connect fail...."+ret);
			}
		}else 
		{
			LogOut.e("CameraGetDevTime","CameraGetDevTime CreateCamera fail....");
		}
		// Unlike the setters, this getter does not call Camera_Stop before disconnecting.
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(ClientID);
		return tDateTime;
	}

	/**
	 * 获取设备WIFI配置(UMID，云直连模式)
	 * @return TDevWifiInfor
	 */
	public TDevWifiInfor CameraGetWIFIConfig(String sDevUmid, String sDevUserName, String sDevPwd)
	{
		long ret = 0;
        // The remaining UMID methods all open the camera this way, with the same trailing
        // arguments 0 and 1.
        ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid), sDevUmid, sDevUserName, sDevPwd, 0, 1);

        if(ret != 0)
		{
			LogOut.f("CameraGetWIFIConfig CreateCamera success....");
			ret = Newstreamparser.Camera_Connect();
			if(ret > 0)
			{
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                // On success the method stops, disconnects and returns here; RTS_DestroyCamera
                // below runs only on the failure paths.
                TDevWifiInfor tmpDevWifiInfo = Newstreamparser.CameraGetWIFIConfig();
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                return tmpDevWifiInfo;
            }else
            {
                LogOut.f("CameraGetWIFIConfig Camera_Connect fail....");
            }
        }
		else
		{
            LogOut.f("CameraGetWIFIConfig CreateCamera fail....");
        }

        // Also runs after a failed creation.
        Newstreamparser.RTS_DestroyCamera();

        return null;

	}

    /**
     * 获取设备IP地址等等(UMID，云直连模式)
     * @return TDevIpInfo
     */
    public TDevIpInfo CameraGetIpConfig(String sDevUmid, String sDevUserName, String sDevPwd)
    {
        long ret = 0;
        ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid), sDevUmid, sDevUserName, sDevPwd, 0, 1);

        if(ret != 0)
        {
            LogOut.f("CameraGetWIFIConfig CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            // This method accepts any nonzero connect result, including a negative one, while the
            // others require a positive value.
            if(ret != 0)
            {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                TDevIpInfo tmpDevWifiInfo = Newstreamparser.CameraGetIpConfig();
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                if (tmpDevWifiInfo!= null)
                    LogOut.d("CameraGetIpConfig","获取ip地址成功："+tmpDevWifiInfo.toString());
                else
                    LogOut.e("CameraGetIpConfig","获取ip地址失败");
                return tmpDevWifiInfo;
            }else
            {
                LogOut.f("CameraGetWIFIConfig Camera_Connect fail....");
            }
            // Reached only when creation succeeded and connection failed; a failed creation skips
            // the destroy.
            Newstreamparser.RTS_DestroyCamera();
        }
        else
        {
            LogOut.f("CameraGetWIFIConfig CreateCamera fail....");
        }

        return null;

    }

    /**
     * 获取设备时间(UMID，云直连模式）
     */
    public TDateTime CameraGetDevTime(String sDevUmid, String sDevUserName, String sDevPwd)
    {
        long ret = 0;
        ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid), sDevUmid, sDevUserName, sDevPwd, 0, 1);

        if(ret != 0)
        {
            LogOut.f("CameraGetDevTime CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if(ret > 0)
            {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                // The time is read before the stop and disconnect so that the session is still
                // open.
                TDateTime tDateTime = Newstreamparser.CameraGetDevTime();
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                if (tDateTime!= null)
                    LogOut.d("CameraGetDevTime","获取ip地址成功："+tDateTime.toString());
                else
                    LogOut.e("CameraGetDevTime","获取ip地址失败");
                return tDateTime;
            }else
            {
                LogOut.f("CameraGetDevTime Camera_Connect fail....");
            }
            Newstreamparser.RTS_DestroyCamera();
        }
        else
        {
            LogOut.f("CameraGetDevTime CreateCamera fail....");
        }

        return null;

    }

    /**
     * 设置设备时间(UMID，云直连模式）
     */
    public long CameraSetDevTime(String sDevUmid, String sDevUserName, String sDevPwd, TDateTime tDateTime)
    {
        long ret = 0;
        ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid), sDevUmid, sDevUserName, sDevPwd, 0, 1);

        if(ret != 0)
        {
            LogOut.f("CameraSetDevTime CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if(ret > 0)
            {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                // ret now holds the set result; any positive value is logged as success and
                // returned.
                ret = Newstreamparser.CameraSetDevTime(tDateTime);
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                if (ret > 0) {
                    LogOut.d("CameraSetDevTime", "设置设备时间成功");
                }
                else {
                    LogOut.e("CameraSetDevTime", "设置设备时间失败");
                }
                return ret;
            }else
            {
                LogOut.f("CameraSetDevTime Camera_Connect fail....");
            }
            Newstreamparser.RTS_DestroyCamera();
        }
        else
        {
            LogOut.f("CameraSetDevTime CreateCamera fail....");
        }

        // 0 is returned both when creation fails and when connection fails.
        return 0;

    }

    /**
     * 获取存储状态信息(UMID，云直连模式）
     */
    public TDevStorageInfo CameraGetDevStorage(String sDevUmid, String sDevUserName, String sDevPwd)
    {
        long ret = 0;
        ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid), sDevUmid, sDevUserName, sDevPwd, 0, 1);

        if(ret != 0)
        {
            LogOut.f("CameraGetDevStorage CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if(ret > 0)
            {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                // A null result is still returned after the camera is stopped and disconnected.
                TDevStorageInfo tDevStorageInfo = Newstreamparser.CameraGetDevStorage();
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                if (tDevStorageInfo!= null)
                    LogOut.d("CameraGetDevStorage","CameraGetDevStorage:"+tDevStorageInfo.toString());
                else
                    LogOut.e("CameraGetDevStorage","获取ip地址失败");
                return tDevStorageInfo;
            }else
            {
                LogOut.f("CameraGetDevStorage Camera_Connect fail....");
            }
            Newstreamparser.RTS_DestroyCamera();
        }
        else
        {
            LogOut.f("CameraGetDevStorage CreateCamera fail....");
        }

        return null;

    }

    /**
     * 格式化存储(UMID，云直连模式）
     */
    public long CameraFormateStorage(String sDevUmid, String sDevUserName, String sDevPwd, Handler.Callback myCallback, int... iSerialNo) throws InterruptedException {
        // The return value is the result of the last format call; with no serial numbers the loop
        // is skipped and the positive connect result is returned.
        long ret = 0;
        ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid), sDevUmid, sDevUserName, sDevPwd, 0, 1);

        if(ret != 0)
        {
            LogOut.f("CameraFormateStorage CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if(ret > 0)
            {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                // Each serial number is formatted in turn, and myCallback is told the result
                // before the next one starts.
                for(int i = 0; i<iSerialNo.length;i++){
                    ret = Newstreamparser.CameraFormateStorage(iSerialNo[i]);
                    // arg1 carries the serial number; what is 0 for a positive result and 1
                    // otherwise.
                    Message message = new Message();
                    message.arg1 = iSerialNo[i];
                    if (ret > 0){
                        message.what = 0;
                    }else {
                        message.what = 1;
                    }
                    // Called directly on the calling thread, not posted to a Handler, so the
                    // callback must not block.
                    myCallback.handleMessage(message);
                    // Waits 3000 ms after every entry, including the last, so three serial numbers
                    // take at least 9 s; this thread blocks, and an interrupt ends the loop with
                    // InterruptedException before any teardown.
                    Thread.sleep(3000);
                }
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                return ret;
            }else
            {
                LogOut.f("CameraFormateStorage Camera_Connect fail....");
            }
            Newstreamparser.RTS_DestroyCamera();
        }
        else
        {
            LogOut.f("CameraFormateStorage CreateCamera fail....");
        }

        return 0;

    }

    /**
     * 获取设备编码信息(UMID，云直连模式）
     */
    public TDevCodeInfo CameraGetDevCode(String sDevUmid, String sDevUserName, String sDevPwd, int iChNo)
    {
        long ret = 0;
        ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid), sDevUmid, sDevUserName, sDevPwd, 0, 1);

        if(ret != 0)
        {
            LogOut.f("CameraGetDevCode CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if(ret > 0)
            {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                // The channel number is passed through unchanged.
                TDevCodeInfo tDevCodeInfo = Newstreamparser.CameraGetDevCode(iChNo);
                if (tDevCodeInfo!= null)
                    LogOut.d("CameraGetDevCode",tDevCodeInfo.toString());
                else
                    LogOut.e("CameraGetDevCode","获取设备编码失败");
                // Returns without Camera_Stop or Camera_Disconnect, so the camera stays connected
                // after this call.
                return tDevCodeInfo;
            }else
            {
                LogOut.f("CameraGetDevCode Camera_Connect fail....");
            }
            Newstreamparser.RTS_DestroyCamera();
        }
        else
        {
            LogOut.f("CameraGetDevStorage CreateCamera fail....");
        }

        return null;

    }

    /**
     * 设置设备ip(UMID，云直连模式）
     */
    public long CameraSetIpConfig(String sDevUmid, String sDevUserName, String sDevPwd, TDevIpInfo tmpDevWifiInfo)
    {
        long ret = 0;
        ret = PlayerClient_RTS_CreateCameraOfCloud(vendorID(sDevUmid), sDevUmid, sDevUserName, sDevPwd, 0, 1);

        if(ret != 0)
        {
            LogOut.f("CameraSetIpConfig CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if(ret > 0)
            {
                if (deviceGetVersionCallBack != null) {
                    deviceGetVersionCallBack.onVersion(Newstreamparser.PCameraVersion);
                }
                // ret becomes the set result, which is returned after the stop and disconnect.
                ret = Newstreamparser.CameraSetIpConfig(tmpDevWifiInfo);
                Newstreamparser.Camera_Stop();
                Newstreamparser.Camera_Disconnect();
                return ret;
            }else
            {
                LogOut.f("CameraSetIpConfig Camera_Connect fail....");
            }
            Newstreamparser.RTS_DestroyCamera();
        }
        else
        {
            LogOut.f("CameraSetIpConfig CreateCamera fail....");
        }

        // 0 covers both a failed creation and a failed connection, so callers cannot tell which
        // step failed.
        return 0;

    }

    //-----------------------------------------Camera Relation Operations _end----------------------
    //----------------------------------------------------------------------------------------------	
	
	
}
