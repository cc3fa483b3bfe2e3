package com.Player.Core;
import android.util.Log;
import com.Player.Source.LogOut;
import com.Player.Source.TAccepterUser;
import com.Player.Source.TAlarmPushInfor;
import com.Player.Source.TAlarmSetInfor;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TFileListNode;
import com.Player.Source.TSearchDev;
import com.Player.Source.TVendor;
import com.stream.NewAllStreamParser;

/**
 * ClientID is static, so every PlayerClient instance shares one session; a login, create or reset
 * through any instance changes it for all of them.
 */
public class PlayerClient {
    public NewAllStreamParser Newstreamparser = null;
    private String Address;
    private int Port;
    private String DeviceFlag;
    /**
     * Zero means no client session exists, and the guards below test for exactly that value.
     */
    public static long ClientID = 0;

    public String AddDevNodeEx(TFileListNode FileListNodeobj,
            int NodeType,
            String pNodeName,
            int iConnMode,
            int dwVendorId,
            String pDevId,
            String pDevUsername,
            String pDevPwd,
            int iChNo, int streamtype){
        String ret = null;
        int b_loginret = 0;
        // Every node call follows this pattern: with no login, LoginEx runs once, and the call is
        // made only if it returns a positive value. Otherwise the default result is returned,
        // which is null here.
        if (IsLogin()) {
            ret = Newstreamparser.Client_AddDevNodeEx(ClientID,
                    FileListNodeobj,
                    NodeType,
                    pNodeName,
                    iConnMode,
                    dwVendorId,
                    pDevId, pDevUsername, pDevPwd,
                    iChNo, streamtype);
        } else {
            b_loginret = LoginEx();
            if (b_loginret > 0) {
                ret = Newstreamparser.Client_AddDevNodeEx(ClientID,
                        FileListNodeobj,
                        NodeType,
                        pNodeName,
                        iConnMode,
                        dwVendorId,
                        pDevId, pDevUsername, pDevPwd,
                        iChNo, streamtype);
            }
        }
        return ret;
    }

    public String AddDevNodeExEx(TFileListNode FileListNodeobj,
            int NodeType,
            String pNodeName,
            int iConnMode,
            int dwVendorId,
            String pDevId,
            String pAddress, int devport,
            String pDevUsername,
            String pDevPwd,
            int iChNo, int streamtype, int devicetype){
        String ret = null;
        int b_loginret = 0;
        if (IsLogin()) {
            ret = Newstreamparser.Client_AddDevNodeExEx(ClientID,
                    FileListNodeobj,
                    NodeType,
                    pNodeName,
                    iConnMode,
                    dwVendorId,
                    pDevId, pAddress, devport,
                    pDevUsername, pDevPwd,
                    iChNo, streamtype, devicetype);
        } else {
            b_loginret = LoginEx();
            if (b_loginret > 0) {
                ret = Newstreamparser.Client_AddDevNodeExEx(ClientID,
                        FileListNodeobj,
                        NodeType,
                        pNodeName,
                        iConnMode,
                        dwVendorId,
                        pDevId, pAddress, devport,
                        pDevUsername, pDevPwd,
                        iChNo, streamtype, devicetype);
            }
        }
        return ret;
    }

