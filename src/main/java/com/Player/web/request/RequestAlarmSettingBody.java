/*
 * Serializable request body for changing a client's alarm notification settings: which events, how
 * to notify, and for which devices.
 */
package com.Player.web.request;

import java.io.Serializable;

/**
 * Without login no_login_devs lists the devices, otherwise devs (their ids).
 */
public class RequestAlarmSettingBody implements Serializable {
    public int opcode;
    public String client_id;
    public int client_type;
    public String custom_flag;
    public int notify_type;
    public String notify_param;
    public int[] alarm_events;
    public int disable_notify;
    public int no_login_mode;
    public String[] devs;
    /**
     * Holds full P2pConnectInfo entries rather than ids, so each channel's connection details
     * travel in the request.
     */
    public P2pConnectInfo[] no_login_devs;
}
