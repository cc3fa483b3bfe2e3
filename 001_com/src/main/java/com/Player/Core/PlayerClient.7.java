package com.Player.Core;
import android.util.Log;

import com.Player.Core.CoustomFun.Entity.CFChlidChannel;
import com.Player.Core.CoustomFun.Entity.CFChlidCommand;
import com.Player.Core.CoustomFun.Entity.CFCodeConfig;
import com.Player.Core.CoustomFun.Entity.CFOpCodeDef;
import com.Player.Core.CoustomFun.Entity.CFRecordPlan;
import com.Player.Core.CoustomFun.Entity.CFResponse;
import com.Player.Core.CoustomFun.Entity.CFVideoImg;
import com.Player.Core.CoustomFun.Entity.CFWifi;
import com.Player.Core.CoustomFun.Entity.CFWiredNet;
import com.Player.Core.CoustomFun.Request.CFGetCodeConfigRequest;
import com.Player.Core.CoustomFun.Request.CFGetDeviceInfoRequest;
import com.Player.Core.CoustomFun.Request.CFGetRecordPlanRequest;
import com.Player.Core.CoustomFun.Request.CFGetStorageFormatRequest;
import com.Player.Core.CoustomFun.Request.CFGetStorageInfoRequest;
import com.Player.Core.CoustomFun.Request.CFGetVideoImgConfigRequest;
import com.Player.Core.CoustomFun.Request.CFGetWifiConfigRequest;
import com.Player.Core.CoustomFun.Request.CFGetWiredNetRequest;
import com.Player.Core.CoustomFun.Request.CFSetCodeConfigRequest;
import com.Player.Core.CoustomFun.Request.CFSetDeviceRecoveryRequest;
import com.Player.Core.CoustomFun.Request.CFSetDeviceRestartRequest;
import com.Player.Core.CoustomFun.Request.CFSetRecordPlanRequest;
import com.Player.Core.CoustomFun.Request.CFSetVideoImgConfigRequest;
import com.Player.Core.CoustomFun.Request.CFSetWifiConfigRequest;
import com.Player.Core.CoustomFun.Request.CFSetWiredNetRequest;
import com.Player.Core.CoustomFun.Response.CFComResponse;
import com.Player.Core.CoustomFun.Response.CFGetCodeConfigResponse;
import com.Player.Core.CoustomFun.Response.CFGetDeviceInfoResponse;
import com.Player.Core.CoustomFun.Response.CFGetRecordPlanResponse;
import com.Player.Core.CoustomFun.Response.CFGetStorageInfoResponse;
import com.Player.Core.CoustomFun.Response.CFGetVideoImgConfigResponse;
import com.Player.Core.CoustomFun.Response.CFGetWifiConfgResponse;
import com.Player.Core.CoustomFun.Response.CFGetWiredNetResponse;
import com.alibaba.fastjson.JSON;

/**
 * Every public method here follows one pattern. It builds a request with an Operation group and a
 * GET or SET Request_Type, sends its JSON through CallCustomFuncExEx under COUSTOM_FUNC_COMMAND,
 * and maps the reply onto a typed response. Callers always get a response object back. Failures
 * show up in Result, not as exceptions.
 */
public class PlayerClient {

