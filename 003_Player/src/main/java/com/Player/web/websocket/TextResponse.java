/*
 * Turns JSON reply text into typed response objects with fastjson, and builds local error replies.
 * Every parser follows one pattern: empty or null text skips parsing, a JSONException is caught
 * and printed, and the result variable is returned, which is still null in both of those cases, so
 * callers must null-check. nodeList goes further: after parsing, it fills each device entry's
 * address and credential fields from that entry's conn_params string through ConnectInfo.
 * responseWithNetError and its string form create a response whose only content is an error id in
 * a new Header. All methods are static and share no state, so they can be called in any order.
 */
package com.Player.web.websocket;

import android.text.TextUtils;
import android.util.Log;

import com.Player.Source.LogOut;
import com.Player.web.request.ConnectInfo;
import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseAddNode;
import com.Player.web.response.ResponseBanner;
import com.Player.web.response.ResponseBatchQueryFileUrl;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDeleteDeviceCloudStorageMsg;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevShareInfo;
import com.Player.web.response.ResponseDeviceHtmlMsg;
import com.Player.web.response.ResponseDeviceLastVersion;
import com.Player.web.response.ResponseDeviceSuperPasswordInfo;
import com.Player.web.response.ResponseFileDetail;
import com.Player.web.response.ResponseFileList;
import com.Player.web.response.ResponseGetBabyInfo;
import com.Player.web.response.ResponseGetCookbook;
import com.Player.web.response.ResponseGetCourses;
import com.Player.web.response.ResponseGetDeviceCloudStorageMsg;
import com.Player.web.response.ResponseGetDevicePayMsg;
import com.Player.web.response.ResponseGetInfomation;
import com.Player.web.response.ResponseGetPublicAccountInfo;
import com.Player.web.response.ResponseGetRooms;
import com.Player.web.response.ResponseGetSences;
import com.Player.web.response.ResponseGetServerList;
import com.Player.web.response.ResponseGetShareDeviceList;
import com.Player.web.response.ResponseLogin;
import com.Player.web.response.ResponseLoginThirdParty;
import com.Player.web.response.ResponseQueryAlarm;
import com.Player.web.response.ResponseQueryAlarmSettings;
import com.Player.web.response.ResponseQueryUserInfo;
import com.Player.web.response.ResponseQueryUserPush;
import com.Player.web.response.ResponseRefreshSession;
import com.Player.web.response.ResponseResetPwd;
import com.Player.web.response.ResponseServer;
import com.Player.web.response.ResponseServer1;
import com.Player.web.response.scs.ResponseLoginSCS;
import com.Player.web.response.scs.ResponseServerSCS;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.List;

/**
 * Holds only static helpers and no instance fields, so nothing here needs construction or locking
 * between threads.
 */
public class TextResponse {


