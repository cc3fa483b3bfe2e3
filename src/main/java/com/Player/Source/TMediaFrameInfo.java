/*
 * Plain holder describing one media frame by its data length and a flag value.
 */
package com.Player.Source;

public class TMediaFrameInfo
{
    public int iFrameDataLen;
    public int iFrameFlag;
}
