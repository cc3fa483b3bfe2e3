/*
 * Plain alarm settings bean with integer arming and notify states, alarm event codes, and arrays
 * of notify groups and actions.
 */
package com.Player.web.response;

import java.io.Serializable;

/**
 * Alarm settings of one device, as TAlarmSetInfor.toTAlarmSetInfor reads them.
 */
public class DevAlarmInfo implements Serializable {
    public int is_arming;
    public int arm_state;
    public int notify_state;
    public int[] alarm_events;
    public NotifyStateInfo[] notifies;
    public ActionStateInfo[] actions;
}