    public int UMEye_AddP2pCloudDev(TFileListNode FileListNodeobj,
            String pNodeName,
            String pDevId,
            String pDevUsername,
            String pDevPwd,
            int iChNo,int streamtype){
        // Zero is returned when the login fails, so callers cannot tell a failed login from a zero
        // result of the add call.
        int ret = 0;
        int b_loginret = 0;
        if (IsLogin()) {
            ret = Newstreamparser.Client_AddP2pCloudDev(ClientID,
                    FileListNodeobj,
                    pNodeName,
                    pDevId,
                    pDevUsername,
                    pDevPwd,
                    iChNo,
                    streamtype);
        } else {
            b_loginret = LoginEx();
            if (b_loginret > 0) {
                ret = Newstreamparser.Client_AddP2pCloudDev(ClientID,
                        FileListNodeobj,
                        pNodeName,
                        pDevId, pDevUsername, pDevPwd,
                        iChNo, streamtype);
            }
        }
        return ret;
    }
    public int UMEye_AddP2pCloudCamera(TFileListNode FileListNodeobj,
            String pNodeName,
            String pDevId,
            String pDevUsername,
            String pDevPwd, int iChNo, 
            int streamtype){
        int ret = 0;
        int b_loginret = 0;
        if (IsLogin()) {
            ret = Newstreamparser.Client_AddP2pCloudCamera(ClientID, FileListNodeobj, pNodeName, pDevId, pDevUsername, pDevPwd, iChNo,streamtype);
        } else {
            b_loginret = LoginEx();
            if (b_loginret > 0) {
                ret = Newstreamparser.Client_AddP2pCloudCamera(ClientID, FileListNodeobj, pNodeName, pDevId, pDevUsername, pDevPwd, iChNo, streamtype);
            }
        }
        return ret;
    }
   
    public int UMEye_AddDirectDev(TFileListNode FileListNodeobj,
            String pNodeName,
            int dwVendorId,
            String pAddress, int devport,
            String pDevUser,
            String pDevPwd, int iChNo,int streamtype){
        int ret = 0;
        int b_loginret = 0;
        if (IsLogin()) {
            ret = Newstreamparser.Client_AddDirectDev(ClientID,
                    FileListNodeobj,
                    pNodeName,
                    dwVendorId,
                    pAddress, devport,
                    pDevUser, pDevPwd, iChNo, streamtype);
        } else {
            b_loginret = LoginEx();
            if (b_loginret > 0) {
                ret = Newstreamparser.Client_AddDirectDev(ClientID,
                        FileListNodeobj,
                        pNodeName,
                        dwVendorId,
                        pAddress, devport,
                        pDevUser, pDevPwd, iChNo, streamtype);
            }
        }
        return ret;
    }

    public int UMEye_AddDirectCamera(TFileListNode FileListNodeobj,
            String pNodeName,
            int dwVendorId,
            String pAddress, int devport,
            String pDevUser, String pDevPwd,
            int iChNo,int streamtype){
        int ret = 0;
        int b_loginret = 0;
        if (IsLogin()) {
            ret = Newstreamparser.Client_AddDirectCamera(ClientID,
                    FileListNodeobj,
                    pNodeName,
                    dwVendorId,
                    pAddress, devport,
                    pDevUser, pDevPwd, iChNo, streamtype);
        } else {
            b_loginret = LoginEx();
            if (b_loginret > 0) {
                ret = Newstreamparser.Client_AddDirectCamera(ClientID,
                        FileListNodeobj,
                        pNodeName,
                        dwVendorId,
                        pAddress, devport,
                        pDevUser, pDevPwd, iChNo, streamtype);
            }
        }
        return ret;
    }

    
    public int UMEye_ModifyDirectCamera(TFileListNode FileListNodeobj,
            String pNodeName,
            int dwVendorId,
            String pAddress,
            int devport, String pDevUser, String pDevPwd,
            int iChNo, int in_bIfModStreamNo,int streamtype){
        int ret = 0;
        int b_loginret = 0;
        if (IsLogin()) {
            ret = Newstreamparser.Client_ModifyDirectCamera(ClientID,
                    FileListNodeobj,
                    pNodeName,
                    dwVendorId,
                    pAddress, devport, pDevUser, pDevPwd,
                    iChNo, in_bIfModStreamNo, streamtype);
        } else {
            b_loginret = LoginEx();
            if (b_loginret > 0) {
                ret = Newstreamparser.Client_ModifyDirectCamera(ClientID,
                        FileListNodeobj,
                        pNodeName,
                        dwVendorId,
                        pAddress, devport, pDevUser, pDevPwd,
                        iChNo, in_bIfModStreamNo, streamtype);
            }
        }
        return ret;
    }

    
    public int UMEye_ModifyDirectDev(TFileListNode FileListNodeobj,
            String pNodeName,
            int dwVendorId,
            String pAddress,
            int devport,
            String pDevUser, String pDevPwd,
            int in_bIfModStreamNo,
            int streamtype){
        int ret = 0;
        int b_loginret = 0;
        if (IsLogin()) {
            ret = Newstreamparser.Client_ModifyDirectDev(ClientID,
                    FileListNodeobj,
                    pNodeName,
                    dwVendorId,
                    pAddress, devport, pDevUser, pDevPwd,
                    in_bIfModStreamNo, streamtype);
        } else {
            b_loginret = LoginEx();
            if (b_loginret > 0) {
                ret = Newstreamparser.Client_ModifyDirectDev(ClientID,
                        FileListNodeobj,
                        pNodeName,
                        dwVendorId,
                        pAddress, devport, pDevUser, pDevPwd,
                        in_bIfModStreamNo, streamtype);
            }
        }
        return ret;
    }

