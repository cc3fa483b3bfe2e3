/*
 * Serializable request body looking up an address by a parameter and key of a given type, with
 * client identity and an app key.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestSearchAddressByParamBody implements Serializable {
    public String client_id;
    public int client_type;
    public String custom_flag;
    public String param;
    public String param_key;
    public int type;
    public int no_login_mode;
    public String app_key;
}
