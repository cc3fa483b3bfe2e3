/*
 * Serializable request body for login through an external account, identified by open type, id,
 * name and user, plus client identity.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestLoginThirdPartyBody implements Serializable {
    public String client_id;
    public int client_type;
    public String custom_flag;
    public String user_id;
    public int open_type;
    public String open_id;
    public String open_name;
    public String open_user;
    public String client_ver;
}
