/*
 * Searches a device's recorded files over a time range by creating a fresh NewAllStreamParser
 * connection, running the query and keeping the resulting list handle for iteration. The three
 * QueryFile overloads differ only in how the camera is created: by device number, by cloud id with
 * credentials, or by address and port. Each overload first tears down any earlier parser and list,
 * then creates, connects, queries and moves to the first entry. GetNextRecFile and
 * GetNextRecFileDate then walk that list. The wait timeout set through
 * RTSSetWaitMediaStreamTimeout is applied only when a later QueryFile creates its parser.
 */
package com.Player.Core;

import android.util.Log;

import com.Player.Source.Date_Time;
import com.Player.Source.LogOut;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TVideoFile;
import com.stream.NewAllStreamParser;

public class PlayerQueryFile {
    /**
     * These codes are public static but not final, so any code can reassign them at run time.
     */
    public static int NPC_D_MON_FILE_TYPE_ALL = 0;
    public static int NPC_D_MON_FILE_TYPE_RECORD = 1;
    public static int NPC_D_MON_FILE_TYPE_PICTRUE = 2;
    public static int NPC_D_MON_FILE_CREATE_MODE_ALL = 0;
    public static int NPC_D_MON_FILE_CREATE_MODE_ALARM = 1;
    public static int NPC_D_MON_FILE_CREATE_MODE_MANUAL = 2;
    public static int NPC_D_MON_FILE_CREATE_MODE_TIMER = 3;
    public static int NPC_D_MON_ALARM_EVENT_ALL = 0;
    public static int NPC_D_MON_ALARM_EVENT_FAULT = 1;
    public static int NPC_D_MON_ALARM_EVENT_MOTION = 2;
    public static int NPC_D_MON_ALARM_EVENT_VIDEO_BLIND = 3;
    public static int NPC_D_MON_ALARM_EVENT_VIDEO_LOSS = 4;
    public static int NPC_D_MON_ALARM_EVENT_PROBE = 5;
    public static int NPC_D_MON_ALARM_EVENT_PIR = 6;
    public static int NPC_D_MON_ALARM_EVENT_DOORBELL = 7;
    public static int NPC_D_MON_ALARM_EVENT_HDD_ERROR = 8;
    public static int NPC_D_MON_ALARM_EVENT_HDD_FULL = 9;
    public static int NPC_D_MON_ALARM_EVENT_SMART_IPC_CROSS_LINE = 10;
    public static int NPC_D_MON_ALARM_EVENT_SMART_IPC_AREA_INTRUSION = 11;
    public static int NPC_D_MON_ALARM_EVENT_SMART_IPC_AREA_IN = 12;
    public static int NPC_D_MON_ALARM_EVENT_SMART_IPC_AREA_OUT = 13;
    public static int NPC_D_MON_ALARM_EVENT_SMART_IPC_OBJECT_FORGET = 14;
    public static int NPC_D_MON_ALARM_EVENT_SMART_IPC_OBJECT_PICKUP = 15;
    public String DeviceNo;
    public NewAllStreamParser Newstreamparser = null;
    /**
     * Native handle of the current file list; 0 means none.
     */
    long hQueryList = 0;
    /**
     * -1 means unset; only values of 0 or more are passed to a newly created parser.
     */
    private int playTimeOut = -1;

    public void InitParam(String tmpDeviceNo) {
        this.DeviceNo = tmpDeviceNo;
    }

