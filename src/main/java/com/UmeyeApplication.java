/*
 * Application subclass that initialises the ClientCore singleton with itself at startup and offers
 * start and stop switches for two background log-writing threads. Each start method creates and
 * starts a thread only when none is held or the held one has terminated, so repeated starts do not
 * create a second writer. Each stop method asks its thread to finish through setRun(false) and
 * drops the reference, so a later start builds a new thread.
 */
package com;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.Player.Core.Utils.SystemUtil;
import com.Player.Core.Utils.WriteAllLogThread;
import com.Player.Core.Utils.WriteDeepLogThread;
import com.Player.web.websocket.ClientCore;

public class UmeyeApplication extends Application {

    private WriteDeepLogThread writeDeepLogThread;
    private WriteAllLogThread writeAllLogThread;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both log threads take their context from ClientCore, which is initialised here with this
        // application.
        ClientCore.getInstance().init(this);
    }

    /**
     * Writes the device brand, model, system language, Android version, IMEI and API level to
     * logcat under the tag "huashi".
     */
    public void  logSystemInfo(Context context) {
        Log.d("huashi","厂商："+ SystemUtil.getDeviceBrand());
        Log.d("huashi","型号："+ SystemUtil.getSystemModel());
        Log.d("huashi","系统语言："+ SystemUtil.getSystemLanguage());
        Log.d("huashi","Android系统版本号："+ SystemUtil.getSystemVersion());
        Log.d("huashi","IMEI："+ SystemUtil.getIMEI(context));
        Log.d("huashi","API版本号："+ SystemUtil.getSdkAPILevel());


    }

    /**
     * 开启记录 日志信息
     *
     * @param logTag:日志标签
     * @param logFileNameDir:日志文件的目录
     * @param logOutputLevel:日志输出级别
     */
    public void startLogDeepInfo(String logTag, String logFileNameDir, int logOutputLevel) {
        if (writeDeepLogThread == null || writeDeepLogThread.getState() == Thread.State.TERMINATED) {
            writeDeepLogThread = new WriteDeepLogThread(ClientCore.getInstance().getContext(), logTag, logFileNameDir, logOutputLevel);
            writeDeepLogThread.start();
        }

    }

    /**
     * 停止记录日志
     */
    public void stopLogDeepInfo() {
        if (writeDeepLogThread != null) {
            writeDeepLogThread.setRun(false);
            writeDeepLogThread = null;
        }

    }


    /**
     * 开启记录所有的日志
     *
     * @param isAll
     * @param filePath：文件的路径
     */
    public void startLogAllInfos(boolean isAll, String filePath) {
        if (writeAllLogThread == null || writeAllLogThread.getState() == Thread.State.TERMINATED) {
            writeAllLogThread = new WriteAllLogThread(ClientCore.getInstance().getContext(), filePath, isAll);
            writeAllLogThread.start();
        }
    }

    /**
     * 停止记录日志
     */
    public void stopLogAllInfos() {
        if (writeAllLogThread != null) {
            writeAllLogThread.setRun(false);
            writeAllLogThread = null;
        }

    }

}