    public int UMEye_ModifyP2pCloudDev(TFileListNode FileListNodeobj,
            String pNodeName,
            String pDevId,
            String pDevUsername,
            String pDevPwd,
            int in_bIfModStreamNo,
            int streamtype){
        int ret = 0;
        int b_loginret = 0;
        if (IsLogin()) {
            ret = Newstreamparser.Client_ModifyP2pCloudDev(ClientID,
                    FileListNodeobj,
                    pNodeName,
                    pDevId, pDevUsername, pDevPwd,
                    in_bIfModStreamNo, streamtype);
        } else {
            b_loginret = LoginEx();
            if (b_loginret > 0) {
                ret = Newstreamparser.Client_ModifyP2pCloudDev(ClientID,
                        FileListNodeobj,
                        pNodeName,
                        pDevId, pDevUsername, pDevPwd,
                        in_bIfModStreamNo, streamtype);
            }
        }
        return ret;
    }
    public int UMEye_ModifyP2pCloudCamera(TFileListNode FileListNodeobj,
            String pNodeName,
            String pDevId,
            String pDevUsername,
            String pDevPwd,
            int iChNo, int in_bIfModStreamNo,
            int streamtype){
        int ret = 0;
        int b_loginret = 0;
        if (IsLogin()) {
            ret = Newstreamparser.Client_ModifyP2pCloudCamera(ClientID,
                    FileListNodeobj,
                    pNodeName,
                    pDevId, pDevUsername, pDevPwd,
                    iChNo, in_bIfModStreamNo,
                    streamtype);
        } else {
            b_loginret = LoginEx();
            if (b_loginret > 0) {
                ret = Newstreamparser.Client_ModifyP2pCloudCamera(ClientID,
                        FileListNodeobj,
                        pNodeName,
                        pDevId, pDevUsername, pDevPwd, iChNo,
                        in_bIfModStreamNo, streamtype);
            }
        }
        return ret;
    }

    public int ModifyNodeName(TFileListNode FileListNodeobj,
            String pNodeName){
        // -1 is returned only when IsLogin is true and the call itself returns -1; on the login
        // path, any failure reports what LoginEx returned.
        int iRet = -1;
        if (IsLogin()) {
            iRet = Newstreamparser.Client_ModifyNodeName(ClientID,
                    FileListNodeobj,
                    pNodeName);
        } else {
            // On a failed login the LoginEx result itself is returned, so a value of zero or below
            // can come from the login step as well as from the node call.
            iRet = LoginEx();
            if (iRet > 0) {
                iRet = Newstreamparser.Client_ModifyNodeName(ClientID,
                        FileListNodeobj,
                        pNodeName);
            }
        }
        return iRet;
    }

