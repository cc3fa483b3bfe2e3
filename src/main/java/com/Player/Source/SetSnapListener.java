/*
 * Single-method callback contract reporting a snapshot's outcome together with its saved path and
 * image.
 */
package com.Player.Source;

import android.graphics.Bitmap;

/**
 * Told on the UI thread when a snapshot was saved, with the JPEG path and the picture.
 */
public interface SetSnapListener {
    void finish(boolean success, String filePath, Bitmap bitmap);
}
