/*
 * Wraps Android SharedPreferences for small key-value storage. Most reads and writes use the
 * "LocalConfig" file, one boolean overload pair takes a file name, and the device pair uses
 * "local_device". Login responses are stored in LocalConfig as fastjson strings under a
 * caller-chosen key and parsed back into their response classes. Clearing login data wipes the
 * whole LocalConfig file, not only those keys.
 */
package com.Player.web.websocket;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.Player.Source.LogOut;
import com.Player.web.response.ResponseServer;
import com.Player.web.response.ResponseServer1;
import com.Player.web.response.scs.ResponseServerSCS;
import com.alibaba.fastjson.JSON;

public class SharedPrefsUtil {
    /**
     * Default file for every accessor that takes no file name, except the device pair.
     */
    public static final String SETTING = "LocalConfig";
    public static final String LOGIN_USER_INFO = "userInfo";
    public static final String LOGIN_INFO = "loginInfo";
    public static final String LOGIN_INFO1 = "loginInfo_chanClient";
    public static final String DEVICE = "local_device";
    public static final String LOGIN_INFO_SINGLE = "loginInfoSingle";

    /**
     * Write overloads return silently, or false, on a null context. commit writes synchronously,
     * so the value is persisted before the method returns.
     */
    public static void putValue(Context context, String key, int value) {
        if (context == null) {
            return;
        }

        // Mode 0 is MODE_PRIVATE; the same file is shared by all the LocalConfig accessors below.
        SharedPreferences sp = context.getSharedPreferences(SETTING, 0);
        Editor ed = sp.edit();
        ed.putInt(key, value);
        ed.commit();
    }

    public static void putValue(Context context, String key, long value) {
        if (context == null) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(SETTING, 0);
        Editor ed = sp.edit();
        ed.putLong(key, value);
        ed.commit();
    }

    public static void putValue(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(SETTING, 0);
        Editor ed = sp.edit();
        ed.putBoolean(key, value);
        ed.commit();
    }

    /**
     * Same boolean write into the file called name; it can only be read back through the
     * four-argument boolean getValue.
     */
    public static void putValue(Context context, String name, String key, boolean value) {
        if (context == null) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(name, 0);
        Editor ed = sp.edit();
        ed.putBoolean(key, value);
        ed.commit();
    }

    /**
     * Returns commit's result, so false means either a null context or a failed write; the login
     * setters pass this value through.
     */
    public static boolean putValue(Context context, String key, String value) {
        if (context == null) {
            return false;
        }

        SharedPreferences sp = context.getSharedPreferences(SETTING, 0);
        Editor ed = sp.edit();
        ed.putString(key, value);
        return ed.commit();
    }

    /**
     * Read overloads have no null guard: a null context throws NullPointerException, unlike the
     * write methods.
     */
    public static int getValue(Context context, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, 0);
        int value = sp.getInt(key, defValue);
        return value;
    }

    /**
     * Any exception, such as a null context or a non-long value stored under key, yields 0 rather
     * than defValue. For example, defValue 5 with a null context returns 0.
     */
    public static long getLongValue(Context context, String key, long defValue) {
        try {
            SharedPreferences sp = context.getSharedPreferences(SETTING, 0);
            long value = sp.getLong(key, defValue);
            return value;
        } catch (Exception e) {
            return 0L;
        }
    }

    public static boolean getValue(Context context, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, 0);
        boolean value = sp.getBoolean(key, defValue);
        return value;
    }

    public static boolean getValue(Context context, String name, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(name, 0);
        boolean value = sp.getBoolean(key, defValue);
        return value;
    }

    public static String getValue(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(SETTING, 0);
        String value = sp.getString(key, defValue);
        return value;
    }

    /**
     * Removes every key in LocalConfig, including values written by all the putValue overloads
     * that use it, not just login entries.
     */
    public static void clearLoginInfo(Context con) {
        SharedPreferences sharedPreferences = con.getSharedPreferences(SETTING, 0);
        Editor edit = sharedPreferences.edit();
        LogOut.w("clearLoginInfo", "清除本地服务器缓存");
        edit.clear();
        edit.commit();

    }

    /**
     * Serialises the response to JSON with fastjson and stores it as a string under name in
     * LocalConfig.
     */
    public static boolean setLoginInfo(Context con, String name, ResponseServer responseServer) {
        return putValue(con, name, JSON.toJSONString(responseServer));
    }

    public static boolean setLoginInfo(Context con, String name, ResponseServerSCS responseServer) {
        return putValue(con, name, JSON.toJSONString(responseServer));
    }

    public static ResponseServer getLoginInfo(Context con, String name) {
        ResponseServer responseServer = null;
        String localInfo = getValue(con, name, "");
        // An empty or brace-free string is never parsed and returns null. A parse failure is
        // printed and also leaves null.
        if (!TextUtils.isEmpty(localInfo) && localInfo.contains("{")) {
            LogOut.d("localInfo", "" + localInfo);
            try {
                responseServer = JSON.parseObject(localInfo, ResponseServer.class);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        return responseServer;
    }

    public static ResponseServerSCS getLoginInfoSCS(Context con, String name) {
        ResponseServerSCS responseServer = null;
        String localInfo = getValue(con, name, "");
        // Same guard and null-on-failure rules as getLoginInfo; only the target class differs.
        if (!TextUtils.isEmpty(localInfo) && localInfo.contains("{")) {
            LogOut.d("localInfo", "" + localInfo);
            try {
                responseServer = JSON.parseObject(localInfo, ResponseServerSCS.class);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        return responseServer;
    }

    public static boolean setLoginInfo1(Context con, String name, ResponseServer1 responseServer) {
        // A null b field wipes all of LocalConfig instead of storing anything and still reports
        // true. After that, getLoginInfo1 returns null for every name.
        if (responseServer.b == null) {
            SharedPreferences sharedPreferences = con.getSharedPreferences(SETTING, 0);
            Editor edit = sharedPreferences.edit();
            LogOut.w("SharedPreferences", "清除本地服务器缓存");
            edit.clear();
            edit.commit();
            return true;
        }
        return putValue(con, name, JSON.toJSONString(responseServer));
    }

    public static ResponseServer1 getLoginInfo1(Context con, String name) {
        ResponseServer1 responseServer = null;
        String localInfo = getValue(con, name, "");
        // Same empty-or-no-brace guard as the other login readers; the result is null unless
        // parsing succeeds.
        if (!TextUtils.isEmpty(localInfo) && localInfo.contains("{")) {
            LogOut.d("localInfo", "" + localInfo);
            try {
                responseServer = JSON.parseObject(localInfo, ResponseServer1.class);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        return responseServer;
    }

    /**
     * Device values live in the separate local_device file, so clearLoginInfo and the wipe in
     * setLoginInfo1 leave them untouched.
     */
    public static boolean putDeviceValue(Context context, String key, String value) {
        if (context == null) {
            return false;
        }

        SharedPreferences sp = context.getSharedPreferences(DEVICE, 0);
        Editor ed = sp.edit();
        ed.putString(key, value);
        return ed.commit();
    }

    /**
     * No null-context guard here, unlike putDeviceValue, which returns false instead.
     */
    public static String getDeviceValue(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(DEVICE, 0);
        String value = sp.getString(key, defValue);
        return value;
    }
}
