/*
 * Build the thread, then start() it. The constructor resolves logDir and logFileName, and may
 * already clear running when the folder is on unavailable external storage; run() then still calls
 * createLogFile but never starts logcat. running is the only state shared with the caller's
 * thread: setRun clears it and kills logcat, and the copy loop polls it before every line. The log
 * file is always closed when run ends.
 */
package com.Player.Core.Utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.Player.Source.Utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Background thread that runs logcat and copies its output, line by line, into a log file until
 * setRun(false). With all set it captures every process's log, otherwise only this process's
 * (logcat --pid). The path names the log file; a folder path (an existing folder or one ending in
 * '/') or an empty path gets a new timestamped file in that folder, like WriteDeepLogThread.
 */
public class WriteAllLogThread extends Thread
{
    /**
     * Evaluated once, when the class loads; the constructor's prefix test against it decides
     * whether SD card availability matters.
     */
    final static String externalStorageDir = Environment.getExternalStorageDirectory().toString();
    // 日志最大保存个数
    int maxLogFiles = 10;
    /**
     * May or may not end with '/'. createLogFile always adds another one, so "/a/b/" plus "x.txt"
     * becomes "/a/b//x.txt", which java.io.File normalizes to the same file.
     */
    String logDir;
    /**
     * Null when logDir is a folder; the file is then named after the start time.
     */
    String logFileName;
    /**
     * Read only in run, where it builds the logcat command.
     */
    boolean all;
    /**
     * Opened at the start of run and closed in its finally block; null when createLogFile failed.
     */
    FileOutputStream fileOut;
    /**
     * Assigned in run; both setRun(false) and run's finally block destroy it.
     */
    private Process logcatProcess;
    /**
     * volatile because setRun writes it from another thread while run reads it on each line. The
     * constructor always overwrites this initial value.
     */
    private volatile boolean running = true;

    /**
     * setRun(false) also ends the logcat process, so a thread waiting for the next line stops at
     * once.
     */
    public void setRun(boolean run)
    {
        running = run;
        if (!run)
        {
            // Copied to a local variable, so the null check and destroy() act on the same
            // reference.
            Process process = logcatProcess;
            if (process != null)
            {
                process.destroy();
            }
        }
    }

    /**
     * context is used only for its package name in the empty-path branch, so with a non-empty path
     * it is never dereferenced.
     */
    public WriteAllLogThread(Context context, String path, boolean all)
    {
        this.all = all;
        if (TextUtils.isEmpty(path))
        {
            // For a package p this gives <external storage>/p/allLog/, with timestamped files
            // inside it.
            logDir = externalStorageDir + "/" + context.getApplicationContext().getPackageName() + "/allLog/";
        }
        else if (path.endsWith("/") || new File(path).isDirectory())
        {
            logDir = path;
        }
        else
        {
            // A file path: "/x/logs/a.txt" gives logDir "/x/logs" and logFileName "a.txt". A bare
            // "a.txt" has no parent, so logDir becomes ".".
            File file = new File(path);
            logDir = file.getParent() == null ? "." : file.getParent();
            logFileName = file.getName();
        }

        // 目录在SD卡上时，SD卡不可用则不运行
        if (logDir.startsWith(externalStorageDir) && !Utility.isSDCardAvaible())
        {
            // run() still calls createLogFile; only the logcat start is skipped, because running
            // is false.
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
        BufferedReader reader = null;
        try
        {
            // Each copied line is given the platform separator again, because readLine strips the
            // line ending.
            String lineSeparator = System.getProperty("line.separator");
            if (logFileName != null)
            {
                // A named file is never trimmed, and an existing file of that name is emptied.
                fileOut = createLogFile(logDir, logFileName, false);
            }
            else
            {
                // One-second resolution with no separators in the time part; a second start in the
                // same second reopens, and empties, the same file. Names sort in start order.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HHmmss");
                fileOut = createLogFile(logDir, sdf.format(new Date()) + ".txt", true);
            }
            // Without a stream logcat is not started.
            if (fileOut == null)
            {
                running = false;
            }
            if (running)
            {
                // -v time puts each line's timestamp in front of it.
                String cmd = "logcat -v time";
                if (!all)
                {
                    // For example " --pid=12345". A logcat that rejects the option exits at once,
                    // so the loop ends and the file stays empty.
                    cmd += " --pid=" + android.os.Process.myPid();
                }
                // Throws IOException where there is no logcat command; the thread then ends,
                // leaving the empty file behind.
                logcatProcess = Runtime.getRuntime().exec(cmd);
                // setRun(false) may have come before the process existed.
                if (!running)
                {
                    // The loop tests running before reading, so after this destroy it ends without
                    // a single read.
                    logcatProcess.destroy();
                }
                // Only the process's standard output is copied.
                reader = new BufferedReader(new InputStreamReader(logcatProcess.getInputStream()));
                String line;
                // Ends after setRun(false), or when logcat itself exits.
                while (running && (line = reader.readLine()) != null)
                {
                    // getBytes uses the platform default charset. Each line goes straight to the
                    // FileOutputStream, with no buffer.
                    fileOut.write((line + lineSeparator).getBytes());
                }
            }
        }
        catch (Exception e)
        {
            // A destroyed logcat may end the read with an IOException; that is the normal stop.
            if (running)
            {
                e.printStackTrace();
            }
        }
        finally
        {
            // Whatever ended the copy, running is left false.
            running = false;
            if (logcatProcess != null)
            {
                // Ends logcat when the loop stopped for another reason, such as a write error.
                logcatProcess.destroy();
            }
            try
            {
                if (reader != null)
                {
                    // Closing the reader also closes logcat's output stream beneath it.
                    reader.close();
                }
                if (fileOut != null)
                {
                    fileOut.flush();
                    fileOut.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when an IOException occurs. Creates the folder if it is missing; otherwise, when
     * trim is set (a folder of timestamped logs), deletes the oldest entry once maxLogFiles is
     * reached.
     */
    FileOutputStream createLogFile(String folder, String fileName, boolean trim)
    {
        FileOutputStream out = null;
        try
        {
            File file = new File(folder + '/' + fileName);
            File fPath = new File(folder);
            if (!fPath.exists())
            {
                // The mkdirs result is not checked; a failure surfaces as the IOException from
                // createNewFile below.
                fPath.mkdirs();
            }
            else if (trim)
            {
                // listFiles counts every entry, not only log files, and returns null on an I/O
                // error, which skips trimming.
                File[] fileList = fPath.listFiles();
                // Only one entry is deleted per call. With 12 entries, one goes (leaving 11) and
                // the new file makes 12 again; with exactly 10, the folder stays at 10.
                if (fileList != null && fileList.length >= maxLogFiles)
                {
                    File delFile = null;
                    for (int i = 0; i < fileList.length; i++)
                    {
                        // i == 0 seeds delFile with the first entry, so delFile is never null when
                        // lastModified is read. A later entry replaces it only if strictly older,
                        // so a tie keeps the earlier one.
                        if (0 == i || delFile.lastModified() > fileList[i].lastModified())
                        {
                            delFile = fileList[i];
                        }
                    }

                    // Null only for an empty list, which passes the size test when maxLogFiles is
                    // 0 or less.
                    if (delFile != null)
                    {
                        // The delete result is not checked; an entry that is a non-empty directory
                        // stays.
                        delFile.delete();
                    }
                }
            }

            if (!file.exists())
            {
                file.createNewFile();
            }
            // Opening without append truncates an existing file of the same name.
            out = new FileOutputStream(file);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return out;
    }
}