    public int DelDevNode(TFileListNode FileListNodeobj){
        int iRet = -1;
        if (IsLogin()) {
            iRet = Newstreamparser.Client_DelDevNode(ClientID,
                    FileListNodeobj);
        } else {
            iRet = LoginEx();
            if (iRet > 0) {
                iRet = Newstreamparser.Client_DelDevNode(ClientID,
                        FileListNodeobj);
            }
        }
        return iRet;
    }

    
    public String GetLastError(){
        // No session means no error text; callers get null instead of a call into the parser.
        if (ClientID == 0) {
            return null;
        }
        return Newstreamparser.GetLastError(ClientID);
    }
    
    public int GetLastErrorEx(){
        // -1 stands for "no session" here and is indistinguishable from an error code of -1.
        if (ClientID == 0) {
            return -1;
        }
        return Newstreamparser.GetLastErrorEx(ClientID);
    }

  
    /**
     * This runs without a login check; with ClientID at zero, the parser gets a zero session.
     */
    public long DevListQuery(int dwQueryNodeId) {
        // The handle returned must be given back through DevListRelease after iterating with
        // DevListMoveFirst and DevListGetNextNode.
        long hDevList = Newstreamparser.ClientListQuery(ClientID,
                dwQueryNodeId);
        return hDevList;
    }

    public int DevListMoveFirst(long hDevList) {
        int iret = Newstreamparser.ClientListMoveFirst(ClientID, hDevList);
        return iret;
    }

    
    public TFileListNode DevListGetNextNode(long hDevList) {
        return Newstreamparser.ClientListGetNextNode(ClientID, hDevList);
    }

    public int DevListRelease(long hDevList) {
        return Newstreamparser.ClientList_Release(ClientID, hDevList);
    }

    
    public int EMPDevEmpower(String pDevId,
            String pPopIdTable, String pAccepterUserIdTable) {
        return Newstreamparser.EMPDevEmpower(ClientID,
                pDevId, pPopIdTable, pAccepterUserIdTable);
    }

    
    public int CancelDevEmpower(String pDevId,
            String pAccepterUserIdTable) {
        return Newstreamparser.CancelDevEmpower(ClientID,
                pDevId, pAccepterUserIdTable);
    }

    
    public int QueryDevAccepterUserList(String pDevId){
        return Newstreamparser.QueryDevAccepterUserList(ClientID,
                pDevId);
    }

    /**
     * Indexes refer to the list filled by the last QueryDevAccepterUserList call; that list is
     * held by the parser, not keyed by ClientID.
     */
    public TAccepterUser GetAccepterUserByIndex(int index){
        return Newstreamparser.GetAccepterUserByIndex(index);
    }

    /**
     * Call this once the accepter list from QueryDevAccepterUserList is no longer needed.
     */
    public int ReleaseDevAccepterUserList(){
        return Newstreamparser.ReleaseDevAccepterUserList();
    }

    public String QueryDevEmpowerUserId(String pDevId){
        return Newstreamparser.QueryDevEmpowerUserId(ClientID,
                pDevId);
    }

    public int CoordinateSetDevCoor(String pDevId,
            int iLongitude, int iLatitude){
        return Newstreamparser.CoordinateSetDevCoor(ClientID,
                pDevId, iLongitude, iLatitude);
    }