    public  CFGetCodeConfigResponse getDeviceCodeConfig(String conn_parm, int chNo)
    {
        CFGetCodeConfigRequest mCFGetCodeConfigRequest = new CFGetCodeConfigRequest();
        mCFGetCodeConfigRequest.Operation = CFOpCodeDef.CODE_CONFIG;
        mCFGetCodeConfigRequest.Request_Type = CFOpCodeDef.OP_CODE_GET;
        mCFGetCodeConfigRequest.Value = new CFChlidChannel();
        // The channel goes inside Value, so the device reports the settings of that one channel
        // only.
        mCFGetCodeConfigRequest.Value.Channel = chNo;
        // getBytes() uses the platform default charset, which is UTF-8 on Android. Any non-ASCII
        // text in the request is encoded that way.
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFGetCodeConfigRequest.toJsonString().getBytes());
        CFGetCodeConfigResponse mCFGetCodeConfigResponse = new CFGetCodeConfigResponse();
        // A transport-level failure skips parsing entirely. The caller then gets an otherwise
        // empty response with only Result set to RESPONSE_FAIL.
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                // This assignment replaces the default object. Any field the device JSON omits is
                // left at the default of the parsed class, not the one built above.
                mCFGetCodeConfigResponse = JSON.parseObject(result, CFGetCodeConfigResponse.class);
            }
            catch (Exception e)
            {
                mCFGetCodeConfigResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
                mCFGetCodeConfigResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFGetCodeConfigResponse;
    }

    public  CFComResponse setDeviceCodeConfig(String conn_parm, int chNo, CFCodeConfig config)
    {
        CFSetCodeConfigRequest mCFSetCodeConfigRequest = new CFSetCodeConfigRequest();
        mCFSetCodeConfigRequest.Operation =  CFOpCodeDef.CODE_CONFIG;
        mCFSetCodeConfigRequest.Request_Type = CFOpCodeDef.OP_CODE_SET;
        // The caller's config object is placed in the request as given. The channel it targets is
        // whatever config carries, because no chNo is written into it. The chNo parameter is not
        // used.
        mCFSetCodeConfigRequest.Value = config;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFSetCodeConfigRequest.toJsonString().getBytes());
        CFComResponse mCFComResponse = new CFComResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFComResponse = JSON.parseObject(result, CFComResponse.class);
            }
            catch (Exception e)
            {
                mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFComResponse;
    }
    /**
     * The wired network settings are device-wide, so no channel is sent.
     */
    public  CFGetWiredNetResponse getDeviceWiredNetConfig(String conn_parm)
    {
        CFGetWiredNetRequest mCFComRequest = new CFGetWiredNetRequest();
        mCFComRequest.Operation = CFOpCodeDef.WIRED_NET_CONFIG;
        mCFComRequest.Request_Type = CFOpCodeDef.OP_CODE_GET;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFComRequest.toJsonString().getBytes());
        CFGetWiredNetResponse mCFGetWiredNetResponse = new CFGetWiredNetResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFGetWiredNetResponse = JSON.parseObject(result, CFGetWiredNetResponse.class);
            }
            catch (Exception e)
            {
                mCFGetWiredNetResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFGetWiredNetResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFGetWiredNetResponse;
    }

    public  CFComResponse setDeviceWiredNetConfig(String conn_parm, CFWiredNet mCFWiredNet)
    {
        CFSetWiredNetRequest mCFSetWiredNetRequest = new CFSetWiredNetRequest();
        mCFSetWiredNetRequest.Operation = CFOpCodeDef.WIRED_NET_CONFIG;
        mCFSetWiredNetRequest.Request_Type = CFOpCodeDef.OP_CODE_SET;
        mCFSetWiredNetRequest.Value = mCFWiredNet;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFSetWiredNetRequest.toJsonString().getBytes());
        CFComResponse mCFComResponse = new CFComResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFComResponse = JSON.parseObject(result, CFComResponse.class);
            }
            catch (Exception e)
            {
                mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFComResponse;
    }

    /**
     * The Wi-Fi settings are device-wide, so no channel is sent.
     */
    public  CFGetWifiConfgResponse getDeviceWifiConfig(String conn_parm)
    {
        CFGetWifiConfigRequest mCFGetWifiConfigRequest = new CFGetWifiConfigRequest();
        mCFGetWifiConfigRequest.Operation = CFOpCodeDef.WIFI_NET_CONFIG;
        mCFGetWifiConfigRequest.Request_Type = CFOpCodeDef.OP_CODE_GET;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFGetWifiConfigRequest.toJsonString().getBytes());
        CFGetWifiConfgResponse mCFGetWifiConfgResponse = new CFGetWifiConfgResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFGetWifiConfgResponse = JSON.parseObject(result, CFGetWifiConfgResponse.class);
            }
            catch (Exception e)
            {
                mCFGetWifiConfgResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFGetWifiConfgResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFGetWifiConfgResponse;
    }

    public  CFComResponse setDeviceWifiConfig(String conn_parm, CFWifi mCFWifi)
    {
        CFSetWifiConfigRequest mCFSetWifiConfigReques = new CFSetWifiConfigRequest();
        mCFSetWifiConfigReques.Operation = CFOpCodeDef.WIFI_NET_CONFIG;
        mCFSetWifiConfigReques.Request_Type = CFOpCodeDef.OP_CODE_SET;
        // The caller's object is serialized as the request Value. Only the fields it has set are
        // sent for the device to apply.
        mCFSetWifiConfigReques.Value = mCFWifi;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFSetWifiConfigReques.toJsonString().getBytes());
        CFComResponse mCFComResponse = new CFComResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFComResponse = JSON.parseObject(result, CFComResponse.class);
            }
            catch (Exception e)
            {
                mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFComResponse;
    }

    /**
     * The raw reply is logged under the tag "coustom" before parsing. This happens on success
     * only.
     */
    public  CFGetDeviceInfoResponse getDeviceInfo(String conn_parm)
    {
        CFGetDeviceInfoRequest mCFGetDeviceInfoRequest = new CFGetDeviceInfoRequest();
        mCFGetDeviceInfoRequest.Operation = CFOpCodeDef.DEVICE_MESSAGE;
        mCFGetDeviceInfoRequest.Request_Type = CFOpCodeDef.OP_CODE_GET;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFGetDeviceInfoRequest.toJsonString().getBytes());
        CFGetDeviceInfoResponse mCFGetDeviceInfoResponse = new CFGetDeviceInfoResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                // The log records the unparsed JSON, so it is written even when parsing then
                // fails.
                Log.i("coustom",result);
                mCFGetDeviceInfoResponse = JSON.parseObject(result, CFGetDeviceInfoResponse.class);
            }
            catch (Exception e)
            {
                mCFGetDeviceInfoResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFGetDeviceInfoResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFGetDeviceInfoResponse;
    }
    /**
     * The record plan is requested per channel, in the same way as the code config.
     */
    public  CFGetRecordPlanResponse getDeviceRecordPlan(String conn_parm, int chNo)
    {
        CFGetRecordPlanRequest mCFGetRecordPlanRequest = new CFGetRecordPlanRequest();
        mCFGetRecordPlanRequest.Operation = CFOpCodeDef.RECORD_PLAN;
        mCFGetRecordPlanRequest.Request_Type = CFOpCodeDef.OP_CODE_GET;
        mCFGetRecordPlanRequest.Value = new CFChlidChannel();
        mCFGetRecordPlanRequest.Value.Channel = chNo;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFGetRecordPlanRequest.toJsonString().getBytes());
        CFGetRecordPlanResponse mCFGetRecordPlanResponse = new CFGetRecordPlanResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFGetRecordPlanResponse = JSON.parseObject(result, CFGetRecordPlanResponse.class);
            }
            catch (Exception e)
            {
                mCFGetRecordPlanResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFGetRecordPlanResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFGetRecordPlanResponse;
    }

    /**
     * This overload shares its name with the Wi-Fi setter, but it sends RECORD_PLAN. Java picks
     * between them only by the second parameter's type (CFWifi or CFRecordPlan). Passing a null
     * literal there will not compile without a cast.
     */
    public  CFComResponse setDeviceWifiConfig(String conn_parm,CFRecordPlan mCFRecordPlan)
    {
        CFSetRecordPlanRequest mCFSetRecordPlanRequest = new CFSetRecordPlanRequest();
        mCFSetRecordPlanRequest.Operation = CFOpCodeDef.RECORD_PLAN;
        mCFSetRecordPlanRequest.Request_Type = CFOpCodeDef.OP_CODE_SET;
        // The plan object is sent as given. It must already carry its channel, since no channel is
        // added here.
        mCFSetRecordPlanRequest.Value = mCFRecordPlan;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFSetRecordPlanRequest.toJsonString().getBytes());
        CFComResponse mCFComResponse = new CFComResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFComResponse = JSON.parseObject(result, CFComResponse.class);
            }
            catch (Exception e)
            {
                mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFComResponse;
    }

    /**
     * Storage info is fetched with a child command instead of a channel.
     */
    public  CFGetStorageInfoResponse getDeviceStorageInfo(String conn_parm)
    {
        CFGetStorageInfoRequest mCFGetStorageInfoRequest = new CFGetStorageInfoRequest();
        mCFGetStorageInfoRequest.Operation = CFOpCodeDef.STORAGE_MESSAGE;
        mCFGetStorageInfoRequest.Request_Type = CFOpCodeDef.OP_CODE_GET;
        mCFGetStorageInfoRequest.Value = new CFChlidCommand();
        // Storage requests choose their action through the Child code, not the channel.
        // STORAGE_GET_INFO here and STORAGE_FORMAT below share the same Operation.
        mCFGetStorageInfoRequest.Value.Child = CFOpCodeDef.STORAGE_GET_INFO;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFGetStorageInfoRequest.toJsonString().getBytes());
        CFGetStorageInfoResponse mCFGetStorageInfoResponse = new CFGetStorageInfoResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFGetStorageInfoResponse = JSON.parseObject(result, CFGetStorageInfoResponse.class);
            }
            catch (Exception e)
            {
                mCFGetStorageInfoResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFGetStorageInfoResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFGetStorageInfoResponse;
    }

    public  CFComResponse setDeviceStorageFormat(String conn_parm)
    {
        CFGetStorageFormatRequest mCFGetStorageFormatRequest = new CFGetStorageFormatRequest();
        mCFGetStorageFormatRequest.Operation = CFOpCodeDef.STORAGE_MESSAGE;
        // Formatting is sent as a SET on STORAGE_MESSAGE, with the STORAGE_FORMAT child code. The
        // request class name says Get, but the Request_Type decides the action.
        mCFGetStorageFormatRequest.Request_Type = CFOpCodeDef.OP_CODE_SET;
        mCFGetStorageFormatRequest.Value = new CFChlidCommand();
        mCFGetStorageFormatRequest.Value.Child = CFOpCodeDef.STORAGE_FORMAT;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFGetStorageFormatRequest.toJsonString().getBytes());
        CFComResponse mCFComResponse = new CFComResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                // the format reply is read from the last custom function data buffer
                String result =  new String(CallCustomFuncData());
                mCFComResponse = JSON.parseObject(result, CFComResponse.class);
            }
            catch (Exception e)
            {
                mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFComResponse;
    }

    /**
     * The image settings are requested per channel.
     */
    public  CFGetVideoImgConfigResponse getDeviceVideoImgConfig(String conn_parm,int chNo)
    {
        CFGetVideoImgConfigRequest mCFGetVideoImgConfigRequest = new CFGetVideoImgConfigRequest();
        mCFGetVideoImgConfigRequest.Operation = CFOpCodeDef.IMAGE_MANAGEMENT;
        mCFGetVideoImgConfigRequest.Request_Type = CFOpCodeDef.OP_CODE_GET;
        mCFGetVideoImgConfigRequest.Value = new CFChlidChannel();
        // The channel is sent in the request and also pre-filled on the fallback response, so a
        // failed result still names the channel it was for.
        mCFGetVideoImgConfigRequest.Value.Channel = chNo;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFGetVideoImgConfigRequest.toJsonString().getBytes());
        CFGetVideoImgConfigResponse mCFGetVideoImgConfigResponse = new CFGetVideoImgConfigResponse();
        // This channel is kept only when the call or the parse fails. A successful parse replaces
        // the whole object, so the channel then comes from the device's JSON, not from chNo.
        mCFGetVideoImgConfigResponse.Value.Channel = chNo;
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFGetVideoImgConfigResponse = JSON.parseObject(result, CFGetVideoImgConfigResponse.class);
            }
            catch (Exception e)
            {
                mCFGetVideoImgConfigResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFGetVideoImgConfigResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFGetVideoImgConfigResponse;
    }

    public  CFComResponse setDeviceVideoImgConfig(String conn_parm,CFVideoImg mCFVideoImg)
    {
        CFSetVideoImgConfigRequest mCFSetVideoImgConfigRequest = new CFSetVideoImgConfigRequest();
        mCFSetVideoImgConfigRequest.Operation = CFOpCodeDef.IMAGE_MANAGEMENT;
        mCFSetVideoImgConfigRequest.Request_Type = CFOpCodeDef.OP_CODE_SET;
        // The image settings are sent as given, including whatever channel the object holds.
        mCFSetVideoImgConfigRequest.Value = mCFVideoImg;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFSetVideoImgConfigRequest.toJsonString().getBytes());
        CFComResponse mCFComResponse = new CFComResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFComResponse = JSON.parseObject(result, CFComResponse.class);
            }
            catch (Exception e)
            {
                mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFComResponse;
    }

    /**
     * This SET carries only the DEVICE_RESTART child code and no other settings. The reply is read
     * as a plain common response.
     */
    public  CFComResponse setDeviceRestart(String conn_parm)
    {
        CFSetDeviceRestartRequest mCFSetDeviceRestartRequest = new CFSetDeviceRestartRequest();
        mCFSetDeviceRestartRequest.Operation = CFOpCodeDef.DEVICE_MANAGEMENT;
        mCFSetDeviceRestartRequest.Request_Type = CFOpCodeDef.OP_CODE_SET;
        // Value is not assigned here. This line relies on CFSetDeviceRestartRequest creating its
        // own Value; if it does not, this line throws before anything is sent.
        mCFSetDeviceRestartRequest.Value.Child = CFOpCodeDef.DEVICE_RESTART;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFSetDeviceRestartRequest.toJsonString().getBytes());
        CFComResponse mCFComResponse = new CFComResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFComResponse = JSON.parseObject(result, CFComResponse.class);
            }
            catch (Exception e)
            {
                mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFComResponse;
    }

    /**
     * This builds the same DEVICE_MANAGEMENT SET as setDeviceRestart. Only the request class
     * differs.
     */
    public  CFComResponse setDeviceRecovery(String conn_parm)
    {
        CFSetDeviceRecoveryRequest mCFSetDeviceRecoveryRequest = new CFSetDeviceRecoveryRequest();
        mCFSetDeviceRecoveryRequest.Operation = CFOpCodeDef.DEVICE_MANAGEMENT;
        mCFSetDeviceRecoveryRequest.Request_Type = CFOpCodeDef.OP_CODE_SET;
        // The Child code is DEVICE_RESTART, the same as in setDeviceRestart. On the wire, the two
        // methods send identical requests.
        mCFSetDeviceRecoveryRequest.Value.Child = CFOpCodeDef.DEVICE_RESTART;
        CFResponse cfResponse =  CallCustomFuncExEx(conn_parm,CFOpCodeDef.COUSTOM_FUNC_COMMAND,mCFSetDeviceRecoveryRequest.toJsonString().getBytes());
        CFComResponse mCFComResponse = new CFComResponse();
        if(cfResponse.ret == CFOpCodeDef.RESPONSE_SUCCESS) {
            try {
                String result = cfResponse.responseJson;
                mCFComResponse = JSON.parseObject(result, CFComResponse.class);
            }
            catch (Exception e)
            {
                mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
            }
        }
        else {
            mCFComResponse.Result = CFOpCodeDef.RESPONSE_FAIL;
        }
        return mCFComResponse;
    }
}
