/*
 * Serializable request body asking for server information for a user or, without login, for an
 * identity derived from the client; it also carries the client version and app id.
 */
package com.Player.web.request;

import java.io.Serializable;

/**
 * With no_login_mode 1, user_id is AesEncryptionUtil.encryptUser(custom_flag, client_type, client_id).
 */
public class RequestServerBody implements Serializable {
    public String user_id;
    public String custom_flag;
    public String client_id;
    public int client_type;
    public int no_login_mode;
    public String client_ver;
    public String app_id;
}