    /**
     * Returns 1 when the list is ready, -1 when creation, the channel query or the file query
     * fails, and otherwise whatever Camera_Connect returned when that value is not 1. The channel
     * number comes from CameraQueryChInfo, not from the caller.
     */
    public long QueryFile(String tmpDeviceNo, int iCurStreamNo, Date_Time StartTime, Date_Time EndTime, int RecFiletype, int iCreateMode, int in_AlarmEventType) {
        this.DeviceNo = tmpDeviceNo;
        // The old parser's list is released and cleared before that parser is stopped and destroyed.
        if (this.Newstreamparser != null) {
            this.Newstreamparser.CameraFileListRelease(this.hQueryList);
            this.hQueryList = 0;
            this.Newstreamparser.Camera_Stop();
            this.Newstreamparser.Camera_Disconnect();
            this.Newstreamparser.DestroyCamera(PlayerClient.ClientID);
        }
        this.Newstreamparser = new NewAllStreamParser();
        // The timeout must be set before Create_Camera so that it applies to this connection.
        if (this.playTimeOut >= 0) {
            this.Newstreamparser.RTSSetPlayTimeout(this.playTimeOut);
        }
        long iRet = this.Newstreamparser.Create_Camera(this.DeviceNo);
        if (iRet != 0) {
            Log.e("CreateCamera", "CreateCamera success....");
            iRet = this.Newstreamparser.Camera_Connect();
            if (iRet == 1) {
                TDevNodeInfor tDevNodeInfor = this.Newstreamparser.CameraQueryChInfo();
                if (tDevNodeInfor != null) {
                    Log.e("CameraQueryChInfo", "CameraQueryChInfo success...." + tDevNodeInfor.iChNo);
                    this.hQueryList = this.Newstreamparser.CameraQueryFile(StartTime, EndTime, tDevNodeInfor.iChNo, iCurStreamNo, RecFiletype, iCreateMode, in_AlarmEventType);
                    if (this.hQueryList != 0) {
                        // The MoveFirst result is only logged; success is reported as long as the
                        // list handle is nonzero.
                        int tmpret = this.Newstreamparser.CameraFileListMoveFirst(this.hQueryList);
                        Log.e("Camera_SearchRecFile", "Camera_SearchRecFile success...." + this.hQueryList + ",Camera_SearchMoveFirst:" + tmpret);
                        return 1;
                    }
                    Log.e("Camera_SearchRecFile", "Camera_SearchRecFile failed...." + this.hQueryList);
                    return -1;
                }
                Log.e("CameraQueryChInfo", "CameraQueryChInfo failed....");
                return -1;
            }
            return iRet;
        } else {
            Log.e("CreateCamera", "CreateCamera fail....");
        }
        return -1;
    }

    /**
     * Each call advances the list's cursor; the result is null when no parser exists, and a null
     * file is logged with a separate message.
     */
    public TVideoFile GetNextRecFile() {
        if (this.Newstreamparser == null) {
            return null;
        }
        TVideoFile videofile = this.Newstreamparser.Camera_GetNextFile(this.hQueryList);
        if (videofile != null) {
            LogOut.d("GetNextRecFile", "GetNextRecFile:" + videofile.toString());
        } else {
            LogOut.d("GetNextRecFile", "GetNextRecFile:结束");
        }
        return videofile;
    }

    /**
     * Walks the same list handle as GetNextRecFile but reads through the parser's date variant.
     */
    public TVideoFile GetNextRecFileDate() {
        if (this.Newstreamparser == null) {
            return null;
        }
        TVideoFile videofile = this.Newstreamparser.Camera_GetNextFileDate(this.hQueryList);
        if (videofile != null) {
            LogOut.d("GetNextRecFile", "GetNextRecFile:" + videofile.toString());
        } else {
            LogOut.d("GetNextRecFile", "GetNextRecFile:结束");
        }
        return videofile;
    }

    /**
     * Releases the list only when a handle is held, then stops, disconnects and destroys the
     * camera.
     */
    public void Release() {
        if (this.Newstreamparser != null) {
            if (this.hQueryList != 0) {
                this.Newstreamparser.CameraFileListRelease(this.hQueryList);
            }
            this.Newstreamparser.Camera_Stop();
            this.Newstreamparser.Camera_Disconnect();
            this.Newstreamparser.DestroyCamera(PlayerClient.ClientID);
        }
    }

