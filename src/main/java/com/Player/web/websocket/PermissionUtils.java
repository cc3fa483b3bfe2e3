/*
 * Checks and requests Android runtime permissions for storage, camera, audio recording and
 * location, and reports whether the device's location service is on. Each check method only reads
 * the current grant state. Each verify method asks the system for permissions when its main one is
 * not granted, and the user's answer comes back to the Activity's permission-result callback with
 * the given request code.
 */
package com.Player.web.websocket;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

@SuppressLint("InlinedApi")
public class PermissionUtils {
    public static boolean checkGPSIsOpen(Context context) {
        boolean isOpen;
        if (Build.VERSION.SDK_INT >= 19) {
            // If LOCATION_MODE cannot be read, locationMode stays 0, which equals
            // LOCATION_MODE_OFF, so the method then reports location as off.
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            isOpen = locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            // Below API 19 the mode setting is not read; any non-empty list of allowed providers
            // counts as on.
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            isOpen = !TextUtils.isEmpty(locationProviders);
        }
        return isOpen;
    }
    // 用于获取SD卡写入权限

    public static boolean checkStoragePermission(Activity activity){
        // Check if we have write permission
        int  permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // True only when WRITE_EXTERNAL_STORAGE is granted; read access is not checked.
        return permission!= PackageManager.PERMISSION_GRANTED ? false :true;

    }

    // 用于获取SD卡写入权限

    public static void verifyStoragePermissions(Context activity,int permsRequestCode) {
        // Check if we have write permission
        int  permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only write access decides whether to prompt, but both read and write are requested, so
        // one prompt covers both.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            // The Context must be an Activity or this cast throws ClassCastException. When the
            // permission is already granted nothing is requested and no result callback follows.
            ActivityCompat.requestPermissions(
                    (Activity) activity,
                    PERMISSIONS_STORAGE,
                    permsRequestCode
            );
        }
    }



    // 用于获取摄像头权限

    public static boolean checkCameraPermission(Context activity){

        // Check if we have camera permission

        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        // Logs the raw check value: PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1.
        Log.d("permission", "Manifest.permission.CAMERA="+permission);
        return permission!= PackageManager.PERMISSION_GRANTED ? false :true;

    }

    // 用于获取摄像头权限

    public static void verifyCameraPermissions(Context activity,int permsRequestCode) {
        // Check if we have camera permission
        int  permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.CAMERA
            };
            // Same rules as the storage request: an Activity is required, and there is no prompt
            // or callback when the camera permission is already granted.
            ActivityCompat.requestPermissions(
                    (Activity) activity,
                    PERMISSIONS_STORAGE,
                    permsRequestCode
            );
        }
    }

    public static boolean checkRecordePermission(Context activity){

        // Check if we have audio recording permission

        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);


        // True only when RECORD_AUDIO is granted.
        return permission!= PackageManager.PERMISSION_GRANTED ? false :true;

    }

    public static void verifyRecordePermissions(Context activity,int permsRequestCode) {
        // Check if we have audio recording permission
        int  permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.RECORD_AUDIO
            };
            // Requests RECORD_AUDIO alone; the Context must be an Activity for the cast to
            // succeed.
            ActivityCompat.requestPermissions(
                    (Activity) activity,
                    PERMISSIONS_STORAGE,
                    permsRequestCode
            );
        }
    }

    public static boolean checkWifiPermission(Context activity){
        // Check if we have fine location permission
        int  permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);

        // The Wi-Fi check is decided by ACCESS_FINE_LOCATION alone.
        return permission!= PackageManager.PERMISSION_GRANTED ? false :true;

    }

    //获取wifi权限
    public static void verifyWifiPermissions(Context activity,int permsRequestCode) {
        // Check if we have fine location permission
        int  permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);

        // The prompt depends only on fine location, but coarse location and Wi-Fi state are
        // requested with it in the same dialog.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_WIFI_STATE
            };
            ActivityCompat.requestPermissions(
                    (Activity) activity,
                    PERMISSIONS_STORAGE,
                    permsRequestCode
            );
        }
    }
}
