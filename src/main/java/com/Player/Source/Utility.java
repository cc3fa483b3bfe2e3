/*
 * Static helpers with no shared state: one formats a millisecond count as a clock string, the
 * other checks whether external storage is mounted.
 */
package com.Player.Source;

import android.os.Environment;

import java.util.Locale;

public class Utility
{
    /**
     * Formats a time in milliseconds as "HH:mm:ss". For example 3725000 gives "01:02:05"; hours
     * are not wrapped at 24 and a negative time gives "00:00:00".
     */
    public static String FormateTime(int ms)
    {
        // Integer division drops the leftover milliseconds, so 1999 ms shows as 00:00:01.
        int totalSeconds = ms > 0 ? ms / 1000 : 0;
        // Hours above 99 just widen the field; 360000000 ms gives 100:00:00.
        int hour = totalSeconds / 3600;
        int minute = (totalSeconds % 3600) / 60;
        int second = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * True when the external storage is mounted (readable and writable).
     */
    public static boolean isSDCardAvaible()
    {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
