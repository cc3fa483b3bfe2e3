/*
 * Serializable request body identifying a device by MAC and time, with an email or phone contact
 * for delivering the notice.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestDeviceSuperPasswordInfoBody implements Serializable {
    public int notice_type;
    public String mac;
    public String time;
    public String email;
    public String phone_area;
    public String phone;
}
