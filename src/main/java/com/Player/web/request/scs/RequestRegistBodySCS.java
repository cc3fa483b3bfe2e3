/*
 * Serializable registration body for the SCS variant: app id, user id and encrypted password,
 * client identity, contact details, language, activation type and verification code.
 */
package com.Player.web.request.scs;

import java.io.Serializable;

/**
 * user_passwd is AesEncryptionUtil.encryptPasswordSCS(user_id, password).
 */
public class RequestRegistBodySCS implements Serializable {
	public String app_id;
	public String user_id;
	public String user_passwd;
	public int client_type;
	public String client_id;
	public String user_email;
	public String user_name;
	public String user_phone;
	public int client_lang;
	public int active_type;
	public String var_code;
}
