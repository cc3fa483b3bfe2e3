/*
 * Callback contract with two delivery forms for the same data: a native address plus a length, or
 * a Java byte array plus a length.
 */
package com.Player.Source;

/**
 * Receives the P2P port data the native layer hands up: as a native pointer, or as a copied array.
 */
public interface OnP2PDataListener {
    void callBackData(long PCameraId, int messageId, long pOutData, int length);

    void callBackDataEx(long PCameraId, int messageId, byte[] pOutData, int length);
}
