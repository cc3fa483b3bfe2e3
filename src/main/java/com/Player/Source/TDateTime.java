/*
 * Plain date-time holder with one int per part; toString prints them without zero padding, so a
 * minute of 7 shows as 7, not 07.
 */
package com.Player.Source;

public class TDateTime
{
    public int iYear;
    public int iMonth;
    public int iDay;
    public int iHour;
    public int iMinute;
    public int iSecond;

    @Override
    public String toString()
    {
        return "TDateTime [" + iYear + "-" + iMonth + "-" + iDay + " " + iHour + ":" + iMinute + ":" + iSecond + "]";
    }
}