    public int CoordinateDelDevCoor(String pDevId){
        return Newstreamparser.CoordinateDelDevCoor(ClientID,
                pDevId);
    }

  
    public int ARMSetAlarmEx(String pDevId, String pAlarmTypeTable) {
        // Each alarm call returns -1 without touching the parser when there is no session.
        if (ClientID == 0) {
            return -1;
        }
        // This forwards to the parser's ARMSetAlarm with no DeviceFlag.
        return Newstreamparser.ARMSetAlarm(ClientID, pDevId, pAlarmTypeTable);
    }

 
    public int ARMSetAlarm(String pDevId, String pAlarmTypeTable) {
        if (ClientID == 0) {
            return -1;
        }
        // Only this alarm call passes DeviceFlag on to the parser.
        return Newstreamparser.ARMSetAlarmEx(ClientID, pDevId, pAlarmTypeTable, DeviceFlag);
    }

    
    public int ARMCancelAlarm(String pDevId) {
        if (ClientID == 0) {
            return -1;
        }
        return Newstreamparser.ARMCancelAlarm(ClientID, pDevId);
    }

  
    public int ARMSetNotifyParam(String pDevId, int iNotifyType,
            String pNotifyParam) {
        if (ClientID == 0) {
            return -1;
        }
        return Newstreamparser.ARMSetNotifyParam(ClientID, pDevId,
                iNotifyType, pNotifyParam);
    }


    public int CancelNotifyParam(String pDevId,
            int iNotifyType, String pNotifyParam) {
        if (ClientID == 0) {
            return -1;
        }
        return Newstreamparser.CancelNotifyParam(ClientID, pDevId,
                iNotifyType, pNotifyParam);
    }

    
    public TAlarmSetInfor QueryArmInfo(String pDevId){
        // This is the only alarm call that also checks the parser for null; it returns null if
        // either check fails.
        if ((ClientID != 0) && (Newstreamparser != null)) {
            return Newstreamparser.Client_QueryArmInfo(ClientID, pDevId);
        }
        return null;
    }

    public int GetPushMsg() {
        if (ClientID == 0) {
            // -200 marks "no session" so callers can tell it apart from results of the push query
            // itself.
            return -200;
        }
        // The second argument is always 0 here.
        return Newstreamparser.Client_GetPushMsg(ClientID, 0);
    }

    public TAlarmPushInfor GetPushAlarmInfo() {
        if (ClientID == 0) {
            // The log says "<=0", but the check is for exactly zero.
            LogOut.e("GetPushAlarmInfo", "PlayerClient GetPushAlarmInfo ClientID<=0.");
            return null;
        }
        return Newstreamparser.Client_GetPushAlarmInfo(ClientID);
    }

    public TFileListNode GetModifyNode() {
        if (ClientID == 0) {
            LogOut.e("GetModifyNode", "PlayerClient GetModifyNode ClientID<=0.");
            return null;
        }
        return Newstreamparser.Client_GetModifyNode(ClientID);
    }

    public int CLTForgetPwd(String Address, int port, String in_pUserId) {
        if (0 != ClientID) {
            return Newstreamparser.Client_ForgetPwd(ClientID, in_pUserId);
        }
        // With no session yet, this builds one from the address and port passed in, not from the
        // Address and Port fields, and keeps it in ClientID for later calls.
        ClientID = Newstreamparser.CreateClient(Address, port);
        if (0 == ClientID) {
            return -1;
        } else {
            int ret = Newstreamparser.ClientConnectServer(ClientID);
            if (ret < 0) {
                return -1;
            }
            ret = Newstreamparser.Client_ForgetPwd(ClientID, in_pUserId);
            // Any positive result is reported as 1 and anything else as -1, so callers see only
            // success or failure here.
            if (ret > 0) {
                return 1;
            }
            return -1;
        }
    }
    public int RegisterAccountByNoActiveV2(
            String in_pClientId, int in_iClientType, String in_pUserId,
            String in_pUserPwd, String in_pFindPwdEmail,
            String in_pUserName, String in_pLinkTelno, String in_pIdentityCard) {
        // An existing session is reused; a new one is created from the Address and Port fields
        // only when ClientID is zero.
        if (0 == ClientID) {
            ClientID = Newstreamparser.CreateClient(Address, Port);
            if (0 == ClientID) {
                return -1;
            }
            int ret = Newstreamparser.ClientConnectServer(ClientID);
            if (ret < 0) {
                return -1;
            }
        }
        return Newstreamparser.Client_RegisterAccountByNoActiveV2(
                ClientID,
                in_pClientId, in_iClientType, in_pUserId,
                in_pUserPwd, in_pFindPwdEmail,
                in_pUserName, in_pLinkTelno, in_pIdentityCard);
    }

