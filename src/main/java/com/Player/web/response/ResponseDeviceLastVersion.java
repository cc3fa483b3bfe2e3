/*
 * Firmware lookup reply carrying enter_id and model beside version and url; check version for
 * emptiness before using url.
 */
package com.Player.web.response;

import java.io.Serializable;

public class ResponseDeviceLastVersion extends ResponseCommon {
    public Body b;

    public static class Body implements Serializable {
        public String enter_id;
        public String model;
        /** the latest firmware for enter_id and model; empty when the server knows none */
        public String version;
        public String url;
    }
}
