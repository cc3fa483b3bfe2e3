/*
 * Serializable request body asking for a code to be sent by SMS to a phone number with its area
 * code.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestSendSMSBody implements Serializable {
    public int type;
    public String phone_num;
    public String phone_areacode;
    public String custom_flag;
}
