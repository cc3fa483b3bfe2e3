/*
 * Holder for one downloaded chunk: a byte buffer, its length and an end flag.
 */
package com.Player.Source;

public class TDownFrame
{
    public byte[] iData;
    public int iLen;
    /**
     * 1 when the download is over.
     */
    public int DownOver;
}
