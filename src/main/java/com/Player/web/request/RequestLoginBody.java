/*
 * Serializable request body for account login, carrying the user id, encrypted password, client
 * identity and client version.
 */
package com.Player.web.request;

import java.io.Serializable;

/**
 * user_passwd is AesEncryptionUtil.encryptPassword(custom_flag, client_type, client_id, password).
 */
public class RequestLoginBody implements Serializable {
    public String user_id;
    public String user_passwd;
    public String custom_flag;
    public int client_type;
    public String client_id;
    public String client_ver;
}