    /**
     * A umid of two characters or fewer returns -1 after the old parser is gone and the new one is
     * only allocated. The vendor comes from the first two characters, with case ignored: "XMab12"
     * maps to HZXM and "ab12" maps to UMSP. The camera is created for iCurChNo, but the file query
     * always uses channel 0.
     */
    public long QueryFile(String umid, String userName, String password, int iCurChNo, int iCurStreamNo, Date_Time StartTime, Date_Time EndTime, int RecFiletype, int iCreateMode, int in_AlarmEventType) {
        if (this.Newstreamparser != null) {
            this.Newstreamparser.CameraFileListRelease(this.hQueryList);
            this.hQueryList = 0;
            this.Newstreamparser.Camera_Stop();
            this.Newstreamparser.Camera_Disconnect();
            this.Newstreamparser.DestroyCamera(PlayerClient.ClientID);
        }
        this.Newstreamparser = new NewAllStreamParser();
        if (this.playTimeOut >= 0) {
            this.Newstreamparser.RTSSetPlayTimeout(this.playTimeOut);
        }
        int iVendorId = 0;
        if (umid.length() <= 2) {
            return -1;
        }
        // contains on a two-character substring works here as an equality test against each case
        // form of "xm".
        if (umid.substring(0, 2).contains("xm") || umid.substring(0, 2).contains("XM") || umid.substring(0, 2).contains("Xm") || umid.substring(0, 2).contains("xM")) {
            iVendorId = Constants.NPC_D_MON_VENDOR_ID_HZXM;
        } else {
            iVendorId = Constants.NPC_D_MON_VENDOR_ID_UMSP;
        }
        long iRet2 = this.Newstreamparser.RTS_CreateCameraOfCloud(iVendorId, umid, userName, password, iCurChNo, iCurStreamNo);
        if (iRet2 != 0) {
            Log.e("CreateCamera", "CreateCamera success....");
            iRet2 = this.Newstreamparser.Camera_Connect();
            // Any Camera_Connect result other than 1 is returned to the caller as is.
            if (iRet2 == 1) {
                Log.e("Camera_Connect", "Camera_Connect success....");
                this.hQueryList = this.Newstreamparser.CameraQueryFile(StartTime, EndTime, 0, iCurStreamNo, RecFiletype, iCreateMode, in_AlarmEventType);
                if (this.hQueryList != 0) {
                    int tmpret = this.Newstreamparser.CameraFileListMoveFirst(this.hQueryList);
                    Log.e("Camera_SearchRecFile", "Camera_SearchRecFile success...." + this.hQueryList + ",Camera_SearchMoveFirst:" + tmpret);
                    return 1;
                }
                Log.e("Camera_SearchRecFile", "Camera_SearchRecFile failed...." + this.hQueryList);
                return -1;
            }
            return iRet2;
        } else {
            Log.e("CreateCamera", "CreateCamera fail....");
        }
        return -1;
    }

    /**
     * The vendor id is given directly, and iCurChNo is used both to create the camera and to query
     * files. Return values follow the other overloads: 1 ready, -1 failure, or the raw
     * Camera_Connect result.
     */
    public long QueryFile(int iVendorId, String sDevAddr, int iDevPort, String sDevUserName, String sDevPwd, int iCurChNo, int iCurStreamNo, Date_Time StartTime, Date_Time EndTime, int RecFiletype, int iCreateMode, int in_AlarmEventType) {
        if (this.Newstreamparser != null) {
            this.Newstreamparser.CameraFileListRelease(this.hQueryList);
            this.hQueryList = 0;
            this.Newstreamparser.Camera_Stop();
            this.Newstreamparser.Camera_Disconnect();
            this.Newstreamparser.DestroyCamera(PlayerClient.ClientID);
        }
        this.Newstreamparser = new NewAllStreamParser();
        if (this.playTimeOut >= 0) {
            this.Newstreamparser.RTSSetPlayTimeout(this.playTimeOut);
        }
        long iRet = this.Newstreamparser.RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, iCurChNo, iCurStreamNo);
        if (iRet != 0) {
            Log.e("CreateCamera", "CreateCamera success....");
            iRet = this.Newstreamparser.Camera_Connect();
            if (iRet == 1) {
                Log.e("Camera_Connect", "Camera_Connect success....");
                this.hQueryList = this.Newstreamparser.CameraQueryFile(StartTime, EndTime, iCurChNo, iCurStreamNo, RecFiletype, iCreateMode, in_AlarmEventType);
                if (this.hQueryList != 0) {
                    int tmpret = this.Newstreamparser.CameraFileListMoveFirst(this.hQueryList);
                    Log.e("Camera_SearchRecFile", "Camera_SearchRecFile success...." + this.hQueryList + ",Camera_SearchMoveFirst:" + tmpret);
                    return 1;
                }
                Log.e("Camera_SearchRecFile", "Camera_SearchRecFile failed...." + this.hQueryList);
                return -1;
            }
            return iRet;
        } else {
            Log.e("CreateCamera", "CreateCamera fail....");
        }
        return -1;
    }

    /**
     * Only stores the value; a parser that already exists keeps its old timeout until the next
     * QueryFile.
     */
    public void RTSSetWaitMediaStreamTimeout(int waitMediaStreamTimeout) {
        this.playTimeOut = waitMediaStreamTimeout;
    }
}
