package com.Player.Core.CoustomFun.Entity;

/**
 * Codes of the JSON custom functions (CallCustomFuncExEx).
 * Operation ids 1-11 and the child codes are those of PlayerClient's NPC_D_DPS_JSON_FUNCID_* and
 * NPC_D_CHILD_JSON_* constants; the update, remote record and snap operations follow them.
 */
public class CFOpCodeDef {
    /** command handed to CallCustomFuncExEx for a JSON request */
    public static final int COUSTOM_FUNC_COMMAND = 1;

    /** Request_Type */
    public static final int OP_CODE_GET = 1;
    public static final int OP_CODE_SET = 2;

    /** CFResponse.ret and the responses' Result */
    public static final int RESPONSE_SUCCESS = 0;
    public static final int RESPONSE_FAIL = -1;

    /** Operation */
    public static final int GET_SUPPORT_FUNCTION_LIST = 1;
    public static final int CODE_CONFIG = 2;
    public static final int WIRED_NET_CONFIG = 3;
    public static final int WIFI_NET_CONFIG = 4;
    public static final int DEVICE_MESSAGE = 7;
    public static final int RECORD_PLAN = 8;
    public static final int STORAGE_MESSAGE = 9;
    public static final int IMAGE_MANAGEMENT = 10;
    public static final int DEVICE_MANAGEMENT = 11;
    public static final int CHECK_UPDATE = 12;
    public static final int REQUEST_UPDATE = 13;
    public static final int GET_UPDATE_PROGRESS = 14;
    public static final int REMOTE_RECORD = 15;
    public static final int REMOTE_SNAP = 16;

    /** Child of STORAGE_MESSAGE */
    public static final int STORAGE_GET_INFO = 1;
    public static final int STORAGE_FORMAT = 2;

    /** Child of DEVICE_MANAGEMENT */
    public static final int DEVICE_RESTART = 1;
    public static final int DEVICE_RECOVERY = 2;
}
