/*
 * Serializable request body changing a user's password, verified either by the old password or by
 * a verification code, alongside client identity.
 */
package com.Player.web.request;

import java.io.Serializable;

/**
 * old_passwd and new_passwd are AesEncryptionUtil.encryptPassword(custom_flag, client_type, client_id, password); old_passwd stays null when only ver_code verifies the change.
 */
public class RequestModifyPwdBody implements Serializable {
    public String user_id;
    public String custom_flag;
    public int client_type;
    public String client_id;
    public String old_passwd;
    public String ver_code;
    public String new_passwd;
    public int ver_type;
}
