/*
 * Serializable plain holder with public fields for reaching one device channel: ids, name,
 * credentials and channel number.
 */
package com.Player.web.request;

import java.io.Serializable;

/**
 * One channel of a locally kept device, sent in no_login_devs of an alarm setting when the client
 * works without login.
 */
public class P2pConnectInfo implements Serializable {
    public String dev_id;
    public String dev_name;
    public String umid;
    public String user;
    public String passwd;
    public int channel;
}
