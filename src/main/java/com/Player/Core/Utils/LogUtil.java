/*
 * Sends every message to logcat under the one tag "LogUtil", at debug or error level.
 */
package com.Player.Core.Utils;

import android.util.Log;

public class LogUtil {
    static final String TAG = "LogUtil";

    public static void LOGD(String msg) {
        Log.d(TAG, msg);
    }

    public static void LOGE(String msg) {
        Log.e(TAG, msg);
    }
}