    /**
     * 设备主动注册账号.
     *
     * @param in_pClientId     the in_p client id
     * @param in_iClientType   the in_i client type
     * @param in_pUserId       the in_p user id
     * @param in_pUserPwd      the in_p user pwd
     * @param in_pFindPwdEmail the in_p find pwd email
     * @param in_pUserName     the in_p user name
     * @param in_pLinkTelno    the in_p link telno
     * @return the int
     */
    public int RegisterAccountByNoActive(
            String in_pClientId, int in_iClientType, String in_pUserId,
            String in_pUserPwd, String in_pFindPwdEmail,
            String in_pUserName, String in_pLinkTelno) {
        // A new client is always created here, even when ClientID is already set, and the new
        // handle replaces the old one.
        ClientID = Newstreamparser.CreateClient(Address, Port);
        int ret = 0;
        Log.i("Register", "ClientID:" + ClientID + "CreateClient：创建客户端");
        if (0 == ClientID) {

            return -1;
        } else {
            ret = Newstreamparser.ClientConnectServer(ClientID);
            if (ret < 0) {
                LogOut.e("Register",
                        "ClientID:" + ClientID + "ClientConnectServer：连接服务器失败");
                return -1;
            }
            ret = Newstreamparser.Client_RegisterAccountByNoActive(
                    ClientID, in_pClientId, in_iClientType,
                    in_pUserId, in_pUserPwd, in_pFindPwdEmail,
                    in_pUserName, in_pLinkTelno);
            return ret;
        }
    }

    /**
     * An empty string, not null, signals that no session could be created or connected.
     */
    public String QueryRegEmail(String in_pUserId) {
        if (0 != ClientID) {
            return Newstreamparser.Client_QueryRegEmail(ClientID, in_pUserId);
        }
        ClientID = Newstreamparser.CreateClient(Address, Port);
        if (0 == ClientID) {
            return "";
        } else {
            int ret = Newstreamparser.ClientConnectServer(ClientID);
            if (ret < 0) {
                return "";
            }
            return Newstreamparser.Client_QueryRegEmail(ClientID, in_pUserId);
        }
    }

    // Handle for querying the registration email and sending the reset password email
    long sendRestHandle = 0;
    /**
     * A value of 3 is taken as the disconnected state for monitored camera connections.
     */
    private static final int NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT = 3;

    /**
     * Query reg email string.
     *
     * @param Address  the address
     * @param Port     the port
     * @param in_pUserId the in_p user id
     * @param deviceID : 语言以及用户注册自定义设备号
     * @return the string
     */
    public String QueryRegEmailEx(String Address, int Port, String in_pUserId, String deviceID) {
        String email = "";
        // The parser is created on demand here because these calls may come before anything else
        // has set it.
        if (null == Newstreamparser) {
            Newstreamparser = new NewAllStreamParser();
        }
        // A handle left by an earlier query or reset call is reused, so the address, port and
        // deviceID passed now are ignored until destroySendResetPWDHandle clears it.
        if (sendRestHandle != 0) {
            email = Newstreamparser.queryRegEmailSendResetPWD(sendRestHandle, in_pUserId, "");
            return email;
        }
        // The handle is stored only if it is non-zero; a zero result leaves the field at zero, so
        // the next call tries again.
        sendRestHandle = Newstreamparser.createSendResetPWDHandle(Address, Port, in_pUserId, deviceID);
        if (sendRestHandle == 0) {
            return "";
        }
        email = Newstreamparser.queryRegEmailSendResetPWD(sendRestHandle, in_pUserId, "");
        Log.w("QueryRegEmailEx", "QueryRegEmailEx:" + email);
        return email;
    }

