/*
 * Drains log text from the ClientCore singleton on a background thread, echoing each chunk to
 * logcat at a configured priority and appending it to a timestamped file in a capped directory.
 * The constructor settles the static directory and the static isRun flag. Then run opens the file
 * through createLogFile, which may first delete the oldest file, and loops until isRun is cleared
 * through setRun or by a failed open. Because logTag, logDirectory and isRun are static, every
 * instance reads and writes the same values, so building a second thread or calling setRun on any
 * instance affects all of them.
 */
package com.Player.Core.Utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.Player.Source.Utility;
import com.Player.web.websocket.ClientCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WriteDeepLogThread extends Thread {

    static String logTag = "WriteDeepLogThread";
    /**
     * Resolved once when the class loads; used both to build the default directory and to decide
     * whether the chosen directory depends on external storage.
     */
    static final String storageRoot = Environment.getExternalStorageDirectory().toString();
    static String logDirectory;
    FileOutputStream logStream;
    /**
     * Cap checked by createLogFile: when the directory already holds this many entries or more,
     * the oldest one is removed before the new file is opened.
     */
    int maxLogFiles = 10;
    public static boolean isRun = true;
    /**
     * Compared against the android.util.Log priority values 2 (VERBOSE) through 6 (ERROR); any
     * other value skips logcat, but the text is still written to the file.
     */
    private int logLevel;

    public WriteDeepLogThread(Context context,String tag, String logPath, int level) {

        logLevel = level;
        if(!TextUtils.isEmpty(tag)){
            logTag = tag;
        }

        if(!TextUtils.isEmpty(logPath)){
            //如果参数有路径，就好表明文件夹直接使用
            logDirectory = logPath;
        }else{//没传路径
            logDirectory = storageRoot+"/"+context.getApplicationContext().getPackageName()+"/deepLog/";
        }

        // Only directories under external storage depend on the card; a custom path elsewhere
        // always sets isRun to true here.
        if (logDirectory.startsWith(storageRoot) && !Utility.isSDCardAvaible()) {
            isRun = false;
        } else {
            isRun = true;
        }

    }

    public boolean isRun() {
        return isRun;
    }

    public void setRun(boolean isrun) {
        isRun = isrun;
    }

    @Override
    public void run() {
        try {
            String line;
            String lineseparator = System.getProperty("line.separator");
            SimpleDateFormat logdf = new SimpleDateFormat("yyyy-MM-dd-HHmmss");
            logStream = createLogFile(logDirectory, logdf.format(new Date()) + ".txt");
            if (logStream == null) {
                // A failed open stops the loop before it starts; since isRun is static, this also
                // stops any other running instance.
                isRun = false;
            }
            while (isRun) {
                ClientCore client = ClientCore.getInstance();
                if (client == null) {
                    continue;
                }
                // A null or empty result is skipped. Each non-empty chunk is written with the
                // platform line separator appended, encoded with the default charset.
                final String data = client.CLTLogData(1000);
                if (TextUtils.isEmpty(data)) {
                    continue;
                }

                if(2 == logLevel){
                    Log.v(logTag, data);
                }else if(3 == logLevel){
                    Log.d(logTag, data);
                }else if(4 == logLevel){
                    Log.i(logTag, data);
                }else if(5 == logLevel){
                    Log.w(logTag, data);
                }else if(6 == logLevel){
                    Log.e(logTag, data);
                }
                line = data + lineseparator;
                logStream.write(line.getBytes());
            }

            // Reached once isRun turns false; the null check covers the case where the file could
            // not be opened.
            if (logStream != null) {
                logStream.flush();
                logStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    FileOutputStream createLogFile(String sDir, String sFileName) {
        FileOutputStream lFos = null;
        try {
            File cFile = new File(sDir + '/' + sFileName);
            File logPath = new File(sDir);
            if (!logPath.exists()) {
                logPath.mkdirs();
            }else{
                // 日志文件数达到上限时删除最旧的一个
                File[]fileList = logPath.listFiles();
                // Example: with 12 entries present, the scan keeps the one with the smallest
                // lastModified and deletes just that one, leaving 11 before the new file is added;
                // only one entry is removed per call.
                if(fileList != null && fileList.length >= maxLogFiles){
                    File removeFile = null;
                    for(int i = 0; i < fileList.length; i++){
                        if(i == 0){
                            removeFile = fileList[i];
                        }else{
                            if(removeFile.lastModified() > fileList[i].lastModified()){
                                removeFile = fileList[i];
                            }
                        }

                    }
                    if(removeFile != null){
                        removeFile.delete();
                    }
                }
            }

            if (!cFile.exists()) {
                cFile.createNewFile();
            }
            // Opened without append, so an existing file of the same name is truncated; an
            // IOException is printed and null is returned.
            lFos = new FileOutputStream(cFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lFos;

    }
}
