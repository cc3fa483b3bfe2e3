/*
 * Serializable login body for the SCS variant, which adds app id, app key and client language to
 * the usual user and client fields.
 */
package com.Player.web.request.scs;

import java.io.Serializable;

/**
 * user_passwd is AesEncryptionUtil.encryptPasswordSCS(user_id, password).
 */
public class RequestLoginBodySCS implements Serializable {
	public String app_id;
	public String app_key;
	public String user_id;
	public String user_passwd;
	public String custom_flag;
	public int client_type;
	public String client_id;
	public String client_ver;
	public int client_lang;
}
