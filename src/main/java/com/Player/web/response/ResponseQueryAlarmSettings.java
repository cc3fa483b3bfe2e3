/*
 * Alarm settings reply: b.devs holds one Setting per device with its opcode, event codes, notify
 * type and notify parameter.
 */
package com.Player.web.response;

import java.io.Serializable;
import java.util.List;

public class ResponseQueryAlarmSettings extends ResponseCommon {
    public Body b;

    public static class Body implements Serializable {
        public List<Setting> devs;
    }

    /** one device's alarm notification, as alarmSettings set it */
    public static class Setting implements Serializable {
        public String dev_id;
        public int opcode;
        /**
         * alarm_events is an int array that fastjson leaves null when the reply has no such key.
         */
        public int[] alarm_events;
        public int notify_type;
        public String notify_param;
        /** 1: no notification for this device */
        public int disable_notify;
    }
}
