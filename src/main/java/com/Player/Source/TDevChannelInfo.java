/*
 * Channel descriptor holding only a name, with a static helper that builds a new instance carrying
 * the same name reference.
 */
package com.Player.Source;

public class TDevChannelInfo
{
    public String sDevName;

    /**
     * Shallow copy. A null info throws NullPointerException.
     */
    public static TDevChannelInfo copy(TDevChannelInfo info)
    {
        TDevChannelInfo info1 = new TDevChannelInfo();
        info1.sDevName = info.sDevName;
        return info1;
    }
}
