/*
 * Plain holder for basic properties of an MP4 file: frame rate, frame count and duration.
 */
package com.Player.Source;

public class TMp4FileInfo
{
    public int fps;
    public int totalframenum;
    /**
     * Duration in ms.
     */
    public int totaltime;
}