    /**
     * fastjson maps JSON keys onto the target's public fields, so unknown keys are ignored and
     * absent keys leave fields at their declared defaults.
     */
    public static ResponseServer getServer(String text){
        ResponseServer responseServer = null;
        try {
            // TextUtils.isEmpty is true for both null and "", so neither reaches fastjson and the
            // method returns null without parsing.
            if(!TextUtils.isEmpty(text)){
                responseServer = JSON.parseObject(text,ResponseServer.class);
            }
        } catch (JSONException e) {
            // Only JSONException is caught here; any other runtime exception raised while parsing
            // passes to the caller instead of turning into a null result.
            e.printStackTrace();
        }
        return responseServer;
    }
    /**
     * Same parse pattern as getServer, but the target is ResponseServerSCS, whose own field set
     * decides which keys of the text are kept.
     */
    public static ResponseServerSCS getServerSCS(int iReqId,String text){
        ResponseServerSCS responseServer = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseServer = JSON.parseObject(text,ResponseServerSCS.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseServer;
    }
	
    /**
     * ResponseServer1 is a separate target type from getServer's, so the same text can yield
     * different populated fields depending on which of the two methods is called.
     */
    public static ResponseServer1 getServer1(int iReqId,String text){
        ResponseServer1 responseServer = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseServer = JSON.parseObject(text,ResponseServer1.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseServer;
    }

    /**
     * 无data回應
     * @param text
     * @return
     */
    public static ResponseCommon responseWithNoData(String text){
        // Suited to replies whose useful content is the header; any key in the text that
        // ResponseCommon declares no field for is dropped during parsing.
        ResponseCommon responseCommon = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseCommon = JSON.parseObject(text,ResponseCommon.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseCommon;
    }

    /**
     * 获取网络错误回應的json字符串.
     * @param errorId
     * @return
     */
    public static String responseWithNetErrorToString(int errorId){
        // Serializes the object built by responseWithNetError, so the string carries a header
        // whose e is errorId; fastjson omits null fields by default, so fields left unset there
        // don't appear.
        return JSON.toJSONString(responseWithNetError(errorId));
    }
    /**
     * 无data回應
     * @param errorId
     * @return
     */
    public static ResponseCommon responseWithNetError(int errorId){
        ResponseCommon common = new ResponseCommon();
        // Only e is set on the fresh Header, so its other fields keep their defaults; for example,
        // responseWithNetError(5) returns an object with h.e == 5 and nothing else assigned here.
        common.h = new Header();
        common.h.e = errorId;

        return common;
    }
    /**
     * 无data回應
     * @param errorId
     * @return
     */
    public static <T extends ResponseCommon> T responseWithNetError(T t, int errorId){
        // Replaces any header t already had with a fresh one holding only errorId, then returns
        // the same instance, so a caller's typed response can be marked as failed without a cast;
        // a null t throws NullPointerException on this line.
        t.h = new Header();
        t.h.e = errorId;

        return t;
    }

    /**
     * 登录
     * @param text
     * @return
     */
    public static ResponseLogin responseLogin(String text) {
        // A null result cannot tell empty text apart from malformed JSON, since both paths leave
        // responseLogin unassigned.
        ResponseLogin responseLogin = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseLogin = JSON.parseObject(text,ResponseLogin.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseLogin;
    }

    /**
     * Uses ResponseLoginSCS from the scs response package rather than ResponseLogin, so the fields
     * filled depend on which login parser the caller picks.
     */
    public static ResponseLoginSCS responseLoginSCS(String text){
        ResponseLoginSCS responseLogin = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseLogin = JSON.parseObject(text,ResponseLoginSCS.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseLogin;
    }
    /**
     * 获取设备列表
     * @param text
     * @return
     */
    public static ResponseDevList nodeList(int iReqId, String text){
        // Parses the device list, then completes each device entry in place, so the object
        // returned here is the one fastjson built, now carrying the derived connection fields.
        ResponseDevList responseDevList = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseDevList = JSON.parseObject(text,ResponseDevList.class);

                // Each level may be missing from the JSON; if b or nodes is absent, the parsed
                // object is returned without the per-device step.
                if(responseDevList != null && responseDevList.b != null && responseDevList.b.nodes != null)
                {
                    List<DevItemInfo> devItemInfoList = responseDevList.b.nodes;

                    // Entries are changed, not replaced, so the list keeps the size and order it
                    // had in the JSON.
                    for(int i = 0; i < devItemInfoList.size(); ++i)
                    {
                        DevItemInfo devItemInfo = devItemInfoList.get(i);

                        // An entry with null or empty conn_params only gets a warning log naming
                        // it and its node_type; its fields stay as parsed and the loop moves on.
                        if(TextUtils.isEmpty(devItemInfo.conn_params))
                        {
                            LogOut.w("conn_params", devItemInfo.node_name + ", conn_params is NULL，devItemInfo.node_type:" + devItemInfo.node_type);
                        }
                        else
                        {
                            // conn_mode 2 copies the device id into umid, along with user,
                            // password, channel and stream numbers, leaving ip and port as parsed;
                            // a conn_mode other than 2 or 0 leaves the entry untouched.
                            if(devItemInfo.conn_mode == 2)//UID
                            {
                                ConnectInfo connectInfo = ConnectInfo.changetoConnectInfo(devItemInfo.conn_params);
                                devItemInfo.umid = connectInfo.DevId;
                                devItemInfo.dev_passaword = connectInfo.DevUserPwd;
                                devItemInfo.dev_user = connectInfo.DevUserName;
                                devItemInfo.dev_ch_no = connectInfo.DevChNo;
                                devItemInfo.dev_stream_no = connectInfo.DevStreamNo;
                            }
                            else if(devItemInfo.conn_mode == 0) //IP
                            {
                                // conn_mode 0 fills ip and port instead of umid; credentials,
                                // channel and stream are copied the same way as in the mode-2
                                // branch.
                                ConnectInfo connectInfo = ConnectInfo.changetoConnectInfo(devItemInfo.conn_params);
                                devItemInfo.ip = connectInfo.DevIp;
                                devItemInfo.dev_passaword = connectInfo.DevUserPwd;
                                devItemInfo.dev_user = connectInfo.DevUserName;
                                devItemInfo.dev_ch_no = connectInfo.DevChNo;
                                devItemInfo.dev_stream_no = connectInfo.DevStreamNo;
                                devItemInfo.port = connectInfo.DevPort;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // If a JSONException is thrown after parseObject has returned, for instance while
            // conn_params are handled, the object is still returned, with only the entries before
            // the failure completed.
            e.printStackTrace();
        }
        return responseDevList;
    }
    /**
     * Unlike nodeList, this does no post-processing, so every entry comes back exactly as fastjson
     * built it from the text.
     */
    public static ResponseGetServerList getServerList(int iReqId, String text){
        ResponseGetServerList responseGetServerList = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseGetServerList = JSON.parseObject(text,ResponseGetServerList.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseGetServerList;
    }
    /**
     * Whatever list ResponseQueryAlarm holds is what the JSON held: nothing is filtered, sorted or
     * checked here.
     */
    public static ResponseQueryAlarm queryAlarm(int iReqId,String text){
        ResponseQueryAlarm responseQueryAlarm = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseQueryAlarm = JSON.parseObject(text,ResponseQueryAlarm.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseQueryAlarm;
    }

    /**
     * Same empty-text and JSONException handling as the other parsers; the target is
     * ResponseQueryAlarmSettings.
     */
    public static ResponseQueryAlarmSettings queryAlarmSettings(int iReqId, String text){
        ResponseQueryAlarmSettings responseQueryAlarmSettings = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseQueryAlarmSettings = JSON.parseObject(text,ResponseQueryAlarmSettings.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseQueryAlarmSettings;
    }

    /**
     * parseObject creates a new instance on each call, so the caller may keep or modify the result
     * without affecting later parses.
     */
    public static ResponseGetInfomation queryInfomation(int iReqId, String text){
        ResponseGetInfomation getInfomation = null;
        try {
            if(!TextUtils.isEmpty(text)){
                getInfomation = JSON.parseObject(text,ResponseGetInfomation.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getInfomation;
    }

    /**
     * A null return is the only failure signal: the stack trace goes to standard error and is not
     * passed back to the caller.
     */
    public static ResponseGetBabyInfo getBabyInfo(int iReqId,String text){
        ResponseGetBabyInfo responseGetBabyInfo = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseGetBabyInfo = JSON.parseObject(text,ResponseGetBabyInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseGetBabyInfo;
    }

    /**
     * Valid JSON with unrelated keys is not an error here; fastjson fills whatever keys match and
     * leaves the rest of ResponseGetCookbook at its defaults.
     */
    public static ResponseGetCookbook getCookbook(int iReqId,String text){
        ResponseGetCookbook responseGetCookbook = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseGetCookbook = JSON.parseObject(text,ResponseGetCookbook.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseGetCookbook;
    }

    /**
     * Nothing is cached between calls, so parsing the same text twice yields two independent
     * ResponseGetCourses objects.
     */
    public static ResponseGetCourses getCoursesInfo(int iReqId, String text){
        ResponseGetCourses responseGetCourses = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseGetCourses = JSON.parseObject(text,ResponseGetCourses.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseGetCourses;
    }

    /**
     * ResponseDevState is written with its full package name because it is not among the imports;
     * parsing follows the same pattern as the other methods.
     */
    public static com.Player.web.response.ResponseDevState getDevState(int iReqId,String text){
        com.Player.web.response.ResponseDevState responseDevState = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseDevState = JSON.parseObject(text,com.Player.web.response.ResponseDevState.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseDevState;
    }

    /**
     * Parses into ResponseBanner with the shared null rules and no extra processing of the result.
     */
    public static ResponseBanner getBanner(int iReqId,String text){
        ResponseBanner responseBanner = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseBanner = JSON.parseObject(text,ResponseBanner.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseBanner;
    }

    /**
     * Takes only the reply text, with no request id, unlike the earlier id-taking parsers; the
     * target is ResponseQueryUserInfo.
     */
    public static ResponseQueryUserInfo queryUserInfo(String text){
        ResponseQueryUserInfo responseQueryUserInfo = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseQueryUserInfo = JSON.parseObject(text,ResponseQueryUserInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseQueryUserInfo;
    }

    /**
     * Parses into ResponseGetShareDeviceList; no conn_params handling is done here, so device
     * fields come back as parsed.
     */
    public static ResponseGetShareDeviceList getShareList(String text){
        ResponseGetShareDeviceList getShareDeviceList = null;
        try {
            if(!TextUtils.isEmpty(text)){
                getShareDeviceList = JSON.parseObject(text,ResponseGetShareDeviceList.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getShareDeviceList;
    }

    /**
     * Parses into ResponseGetRooms, returning null for empty text or a JSONException.
     */
    public static ResponseGetRooms getRooms(String text){
        ResponseGetRooms responseGetRooms = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseGetRooms = JSON.parseObject(text,ResponseGetRooms.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseGetRooms;
    }

    /**
     * On a JSONException this parser also writes the exception text to logcat at info level, under
     * the tag "json deocode", before printing the stack trace.
     */
    public static ResponseGetSences getSences(String text){
        ResponseGetSences responseGetSences = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseGetSences = JSON.parseObject(text,ResponseGetSences.class);
            }
        } catch (JSONException e) {
            Log.i("json deocode", e.toString());
            e.printStackTrace();
        }
        return responseGetSences;
    }

    /**
     * Has the same extra logcat line on failure as getSences; the target is
     * ResponseDeviceLastVersion.
     */
    public static ResponseDeviceLastVersion getDeviceLastVersion(String text){
        ResponseDeviceLastVersion deviceLastVersion = null;
        try {
            if(!TextUtils.isEmpty(text)){
                deviceLastVersion = JSON.parseObject(text,ResponseDeviceLastVersion.class);
            }
        } catch (JSONException e) {
            Log.i("json deocode", e.toString());
            e.printStackTrace();
        }
        return deviceLastVersion;
    }

    /**
     * Logs failures to logcat like getSences; parses into ResponseGetDevicePayMsg.
     */
    public static ResponseGetDevicePayMsg getDevicePayMsg(String text){
        ResponseGetDevicePayMsg responseGetDevicePayMsg = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseGetDevicePayMsg = JSON.parseObject(text,ResponseGetDevicePayMsg.class);
            }
        } catch (JSONException e) {
            Log.i("json deocode", e.toString());
            e.printStackTrace();
        }
        return responseGetDevicePayMsg;
    }

    /**
     * Parses into ResponseGetDeviceCloudStorageMsg, with the same extra logcat line on a
     * JSONException.
     */
    public static ResponseGetDeviceCloudStorageMsg getDeviceCloudMsg(String text){
        ResponseGetDeviceCloudStorageMsg responseGetDeviceCloudStorageMsg = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseGetDeviceCloudStorageMsg = JSON.parseObject(text,ResponseGetDeviceCloudStorageMsg.class);
            }
        } catch (JSONException e) {
            Log.i("json deocode", e.toString());
            e.printStackTrace();
        }
        return responseGetDeviceCloudStorageMsg;
    }

    /**
     * The local name differs from the return type, but the object is a ResponseDeviceHtmlMsg, and
     * failures are logged to logcat as in getSences.
     */
    public static ResponseDeviceHtmlMsg getDeviceHtmlMsg(String text){
        ResponseDeviceHtmlMsg responseGetDeviceHtmlMsg = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseGetDeviceHtmlMsg = JSON.parseObject(text,ResponseDeviceHtmlMsg.class);
            }
        } catch (JSONException e) {
            Log.i("json deocode", e.toString());
            e.printStackTrace();
        }
        return responseGetDeviceHtmlMsg;
    }

    /**
     * Parses into ResponseResetPwd; the stack trace is printed, but nothing is logged to logcat.
     */
    public static ResponseResetPwd responseResetPwd(String text){
        ResponseResetPwd responseResetPwd = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseResetPwd = JSON.parseObject(text,ResponseResetPwd.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseResetPwd;
    }

    /**
     * Parses into ResponseAddNode with the common empty-text guard.
     */
    public static ResponseAddNode responseAddNode(String text){
        ResponseAddNode responseAddNode = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseAddNode = JSON.parseObject(text,ResponseAddNode.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseAddNode;
    }

    /**
     * Parses into ResponseBatchQueryFileUrl; any URL list inside is returned exactly as given by
     * the text.
     */
    public static ResponseBatchQueryFileUrl getBatchQueryFileUrl(String text){
        ResponseBatchQueryFileUrl responseBatchQueryFileUrl = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseBatchQueryFileUrl = JSON.parseObject(text,ResponseBatchQueryFileUrl.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseBatchQueryFileUrl;
    }

    /**
     * Parses into ResponseFileDetail, returning null on empty text or malformed JSON.
     */
    public static ResponseFileDetail getFileDetail(String text){
        ResponseFileDetail responseFileDetail = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseFileDetail = JSON.parseObject(text,ResponseFileDetail.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseFileDetail;
    }

    /**
     * Parses into ResponseFileList; the order of entries follows the JSON array order.
     */
    public static ResponseFileList getFileList(String text){
        ResponseFileList responseFileList = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseFileList = JSON.parseObject(text,ResponseFileList.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseFileList;
    }

    /**
     * Parses into ResponseDevShareInfo with the common null rules.
     */
    public static ResponseDevShareInfo getDevShareInfo(String text){
        ResponseDevShareInfo responseDevShareInfo = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseDevShareInfo = JSON.parseObject(text,ResponseDevShareInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseDevShareInfo;
    }

    /**
     * Parses into ResponseRefreshSession; the caller gets a new object on every call, so no
     * session state is kept in this class.
     */
    public static ResponseRefreshSession refreshSession(String text){
        ResponseRefreshSession responseRefreshSession = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseRefreshSession = JSON.parseObject(text,ResponseRefreshSession.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseRefreshSession;
    }

    /**
     * Parses into ResponseDeviceSuperPasswordInfo; its fields are only what the text held.
     */
    public static ResponseDeviceSuperPasswordInfo getDeviceSuperPasswordInfo(String text){
        ResponseDeviceSuperPasswordInfo responseDeviceSuperPasswordInfo = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseDeviceSuperPasswordInfo = JSON.parseObject(text,ResponseDeviceSuperPasswordInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseDeviceSuperPasswordInfo;
    }

    /**
     * Parses into ResponseGetPublicAccountInfo with the shared handling.
     */
    public static ResponseGetPublicAccountInfo getPublicAccountInfo(String text){
        ResponseGetPublicAccountInfo responseGetPublicAccountInfo = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseGetPublicAccountInfo = JSON.parseObject(text,ResponseGetPublicAccountInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseGetPublicAccountInfo;
    }

    /**
     * Parses into ResponseQueryUserPush, returning null on empty or malformed text.
     */
    public static ResponseQueryUserPush queryUserPush(String text){
        ResponseQueryUserPush queryUserPush = null;
        try {
            if(!TextUtils.isEmpty(text)){
                queryUserPush = JSON.parseObject(text,ResponseQueryUserPush.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return queryUserPush;
    }

    /**
     * Logs failures to logcat like getSences; the target is ResponseDeleteDeviceCloudStorageMsg.
     */
    public static ResponseDeleteDeviceCloudStorageMsg deleteDeviceCloudMsg(String text){
        ResponseDeleteDeviceCloudStorageMsg responseDeleteDeviceCloudStorageMsg = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseDeleteDeviceCloudStorageMsg = JSON.parseObject(text,ResponseDeleteDeviceCloudStorageMsg.class);
            }
        } catch (JSONException e) {
            Log.i("json deocode", e.toString());
            e.printStackTrace();
        }
        return responseDeleteDeviceCloudStorageMsg;
    }

    /**
     * Produces the same ResponseServer type as getServer, so both replies can be handled by code
     * written for that one type.
     */
    public static ResponseServer searchAddressByParam(String text){
        ResponseServer responseServer = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseServer = JSON.parseObject(text,ResponseServer.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseServer;
    }

    /**
     * The local variable name is reused from the server parsers, but the object built is a
     * ResponseLoginThirdParty.
     */
    public static ResponseLoginThirdParty loginThirdParty(String text){
        ResponseLoginThirdParty responseServer = null;
        try {
            if(!TextUtils.isEmpty(text)){
                responseServer = JSON.parseObject(text,ResponseLoginThirdParty.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseServer;
    }
}
