/*
 * Serializable request body creating an account: user id and encrypted password, client identity,
 * contact details, language, a verification code and a phone area code.
 */
package com.Player.web.request;

import java.io.Serializable;

/**
 * user_passwd is AesEncryptionUtil.encryptPassword(custom_flag, client_type, client_id, password).
 */
public class RequestRegistBody implements Serializable {
    public String user_id;
    public String user_passwd;
    public String custom_flag;
    public int client_type;
    public String client_id;
    public String user_email;
    public String user_name;
    public String user_phone;
    public String user_id_card;
    public int email_active;
    public int client_lang;
    public String code;
    public String phone_areacode;
}
