/*
 * Serializable request body asking for one sorted page of alarms, filtered by user, device, event
 * types and time range, with client identity.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestQueryAlarmBody implements Serializable {
    public int page_index;
    public int page_size;
    public String sort;
    public String user_id;
    public String dev_id;
    public int[] alarm_events;
    public String start_time;
    public String end_time;
    public String custom_flag;
    public int client_type;
    public String client_id;
    public int no_login_mode;
}
