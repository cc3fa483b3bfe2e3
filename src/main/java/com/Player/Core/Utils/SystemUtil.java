/*
 * Thin static reads of android.os.Build, the default Locale and TelephonyManager. Nothing is
 * cached, so each call returns the current value; a language change, for example, shows on the
 * next getSystemLanguage call.
 */
package com.Player.Core.Utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Facts about the phone that UmeyeApplication.logSystemInfo logs.
 */
public class SystemUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemLanguage() {
        // getLanguage gives only the language code, for example "en" for English (United States),
        // without the country.
        return Locale.getDefault().getLanguage();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device id, or "" when READ_PHONE_STATE is not granted, there is no telephony service,
     * or the system refuses it (Android 10 and later refuse it to ordinary apps).
     */
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        // The permission is checked first, so a missing grant returns "" without touching
        // TelephonyManager.
        if (context == null || context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // getDeviceId may return null, for example on a device without a phone radio, so
                // null is mapped to "".
                String imei = tm.getDeviceId();
                return imei == null ? "" : imei;
            }
        } catch (SecurityException e) {
            // The system's refusal arrives as this SecurityException; after printing it, the
            // method returns "" below.
            e.printStackTrace();
        }
        return "";
    }

    public static int getSdkAPILevel() {
        // SDK_INT is the API level number, for example 29 on Android 10, unlike getSystemVersion's
        // release string "10".
        return Build.VERSION.SDK_INT;
    }
}
