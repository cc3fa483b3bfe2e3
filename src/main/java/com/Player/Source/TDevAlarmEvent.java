package com.Player.Source;

public class TDevAlarmEvent
{
    public int index;
    public String alarmName;
    
    /**
     * Shallow copy. A null info throws NullPointerException.
     */
    public static TDevAlarmEvent copy(TDevAlarmEvent info)
    {
        TDevAlarmEvent info1 = new TDevAlarmEvent();
        info1.index = info.index;
        info1.alarmName = info.alarmName;
        return info1;
    }
}
