/*
 * Serializable request body naming a device channel and stream, with user credentials and an
 * expiry time.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestGetDeviceHtmlMsgBody implements Serializable {
    public String key;
    public String dev_id;
    public int channel;
    public int stream;
    public String user_id;
    public String user_passwd;
    public int expire_time;
}
