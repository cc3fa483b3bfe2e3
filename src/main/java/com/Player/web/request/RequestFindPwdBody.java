/*
 * Serializable request body starting password recovery for a user, with a message language.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestFindPwdBody implements Serializable {
    public String user_id;
    public int send_lang;
}