    public int SendResetPasswordEmailEx(String Address, int Port, String in_pUserId, String deviceID, String language) {
        if (null == Newstreamparser) {
            Newstreamparser = new NewAllStreamParser();
        }
        // This shares sendRestHandle with QueryRegEmailEx, so whichever of the two runs first
        // fixes the server and deviceID for both.
        if (sendRestHandle != 0) {
            int ret = Newstreamparser.SendResetPasswordEmail(sendRestHandle, in_pUserId, language);
            return ret;
        }
        // A failed creation returns -1 without sending; the handle stays at zero for a retry.
        sendRestHandle = Newstreamparser.createSendResetPWDHandle(Address, Port, in_pUserId, deviceID);
        if (sendRestHandle == 0) {
            return -1;
        }
        int ret = Newstreamparser.SendResetPasswordEmail(sendRestHandle, in_pUserId, language);
        return ret;
    }

    public void destroySendResetPWDHandle() {
        if (sendRestHandle != 0) {

            Newstreamparser.destroySendResetPWDHandle(sendRestHandle);
            // Resetting to zero lets the next QueryRegEmailEx or SendResetPasswordEmailEx create a
            // fresh handle.
            sendRestHandle = 0;
        }
    }

    /**
     * The address and port are used only when no session exists yet; with an open session, they
     * are ignored.
     */
    public int SendResetPasswordEmail(String Address, int port, String in_pUserId) {
        if (0 != ClientID) {
            int ret = Newstreamparser.Client_SendResetPasswordEmail(
                    ClientID, in_pUserId);
            return ret;
        }
        ClientID = Newstreamparser.CreateClient(Address, port);
        if (0 == ClientID) {
            return -1;
        } else {
            int ret = Newstreamparser.ClientConnectServer(ClientID);
            if (ret < 0) {
                return -1;
            }
            ret = Newstreamparser.Client_SendResetPasswordEmail(
                    ClientID, in_pUserId);
            return ret;
        }
    }

    /**
     * 根据注册邮箱发送重置资源.
     * @param in_pUserId the in_p user id
     * @return the int
     */
    public int SendResetPasswordEmail(String in_pUserId) {
        // Unlike the overload above, this one never creates a session and returns -1 when none
        // exists.
        if (0 != ClientID) {
            int ret = Newstreamparser.Client_SendResetPasswordEmail(ClientID,
                    in_pUserId);
            return ret;
        } else {
            return -1;
        }
    }

    

    // 搜索设备,超时搜索时间为超时检测的时间,单位为秒
    public int StartSearchDev(int waitsec)  {
        return Newstreamparser.Client_StartSearchDev(waitsec);
    }

    /**
     * 搜索设备.
     *
     * @return the int
     */
    public int StartSearchDev() {
        return Newstreamparser.Client_StartSearchDev();
    }

    /**
     * 搜索设备结果.
     *
     * @return the int
     */
    public int GetSearchDevNum() {
        // This returns the count of devices found; read each one with SearchDevByIndex, using
        // indexes from 0 up to that count.
        return Newstreamparser.Client_GetSearchDevTable();
    }

    /**
     * 停止搜索设备.
     *
     * @return the int
     */
    public int StopSearchDev() {
        return Newstreamparser.Client_StopSearchDev();
    }

    /**
     * 根据索引获取设备信息
     * @param index
     * @return
     */
    public TSearchDev SearchDevByIndex(int index) {
        return Newstreamparser.Client_SearchDevByIndex(index);
    }

