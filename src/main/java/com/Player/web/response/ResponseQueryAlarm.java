/*
 * Paged alarm query reply: b.alarms holds Alarm entries, and page_index and page_size give the
 * paging.
 */
package com.Player.web.response;

import java.io.Serializable;
import java.util.List;

public class ResponseQueryAlarm extends ResponseCommon {
    public Body b;

    public static class Body implements Serializable {
        /** newest first */
        public List<Alarm> alarms;
        public int page_index;
        public int page_size;
    }

    public static class Alarm implements Serializable {
        public String alarm_id;
        /** UMID / DevId of the device that raised it */
        public String dev_id;
        /**
         * alarm_event is the raw integer code; alarm_time after it stays text and is not parsed
         * here.
         */
        public int alarm_event;
        /** YYYY-MM-DD HH:NN:SS */
        public String alarm_time;
    }
}
