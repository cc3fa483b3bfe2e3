/*
 * Static helpers with no shared state: one picks a writable app folder, one decodes picture bytes
 * to a Bitmap, and one strips whitespace from text.
 */
package com.Player.Core.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommenUtil {

    /**
     * The app's own folder on external storage (created by the system when needed), or its
     * internal files folder when no external storage is available.
     */
    public static File getExternalStorageFile(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir;
    }

    /**
     * Decodes an encoded picture (JPEG, PNG, ...). Returns null for null or empty data, or data
     * that does not decode.
     */
    public static Bitmap getBitmapFromByte(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        // decodeByteArray returns null rather than throwing on bad bytes. It decodes at full size:
        // a 1920×1080 picture in the default ARGB_8888 format takes 1920×1080×4 ≈ 8.3 MB.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Removes all whitespace, tabs, carriage returns and line feeds. A null string gives "".
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // The \s* alternative already covers tabs, CR and LF, and also matches empty strings,
            // which replaceAll turns into nothing. So "a b\tc" becomes "abc". The pattern is
            // compiled anew on every call.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
