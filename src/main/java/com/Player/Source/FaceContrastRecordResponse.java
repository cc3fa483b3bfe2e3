/*
 * Holds only the return code ret; no other reply data is kept.
 */
package com.Player.Source;

public class FaceContrastRecordResponse
{
    public int ret;
}
