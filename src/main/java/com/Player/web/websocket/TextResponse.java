/*
 * Turns JSON text received from the web service into typed response objects with fastjson, one
 * static parser per response type, and builds local error responses when no reply is available.
 * Nearly every parser follows the same pattern: null or empty input returns null without parsing,
 * and a JSONException is printed and also yields null, so callers must null-check every result.
 * nodeList additionally post-processes the device list, copying connection details out of each
 * device's conn_params string into flat fields. The responseWithNetError variants create or stamp
 * a Header carrying only an error code, so a network failure can travel in the same shape as a
 * server reply.
 */
package com.Player.web.websocket;

import android.text.TextUtils;
import android.util.Log;

import com.Player.Source.LogOut;
import com.Player.web.request.ConnectInfo;
import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseAddNode;
import com.Player.web.response.ResponseBanner;
import com.Player.web.response.ResponseBaseDictionary;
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
 * Holder of static methods only; no field is kept between calls, so each call depends solely on
 * its arguments.
 */
public class TextResponse {
    /**
     * Parses into the generic dictionary response. Unlike the other parsers it catches every
     * Exception, not only JSONException, so any failure during parsing yields null here instead of
     * propagating to the caller.
     */
    public static ResponseBaseDictionary geCommonData(String data) {
        ResponseBaseDictionary Socket = null;

        try {
            // TextUtils.isEmpty is true for both null and the zero-length string, so neither
            // reaches fastjson and the method returns null.
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, ResponseBaseDictionary.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Socket;
    }

    /**
     * Returns null for null or empty text; a malformed body throws JSONException, which is printed
     * and also turns into null. A caller cannot tell these two null cases apart.
     */
    public static ResponseServer getServer(String data) {
        ResponseServer Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, ResponseServer.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Socket;
    }

    /**
     * Same empty-or-malformed-gives-null behaviour as getServer, but decodes into the SCS variant
     * of the server response.
     */
    public static ResponseServerSCS getServerSCS(int requestCode, String data) {
        ResponseServerSCS Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, ResponseServerSCS.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Socket;
    }
    /**
     * Decodes into ResponseServer1; null input, empty input and a JSONException all produce null.
     */
    public static ResponseServer1 getServer1(int requestCode, String data) {
        ResponseServer1 Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, ResponseServer1.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Socket;
    }

    /**
     * Decodes into ResponseCommon, the same type the network-error helpers below build locally, so
     * a caller can handle a parsed reply and a locally made error through one type.
     */
    public static ResponseCommon responseWithNoData(String data) {
        ResponseCommon Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, ResponseCommon.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Socket;
    }

    /**
     * 返回错误的类型
     */
    public static String responseWithNetErrorToString(int internetError) {
        // Builds the error object below and serializes it with fastjson, giving JSON text in the
        // same form as a reply body; for example an internetError of 3 yields the JSON text of a
        // ResponseCommon whose h.e is 3.
        return JSON.toJSONString(responseWithNetError(internetError));
    }

    /**
     * 返回错误的类型
     * */
    public static ResponseCommon responseWithNetError(int internetError) {
        // Only the header is filled in; every other field of the response keeps whatever value a
        // new ResponseCommon starts with.
        ResponseCommon Socket = new ResponseCommon();
        // A fresh Header is assigned first so that h.e is written on an object this method itself
        // created.
        Socket.h = new Header();
        Socket.h.e = internetError;
        return Socket;
    }

    /**
     * 返回错误的类型
     * */
    public static <T extends ResponseCommon> T responseWithNetError(T t,int internetError) {
        // Replaces any header t already had, so earlier header values such as a server-sent error
        // code are discarded; t must be non-null or this line throws. Returning t lets a caller
        // stamp and return a typed response in one expression.
        t.h = new Header();
        t.h.e = internetError;
        return t;
    }
    
    /**
     * Decodes the login reply; null or empty text and a JSONException both give null.
     */
    public static ResponseLogin responseLogin(String data) {
        ResponseLogin Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, ResponseLogin.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Socket;
    }

    /**
     * SCS counterpart of responseLogin with the same null-on-failure rules.
     */
    public static ResponseLoginSCS responseLoginSCS(String data) {
        ResponseLoginSCS Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, ResponseLoginSCS.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Socket;
    }

    /**
     * Decodes the device list, then flattens each device's conn_params string into plain fields on
     * the same DevItemInfo objects, so callers read connection details without decoding
     * conn_params themselves.
     */
    public static ResponseDevList nodeList(int requestCode, String data) {
        ResponseDevList Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, ResponseDevList.class);
                // Each level is null-checked because a reply without a body or without nodes would
                // otherwise cause a NullPointerException when the list is read.
                if(Socket != null && Socket.b != null && Socket.b.nodes != null) {
                    List<DevItemInfo> devList = Socket.b.nodes;
                    for (int i = 0; i < devList.size(); i++) {
                        DevItemInfo devItemInfo = devList.get(i);
                        // Devices with no conn_params are logged and skipped but stay in the
                        // returned list, just without the derived connection fields.
                        if (TextUtils.isEmpty(devItemInfo.conn_params)) {
                            LogOut.w("conn_params",devItemInfo.node_name + ", conn_params is NULL，devItemInfo.node_type:" + devItemInfo.node_type);
                            continue;
                        }
                        // conn_mode 2 identifies the device by an id: DevId goes into umid
                        // together with user, password, channel and stream number. For example,
                        // decoded values DevId X and DevChNo 1 leave umid X and dev_ch_no 1, while
                        // ip and port keep their parsed values.
                        if (devItemInfo.conn_mode == 2) {
                            ConnectInfo connectInfo = ConnectInfo.changetoConnectInfo(devItemInfo.conn_params);
                            devItemInfo.umid = connectInfo.DevId;
                            devItemInfo.dev_passaword=connectInfo.DevUserPwd;
                            devItemInfo.dev_user=connectInfo.DevUserName;
                            devItemInfo.dev_ch_no=connectInfo.DevChNo;
                            devItemInfo.dev_stream_no=connectInfo.DevStreamNo;
                        }else if (devItemInfo.conn_mode == 0) {
                            ConnectInfo connectInfo = ConnectInfo.changetoConnectInfo(devItemInfo.conn_params);
                            devItemInfo.ip = connectInfo.DevIp;
                            devItemInfo.dev_passaword=connectInfo.DevUserPwd;
                            devItemInfo.dev_user=connectInfo.DevUserName;
                            devItemInfo.dev_ch_no=connectInfo.DevChNo;
                            devItemInfo.dev_stream_no=connectInfo.DevStreamNo;
                            devItemInfo.port = connectInfo.DevPort;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Only JSONException is caught; an exception of any other type raised while decoding
            // conn_params propagates out of nodeList.
            e.printStackTrace();
        }
        return Socket;
    }

    /**
     * Decodes the server list reply; null on empty input or on a JSONException.
     */
    public static ResponseGetServerList getServerList(int requestCode, String data) {
        ResponseGetServerList Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, ResponseGetServerList.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Socket;
    }

    /**
     * Decodes alarm query results with the shared rules: empty text or a JSONException gives null.
     */
    public static ResponseQueryAlarm queryAlarm(int requestCode, String data) {
        ResponseQueryAlarm Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, ResponseQueryAlarm.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Socket;
    }
    
    /**
     * Decodes the alarm settings reply; a null result means no data or undecodable data.
     */
    public static ResponseQueryAlarmSettings queryAlarmSettings(int requestCode, String data) {
        ResponseQueryAlarmSettings Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, ResponseQueryAlarmSettings.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Socket;
    }

    /**
     * Decodes the information query reply with the same null-on-failure rules.
     */
    public static ResponseGetInfomation queryInfomation(int requestCode, String data) {
        ResponseGetInfomation Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, ResponseGetInfomation.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Socket;
    }

    /**
     * Decodes the baby information reply; empty text or a JSONException gives null.
     */
    public static ResponseGetBabyInfo getBabyInfo(int requestCode, String data) {
        ResponseGetBabyInfo Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, ResponseGetBabyInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Socket;
    }

    /**
     * Decodes the cookbook reply using the shared parse-or-null pattern.
     */
    public static ResponseGetCookbook getCookbook(int requestCode, String data) {
        ResponseGetCookbook Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, ResponseGetCookbook.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Socket;
    }

    /**
     * Decodes the courses reply using the shared parse-or-null pattern.
     */
    public static ResponseGetCourses getCoursesInfo(int requestCode, String data) {
        ResponseGetCourses Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, ResponseGetCourses.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Socket;
    }

    /**
     * ResponseDevState is named with its full package because it is not among the imports; parsing
     * behaves like the other methods.
     */
    public static com.Player.web.response.ResponseDevState getDevState(int requestCode, String data) {
        com.Player.web.response.ResponseDevState Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, com.Player.web.response.ResponseDevState.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Socket;
    }

    /**
     * Decodes the banner reply; empty text or a JSONException gives null.
     */
    public static ResponseBanner getBanner(int requestCode, String data) {
        ResponseBanner Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, ResponseBanner.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Socket;
    }

    /**
     * Decodes the user information reply; callers must handle a null result.
     */
    public static ResponseQueryUserInfo queryUserInfo(String data) {
        ResponseQueryUserInfo Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, ResponseQueryUserInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Socket;
    }


    /**
     * GetShareDeviceList
     */
    public static ResponseGetShareDeviceList getShareList(String data) {
        ResponseGetShareDeviceList Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                // Parsed only when text is present; a JSONException leaves the result null.
                Socket = JSON.parseObject(data, ResponseGetShareDeviceList.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Socket;
    }


    /**
     * Decodes the rooms reply; empty text or a JSONException gives null.
     */
    public static ResponseGetRooms getRooms(String data) {
        ResponseGetRooms getRooms = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                getRooms = JSON.parseObject(data, ResponseGetRooms.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return getRooms;
    }

    /**
     * Besides printing the stack trace, a JSONException is logged at info level under the tag json
     * deocode, so decode failures can be filtered in logcat; the four parsers that follow log the
     * same way.
     */
    public static ResponseGetSences getSences(String data) {
        ResponseGetSences getSences = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                getSences = JSON.parseObject(data, ResponseGetSences.class);
            }
        } catch (JSONException e) {
            Log.i("json deocode", e.toString());
            e.printStackTrace();
        }

        return getSences;
    }

    /**
     * Decodes the latest device version reply; null on empty text or a decode error.
     */
    public static ResponseDeviceLastVersion getDeviceLastVersion(String data) {
        ResponseDeviceLastVersion deviceLastVersion = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                deviceLastVersion = JSON.parseObject(data, ResponseDeviceLastVersion.class);
            }
        } catch (JSONException e) {
            Log.i("json deocode", e.toString());
            e.printStackTrace();
        }

        return deviceLastVersion;
    }

