/*
 * Callback contract for a recording session: record can fire repeatedly while recording goes on,
 * and finish reports the outcome.
 */
package com.Player.Source;

import android.graphics.Bitmap;

/**
 * Told about a recording: each shown frame while recording, and the end with the saved file path
 * (or false and an empty path when the recording failed).
 */
public interface SetRecodeVideoListener {
    void record(boolean isRecording, Bitmap bitmap);

    void finish(boolean success, String filePath);
}
