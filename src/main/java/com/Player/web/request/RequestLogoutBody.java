/*
 * Serializable request body ending a client session, with a flag for whether push should stop.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestLogoutBody implements Serializable {
    public String custom_flag;
    public int client_type;
    public String client_id;
    public String client_token;
    public int disable_push;
}