    /**
     * Decodes the device payment message reply with the same logging and null rules as getSences.
     */
    public static ResponseGetDevicePayMsg getDevicePayMsg(String data) {
        ResponseGetDevicePayMsg getDevicePayMsg = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                getDevicePayMsg = JSON.parseObject(data, ResponseGetDevicePayMsg.class);
            }
        } catch (JSONException e) {
            Log.i("json deocode", e.toString());
            e.printStackTrace();
        }

        return getDevicePayMsg;
    }

    /**
     * Decodes the device cloud storage message reply; decode errors are logged under json deocode
     * and give null.
     */
    public static ResponseGetDeviceCloudStorageMsg getDeviceCloudMsg(String data) {
        ResponseGetDeviceCloudStorageMsg getDeviceCloud = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                getDeviceCloud = JSON.parseObject(data, ResponseGetDeviceCloudStorageMsg.class);
            }
        } catch (JSONException e) {
            Log.i("json deocode", e.toString());
            e.printStackTrace();
        }

        return getDeviceCloud;
    }

    /**
     * Decodes the device HTML message reply; decode errors are logged under json deocode and give
     * null.
     */
    public static ResponseDeviceHtmlMsg getDeviceHtmlMsg(String data) {
        ResponseDeviceHtmlMsg reDeviceHtmlMsg = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                reDeviceHtmlMsg = JSON.parseObject(data, ResponseDeviceHtmlMsg.class);
            }
        } catch (JSONException e) {
            Log.i("json deocode", e.toString());
            e.printStackTrace();
        }

        return reDeviceHtmlMsg;
    }

    /**
     * Decodes the password reset reply; null on empty text or a JSONException.
     */
    public static ResponseResetPwd responseResetPwd(String data) {
        ResponseResetPwd Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, ResponseResetPwd.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Socket;
    }
    /**
     * Decodes the add-node reply; callers must handle a null result.
     */
    public static ResponseAddNode responseAddNode(String data) {
        ResponseAddNode Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, ResponseAddNode.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Socket;
    }

    /**
     * Decodes the batch file URL query reply; null or empty data gives null.
     */
    public static ResponseBatchQueryFileUrl getBatchQueryFileUrl(String data) {
        ResponseBatchQueryFileUrl socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                socket = JSON.parseObject(data, ResponseBatchQueryFileUrl.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return socket;
    }


    /**
     * Decodes a single file's detail reply with the shared parse-or-null rules.
     */
    public static ResponseFileDetail getFileDetail(String data) {
        ResponseFileDetail socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                socket = JSON.parseObject(data, ResponseFileDetail.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return socket;
    }

    /**
     * Decodes a file list reply with the shared parse-or-null rules.
     */
    public static ResponseFileList getFileList(String data) {
        ResponseFileList socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                socket = JSON.parseObject(data, ResponseFileList.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return socket;
    }

    /**
     * Decodes the device share information reply; empty text or a JSONException gives null.
     */
    public static ResponseDevShareInfo getDevShareInfo(String data) {
        ResponseDevShareInfo socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                socket = JSON.parseObject(data, ResponseDevShareInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return socket;
    }

    /**
     * Decodes the session refresh reply; a null result covers both missing and undecodable data,
     * which are not distinguished.
     */
    public static ResponseRefreshSession refreshSession(String data) {
        ResponseRefreshSession Socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                Socket = JSON.parseObject(data, ResponseRefreshSession.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Socket;
    }

    /**
     * Decodes the device super password reply; empty text or a JSONException gives null.
     */
    public static ResponseDeviceSuperPasswordInfo getDeviceSuperPasswordInfo(String data) {
        ResponseDeviceSuperPasswordInfo responseDeviceSuperPasswordInfo = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                responseDeviceSuperPasswordInfo = JSON.parseObject(data, ResponseDeviceSuperPasswordInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseDeviceSuperPasswordInfo;
    }

    /**
     * Same pattern as the other parsers, with the input named text; empty or malformed input gives
     * null.
     */
    public static ResponseGetPublicAccountInfo getPublicAccountInfo(String text){
        ResponseGetPublicAccountInfo socket = null;

        try {
            if (!TextUtils.isEmpty(text)) {
                socket = JSON.parseObject(text, ResponseGetPublicAccountInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return socket;
    }

    /**
     * Decodes the user push settings reply; empty text or a JSONException gives null.
     */
    public static ResponseQueryUserPush queryUserPush(String data){
        ResponseQueryUserPush socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                socket = JSON.parseObject(data, ResponseQueryUserPush.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return socket;
    }


    /**
     * Logs decode errors under the same json deocode tag as getSences before returning null.
     */
    public static ResponseDeleteDeviceCloudStorageMsg deleteDeviceCloudMsg(String data) {
        ResponseDeleteDeviceCloudStorageMsg DeleteDeviceCloud = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                DeleteDeviceCloud = JSON.parseObject(data, ResponseDeleteDeviceCloudStorageMsg.class);
            }
        } catch (JSONException e) {
            Log.i("json deocode", e.toString());
            e.printStackTrace();
        }

        return DeleteDeviceCloud;
    }

    /**
     * Decodes into the same ResponseServer type as getServer, so both results can be handled by
     * the same code.
     */
    public static ResponseServer searchAddressByParam(String data) {
        ResponseServer socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                socket = JSON.parseObject(data, ResponseServer.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return socket;
    }


    /**
     * Decodes the third-party login reply with the same null-on-failure rules.
     */
    public static ResponseLoginThirdParty loginThirdParty(String data) {
        ResponseLoginThirdParty socket = null;

        try {
            if (!TextUtils.isEmpty(data)) {
                socket = JSON.parseObject(data, ResponseLoginThirdParty.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return socket;
    }
}
