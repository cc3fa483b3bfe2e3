/*
 * Reply with the device mac, an integer notice_type and the send_to address as plain fields.
 */
package com.Player.web.response;

import java.io.Serializable;

public class ResponseDeviceSuperPasswordInfo extends ResponseCommon {
    public Body b;

    public static class Body implements Serializable {
        public String mac;
        public int notice_type;
        /** the e-mail or phone the super password went to */
        public String send_to;
    }
}
