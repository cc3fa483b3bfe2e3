/*
 * Serializable password reset body for the SCS variant, pairing the new encrypted password with a
 * verification code and client identity.
 */
package com.Player.web.request.scs;

import java.io.Serializable;

/**
 * user_passwd (the new password) is AesEncryptionUtil.encryptPasswordSCS(user_id, password).
 */
public class RequestResetPwdBodySCS implements Serializable {
	public String app_id;
	public String user_id;
	public String user_passwd;
	public int client_type;
	public String client_id;
	public String var_code;
}
