/*
 * Serializable request body asking for a password reset for a user, from a given client.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestResetPasswordBody implements Serializable {
    public String user_id;
    public String client_id;
}
