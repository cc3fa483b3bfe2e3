/*
 * Paid services reply: b.devs groups Service entries by dev_id, and each Service repeats its
 * dev_id beside id, name and end_time.
 */
package com.Player.web.response;

import java.io.Serializable;
import java.util.List;

public class ResponseGetDevicePayMsg extends ResponseCommon {
    public Body b;

    public static class Body implements Serializable {
        public List<DevServices> devs;
    }

    public static class DevServices implements Serializable {
        public String dev_id;
        public List<Service> services;
    }

    /** a paid service (e.g. cloud storage by month) of a device */
    public static class Service implements Serializable {
        public String id;
        public String dev_id;
        public String name;
        /**
         * end_time is kept as the reply's string; nothing here parses it.
         */
        public String end_time;
    }
}
