/*
 * Plain record of a device recording: size, type, two opaque parameters, and begin and end times
 * packed into narrow fields; toString flattens it all onto one line for logging.
 */
package com.Player.Source;

/**
 * One recorded file on the device, filled by the stream parser natives. s* is the begin time and
 * e* the end time of the recording.
 */
public class TVideoFile
{
    public String FileName;
    public int nFileSize;
    public int nFileType;
    public int nParam1;
    public int nParam2;
    public short syear;
    public short smonth;
    /**
     * Day and time parts are Java bytes, which are signed, so only values up to 127 survive
     * unchanged; every real day, hour, minute and second fits.
     */
    public byte sday;
    public byte shour;
    public byte sminute;
    public byte ssecond;
    public short eyear;
    public short emonth;
    public byte eday;
    public byte ehour;
    public byte eminute;
    public byte esecond;

    @Override
    public String toString()
    {
        // Time parts print unpadded, so hour 9 and minute 5 show as 9:5.
        return "TVideoFile [FileName=" + FileName + ", nFileSize=" + nFileSize + ", nFileType=" + nFileType + ", nParam1=" + nParam1 + ", nParam2=" + nParam2
                + ", begin=" + syear + "-" + smonth + "-" + sday + " " + shour + ":" + sminute + ":" + ssecond
                + ", end=" + eyear + "-" + emonth + "-" + eday + " " + ehour + ":" + eminute + ":" + esecond + "]";
    }
}
