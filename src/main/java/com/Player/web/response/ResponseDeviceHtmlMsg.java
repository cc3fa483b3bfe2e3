/*
 * Reply with dev_id, url and expire_time. Check expiry against System.currentTimeMillis() / 1000,
 * since expire_time counts seconds.
 */
package com.Player.web.response;

import java.io.Serializable;

public class ResponseDeviceHtmlMsg extends ResponseCommon {
    public Body b;

    public static class Body implements Serializable {
        public String dev_id;
        /** where a browser plays the device's stream */
        public String url;
        /** seconds since 1970 */
        public long expire_time;
    }
}
