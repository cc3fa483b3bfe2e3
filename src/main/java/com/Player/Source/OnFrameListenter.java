/*
 * Single-method callback contract for receiving raw decoded frame bytes together with their
 * dimensions.
 */
package com.Player.Source;

/**
 * Handed each decoded YUV420 frame by the GL decoder (DecodeGlDisplay), with its size.
 */
public interface OnFrameListenter {
    void onFrame(byte[] yuvData, int width, int height);
}
