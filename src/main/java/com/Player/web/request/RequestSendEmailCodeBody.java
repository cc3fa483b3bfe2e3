/*
 * Serializable request body asking for a code to be sent to an email address, in a given language.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestSendEmailCodeBody implements Serializable {
    public String email;
    public int send_lang;
    public int type;
    public String custom_flag;
}
