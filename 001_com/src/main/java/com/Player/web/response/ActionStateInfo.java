package com.Player.web.response;

import java.io.Serializable;

/**
 * One alarm action (record or photo; see the six-slot action arrays of TAlarmSetInfor).
 */
public class ActionStateInfo implements Serializable {
    public int action_type;
    public int stop_type;
    public int photo_space_time;
    public int action_total_time;
    public int ptz_cruise_id;
}