    /**
     * 修改IP.
     *
     * @param in_dwVendorId   the in_dw vendor id
     * @param in_pDevId       the in_p dev id
     * @param in_pAdapterMac  the in_p adapter mac
     * @param in_pOldIpaddr   the in_p old ipaddr
     * @param in_pNewIpaddr   the in_p new ipaddr
     * @param in_pNewNetmask  the in_p new netmask
     * @param in_pNewGateway  the in_p new gateway
     * @return the int
     */
    public int ModifyDevIpaddr(int in_dwVendorId, String in_pDevId,
            String in_pAdapterMac, String in_pOldIpaddr,
            String in_pNewIpaddr, String in_pNewNetmask, String in_pNewGateway) {
        return Newstreamparser.Client_ModifyDevIpaddr(in_dwVendorId, in_pDevId,
                in_pAdapterMac, in_pOldIpaddr, in_pNewIpaddr, in_pNewNetmask, in_pNewGateway);
    }

    
    public int EnableDevDhcp(int in_dwVendorId, String in_pDevId,
            String in_pAdapterMac, String in_pAdapterName, int in_bEnable) {
        return Newstreamparser.Client_EnableDevDhcp(in_dwVendorId, in_pDevId,
                in_pAdapterMac, in_pAdapterName, in_bEnable);
    }

    /**
     * 修改设备密码.
     *
     * @param in_dwVendorId   the in_dw vendor id
     * @param in_pDevId       the in_p dev id
     * @param in_pAdapterMac  the in_p adapter mac
     * @param in_pOldPwd the in_p old pwd
     * @param in_pNewPwd      the in_p new pwd
     * @return the int
     */
    public int ModifyDevPwd(int in_dwVendorId, String in_pDevId,
            String in_pAdapterMac, String in_pOldPwd, String in_pNewPwd) {
        return Newstreamparser.Client_ModifyDevPwd(in_dwVendorId, in_pDevId,
                in_pAdapterMac, in_pOldPwd, in_pNewPwd);
    }

    /**
     * 修改设备名称.
     *
     * @param in_dwVendorId   the in_dw vendor id
     * @param in_pDevId       the in_p dev id
     * @param in_pAdapterMac  the in_p adapter mac
     * @param in_pDevName the in_p dev name
     * @return the int
     */
    public int ModifyDevName(int in_dwVendorId, String in_pDevId,
            String in_pAdapterMac, String in_pDevName) {
        return Newstreamparser.Client_ModifyDevName(in_dwVendorId, in_pDevId,
                in_pAdapterMac, in_pDevName);
    }

    /**
     * 获取设备厂商信息.
     *
     * @return the query mn vendor
     */
    public int GetQueryMnVendor() {
        // Without a session the vendor count is 0, so a GetMnVendor loop over it runs no times.
        if (0 != ClientID) {
            return Newstreamparser.Client_GetQueryMnVendor(ClientID);
        }
        return 0;
    }

    /**
     * 根据索引获取厂商信息
     *
     * @param index the index
     * @return the mn vendor
     */
    public TVendor GetMnVendor(int index) {
        return Newstreamparser.Client_GetMnVendor(index);
    }

    /**
     * 查询设备节点信息.
     *
     * @param FileListNodeobj the file list nodeobj
     * @return the t dev node infor
     */
    public TDevNodeInfor QueryDevNodeInfo(TFileListNode FileListNodeobj) {
        // Only the parser is checked here, so ClientID may be zero when it reaches the call.
        if (null != Newstreamparser) {
            return Newstreamparser.Client_QueryDevNodeInfo(ClientID, FileListNodeobj);
        }
        return null;
    }

    /**
     * 修改设备节点信息.
     *
     * @param FileListNodeobj the file list nodeobj
     * @param DevNodeInforobj the devNodeinfor
     * @return the int
     */
    public int ModifyDevNodeInfo(TFileListNode FileListNodeobj, TDevNodeInfor DevNodeInforobj) {
        // -1 covers both a missing session and a missing parser.
        if (0 != ClientID) {
            if (null != Newstreamparser) {
                return Newstreamparser.Client_ModifyDevNodeInfo(ClientID, FileListNodeobj,
                        DevNodeInforobj);
            }
            return -1;
        }
        return -1;
    }
   
}
