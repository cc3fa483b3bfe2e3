/*
 * Serializable request body asking for a user's profile details, with client identity.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestQueryUserInfoBody implements Serializable {
    public String user_id;
    public String custom_flag;
    public int client_type;
    public String client_id;
}
