/*
 * Single-method callback contract for thumbnail bytes, tagged with camera, message and thumbnail
 * ids.
 */
package com.Player.Source;

/**
 * Receives the thumbnail data of a record file, keyed by its thumbnail id.
 */
public interface OnThumbDataListener {
    void callBackDataEx(long PCameraId, int messageId, long thumbid, byte[] pOutData, int length);
}
