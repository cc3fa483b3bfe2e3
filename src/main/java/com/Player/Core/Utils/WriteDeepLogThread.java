/*
 * Background thread that repeatedly pulls log text from ClientCore, echoes each non-empty chunk to
 * logcat at a chosen level, and appends it to a timestamped .txt file in a log folder. The
 * constructor picks the folder and sets the starting value of running. run() opens the file
 * through createLogFile, which first deletes the oldest entry once the folder holds maxLogFiles or
 * more. The loop continues until setRun(false) clears running; the file is then flushed and
 * closed.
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

public class WriteDeepLogThread extends Thread{
    /**
     * Static, so a non-empty LogTag passed to any constructor changes the tag for every instance.
     */
    static String logTag = "WriteDeepLogThread";
    /**
     * Read once when the class loads; the default logDir and the SD-card check both compare
     * against this prefix.
     */
    final static String externalStorageDir = Environment.getExternalStorageDirectory().toString();
    // 日志最大保存个数
    int maxLogFiles = 10;
    String logDir;
    /**
     * Opened only in run(), never in the constructor.
     */
    FileOutputStream fileOut;
    private boolean running = true;
    private int logLevel;
    public boolean isRun()
    {
        return running;
    }

    public void setRun(boolean run)
    {
        running = run;
    }

    /**
     * level is compared with the android.util.Log constants; a value matching none of them still
     * writes chunks to the file, but sends nothing to logcat.
     */
    public WriteDeepLogThread(Context context, String LogTag, String LogDir, int level)
    {
        logLevel = level;
        if (!TextUtils.isEmpty(LogTag))
        {
            logTag = LogTag;
        }

        if (!TextUtils.isEmpty(LogDir))
        {
            logDir = LogDir;
        }
        else
        {
            logDir = externalStorageDir + "/" + context.getApplicationContext().getPackageName() + "/deepLog/";
        }

        // 目录在SD卡上时，SD卡不可用则不运行
        if (logDir.startsWith(externalStorageDir) && !Utility.isSDCardAvaible())
        {
            running = false;
        }
        else
        {
            running = true;
        }
    }

    @Override
    public void run()
    {
        try
        {
            String lineSeparator = System.getProperty("line.separator");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HHmmss");
            // The name comes from the start time, with second resolution, so files sort by when
            // each run began.
            String fileName = sdf.format(new Date()) + ".txt";
            fileOut = createLogFile(logDir, fileName);
            // createLogFile returns null on failure; clearing running keeps the loop from reaching
            // fileOut.write with a null stream.
            if (fileOut == null)
            {
                running = false;
            }
            while (running)
            {
                ClientCore core = ClientCore.getInstance();
                // getInstance may return null, in which case this pass writes nothing and the loop
                // immediately tries again.
                if(core != null){
                    String deepLog = core.CLTLogData(1000);
                    if (!TextUtils.isEmpty(deepLog))
                    {
                        // The chain covers VERBOSE through ERROR; for example, level Log.INFO
                        // sends every chunk through Log.i.
                        if (Log.VERBOSE == logLevel)
                        {
                            Log.v(logTag, deepLog);
                        }
                        else if (Log.DEBUG == logLevel)
                        {
                            Log.d(logTag, deepLog);
                        }
                        else if (Log.INFO == logLevel)
                        {
                            Log.i(logTag, deepLog);
                        }
                        else if (Log.WARN == logLevel)
                        {
                            Log.w(logTag, deepLog);
                        }
                        else if (Log.ERROR == logLevel)
                        {
                            Log.e(logTag, deepLog);
                        }
                        // The separator is added after logcat output, so only the file copy gets
                        // the line break that keeps chunks apart.
                        deepLog += lineSeparator;
                        fileOut.write(deepLog.getBytes());
                    }
                }
            }

            // Reached only when the loop ends normally; an exception from write skips the flush
            // and close and lands in the catch.
            if (fileOut != null)
            {
                fileOut.flush();
                fileOut.close();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns an open stream to folder/fileName, or null if an IOException occurs.
     */
    FileOutputStream createLogFile(String folder, String fileName)
    {
        FileOutputStream out = null;
        try
        {
            File file = new File(folder + '/' + fileName);
            File fPath = new File(folder);
            // A newly created folder has no files to prune, so the deletion step runs only when
            // the folder already exists.
            if (!fPath.exists())
            {
                fPath.mkdirs();
            }
            else
            {
                File[] fileList = fPath.listFiles();
                // At most one entry is removed per call: with maxLogFiles 10, a folder holding 10
                // entries drops its oldest and then gains the new file, staying at 10.
                if (fileList != null && fileList.length >= maxLogFiles)
                {
                    File delFile = null;
                    for (int i = 0; i < fileList.length; i++)
                    {
                        // The first entry seeds the minimum, and each later entry replaces it when
                        // its lastModified is smaller.
                        if (0 == i)
                        {
                            delFile = fileList[i];
                        }
                        else
                        {
                            if (delFile.lastModified() > fileList[i].lastModified())
                            {
                                delFile = fileList[i];
                            }
                        }
                    }

                    if (delFile != null)
                    {
                        delFile.delete();
                    }
                }
            }

            if (!file.exists())
            {
                file.createNewFile();
            }
            // FileOutputStream is opened without append, so an existing file of the same name
            // starts empty.
            out = new FileOutputStream(file);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return out;
    }
}
